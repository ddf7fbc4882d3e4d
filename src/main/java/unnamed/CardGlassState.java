package unnamed;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Card glass bookkeeping. The store form (no argument) keeps card view → WeakViewTag(size view,
 * ViewInfo) of the last styling (`map`, also read as `entries`) and the views waiting to be
 * cleared; the per-view form keeps the group a tracked card or list item was last bound in.
 */
public final class CardGlassState {
    public final Map map;
    public final Map entries;
    public final Map pendingClear;
    public WeakReference groupRef;

    public CardGlassState() {
        this.map = WeakMaps.newWeakMap();
        this.entries = this.map;
        this.pendingClear = WeakMaps.newWeakMap();
    }

    public CardGlassState(ViewGroup group) {
        this.map = null;
        this.entries = null;
        this.pendingClear = null;
        this.groupRef = group != null ? new WeakReference(group) : null;
    }
}
