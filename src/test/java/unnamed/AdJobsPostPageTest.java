package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J65: the toast of a first like is not parsed (no popup), other like responses are. J79: the
 * post page's common ad bid is answered as failed (-2) instead of starting, and the page browser
 * ad bid is skipped, while post page ad blocking is on. The host classes are obfuscated: the cache
 * names them, here classes of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsPostPageTest {
    public static final class LikeResponse {
        public String parsed;

        public void parseToast(String body) {
            parsed = body;
        }
    }

    public static final class CommonAdBidModel {
        public int started;
        public int result;

        public void startRequest() {
            started++;
        }

        public void notifyResult(int code) {
            result = code;
        }
    }

    public static final class PageBrowserAdBidModel {
        public Object data(Object request) {
            return "ad:" + request;
        }
    }

    private final AdHost host = new AdHost();

    {
        FirstLikeHookState.installed.set(false);
    }

    @Test
    public void theFirstLikeToastIsSkippedAndOtherResponsesAreParsed() throws Exception {
        ConfigStore2 symbols = host.symbols(FirstLikeKeys.toastTargetKey, new ToastSpec(LikeResponse.class.getName(), "parseToast"));
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FirstLikePopupBlockHook").status);

        Method parse = LikeResponse.class.getMethod("parseToast", String.class);
        LikeResponse response = new LikeResponse();
        String first = "{\"error_code\":\"0\",\"data\":{\"agree\":{\"is_first_agree\":\"1\"}},\"toast\":{\"content\":[{\"text\":\"x\"}]}}";
        host.framework.call(parse, response, first);
        assertNull(response.parsed);
        String again = "{\"error_code\":\"0\",\"data\":{\"agree\":{\"is_first_agree\":\"0\"}},\"toast\":{\"content\":[{\"text\":\"x\"}]}}";
        host.framework.call(parse, response, again);
        assertEquals(again, response.parsed);
        String failed = "{\"error_code\":\"0\",\"error\":{\"errno\":\"1\"},\"data\":{\"agree\":{\"is_first_agree\":\"1\"}},\"toast\":{\"content\":[1]}}";
        host.framework.call(parse, response, failed);
        assertEquals(failed, response.parsed);
    }

    @Test
    public void withoutTheFirstLikeSymbolNothingIsHooked() throws Exception {
        HookOutcome outcome = host.install(HookKind.POST_ATTACH, host.symbols(), host.settings()).get("FirstLikePopupBlockHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("no hook handles installed", outcome.message);
        assertEquals(0, host.framework.hookCount(LikeResponse.class.getMethod("parseToast", String.class)));
    }

    private ConfigStore2 adBidCache() throws Exception {
        return host.symbols(PbAdRequestSymbols.commonRequestModelClass, CommonAdBidModel.class.getName(),
                PbAdRequestSymbols.commonRequestStartMethods, Arrays.asList("startRequest"),
                PbAdRequestSymbols.commonRequestNotifyMethod, "notifyResult",
                PbAdRequestSymbols.pageBrowserRequestModelClass, PageBrowserAdBidModel.class.getName(),
                PbAdRequestSymbols.pageBrowserRequestDataMethod, "data");
    }

    @Test
    public void thePostPageAdBidsFailWhileTheOptionIsOn() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, adBidCache(), host.settings("block_ad_post_page", true));
        HookOutcome outcome = outcomes.get("PbAdRequestBlockHook");
        // The post page request encode and addAd targets are named nowhere in the first commit.
        assertEquals(InstallStatus.PARTIAL, outcome.status);
        assertEquals(2, outcome.count);
        assertEquals("pb.encode unavailable; pageBrowser.addAd unavailable", outcome.message);

        Method start = CommonAdBidModel.class.getMethod("startRequest");
        Method data = PageBrowserAdBidModel.class.getMethod("data", Object.class);
        CommonAdBidModel model = new CommonAdBidModel();
        host.framework.call(start, model);
        assertEquals(0, model.started);
        assertEquals(-2, model.result);
        assertNull(host.framework.call(data, new PageBrowserAdBidModel(), "req"));

        // Read at each call: off again, the requests run.
        host.settings("block_ad_post_page", false);
        host.framework.call(start, model);
        assertEquals(1, model.started);
        assertEquals("ad:req", host.framework.call(data, new PageBrowserAdBidModel(), "req"));
    }

    @Test
    public void withTheOptionOffOrNoSymbolsTheRequestsAreUntouched() throws Exception {
        assertFalse(host.install(HookKind.SYMBOL, adBidCache(), host.settings("block_ad_post_page", false))
                .containsKey("PbAdRequestBlockHook"));
        HookOutcome none = host.install(HookKind.SYMBOL, host.symbols(), host.settings("block_ad_post_page", true)).get("PbAdRequestBlockHook");
        assertEquals(InstallStatus.SKIPPED, none.status);
        assertEquals("symbols unavailable", none.message);
        assertTrue(host.framework.hookCount(CommonAdBidModel.class.getMethod("startRequest")) == 0);
    }
}
