package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of an ad feature whose keys the scan of this build does not fill (the first commit
 * carries no scan for them): the values come from the symbol cache alone. Each per-hook switch is
 * "full" when every symbol it needs has a value, else "disabled" with the missing names.
 */
public class AdSymbolGroup extends HookRegistry2 {
    private final LinkedHashMap<String, SymbolKey[]> required = new LinkedHashMap<>();
    private final LinkedHashMap<String, Boolean> anyOf = new LinkedHashMap<>();

    public AdSymbolGroup(String name) {
        super(name);
    }

    /** Declares the symbols that the switch settingKey needs. */
    public final void require(String settingKey, SymbolKey... keys) {
        required.put(settingKey, keys);
    }

    /** Declares symbols of which the switch settingKey needs at least one. */
    public final void requireAny(String settingKey, SymbolKey... keys) {
        required.put(settingKey, keys);
        anyOf.put(settingKey, Boolean.TRUE);
    }

    /** A value counts as present when it is a non-blank string, a non-empty collection, a non-zero id or any other object. */
    public static boolean isPresent(Object value) {
        if (value instanceof String) {
            return !((String) value).trim().isEmpty();
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        if (value instanceof Integer) {
            return ((Integer) value) != 0;
        }
        return value != null;
    }

    @Override
    public Map resolveMap(ConfigStore2 configStore) {
        LinkedHashMap<String, HookEntry> map = new LinkedHashMap<>();
        for (Map.Entry<String, SymbolKey[]> entry : required.entrySet()) {
            ArrayList<String> missing = new ArrayList<>();
            for (SymbolKey key : entry.getValue()) {
                if (!isPresent(configStore.get(key))) {
                    missing.add(key.key);
                }
            }
            boolean any = anyOf.containsKey(entry.getKey()) && missing.size() < entry.getValue().length;
            map.put(entry.getKey(), missing.isEmpty() ? new HookEntry("full", null, null, 6)
                    : any ? new HookEntry("partial", null, missing, 2)
                    : new HookEntry("disabled", missing, new ArrayList()));
        }
        return map;
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        return true;
    }

    @Override
    public List resolveList(ConfigStore2 configStore) {
        return new ArrayList();
    }

    @Override
    public void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
    }
}
