/*
 * Value pairing two reflected methods, an init method and a getter. equals and hashCode both use
 * the two methods in the same order, so instances built from equal Method objects match and hash
 * alike. This lets them work as map keys or set members.
 */
package unnamed;

import java.lang.reflect.Method;

public final class HomeSearchBoxSymbols {

    public final Method ownerInitMethod;

    public final Method ownerGetterMethod;

    /**
     * Both methods are stored as given; they must be non-null, because equals and hashCode call
     * methods on them.
     */
    public HomeSearchBoxSymbols(Method method, Method method2) {
        Method initMethod = method;
        Method getterMethod = method2;
        this.ownerInitMethod = initMethod;
        this.ownerGetterMethod = getterMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HomeSearchBoxSymbols)) {
            return false;
        } else {
            HomeSearchBoxSymbols other = (HomeSearchBoxSymbols) obj;
            return !this.ownerInitMethod.equals(other.ownerInitMethod) ? false : this.ownerGetterMethod.equals(other.ownerGetterMethod);
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.ownerInitMethod.hashCode();
        // Standard multiplier-31 combination: with hashes 2 and 5 the result is 2*31+5 = 67.
        return hash * 31 + this.ownerGetterMethod.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeSearchBoxSymbols(ownerInitMethod=" + this.ownerInitMethod + ", ownerGetterMethod=" + this.ownerGetterMethod + ')';
    }
}
