package unnamed;

import java.util.Map;

/**
 * Holds per-process hook state for one package name. Boolean flags are derived once from the name
 * in the constructor. A map of hook entries is built lazily by a TaskRunner of kind 4 on the first
 * isHookEnabled call. getSymbols returns the stored symbols, or calls CountedCallback.fail when
 * they are absent.
 */
public final class PackageHookState {
    public final String packageName;
    public final ConfigStore2 symbols;
    public final boolean isTieba;
    public final boolean isSystemUi;
    public final boolean isTiebaRemote;
    public final boolean isTiebaAny;
    public final Lazy hookLookup;

    public PackageHookState(String packageName, ConfigStore2 symbols) {
        this.packageName = packageName;
        this.symbols = symbols;
        this.isTieba = packageName.equals("com.baidu.tieba");
        this.isSystemUi = packageName.equals("com.android.systemui");
        this.isTiebaRemote = packageName.equals("com.baidu.tieba:remote");
        // isTiebaAny is true when packageName equals the first or the third compared string, and
        // false otherwise.
        boolean matched = true;
        boolean tiebaAny = matched;
        if (!packageName.equals("com.baidu.tieba")) {
            if (packageName.equals("com.baidu.tieba:remote")) {
                tiebaAny = matched;
            } else {
                tiebaAny = false;
            }
        }

        this.isTiebaAny = tiebaAny;
        TaskRunner initializer = new TaskRunner(4, this);
        // The hook map is built on the first getValue call rather than here.
        this.hookLookup = ObjectUtils.lazy(LazyMode.NONE, initializer);
    }

    public final boolean isHookEnabled(String key) {
        // Forces a NullPointerException for a null key.
        key.getClass();
        HookEntry entry = (HookEntry) ((Map) this.hookLookup.getValue()).get(key);
        boolean enabled;
        // A key that is missing from the map counts as disabled.
        if (entry != null) {
            enabled = entry.isEnabled();
        } else {
            enabled = false;
        }

        return enabled;
    }

    public final ConfigStore2 getSymbols() {
        ConfigStore2 current = this.symbols;
        if (current != null) {
            return current;
        }

        // The null return is reached only if fail returns instead of throwing.
        CountedCallback.fail("Symbols unavailable during static installation");
        return null;
    }
}
