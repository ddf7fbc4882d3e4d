/*
 * Holds the names for several targets: a splash ad helper class and method, a close-ad-data class
 * with two methods, and zgaClass with its zgaMethods list. Any field may be null. The mask
 * constructor nulls chosen arguments and then delegates to the plain constructor, so callers can
 * pass anything in those positions. equals, hashCode and toString all cover the seven fields in
 * declaration order.
 */
package unnamed;

import java.util.List;

public final class StrategyAdScanSymbols {
    public final String splashAdHelperClass;
    public final String splashAdHelperMethod;
    public final String closeAdDataClass;
    public final String closeAdDataMethodG1;
    public final String closeAdDataMethodJ1;
    public final String zgaClass;
    /**
     * Raw List; its hash, and so the object's hash, depends on element order as well as content.
     */
    public final List zgaMethods;

    // Each set bit in mask replaces the matching argument with null
    public StrategyAdScanSymbols(String str, String str2, String str3, String str4, String str5, String str6, List list, int mask) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 map to the seven arguments in order. For example, mask 96
        // (32 + 64) nulls str6 and list and keeps the other five.
        this((mask & 1) != 0 ? null : str, (mask & 2) != 0 ? null : str2, (mask & 4) != 0 ? null : str3, (mask & 8) != 0 ? null : str4, (mask & 16) != 0 ? null : str5, (mask & 32) != 0 ? null : str6, (mask & 64) != 0 ? null : list);
    }

    public StrategyAdScanSymbols(String str, String str2, String str3, String str4, String str5, String str6, List list) {
        this.splashAdHelperClass = str;
        this.splashAdHelperMethod = str2;
        this.closeAdDataClass = str3;
        this.closeAdDataMethodG1 = str4;
        this.closeAdDataMethodJ1 = str5;
        this.zgaClass = str6;
        this.zgaMethods = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrategyAdScanSymbols)) {
            return false;
        }
        StrategyAdScanSymbols other = (StrategyAdScanSymbols) obj;
        if (!ObjectUtils.areEqual(this.splashAdHelperClass, other.splashAdHelperClass)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.splashAdHelperMethod, other.splashAdHelperMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.closeAdDataClass, other.closeAdDataClass)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.closeAdDataMethodG1, other.closeAdDataMethodG1)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.closeAdDataMethodJ1, other.closeAdDataMethodJ1)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.zgaClass, other.zgaClass)) {
            return false;
        }
        return ObjectUtils.areEqual(this.zgaMethods, other.zgaMethods);
    }

    public final int hashCode() {
        int hashCode;
        // Folds the seven fields with factor 31, counting null as 0. When every field is null, the
        // result is 0.
        int i = 0;
        String str = this.splashAdHelperClass;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        String str2 = this.splashAdHelperMethod;
        int i3 = (i2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.closeAdDataClass;
        int i4 = (i3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.closeAdDataMethodG1;
        int i5 = (i4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.closeAdDataMethodJ1;
        int i6 = (i5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.zgaClass;
        int i7 = (i6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        List list = this.zgaMethods;
        if (list != null) {
            i = list.hashCode();
        }
        return i7 + i;
    }

    public final String toString() {
        StringBuilder builder = CommonUtils.buildStrings("StrategyAdScanSymbols(splashAdHelperClass=", this.splashAdHelperClass, ", splashAdHelperMethod=", this.splashAdHelperMethod, ", closeAdDataClass=");
        CommonUtils.appendStrings(builder, this.closeAdDataClass, ", closeAdDataMethodG1=", this.closeAdDataMethodG1, ", closeAdDataMethodJ1=");
        CommonUtils.appendStrings(builder, this.closeAdDataMethodJ1, ", zgaClass=", this.zgaClass, ", zgaMethods=");
        // StringBuilder.append prints "null" for a null list, so toString works with every field
        // unset.
        builder.append(this.zgaMethods);
        builder.append(")");
        return builder.toString();
    }
}
