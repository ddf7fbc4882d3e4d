/*
 * Immutable value holding one home top tab catalog entry, with equality, hashing and a readable
 * text form over all seven fields, so entries can be compared, used as hash keys and logged.
 */
package unnamed;

public final class HomeTopTabCatalogEntry {
    public final String key;
    public final String label;
    /**
     * type, code and url may be null, and equals and hashCode both handle that.
     */
    public final Integer type;
    public final String code;
    public final String url;
    public final String source;
    /**
     * order takes part in equality, so two entries that differ only in order are not equal.
     */
    public final int order;

    public HomeTopTabCatalogEntry(
            String key, String label, Integer type,
            String code, String url, String source, int order) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.code = code;
        this.url = url;
        this.source = source;
        this.order = order;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HomeTopTabCatalogEntry) {
                HomeTopTabCatalogEntry other = (HomeTopTabCatalogEntry) o;
                // key and source are dereferenced directly and must be non-null, while the other
                // reference fields are compared null-safely.
                if (this.key.equals(other.key) && ObjectUtils.areEqual(this.label, other.label) && ObjectUtils.areEqual(this.type, other.type) && ObjectUtils.areEqual(this.code, other.code) && ObjectUtils.areEqual(this.url, other.url) && this.source.equals(other.source)) {
                    if (this.order == other.order) return true;
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 in the order key, label, type, code, url,
        // source, order; a null type, code or url adds 0.
        int hashCode = ((this.key.hashCode() * 31) + this.label.hashCode()) * 31;
        Integer iNum = this.type;
        int iHashCode = (hashCode + (iNum != null ? iNum.hashCode() : 0)) * 31;
        String str = this.code;
        int iHashCode2 = (iHashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.url;
        return ((((iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + this.source.hashCode()) * 31) + Integer.hashCode(this.order);
    }

    @Override
    public final String toString() {
        return "HomeTopTabCatalogEntry(key=" + this.key + ", label=" + this.label + ", type=" + this.type + ", code=" + this.code + ", url=" + this.url + ", source=" + this.source + ", order=" + this.order + ")";
    }
}
