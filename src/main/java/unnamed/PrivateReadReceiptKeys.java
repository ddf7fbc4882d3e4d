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
        Class<?> model = CachedMembers.type(classLoader, symbols.get(modelClassKey));
        Class<?> chatMessage = CachedMembers.type(classLoader, symbols.get(chatMessageClassKey));
        Class<?> request = CachedMembers.type(classLoader, symbols.get(requestClassKey));
        if (model == null || chatMessage == null || request == null) {
            return null;
        }
        Method ack = CachedMembers.method(model, symbols.get(ackMethodKey), -1);
        Method dispatch = CachedMembers.method(model, symbols.get(dispatchMethodKey), -1);
        Field data = CachedMembers.field(model, symbols.get(modelDataFieldKey));
        // The error getter is the ack response's, the chat list getter the page data's.
        Method error = ack == null || ack.getParameterTypes().length == 0 ? null : CachedMembers.method(ack.getParameterTypes()[0], symbols.get(responseErrorMethodKey), -1);
        Method chatList = data == null ? null : CachedMembers.method(data.getType(), symbols.get(chatListMethodKey), -1);
        Method msgId = CachedMembers.method(chatMessage, symbols.get(msgIdMethodKey), -1);
        Method userId = CachedMembers.method(chatMessage, symbols.get(userIdMethodKey), -1);
        Method account = CachedMembers.method(classLoader, symbols.get(accountMethodKey), -1);
        Method send = CachedMembers.method(classLoader, symbols.get(sendMethodKey), -1);
        Field requestMsgId = CachedMembers.field(request, symbols.get(requestMsgIdFieldKey));
        Field requestToUid = CachedMembers.field(request, symbols.get(requestToUidFieldKey));
        if (ack == null || dispatch == null || data == null || error == null || chatList == null || msgId == null || userId == null
                || account == null || send == null || requestMsgId == null || requestToUid == null) {
            return null;
        }
        return new PrivateReadReceiptSymbols(model, dispatch, ack, error, null, null, send, null, null, request,
                requestMsgId, requestToUid, data, chatList, msgId, userId, account);
    }
}
