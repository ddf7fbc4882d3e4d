/*
 * Immutable set of three method names (key, payload and load-more) treated as one value. Any of
 * the three may be null: equals compares each pair with the shared helper, and hashCode counts a
 * null field as 0. Two instances holding the same names, or the same nulls, are therefore equal
 * and hash alike.
 */
package unnamed;

public final class FeedTemplateScanSymbols {
    public final String keyMethod;
    public final String payloadMethod;
    public final String loadMoreMethod;

    public FeedTemplateScanSymbols(String keyMethod, String payloadMethod, String loadMoreMethod) {
        this.keyMethod = keyMethod;
        this.payloadMethod = payloadMethod;
        this.loadMoreMethod = loadMoreMethod;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedTemplateScanSymbols)) {
            return false;
        }
        FeedTemplateScanSymbols feedTemplateScanSymbols = (FeedTemplateScanSymbols) obj;
        if (!ObjectUtils.areEqual(this.keyMethod, feedTemplateScanSymbols.keyMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.payloadMethod, feedTemplateScanSymbols.payloadMethod)) {
            return false;
        }
        return ObjectUtils.areEqual(this.loadMoreMethod, feedTemplateScanSymbols.loadMoreMethod);
    }

    public final int hashCode() {
        String key = this.keyMethod;
        int i = 0;
        // This is the usual 31-multiplier fold with null as 0. For key "a" (hash 97) and null
        // payload and load-more, the result is (97*31+0)*31+0 = 93217.
        int hashCode = ((key == null ? 0 : key.hashCode()) * 31) + (this.payloadMethod == null ? 0 : this.payloadMethod.hashCode());
        String loadMore = this.loadMoreMethod;
        if (loadMore != null) {
            i = loadMore.hashCode();
        }
        return (hashCode * 31) + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FeedTemplateScanSymbols(keyMethod=");
        sb.append(this.keyMethod);
        sb.append(", payloadMethod=");
        sb.append(this.payloadMethod);
        sb.append(", loadMoreMethod=");
        return CommonUtils.finish(sb, this.loadMoreMethod, ")");
    }
}
