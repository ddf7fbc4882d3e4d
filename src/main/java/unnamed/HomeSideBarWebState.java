package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State of the side bar web block: the resolved getters, the hooked load methods, the side bars
 * being watched or already injected, and the pages whose hide was logged.
 */
public final class HomeSideBarWebState {
    /** Delays (ms) after a load at which the hide script is injected again, as the page builds up. */
    public static final long[] injectTimes = {0L, 300L, 1000L, 2500L};
    public static volatile SideBarWebViewTargets webViewTargets;
    public static final Set<String> hookedKeys = ConcurrentHashMap.newKeySet();
    public static final Set<Object> trackedHosts = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    public static final Set<Object> injectedHosts = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    public static final Map<Object, String> hiddenPages = new WeakHashMap<>();

    /** The URL the side bar's TbWebView shows, or null. */
    public static String pageUrlOf(Object host) {
        SideBarWebViewTargets targets = webViewTargets;
        if (targets == null || host == null) {
            return null;
        }
        try {
            Object webView = targets.webViewGetter.invoke(host);
            Object url = webView == null ? null : targets.urlGetter.invoke(webView);
            return url instanceof String ? (String) url : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The path of url, or null. */
    public static String pathOf(String url) {
        try {
            return Uri.parse(url).getPath();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The page without its query and fragment (scheme, host and path), or null. */
    public static String pageKey(Object host) {
        String url = pageUrlOf(host);
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }
}
