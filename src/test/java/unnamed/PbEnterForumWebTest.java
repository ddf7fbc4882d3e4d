package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.enterForum.web.EnterForumWebController;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With enable_enter_forum_web_filter on, the enter-forum web page the host loads is replaced
 * by the followed-forum list and its WebView leaves the common load policy.
 */
@RunWith(RobolectricTestRunner.class)
public class PbEnterForumWebTest {
    private static final String HOME = "https://tieba.baidu.com/mo/q/hybrid-main-bawu/home?from=tab";

    private final PbHost host = new PbHost();

    private Map<String, HookOutcome> install(String loadMethod) throws Exception {
        ConfigStore2 symbols = host.symbols(EnterForumWebKeys.webLoadMethodKey, EnterForumWebController.class.getName() + "#" + loadMethod,
                EnterForumWebKeys.webViewFieldKey, "webView",
                EnterForumWebKeys.setForceCommonMethodKey, "setForceCommon");
        return host.install(HookKind.SYMBOL, symbols, host.settings("enable_enter_forum_web_filter", true));
    }

    private EnterForumWebController hostLoads(EnterForumWebController controller, String url) throws Exception {
        Method load = EnterForumWebController.class.getMethod("loadUrl", String.class);
        host.framework.call(load, controller, url);
        return controller;
    }

    @Test
    public void theEnterForumPageIsReplacedByTheFollowedList() throws Exception {
        assertEquals(InstallStatus.INSTALLED, install("loadUrl").get("EnterForumWebHook").status);
        EnterForumWebController controller = hostLoads(new EnterForumWebController(), HOME);
        assertEquals(UrlRewriter.FORUM_CONCERN_URL, controller.loadedUrl);
        assertFalse(controller.webView.forceCommon);

        // Another page is left to the host; with the option off the page stays too.
        assertEquals("https://tieba.baidu.com/p/1", hostLoads(new EnterForumWebController(), "https://tieba.baidu.com/p/1").loadedUrl);
        host.settings("enable_enter_forum_web_filter", false);
        assertEquals(HOME, hostLoads(new EnterForumWebController(), HOME).loadedUrl);
    }

    @Test
    public void withoutTheWebViewTheHostLoadsItsOwnPage() throws Exception {
        install("loadUrl");
        EnterForumWebController controller = new EnterForumWebController();
        controller.webView = null;
        assertEquals(HOME, hostLoads(controller, HOME).loadedUrl);

        // A cached method the host no longer has leaves the hook out (a new process).
        new PbHost();
        HookOutcome outcome = install("loadPage").get("EnterForumWebHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("enter forum web symbols unavailable", outcome.message);
    }
}
