/*
 * Holds up to five reflectively resolved methods: a bind method, an outer view getter, an inner
 * WebView getter, a page-data getter and a first-floor-post getter. The no-argument constructor
 * builds an instance with every slot null. equals, hashCode and toString all accept null slots, so
 * a partly filled set can still be compared, hashed and printed.
 */
package unnamed;

import java.lang.reflect.Method;

public final class FreeCopyWebViewResolvedSymbols {
    public final Method bindMethod;
    public final Method webViewGetterMethod;
    public final Method innerWebViewGetterMethod;
    public final Method pageDataGetterMethod;
    public final Method firstFloorPostGetterMethod;

    /**
     * Delegates with five nulls. An instance built this way equals any other all-null instance and
     * hashes to 0.
     */
    public FreeCopyWebViewResolvedSymbols() {
        this(null, null, null, null, null);
    }

    public FreeCopyWebViewResolvedSymbols(Method bindMethod, Method webViewGetterMethod,
            Method innerWebViewGetterMethod, Method pageDataGetterMethod, Method firstFloorPostGetterMethod) {
        this.bindMethod = bindMethod;
        this.webViewGetterMethod = webViewGetterMethod;
        this.innerWebViewGetterMethod = innerWebViewGetterMethod;
        this.pageDataGetterMethod = pageDataGetterMethod;
        this.firstFloorPostGetterMethod = firstFloorPostGetterMethod;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeCopyWebViewResolvedSymbols)) {
            return false;
        }
        FreeCopyWebViewResolvedSymbols freeCopyWebViewResolvedSymbols = (FreeCopyWebViewResolvedSymbols) obj;
        // Slots are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (!ObjectUtils.areEqual(this.bindMethod, freeCopyWebViewResolvedSymbols.bindMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.webViewGetterMethod, freeCopyWebViewResolvedSymbols.webViewGetterMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.innerWebViewGetterMethod, freeCopyWebViewResolvedSymbols.innerWebViewGetterMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.pageDataGetterMethod, freeCopyWebViewResolvedSymbols.pageDataGetterMethod)) {
            return false;
        }
        return ObjectUtils.areEqual(this.firstFloorPostGetterMethod, freeCopyWebViewResolvedSymbols.firstFloorPostGetterMethod);
    }

    public final int hashCode() {
        Method bind = this.bindMethod;
        int i = 0;
        // The fold runs in field order with null as 0. It works out to bind*31^4 + webView*31^3 +
        // inner*31^2 + pageData*31 + firstFloor, with int overflow wrapping silently.
        int hashCode = ((bind == null ? 0 : bind.hashCode()) * 31) + (this.webViewGetterMethod == null ? 0 : this.webViewGetterMethod.hashCode());
        Method innerWebViewGetter = this.innerWebViewGetterMethod;
        int combined = (((hashCode * 31) + (innerWebViewGetter == null ? 0 : innerWebViewGetter.hashCode())) * 31) + (this.pageDataGetterMethod == null ? 0 : this.pageDataGetterMethod.hashCode());
        Method firstFloorPostGetter = this.firstFloorPostGetterMethod;
        if (firstFloorPostGetter != null) {
            i = firstFloorPostGetter.hashCode();
        }
        return (combined * 31) + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FreeCopyWebViewResolvedSymbols(bindMethod=");
        sb.append(this.bindMethod);
        sb.append(", webViewGetterMethod=");
        sb.append(this.webViewGetterMethod);
        sb.append(", innerWebViewGetterMethod=");
        sb.append(this.innerWebViewGetterMethod);
        sb.append(", pageDataGetterMethod=");
        sb.append(this.pageDataGetterMethod);
        sb.append(", firstFloorPostGetterMethod=");
        // Each slot prints through Method.toString, or as "null" when unset.
        return sb.append(this.firstFloorPostGetterMethod).append(")").toString();
    }
}
