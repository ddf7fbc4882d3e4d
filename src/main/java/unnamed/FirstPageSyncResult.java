/*
 * Immutable pair of a raw page string and an item list, with equality, hashing and a readable form
 * over both.
 */
package unnamed;

import java.util.List;

public final class FirstPageSyncResult {
    public final List items;
    public final String rawPage;

    /**
     * Arguments come as (rawPage, items), the reverse of the field order.
     */
    public FirstPageSyncResult(String str, List list) {
        this.items = list;
        this.rawPage = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FirstPageSyncResult) && this.items.equals(((FirstPageSyncResult) obj).items) && this.rawPage.equals(((FirstPageSyncResult) obj).rawPage);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is items' hash times 31 plus rawPage's hash; both fields must be non-null, since
        // equals and hashCode call methods on them directly.
        return this.rawPage.hashCode() + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FirstPageSyncResult(items=" + this.items + ", rawPage=" + this.rawPage + ')';
    }
}
