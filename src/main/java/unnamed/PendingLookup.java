package unnamed;

import java.util.LinkedHashSet;

/**
 * The id being looked up; held in the filter's store while the lookup runs (compared by
 * identity). uids holds profile ids the result may not add.
 */
public final class PendingLookup {
    public final String uid;
    public final LinkedHashSet uids = new LinkedHashSet();

    public PendingLookup(String uid) {
        this.uid = uid;
    }
}
