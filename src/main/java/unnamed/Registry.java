package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbol keys one feature needs, all required. It turns a symbol store into the feature's
 * status entry and lists the keys the scan left empty.
 */
public final class Registry {
    public final SymbolKey[] keys;

    public Registry(SymbolKey... keys) {
        this.keys = keys;
    }

    // A value is missing when it is null, a blank string or the id 0.
    private static boolean isMissing(Object value) {
        return value == null || (value instanceof CharSequence && StringUtils.isBlank((CharSequence) value))
                || (value instanceof Integer && ((Integer) value).intValue() == 0);
    }

    /**
     * Names of the keys whose value is missing, in registration order.
     */
    public List collectValues(ConfigStore2 store) {
        ArrayList missing = new ArrayList();
        for (SymbolKey key : keys) {
            if (isMissing(store.get(key))) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    /**
     * Whether the store holds any of the keys: then the cached structure has to be checked against
     * the host. A store without them (the scan found nothing) has nothing to re-check.
     */
    public boolean hasMismatch(ConfigStore2 store) {
        return collectValues(store).size() < keys.length;
    }

    /**
     * "full" when every key has a value, otherwise "disabled" with the missing key names.
     */
    public HookEntry toReport(ConfigStore2 store) {
        List missing = collectValues(store);
        return missing.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", missing, null);
    }
}
