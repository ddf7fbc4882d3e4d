/*
 * Declares seven post-page switches, all defaulting to false, and gathers them with three reply
 * settings into one list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Post page switches, with the reply settings. */
public abstract class ThreadSettings {
    /**
     * Each setting passes its key string twice, as the first and last constructor argument.
     * enable_pb_like_auto_reply and hide_pb_top_enter_bar are also the literals TiebaPbHookModule
     * hands to isHookEnabled.
     */
    public static final BooleanSetting disablePbGestureFontScale = new BooleanSetting("disable_pb_gesture_font_scale", false, ModuleMode.SWITCH, "disable_pb_gesture_font_scale");
    public static final BooleanSetting enableAutoLoadMore = new BooleanSetting("enable_auto_load_more", false, ModuleMode.SWITCH, "enable_auto_load_more");
    public static final BooleanSetting commentAvatarDirectProfile = new BooleanSetting("comment_avatar_direct_profile", false, ModuleMode.SWITCH, "comment_avatar_direct_profile");
    public static final BooleanSetting hideInputMemeBar = new BooleanSetting("hide_input_meme_bar", false, ModuleMode.SWITCH, "hide_input_meme_bar");
    public static final BooleanSetting hidePbTopEnterBar = new BooleanSetting("hide_pb_top_enter_bar", false, ModuleMode.SWITCH, "hide_pb_top_enter_bar");
    public static final BooleanSetting enablePbLikeAutoReply = new BooleanSetting("enable_pb_like_auto_reply", false, ModuleMode.SWITCH, "enable_pb_like_auto_reply");
    public static final BooleanSetting verifyReplyAfterPost = new BooleanSetting("verify_reply_after_post", false, ModuleMode.SWITCH, "verify_reply_after_post");

    /**
     * Arrays.asList wraps the array in a fixed-size list: add and remove throw, while set writes
     * through to the array.
     */
    public static final List items = Arrays.asList(new PreferenceItem[]{disablePbGestureFontScale, enableAutoLoadMore, commentAvatarDirectProfile, hideInputMemeBar, hidePbTopEnterBar, enablePbLikeAutoReply, verifyReplyAfterPost, ReplySettings.autoReplyText, ReplySettings.maxProbeCount, ReplySettings.probeInterval});
}
