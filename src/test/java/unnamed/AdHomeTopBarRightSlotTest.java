/*
 * Installs the right-slot hook in the symbol phase, with the slot class and its "updateState"
 * state method taken from the cache, then calls that method. While the option is on, the search
 * icon ends visible and the game icon, its tip and its dot end gone. With the option off, the
 * slot's own updateState leaves the search icon gone and the game icon shown. Off at plan time,
 * the feature is not planned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.baidu.tieba.homepage.personalize.view.HomeTabBarRightSlot;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After each state change of the home top bar's right slot, the search icon is shown and the
 * game icon, its tip and its dot are hidden, while the option is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHomeTopBarRightSlotTest {
    private final AdHost host = new AdHost();

    @Test
    public void theSlotKeepsTheSearchIconAndHidesTheGameEntry() throws Exception {
        ConfigStore2 symbols = host.symbols(HomeTopBarRightSlotSymbols.homeRightSlotClassKey, HomeTabBarRightSlot.class.getName(),
                HomeTopBarRightSlotSymbols.homeRightSlotStateMethodsKey, Arrays.asList("updateState"));
        host.install(HookKind.SYMBOL, symbols, host.settings("block_ad_home_top_bar", true));
        HomeTabBarRightSlot slot = new HomeTabBarRightSlot(RuntimeEnvironment.getApplication());
        Method updateState = HomeTabBarRightSlot.class.getMethod("updateState");
        // The hook runs its visibility pass after the slot's own state change, so the views are
        // checked right after the call.
        host.framework.call(updateState, slot);
        assertEquals(View.VISIBLE, slot.searchIconView.getVisibility());
        assertEquals(View.GONE, slot.gameIconView.getVisibility());
        assertEquals(View.GONE, slot.topBarTip.getVisibility());
        assertEquals(View.GONE, slot.redDotView.getVisibility());

        host.settings("block_ad_home_top_bar", false);
        host.framework.call(updateState, slot);
        // The same call now shows the slot's own state, so the setting is read at each call rather
        // than only at install.
        assertEquals(View.GONE, slot.searchIconView.getVisibility());
        assertEquals(View.VISIBLE, slot.gameIconView.getVisibility());
    }

    @Test
    public void withTheOptionOffNothingIsPlanned() throws Exception {
        ConfigStore2 symbols = host.symbols(HomeTopBarRightSlotSymbols.homeRightSlotClassKey, HomeTabBarRightSlot.class.getName(),
                HomeTopBarRightSlotSymbols.homeRightSlotStateMethodsKey, Arrays.asList("updateState"));
        // The option off when the plan is built keeps the feature out of the outcomes altogether.
        assertFalse(host.install(HookKind.SYMBOL, symbols, host.settings("block_ad_home_top_bar", false)).containsKey("HomeTopBarRightSlotHook"));
    }
}
