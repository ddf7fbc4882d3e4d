/*
 * Bundles seven reflected Method handles into one immutable value, so they can be passed around
 * together and compared or hashed as a unit. The constructor is the only place the fields are set.
 * equals, hashCode and toString each visit all seven fields in declaration order.
 */
package unnamed;

import java.lang.reflect.Method;

public final class CollectionAdapterTargets {

    public final Method showFooterMethod;

    public final Method loadingMethod;

    public final Method hasMoreMethod;

    public final Method countMethod;

    public final Method enabledMethod;

    public final Method viewMethod;

    public final Method notifyMethod;

    public CollectionAdapterTargets(
            Method showFooterMethod,
            Method loadingMethod,
            Method hasMoreMethod,
            Method countMethod,
            Method enabledMethod,
            Method viewMethod,
            Method notifyMethod
    ) {
        this.showFooterMethod = showFooterMethod;
        this.loadingMethod = loadingMethod;
        this.hasMoreMethod = hasMoreMethod;
        this.countMethod = countMethod;
        this.enabledMethod = enabledMethod;
        this.viewMethod = viewMethod;
        this.notifyMethod = notifyMethod;
    }

    /**
     * Two instances are equal only when all seven handles compare equal through
     * ObjectUtils.areEqual. The checks run in declaration order and stop at the first mismatch;
     * the same instance returns true at once.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollectionAdapterTargets)) {
            return false;
        }
        CollectionAdapterTargets other = (CollectionAdapterTargets) o;
        if (!ObjectUtils.areEqual(showFooterMethod, other.showFooterMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(loadingMethod, other.loadingMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(hasMoreMethod, other.hasMoreMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(countMethod, other.countMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(enabledMethod, other.enabledMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(viewMethod, other.viewMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(notifyMethod, other.notifyMethod)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the seven hashes in declaration order as (result + h) * 31, with a null handle
     * counting as 0, so swapping two fields changes the result. For example, if only
     * showFooterMethod is set, with hash h, the result is h * 31^6; if every handle is null, the
     * result is 0.
     */
    @Override
    public final int hashCode() {
        int none = 0;
        Method showFooterMethod = this.showFooterMethod;
        int result = (showFooterMethod == null ? 0 : showFooterMethod.hashCode()) * 31;
        Method loadingMethod = this.loadingMethod;
        result = (result + (loadingMethod == null ? 0 : loadingMethod.hashCode())) * 31;
        Method hasMoreMethod = this.hasMoreMethod;
        result = (result + (hasMoreMethod == null ? 0 : hasMoreMethod.hashCode())) * 31;
        Method countMethod = this.countMethod;
        result = (result + (countMethod == null ? 0 : countMethod.hashCode())) * 31;
        Method enabledMethod = this.enabledMethod;
        result = (result + (enabledMethod == null ? 0 : enabledMethod.hashCode())) * 31;
        Method viewMethod = this.viewMethod;
        result = (result + (viewMethod == null ? 0 : viewMethod.hashCode())) * 31;
        Method notifyMethod = this.notifyMethod;
        // The last field is added without a trailing multiply; a null notifyMethod adds none,
        // which is 0.
        return result + (notifyMethod != null ? notifyMethod.hashCode() : none);
    }

    /**
     * Labels are passed in declaration order, so the text lists the fields in that order and ends
     * with a closing parenthesis. A new field needs its label inserted at the matching spot in the
     * helper calls.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CollectionAdapterTargets(showFooterMethod=");
        builder.append(showFooterMethod);
        builder.append(", loadingMethod=");
        builder.append(loadingMethod);
        builder.append(", hasMoreMethod=");
        CommonUtils.appendMethods(builder, hasMoreMethod, ", countMethod=", countMethod, ", enabledMethod=");
        CommonUtils.appendMethods(builder, enabledMethod, ", viewMethod=", viewMethod, ", notifyMethod=");
        return builder.append(notifyMethod).append(")").toString();
    }

}
