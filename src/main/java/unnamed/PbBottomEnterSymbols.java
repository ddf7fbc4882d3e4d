package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the post bottom enter bar: the cached hot-topic guide class and its total-view
 * method name, which decide the hide_pb_bottom_enter_bar status.
 */
public final class PbBottomEnterSymbols extends HookRegistry2 {
    public static final PbBottomEnterSymbols INSTANCE = new PbBottomEnterSymbols("PbBottomEnterBar");
    public static final SymbolKey guideClassKey = INSTANCE.hookCall("pbHotTopicGuideClass");
    public static final SymbolKey totalViewMethodKey = INSTANCE.hookCall("pbHotTopicGuideTotalViewMethod");

    public PbBottomEnterSymbols(String name) {
        super(name);
    }

    private static List<String> missing(ConfigStore2 symbols) {
        ArrayList<String> missing = new ArrayList<>(2);
        for (SymbolKey key : new SymbolKey[]{guideClassKey, totalViewMethodKey}) {
            Object value = symbols.get(key);
            if (!(value instanceof String) || StringUtils.isBlank((String) value)) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    /**
     * Whether the cache names the hot-topic guide.
     */
    public static boolean isResolvable(ConfigStore2 symbols) {
        return missing(symbols).isEmpty();
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        return Collections.singletonMap("hide_pb_bottom_enter_bar",
                missing.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", missing, null));
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        Object value = symbols.get(guideClassKey);
        return !(value instanceof String) || HookSymbolResolver.loadClassSafely(classLoader, (String) value) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        ArrayList list = new ArrayList(1);
        list.add(new HookPointStatus("PbBottomEnterBarHook", missing.isEmpty() ? "OK" : "MISSING",
                symbols.get(guideClassKey) + "." + symbols.get(totalViewMethodKey), missing));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // The code holds no scan for the guide; the keys keep the values a cache provides.
    }
}
