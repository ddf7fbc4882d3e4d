package unnamed;

/**
 * Symbols of the forum page bottom sheet: its view class and its init-scroll method.
 */
public final class ForumShiftKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("ForumBottomSheet");
    public static final SymbolKey viewClassKey = group.hookCall("forumBottomSheetViewClass");
    public static final SymbolKey initScrollKey = group.hookCall("forumBottomSheetInitScrollMethod");

    static {
        group.require("disable_forum_native_top_shift", viewClassKey, initScrollKey);
    }
}
