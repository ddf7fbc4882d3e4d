package unnamed;

/**
 * Symbols of the "mine" tab web view: its class, URL load method, URL getter and inner WebView getter.
 */
public final class MineTabWebSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("MineTabWeb");
    public static final SymbolKey classKey = group.hookCall("mineTabWebViewClass");
    public static final SymbolKey loadUrlMethodKey = group.hookCall("mineTabWebLoadUrlMethod");
    public static final SymbolKey getUrlMethodKey = group.hookCall("mineTabWebGetUrlMethod");
    public static final SymbolKey innerWebViewMethodKey = group.hookCall("mineTabWebInnerWebViewMethod");

    static {
        group.require("block_ad_mine_tab_web", classKey, loadUrlMethodKey, getUrlMethodKey, innerWebViewMethodKey);
    }
}
