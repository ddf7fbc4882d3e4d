/*
 * Value holder for three reflective names: a response class, a decode method and a JSON result
 * field. It compares by value, and its toString is labelled ReplyServerResponseLogScanSymbols.
 * responseClass must be non-null for equals and hashCode, while the other two may be null.
 */
package unnamed;

public final class ReplyServerLogSymbols {
    public final String responseClass;
    public final String decodeMethod;
    public final String resultJsonField;

    public ReplyServerLogSymbols(String responseClass, String decodeMethod, String resultJsonField) {
        this.responseClass = responseClass;
        this.decodeMethod = decodeMethod;
        this.resultJsonField = resultJsonField;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ReplyServerLogSymbols) {
            ReplyServerLogSymbols that = (ReplyServerLogSymbols)other;
            // responseClass is compared with equals directly; the two nullable names go through a
            // null-aware comparison.
            return this.responseClass.equals(that.responseClass) && ObjectUtils.areEqual(this.decodeMethod, that.decodeMethod) && ObjectUtils.areEqual(this.resultJsonField, that.resultJsonField);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Each field's hash is folded in with factor 31, and null counts as 0. For example, hashes
        // 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        int result = this.responseClass.hashCode();
        int base = result * 31;
        String field = this.decodeMethod;
        if (field != null) {
            result = field.hashCode();
        } else {
            result = 0;
        }

        result = (base + result) * 31;
        field = this.resultJsonField;
        int last;
        if (field != null) {
            last = field.hashCode();
        } else {
            last = 0;
        }

        return result + last;
    }

    public String toString() {
        // Produces "ReplyServerResponseLogScanSymbols(responseClass=..., decodeMethod=...,
        // resultJsonField=...)", with null names shown as "null".
        return CommonUtils.finish(CommonUtils.buildStrings("ReplyServerResponseLogScanSymbols(responseClass=", this.responseClass, ", decodeMethod=", this.decodeMethod, ", resultJsonField="), this.resultJsonField, ")");
    }
}
