/*
 * Pairs a tag with a weak reference to a View, so holding the pair does not keep the view alive; a
 * null view leaves viewRef null rather than an empty reference.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewTag {
    public final Object tag;
    public final WeakReference viewRef;

    public WeakViewTag(View view, Object tag) {
        this.tag = tag;
        WeakReference reference;
        if (view != null) {
            reference = new WeakReference(view);
        } else {
            reference = null;
        }

        this.viewRef = reference;
    }
}
