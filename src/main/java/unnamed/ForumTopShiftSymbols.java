/*
 * Value holding four reflective Method handles under fixed roles. equals, hashCode and toString
 * call methods on every handle, so all four must be non-null for these to work. Two holders are
 * equal when each pair of handles is equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ForumTopShiftSymbols {
    public final Method initScrollMethod;
    public final Method smoothInitGetterMethod;
    public final Method setupMethod;
    public final Method maxScrollGetterMethod;

    /**
     * Nothing is checked here; a null handle fails later in equals or hashCode with
     * NullPointerException.
     */
    public ForumTopShiftSymbols(Method initScrollMethod, Method smoothInitGetterMethod, Method setupMethod, Method maxScrollGetterMethod) {
        this.initScrollMethod = initScrollMethod;
        this.smoothInitGetterMethod = smoothInitGetterMethod;
        this.setupMethod = setupMethod;
        this.maxScrollGetterMethod = maxScrollGetterMethod;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ForumTopShiftSymbols)) {
            return false;
        }
        ForumTopShiftSymbols forumTopShiftSymbols = (ForumTopShiftSymbols) object;
        // Compares handle by handle with Method.equals, in constructor order.
        return this.initScrollMethod.equals(forumTopShiftSymbols.initScrollMethod) && this.smoothInitGetterMethod.equals(forumTopShiftSymbols.smoothInitGetterMethod) && this.setupMethod.equals(forumTopShiftSymbols.setupMethod) && this.maxScrollGetterMethod.equals(forumTopShiftSymbols.maxScrollGetterMethod);
    }

    @Override
    public final int hashCode() {
        // Starts from the init-scroll handle times 31, folds in the next two through
        // CommonUtils.combineHash, then adds the max-scroll handle's hash.
        int hash = this.initScrollMethod.hashCode() * 31;
        int withSmooth = CommonUtils.combineHash(this.smoothInitGetterMethod, hash, 31);
        int withSetup = CommonUtils.combineHash(this.setupMethod, withSmooth, 31);
        return this.maxScrollGetterMethod.hashCode() + withSetup;
    }

    @Override
    public final String toString() {
        // The printed label is ForumNativeTopShiftSymbols, not the class name, so searches in logs
        // must use that text.
        return "ForumNativeTopShiftSymbols(initScrollMethod=" + this.initScrollMethod + ", smoothInitGetterMethod=" + this.smoothInitGetterMethod + ", setupMethod=" + this.setupMethod + ", maxScrollGetterMethod=" + this.maxScrollGetterMethod + ")";
    }
}
