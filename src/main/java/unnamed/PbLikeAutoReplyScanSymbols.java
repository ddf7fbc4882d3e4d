/*
 * Holds ten symbol names as plain strings, seven for an agree view and its data and three for an
 * input container, plus a ScanFlowState. The mask constructor fills only the seven agree names,
 * nulls the ones its mask selects, leaves the input-container names null and starts a fresh
 * ScanFlowState. The full constructor stores all eleven values directly. equals, hashCode and
 * toString cover every one of those eleven values.
 */
package unnamed;

public final class PbLikeAutoReplyScanSymbols {
    public final String agreeViewClass;
    public final String agreeClickMethod;
    public final String agreeViewGetDataMethod;
    public final String agreeDataClass;
    public final String agreeDataHasAgreeField;
    public final String agreeDataAgreeTypeField;
    public final String agreeDataIsInThreadField;
    /**
     * The three input-container names are always null when built through the mask constructor.
     */
    public final String inputContainerClass;
    public final String inputContainerGetInputViewMethod;
    public final String inputContainerGetSendViewMethod;
    public final ScanFlowState scan;

    // Each set bit of defaultsMask replaces the matching argument with null.
    public PbLikeAutoReplyScanSymbols(String agreeViewClass, String agreeClickMethod, String agreeViewGetDataMethod,
            String agreeDataClass, String agreeDataHasAgreeField, String agreeDataAgreeTypeField,
            String agreeDataIsInThreadField, int defaultsMask) {
        // Worked example: defaultsMask 0x21 sets bits 1 and 0x20, so agreeViewClass and
        // agreeDataAgreeTypeField become null while the other five keep their arguments; a mask of
        // 0 keeps all seven, and bits above 0x40 have no effect.
        this((defaultsMask & 1) != 0 ? null : agreeViewClass,
                (defaultsMask & 2) != 0 ? null : agreeClickMethod,
                (defaultsMask & 4) != 0 ? null : agreeViewGetDataMethod,
                (defaultsMask & 8) != 0 ? null : agreeDataClass,
                (defaultsMask & 0x10) != 0 ? null : agreeDataHasAgreeField,
                (defaultsMask & 0x20) != 0 ? null : agreeDataAgreeTypeField,
                (defaultsMask & 0x40) != 0 ? null : agreeDataIsInThreadField,
                null, null, null, new ScanFlowState());
    }

    /**
     * Stores every argument as given with no checks, but hashCode later requires scan to be
     * non-null.
     */
    public PbLikeAutoReplyScanSymbols(
            String agreeViewClass,
            String agreeClickMethod,
            String agreeViewGetDataMethod,
            String agreeDataClass,
            String agreeDataHasAgreeField,
            String agreeDataAgreeTypeField,
            String agreeDataIsInThreadField,
            String inputContainerClass,
            String inputContainerGetInputViewMethod,
            String inputContainerGetSendViewMethod,
            ScanFlowState scan
    ) {
        this.agreeViewClass = agreeViewClass;
        this.agreeClickMethod = agreeClickMethod;
        this.agreeViewGetDataMethod = agreeViewGetDataMethod;
        this.agreeDataClass = agreeDataClass;
        this.agreeDataHasAgreeField = agreeDataHasAgreeField;
        this.agreeDataAgreeTypeField = agreeDataAgreeTypeField;
        this.agreeDataIsInThreadField = agreeDataIsInThreadField;
        this.inputContainerClass = inputContainerClass;
        this.inputContainerGetInputViewMethod = inputContainerGetInputViewMethod;
        this.inputContainerGetSendViewMethod = inputContainerGetSendViewMethod;
        this.scan = scan;
    }

    /**
     * Compares all eleven values pairwise with Checks.areEqual in declaration order, stopping at
     * the first mismatch; whether the scans match rests on ScanFlowState's own equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PbLikeAutoReplyScanSymbols)) {
            return false;
        }
        PbLikeAutoReplyScanSymbols other = (PbLikeAutoReplyScanSymbols) o;
        return Checks.areEqual(agreeViewClass, other.agreeViewClass)
                && Checks.areEqual(agreeClickMethod, other.agreeClickMethod)
                && Checks.areEqual(agreeViewGetDataMethod, other.agreeViewGetDataMethod)
                && Checks.areEqual(agreeDataClass, other.agreeDataClass)
                && Checks.areEqual(agreeDataHasAgreeField, other.agreeDataHasAgreeField)
                && Checks.areEqual(agreeDataAgreeTypeField, other.agreeDataAgreeTypeField)
                && Checks.areEqual(agreeDataIsInThreadField, other.agreeDataIsInThreadField)
                && Checks.areEqual(inputContainerClass, other.inputContainerClass)
                && Checks.areEqual(inputContainerGetInputViewMethod, other.inputContainerGetInputViewMethod)
                && Checks.areEqual(inputContainerGetSendViewMethod, other.inputContainerGetSendViewMethod)
                && Checks.areEqual(scan, other.scan);
    }

    /**
     * Folds each name in with a multiply by 31, counting null as 0, and adds scan's hash last
     * without a null check. Worked example: with all ten names null every step stays 0, so the
     * result is just scan.hashCode().
     */
    @Override
    public final int hashCode() {
        int result = (agreeViewClass == null ? 0 : agreeViewClass.hashCode()) * 31;
        result = (result + (agreeClickMethod == null ? 0 : agreeClickMethod.hashCode())) * 31;
        result = (result + (agreeViewGetDataMethod == null ? 0 : agreeViewGetDataMethod.hashCode())) * 31;
        result = (result + (agreeDataClass == null ? 0 : agreeDataClass.hashCode())) * 31;
        result = (result + (agreeDataHasAgreeField == null ? 0 : agreeDataHasAgreeField.hashCode())) * 31;
        result = (result + (agreeDataAgreeTypeField == null ? 0 : agreeDataAgreeTypeField.hashCode())) * 31;
        result = (result + (agreeDataIsInThreadField == null ? 0 : agreeDataIsInThreadField.hashCode())) * 31;
        result = (result + (inputContainerClass == null ? 0 : inputContainerClass.hashCode())) * 31;
        result = (result + (inputContainerGetInputViewMethod == null ? 0 : inputContainerGetInputViewMethod.hashCode())) * 31;
        result = (result + (inputContainerGetSendViewMethod == null ? 0 : inputContainerGetSendViewMethod.hashCode())) * 31;
        return scan.hashCode() + result;
    }

    /**
     * Builds the text in chunks through CommonUtils helpers, each call ending with the label of
     * the next value; the scan is printed under the label flow rather than scan.
     */
    @Override
    public final String toString() {
        StringBuilder builder = CommonUtils.buildStrings("PbLikeAutoReplyScanSymbols(agreeViewClass=", agreeViewClass,
                ", agreeClickMethod=", agreeClickMethod, ", agreeViewGetDataMethod=");
        CommonUtils.appendStrings(builder, agreeViewGetDataMethod, ", agreeDataClass=", agreeDataClass,
                ", agreeDataHasAgreeField=");
        CommonUtils.appendStrings(builder, agreeDataHasAgreeField, ", agreeDataAgreeTypeField=", agreeDataAgreeTypeField,
                ", agreeDataIsInThreadField=");
        CommonUtils.appendStrings(builder, agreeDataIsInThreadField, ", inputContainerClass=", inputContainerClass,
                ", inputContainerGetInputViewMethod=");
        CommonUtils.appendStrings(builder, inputContainerGetInputViewMethod, ", inputContainerGetSendViewMethod=",
                inputContainerGetSendViewMethod, ", flow=");
        return builder.append(scan).append(")").toString();
    }
}
