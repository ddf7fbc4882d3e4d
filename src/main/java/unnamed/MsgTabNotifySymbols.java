/*
 * Holds one reflected Method and is compared and hashed by that Method.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MsgTabNotifySymbols {
    public final Method locateToTabMethod;

    public MsgTabNotifySymbols(Method method) {
        this.locateToTabMethod = method;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Method.equals compares the declaring class, the name, the parameter types and the return
        // type, so two separate lookups of the same method give equal holders. locateToTabMethod
        // must be non-null for equals and hashCode.
        return (obj instanceof MsgTabNotifySymbols) && this.locateToTabMethod.equals(((MsgTabNotifySymbols) obj).locateToTabMethod);
    }

    @Override
    public final int hashCode() {
        return this.locateToTabMethod.hashCode();
    }

    @Override
    public final String toString() {
        return "MsgTabDefaultNotifySymbols(locateToTabMethod=" + this.locateToTabMethod + ")";
    }
}
