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
        Method reply = CachedMembers.method(classLoader, symbols.get(replyDecodeMethodKey), -1);
        Method agree = CachedMembers.method(classLoader, symbols.get(agreeDecodeLogicMethodKey), -1);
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
