package unnamed;

/**
 * Restores the host settings menu targets (the menu's init method and the field holding its
 * container view) from the symbol cache. The first commit has no scan group that records them
 * (SettingsScanSymbols has no producer), so without such symbols the resolve fails and
 * SettingsMenuHook logs it.
 */
public final class SettingsMenuResolver {
    private SettingsMenuResolver() {
    }

    public static SettingsMenuSymbols resolve(ConfigStore2 symbols, ClassLoader classLoader) {
        throw new IllegalStateException("settings menu symbols not in the symbol cache");
    }
}
