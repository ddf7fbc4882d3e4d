/*
 * Holds two lists, items and rawPages, plus a completion flag, with value equality over all three
 * fields.
 */
package unnamed;

import java.util.ArrayList;

public final class LoadAllResult {
    public final ArrayList items;
    public final ArrayList rawPages;
    public final boolean complete;

    public LoadAllResult(ArrayList items, ArrayList rawPages, boolean complete) {
        this.items = items;
        this.rawPages = rawPages;
        this.complete = complete;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The lists compare with ArrayList.equals, element by element in order, so the same items
        // in another order make the results unequal.
        if ((obj instanceof LoadAllResult) && this.items.equals(((LoadAllResult) obj).items) && this.rawPages.equals(((LoadAllResult) obj).rawPages)) {
            return this.complete == ((LoadAllResult) obj).complete;
        }
        return false;
    }

    public final int hashCode() {
        // Computed as (31 * items.hashCode() + rawPages.hashCode()) * 31 + hash(complete), where
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.complete) + ((this.rawPages.hashCode() + (this.items.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "LoadAllResult(items=" + this.items + ", rawPages=" + this.rawPages + ", complete=" + this.complete + ")";
    }
}
