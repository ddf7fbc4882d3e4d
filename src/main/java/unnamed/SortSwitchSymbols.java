/*
 * Value holder for three symbol names: a background paint field, a slide draw method and a slide
 * path field. equals, hashCode and toString each accept any of them as null.
 */
package unnamed;

public final class SortSwitchSymbols {
    public final String backgroundPaintField;
    public final String slideDrawMethod;
    public final String slidePathField;

    public SortSwitchSymbols(String str, String str2, String str3) {
        this.backgroundPaintField = str;
        this.slideDrawMethod = str2;
        this.slidePathField = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortSwitchSymbols)) {
            return false;
        }
        SortSwitchSymbols other = (SortSwitchSymbols) obj;
        // Fields are compared in declaration order through ObjectUtils.areEqual, returning at the
        // first mismatch.
        if (!ObjectUtils.areEqual(this.backgroundPaintField, other.backgroundPaintField)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.slideDrawMethod, other.slideDrawMethod)) {
            return false;
        }
        return ObjectUtils.areEqual(this.slidePathField, other.slidePathField);
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0; for example ("a", null, "c") gives (97*31 + 0)*31 + 99 = 93316.
        int hash = (this.backgroundPaintField == null ? 0 : this.backgroundPaintField.hashCode()) * 31;
        hash = (hash + (this.slideDrawMethod == null ? 0 : this.slideDrawMethod.hashCode())) * 31;
        return hash + (this.slidePathField != null ? this.slidePathField.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeNativeGlassSortSwitchSymbols(backgroundPaintField=");
        sb.append(this.backgroundPaintField);
        sb.append(", slideDrawMethod=");
        sb.append(this.slideDrawMethod);
        sb.append(", slidePathField=");
        return CommonUtils.finish(sb, this.slidePathField, ")");
    }
}
