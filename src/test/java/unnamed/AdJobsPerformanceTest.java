/*
 * Covers three post-attach hooks. The cookie-sync hook makes the AB helper's cookieRepeatedOpt
 * answer true while the performance flags option is on. The ad SDK hook keeps the cached runtime
 * methods from running while the SDK option and ad blocking are both on. The post page hook makes
 * two fun-ad AB switches answer false. Each reads its options at every call and stays out of the
 * plan, or is skipped, when its option, its symbols or its class is missing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.tbadk.abtest.UbsABTestHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's cookie-sync AB switch answers true while the performance flags are forced; the
 * ad SDK channels the cache names don't start while their option is on (with no channel cached the
 * block is not planned; the SDK classes are not named in the code: here a class of the test).
 * The post page fun-ad AB switches answer false while post page ad blocking is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsPerformanceTest {
    public static final class AdSdk {
        /**
         * Static, so it outlives the test instance; the test sets it to zero before counting.
         */
        public static int started;

        public static void start() {
            started++;
        }
    }

    private final AdHost host = new AdHost();

    @Test
    public void theCookieSyncSwitchIsForcedWhileTheFlagsOptionIsOn() throws Exception {
        // The runtime list is empty, so no SDK method is cached and AdSdkInitBlockHook isn't
        // planned even with its option on.
        ConfigStore2 symbols = host.symbols(PerformanceConfig.performanceAbMethods, Arrays.asList("cookieRepeatedOpt"),
                PerformanceConfig.performanceRuntimeMethods, Arrays.asList());
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols,
                host.settings("force_host_performance_flags", true, "disable_ad_sdk_components", true));
        Method cookie = UbsABTestHelper.class.getMethod("cookieRepeatedOpt");
        assertEquals(1, host.framework.hookCount(cookie));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("CookieSyncDedupHook").status);
        assertFalse(outcomes.containsKey("AdSdkInitBlockHook"));

        // The host field is false, so a TRUE answer can only come from the hook.
        UbsABTestHelper.cookieRepeated = false;
        assertEquals(Boolean.TRUE, host.framework.call(cookie, null));
        // Read at each call: off again, the host answers itself.
        host.settings("force_host_performance_flags", false);
        // With the option off, the host's own false comes back.
        assertEquals(Boolean.FALSE, host.framework.call(cookie, null));
    }

    @Test
    public void theCachedAdSdkChannelsDoNotStartWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = host.symbols(PerformanceConfig.performanceRuntimeMethods, Arrays.asList(AdSdk.class.getName() + "#start"));
        HookOutcome outcome = host.install(HookKind.POST_ATTACH, symbols,
                host.settings("disable_ad_sdk_components", true, "block_ad", true)).get("AdSdkInitBlockHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        // One hook, for the single cached method "AdSdk#start".
        assertEquals(1, outcome.count);
        Method start = AdSdk.class.getMethod("start");
        AdSdk.started = 0;
        host.framework.call(start, null);
        assertEquals(0, AdSdk.started);
        // Read at each call: ad blocking off, the SDK starts.
        host.settings("disable_ad_sdk_components", true, "block_ad", false);
        // Ad blocking off lets start run, so the hook checks block_ad at each call as well as the
        // SDK option.
        host.framework.call(start, null);
        assertEquals(1, AdSdk.started);

        // A channel the host lacks makes the cache stale: nothing is planned.
        AdHost fresh = new AdHost();
        // AdSdk has no "stop", so the cached method doesn't resolve and the block is left out of
        // the plan.
        assertFalse(fresh.install(HookKind.POST_ATTACH, fresh.symbols(PerformanceConfig.performanceRuntimeMethods,
                Arrays.asList(AdSdk.class.getName() + "#stop")), fresh.settings("disable_ad_sdk_components", true, "block_ad", true))
                .containsKey("AdSdkInitBlockHook"));
    }

    @Test
    public void withTheFlagsOptionOffOrTheSwitchUnresolvedNothingIsHooked() throws Exception {
        Method cookie = UbsABTestHelper.class.getMethod("cookieRepeatedOpt");
        // The flags option is off, so the cookie-sync feature isn't planned even with its symbol
        // cached.
        Map<String, HookOutcome> off = host.install(HookKind.POST_ATTACH,
                host.symbols(PerformanceConfig.performanceAbMethods, Arrays.asList("cookieRepeatedOpt")),
                host.settings("force_host_performance_flags", false));
        assertFalse(off.containsKey("CookieSyncDedupHook"));
        // With the option on but no AB symbol cached, it isn't planned either; the hook count
        // below covers both cases.
        Map<String, HookOutcome> unresolved = host.install(HookKind.POST_ATTACH, host.symbols(),
                host.settings("force_host_performance_flags", true));
        assertFalse(unresolved.containsKey("CookieSyncDedupHook"));
        assertEquals(0, host.framework.hookCount(cookie));
    }

    @Test
    public void thePostPageFunAdSwitchesAnswerFalseWhileTheOptionIsOn() throws Exception {
        // This hook needs no cached symbols: an empty cache still installs its two hooks.
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, host.symbols(), host.settings("block_ad_post_page", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PostPageAdAbHook").status);
        assertEquals(2, outcomes.get("PostPageAdAbHook").count);

        Method comment = UbsABTestHelper.class.getMethod("isPbCommentFunAdABTest");
        Method banner = UbsABTestHelper.class.getMethod("isPbPageBannerFunAdSdkTest");
        // Both host fields answer true, so FALSE from the calls comes from the hook.
        UbsABTestHelper.pbCommentFunAd = true;
        UbsABTestHelper.pbPageBannerFunAdSdk = true;
        assertEquals(Boolean.FALSE, host.framework.call(comment, null));
        assertEquals(Boolean.FALSE, host.framework.call(banner, null));
        host.settings("block_ad_post_page", false);
        assertEquals(Boolean.TRUE, host.framework.call(comment, null));

        // Off when the plan is built: not planned at all.
        assertFalse(host.install(HookKind.POST_ATTACH, host.symbols(), host.settings("block_ad_post_page", false))
                .containsKey("PostPageAdAbHook"));
    }

    @Test
    public void withoutTheAbHelperThePostPageSwitchesAreSkippedWithTheClassName() {
        // The host's loader as the module gets it, but lacking UbsABTestHelper.
        ClassLoader lacking = new ClassLoader(host.loader) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals(UbsABTestHelper.class.getName())) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };
        // The results list is static and fills with each run, so it is cleared first and only this
        // run's records are read.
        HookRunner.results.clear();
        HookRunner.runHooks(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba", new ConfigBuilder().build(),
                host.settings("block_ad_post_page", true)), lacking);
        HookOutcome outcome = null;
        for (Object item : HookRunner.getResults()) {
            if (((HookInstallRecord) item).hookName.equals("PostPageAdAbHook")) {
                outcome = ((HookInstallRecord) item).outcome;
            }
        }
        // The post page hook is skipped, and its message names the class that could not be loaded.
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("class not found: com.baidu.tbadk.abtest.UbsABTestHelper", outcome.message);
    }
}
