package unnamed;

/**
 * Hides the help center's contact-service footer through the WebView URL hooks; no setting of its own.
 */
public abstract class HelpCenterFooterBlockHook {
    public static final HookDefinition definition = HookFactory.create("HelpCenterFooterBlockHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, null, new HookDispatcher5(20), 24);
    // State of the footer block (MISC): the page loads seen per WebView and the views that got
    // the toast bridge or the script.
    public static final java.util.Map lastLoads = java.util.Collections.synchronizedMap(new java.util.WeakHashMap());
    public static final java.util.Set bridgedViews = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(new java.util.WeakHashMap()));
    public static final java.util.Set injectedViews = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(new java.util.WeakHashMap()));
    /** When the script is run again after a load (ms), while the page builds its footer. */
    public static final long[] retryDelays = {0L, 300L, 800L, 1500L, 3000L, 5000L};

    /** A page of a baidu.com host: the script itself checks that it is the help center. */
    public static boolean shouldInject(android.webkit.WebView view, String url) {
        String key = HelpCenterFooterState.pageKey(url != null ? url : view.getUrl());
        if (key == null) return false;
        String host = key.contains("/") ? key.substring(0, key.indexOf('/')) : key;
        return host.equals("baidu.com") || host.endsWith(".baidu.com");
    }

    /** Adds the toast bridge the script calls, once per WebView. */
    @android.annotation.SuppressLint("JavascriptInterface")
    public static void attachBridge(android.webkit.WebView view) {
        if (bridgedViews.add(view)) {
            view.addJavascriptInterface(new ToastBridge(view.getContext()), "__tbhookHelpCenterBridgeV1");
        }
    }
}
