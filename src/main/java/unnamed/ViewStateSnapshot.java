/*
 * Captures, at construction, the layout and drawing state of the views in an ItemViews. This
 * covers the container's layout params, padding and clip flags, the root's requested size and clip
 * flags, and the icon's translation. Only the four last* fields and the contents of the bounds
 * Rect can change afterwards.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ViewStateSnapshot {
   /**
    * Not set by the constructor, so these start at 0.
    */
   public int lastLeft;
   public int lastTop;
   public int lastRight;
   public int lastBottom;
   public final ItemViews itemState;
   public final ViewGroup container;
   public final FrameLayout.LayoutParams layoutParams;
   public final int[] paddings;
   public final int width;
   public final int height;
   public final float translationX;
   public final float translationY;
   public final boolean clipChildren;
   public final boolean clipToPadding;
   public final ViewGroup childGroup;
   public final Boolean childClipChildren;
   public final Boolean childClipToPadding;
   public final Rect bounds;

   public ViewStateSnapshot(ItemViews itemState) {
      this.itemState = itemState;
      int[] paddings = new int[4];
      this.container = itemState.container;
      ViewGroup.LayoutParams currentParams = this.container.getLayoutParams();
      // The container must use FrameLayout.LayoutParams; any other params type throws
      // ClassCastException here.
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)currentParams;
      // keep a copy so later changes to the live params do not affect the snapshot
      this.layoutParams = new FrameLayout.LayoutParams(params);
      // Stored in left, top, right, bottom order, the same order View.setPadding takes.
      paddings[0] = this.container.getPaddingLeft();
      paddings[1] = this.container.getPaddingTop();
      paddings[2] = this.container.getPaddingRight();
      paddings[3] = this.container.getPaddingBottom();
      this.paddings = paddings;
      View content = itemState.root;
      // These are requested layout values, not measured sizes, so they can be MATCH_PARENT (-1) or
      // WRAP_CONTENT (-2).
      this.width = content.getLayoutParams().width;
      this.height = content.getLayoutParams().height;
      View animatedView = itemState.icon;
      this.translationX = animatedView.getTranslationX();
      this.translationY = animatedView.getTranslationY();
      this.clipChildren = this.container.getClipChildren();
      this.clipToPadding = this.container.getClipToPadding();
      // Child clip flags are recorded only when the root is a ViewGroup. Otherwise they stay null,
      // which is why they are boxed Booleans.
      this.childGroup = content instanceof ViewGroup ? (ViewGroup)content : null;
      this.childClipChildren = this.childGroup != null ? Boolean.valueOf(this.childGroup.getClipChildren()) : null;
      this.childClipToPadding = this.childGroup != null ? Boolean.valueOf(this.childGroup.getClipToPadding()) : null;
      // Starts empty, with all edges 0; nothing in the constructor fills it.
      this.bounds = new Rect();
   }
}
