/*
 * An immutable value of five name strings, any of which may be null, compared, hashed and printed
 * field by field.
 */
package unnamed;

public final class MountCardLinkSymbols {
    public final String layoutClassName;
    public final String onClickMethodName;
    public final String dataFieldName;
    public final String dataClassName;
    public final String getUrlMethodName;

    public MountCardLinkSymbols(String layoutClassName, String onClickMethodName, String dataFieldName, String dataClassName, String getUrlMethodName) {
        this.layoutClassName = layoutClassName;
        this.onClickMethodName = onClickMethodName;
        this.dataFieldName = dataFieldName;
        this.dataClassName = dataClassName;
        this.getUrlMethodName = getUrlMethodName;
    }

    /**
     * Builds an instance with every field null.
     */
    public MountCardLinkSymbols() {
        this(null, null, null, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MountCardLinkSymbols)) {
            return false;
        }
        MountCardLinkSymbols mountCardLinkSymbols = (MountCardLinkSymbols) obj;
        // ObjectUtils.areEqual is used so null fields compare without errors. Two all-null
        // instances are equal.
        if (!ObjectUtils.areEqual(this.layoutClassName, mountCardLinkSymbols.layoutClassName)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.onClickMethodName, mountCardLinkSymbols.onClickMethodName)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.dataFieldName, mountCardLinkSymbols.dataFieldName)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.dataClassName, mountCardLinkSymbols.dataClassName)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.getUrlMethodName, mountCardLinkSymbols.getUrlMethodName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String layoutClass = this.layoutClassName;
        // A null field adds 0 to the 31-multiplier chain, so an all-null instance hashes to 0.
        int result = (layoutClass == null ? 0 : layoutClass.hashCode()) * 31;
        String onClickMethod = this.onClickMethodName;
        result = (result + (onClickMethod == null ? 0 : onClickMethod.hashCode())) * 31;
        String dataField = this.dataFieldName;
        result = (result + (dataField == null ? 0 : dataField.hashCode())) * 31;
        String dataClass = this.dataClassName;
        result = (result + (dataClass == null ? 0 : dataClass.hashCode())) * 31;
        String getUrlMethod = this.getUrlMethodName;
        return result + (getUrlMethod != null ? getUrlMethod.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String layoutClass = this.layoutClassName;
        String onClickMethod = this.onClickMethodName;
        String dataField = this.dataFieldName;
        String dataClass = this.dataClassName;
        String getUrlMethod = this.getUrlMethodName;
        StringBuilder sb = new StringBuilder("MountCardLinkLayoutScanSymbols(layoutClass=");
        sb.append(layoutClass);
        sb.append(", onClickMethod=");
        sb.append(onClickMethod);
        sb.append(", dataField=");
        CommonUtils.appendStrings(sb, dataField, ", dataClass=", dataClass, ", getUrlMethod=");
        return CommonUtils.finish(sb, getUrlMethod, ")");
    }
}
