/*
 * Tests the video components block, installed after attach. The cache carries method signatures, a
 * VideoDisableCache mapping each class#method key to a family of classes and the overrides found
 * in them, and the PCDN start method as class#method. When a family lists every override, its
 * boolean methods answer false and its void methods are skipped. A family missing an override, or
 * a missing PCDN symbol, skips the whole group. The PCDN test also checks that a repeated install
 * reports already installed and that the :remote process plans nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.pcdn.PcdnStarter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video components block — the cached video families answer false or are skipped, the
 * PCDN start is skipped — in the app's processes but :remote, while the option is on (the video
 * classes are obfuscated in the host: the cache names them, here classes of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdVideoComponentsTest {
    /**
     * Base class whose method FeedPlayer overrides, so a complete family must list both overrides.
     */
    public static class Player {
        public boolean isPreloadEnabled(int scene) {
            return true;
        }
    }

    public static final class FeedPlayer extends Player {
        @Override
        public boolean isPreloadEnabled(int scene) {
            return true;
        }
    }

    /**
     * Counts calls in a static field, so a skipped body shows as zero.
     */
    public static final class Prefetcher {
        public static int prefetched;

        public void prefetch(String url) {
            prefetched++;
        }
    }

    private final AdHost host = new AdHost();

    /**
     * A cache with an empty VideoDisableCache and only the PCDN symbol; passing null leaves that
     * symbol out.
     */
    private ConfigStore2 cache(String pcdn) throws Exception {
        return host.symbols(VideoDisableKeys.cacheKey, new VideoDisableCache(), VideoDisableKeys.pcdnKey, pcdn);
    }

    @Test
    public void theCachedVideoFamiliesAnswerFalseOrAreSkipped() throws Exception {
        String player = Player.class.getName();
        String feed = FeedPlayer.class.getName();
        String prefetcher = Prefetcher.class.getName();
        // LinkedHashMap keeps the families in insertion order. Each value lists the classes of the
        // hierarchy first, then every override of the keyed method.
        Map<String, VideoDisableFamily> families = new LinkedHashMap<>();
        families.put(player + "#isPreloadEnabled", new VideoDisableFamily(Arrays.asList(player, feed),
                Arrays.asList(feed + "#isPreloadEnabled", player + "#isPreloadEnabled")));
        families.put(prefetcher + "#prefetch", new VideoDisableFamily(Arrays.asList(prefetcher), Arrays.asList(prefetcher + "#prefetch")));
        // Signatures are written as class#method(parameter types):return type.
        ConfigStore2 symbols = host.symbols(VideoDisableKeys.familiesKey,
                Arrays.asList(player + "#isPreloadEnabled(int):boolean", prefetcher + "#prefetch(java.lang.String):void"),
                VideoDisableKeys.cacheKey, new VideoDisableCache(families), VideoDisableKeys.pcdnKey, PcdnStarter.class.getName() + "#start");
        HookOutcome outcome = host.install(HookKind.POST_ATTACH, symbols, host.settings("disable_video_preload", true)).get("VideoComponentsBlockHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        // Four hooks: both isPreloadEnabled overrides, prefetch and the PCDN start.
        assertEquals(4, outcome.count);

        Method feedPreload = FeedPlayer.class.getMethod("isPreloadEnabled", int.class);
        // FeedPlayer's own override also answers false, because the family lists it.
        assertEquals(Boolean.FALSE, host.framework.call(feedPreload, new FeedPlayer(), 1));
        assertEquals(Boolean.FALSE, host.framework.call(Player.class.getMethod("isPreloadEnabled", int.class), new Player(), 1));
        Prefetcher.prefetched = 0;
        host.framework.call(Prefetcher.class.getMethod("prefetch", String.class), new Prefetcher(), "v");
        assertEquals(0, Prefetcher.prefetched);
        host.settings("disable_video_preload", false);
        // With the option off, the override's own body answers true again.
        assertEquals(Boolean.TRUE, host.framework.call(feedPreload, new FeedPlayer(), 1));

        // Cached overrides that no longer cover the hierarchy (the subclass's override left out): nothing is hooked.
        AdHost fresh = new AdHost();
        // Replaces the player family with one listing only Player's override, and drops the
        // prefetch family, leaving a single incomplete family.
        families.put(player + "#isPreloadEnabled", new VideoDisableFamily(Arrays.asList(player, feed), Arrays.asList(player + "#isPreloadEnabled")));
        families.remove(prefetcher + "#prefetch");
        HookOutcome stale = fresh.install(HookKind.POST_ATTACH, fresh.symbols(VideoDisableKeys.familiesKey, Arrays.asList(player + "#isPreloadEnabled(int):boolean"),
                VideoDisableKeys.cacheKey, new VideoDisableCache(families), VideoDisableKeys.pcdnKey, PcdnStarter.class.getName() + "#start"),
                fresh.settings("disable_video_preload", true)).get("VideoComponentsBlockHook");
        assertEquals(InstallStatus.SKIPPED, stale.status);
        assertTrue(stale.message.startsWith("complete video group unavailable"));
        // The whole group is skipped, so FeedPlayer's method carries no hook.
        assertEquals(0, fresh.framework.hookCount(feedPreload));
    }

    @Test
    public void thePcdnStartIsSkippedWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = cache(PcdnStarter.class.getName() + "#start");
        // Passes the :media process name explicitly; the block is planned for this process.
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, "com.baidu.tieba:media", symbols, host.settings("disable_video_preload", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("VideoComponentsBlockHook").status);
        // The empty VideoDisableCache adds no family, so the only hook is the PCDN start.
        assertEquals(1, outcomes.get("VideoComponentsBlockHook").count);

        Method start = PcdnStarter.class.getMethod("start", boolean.class);
        // Reset the static counter before checking that start is skipped.
        PcdnStarter.starts = 0;
        host.framework.call(start, null, true);
        assertEquals(0, PcdnStarter.starts);
        host.settings("disable_video_preload", false);
        host.framework.call(start, null, true);
        assertEquals(1, PcdnStarter.starts);

        // The same targets again: left as they are.
        outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings("disable_video_preload", true));
        // The same targets in the same process report ALREADY_INSTALLED instead of adding hooks.
        assertEquals(InstallStatus.ALREADY_INSTALLED, outcomes.get("VideoComponentsBlockHook").status);
        // The :remote process gets no plan for this feature.
        assertFalse(host.install(HookKind.POST_ATTACH, "com.baidu.tieba:remote", symbols, host.settings("disable_video_preload", true))
                .containsKey("VideoComponentsBlockHook"));
    }

    @Test
    public void withoutThePcdnSymbolTheGroupIsUnavailable() throws Exception {
        // Without the PCDN symbol the group is incomplete and is skipped, even though there are no
        // families to hook.
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, cache(null), host.settings("disable_video_preload", true));
        HookOutcome outcome = outcomes.get("VideoComponentsBlockHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertTrue(outcome.message.startsWith("complete video group unavailable"));
    }
}
