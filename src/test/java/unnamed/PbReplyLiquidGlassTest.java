package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.pb.reply.ReplyBarActivity;
import com.baidu.tieba.pb.reply.ReplyBarItem;
import com.baidu.tieba.pb.reply.ReplyInputView;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J86: with the floating bottom bar on, the post reply page's bar gets the liquid glass under its
 * items once the page has laid the bar out.
 */
@RunWith(RobolectricTestRunner.class)
public class PbReplyLiquidGlassTest {
    private final PbHost host = new PbHost();

    private ReplyBarActivity hostOpensTheReplyPage() throws Exception {
        ReplyBarActivity activity = Robolectric.buildActivity(ReplyBarActivity.class).setup().get();
        Method initReplyBar = ReplyBarActivity.class.getMethod("initReplyBar");
        host.framework.call(initReplyBar, activity);
        return activity;
    }

    @Test
    public void theReplyBarGetsTheGlassWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = host.symbols(PostReplyBarKeys.activityMethodKey, ReplyBarActivity.class.getName() + "#initReplyBar",
                PostReplyBarKeys.itemClassKey, ReplyBarItem.class.getName(),
                PostReplyBarKeys.itemImageMethodKey, "getIcon",
                PostReplyBarKeys.inputContainerMethodKey, ReplyInputView.class.getName() + "#getInputContainer",
                PostReplyBarKeys.themeMethodKey, ReplyInputView.class.getName() + "#getSkinType");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols,
                host.settings("enable_floating_bottom_bar", true, "bottom_tab_liquid_glass_enabled", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PostReplyLiquidGlassHook").status);

        ReplyBarActivity page = hostOpensTheReplyPage();
        assertTrue(page.bodyFrame.getChildAt(0) instanceof LiquidGlassView);

        // Read at each page: with the option off the host's bar stays as it is.
        host.settings("enable_floating_bottom_bar", false, "bottom_tab_liquid_glass_enabled", true);
        assertFalse(hostOpensTheReplyPage().bodyFrame.getChildAt(0) instanceof LiquidGlassView);
    }

    @Test
    public void withoutTheReplyBarSymbolsTheHookReportsSkipped() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, host.symbols(),
                host.settings("enable_floating_bottom_bar", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("PostReplyLiquidGlassHook").status);
        assertEquals("reply bar symbols unavailable", outcomes.get("PostReplyLiquidGlassHook").message);
    }
}
