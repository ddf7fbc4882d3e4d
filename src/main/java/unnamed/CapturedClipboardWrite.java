/*
 * Immutable record of one intercepted call: the reflective Method, the object it was called on,
 * its argument array and the text it carried. Equality, hashing and toString cover all four
 * fields. method and text must be non-null for equals and hashCode, while receiver and arguments
 * may be null.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class CapturedClipboardWrite {
    public final Method method;
    public final Object receiver;
    /**
     * The array reference is stored as passed, so later changes to that array show through here.
     * hashCode and toString read its contents.
     */
    public final Object[] arguments;
    public final String text;

    public CapturedClipboardWrite(Method method, Object receiver, Object[] arguments, String text){
        super();

        this.method = method;
        this.receiver = receiver;
        this.arguments = arguments;
        this.text = text;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CapturedClipboardWrite) {
            CapturedClipboardWrite otherWrite = (CapturedClipboardWrite) other;
            if (ObjectUtils.areEqual(method, otherWrite.method) && 
                ObjectUtils.areEqual(receiver, otherWrite.receiver) && 
                ObjectUtils.areEqual(arguments, otherWrite.arguments) && 
                text.equals(otherWrite.text)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int result = method.hashCode() * 31;
        Object receiver = this.receiver;
        int receiverHash = receiver == null ? 0 : receiver.hashCode();
        // Arrays.hashCode returns 0 for a null array, so a null arguments field needs no separate
        // check.
        return (31 * (31 * (result + receiverHash) + Arrays.hashCode(arguments))) + text.hashCode();
    }

    public final String toString() { 
        return "CapturedClipboardWrite(method=" + method + ", receiver=" + receiver + ", arguments=" + Arrays.toString(arguments) + ", text=" + text + ")"; 
    }
}
