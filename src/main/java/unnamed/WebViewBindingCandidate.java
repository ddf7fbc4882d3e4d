/*
 * Immutable set of a bind method, a page data getter and a post data owner class, with value
 * equality, hashing and a readable form.
 */
package unnamed;

import java.lang.reflect.Method;

public final class WebViewBindingCandidate {
    public final Method bindMethod;
    public final Method pageDataGetter;
    public final Class postDataOwnerClass;

    public WebViewBindingCandidate(Method bindMethod, Method pageDataGetter, Class postDataOwnerClass) {
        // Only the two methods are null-checked; postDataOwnerClass is stored as given, yet equals
        // and hashCode call methods on it, so it must be non-null before instances are compared or
        // hashed.
        bindMethod.getClass();
        pageDataGetter.getClass();
        this.bindMethod = bindMethod;
        this.pageDataGetter = pageDataGetter;
        this.postDataOwnerClass = postDataOwnerClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewBindingCandidate)) {
            return false;
        }
        return ObjectUtils.areEqual(this.bindMethod, ((WebViewBindingCandidate) obj).bindMethod) && ObjectUtils.areEqual(this.pageDataGetter, ((WebViewBindingCandidate) obj).pageDataGetter) && this.postDataOwnerClass.equals(((WebViewBindingCandidate) obj).postDataOwnerClass);
    }

    @Override
    public final int hashCode() {
        // bindMethod's hash times 31 is combined with pageDataGetter's hash, and
        // postDataOwnerClass's hash is added last.
        return this.postDataOwnerClass.hashCode() + CommonUtils.combineHash(this.pageDataGetter, this.bindMethod.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "WebViewBindingCandidate(bindMethod=" + this.bindMethod + ", pageDataGetter=" + this.pageDataGetter + ", postDataOwnerClass=" + this.postDataOwnerClass + ")";
    }
}
