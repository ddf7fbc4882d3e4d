package unnamed;

import java.util.List;

/** The raw collection pages saved for one account, and whether they are the full list. */
public final class AccountSnapshot {
    public final List pages;
    public final boolean complete;

    public AccountSnapshot(List pages, boolean complete) {
        this.pages = pages;
        this.complete = complete;
    }
}
