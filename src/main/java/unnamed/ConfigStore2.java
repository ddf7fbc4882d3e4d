package unnamed;

import java.util.LinkedHashMap;

/**
 * The symbol store: one value per SymbolKey (class names, method specs, resource ids, name lists)
 * and what the scan found out about the host version.
 */
public final class ConfigStore2 {
    public final LinkedHashMap values;
    public final VersionInfo versionInfo;

    public ConfigStore2(LinkedHashMap values, VersionInfo versionInfo) {
        this.values = values;
        this.versionInfo = versionInfo;
    }

    /** The stored value, or the key's default when the store has none. */
    public final Object get(SymbolKey key) {
        return values.containsKey(key) ? values.get(key) : key.defaultValue;
    }

    public final Object lookup(SymbolKey key) {
        return get(key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ConfigStore2 && values.equals(((ConfigStore2) obj).values)
                && versionInfo.equals(((ConfigStore2) obj).versionInfo);
    }

    @Override
    public final int hashCode() {
        return values.hashCode() * 31 + versionInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigStore2(values=" + values + ", versionInfo=" + versionInfo + ")";
    }
}
