/*
 * Pairs a reflected method with a red-dot layer and gives the pair value equality.
 */
package unnamed;

import java.lang.reflect.Method;

public final class RedDotResourceSetter {
    public final Method method;
    public final RedDotLayer layer;

    public RedDotResourceSetter(Method method, RedDotLayer layer) {
        this.method = method;
        this.layer = layer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RedDotResourceSetter) {
            RedDotResourceSetter other = (RedDotResourceSetter) o;
            // The layer is compared by reference, not with equals.
            return method.equals(other.method) && layer == other.layer;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both values must be non-null, since their hashes are taken without checks; the result is
        // the method's hash times 31 plus the layer's hash.
        int result = method.hashCode() * 31;
        return layer.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RedDotResourceSetter(method=" + method + ", layer=" + layer + ")";
    }
}
