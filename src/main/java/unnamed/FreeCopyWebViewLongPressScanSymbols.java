/*
 * Holds five method spec strings as an immutable value, any of which may be null, and the
 * no-argument constructor leaves all five null. Equality, hashing and the text form each cover all
 * five fields in the same order and treat null fields without error.
 */
package unnamed;

public final class FreeCopyWebViewLongPressScanSymbols {
    public final String bindMethodSpec;
    public final String firstFloorPostGetterMethodSpec;
    public final String innerWebViewGetterMethodSpec;
    public final String pageDataGetterMethodSpec;
    public final String webViewGetterMethodSpec;

    public FreeCopyWebViewLongPressScanSymbols() {
        this(null, null, null, null, null);
    }

    /**
     * The argument order differs from the field declaration order: bind, web view getter, inner
     * web view getter, page data getter, then first floor post getter.
     */
    public FreeCopyWebViewLongPressScanSymbols(String str, String str2, String str3, String str4, String str5) {
        this.bindMethodSpec = str;
        this.webViewGetterMethodSpec = str2;
        this.innerWebViewGetterMethodSpec = str3;
        this.pageDataGetterMethodSpec = str4;
        this.firstFloorPostGetterMethodSpec = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeCopyWebViewLongPressScanSymbols)) {
            return false;
        }
        FreeCopyWebViewLongPressScanSymbols other = (FreeCopyWebViewLongPressScanSymbols) obj;
        // Compares fields one by one with a null-safe check and returns false at the first
        // mismatch.
        if (!ObjectUtils.equal(this.bindMethodSpec, other.bindMethodSpec)) {
            return false;
        }
        if (!ObjectUtils.equal(this.webViewGetterMethodSpec, other.webViewGetterMethodSpec)) {
            return false;
        }
        if (!ObjectUtils.equal(this.innerWebViewGetterMethodSpec, other.innerWebViewGetterMethodSpec)) {
            return false;
        }
        if (!ObjectUtils.equal(this.pageDataGetterMethodSpec, other.pageDataGetterMethodSpec)) {
            return false;
        }
        return ObjectUtils.equal(this.firstFloorPostGetterMethodSpec, other.firstFloorPostGetterMethodSpec);
    }

    @Override
    public final int hashCode() {
        String str = this.bindMethodSpec;
        // Builds a polynomial with multiplier 31 in constructor order, counting a null field as 0,
        // so five nulls hash to 0, and a value whose only non-null field is the last one hashes to
        // that string's own hash.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.webViewGetterMethodSpec;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.innerWebViewGetterMethodSpec;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.pageDataGetterMethodSpec;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.firstFloorPostGetterMethodSpec;
        return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels each field in constructor order, and the closing parenthesis is added by the
        // final call.
        StringBuilder sb = CommonUtils.buildStrings("FreeCopyWebViewLongPressScanSymbols(bindMethodSpec=", this.bindMethodSpec, ", webViewGetterMethodSpec=", this.webViewGetterMethodSpec, ", innerWebViewGetterMethodSpec=");
        CommonUtils.appendStrings(sb, this.innerWebViewGetterMethodSpec, ", pageDataGetterMethodSpec=", this.pageDataGetterMethodSpec, ", firstFloorPostGetterMethodSpec=");
        return CommonUtils.finish(sb, this.firstFloorPostGetterMethodSpec, ")");
    }
}
