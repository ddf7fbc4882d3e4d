package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.pcdn.PcdnStarter;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J93: the video components block — with the first commit naming no video family, the PCDN start
 * is what it blocks — in the app's processes but :remote, while the option is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdVideoComponentsTest {
    private final AdHost host = new AdHost();

    private ConfigStore2 cache(String pcdn) throws Exception {
        return host.symbols(VideoDisableKeys.cacheKey, new VideoDisableCache(), VideoDisableKeys.pcdnKey, pcdn);
    }

    @Test
    public void thePcdnStartIsSkippedWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = cache(PcdnStarter.class.getName() + "#start");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, "com.baidu.tieba:media", symbols, host.settings("disable_video_preload", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("VideoComponentsBlockHook").status);
        assertEquals(1, outcomes.get("VideoComponentsBlockHook").count);

        Method start = PcdnStarter.class.getMethod("start", boolean.class);
        PcdnStarter.starts = 0;
        host.framework.call(start, null, true);
        assertEquals(0, PcdnStarter.starts);
        host.settings("disable_video_preload", false);
        host.framework.call(start, null, true);
        assertEquals(1, PcdnStarter.starts);

        // The same targets again: left as they are.
        outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings("disable_video_preload", true));
        assertEquals(InstallStatus.ALREADY_INSTALLED, outcomes.get("VideoComponentsBlockHook").status);
        assertFalse(host.install(HookKind.POST_ATTACH, "com.baidu.tieba:remote", symbols, host.settings("disable_video_preload", true))
                .containsKey("VideoComponentsBlockHook"));
    }

    @Test
    public void withoutThePcdnSymbolTheGroupIsUnavailable() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, cache(null), host.settings("disable_video_preload", true));
        HookOutcome outcome = outcomes.get("VideoComponentsBlockHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertTrue(outcome.message.startsWith("complete video group unavailable"));
    }
}
