/*
 * Value pair of a View and its depth, with equality and hashing over both fields.
 */
package unnamed;

import android.view.View;

public final class SearchNode {
    public final View view;
    public final int depth;

    public SearchNode(View view, int depth) {
        this.view = view;
        this.depth = depth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchNode) {
                SearchNode other = (SearchNode) obj;
                // The view is compared through View.equals, which by default is identity.
                if (this.view.equals(other.view) && this.depth == other.depth) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int viewHash = this.view.hashCode();
        // Hash is view*31 + depth, since Integer.hashCode of an int is the int itself.
        return (viewHash * 31 + Integer.hashCode(this.depth));
    }

    @Override
    public String toString() {
        return "SearchNode(view=" + this.view + ", depth=" + this.depth + ")";
    }
}
