package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Restores the host settings menu targets (the menu's init method and the field holding its
 * container view) from the symbol cache: three names of the module's own choosing, read into
 * SettingsScanSymbols. The first commit has no scan rule that records them, so they come from the
 * cache alone; without them the resolve fails and SettingsMenuHook logs it.
 */
public final class SettingsMenuResolver {
    /** The settings menu has no switch of its own: the group declares its keys and reports no setting. */
    public static final AdSymbolGroup group = new AdSymbolGroup("SettingsMenu");
    public static final SymbolKey settingsClassKey = group.hookCall("settingsMenuClass");
    public static final SymbolKey initMethodKey = group.hookCall("settingsMenuInitMethod");
    public static final SymbolKey containerFieldKey = group.hookCall("settingsMenuContainerField");

    private SettingsMenuResolver() {
    }

    public static SettingsMenuSymbols resolve(ConfigStore2 symbols, ClassLoader classLoader) {
        SettingsScanSymbols names = new SettingsScanSymbols((String) symbols.get(settingsClassKey),
                (String) symbols.get(initMethodKey), (String) symbols.get(containerFieldKey));
        String className = HomeNativeGlassSymbols.requireNonBlank("settingsMenuClass", names.settingsClass);
        String methodName = HomeNativeGlassSymbols.requireNonBlank("settingsMenuInitMethod", names.initMethod);
        String fieldName = HomeNativeGlassSymbols.requireNonBlank("settingsMenuContainerField", names.containerField);
        Class settingsClass = HookSymbolResolver.loadClassSafely(classLoader, className);
        if (settingsClass == null) {
            throw new IllegalStateException("class not found: " + className);
        }
        // The init method hands the menu's root view in first (MultiCaseHook 8 takes its context).
        Method initMethod = null;
        for (Object item : HookSymbolResolver.getInstanceMethods(settingsClass)) {
            Method candidate = (Method) item;
            Class[] types = candidate.getParameterTypes();
            if (candidate.getName().equals(methodName) && types.length > 0 && View.class.isAssignableFrom(types[0])) {
                if (initMethod != null) {
                    throw new IllegalStateException("init method ambiguous: " + className + "." + methodName);
                }
                initMethod = candidate;
            }
        }
        if (initMethod == null) {
            throw new IllegalStateException("init method mismatch: " + className + "." + methodName + "(View, ...)");
        }
        Field containerField = null;
        for (Object item : HookSymbolResolver.getInstanceFields(settingsClass)) {
            Field candidate = (Field) item;
            if (candidate.getName().equals(fieldName) && View.class.isAssignableFrom(candidate.getType())) {
                containerField = candidate;
                break;
            }
        }
        if (containerField == null) {
            throw new IllegalStateException("container field mismatch: " + className + "." + fieldName);
        }
        initMethod.setAccessible(true);
        containerField.setAccessible(true);
        return new SettingsMenuSymbols(initMethod, containerField);
    }
}
