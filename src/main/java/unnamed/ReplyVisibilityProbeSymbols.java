package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the reply visibility probe: the cached "Class#method" names of the reply decode
 * and the agree decode logic methods, which decide the verify_reply_after_post status.
 */
public final class ReplyVisibilityProbeSymbols extends HookRegistry2 {
    public static final ReplyVisibilityProbeSymbols INSTANCE = new ReplyVisibilityProbeSymbols("ReplyVisibilityProbe");
    public static final SymbolKey replyDecodeMethodKey = INSTANCE.hookCall("replyProbeReplyDecodeMethod");
    public static final SymbolKey agreeDecodeLogicMethodKey = INSTANCE.hookCall("replyProbeAgreeDecodeLogicMethod");

    public ReplyVisibilityProbeSymbols(String name) {
        super(name);
    }

    // The single method of that name in the class named before '#', or null.
    static Method findMethod(ClassLoader classLoader, Object value) {
        String spec = value instanceof String ? (String) value : null;
        int split = spec == null ? -1 : spec.indexOf('#');
        if (split <= 0 || split == spec.length() - 1) {
            return null;
        }
        Class<?> owner = HookSymbolResolver.loadClassSafely(classLoader, spec.substring(0, split));
        if (owner == null) {
            return null;
        }
        Method found = null;
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(spec.substring(split + 1))) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }

    private static List<String> missing(ConfigStore2 symbols) {
        ArrayList<String> missing = new ArrayList<>(2);
        for (SymbolKey key : new SymbolKey[]{replyDecodeMethodKey, agreeDecodeLogicMethodKey}) {
            Object value = symbols.get(key);
            if (!(value instanceof String) || StringUtils.isBlank((String) value)) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    /**
     * Both methods, or null (logged) when either is missing or no longer in the host.
     */
    public static ReplyProbeTargets resolve(ConfigStore2 symbols, ClassLoader classLoader) {
        Method reply = findMethod(classLoader, symbols.get(replyDecodeMethodKey));
        Method agree = findMethod(classLoader, symbols.get(agreeDecodeLogicMethodKey));
        if (reply == null || agree == null) {
            HookLogger.info("[ReplyVisibilityProbeHook] skipped: targets unavailable " + missing(symbols));
            return null;
        }
        return new ReplyProbeTargets(reply, agree);
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        return Collections.singletonMap("verify_reply_after_post",
                missing.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", missing, null));
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        return !missing(symbols).isEmpty() || resolve(symbols, classLoader) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        ArrayList list = new ArrayList(1);
        list.add(new HookPointStatus("ReplyVisibilityProbeHook", missing.isEmpty() ? "OK" : "MISSING",
                symbols.get(replyDecodeMethodKey) + " / " + symbols.get(agreeDecodeLogicMethodKey), missing));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // The code holds no scan for these methods; the keys keep the values a cache provides.
    }
}
