package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the plain-URL hook: it declares the span and browser-helper keys that
 * BlurFactory names (same key names, so the cache keeps their values) and gives the
 * open_web_link_in_system_browser status, full when the span class, onClick and the type, url and
 * text fields are all cached. The code holds no scan for them; the keys keep what a cache provides.
 */
public final class LinkSpanSymbols extends HookRegistry2 {
    public static final LinkSpanSymbols INSTANCE = new LinkSpanSymbols("PlainUrl");
    private static final List<SymbolKey> required = Arrays.asList(INSTANCE.hookCall("plainUrlSpanClass"),
            INSTANCE.hookCall("plainUrlSpanOnClick"), INSTANCE.hookCall("plainUrlSpanTypeField"), INSTANCE.hookCall("plainUrlSpanUrlField"),
            INSTANCE.hookCall("plainUrlSpanTextField"));

    /**
     * The message path (BlurFactory.resolveMessageDispatchSymbols): the name of MessageManager's
     * dispatch method (its parameter is the responsed message class), the custom responsed message
     * class, the names of the cmd and data getters, and the name of TbadkCoreApplication's static
     * instance getter (also read by the profile opener).
     */
    public static final SymbolKey messageDispatchMethodKey = INSTANCE.hookCall("messageDispatchMethod");
    public static final SymbolKey customResponsedMessageClassKey = INSTANCE.hookCall("customResponsedMessageClass");
    public static final SymbolKey messageGetCmdMethodKey = INSTANCE.hookCall("messageGetCmdMethod");
    public static final SymbolKey messageGetDataMethodKey = INSTANCE.hookCall("messageGetDataMethod");
    public static final SymbolKey applicationGetInstMethodKey = INSTANCE.hookCall("applicationGetInstMethod");

    static {
        INSTANCE.addHook("plainUrlSpanOwners", null, new StringListExtractor("plainUrlSpanOwners", false), new JsonFieldWriter(1, "plainUrlSpanOwners"));
        INSTANCE.hookCall("browserHelperClass");
        INSTANCE.hookCall("startWebActivity");
    }

    public LinkSpanSymbols(String name) {
        super(name);
    }

    private static List<String> missing(ConfigStore2 symbols) {
        ArrayList<String> missing = new ArrayList<>();
        for (SymbolKey key : required) {
            Object value = symbols.get(key);
            if (!(value instanceof String) || StringUtils.isBlank((String) value)) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        return Collections.singletonMap("open_web_link_in_system_browser",
                missing.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", missing, null));
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        Object spanClass = symbols.get(required.get(0));
        return !(spanClass instanceof String) || HookSymbolResolver.loadClassSafely(classLoader, (String) spanClass) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        ArrayList list = new ArrayList(1);
        list.add(new HookPointStatus("PlainUrlDirectBrowserHook", missing.isEmpty() ? "OK" : "MISSING",
                String.valueOf(symbols.get(required.get(0))), missing));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // No scan in the code; see the class comment.
    }
}
