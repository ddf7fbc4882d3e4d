package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Symbol group of the like auto reply: the names of PbLikeAutoReplyScanSymbols (the like view, its
 * data fields, the reply input container) and the reply flow of HookConfig3 (one JSON object read
 * by HookDispatcher6 25). The first commit carries no scan for them: the values come from the
 * symbol cache alone, and enable_pb_like_auto_reply is "full" when all are there.
 */
public final class PbLikeAutoReplySymbols extends AdSymbolGroup {
    public static final PbLikeAutoReplySymbols group = new PbLikeAutoReplySymbols("PbLikeAutoReply");
    public static final SymbolKey agreeViewClassKey = group.hookCall("pbLikeAgreeViewClass");
    public static final SymbolKey agreeClickMethodKey = group.hookCall("pbLikeAgreeClickMethod");
    public static final SymbolKey agreeViewGetDataMethodKey = group.hookCall("pbLikeAgreeViewGetDataMethod");
    public static final SymbolKey agreeDataClassKey = group.hookCall("pbLikeAgreeDataClass");
    public static final SymbolKey agreeDataHasAgreeFieldKey = group.hookCall("pbLikeAgreeDataHasAgreeField");
    public static final SymbolKey agreeDataAgreeTypeFieldKey = group.hookCall("pbLikeAgreeDataAgreeTypeField");
    public static final SymbolKey agreeDataIsInThreadFieldKey = group.hookCall("pbLikeAgreeDataIsInThreadField");
    public static final SymbolKey inputContainerClassKey = group.hookCall("pbLikeInputContainerClass");
    public static final SymbolKey inputContainerGetInputViewMethodKey = group.hookCall("pbLikeInputContainerGetInputViewMethod");
    public static final SymbolKey inputContainerGetSendViewMethodKey = group.hookCall("pbLikeInputContainerGetSendViewMethod");
    public static final SymbolKey flowKey = group.hookWithCallback("pbLikeAutoReplyFlow", null,
            new HookDispatcher6(1, new JsonSymbolReader(), JsonSymbolReader.class, "fromJson",
                    "fromJson(Lorg/json/JSONObject;)Lunnamed/KeyValueSource;", 0, 0, 25),
            ToJsonFunction.toJsonRef);

    static {
        // The agree type is not among what the hook reads (ReplyLikeSymbols holds one status field).
        group.require("enable_pb_like_auto_reply", agreeViewClassKey, agreeClickMethodKey, agreeViewGetDataMethodKey,
                agreeDataClassKey, agreeDataHasAgreeFieldKey, agreeDataIsInThreadFieldKey, inputContainerClassKey,
                inputContainerGetInputViewMethodKey, inputContainerGetSendViewMethodKey, flowKey);
    }

    public PbLikeAutoReplySymbols(String name) {
        super(name);
    }

    /** The cached names as the scan record. */
    public static PbLikeAutoReplyScanSymbols scanSymbols(ConfigStore2 store) {
        return new PbLikeAutoReplyScanSymbols((String) store.get(agreeViewClassKey), (String) store.get(agreeClickMethodKey),
                (String) store.get(agreeViewGetDataMethodKey), (String) store.get(agreeDataClassKey),
                (String) store.get(agreeDataHasAgreeFieldKey), (String) store.get(agreeDataAgreeTypeFieldKey),
                (String) store.get(agreeDataIsInThreadFieldKey), (String) store.get(inputContainerClassKey),
                (String) store.get(inputContainerGetInputViewMethodKey), (String) store.get(inputContainerGetSendViewMethodKey),
                new ScanFlowState());
    }

    /** The like view's click method (one View parameter), which HookDispatcher 4 wraps; null when missing. */
    public static Method resolveClick(PbLikeAutoReplyScanSymbols names, ClassLoader loader) {
        Method method = CachedMembers.method(CachedMembers.type(loader, names.agreeViewClass), names.agreeClickMethod, 1);
        if (method != null && method.getParameterTypes()[0] == android.view.View.class) {
            return method;
        }
        HookLogger.info("[PbLikeAutoReplyHook] skipped: click method not found: " + names.agreeViewClass + "#" + names.agreeClickMethod);
        return null;
    }

    /**
     * What HookDispatcher 4 reads: the like data getter, its "in thread" flag as the ready flag, its
     * has-agree flag with true as the liked value, and the input container with its two view
     * getters; null when a member is missing.
     */
    public static ReplyLikeSymbols resolveLike(PbLikeAutoReplyScanSymbols names, ClassLoader loader) {
        try {
            Class<?> agreeView = HookSymbolResolver.loadClassSafely(loader, names.agreeViewClass);
            Class<?> agreeData = HookSymbolResolver.loadClassSafely(loader, names.agreeDataClass);
            Class<?> container = HookSymbolResolver.loadClassSafely(loader, names.inputContainerClass);
            if (agreeView == null || agreeData == null || container == null) {
                throw new ClassNotFoundException(names.agreeViewClass + ", " + names.agreeDataClass + ", " + names.inputContainerClass);
            }
            Method getData = accessible(agreeView.getDeclaredMethod(names.agreeViewGetDataMethod));
            Field inThread = accessible(agreeData.getDeclaredField(names.agreeDataIsInThreadField));
            Field hasAgree = accessible(agreeData.getDeclaredField(names.agreeDataHasAgreeField));
            Method inputView = accessible(container.getDeclaredMethod(names.inputContainerGetInputViewMethod));
            Method sendView = accessible(container.getDeclaredMethod(names.inputContainerGetSendViewMethod));
            return new ReplyLikeSymbols(getData, inThread, hasAgree, Boolean.TRUE, container, inputView, sendView);
        } catch (Throwable t) {
            HookLogger.info("[PbLikeAutoReplyHook] skipped: like symbols not found: " + t);
            return null;
        }
    }

    private static <T extends java.lang.reflect.AccessibleObject> T accessible(T member) {
        member.setAccessible(true);
        return member;
    }
}
