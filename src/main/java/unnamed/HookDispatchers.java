package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Method keys of the WebView URL methods the followed-tab install has hooked, across calls.
 */
public final class HookDispatchers {
    public static final Set<String> followedTabHookedSignatures = ConcurrentHashMap.newKeySet();
}
