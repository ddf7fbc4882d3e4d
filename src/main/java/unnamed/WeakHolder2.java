/*
 * Mutable holder that pairs an owner with a config object and a weak activity reference.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder2 {
   public Object config;
   public WeakReference activityRef;
   public final PbActivityType owner;

   public WeakHolder2(PbActivityType owner) {
      this.owner = owner;
   }
}
