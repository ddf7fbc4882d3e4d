package unnamed;

/**
 * Symbols of the home bottom easter-egg ad: its parser class and the parser method (void m(JSONObject)).
 */
public final class EasterEggAdKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("HomeBottomEasterEggAd");
    public static final SymbolKey parserClassKey = group.hookCall("homeBottomEasterEggAdParserClass");
    public static final SymbolKey parserMethodKey = group.hookCall("homeBottomEasterEggAdParserMethod");

    static {
        group.require("block_ad_home_bottom_easter_egg", parserClassKey, parserMethodKey);
    }
}
