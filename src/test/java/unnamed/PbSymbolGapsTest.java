package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PB's SYMBOL hooks that no job test runs: gesture font scale (the code holds no hooker for it) and
 * comment auto-load without its cached page symbols; with their options on they are planned and end
 * SKIPPED with the missing part named, not a crash; the ones gated by a per-hook status with no
 * symbols are not planned.
 */
@RunWith(RobolectricTestRunner.class)
public class PbSymbolGapsTest {

    @Test
    public void eachPlannedHookWithoutSymbolsIsSkippedWithItsReason() throws Exception {
        PbHost host = new PbHost();
        SettingsSnapshot on = host.settings("comment_avatar_direct_profile", true, "enable_enter_forum_web_filter", true,
                "disable_pb_gesture_font_scale", true, "enable_auto_load_more", true, "enable_pb_like_auto_reply", true,
                "enable_private_read_receipt_invisible", true, "enable_detailed_logging", true,
                "enable_comment_level_filter", true, "comment_filter_shortcut", true);
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(), on);

        String[][] expected = {
                {"PbDisableGestureFontScaleHook", "no hooker in the code"},
                {"PbCommentAutoLoadHook", "comment page symbols unavailable"},
        };
        for (String[] row : expected) {
            HookOutcome outcome = outcomes.get(row[0]);
            assertEquals(row[0], InstallStatus.SKIPPED, outcome.status);
            assertEquals(row[0], row[1], outcome.message);
        }
        // Their per-hook status needs cached symbols, so these are not even planned.
        assertFalse(outcomes.containsKey("CommentLevelFilter"));
        assertFalse(outcomes.containsKey("CommentShortcut"));
        assertFalse(outcomes.containsKey("PbBottomEnterBarHook.Stable"));
    }

    @Test
    public void withTheOptionsOffNoneIsPlanned() throws Exception {
        PbHost host = new PbHost();
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(), host.settings());
        for (String name : new String[]{"CommentAvatarDirectProfileHook", "EnterForumWebHook", "PbDisableGestureFontScaleHook",
                "PbCommentAutoLoadHook", "PbLikeAutoReplyHook", "PrivateReadReceiptBlockHook", "ReplyServerResponseLogHook",
                "AgreeServerResponseLogHook", "PbTopEnterBarBlockHook", "PlainUrlDirectBrowserHook"}) {
            assertFalse(name, outcomes.containsKey(name));
        }
    }
}
