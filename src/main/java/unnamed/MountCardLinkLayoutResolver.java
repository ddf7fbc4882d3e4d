package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the mount-card link (its five cached names) and their resolution into the
 * layout's onClick(View) method, its data field and the data's no-argument String url getter. The
 * code holds no scan for these names; the keys keep what a cache provides.
 */
public final class MountCardLinkLayoutResolver extends HookRegistry2 {
    public static final MountCardLinkLayoutResolver INSTANCE = new MountCardLinkLayoutResolver("MountCardLink");
    public static final SymbolKey layoutClassKey = INSTANCE.hookCall("mountCardLinkLayoutClass");
    public static final SymbolKey onClickMethodKey = INSTANCE.hookCall("mountCardLinkOnClickMethod");
    public static final SymbolKey dataFieldKey = INSTANCE.hookCall("mountCardLinkDataField");
    public static final SymbolKey dataClassKey = INSTANCE.hookCall("mountCardLinkDataClass");
    public static final SymbolKey getUrlMethodKey = INSTANCE.hookCall("mountCardLinkGetUrlMethod");

    public MountCardLinkLayoutResolver(String name) {
        super(name);
    }

    // The cached names, or null when any is missing.
    private static MountCardLinkSymbols names(ConfigStore2 symbols) {
        Object[] values = {symbols.get(layoutClassKey), symbols.get(onClickMethodKey), symbols.get(dataFieldKey),
                symbols.get(dataClassKey), symbols.get(getUrlMethodKey)};
        for (Object value : values) {
            if (!(value instanceof String) || StringUtils.isBlank((String) value)) {
                return null;
            }
        }
        return new MountCardLinkSymbols((String) values[0], (String) values[1], (String) values[2], (String) values[3], (String) values[4]);
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        // The mount-card hook is part of the plain-URL hook, whose status its own group gives.
        return Collections.emptyMap();
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        return names(symbols) == null || resolveMountCardLinkLayoutSymbols(symbols, classLoader) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        MountCardLinkSymbols names = names(symbols);
        ArrayList list = new ArrayList(1);
        list.add(new HookPointStatus("PlainUrlDirectBrowserHook.MountCard", names == null ? "MISSING" : "OK", String.valueOf(names),
                names == null ? Collections.singletonList("mountCardLink") : Collections.emptyList()));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // No scan in the code; see the class comment.
    }

    /**
     * Null when the names are missing or no longer match the host; the reason is logged while
     * detailed logging is on.
     */
    public static MountCardLinkLayoutSymbols resolveMountCardLinkLayoutSymbols(ConfigStore2 symbols, ClassLoader classLoader) {
        try {
            MountCardLinkSymbols names = names(symbols);
            if (names == null) {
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
