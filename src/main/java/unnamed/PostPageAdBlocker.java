package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Installs no hooks itself. It reports filter status and whether the symbols for either ad request
 * path were found.
 */
public final class PostPageAdBlocker extends HookRegistry2 {
    public static final PostPageAdBlocker INSTANCE = new PostPageAdBlocker("PostPageAd");

    public PostPageAdBlocker(String str) {
        super(str);
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
    }

    @Override
    public final List resolveList(ConfigStore2 configStore2) {
        configStore2.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore2) {
        // Builds a single "block_ad_post_page" entry combining the four filter entries with a
        // request-path readiness entry.
        Map map = new LinkedHashMap();
        HookEntry postAdDataEntry = PostAdDataFilter.postAdData.buildFilterState(configStore2);
        HookEntry primaryEntry = PrimaryPostAdFilter.INSTANCE.buildFilterEntry(configStore2);
        HookEntry secondaryEntry = SecondaryPostAdFilter.INSTANCE.buildFilterEntry(configStore2);
        HookEntry tertiaryEntry = TertiaryPostAdFilter.INSTANCE.buildFilterEntry(configStore2);
        PbAdRequestSymbols.INSTANCE.getClass();
        SymbolKey pageBrowserDataKey = PbAdRequestSymbols.pageBrowserRequestDataMethod;
        SymbolKey commonNotifyKey = PbAdRequestSymbols.commonRequestNotifyMethod;
        SymbolKey commonStartKey = PbAdRequestSymbols.commonRequestStartMethods;
        SymbolKey commonModelKey = PbAdRequestSymbols.commonRequestModelClass;
        CharSequence charSequence = (CharSequence) configStore2.get(commonModelKey);
        Collection collection;
        CharSequence charSequence2;
        boolean commonRequestReady;
        // The common request path needs a non-blank model class, at least one start method and a
        // non-blank notify method.
        if (charSequence != null && !StringUtils.isBlank(charSequence) && (collection = (Collection) configStore2.get(commonStartKey)) != null && !collection.isEmpty() && (charSequence2 = (CharSequence) configStore2.get(commonNotifyKey)) != null && !StringUtils.isBlank(charSequence2)) {
            commonRequestReady = true;
        } else {
            commonRequestReady = false;
        }
        SymbolKey pageBrowserModelKey = PbAdRequestSymbols.pageBrowserRequestModelClass;
        CharSequence charSequence3 = (CharSequence) configStore2.get(pageBrowserModelKey);
        CharSequence charSequence4;
        boolean pageBrowserRequestReady;
        // The page-browser path needs a non-blank model class and a non-blank data method.
        if (charSequence3 == null || StringUtils.isBlank(charSequence3) || (charSequence4 = (CharSequence) configStore2.get(pageBrowserDataKey)) == null || StringUtils.isBlank(charSequence4)) {
            pageBrowserRequestReady = false;
        } else {
            pageBrowserRequestReady = true;
        }
        // Names of the symbols that are missing when neither request path is usable
        ArrayList missingSymbols = new ArrayList(5);
        // One usable path is enough, so symbols are listed only when both paths fail. In that case
        // at least one name from each path is always added.
        if (!commonRequestReady && !pageBrowserRequestReady) {
            CharSequence modelClass = (CharSequence) configStore2.get(commonModelKey);
            if (modelClass == null || StringUtils.isBlank(modelClass)) {
                missingSymbols.add("pbAdBidCommonRequestModelClass");
            }
            Collection startMethods = (Collection) configStore2.get(commonStartKey);
            if (startMethods == null || startMethods.isEmpty()) {
                missingSymbols.add("pbAdBidCommonRequestStartMethods");
            }
            CharSequence notifyMethod = (CharSequence) configStore2.get(commonNotifyKey);
            if (notifyMethod == null || StringUtils.isBlank(notifyMethod)) {
                missingSymbols.add("pbAdBidCommonRequestNotifyMethod");
            }
            CharSequence pageBrowserModelClass = (CharSequence) configStore2.get(pageBrowserModelKey);
            if (pageBrowserModelClass == null || StringUtils.isBlank(pageBrowserModelClass)) {
                missingSymbols.add("pbAdBidPageBrowserRequestModelClass");
            }
            CharSequence pageBrowserDataMethod = (CharSequence) configStore2.get(pageBrowserDataKey);
            if (pageBrowserDataMethod == null || StringUtils.isBlank(pageBrowserDataMethod)) {
                missingSymbols.add("pbAdBidPageBrowserRequestDataMethod");
            }
        }
        // "full" exactly when at least one request path is ready.
        String state = missingSymbols.isEmpty() ? "full" : "partial";
        map.put("block_ad_post_page", ClassLoaderBase2.combineEntries(CollectionUtils.listOf(new HookEntry[]{postAdDataEntry, primaryEntry, secondaryEntry, tertiaryEntry, new HookEntry(state, null, missingSymbols, 2)})));
        return map;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore2, ClassLoader classLoader) {
        return true;
    }
}
