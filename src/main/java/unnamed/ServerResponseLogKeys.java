package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Symbols of the two server response logs: the reply response class with its decode method and
 * result JSON field (the names ReplyServerLogSymbols carries), and the agree response's decode
 * logic method, the one the reply visibility probe names too ("Class#method").
 */
public final class ServerResponseLogKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("ServerResponseLog");
    public static final SymbolKey replyResponseClassKey = group.hookCall("replyServerLogResponseClass");
    public static final SymbolKey replyDecodeMethodKey = group.hookCall("replyServerLogDecodeMethod");
    public static final SymbolKey replyResultJsonFieldKey = group.hookCall("replyServerLogResultJsonField");

    static {
        group.require("log_reply_response", replyResponseClassKey, replyDecodeMethodKey, replyResultJsonFieldKey);
        group.require("log_agree_response", ReplyVisibilityProbeSymbols.agreeDecodeLogicMethodKey);
    }

    private ServerResponseLogKeys() {
    }

    /**
     * The reply response's decode method and result JSON field, or null when a name is missing or
     * no longer in the host.
     */
    public static ResponseDecodeSymbols resolveReply(ConfigStore2 symbols, ClassLoader classLoader) {
        Object className = symbols.get(replyResponseClassKey);
        ReplyServerLogSymbols names = className instanceof String ? new ReplyServerLogSymbols((String) className,
                (String) symbols.get(replyDecodeMethodKey), (String) symbols.get(replyResultJsonFieldKey)) : null;
        Class<?> owner = names == null ? null : CachedMembers.type(classLoader, names.responseClass);
        Method decode = owner == null ? null : CachedMembers.method(owner, names.decodeMethod, -1);
        Field resultJson = owner == null ? null : CachedMembers.field(owner, names.resultJsonField);
        return decode == null || resultJson == null ? null : new ResponseDecodeSymbols(decode, resultJson);
    }
}
