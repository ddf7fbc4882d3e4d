/*
 * Immutable wrapper around one resolved dispatch Method, with equality, hashing and toString all
 * delegated to that method.
 */
package unnamed;

import java.lang.reflect.Method;

public final class GestureScaleSymbols {

    /**
     * Resolved dispatch method.
     */
    public final Method preferredClass;

    public GestureScaleSymbols(Method preferredClass) {
        this.preferredClass = preferredClass;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GestureScaleSymbols)) return false;
        GestureScaleSymbols o = (GestureScaleSymbols) other;
        // preferredClass is dereferenced here and in hashCode, so it must be non-null; two
        // instances are equal exactly when their methods are equal.
        return preferredClass.equals(o.preferredClass);
    }

    @Override
    public final int hashCode() {
        return preferredClass.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("PbGestureScaleSymbols(dispatchMethod=").append(preferredClass).append(")")
                .toString();
    }
}
