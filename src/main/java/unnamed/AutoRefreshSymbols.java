/*
 * Immutable record of reflectively resolved Method handles used for auto refresh: one in
 * preferredClass, a list in preferred, a cache restore method, and an optional method in
 * requestMethods. Equality and hashing combine all four fields in declaration order.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;

public final class AutoRefreshSymbols {

    /**
     * Method that triggers the refresh.
     */
    public final Method preferredClass;

    /**
     * Network request methods.
     */
    public final List preferred;

    /**
     * Method that restores cached content.
     */
    public final Method cacheRestoreMethod;

    /**
     * Pull gesture method; may be null.
     */
    public final Method requestMethods;

    public AutoRefreshSymbols(Method preferredClass, List preferred, Method cacheRestoreMethod, Method requestMethods) {
        this.preferredClass = preferredClass;
        this.preferred = preferred;
        this.cacheRestoreMethod = cacheRestoreMethod;
        this.requestMethods = requestMethods;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AutoRefreshSymbols)) return false;
        AutoRefreshSymbols o = (AutoRefreshSymbols) other;
        // The first three fields are dereferenced here and in hashCode, so they must be non-null;
        // requestMethods is the only one hashed as 0 when null.
        if (!preferredClass.equals(o.preferredClass)) return false;
        if (!preferred.equals(o.preferred)) return false;
        if (!cacheRestoreMethod.equals(o.cacheRestoreMethod)) return false;
        return ObjectUtils.areEqual(requestMethods, o.requestMethods);
    }

    @Override
    public final int hashCode() {
        int result = preferredClass.hashCode();
        result = (result * 31) + preferred.hashCode();
        result = (result * 31) + cacheRestoreMethod.hashCode();
        return (result * 31) + (requestMethods == null ? 0 : requestMethods.hashCode());
    }

    @Override
    public final String toString() {
        // Labels the fields triggerMethod, netRequestMethods, cacheRestoreMethod and
        // pullGestureMethod, which differ from the field names, so search logs by these labels.
        return new StringBuilder()
                .append("AutoRefreshSymbols(triggerMethod=").append(preferredClass).append(", netRequestMethods=").append(preferred).append(", cacheRestoreMethod=").append(cacheRestoreMethod).append(", pullGestureMethod=").append(requestMethods).append(")")
                .toString();
    }
}
