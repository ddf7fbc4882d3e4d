package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "mine" tab's web page stays hidden from its load until the page has finished loading
 * (the first commit carries no hiding script for this page), while the option is on (the tab web
 * view is obfuscated in the host: the cache names it, here a class of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdMineTabWebTest {
    public static final class TabWebView extends FrameLayout {
        public final WebView webView;
        public String url;

        public TabWebView(Context context) {
            super(context);
            webView = new WebView(context);
        }

        public void loadUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    private final AdHost host = new AdHost();

    private ConfigStore2 cache() throws Exception {
        return host.symbols(MineTabWebSymbols.classKey, TabWebView.class.getName(), MineTabWebSymbols.loadUrlMethodKey, "loadUrl",
                MineTabWebSymbols.getUrlMethodKey, "getUrl", MineTabWebSymbols.innerWebViewMethodKey, "getWebView");
    }

    @Test
    public void theMineTabPageIsHiddenUntilItHasLoaded() throws Exception {
        host.install(HookKind.POST_ATTACH, cache(), host.settings("block_ad_mine_tab_web", true));
        TabWebView tab = new TabWebView(RuntimeEnvironment.getApplication());
        Method loadUrl = TabWebView.class.getMethod("loadUrl", String.class);
        host.framework.call(loadUrl, tab, "/mo/q/hybrid-main-forumtab/mineTab?tab=1");
        assertEquals("/mo/q/hybrid-main-forumtab/mineTab?tab=1", tab.url);
        assertEquals(0f, tab.getAlpha(), 0f);
        MineTabWebBlockWaiter waiter = TabRegistry.waiters.get(tab);

        // First frame drawn: the page is asked whether it has loaded; not yet, then yes.
        new WebViewStateCallback(waiter, tab.webView).onComplete(0L);
        new ScriptResultCallback(waiter, tab.webView).onReceiveValue("\"interactive\"");
        assertEquals(0f, tab.getAlpha(), 0f);
        new ScriptResultCallback(waiter, tab.webView).onReceiveValue("\"complete\"");
        assertEquals(1f, tab.getAlpha(), 0f);
        assertFalse(TabRegistry.waiters.containsKey(tab));

        // Another page of the tab, or the option off: shown at once.
        host.framework.call(loadUrl, tab, "/mo/q/hybrid-main-forumtab/other");
        assertEquals(1f, tab.getAlpha(), 0f);
    }
}
