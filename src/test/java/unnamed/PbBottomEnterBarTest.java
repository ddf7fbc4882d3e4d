/*
 * Checks the two parts of PbBottomEnterBarHook. HotTopicGuide hides the guide's total view after a
 * refresh, and Stable hides the bar after refreshView and the tip after it is constructed. The
 * cache gives each class name and, for the bar and the tip, a constructor count that must match
 * the host class. A mismatched count skips Stable, and with no guide keys HotTopicGuide is not
 * planned at all.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.baidu.tieba.pb.pb.main.underlayer.EnterFrsAnimationTipView;
import com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView;
import com.baidu.tieba.pb.pb.main.underlayer.PbHotTopicGuide;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the post page the bottom enter-forum bar, its animation tip and the hot-topic guide
 * are hidden after the host refreshes or builds them, while the cache names them.
 */
@RunWith(RobolectricTestRunner.class)
public class PbBottomEnterBarTest {
    private final PbHost host = new PbHost();

    @Test
    public void barTipAndGuideAreHiddenAfterTheHostShowsThem() throws Exception {
        // Every key for both parts; the second test shows that a bar constructor count of 2 no
        // longer matches.
        ConfigStore2 symbols = host.symbols(PbBottomEnterSymbols.guideClassKey, PbHotTopicGuide.class.getName(),
                PbBottomEnterSymbols.totalViewMethodKey, "getTotalView",
                PbBottomEnterSymbols.guideRefreshMethodsKey, Collections.singletonList("refresh"),
                PbBottomEnterSymbols.barViewClassKey, PbBottomEnterBarView.class.getName(),
                PbBottomEnterSymbols.barConstructorCountKey, 1,
                PbBottomEnterSymbols.barRefreshMethodsKey, Arrays.asList("refreshView"),
                PbBottomEnterSymbols.tipViewClassKey, EnterFrsAnimationTipView.class.getName(),
                PbBottomEnterSymbols.tipConstructorCountKey, 1);
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PbBottomEnterBarHook.HotTopicGuide").status);
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PbBottomEnterBarHook.Stable").status);
        assertEquals(2, outcomes.get("PbBottomEnterBarHook.Stable").count);

        PbHotTopicGuide guide = new PbHotTopicGuide(host.app);
        // Called through the framework so the hook runs after the host's refresh body, which is
        // when the total view is hidden.
        host.framework.call(PbHotTopicGuide.class.getMethod("refresh"), guide);
        assertEquals(View.GONE, guide.totalView.getVisibility());

        PbBottomEnterBarView bar = new PbBottomEnterBarView(host.app);
        host.framework.call(PbBottomEnterBarView.class.getMethod("refreshView"), bar);
        assertEquals(View.GONE, bar.getVisibility());

        EnterFrsAnimationTipView tip = new EnterFrsAnimationTipView(host.app);
        // The constructor is invoked through the framework on an existing instance, so the
        // after-construction hook acts on tip.
        host.framework.call(EnterFrsAnimationTipView.class.getConstructor(android.content.Context.class), tip, host.app);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void aBarThatNoLongerMatchesIsLeftAloneAndWithoutTheGuideItIsNotPlanned() throws Exception {
        // Only the bar keys, with a constructor count that does not match the host class.
        ConfigStore2 symbols = host.symbols(PbBottomEnterSymbols.barViewClassKey, PbBottomEnterBarView.class.getName(),
                PbBottomEnterSymbols.barConstructorCountKey, 2,
                PbBottomEnterSymbols.barRefreshMethodsKey, Arrays.asList("refreshView"));
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings());
        // Without guide keys the guide part is absent from the outcomes, not merely skipped.
        assertFalse(outcomes.containsKey("PbBottomEnterBarHook.HotTopicGuide"));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("PbBottomEnterBarHook.Stable").status);
        assertEquals("bottom enter bar symbols unavailable", outcomes.get("PbBottomEnterBarHook.Stable").message);

        PbBottomEnterBarView bar = new PbBottomEnterBarView(host.app);
        host.framework.call(PbBottomEnterBarView.class.getMethod("refreshView"), bar);
        // Left unhooked, the bar keeps the visibility the host gives it.
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
