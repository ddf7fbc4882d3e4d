/*
 * Tests the mini-program preload block, installed after attach from two cached specs, each written
 * as class name, '#', method name. With the option on, both producers return without running their
 * bodies; once the option is turned off, the next call runs. The second test checks that a lone
 * dispatch spec, or a pair whose schedule spec points at dispatch, installs nothing. It also
 * checks that the switch resolves to a non-empty result from an empty cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mini-program preload is neither dispatched nor scheduled while the option is on (the
 * producer class is obfuscated in the host: the cache names it, here a class of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdSwanPreloadTest {
    /**
     * Both producers bump one shared static counter, so a single count shows whether either body
     * ran.
     */
    public static final class Preloader {
        public static int runs;

        public static void dispatch(Context context, Bundle extras) {
            runs++;
        }

        public static void schedule(Context context, String scene, Bundle extras) {
            runs++;
        }
    }

    private final AdHost host = new AdHost();

    @Test
    public void thePreloadProducersDoNothingWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = host.symbols(SwanPreloadFeature.dispatchKey, Preloader.class.getName() + "#dispatch",
                SwanPreloadFeature.scheduleKey, Preloader.class.getName() + "#schedule");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings("disable_swan_preload", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("SwanPreloadHook").status);
        // Two hooks, one for each producer.
        assertEquals(2, outcomes.get("SwanPreloadHook").count);

        Context context = RuntimeEnvironment.getApplication();
        Method dispatch = Preloader.class.getMethod("dispatch", Context.class, Bundle.class);
        Method schedule = Preloader.class.getMethod("schedule", Context.class, String.class, Bundle.class);
        // Reset the static counter, since it keeps its value across tests.
        Preloader.runs = 0;
        host.framework.call(dispatch, null, context, new Bundle());
        host.framework.call(schedule, null, context, "launch", new Bundle());
        assertEquals(0, Preloader.runs);
        host.settings("disable_swan_preload", false);
        host.framework.call(dispatch, null, context, new Bundle());
        // With the option off, dispatch runs its body exactly once.
        assertEquals(1, Preloader.runs);
    }

    @Test
    public void aMissingOrMismatchedProducerHooksNothing() throws Exception {
        Method dispatch = Preloader.class.getMethod("dispatch", Context.class, Bundle.class);
        // Only the dispatch spec is given; without the schedule spec the feature hooks neither
        // producer.
        host.install(HookKind.POST_ATTACH, host.symbols(SwanPreloadFeature.dispatchKey, Preloader.class.getName() + "#dispatch"),
                host.settings("disable_swan_preload", true));
        assertEquals(0, host.framework.hookCount(dispatch));
        // The schedule spec names the dispatch method, whose parameters do not fit: the pair is rejected.
        host.install(HookKind.POST_ATTACH, host.symbols(SwanPreloadFeature.dispatchKey, Preloader.class.getName() + "#dispatch",
                SwanPreloadFeature.scheduleKey, Preloader.class.getName() + "#dispatch"), host.settings("disable_swan_preload", true));
        assertEquals(0, host.framework.hookCount(dispatch));
        assertFalse(SwanPreloadFeature.disableSwitch.resolve(host.symbols()).isEmpty());
    }
}
