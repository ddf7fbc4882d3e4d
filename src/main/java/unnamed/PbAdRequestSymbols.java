package unnamed;

/**
 * Symbols of the post page ad requests: the common ad bid request model, its start and notify
 * methods, the page browser request model and its data method, the post page request's encode
 * method ("Class#method") with its ad fields, and the page browser's addAd method ("Class#method"). Their switch
 * (block_ad_post_page) is reported by PostPageAdBlocker.
 */
public final class PbAdRequestSymbols extends AdSymbolGroup {
    public static final PbAdRequestSymbols INSTANCE = new PbAdRequestSymbols("PbAdRequest");
    public static final SymbolKey commonRequestModelClass = INSTANCE.hookCall("pbAdBidCommonRequestModelClass");
    public static final SymbolKey commonRequestStartMethods = INSTANCE.hookFlag("pbAdBidCommonRequestStartMethods", true);
    public static final SymbolKey commonRequestNotifyMethod = INSTANCE.hookCall("pbAdBidCommonRequestNotifyMethod");
    public static final SymbolKey pageBrowserRequestModelClass = INSTANCE.hookCall("pbAdBidPageBrowserRequestModelClass");
    public static final SymbolKey pageBrowserRequestDataMethod = INSTANCE.hookCall("pbAdBidPageBrowserRequestDataMethod");
    public static final SymbolKey encodeMethod = INSTANCE.hookCall("pbAdRequestEncodeMethod");
    public static final SymbolKey encodeAdFields = INSTANCE.hookFlag("pbAdRequestEncodeAdFields", true);
    public static final SymbolKey addAdMethod = INSTANCE.hookCall("pbAdRequestPageBrowserAddAdMethod");

    public PbAdRequestSymbols(String name) {
        super(name);
    }
}
