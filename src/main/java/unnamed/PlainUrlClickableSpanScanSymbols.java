/*
 * Immutable value recording the names a scan found for a clickable URL span: its class, its click
 * method with the classes that own that method, and the fields holding type, URL and text. equals,
 * hashCode and toString each cover all six fields, following the field order rather than the
 * constructor order.
 */
package unnamed;

import java.util.List;

public final class PlainUrlClickableSpanScanSymbols {
    public final String className;
    public final String onClickMethod;
    public final List onClickOwnerClasses;
    public final String typeField;
    public final String urlField;
    public final String textField;

    /**
     * The owner-class list is the last argument but the third field, so the strings after
     * onClickMethod shift up one position; for example, str3 becomes typeField.
     */
    public PlainUrlClickableSpanScanSymbols(String str, String str2, String str3, String str4, String str5, List list) {
        super();
        this.className = str;
        this.onClickMethod = str2;
        this.onClickOwnerClasses = list;
        this.typeField = str3;
        this.urlField = str4;
        this.textField = str5;
    }

    public PlainUrlClickableSpanScanSymbols() {
        // Default for a scan that found nothing: every name is null and the owner list is empty.
        this(null, null, null, null, null, EmptyList.INSTANCE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlainUrlClickableSpanScanSymbols)) {
            return false;
        }
        PlainUrlClickableSpanScanSymbols spanScanSymbols = (PlainUrlClickableSpanScanSymbols) obj;
        if (!ObjectUtils.areEqual(this.className, spanScanSymbols.className)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.onClickMethod, spanScanSymbols.onClickMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.onClickOwnerClasses, spanScanSymbols.onClickOwnerClasses)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.typeField, spanScanSymbols.typeField)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.urlField, spanScanSymbols.urlField)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.textField, spanScanSymbols.textField)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash fold with multiplier 31 in field order, where null names count as 0 and textField
        // is added last without multiplying. For example, a null className and a null
        // onClickMethod leave the running value at (0 * 31 + 0) * 31 = 0 before the list is folded
        // in.
        int classNameHash = this.className == null ? 0 : this.className.hashCode();
        int hashCode = classNameHash * 31;
        hashCode = (hashCode + (this.onClickMethod == null ? 0 : this.onClickMethod.hashCode())) * 31;
        hashCode = CommonUtils.combineListHash(this.onClickOwnerClasses, hashCode, 31);
        hashCode = (hashCode + (this.typeField == null ? 0 : this.typeField.hashCode())) * 31;
        hashCode = (hashCode + (this.urlField == null ? 0 : this.urlField.hashCode())) * 31;
        return hashCode + (this.textField == null ? 0 : this.textField.hashCode());
    }

    @Override
    public final String toString() {
        return CommonUtils.appendFour(CommonUtils.buildStrings("PlainUrlClickableSpanScanSymbols(className=",
                className, ", onClickMethod=", onClickMethod, ", onClickOwnerClasses=").append(onClickOwnerClasses)
                .append(", typeField=").append(typeField).append(", urlField="), urlField,
                ", textField=", textField, ")");
    }

}
