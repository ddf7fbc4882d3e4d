package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.pb.pb.main.PbTopEnterBarController;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The post page's top enter-forum bar is removed after the controller builds it, when the
 * option is on and the cached structure still matches the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PbTopEnterBarTest {
    private final PbHost host = new PbHost();

    private ConfigStore2 cache(String initialize) throws Exception {
        return host.symbols(PbTopEnterBarHook.controllerClassKey, PbTopEnterBarController.class.getName(),
                PbTopEnterBarHook.initializeMethodKey, initialize,
                PbTopEnterBarHook.containerFieldKey, "container",
                PbTopEnterBarHook.navigationBarFieldKey, "enterBar");
    }

    private PbTopEnterBarController hostBuildsTheBar() throws Exception {
        PbTopEnterBarController controller = new PbTopEnterBarController(host.app);
        Method initialize = PbTopEnterBarController.class.getMethod("initialize");
        host.framework.call(initialize, controller);
        return controller;
    }

    @Test
    public void theBarIsRemovedFromTheContainerWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = cache("initialize");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("hide_pb_top_enter_bar", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PbTopEnterBarBlockHook").status);

        PbTopEnterBarController controller = hostBuildsTheBar();
        assertNull(controller.enterBar.getParent());

        // The switch is read at each call: off again, the host's bar stays.
        host.settings("hide_pb_top_enter_bar", false);
        assertNotNull(hostBuildsTheBar().enterBar.getParent());
    }

    @Test
    public void withTheOptionOffOrTheSymbolsMissingNothingIsPlanned() throws Exception {
        Map<String, HookOutcome> off = host.install(HookKind.SYMBOL, cache("initialize"), host.settings("hide_pb_top_enter_bar", false));
        assertFalse(off.containsKey("PbTopEnterBarBlockHook"));

        Map<String, HookOutcome> noCache = host.install(HookKind.SYMBOL, host.symbols(), host.settings("hide_pb_top_enter_bar", true));
        assertFalse(noCache.containsKey("PbTopEnterBarBlockHook"));
        assertNotNull(hostBuildsTheBar().enterBar.getParent());
    }

    @Test
    public void aCachedStructureTheHostNoLongerHasAsksForANewScan() throws Exception {
        ConfigStore2 symbols = cache("initializeViews");
        assertTrue(BlurFactory.loadSymbols(host.app, host.loader).pendingScan);
        assertFalse(host.install(HookKind.SYMBOL, symbols, host.settings("hide_pb_top_enter_bar", true)).containsKey("PbTopEnterBarBlockHook"));
        assertNotNull(hostBuildsTheBar().enterBar.getParent());
        // A cache without the bar's keys (the scan found no bar) is kept as it is.
        host.symbols();
        assertFalse(BlurFactory.loadSymbols(host.app, host.loader).pendingScan);
    }
}
