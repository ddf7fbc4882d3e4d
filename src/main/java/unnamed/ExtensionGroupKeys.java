package unnamed;

/** Menu rows of the free-copy group: the master switch and its four parts (FreeCopySettings). */
public final class ExtensionGroupKeys {
    public static final BooleanSetting GROUP = FreeCopySettings.freeCopyEnabled;
    public static final BooleanSetting FIRST = FreeCopySettings.freeCopyPostBody;
    public static final BooleanSetting SECOND = FreeCopySettings.freeCopyPostLongPress;
    public static final BooleanSetting THIRD = FreeCopySettings.freeCopyCommentInjection;
    public static final BooleanSetting FOURTH = FreeCopySettings.freeCopyCommentDialog;

    private ExtensionGroupKeys() {
    }
}
