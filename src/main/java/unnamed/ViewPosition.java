/*
 * Mutable record of a view's visibility, offsets and size, plus a two-int location array allocated
 * once.
 */
package unnamed;

public final class ViewPosition {
   public boolean visible;
   public int offsetY;
   public int offsetX;
   public final int[] location;
   public int height;
   public int width;

   public ViewPosition() {
      super();
      this.location = new int[2];
   }
}
