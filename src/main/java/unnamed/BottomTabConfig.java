/*
 * Holds one on/off flag for each known bottom main tab, and isEnabled answers whether a given
 * MainTab stays in the bar. Equality, hashing and the text form all use the same five flags in the
 * same order, so two configs with equal flags act as the same value.
 */
package unnamed;

/**
 * Which bottom main tabs stay in the bar when bottom-tab customisation is on.
 */
public final class BottomTabConfig {
    public final boolean home;
    public final boolean enterForum;
    public final boolean retailStore;
    public final boolean message;
    public final boolean mine;

    public BottomTabConfig(boolean home, boolean enterForum, boolean retailStore, boolean message, boolean mine) {
        this.home = home;
        this.enterForum = enterForum;
        this.retailStore = retailStore;
        this.message = message;
        this.mine = mine;
    }

    /**
     * OTHER (a tab the module does not know) is always enabled.
     */
    public final boolean isEnabled(MainTab tab) {
        // Switching on an enum throws NullPointerException for a null tab, so callers must pass a
        // real MainTab.
        switch (tab) {
            case HOME:
                return home;
            case ENTER_FORUM:
                return enterForum;
            case RETAIL_STORE:
                return retailStore;
            case MESSAGE:
                return message;
            case MINE:
                return mine;
            default:
                return true;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomTabConfig)) {
            return false;
        }
        BottomTabConfig o = (BottomTabConfig) other;
        return home == o.home && enterForum == o.enterForum && retailStore == o.retailStore && message == o.message && mine == o.mine;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in field order with factor 31, so swapping two flags changes the hash.
        // Boolean.hashCode gives 1231 for true and 1237 for false, so home=true starts the sum at
        // 1231 and home=false starts it at 1237.
        int result = Boolean.hashCode(home);
        result = result * 31 + Boolean.hashCode(enterForum);
        result = result * 31 + Boolean.hashCode(retailStore);
        result = result * 31 + Boolean.hashCode(message);
        return result * 31 + Boolean.hashCode(mine);
    }

    @Override
    public final String toString() {
        return "BottomTabConfig(home=" + home + ", enterForum=" + enterForum + ", retailStore=" + retailStore
                + ", message=" + message + ", mine=" + mine + ")";
    }
}
