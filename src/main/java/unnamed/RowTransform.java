/*
 * Immutable set of five floats (scale on both axes, a pivot point and a horizontal translation)
 * that compares and hashes by all five values.
 */
package unnamed;

public final class RowTransform {

  public final float scaleX;
  public final float scaleY;
  public final float pivotX;
  public final float pivotY;
  public final float translationX;

  public RowTransform(float scaleX, float scaleY, float pivotX, float pivotY, float translationX) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.translationX = translationX;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof RowTransform == false) return false;
    RowTransform rt = (RowTransform) other;
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
    if (Float.compare(this.scaleX, rt.scaleX) != 0) return false;
    if (Float.compare(this.scaleY, rt.scaleY) != 0) return false;
    if (Float.compare(this.pivotX, rt.pivotX) != 0) return false;
    if (Float.compare(this.pivotY, rt.pivotY) != 0) return false;
    if (Float.compare(this.translationX, rt.translationX) != 0) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Starts from scaleX times 31, folds in scaleY, pivotX and pivotY through
    // CommonUtils.combineFloatHash with 31, then adds translationX.
    int h = Float.hashCode(this.scaleX) * 31;
    h = CommonUtils.combineFloatHash(this.scaleY, h, 31);
    h = CommonUtils.combineFloatHash(this.pivotX, h, 31);
    h = CommonUtils.combineFloatHash(this.pivotY, h, 31);
    return Float.hashCode(this.translationX) + h;
  }

  @Override
  public final String toString() {
    return "RowTransform(scaleX=" + this.scaleX + ", scaleY=" + this.scaleY
        + ", pivotX=" + this.pivotX + ", pivotY=" + this.pivotY
        + ", translationX=" + this.translationX + ")";
  }
}
