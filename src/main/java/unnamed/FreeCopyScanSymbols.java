/*
 * Holds four nullable strings: the post data class and three method specs. It has value equality,
 * a null-tolerant hash and a readable toString.
 */
package unnamed;

public final class FreeCopyScanSymbols {
    public final String copyMethodSpec;
    public final String postDataClass;
    public final String postParseMethodSpec;
    public final String subPostParseMethodSpec;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FreeCopyScanSymbols)) {
            return false;
        }
        FreeCopyScanSymbols other = (FreeCopyScanSymbols) o;
        if (!ObjectUtils.equal(postDataClass, other.postDataClass)
                || !ObjectUtils.equal(copyMethodSpec, other.copyMethodSpec)
                || !ObjectUtils.equal(postParseMethodSpec, other.postParseMethodSpec)
                || !ObjectUtils.equal(subPostParseMethodSpec, other.subPostParseMethodSpec)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = postDataClass;
        // Null fields hash as 0. The order is postDataClass, copyMethodSpec, postParseMethodSpec,
        // subPostParseMethodSpec, each step multiplying by 31, so two instances that swap values
        // between fields usually hash differently.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = copyMethodSpec;
        result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = postParseMethodSpec;
        result = (result + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = subPostParseMethodSpec;
        return result + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The labels come first and the field values are inserted between them, giving text like
        // FreeCopyNativeScanSymbols(postDataClass=X, copyMethodSpec=null, ...).
        return CommonUtils.appendFour(CommonUtils.buildStrings("FreeCopyNativeScanSymbols(postDataClass=", postDataClass, ", copyMethodSpec=", copyMethodSpec, ", postParseMethodSpec="), postParseMethodSpec, ", subPostParseMethodSpec=", subPostParseMethodSpec, ")");
    }

    /**
     * Only bit 0 of mask is read. With mask 0 and "X", postDataClass is "X"; with mask 1 it is
     * null whatever str is. The other three fields are always null.
     */
    public FreeCopyScanSymbols(int mask, String str) {
        this((mask & 1) != 0 ? null : str, (String) null, (String) null, (String) null);
    }

    public FreeCopyScanSymbols(String str, String str2, String str3, String str4) {
        this.postDataClass = str;
        this.copyMethodSpec = str2;
        this.postParseMethodSpec = str3;
        this.subPostParseMethodSpec = str4;
    }
}
