package unnamed;

import android.webkit.WebView;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The followed (关注) tab web page: its definition, the WebViews loading it, the last scheduled
 * load per WebView and the page injected per WebView.
 */
public abstract class FollowedTabWebHook {
    public static final HookDefinition definition = HookFactory.create("FollowedTabWebHook", HookKind.POST_ATTACH, ProcessRole.MAIN,
            new HookDispatcher5(9), null, new HookDispatcher5(10), 16);

    public static final ConcurrentHashMap.KeySetView trackedViews = ConcurrentHashMap.newKeySet();
    /** WebView → PageLoadRecord of the last load that scheduled the script. */
    public static final Map lastLoads = new WeakHashMap();
    /** WebView → the page key the script was last injected for. */
    public static final Map injectedPages = new WeakHashMap();

    public static final String STYLE_ID = "tbhook_followed_hide_nav_style_v2";

    /** The URL without its fragment and surrounding blanks; null for null or blank. */
    public static String normalizeUrl(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return null;
        }
        String trimmed = url.trim();
        int hash = trimmed.indexOf('#');
        return hash >= 0 ? trimmed.substring(0, hash) : trimmed;
    }

    /** A Tieba page whose path names the followed list. */
    public static boolean isFollowedPage(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("tieba.baidu.com") && lower.contains("follow");
    }

    /**
     * Forgets the view and removes the injected style from its page, so a page that is no longer
     * the followed list (or a switch turned off) shows its navigation again.
     */
    public static void restorePage(WebView view) {
        boolean wasTracked = trackedViews.remove(view);
        Object injected;
        synchronized (injectedPages) {
            injected = injectedPages.remove(view);
        }
        synchronized (lastLoads) {
            lastLoads.remove(view);
        }
        if (wasTracked || injected != null) {
            view.evaluateJavascript("(function(){var s=document.getElementById('" + STYLE_ID + "');if(s&&s.parentNode){s.parentNode.removeChild(s);}return true;})();", null);
        }
    }
}
