package unnamed;

import java.util.LinkedHashMap;

/**
 * The ad SDK init block's hooks, one prepared point per channel; INSTANCE is the install lock and
 * the receiver of the isEnabled reference its hooker asks.
 */
public final class AdHookRegistry {
    public static final AdHookRegistry INSTANCE = new AdHookRegistry();
    public static final LinkedHashMap<AdChannel, PreparedPoint> handles = new LinkedHashMap<>();
}
