/*
 * Keeps key-value entries in insertion order behind the instance lock. Missing keys are filled on
 * demand, and later every value is handed to a Converter backend to drain the map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CacheMap {
   public final Converter backend;
   public final LinkedHashMap entries;

   public CacheMap(Converter backend) {
      this.backend = backend;
      this.entries = new LinkedHashMap();
   }

   /**
    * A stored null counts as missing, so a supplier that returns null runs again on every call.
    * The supplier runs while the lock is held, so a slow supplier blocks other callers.
    */
   public final synchronized Object getOrPut(Object key, ResultSupplier defaultValue) {
      Object value = this.entries.get(key);
      if (value == null) {
         value = defaultValue.invoke();
         this.entries.put(key, value);
      }

      return value;
   }

   public final synchronized int size() {
      return this.entries.size();
   }

   // converts entries newest first; successful ones are removed, failures are collected
   public final synchronized ArrayList flushFailures() {
      // Example: with entries a, b, c, suppose c converts, b throws and a converts. The map then
      // keeps only b, and the result holds one Pair(b, error).
      ArrayList failed = new ArrayList();
      List snapshot = CollectionUtils.toList(this.entries.entrySet());
      Iterator iterator = new ListReverser(1, snapshot).iterator();
      while (((ReversedListIterator)iterator).iterator.hasPrevious()) {
         Object next = ((ReversedListIterator)iterator).iterator.previous();
         Map.Entry it = (Map.Entry)next;
         Object k = it.getKey();
         Object v = it.getValue();

         try {
            this.backend.convert(v);
            this.entries.remove(k);
         } catch (Throwable error) {
            failed.add(new Pair(k, error));
         }
      }

      return failed;
   }
}
