/*
 * Value holder for four names, a view class and its init, show and clear methods, any of which may
 * be null. equals compares field by field with ObjectUtils.equal, hashCode counts a null field as
 * 0, and toString prints every field.
 */
package unnamed;

public final class PbFallingScanSymbols {
    public final String viewClass;
    public final String initMethod;
    public final String showMethod;
    public final String clearMethod;

    public PbFallingScanSymbols(String viewClass, String initMethod, String showMethod, String clearMethod) {
        this.viewClass = viewClass;
        this.initMethod = initMethod;
        this.showMethod = showMethod;
        this.clearMethod = clearMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PbFallingScanSymbols)) {
            return false;
        }
        PbFallingScanSymbols other = (PbFallingScanSymbols) obj;
        if (!ObjectUtils.equal(this.viewClass, other.viewClass)) {
            return false;
        }
        if (!ObjectUtils.equal(this.initMethod, other.initMethod)) {
            return false;
        }
        if (!ObjectUtils.equal(this.showMethod, other.showMethod)) {
            return false;
        }
        if (!ObjectUtils.equal(this.clearMethod, other.clearMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.viewClass;
        int i = 0;
        // Standard 31-multiplier chain in field order; e.g. all four null gives 0, and only
        // clearMethod = "a" gives 97, the hash of "a".
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.initMethod;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.showMethod;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.clearMethod;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PbFallingScanSymbols(viewClass=");
        sb.append(this.viewClass);
        sb.append(", initMethod=");
        sb.append(this.initMethod);
        sb.append(", showMethod=");
        sb.append(this.showMethod);
        sb.append(", clearMethod=");
        sb.append(this.clearMethod);
        sb.append(")");
        return sb.toString();
    }

    public PbFallingScanSymbols(int mask, String viewClass) {
        // Setting bit 0 of mask drops viewClass too, so mask 1 yields all four fields null while
        // mask 0 keeps viewClass; the three method names are null either way.
        this((mask & 1) != 0 ? null : viewClass, null, null, null);
    }
}
