/*
 * Groups three name strings (a settings class, an init method and a container field), each of
 * which may be null. It has field-by-field equality, a matching hash and a string form.
 */
package unnamed;

public final class SettingsScanSymbols {
    public final String settingsClass;
    public final String initMethod;
    public final String containerField;

    public SettingsScanSymbols(String settingsClass, String initMethod, String containerField) {
        this.settingsClass = settingsClass;
        this.initMethod = initMethod;
        this.containerField = containerField;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsScanSymbols)) {
            return false;
        }
        SettingsScanSymbols o = (SettingsScanSymbols) obj;
        if (!ObjectUtils.areEqual(this.settingsClass, o.settingsClass)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.initMethod, o.initMethod)) {
            return false;
        }
        return ObjectUtils.areEqual(this.containerField, o.containerField);
    }

    public final int hashCode() {
        String str = this.settingsClass;
        int i = 0;
        // Standard fold with factor 31 in which null counts as 0. For ("A", null, null) the steps
        // are 65 * 31 = 2015, then 2015 * 31 = 62465, plus 0, giving 62465.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String method = this.initMethod;
        int hashCode2 = (hashCode + (method == null ? 0 : method.hashCode())) * 31;
        String field = this.containerField;
        return hashCode2 + (field != null ? field.hashCode() : i);
    }

    public final String toString() {
        // buildStrings writes everything up to the containerField label, and finish appends the
        // last value and the closing text.
        return CommonUtils.finish(CommonUtils.buildStrings("SettingsScanSymbols(settingsClass=", this.settingsClass, ", initMethod=", this.initMethod, ", containerField="), this.containerField, ")");
    }
}
