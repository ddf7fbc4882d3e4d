/*
 * Immutable value holding the seven inputs of a card style: two paths, tint, blur and shadow
 * percentages, corner radius and stroke flag. Equality and the hash cover all seven fields, so
 * states can be compared field by field or used as hash keys.
 */
package unnamed;

public final class PbSubPbLayoutCardState {
   /**
    * Must be non-null, like sourcePath, because hashCode calls hashCode on both directly, even
    * though equals handles null through areEqual.
    */
   public final String blurCachePath;
   public final String sourcePath;
   /**
    * Stored as given; nothing here limits the percentage or radius fields to any range.
    */
   public final int tintAlphaPercent;
   public final int cardBlurPercent;
   public final int cardRadiusDp;
   public final boolean strokeEnabled;
   public final int shadowStrengthPercent;

   public PbSubPbLayoutCardState(String blurCachePath, String sourcePath, int tintAlphaPercent, int cardBlurPercent, int cardRadiusDp, boolean strokeEnabled, int shadowStrengthPercent) {
      this.blurCachePath = blurCachePath;
      this.sourcePath = sourcePath;
      this.tintAlphaPercent = tintAlphaPercent;
      this.cardBlurPercent = cardBlurPercent;
      this.cardRadiusDp = cardRadiusDp;
      this.strokeEnabled = strokeEnabled;
      this.shadowStrengthPercent = shadowStrengthPercent;
   }

   public String toString() {
      return "PbSubPbLayoutCardState(blurCachePath=" + this.blurCachePath + ", sourcePath=" + this.sourcePath + ", tintAlphaPercent=" + this.tintAlphaPercent + ", cardBlurPercent=" + this.cardBlurPercent + ", cardRadiusDp=" + this.cardRadiusDp + ", strokeEnabled=" + this.strokeEnabled + ", shadowStrengthPercent=" + this.shadowStrengthPercent + ")";
   }

   public int hashCode() {
      // Fields are folded in declaration order with a multiplier of 31, so equal states always
      // produce equal hashes, and reordering these lines changes every hash value.
      int result = this.blurCachePath.hashCode();
      result = result * 31 + this.sourcePath.hashCode();
      result = result * 31 + Integer.hashCode(this.tintAlphaPercent);
      result = result * 31 + Integer.hashCode(this.cardBlurPercent);
      result = result * 31 + Integer.hashCode(this.cardRadiusDp);
      result = result * 31 + Boolean.hashCode(this.strokeEnabled);
      result = result * 31 + Integer.hashCode(this.shadowStrengthPercent);
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PbSubPbLayoutCardState)) {
         return false;
      } else {
         PbSubPbLayoutCardState state = (PbSubPbLayoutCardState)other;
         if (!ObjectUtils.areEqual(this.blurCachePath, state.blurCachePath)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.sourcePath, state.sourcePath)) {
            return false;
         } else if (this.tintAlphaPercent != state.tintAlphaPercent) {
            return false;
         } else if (this.cardBlurPercent != state.cardBlurPercent) {
            return false;
         } else if (this.cardRadiusDp != state.cardRadiusDp) {
            return false;
         } else if (this.strokeEnabled != state.strokeEnabled) {
            return false;
         } else {
            // Reached only when the first six fields match, so all seven must be equal.
            return this.shadowStrengthPercent == state.shadowStrengthPercent;
         }
      }
   }
}
