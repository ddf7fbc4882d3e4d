package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The toast of a first like is not parsed (no popup), other like responses are. The
 * post page's common ad bid is answered as failed (-2) instead of starting, the page browser ad
 * bid and addAd are skipped, and the post page request is encoded without its ad fields, while post
 * page ad blocking is on. The early post ad loaders do not load. The host classes are
 * obfuscated: the cache names them, here classes of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsPostPageTest {
    /**
     * Stores the body passed to parseToast, so a null field after a call means the hook stopped
     * the method body from running.
     */
    public static final class LikeResponse {
        public String parsed;

        public void parseToast(String body) {
            parsed = body;
        }
    }

    /**
     * Counts starts and keeps the last reported code. That lets a test tell a suppressed start
     * (started unchanged, result set) from one that ran; result stays 0 until notifyResult is
     * called.
     */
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

    /**
     * encode joins both fields with a comma, so "ad,t1" means the request was untouched and
     * "null,t1" means the ad field was cleared before encoding.
     */
    public static final class PageRequest {
        public Object adParams = "ad";
        public Object threadId = "t1";

        public String encode() {
            return adParams + "," + threadId;
        }
    }

    public static final class PageBrowser {
        public int ads;

        public void addAd(Object ad) {
            ads++;
        }
    }

    /**
     * Not final, so EarlyAdLoader inherits load. The hook on Loader#load must therefore decide per
     * instance whether to block.
     */
    public static class Loader {
        public int loads;

        public void load() {
            loads++;
        }
    }

    public static final class EarlyAdLoader extends Loader {
        /**
         * Returns one entry, so an empty result (size 0) can only come from the hook.
         */
        public SparseArray<Object> slots() {
            SparseArray<Object> slots = new SparseArray<>();
            slots.put(1, "ad");
            return slots;
        }
    }

    public static final class PageBrowserAdBidModel {
        /**
         * The "ad:" prefix makes a real result easy to tell from the null the hook returns.
         */
        public Object data(Object request) {
            return "ad:" + request;
        }
    }

    private final AdHost host = new AdHost();

    {
        // The flag is static and lives as long as the JVM, so it is reset for each test instance;
        // otherwise an earlier test's install would carry into the next one.
        FirstLikeHookState.installed.set(false);
    }

    @Test
    public void theFirstLikeToastIsSkippedAndOtherResponsesAreParsed() throws Exception {
        // The ToastSpec names LikeResponse.parseToast as the method the hook should wrap.
        ConfigStore2 symbols = host.symbols(FirstLikeKeys.toastTargetKey, new ToastSpec(LikeResponse.class.getName(), "parseToast"));
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FirstLikePopupBlockHook").status);

        Method parse = LikeResponse.class.getMethod("parseToast", String.class);
        LikeResponse response = new LikeResponse();
        // A successful first like (is_first_agree "1", no error): the hook skips parseToast and
        // parsed stays null.
        String first = "{\"error_code\":\"0\",\"data\":{\"agree\":{\"is_first_agree\":\"1\"}},\"toast\":{\"content\":[{\"text\":\"x\"}]}}";
        host.framework.call(parse, response, first);
        assertNull(response.parsed);
        // is_first_agree "0" is a repeat like, so the original body runs and stores the text.
        String again = "{\"error_code\":\"0\",\"data\":{\"agree\":{\"is_first_agree\":\"0\"}},\"toast\":{\"content\":[{\"text\":\"x\"}]}}";
        host.framework.call(parse, response, again);
        assertEquals(again, response.parsed);
        // Even with is_first_agree "1", an errno of "1" and a non-object toast entry let the body
        // run. Only a clean first-like response is skipped.
        String failed = "{\"error_code\":\"0\",\"error\":{\"errno\":\"1\"},\"data\":{\"agree\":{\"is_first_agree\":\"1\"}},\"toast\":{\"content\":[1]}}";
        host.framework.call(parse, response, failed);
        assertEquals(failed, response.parsed);
    }

    @Test
    public void withoutTheFirstLikeSymbolNothingIsHooked() throws Exception {
        // An empty cache gives no toast target: the hook is still planned but ends SKIPPED with no
        // handles.
        HookOutcome outcome = host.install(HookKind.POST_ATTACH, host.symbols(), host.settings()).get("FirstLikePopupBlockHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("no hook handles installed", outcome.message);
        assertEquals(0, host.framework.hookCount(LikeResponse.class.getMethod("parseToast", String.class)));
    }

    /**
     * Fills every PbAdRequestSymbols key. encode and addAd are given as Class#method strings, and
     * the start methods as a list, in the forms the hook reads them.
     */
    private ConfigStore2 adBidCache() throws Exception {
        return host.symbols(PbAdRequestSymbols.commonRequestModelClass, CommonAdBidModel.class.getName(),
                PbAdRequestSymbols.commonRequestStartMethods, Arrays.asList("startRequest"),
                PbAdRequestSymbols.commonRequestNotifyMethod, "notifyResult",
                PbAdRequestSymbols.pageBrowserRequestModelClass, PageBrowserAdBidModel.class.getName(),
                PbAdRequestSymbols.pageBrowserRequestDataMethod, "data",
                PbAdRequestSymbols.encodeMethod, PageRequest.class.getName() + "#encode",
                PbAdRequestSymbols.encodeAdFields, Arrays.asList("adParams"),
                PbAdRequestSymbols.addAdMethod, PageBrowser.class.getName() + "#addAd");
    }

    @Test
    public void thePostPageAdBidsFailWhileTheOptionIsOn() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, adBidCache(), host.settings("block_ad_post_page", true));
        HookOutcome outcome = outcomes.get("PbAdRequestBlockHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        // Four handles, matching the four methods whose calls change below.
        assertEquals(4, outcome.count);
        Method encode = PageRequest.class.getMethod("encode");
        // adParams is null when encode runs, giving "null,t1"; threadId is kept.
        assertEquals("null,t1", host.framework.call(encode, new PageRequest()));
        Method addAd = PageBrowser.class.getMethod("addAd", Object.class);
        PageBrowser browser = new PageBrowser();
        host.framework.call(addAd, browser, "ad");
        assertEquals(0, browser.ads);

        Method start = CommonAdBidModel.class.getMethod("startRequest");
        Method data = PageBrowserAdBidModel.class.getMethod("data", Object.class);
        CommonAdBidModel model = new CommonAdBidModel();
        // With the option on, startRequest does not run (started stays 0) and the model is told -2
        // instead.
        host.framework.call(start, model);
        assertEquals(0, model.started);
        assertEquals(-2, model.result);
        assertNull(host.framework.call(data, new PageBrowserAdBidModel(), "req"));

        // Read at each call: off again, the requests run.
        host.settings("block_ad_post_page", false);
        // The switch is read on each call, so start now runs; result keeps the earlier -2 because
        // nothing resets it.
        host.framework.call(start, model);
        assertEquals(1, model.started);
        assertEquals("ad,t1", host.framework.call(encode, new PageRequest()));
        assertEquals("ad:req", host.framework.call(data, new PageBrowserAdBidModel(), "req"));
    }

    @Test
    public void withTheOptionOffOrNoSymbolsTheRequestsAreUntouched() throws Exception {
        // With the option off the hook is left out of the plan entirely. With no symbols it is
        // planned but ends SKIPPED.
        assertFalse(host.install(HookKind.SYMBOL, adBidCache(), host.settings("block_ad_post_page", false))
                .containsKey("PbAdRequestBlockHook"));
        HookOutcome none = host.install(HookKind.SYMBOL, host.symbols(), host.settings("block_ad_post_page", true)).get("PbAdRequestBlockHook");
        assertEquals(InstallStatus.SKIPPED, none.status);
        assertEquals("symbols unavailable", none.message);
        assertTrue(host.framework.hookCount(CommonAdBidModel.class.getMethod("startRequest")) == 0);
    }

    @Test
    public void theEarlyAdLoadersDoNotLoadWhileTheOptionIsOn() throws Exception {
        // The method list mixes Loader#load, declared on the base class, with EarlyAdLoader#slots
        // on the subclass.
        ConfigStore2 symbols = host.symbols(PbEarlyAdSymbols.loaderClassKey, EarlyAdLoader.class.getName(),
                PbEarlyAdSymbols.loaderMethodsKey, Arrays.asList(Loader.class.getName() + "#load", EarlyAdLoader.class.getName() + "#slots"));
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("block_ad_post_page", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PbEarlyAdBlockHook").status);
        assertEquals(2, outcomes.get("PbEarlyAdBlockHook").count);

        Method load = Loader.class.getMethod("load");
        Method slots = EarlyAdLoader.class.getMethod("slots");
        EarlyAdLoader early = new EarlyAdLoader();
        Loader other = new Loader();
        // Both calls go through the same hooked Loader#load, but only the EarlyAdLoader instance
        // is blocked.
        host.framework.call(load, early);
        host.framework.call(load, other);
        assertEquals(0, early.loads);
        assertEquals(1, other.loads);
        // The blocked slots call returns an empty SparseArray instead of the one-entry result.
        assertEquals(0, ((SparseArray<?>) host.framework.call(slots, early)).size());
        // Read at each call: off again, the loader runs.
        host.settings("block_ad_post_page", false);
        host.framework.call(load, early);
        assertEquals(1, early.loads);

        // A loader class the host lacks: nothing is hooked.
        AdHost fresh = new AdHost();
        HookOutcome missing = fresh.install(HookKind.SYMBOL, fresh.symbols(PbEarlyAdSymbols.loaderClassKey, "absent.Loader",
                PbEarlyAdSymbols.loaderMethodsKey, Arrays.asList(Loader.class.getName() + "#load")), fresh.settings("block_ad_post_page", true))
                .get("PbEarlyAdBlockHook");
        assertEquals(InstallStatus.SKIPPED, missing.status);
        assertEquals("early ad symbols unavailable", missing.message);
        assertEquals(0, fresh.framework.hookCount(load));
    }
}
