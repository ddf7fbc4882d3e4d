/*
 * Immutable value holding five names found by a scan: a request model class, its start methods, a
 * notify method, and a page-browser model class with its data method. Equality, hashing and the
 * string form each cover every field in declaration order, and null names count as valid values.
 */
package unnamed;

import java.util.List;

public final class PbAdBidScanSymbols {
    public final String commonRequestModelClass;
    public final List commonRequestStartMethods;
    public final String commonRequestNotifyMethod;
    public final String pageBrowserRequestModelClass;
    public final String pageBrowserRequestDataMethod;

    public PbAdBidScanSymbols(String str, List list, String str2, String str3, String str4) {
        super();
        this.commonRequestModelClass = str;
        this.commonRequestStartMethods = list;
        this.commonRequestNotifyMethod = str2;
        this.pageBrowserRequestModelClass = str3;
        this.pageBrowserRequestDataMethod = str4;
    }

    public PbAdBidScanSymbols() {
        // Default used when nothing was found: every name is null, and the start-method list is an
        // empty list rather than null.
        this(null, EmptyList.INSTANCE, null, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof admits exactly this type; fields are then compared in
        // order, and the first mismatch returns false.
        if (!(obj instanceof PbAdBidScanSymbols)) {
            return false;
        }
        PbAdBidScanSymbols bidScanSymbols = (PbAdBidScanSymbols) obj;
        if (!ObjectUtils.areEqual(this.commonRequestModelClass, bidScanSymbols.commonRequestModelClass)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.commonRequestStartMethods, bidScanSymbols.commonRequestStartMethods)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.commonRequestNotifyMethod, bidScanSymbols.commonRequestNotifyMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.pageBrowserRequestModelClass, bidScanSymbols.pageBrowserRequestModelClass)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.pageBrowserRequestDataMethod, bidScanSymbols.pageBrowserRequestDataMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int commonHash = this.commonRequestModelClass == null ? 0 : this.commonRequestModelClass.hashCode();
        // Standard 31-multiplier fold. Each field's hash, or 0 for null, is added to the running
        // value, which is then multiplied by 31 before the next field; the last field is added
        // without multiplying. For example, a null model class contributes 0, so the fold starts
        // at 0 * 31 = 0.
        int hashCode = commonHash * 31;
        hashCode = CommonUtils.combineListHash(this.commonRequestStartMethods, hashCode, 31);
        hashCode = (hashCode + (this.commonRequestNotifyMethod == null ? 0 : this.commonRequestNotifyMethod.hashCode())) * 31;
        hashCode = (hashCode + (this.pageBrowserRequestModelClass == null ? 0 : this.pageBrowserRequestModelClass.hashCode())) * 31;
        return hashCode + (this.pageBrowserRequestDataMethod == null ? 0 : this.pageBrowserRequestDataMethod.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PbAdBidScanSymbols(commonRequestModelClass=");
        builder.append(commonRequestModelClass);
        builder.append(", commonRequestStartMethods=");
        builder.append(commonRequestStartMethods);
        builder.append(", commonRequestNotifyMethod=");
        CommonUtils.appendStrings(builder, commonRequestNotifyMethod, ", pageBrowserRequestModelClass=",
                pageBrowserRequestModelClass, ", pageBrowserRequestDataMethod=");
        return CommonUtils.finish(builder, pageBrowserRequestDataMethod, ")");
    }

}
