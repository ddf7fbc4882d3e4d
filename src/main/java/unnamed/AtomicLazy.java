/*
 * Computes its value on the first getValue and caches it in field b. Threads racing on the first
 * call may each run the initializer, but only the first compareAndSet stores its value and every
 * caller then returns that stored value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy implements Lazy, Serializable {
   public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "b");
   public volatile ResultSupplier initializer;
   // Named "b" because VALUE_UPDATER looks the field up by that name.
   public volatile Object b = Sentinels.UNINITIALIZED;

   @Override
   public final Object getValue() {
      Object v = this.b;
      Object uninitialized = Sentinels.UNINITIALIZED;
      if (v != uninitialized) {
         return v;
      }

      // A null initializer means a value has already been stored, since it is cleared only after a
      // successful compareAndSet, so b can be returned directly.
      ResultSupplier local = this.initializer;
      if (local != null) {
         Object created = local.invoke();
         AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
         do {
            if (updater.compareAndSet(this, uninitialized, created)) {
               this.initializer = null;
               return created;
            }
         } while (updater.get(this) == uninitialized);
      }

      return this.b;
   }

   public String toString() {
      // Checks b directly, so toString never triggers initialization.
      return this.b != Sentinels.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
