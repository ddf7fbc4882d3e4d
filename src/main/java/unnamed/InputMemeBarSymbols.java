package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the meme bar hook: one cached "Class#method" name of the bar's
 * enable(Context, InputShowType, boolean) method, which decides the hide_input_meme_bar status.
 */
public final class InputMemeBarSymbols extends HookRegistry2 {
    public static final InputMemeBarSymbols INSTANCE = new InputMemeBarSymbols("InputMemeBar");
    public static final SymbolKey enableMethodKey = INSTANCE.hookCall("inputMemeBarEnableMethod");

    public InputMemeBarSymbols(String name) {
        super(name);
    }

    /**
     * The class and method named by the cached "Class#method" value, with a Context first and a
     * boolean last among its three parameters; null when missing or changed.
     */
    public static InputMemeBarTargets resolveTargets(ConfigStore2 symbols, ClassLoader classLoader) {
        Object value = symbols.get(enableMethodKey);
        String spec = value instanceof String ? (String) value : null;
        int split = spec == null ? -1 : spec.indexOf('#');
        if (split <= 0 || split == spec.length() - 1) {
            HookLogger.info("[InputMemeBarBlockHook] skipped: missing inputMemeBarEnableMethod");
            return null;
        }
        Class<?> owner = HookSymbolResolver.loadClassSafely(classLoader, spec.substring(0, split));
        String name = spec.substring(split + 1);
        if (owner != null) {
            for (Method method : owner.getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers()) && types.length == 3
                        && Context.class.isAssignableFrom(types[0]) && types[2] == boolean.class) {
                    method.setAccessible(true);
                    return new InputMemeBarTargets(method);
                }
            }
        }
        HookLogger.info("[InputMemeBarBlockHook] skipped: target not found: " + spec);
        return null;
    }

    private static boolean isMissing(ConfigStore2 symbols) {
        Object value = symbols.get(enableMethodKey);
        return !(value instanceof String) || StringUtils.isBlank((String) value);
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        return Collections.singletonMap("hide_input_meme_bar", isMissing(symbols)
                ? new HookEntry("disabled", Collections.singletonList("inputMemeBarEnableMethod"), null)
                : new HookEntry("full", null, null));
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        return isMissing(symbols) || resolveTargets(symbols, classLoader) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        ArrayList list = new ArrayList(1);
        boolean missing = isMissing(symbols);
        list.add(new HookPointStatus("InputMemeBarBlockHook", missing ? "MISSING" : "OK", String.valueOf(symbols.get(enableMethodKey)),
                missing ? Collections.singletonList("inputMemeBarEnableMethod") : Collections.emptyList()));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // The code holds no scan for this method; the key keeps the value a cache provides.
    }
}
