/*
 * Immutable value object holding seven nullable strings that are stored exactly as passed. The
 * strings are compared, hashed and printed field by field in declaration order. The no-argument
 * constructor yields an instance whose seven fields are all null.
 */
package unnamed;

public final class HomeTabItemScanSymbols {
    public final String typeField;
    public final String codeField;
    public final String nameField;
    public final String urlField;
    public final String mainSetterMethod;
    public final String mainIntField;
    public final String mainBooleanField;

    /**
     * No argument is checked, so any field may be null, and every consumer must handle that.
     */
    public HomeTabItemScanSymbols(String typeField, String codeField, String nameField, String urlField, String mainSetterMethod, String mainIntField, String mainBooleanField) {
        this.typeField = typeField;
        this.codeField = codeField;
        this.nameField = nameField;
        this.urlField = urlField;
        this.mainSetterMethod = mainSetterMethod;
        this.mainIntField = mainIntField;
        this.mainBooleanField = mainBooleanField;
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut skips the field checks when an object is compared with itself.
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeTabItemScanSymbols)) {
            return false;
        } else {
            HomeTabItemScanSymbols symbols = (HomeTabItemScanSymbols) other;
            // Fields are compared in declaration order and the first mismatch returns false, so
            // mainBooleanField alone decides the result only once the other six match.
            if (!ObjectUtils.areEqual(this.typeField, symbols.typeField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.codeField, symbols.codeField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.nameField, symbols.nameField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.urlField, symbols.urlField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.mainSetterMethod, symbols.mainSetterMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.mainIntField, symbols.mainIntField)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.mainBooleanField, symbols.mainBooleanField);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starting at 0 lets a null mainBooleanField contribute 0 without an else branch, matching
        // how the other null fields hash.
        int mainBooleanHash = 0;
        String value = this.typeField;
        int typeHash;
        // A null field hashes as 0, so an all-null instance hashes to 0.
        if (value == null) {
            typeHash = 0;
        } else {
            typeHash = value.hashCode();
        }

        value = this.codeField;
        int codeHash;
        if (value == null) {
            codeHash = 0;
        } else {
            codeHash = value.hashCode();
        }

        value = this.nameField;
        int nameHash;
        if (value == null) {
            nameHash = 0;
        } else {
            nameHash = value.hashCode();
        }

        value = this.urlField;
        int urlHash;
        if (value == null) {
            urlHash = 0;
        } else {
            urlHash = value.hashCode();
        }

        value = this.mainSetterMethod;
        int mainSetterHash;
        if (value == null) {
            mainSetterHash = 0;
        } else {
            mainSetterHash = value.hashCode();
        }

        value = this.mainIntField;
        int mainIntHash;
        if (value == null) {
            mainIntHash = 0;
        } else {
            mainIntHash = value.hashCode();
        }

        value = this.mainBooleanField;
        if (value != null) {
            mainBooleanHash = value.hashCode();
        }

        // This is the usual multiply-by-31 fold in declaration order, and int overflow wraps
        // silently. For example, if only typeField is non-null with hash h, the result is h·31^6.
        return ((((((typeHash * 31 + codeHash) * 31 + nameHash) * 31 + urlHash) * 31 + mainSetterHash) * 31 + mainIntHash) * 31) + mainBooleanHash;
    }

    @Override
    public String toString() {
        // The helper arguments come in output order, with labels alternating with values, and each
        // call ends on the label of the value passed first to the next call.
        StringBuilder builder = CommonUtils.buildStrings("HomeTabItemScanSymbols(typeField=", this.typeField, ", codeField=", this.codeField, ", nameField=");
        CommonUtils.appendFields(builder, this.nameField, ", urlField=", this.urlField, ", mainSetterMethod=");
        CommonUtils.appendFields(builder, this.mainSetterMethod, ", mainIntField=", this.mainIntField, ", mainBooleanField=");
        return CommonUtils.finish(builder, this.mainBooleanField, ")");
    }

    /**
     * Delegates with seven nulls, giving the all-null instance.
     */
    public HomeTabItemScanSymbols() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null);
    }
}
