/*
 * Captures a set of layout and drawing values from up to three view groups when it is constructed,
 * so they are kept even after the views change. Layout parameters come from layoutSourceView.
 * Padding, gravity and transform come from parent, the overlapping-rendering flag from sourceView,
 * and backgrounds from both parent and sourceView. The three other maps start empty.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;

public final class LayoutSnapshot {

    public final ViewGroup.LayoutParams layoutParams;

    public final int[] padding;

    public final Integer orientation;

    public final float[] transform;

    public final boolean overlapsRendering;

    public final LinkedHashMap savedViews;

    public final LinkedHashMap savedFlags;

    public final LinkedHashMap savedStates;

    public final LinkedHashMap pendingViews;

    public LayoutSnapshot(
            ViewGroup parent,
            ViewGroup sourceView,
            ViewGroup layoutSourceView
    ) {
        ViewGroup.LayoutParams sourceLayoutParams = layoutSourceView.getLayoutParams();
        // The three framework subclasses are checked before MarginLayoutParams because each of
        // them extends it. Testing the base type first would copy only the margins and lose fields
        // such as LinearLayout weight or RelativeLayout rules. Any other type gets a plain width
        // and height copy.
        layoutParams = (sourceLayoutParams instanceof RelativeLayout.LayoutParams rlp)
                ? new RelativeLayout.LayoutParams(rlp)
                : ((sourceLayoutParams instanceof LinearLayout.LayoutParams lp)
                ? new LinearLayout.LayoutParams(lp)
                : ((sourceLayoutParams instanceof FrameLayout.LayoutParams fp)
                ? new FrameLayout.LayoutParams(fp)
                : ((sourceLayoutParams instanceof ViewGroup.MarginLayoutParams mp)
                ? new ViewGroup.MarginLayoutParams(mp)
                : new ViewGroup.LayoutParams(sourceLayoutParams))));
        // Stored as left, top, right, bottom at indices 0 to 3.
        padding = new int[]{
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getPaddingRight(),
                parent.getPaddingBottom(),
        };
        LinearLayout linearOwner = (parent instanceof LinearLayout l) ? l : null;
        // Holds the parent's gravity, not its orientation, and stays null when the parent is not a
        // LinearLayout.
        orientation = linearOwner != null ? Integer.valueOf(linearOwner.getGravity()) : null;
        // Index order: translation X and Y, then scale X and Y, then pivot X and Y.
        transform = new float[]{
                parent.getTranslationX(),
                parent.getTranslationY(),
                parent.getScaleX(),
                parent.getScaleY(),
                parent.getPivotX(),
                parent.getPivotY(),
        };
        overlapsRendering = sourceView.getHasOverlappingRendering();
        savedViews = new LinkedHashMap();
        savedFlags = new LinkedHashMap();
        // Keys are parent first, then sourceView, each mapped to its current background, which may
        // be null.
        savedStates = ViewUtils.linkedMapOf(new Pair[]{
                new Pair(parent, parent.getBackground()),
                new Pair(sourceView, sourceView.getBackground())
        });
        pendingViews = new LinkedHashMap();
    }
}
