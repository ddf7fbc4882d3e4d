/*
 * Immutable pair of flags for whether the post button and the long-press action are enabled, with
 * value equality over both.
 */
package unnamed;

public final class FreeCopyPostModes {
   public final boolean postButtonEnabled;
   public final boolean longPressEnabled;

   public FreeCopyPostModes(boolean postButtonEnabled, boolean longPressEnabled) {
      this.postButtonEnabled = postButtonEnabled;
      this.longPressEnabled = longPressEnabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FreeCopyPostModes)) {
         return false;
      } else {
         FreeCopyPostModes item0 = (FreeCopyPostModes)other;
         if (this.postButtonEnabled != item0.postButtonEnabled) {
            return false;
         } else {
            return this.longPressEnabled == item0.longPressEnabled;
         }
      }
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. So (true, false) hashes to 1231 *
      // 31 + 1237 = 39398, while (false, true) gives 1237 * 31 + 1231 = 39578.
      return Boolean.hashCode(this.postButtonEnabled) * 31 + Boolean.hashCode(this.longPressEnabled);
   }

   public String toString() {
      return "FreeCopyPostModes(postButtonEnabled=" + this.postButtonEnabled + ", longPressEnabled=" + this.longPressEnabled + ")";
   }
}
