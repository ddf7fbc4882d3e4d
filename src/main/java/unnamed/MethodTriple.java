/*
 * Value object bundling three reflective Methods: a hint setter, an owner initializer and an owner
 * getter. equals requires all three to be equal, and none may be null, because equals and hashCode
 * call methods on each one.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodTriple {
    public final Method setHintMethod;
    public final Method ownerInitMethod;
    public final Method ownerGetterMethod;

    public MethodTriple(Method setHintMethod, Method ownerInitMethod, Method ownerGetterMethod) {
        this.setHintMethod = setHintMethod;
        this.ownerInitMethod = ownerInitMethod;
        this.ownerGetterMethod = ownerGetterMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodTriple)) {
            return false;
        }
        MethodTriple methodTriple = (MethodTriple) obj;
        return this.setHintMethod.equals(methodTriple.setHintMethod) && this.ownerInitMethod.equals(methodTriple.ownerInitMethod) && this.ownerGetterMethod.equals(methodTriple.ownerGetterMethod);
    }

    @Override
    public final int hashCode() {
        // Passes ownerInitMethod and setHintMethod.hashCode() * 31 to CommonUtils.combineHash and
        // adds ownerGetterMethod's hash, so all three fields feed the result in a fixed order.
        return this.ownerGetterMethod.hashCode() + CommonUtils.combineHash(this.ownerInitMethod, this.setHintMethod.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "SearchBoxTextAdSymbols(setHintMethod=" + this.setHintMethod + ", ownerInitMethod=" + this.ownerInitMethod + ", ownerGetterMethod=" + this.ownerGetterMethod + ')';
    }
}
