/*
 * Bundles seventeen reflected handles as one immutable value: two classes, ten methods, a
 * constructor and three fields. Every member is final and set once by the constructor. equals,
 * hashCode and toString each walk all seventeen members in declaration order. Two instances are
 * therefore equal only when every handle matches, and equal instances always hash alike.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PrivateReadReceiptSymbols {
    /**
     * Class has no equals of its own, so Class handles match only by identity, and the same class
     * name loaded by different class loaders never matches.
     */
    public final Class modelClass;
    public final Method modelReadDispatchMethod;
    public final Method processAckMethod;
    public final Method responseErrorMethod;
    public final Method messageManagerGetInstanceMethod;
    public final Method messageManagerGetSocketClientMethod;
    public final Method messageManagerSendMethod;
    public final Method socketDuplicateCheckMethod;
    /**
     * Constructor handles are equal when their declaring class and parameter types match.
     */
    public final Constructor requestConstructor;
    public final Class requestMessageClass;
    /**
     * Field handles are equal when their declaring class, name and type match.
     */
    public final Field requestMsgIdField;
    public final Field requestToUidField;
    public final Field modelDataField;

    /**
     * These four handles are compared, hashed and printed after the thirteen above.
     */
    public final Method pageDataChatListMethod;
    public final Method chatMessageMsgIdMethod;
    public final Method chatMessageUserIdMethod;
    public final Method currentAccountMethod;

    /**
     * Arguments are stored without checks. equals and hashCode call a method on every member, so
     * each member must be non-null for them to work, while toString prints a null member as the
     * text null.
     */
    public PrivateReadReceiptSymbols(
            Class modelClass,
            Method modelReadDispatchMethod,
            Method processAckMethod,
            Method responseErrorMethod,
            Method messageManagerGetInstanceMethod,
            Method messageManagerGetSocketClientMethod,
            Method messageManagerSendMethod,
            Method socketDuplicateCheckMethod,
            Constructor requestConstructor,
            Class requestMessageClass,
            Field requestMsgIdField,
            Field requestToUidField,
            Field modelDataField,
            Method pageDataChatListMethod,
            Method chatMessageMsgIdMethod,
            Method chatMessageUserIdMethod,
            Method currentAccountMethod) {
        this.modelClass = modelClass;
        this.modelReadDispatchMethod = modelReadDispatchMethod;
        this.processAckMethod = processAckMethod;
        this.responseErrorMethod = responseErrorMethod;
        this.messageManagerGetInstanceMethod = messageManagerGetInstanceMethod;
        this.messageManagerGetSocketClientMethod = messageManagerGetSocketClientMethod;
        this.messageManagerSendMethod = messageManagerSendMethod;
        this.socketDuplicateCheckMethod = socketDuplicateCheckMethod;
        this.requestConstructor = requestConstructor;
        this.requestMessageClass = requestMessageClass;
        this.requestMsgIdField = requestMsgIdField;
        this.requestToUidField = requestToUidField;
        this.modelDataField = modelDataField;
        this.pageDataChatListMethod = pageDataChatListMethod;
        this.chatMessageMsgIdMethod = chatMessageMsgIdMethod;
        this.chatMessageUserIdMethod = chatMessageUserIdMethod;
        this.currentAccountMethod = currentAccountMethod;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once, without reading any member.
        if (this == other) return true;
        // instanceof rejects null and other types before any member is read.
        if (!(other instanceof PrivateReadReceiptSymbols)) return false;

        PrivateReadReceiptSymbols that = (PrivateReadReceiptSymbols) other;
        // Comparison stops at the first mismatching member. Method.equals matches declaring class,
        // name, return type and parameter types, so two overloads of one name never compare equal.
        if (!this.modelClass.equals(that.modelClass)) return false;
        if (!this.modelReadDispatchMethod.equals(that.modelReadDispatchMethod)) return false;
        if (!this.processAckMethod.equals(that.processAckMethod)) return false;
        if (!this.responseErrorMethod.equals(that.responseErrorMethod)) return false;
        if (!this.messageManagerGetInstanceMethod.equals(that.messageManagerGetInstanceMethod))
            return false;
        if (!this.messageManagerGetSocketClientMethod.equals(
                that.messageManagerGetSocketClientMethod)) return false;
        if (!this.messageManagerSendMethod.equals(that.messageManagerSendMethod)) return false;
        if (!this.socketDuplicateCheckMethod.equals(that.socketDuplicateCheckMethod)) return false;
        if (!this.requestConstructor.equals(that.requestConstructor)) return false;
        if (!this.requestMessageClass.equals(that.requestMessageClass)) return false;
        if (!this.requestMsgIdField.equals(that.requestMsgIdField)) return false;
        if (!this.requestToUidField.equals(that.requestToUidField)) return false;
        if (!this.modelDataField.equals(that.modelDataField)) return false;
        if (!this.pageDataChatListMethod.equals(that.pageDataChatListMethod)) return false;
        if (!this.chatMessageMsgIdMethod.equals(that.chatMessageMsgIdMethod)) return false;
        if (!this.chatMessageUserIdMethod.equals(that.chatMessageUserIdMethod)) return false;
        return this.currentAccountMethod.equals(that.currentAccountMethod);
    }

    @Override
    public int hashCode() {
        // Starts from the first member's hash and folds in each next one as 31 * result + hash, in
        // the same order as equals. Int overflow wraps silently. Example: if the first two hashes
        // are 1 and 2, the running value becomes 31 * 1 + 2 = 33.
        int result = modelClass.hashCode();
        // Method.hashCode uses only the declaring class name and the method name, so overloads
        // collide here while equals still tells them apart.
        result = 31 * result + modelReadDispatchMethod.hashCode();
        result = 31 * result + processAckMethod.hashCode();
        result = 31 * result + responseErrorMethod.hashCode();
        result = 31 * result + messageManagerGetInstanceMethod.hashCode();
        result = 31 * result + messageManagerGetSocketClientMethod.hashCode();
        result = 31 * result + messageManagerSendMethod.hashCode();
        result = 31 * result + socketDuplicateCheckMethod.hashCode();
        result = 31 * result + requestConstructor.hashCode();
        result = 31 * result + requestMessageClass.hashCode();
        result = 31 * result + requestMsgIdField.hashCode();
        result = 31 * result + requestToUidField.hashCode();
        result = 31 * result + modelDataField.hashCode();
        result = 31 * result + pageDataChatListMethod.hashCode();
        result = 31 * result + chatMessageMsgIdMethod.hashCode();
        result = 31 * result + chatMessageUserIdMethod.hashCode();
        result = 31 * result + currentAccountMethod.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Each member is printed through its own toString, so a Method or Constructor appears with
        // its full signature and a Field with its type and declaring class.
        return "PrivateReadReceiptSymbols(modelClass="
                + this.modelClass
                + ", modelReadDispatchMethod="
                + this.modelReadDispatchMethod
                + ", processAckMethod="
                + this.processAckMethod
                + ", responseErrorMethod="
                + this.responseErrorMethod
                + ", messageManagerGetInstanceMethod="
                + this.messageManagerGetInstanceMethod
                + ", messageManagerGetSocketClientMethod="
                + this.messageManagerGetSocketClientMethod
                + ", messageManagerSendMethod="
                + this.messageManagerSendMethod
                + ", socketDuplicateCheckMethod="
                + this.socketDuplicateCheckMethod
                + ", requestConstructor="
                + this.requestConstructor
                + ", requestMessageClass="
                + this.requestMessageClass
                + ", requestMsgIdField="
                + this.requestMsgIdField
                + ", requestToUidField="
                + this.requestToUidField
                + ", modelDataField="
                + this.modelDataField
                + ", pageDataChatListMethod="
                + this.pageDataChatListMethod
                + ", chatMessageMsgIdMethod="
                + this.chatMessageMsgIdMethod
                + ", chatMessageUserIdMethod="
                + this.chatMessageUserIdMethod
                + ", currentAccountMethod="
                + this.currentAccountMethod
                + ")";
    }
}
