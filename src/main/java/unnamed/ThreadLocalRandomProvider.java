/*
 * Hands out the calling thread's ThreadLocalRandom instead of a shared Random, so threads never
 * contend on one generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomBase {
   @Override
   public final Random getRandom() {
      return ThreadLocalRandom.current();
   }

   @Override
   public final long nextLongInRange(long from, long until) {
      // from is inclusive and until exclusive; from >= until throws IllegalArgumentException.
      return ThreadLocalRandom.current().nextLong(from, until);
   }
}
