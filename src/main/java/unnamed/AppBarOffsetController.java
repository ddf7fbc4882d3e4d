/*
 * Pairs a weakly held behavior with its methods object as one immutable value, with equality,
 * hashing and text all built from both fields.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class AppBarOffsetController {
    public final AppBarOffsetMethods behavior;
    public final WeakReference behaviorRef;

    public AppBarOffsetController(WeakReference behaviorRef, AppBarOffsetMethods behavior) {
        this.behaviorRef = behaviorRef;
        this.behavior = behavior;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppBarOffsetController)) {
            return false;
        }
        AppBarOffsetController appBarOffsetController = (AppBarOffsetController) other;
        // WeakReference keeps Object identity equality, so two controllers are equal only when
        // they share the same reference instance and equal methods objects.
        return this.behaviorRef.equals(appBarOffsetController.behaviorRef) && this.behavior.equals(appBarOffsetController.behavior);
    }

    public final int hashCode() {
        return (this.behaviorRef.hashCode() * 31) + this.behavior.hashCode();
    }

    public final String toString() {
        // The label "behavior" prints the weak reference and "methods" prints the methods object.
        return "AppBarOffsetController(behavior=" + this.behaviorRef + ", methods=" + this.behavior + ")";
    }
}
