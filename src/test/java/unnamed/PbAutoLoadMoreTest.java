/*
 * Checks that AutoLoadMoreHook makes the home feed's unseen-thread preload getter return 20 while
 * enable_auto_load_more is on and the host's own value once it is off. The hook is skipped when
 * the cached method name does not exist on the config class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.baidu.tieba.homepage.switchs.HomePreloadMoreConfigParser;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With enable_auto_load_more on, the home feed's preload config answers 20 unseen threads
 * (ChainHooker 2 on the cached config getter), so the next page loads long before the feed ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PbAutoLoadMoreTest {
    private final PbHost host = new PbHost();

    @Test
    public void theFeedPreloadsAtTwentyUnseenThreadsWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = host.symbols(AutoLoadMoreKeys.configClassKey, HomePreloadMoreConfigParser.Config.class.getName(),
                AutoLoadMoreKeys.configMethodKey, "getNotSeenThreadNum");
        // A symbol-driven hook, so it needs both the class name and the method name from the
        // cache.
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("enable_auto_load_more", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("AutoLoadMoreHook").status);

        Method getter = HomePreloadMoreConfigParser.Config.class.getMethod("getNotSeenThreadNum");
        // Called through the framework so the installed hook runs on the shared CONFIG instance.
        assertEquals(20, host.framework.call(getter, HomePreloadMoreConfigParser.CONFIG));
        // Off again: the host's own value.
        host.settings("enable_auto_load_more", false);
        // 3 is the value the host's getter returns without the hook.
        assertEquals(3, host.framework.call(getter, HomePreloadMoreConfigParser.CONFIG));
    }

    @Test
    public void aConfigGetterMissingFromTheHostIsSkipped() throws Exception {
        ConfigStore2 symbols = host.symbols(AutoLoadMoreKeys.configClassKey, HomePreloadMoreConfigParser.Config.class.getName(),
                AutoLoadMoreKeys.configMethodKey, "gone");
        // A method name the class lacks leaves the hook skipped with a message rather than failing
        // the install.
        HookOutcome outcome = host.install(HookKind.SYMBOL, symbols, host.settings("enable_auto_load_more", true)).get("AutoLoadMoreHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("config symbols unavailable", outcome.message);
    }
}
