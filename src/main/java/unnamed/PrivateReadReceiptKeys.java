package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Symbols of the private-chat read-receipt block, by name from the cache: the chat model class with
 * its send-ack method (hooked, HookInterceptor2 0), its read-state dispatch method and its page
 * data field; the ack response's error getter; the page data's chat list getter; the chat message
 * class with its user-id and message-id getters; the current account getter and the message
 * manager's send method ("Class#method", the send is hooked by HookInterceptor2 default); the read
 * receipt request class with its message-id and peer-uid fields.
 */
public final class PrivateReadReceiptKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("PrivateReadReceipt");
    public static final SymbolKey modelClassKey = group.hookCall("privateReadModelClass");
    public static final SymbolKey ackMethodKey = group.hookCall("privateReadModelAckMethod");
    public static final SymbolKey dispatchMethodKey = group.hookCall("privateReadModelDispatchMethod");
    public static final SymbolKey modelDataFieldKey = group.hookCall("privateReadModelDataField");
    public static final SymbolKey responseErrorMethodKey = group.hookCall("privateReadResponseErrorMethod");
    public static final SymbolKey chatListMethodKey = group.hookCall("privateReadPageDataChatListMethod");
    public static final SymbolKey chatMessageClassKey = group.hookCall("privateReadChatMessageClass");
    public static final SymbolKey msgIdMethodKey = group.hookCall("privateReadChatMessageMsgIdMethod");
    public static final SymbolKey userIdMethodKey = group.hookCall("privateReadChatMessageUserIdMethod");
    public static final SymbolKey accountMethodKey = group.hookCall("privateReadCurrentAccountMethod");
    public static final SymbolKey sendMethodKey = group.hookCall("privateReadMessageManagerSendMethod");
    public static final SymbolKey requestClassKey = group.hookCall("privateReadRequestClass");
    public static final SymbolKey requestMsgIdFieldKey = group.hookCall("privateReadRequestMsgIdField");
    public static final SymbolKey requestToUidFieldKey = group.hookCall("privateReadRequestToUidField");

    static {
        group.require("enable_private_read_receipt_invisible", modelClassKey, ackMethodKey, dispatchMethodKey, modelDataFieldKey,
                responseErrorMethodKey, chatListMethodKey, chatMessageClassKey, msgIdMethodKey, userIdMethodKey, accountMethodKey,
                sendMethodKey, requestClassKey, requestMsgIdFieldKey, requestToUidFieldKey);
    }

    private PrivateReadReceiptKeys() {
    }

    /**
     * The members HookInterceptor2 reads, or null when a name is missing or no longer in the host.
     * The members it never reads (message manager instance and socket client, duplicate check,
     * request constructor) stay null.
     */
    public static PrivateReadReceiptSymbols resolve(ConfigStore2 symbols, ClassLoader classLoader) {
        Class<?> model = load(symbols, classLoader, modelClassKey);
        Class<?> chatMessage = load(symbols, classLoader, chatMessageClassKey);
        Class<?> request = load(symbols, classLoader, requestClassKey);
        if (model == null || chatMessage == null || request == null) {
            return null;
        }
        Method ack = method(model, symbols.get(ackMethodKey));
        Method dispatch = method(model, symbols.get(dispatchMethodKey));
        Field data = field(model, symbols.get(modelDataFieldKey));
        // The error getter is the ack response's, the chat list getter the page data's.
        Method error = ack == null || ack.getParameterTypes().length == 0 ? null : method(ack.getParameterTypes()[0], symbols.get(responseErrorMethodKey));
        Method chatList = data == null ? null : method(data.getType(), symbols.get(chatListMethodKey));
        Method msgId = method(chatMessage, symbols.get(msgIdMethodKey));
        Method userId = method(chatMessage, symbols.get(userIdMethodKey));
        Method account = ReplyVisibilityProbeSymbols.findMethod(classLoader, symbols.get(accountMethodKey));
        Method send = ReplyVisibilityProbeSymbols.findMethod(classLoader, symbols.get(sendMethodKey));
        Field requestMsgId = field(request, symbols.get(requestMsgIdFieldKey));
        Field requestToUid = field(request, symbols.get(requestToUidFieldKey));
        if (ack == null || dispatch == null || data == null || error == null || chatList == null || msgId == null || userId == null
                || account == null || send == null || requestMsgId == null || requestToUid == null) {
            return null;
        }
        return new PrivateReadReceiptSymbols(model, dispatch, ack, error, null, null, send, null, null, request,
                requestMsgId, requestToUid, data, chatList, msgId, userId, account);
    }

    private static Class<?> load(ConfigStore2 symbols, ClassLoader classLoader, SymbolKey key) {
        Object name = symbols.get(key);
        return name instanceof String ? HookSymbolResolver.loadClassSafely(classLoader, (String) name) : null;
    }

    // The single declared method of that name, accessible, or null.
    private static Method method(Class<?> owner, Object name) {
        Method found = null;
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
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

    private static Field field(Class<?> owner, Object name) {
        try {
            Field field = name instanceof String ? owner.getDeclaredField((String) name) : null;
            if (field != null) {
                field.setAccessible(true);
            }
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
