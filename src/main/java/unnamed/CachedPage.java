package unnamed;

import java.util.List;

/** A list applied for one account; valid when it is known to be the full collection. */
public final class CachedPage {
    public final List items;
    public final boolean valid;

    public CachedPage(List items, boolean valid) {
        this.items = items;
        this.valid = valid;
    }
}
