/*
 * Holds four immutable options for hiding comments by level, and decides for each comment whether
 * to hide it. `shouldHide` returns false when the filter is off, or when the comment is nested and
 * nested comments are skipped. Otherwise it hides a comment whose level is missing or below the
 * minimum, unless a top-level comment with replies is kept.
 */
package unnamed;

public final class CommentLevelFilterSettings {
   public final boolean enabled;
   public final int minimumLevel;
   public final boolean keepWithReplies;
   public final boolean skipNested;

   public CommentLevelFilterSettings(boolean enabled, int minimumLevel, boolean keepWithReplies, boolean skipNested) {
      this.enabled = enabled;
      this.minimumLevel = minimumLevel;
      this.keepWithReplies = keepWithReplies;
      this.skipNested = skipNested;
   }

   /**
    * A null level counts as below the minimum. Example with minimumLevel 3 and level 2: a
    * top-level comment with replies and keepWithReplies true returns false, but with no replies it
    * returns true.
    */
   public final boolean shouldHide(Integer mappedLevel, boolean nested, boolean hasReplies) {
      boolean result;
      if (this.enabled && !(nested && this.skipNested)) {
         if (mappedLevel == null || mappedLevel < this.minimumLevel) {
            result = true;
            if (!nested && this.keepWithReplies && hasReplies) {
               result = false;
            }

            return result;
         }

         // A level at or above the minimum is never hidden, so the reply check below cannot change
         // this false.
         result = false;
         if (!nested && this.keepWithReplies && hasReplies) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommentLevelFilterSettings)) {
         return false;
      } else {
         CommentLevelFilterSettings that = (CommentLevelFilterSettings)other;
         if (this.enabled != that.enabled) {
            return false;
         } else if (this.minimumLevel != that.minimumLevel) {
            return false;
         } else if (this.keepWithReplies != that.keepWithReplies) {
            return false;
         } else {
            return this.skipNested == that.skipNested;
         }
      }
   }

   public int hashCode() {
      int enabledHash = Boolean.hashCode(this.enabled);
      // Folds the four fields in declaration order with multiplier 31, matching the fields
      // compared in equals.
      int hash = (enabledHash * 31 + Integer.hashCode(this.minimumLevel)) * 31 + Boolean.hashCode(this.keepWithReplies);
      int skipHash = Boolean.hashCode(this.skipNested);
      return hash * 31 + skipHash;
   }

   public String toString() {
      return "CommentLevelFilterSettings(enabled=" + this.enabled + ", minimumLevel=" + this.minimumLevel + ", keepWithReplies=" + this.keepWithReplies + ", skipNested=" + this.skipNested + ")";
   }
}
