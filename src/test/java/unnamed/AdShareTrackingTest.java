package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared links leave the app without the tracking parameters the share URL builder appends,
 * while the option is on (the builder is obfuscated in the host: the cache names it, here a class
 * of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdShareTrackingTest {
    public static final class ShareUrl {
        public static String build(String url, String from, String version, boolean cuid) {
            int hash = url.indexOf('#');
            String fragment = hash < 0 ? "" : url.substring(hash);
            String base = hash < 0 ? url : url.substring(0, hash);
            return base + (base.contains("?") ? "&" : "?") + "sfc=" + from + "&client_type=2&client_version=" + version + fragment;
        }
    }

    private final AdHost host = new AdHost();

    @Test
    public void theSharedUrlKeepsNoTrackingParameters() throws Exception {
        ConfigStore2 symbols = host.symbols(ImageViewerShareSymbols.builderClassKey, ShareUrl.class.getName(),
                ImageViewerShareSymbols.buildUrlMethodKey, "build");
        host.install(HookKind.SYMBOL, symbols, host.settings("clean_share_tracking_params", true));
        Method build = ShareUrl.class.getMethod("build", String.class, String.class, String.class, boolean.class);
        assertEquals("https://tieba.baidu.com/p/1", host.framework.call(build, null, "https://tieba.baidu.com/p/1", "share", "12", true));
        // The link's own tracking parameters go too; its other parameters and fragment stay.
        assertEquals("https://tieba.baidu.com/p/1?pid=5#top",
                host.framework.call(build, null, "https://tieba.baidu.com/p/1?st=1700000000&pid=5&unique=AB12#top", "share", "12", false));

        host.settings("clean_share_tracking_params", false);
        assertEquals("https://tieba.baidu.com/p/1?sfc=share&client_type=2&client_version=12",
                host.framework.call(build, null, "https://tieba.baidu.com/p/1", "share", "12", false));
    }

    @Test
    public void withTheOptionOffNothingIsPlanned() throws Exception {
        ConfigStore2 symbols = host.symbols(ImageViewerShareSymbols.builderClassKey, ShareUrl.class.getName(),
                ImageViewerShareSymbols.buildUrlMethodKey, "build");
        assertFalse(host.install(HookKind.SYMBOL, symbols, host.settings("clean_share_tracking_params", false))
                .containsKey("ShareTrackingParamCleanerHook"));
    }
}
