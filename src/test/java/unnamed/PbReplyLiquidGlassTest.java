package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.tieba.pb.reply.ReplyBarActivity;
import com.baidu.tieba.pb.reply.ReplyBarItem;
import com.baidu.tieba.pb.reply.ReplyInputView;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the floating bottom bar on, the post reply page's bar gets the liquid glass under its
 * items once the page has laid the bar out, and the page's layout passes come to an end.
 */
@RunWith(RobolectricTestRunner.class)
public class PbReplyLiquidGlassTest {
    private final PbHost host = new PbHost();
    private int globalLayouts;

    /**
     * When withOverlay is false, the overlay entry carries no class name, which is what the last
     * test relies on for SKIPPED.
     */
    private ConfigStore2 replyBarSymbols(boolean withOverlay) throws Exception {
        return host.symbols(PostReplyBarKeys.activityMethodKey, ReplyBarActivity.class.getName() + "#initReplyBar",
                PostReplyBarKeys.itemClassKey, ReplyBarItem.class.getName(),
                PostReplyBarKeys.itemImageMethodKey, "getIcon",
                PostReplyBarKeys.overlayClassKey, withOverlay ? "android.widget.ProgressBar" : "",
                PostReplyBarKeys.inputContainerMethodKey, ReplyInputView.class.getName() + "#getInputContainer",
                PostReplyBarKeys.themeMethodKey, ReplyInputView.class.getName() + "#getSkinType");
    }

    /** The host opens the page; its main looper then runs 40 tasks (frames and layout passes). */
    private ReplyBarActivity hostOpensTheReplyPage() throws Exception {
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // the window exists before initReplyBar is called.
        ReplyBarActivity activity = Robolectric.buildActivity(ReplyBarActivity.class).setup().get();
        Method initReplyBar = ReplyBarActivity.class.getMethod("initReplyBar");
        host.framework.call(initReplyBar, activity);
        // The counter is reset and the listener added only after initReplyBar, so only the passes
        // that follow the hook's work are counted.
        globalLayouts = 0;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> globalLayouts++);
        // A bounded run of 40 tasks keeps a self-repeating layout from running on, and
        // globalLayouts then shows it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return activity;
    }

    @Test
    public void theReplyBarGetsTheGlassWhileTheOptionIsOn() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, replyBarSymbols(true),
                host.settings("enable_floating_bottom_bar", true, "bottom_tab_liquid_glass_enabled", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PostReplyLiquidGlassHook").status);

        ReplyBarActivity page = hostOpensTheReplyPage();
        // The glass must be bodyFrame's first child, under the items, and match the frame's full,
        // non-zero height.
        View glass = page.bodyFrame.getChildAt(0);
        assertTrue(glass instanceof LiquidGlassView);
        // Fewer than 5 global layouts within 40 tasks means the layout has settled.
        assertTrue("the page settles", globalLayouts < 5);
        assertTrue(glass.isShown());
        assertEquals(page.bodyFrame.getHeight(), glass.getHeight());
        assertTrue(glass.getHeight() > 0);

        // Read at each page: with the option off the host's bar stays as it is.
        host.settings("enable_floating_bottom_bar", false, "bottom_tab_liquid_glass_enabled", true);
        // Only the settings changed, and the next page opened reads them and keeps the host's own
        // first child.
        assertFalse(hostOpensTheReplyPage().bodyFrame.getChildAt(0) instanceof LiquidGlassView);
    }

    @Test
    @Config(qualifiers = "w120dp")
    public void onAPageTooNarrowForTheGlassTheHostLayoutSettles() throws Exception {
        host.install(HookKind.POST_ATTACH, replyBarSymbols(true),
                host.settings("enable_floating_bottom_bar", true, "bottom_tab_liquid_glass_enabled", true));

        ReplyBarActivity page = hostOpensTheReplyPage();
        assertTrue("the page settles", globalLayouts < 5);
        assertFalse(page.bodyFrame.getChildAt(0).isShown());
    }

    @Test
    public void withoutTheOverlayClassTheHookReportsSkipped() throws Exception {
        // The floating bar is on but the overlay class is missing, so the hook is planned and
        // reported SKIPPED.
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, replyBarSymbols(false),
                host.settings("enable_floating_bottom_bar", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("PostReplyLiquidGlassHook").status);
        assertEquals("reply bar symbols unavailable", outcomes.get("PostReplyLiquidGlassHook").message);
    }
}
