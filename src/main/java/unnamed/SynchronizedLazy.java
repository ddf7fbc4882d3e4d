/*
 * Computes a value at most once from a supplier on first access and shares it across threads. The
 * lock is the instance itself. Until the first `getValue`, `value` holds an uninitialized
 * sentinel.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
   public ResultSupplier supplier;
   /**
    * Volatile, so a value written under the lock is visible to readers on the unsynchronized fast
    * path.
    */
   public volatile Object value;
   public final Object lock;

   public SynchronizedLazy(ResultSupplier supplier) {
      this.supplier = supplier;
      this.value = Sentinels.UNINITIALIZED;
      this.lock = this;
   }

   // Double-checked initialization; the supplier is released once the value is computed.
   public Object getValue() {
      Object current = this.value;
      if (current != Sentinels.UNINITIALIZED) {
         return current;
      } else {
         synchronized (this.lock) {
            current = this.value;
            if (current == Sentinels.UNINITIALIZED) {
               ResultSupplier initializer = this.supplier;
               // If invoke throws, value stays uninitialized and the supplier is kept, so a later
               // call retries.
               current = initializer.invoke();
               this.value = current;
               this.supplier = null;
            }
         }

         return current;
      }
   }

   public String toString() {
      // Checks the sentinel first, so printing never triggers the computation.
      return this.value != Sentinels.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
