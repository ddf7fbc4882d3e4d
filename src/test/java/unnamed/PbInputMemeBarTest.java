package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.tbadk.editortools.meme.InputMemeBar;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With hide_input_meme_bar on, the host's call that enables the meme bar above the input box
 * is skipped; the cached method name decides whether the hook can be planned at all.
 */
@RunWith(RobolectricTestRunner.class)
public class PbInputMemeBarTest {
    private final PbHost host = new PbHost();

    /**
     * The call goes through host.framework because that is where the hooks are placed. The result
     * is the bar's own flag after the call.
     */
    private boolean hostEnablesTheBar() throws Exception {
        InputMemeBar bar = new InputMemeBar();
        Method enable = InputMemeBar.class.getMethod("enable", Context.class, InputMemeBar.InputShowType.class, boolean.class);
        host.framework.call(enable, bar, host.app, InputMemeBar.InputShowType.KEYBOARD, true);
        return bar.enabled;
    }

    @Test
    public void theEnableCallIsSkippedWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = host.symbols(InputMemeBarSymbols.enableMethodKey, InputMemeBar.class.getName() + "#enable");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("hide_input_meme_bar", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("InputMemeBarBlockHook").status);
        assertFalse(hostEnablesTheBar());

        // Only the preferences change here, with no reinstall, so the hook reads the option at
        // each call and lets the host's method run again.
        host.settings("hide_input_meme_bar", false);
        assertTrue(hostEnablesTheBar());
    }

    @Test
    public void offOrWithoutTheCachedMethodTheHookIsNotPlanned() throws Exception {
        ConfigStore2 symbols = host.symbols(InputMemeBarSymbols.enableMethodKey, InputMemeBar.class.getName() + "#enable");
        // The first install has the symbol but the option off, and the second has the option but
        // an empty cache. The hook is missing from both outcome maps, not reported SKIPPED.
        assertFalse(host.install(HookKind.SYMBOL, symbols, host.settings()).containsKey("InputMemeBarBlockHook"));
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(), host.settings("hide_input_meme_bar", true))
                .containsKey("InputMemeBarBlockHook"));
        assertTrue(hostEnablesTheBar());
    }
}
