/*
 * Tests the strategy ad feature in two install phases. The symbol phase hooks the splash helper,
 * the CloseAdData methods named by the list and scan keys, and the zga methods. The post-attach
 * phase hooks a static owner's findType so that blocked keys resolve to 0. Each hooked method
 * checks the option at call time. A separate test calls scanConstantReturnMethod directly, which
 * gives null for a mismatched return type, a method name the class lacks, or a blank class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The strategy ads — the splash helper answers that ads are forbidden, CloseAdData answers 1,
 * the zga methods are skipped — while strategy ad blocking is on. Blocked strategy keys
 * resolve to type 0. (Obfuscated host classes: the cache names them, here classes of the test.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdStrategyAdTest {
    /**
     * Returns false for any non-null scene, so a TRUE result can only come from the hook.
     */
    public static final class SplashHelper {
        public static boolean forbidAd(String scene) {
            return scene == null;
        }
    }

    /**
     * Both methods return 0, so a 1 from either shows the hook answered.
     */
    public static final class CloseAdData {
        public int g1() {
            return 0;
        }

        public int j1() {
            return 0;
        }
    }

    /**
     * Records its argument in a static field; loaded staying null shows the body was skipped.
     */
    public static final class Zga {
        public static Object loaded;

        public static void load(Object ad) {
            loaded = ad;
        }
    }

    /**
     * Always returns 7, so a 0 can only come from the hook, and a 7 shows the call passed through.
     */
    public static final class StrategyTypes {
        public int findType(String key, int fallback) {
            return 7;
        }
    }

    private final AdHost host = new AdHost();

    private ConfigStore2 cache() throws Exception {
        // The list key holds " g1, " with blanks and a trailing comma, yet g1 is hooked in the
        // test, so such padding in the list is tolerated. j1 is named through the scan key
        // instead.
        return host.symbols(StrategyAdResolver.splashHelperClassKey, SplashHelper.class.getName(),
                StrategyAdResolver.splashHelperMethodKey, "forbidAd",
                StrategyAdResolver.closeAdSearchKey, CloseAdData.class.getName(),
                StrategyAdResolver.closeAdListKey, " g1, ",
                StrategyAdResolver.closeAdScanKey, "j1",
                StrategyAdResolver.zgaClassKey, Zga.class.getName(),
                StrategyAdResolver.zgaMethodsKey, Arrays.asList("load"));
    }

    @Test
    public void strategyAdsAreAnsweredWhileTheOptionIsOn() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_strategy", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("StrategyAdHook.symbols").status);
        // Four hooks, matching the four methods checked below: forbidAd, g1, j1 and load.
        assertEquals(4, outcomes.get("StrategyAdHook.symbols").count);

        Method forbid = SplashHelper.class.getMethod("forbidAd", String.class);
        // The hook answers TRUE for the scene "launch", where the method's own body would answer
        // false.
        assertEquals(Boolean.TRUE, host.framework.call(forbid, null, "launch"));
        assertEquals(1, host.framework.call(CloseAdData.class.getMethod("g1"), new CloseAdData()));
        assertEquals(1, host.framework.call(CloseAdData.class.getMethod("j1"), new CloseAdData()));
        // Reset the static field first, since it keeps its value across calls and tests.
        Zga.loaded = null;
        host.framework.call(Zga.class.getMethod("load", Object.class), null, "ad");
        assertNull(Zga.loaded);

        // Read at each call: off again, the host answers itself.
        host.settings("block_ad_strategy", false);
        // With the option off again, forbidAd's own body runs and answers false for the same
        // scene.
        assertEquals(Boolean.FALSE, host.framework.call(forbid, null, "launch"));
        assertEquals(0, host.framework.call(CloseAdData.class.getMethod("g1"), new CloseAdData()));
    }

    @Test
    public void withTheOptionOffOrNoSymbolsNothingIsPlanned() throws Exception {
        // Neither the option off nor an empty cache with the option on plans the symbol outcome.
        assertFalse(host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_strategy", false)).containsKey("StrategyAdHook.symbols"));
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(), host.settings("block_ad_strategy", true)).containsKey("StrategyAdHook.symbols"));
    }

    @Test
    public void aConstantMethodNeedsTheReturnTypeOfItsValue() {
        ClassLoader loader = getClass().getClassLoader();
        // forbidAd returns boolean, so the Boolean.TRUE constant fits and comes back in the
        // result's value.
        assertEquals(Boolean.TRUE, StrategyAdResolver.scanConstantReturnMethod(loader, SplashHelper.class.getName(), "forbidAd", Boolean.TRUE, "splash").value);
        // g1 returns int: it cannot answer TRUE; a name the class lacks and a blank class give nothing.
        assertNull(StrategyAdResolver.scanConstantReturnMethod(loader, CloseAdData.class.getName(), "g1", Boolean.TRUE, "splash"));
        assertNull(StrategyAdResolver.scanConstantReturnMethod(loader, CloseAdData.class.getName(), "k1", 1, "CloseAdData"));
        // A blank class name also gives null.
        assertNull(StrategyAdResolver.scanConstantReturnMethod(loader, " ", "g1", 1, "CloseAdData"));
    }

    @Test
    public void blockedStrategyKeysResolveToTypeZero() throws Exception {
        // The post-attach phase reads a static owner class and a list of blocked keys, separate
        // from the symbol phase's keys.
        ConfigStore2 symbols = host.symbols(StrategyAdResolver.staticOwnerClassKey, StrategyTypes.class.getName(),
                StrategyAdResolver.blockedKeysKey, Arrays.asList("splash_ad"));
        HookOutcome outcome = host.install(HookKind.POST_ATTACH, symbols, host.settings("block_ad_strategy", true)).get("StrategyAdHook.static");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        // One hook, on findType.
        assertEquals(1, outcome.count);
        Method findType = StrategyTypes.class.getMethod("findType", String.class, int.class);
        // A blocked key resolves to 0, overriding the fallback of 3. Any other key gets the body's
        // 7.
        assertEquals(0, host.framework.call(findType, new StrategyTypes(), "splash_ad", 3));
        assertEquals(7, host.framework.call(findType, new StrategyTypes(), "feed", 3));

        // An owner without findType: nothing is hooked.
        AdHost fresh = new AdHost();
        HookOutcome none = fresh.install(HookKind.POST_ATTACH, fresh.symbols(StrategyAdResolver.staticOwnerClassKey, CloseAdData.class.getName(),
                StrategyAdResolver.blockedKeysKey, Arrays.asList("splash_ad")), fresh.settings("block_ad_strategy", true)).get("StrategyAdHook.static");
        // CloseAdData has no findType, so no handle is made and the outcome is a skip with this
        // message.
        assertEquals(InstallStatus.SKIPPED, none.status);
        assertEquals("no hook handles installed", none.message);
    }
}
