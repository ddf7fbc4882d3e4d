/*
 * Draws the visible children of a root view group onto a supplied canvas, pairing each child by
 * index with the overlay's tab entry and scaling it about a pivot. The child that is itself the
 * tab view is drawn directly through the overlay. A child that is the tab view's direct parent has
 * its own visible children drawn one by one, repeating the padding clip, scroll, transform and
 * child clip steps that a view group applies. Every save is undone with restoreToCount, so canvas
 * state never carries over from one child to the next.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTreeDrawTask implements ResultSupplier {
    public final ViewGroup root;
    public final TabHighlightView overlay;
    public final Canvas canvas;
    public final float scale;

    public ViewTreeDrawTask(ViewGroup root, TabHighlightView overlay, Canvas canvas, float scale) {
        this.root = root;
        this.overlay = overlay;
        this.canvas = canvas;
        this.scale = scale;
    }

    @Override
    public final Object invoke() {
        ViewGroup root = this.root;
        int childCount;
        View child;
        int saveInfo;
        // Despite its name, saveInfo is the child index, and it also selects the tab entry at the
        // same position.
        for (childCount = root.getChildCount(), saveInfo = 0; saveInfo < childCount; saveInfo++) {
            child = root.getChildAt(saveInfo);
            if (child.getVisibility() == View.VISIBLE) {
                TabHighlightView overlay = this.overlay;
                TabEntry tabEntry = (TabEntry) CollectionUtils.getOrNull(overlay.tabs, saveInfo);
                // Children with no tab entry at their index are not drawn.
                if (tabEntry != null) {
                    View tabView = tabEntry.view;
                    float alpha = child.getAlpha();
                    Canvas canvas = this.canvas;
                    int saveInfo2;
                    // A partly transparent child other than the tab view is drawn into an alpha
                    // layer, e.g. alpha 0.5 gives (int)127.5 = 127, and the clamp keeps the value
                    // within 0..255.
                    if (alpha < 1.0F && tabView != child) {
                        saveInfo2 = canvas.saveLayerAlpha(null, MathUtils.clamp((int) (child.getAlpha() * 255.0F), 0, 255));
                    } else {
                        saveInfo2 = canvas.save();
                    }
                    // Moves into the child's coordinates and applies its transform matrix before
                    // scaling, as the child's own drawing would.
                    canvas.translate(child.getLeft(), child.getTop());
                    canvas.concat(child.getMatrix());
                    float px = child.getWidth() / 2.0F;
                    // The vertical pivot is the overlay offset in child coordinates, e.g. offset
                    // 300 with child top 100 gives 200; the horizontal pivot is the child's
                    // centre.
                    float py = overlay.offset - child.getTop();
                    float scale = this.scale;
                    canvas.scale(scale, scale, px, py);
                    if (tabView == child) {
                        overlay.drawWithAlpha(canvas, child, true);
                    } else if (child instanceof ViewGroup && tabView.getParent() == child) {
                        ViewGroup viewGroup = (ViewGroup) child;
                        // The clip covers the padded content area in the group's unscrolled
                        // coordinates.
                        if (viewGroup.getClipToPadding()) {
                            int paddingLeft = viewGroup.getPaddingLeft();
                            int paddingTop = viewGroup.getPaddingTop();
                            int width = viewGroup.getWidth() - viewGroup.getPaddingRight();
                            int height = viewGroup.getHeight() - viewGroup.getPaddingBottom();
                            canvas.clipRect(paddingLeft, paddingTop, width, height);
                        }
                        // The scroll is applied after the clip, so the clip stays fixed while the
                        // content moves.
                        canvas.translate((float) (-viewGroup.getScrollX()), (float) (-viewGroup.getScrollY()));
                        int groupChildCount = viewGroup.getChildCount();
                        for (int k = 0; k < groupChildCount; k++) {
                            View groupChildAt = viewGroup.getChildAt(k);
                            if (groupChildAt.getVisibility() == View.VISIBLE) {
                                // Children with alpha zero or below are skipped.
                                if (!(groupChildAt.getAlpha() <= 0.0F)) {
                                    int saveInfo3 = canvas.save();
                                    canvas.translate(groupChildAt.getLeft(), groupChildAt.getTop());
                                    canvas.concat(groupChildAt.getMatrix());
                                    if (viewGroup.getClipChildren()) {
                                        canvas.clipRect(0, 0, groupChildAt.getWidth(), groupChildAt.getHeight());
                                    }
                                    // The flag is true only for the tab view itself.
                                    overlay.drawWithAlpha(canvas, groupChildAt, groupChildAt == tabView);
                                    canvas.restoreToCount(saveInfo3);
                                }
                            }
                        }
                    }
                    // Pops the layer or save together with the translation and scale applied to
                    // this child.
                    canvas.restoreToCount(saveInfo2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
