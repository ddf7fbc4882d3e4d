/*
 * An immutable value that carries eight reflected handles as one unit: four classes, each followed
 * by a method. Equality, hash and text are all built from every one of the eight. Nothing here
 * looks the handles up or calls them.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MessageDispatchSymbols {
    public final Class messageManagerClass;
    public final Method dispatchMethod;
    public final Class responsedMessageClass;
    public final Method getCmdMethod;
    public final Class customResponsedMessageClass;
    public final Method getDataMethod;
    public final Class applicationClass;
    public final Method getInstMethod;

    public MessageDispatchSymbols(Class messageManagerClass, Method dispatchMethod, Class responsedMessageClass, Method getCmdMethod, Class customResponsedMessageClass, Method getDataMethod, Class applicationClass, Method getInstMethod) {
        this.messageManagerClass = messageManagerClass;
        this.dispatchMethod = dispatchMethod;
        this.responsedMessageClass = responsedMessageClass;
        this.getCmdMethod = getCmdMethod;
        this.customResponsedMessageClass = customResponsedMessageClass;
        this.getDataMethod = getDataMethod;
        this.applicationClass = applicationClass;
        this.getInstMethod = getInstMethod;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageDispatchSymbols)) {
            return false;
        }
        MessageDispatchSymbols messageDispatchSymbols = (MessageDispatchSymbols) other;
        // Every field is compared with equals, in declaration order, so none of them may be null.
        if (this.messageManagerClass.equals(messageDispatchSymbols.messageManagerClass) && this.dispatchMethod.equals(messageDispatchSymbols.dispatchMethod) && this.responsedMessageClass.equals(messageDispatchSymbols.responsedMessageClass) && this.getCmdMethod.equals(messageDispatchSymbols.getCmdMethod) && this.customResponsedMessageClass.equals(messageDispatchSymbols.customResponsedMessageClass) && this.getDataMethod.equals(messageDispatchSymbols.getDataMethod) && this.applicationClass.equals(messageDispatchSymbols.applicationClass) && this.getInstMethod.equals(messageDispatchSymbols.getInstMethod)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over all eight fields. The method fields are folded in through
        // CommonUtils.combineHash with the same multiplier, and the last field is added without a
        // final multiply.
        int result = this.messageManagerClass.hashCode() * 31;
        result = CommonUtils.combineHash(this.dispatchMethod, result, 31);
        result = (this.responsedMessageClass.hashCode() + result) * 31;
        result = CommonUtils.combineHash(this.getCmdMethod, result, 31);
        result = (this.customResponsedMessageClass.hashCode() + result) * 31;
        result = CommonUtils.combineHash(this.getDataMethod, result, 31);
        result = (this.applicationClass.hashCode() + result) * 31;
        return this.getInstMethod.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PlainUrlMessageDispatchSymbols(messageManagerClass=" + this.messageManagerClass + ", dispatchMethod=" + this.dispatchMethod + ", responsedMessageClass=" + this.responsedMessageClass + ", getCmdMethod=" + this.getCmdMethod + ", customResponsedMessageClass=" + this.customResponsedMessageClass + ", getDataMethod=" + this.getDataMethod + ", applicationClass=" + this.applicationClass + ", getInstMethod=" + this.getInstMethod + ")";
    }
}
