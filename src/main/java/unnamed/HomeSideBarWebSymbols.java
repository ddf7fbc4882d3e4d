package unnamed;

/**
 * Symbols of the home side bar web page: the side bar and TbWebView classes, their getters and
 * the side bar's load methods.
 */
public final class HomeSideBarWebSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("HomeSideBarWeb");
    public static final SymbolKey sideBarWebViewClassKey = group.hookCall("homeSideBarWebViewClass");
    public static final SymbolKey tbWebViewClassKey = group.hookCall("homeSideBarTbWebViewClass");
    public static final SymbolKey getWebViewMethodKey = group.hookCall("homeSideBarGetWebViewMethod");
    public static final SymbolKey getUrlMethodKey = group.hookCall("homeSideBarGetUrlMethod");
    public static final SymbolKey innerWebViewMethodKey = group.hookCall("homeSideBarInnerWebViewMethod");
    public static final SymbolKey loadMethodsKey = group.hookFlag("homeSideBarLoadMethods", true);

    static {
        group.require("block_ad_home_side_bar_web", sideBarWebViewClassKey, tbWebViewClassKey, getWebViewMethodKey, getUrlMethodKey,
                innerWebViewMethodKey, loadMethodsKey);
    }
}
