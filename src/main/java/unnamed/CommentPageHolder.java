package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One comment page the auto-load batch follows: its list view and owner (both weak), its state,
 * and the item range [start, end] to hand to the range method when the load runs.
 */
public final class CommentPageHolder {
    public final WeakReference<View> viewRef;
    public final WeakReference<Object> ownerRef;
    public final RangeState state = new RangeState();
    public int start = -1;
    public int end = -1;

    public CommentPageHolder(Object owner, View view) {
        this.ownerRef = new WeakReference<>(owner);
        this.viewRef = new WeakReference<>(view);
    }
}
