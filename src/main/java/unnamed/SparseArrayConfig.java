/*
 * Immutable pairing of a reflected Method with a flag for whether it returns a SparseArray.
 * Equality and hashing use both fields.
 */
package unnamed;

import java.lang.reflect.Method;

public final class SparseArrayConfig {
    public final Method method;
    public final boolean returnsSparseArray;

    public SparseArrayConfig(Method method, boolean returnsSparseArray) {
        this.method = method;
        this.returnsSparseArray = returnsSparseArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SparseArrayConfig) {
            SparseArrayConfig config = (SparseArrayConfig) obj;
            // Both equals and hashCode call methods on method, so a null method throws
            // NullPointerException.
            return this.method.equals(config.method) && this.returnsSparseArray == config.returnsSparseArray;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the result is 31 ×
        // method.hashCode() + 1231 when the flag is set.
        return Boolean.hashCode(this.returnsSparseArray) + (this.method.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PbEarlyAdBlockMethodSymbols(method=" + this.method + ", returnsSparseArray=" + this.returnsSparseArray + ")";
    }
}
