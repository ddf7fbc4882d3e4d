package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The WebView URL hooks' targets: the host's WebView subclasses looked up besides WebView (their
 * names are not in the first commit; a name the host lacks is skipped), and the method keys the
 * followed-tab install has hooked, across calls.
 */
public final class HookDispatchers {
    public static final String[] webViewClassNames = {
            "com.baidu.tieba.browser.TbWebView",
            "com.baidu.tbadk.browser.BaseWebView",
            "com.baidu.webkit.sdk.WebView",
            "com.baidu.browser.sailor.BdSailorWebView"
    };
    public static final Set<String> followedTabHookedSignatures = ConcurrentHashMap.newKeySet();
}
