/*
 * Records a matched input bar as an immutable value: a root ViewGroup, a capsule view and an
 * optional container view, compared and hashed field by field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SubPbInputBarMatch {
    public final ViewGroup root;
    public final View capsule;
    public final View container;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubPbInputBarMatch)) return false;
        SubPbInputBarMatch that = (SubPbInputBarMatch)other;
        if (!this.root.equals(that.root)) return false;
        if (!this.capsule.equals(that.capsule)) return false;
        // container may be null and is compared and hashed null-safely. root and capsule are
        // dereferenced, so they must not be null.
        if (!ObjectUtils.areEqual(this.container, that.container)) return false;
        return true;
    }

    public final int hashCode() {
        int result = this.root.hashCode();
        result = result * 31 + this.capsule.hashCode();
        result = result * 31 + (this.container != null ? this.container.hashCode() : 0);
        return result;
    }

    public final String toString() {
        return "SubPbInputBarMatch(root=" + this.root + ", capsule=" + this.capsule + ", container=" + this.container + ")";
    }

    /**
     * The arguments come in the order capsule, container, root, which differs from the field
     * order, so callers must not pass root first.
     */
    public SubPbInputBarMatch(View capsule, View container, ViewGroup root) {
        this.root = root;
        this.capsule = capsule;
        this.container = container;
    }
}
