/*
 * Checks two web hooks. The side-bar hook is driven by a symbol cache that names SideBar,
 * TbWebView and their methods. After loadPage, it reads the URL through getTbWebView and getUrl,
 * then evaluates a hiding script in the inner WebView once the main looper runs, but only for the
 * main side-bar page while the option is on. The help-center hook wraps WebView.loadUrl. For a
 * matching page it adds a JavaScript bridge at once and evaluates the footer script later. Static
 * hook-state sets are cleared per instance so installs are not deduplicated across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After the home side bar loads its page, the script that hides its VIP and ad blocks runs in
 * the page's WebView, while the option is on (the side bar and its TbWebView are obfuscated: the
 * cache names them, here classes of the test). A baidu.com page loaded in a WebView gets the
 * toast bridge and the help-center footer script (no setting).
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsWebTest {
    /**
     * Exposes the stored URL and the inner WebView through the methods the cache names, which the
     * hook calls to decide and to run its script.
     */
    public static final class TbWebView {
        public final WebView webView;
        public String url;

        public TbWebView(WebView webView) {
            this.webView = webView;
        }

        public String getUrl() {
            return url;
        }

        public WebView getInnerWebView() {
            return webView;
        }
    }

    /**
     * loadPage only records the URL, so any script seen on the inner WebView comes from the hook.
     */
    public static final class SideBar extends FrameLayout {
        public final TbWebView tbWebView;

        public SideBar(Context context) {
            super(context);
            WebView inner = new WebView(context);
            addView(inner);
            tbWebView = new TbWebView(inner);
        }

        public void loadPage(String url) {
            tbWebView.url = url;
        }

        public TbWebView getTbWebView() {
            return tbWebView;
        }
    }

    private final AdHost host = new AdHost();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    {
        // Both sets are static and record what is already hooked; clearing them lets each test
        // install again.
        HomeSideBarWebState.hookedKeys.clear();
        HelpCenterFooterState.hookedSignatures.clear();
    }

    /**
     * The side-bar class is a parameter so a test can name a class the host does not have.
     */
    private ConfigStore2 sideBarCache(String sideBarClass) throws Exception {
        return host.symbols(HomeSideBarWebSymbols.sideBarWebViewClassKey, sideBarClass,
                HomeSideBarWebSymbols.tbWebViewClassKey, TbWebView.class.getName(),
                HomeSideBarWebSymbols.getWebViewMethodKey, "getTbWebView",
                HomeSideBarWebSymbols.getUrlMethodKey, "getUrl",
                HomeSideBarWebSymbols.innerWebViewMethodKey, "getInnerWebView",
                HomeSideBarWebSymbols.loadMethodsKey, Arrays.asList("loadPage"));
    }

    private String loadSideBar(String url) throws Exception {
        SideBar sideBar = new SideBar(activity);
        activity.setContentView(sideBar);
        host.framework.call(SideBar.class.getMethod("loadPage", String.class), sideBar, url);
        // Advancing the main looper three seconds lets any posted or delayed script evaluation run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The last script evaluated on the inner WebView, or null if none ran.
        return shadowOf(sideBar.tbWebView.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void theSideBarBlocksAreHiddenByScriptWhileTheOptionIsOn() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, sideBarCache(SideBar.class.getName()),
                host.settings("block_ad_home_side_bar_web", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("HomeSideBarWebBlockHook").status);

        // The side-bar path with a query string still matches.
        String script = loadSideBar("https://tieba.baidu.com/mo/q/hybrid-main-forumtab/mainsidebar?v=1");
        assertTrue(script.contains("tbhook_home_sidebar_hide_blocks_style_v1"));
        // Another page of the side bar, or the option off: no script.
        assertNull(loadSideBar("https://tieba.baidu.com/mo/q/other"));
        host.settings("block_ad_home_side_bar_web", false);
        assertNull(loadSideBar("https://tieba.baidu.com/mo/q/hybrid-main-forumtab/mainsidebar"));
    }

    @Test
    public void withTheOptionOffOrASymbolMissingTheSideBarIsUntouched() throws Exception {
        Method load = SideBar.class.getMethod("loadPage", String.class);
        assertFalse(host.install(HookKind.SYMBOL, sideBarCache(SideBar.class.getName()),
                host.settings("block_ad_home_side_bar_web", false)).containsKey("HomeSideBarWebBlockHook"));
        // One cached name missing: the group switch is off, the hook not planned.
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(HomeSideBarWebSymbols.sideBarWebViewClassKey, SideBar.class.getName()),
                host.settings("block_ad_home_side_bar_web", true)).containsKey("HomeSideBarWebBlockHook"));
        // A side bar class the host lacks: planned, nothing hooked.
        HookOutcome outcome = host.install(HookKind.SYMBOL, sideBarCache("com.baidu.tieba.Missing"),
                host.settings("block_ad_home_side_bar_web", true)).get("HomeSideBarWebBlockHook");
        // The class cannot be found, so nothing is hooked and the outcome is SKIPPED.
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("no hook handles installed", outcome.message);
        assertEquals(0, host.framework.hookCount(load));
    }

    @Test
    public void aBaiduPageGetsTheHelpCenterFooterScriptAndBridge() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, host.symbols(), host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("HelpCenterFooterBlockHook").status);

        Method loadUrl = WebView.class.getMethod("loadUrl", String.class);
        WebView help = new WebView(activity);
        activity.setContentView(help);
        host.framework.call(loadUrl, help, "https://ufosdk.baidu.com/ufosdk/helpCenter?appid=1");
        // The bridge is checked before idling, so it is present as soon as loadUrl returns.
        assertNotNull(shadowOf(help).getJavascriptInterface("__tbhookHelpCenterBridgeV1"));
        // Six seconds of looper time so the later footer script is evaluated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(shadowOf(help).getLastEvaluatedJavascript().contains("__tbhookHelpCenterFooterBlockStateV1"));

        WebView other = new WebView(activity);
        activity.setContentView(other);
        // A page outside the help-center host gets neither the bridge nor any script.
        host.framework.call(loadUrl, other, "https://example.com/help");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(other).getJavascriptInterface("__tbhookHelpCenterBridgeV1"));
        assertNull(shadowOf(other).getLastEvaluatedJavascript());
    }
}
