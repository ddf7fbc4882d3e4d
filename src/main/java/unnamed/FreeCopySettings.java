/*
 * Declares the boolean switches of the free-copy feature. Each switch has a key, a default value,
 * the SWITCH mode, a repeated key string and a title/description presentation. allSettings
 * collects all five in declaration order. The master switch, post body, comment injection and
 * comment dialog switches default to on, and the long-press replacement defaults to off.
 */
package unnamed;

import java.util.List;

/**
 * Switch settings of the free-copy feature.
 */
public abstract class FreeCopySettings {
    public static final BooleanSetting freeCopyEnabled;
    public static final BooleanSetting freeCopyPostBody;
    public static final BooleanSetting freeCopyPostLongPress;
    public static final BooleanSetting freeCopyCommentInjection;
    public static final BooleanSetting freeCopyCommentDialog;
    public static final List allSettings;

    static {
        SwitchPresentation presentation = new SwitchPresentation("自由复制", "自由选择贴文正文与评论内容");
        // Each call passes its key string twice, as the first and fourth arguments. Keep both
        // copies in step if a key is renamed.
        freeCopyEnabled = new BooleanSetting("enable_free_copy", true, ModuleMode.SWITCH, "enable_free_copy", presentation);
        freeCopyPostBody = new BooleanSetting("free_copy_post_body", true, ModuleMode.SWITCH, "free_copy_post_body", new SwitchPresentation("贴文正文自由复制", "点击宿主复制按钮，弹窗选择标题与正文"));
        freeCopyPostLongPress = new BooleanSetting("free_copy_post_long_press", false, ModuleMode.SWITCH, "free_copy_post_long_press", new SwitchPresentation("替换长按正文为自由复制", "长按贴文正文直接打开自由复制弹窗"));
        freeCopyCommentInjection = new BooleanSetting("free_copy_comment_injection", true, ModuleMode.SWITCH, "free_copy_comment_injection", new SwitchPresentation("评论自由复制（注入）", "在宿主评论内容弹窗中注入文本选择能力"));
        freeCopyCommentDialog = new BooleanSetting("free_copy_comment_dialog", true, ModuleMode.SWITCH, "free_copy_comment_dialog", new SwitchPresentation("评论自由复制（弹窗）", "点击宿主复制按钮，弹窗选择评论内容"));

        // The list order is fixed here, so any code that iterates allSettings sees the master
        // switch first and the comment dialog switch last.
        allSettings =
                CollectionUtils.listOf(new BooleanSetting[]{
                        freeCopyEnabled,
                        freeCopyPostBody,
                        freeCopyPostLongPress,
                        freeCopyCommentInjection,
                        freeCopyCommentDialog});
    }
}
