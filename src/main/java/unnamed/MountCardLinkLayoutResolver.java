package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Turns the scanned mount-card link names (MountCardLinkSymbols in the symbol cache) into the
 * layout's onClick(View) method, its data field and the data's no-argument String url getter.
 */
public final class MountCardLinkLayoutResolver {
    private MountCardLinkLayoutResolver() {
    }

    /**
     * Null when the names are missing or no longer match the host; the reason is logged while
     * detailed logging is on.
     */
    public static MountCardLinkLayoutSymbols resolveMountCardLinkLayoutSymbols(ConfigStore2 symbols, ClassLoader classLoader) {
        try {
            Object value = symbols.get(BlurFactory.mountCardLinkKey);
            MountCardLinkSymbols names = value instanceof MountCardLinkSymbols ? (MountCardLinkSymbols) value : null;
            if (names == null || names.layoutClassName == null || names.onClickMethodName == null || names.dataFieldName == null
                    || names.dataClassName == null || names.getUrlMethodName == null) {
                if (HookLogger.sink != null) {
                    HookLogger.log("[PlainUrlDirectBrowserHook] mount card skipped: missing symbols");
                }
                return null;
            }
            Class layoutClass = HookSymbolResolver.loadClassSafely(classLoader, names.layoutClassName);
            Class dataClass = HookSymbolResolver.loadClassSafely(classLoader, names.dataClassName);
            if (layoutClass == null || dataClass == null) {
                if (HookLogger.sink != null) {
                    HookLogger.log("[PlainUrlDirectBrowserHook] mount card skipped: class not found");
                }
                return null;
            }
            Method onClick = layoutClass.getDeclaredMethod(names.onClickMethodName, View.class);
            Field dataField = layoutClass.getDeclaredField(names.dataFieldName);
            Method getUrl = dataClass.getDeclaredMethod(names.getUrlMethodName);
            // The data field must hold the data class and the getter must give a String.
            if (Modifier.isStatic(dataField.getModifiers()) || !dataField.getType().isAssignableFrom(dataClass)
                    || getUrl.getReturnType() != String.class) {
                if (HookLogger.sink != null) {
                    HookLogger.log("[PlainUrlDirectBrowserHook] mount card skipped: structure mismatch");
                }
                return null;
            }
            onClick.setAccessible(true);
            dataField.setAccessible(true);
            getUrl.setAccessible(true);
            return new MountCardLinkLayoutSymbols(layoutClass, onClick, dataField, getUrl);
        } catch (Throwable t) {
            if (HookLogger.sink != null) {
                HookLogger.log("[PlainUrlDirectBrowserHook] mount card resolve FAILED: " + t.getMessage());
            }
            return null;
        }
    }
}
