package unnamed;

import android.net.Uri;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Shared state of the help-center footer block: which WebView URL methods are hooked and which
 * page each WebView last had its footer hidden on.
 */
public final class HelpCenterFooterState {
    /** Signatures of the URL-loading methods already hooked, so each is hooked once. */
    public static final Set<String> hookedSignatures = Collections.synchronizedSet(new HashSet<>());
    /** WebView → page key of the page whose footer was last hidden (lock on the map). */
    public static final Map blockedPages = new WeakHashMap();

    /**
     * The page a URL names: its host and path, without scheme, query or fragment. Null when the URL
     * is null, blank or has no host.
     */
    public static String pageKey(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost();
        if (host == null || host.isEmpty()) {
            return null;
        }
        String path = uri.getPath();
        return path == null ? host : host + path;
    }

    /** A concrete instance loadUrl/postUrl method whose first parameter is the URL. */
    public static boolean isUrlHookTarget(Method method) {
        String name = method.getName();
        int modifiers = method.getModifiers();
        Class<?>[] params = method.getParameterTypes();
        return (name.equals("loadUrl") || name.equals("postUrl")) && !Modifier.isAbstract(modifiers)
                && !Modifier.isStatic(modifiers) && params.length > 0 && params[0] == String.class;
    }
}
