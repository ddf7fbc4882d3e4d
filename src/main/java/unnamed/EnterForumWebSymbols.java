/*
 * Immutable bundle of four reflective handles (a source URL getter, a web load method, a web view
 * field and a force-common setter) with value equality, hashing and a readable form.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class EnterForumWebSymbols {
    public final Method sourceGetUrlMethod;
    public final Method webLoadMethod;
    public final Field webViewField;
    public final Method setForceCommonMethod;

    public EnterForumWebSymbols(Method method, Method method2, Field field, Method method3) {
        this.sourceGetUrlMethod = method;
        this.webLoadMethod = method2;
        this.webViewField = field;
        this.setForceCommonMethod = method3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only sourceGetUrlMethod is compared through ObjectUtils.equal; equals is called
            // directly on the other three, so those fields must be non-null whenever instances are
            // compared.
            return (obj instanceof EnterForumWebSymbols) && ObjectUtils.equal(this.sourceGetUrlMethod, ((EnterForumWebSymbols) obj).sourceGetUrlMethod) && this.webLoadMethod.equals(((EnterForumWebSymbols) obj).webLoadMethod) && this.webViewField.equals(((EnterForumWebSymbols) obj).webViewField) && this.setForceCommonMethod.equals(((EnterForumWebSymbols) obj).setForceCommonMethod);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Method method = this.sourceGetUrlMethod;
        // A null sourceGetUrlMethod contributes 0 to the hash, matching its tolerance in equals.
        if (method == null) {
            i = 0;
        } else {
            i = method.hashCode();
        }
        // The hashes are folded in field order with multiplier 31: the URL getter's hash times 31
        // is combined with the load method, then the web view field, and setForceCommonMethod's
        // hash is added last.
        return this.setForceCommonMethod.hashCode() + CommonUtils.combineFieldHash(this.webViewField, CommonUtils.combineHash(this.webLoadMethod, i * 31, 31), 31);
    }

    @Override
    public final String toString() {
        Method method = this.sourceGetUrlMethod;
        Method method2 = this.webLoadMethod;
        Field field = this.webViewField;
        Method method3 = this.setForceCommonMethod;
        StringBuilder sb = new StringBuilder("EnterForumWebSymbols(sourceGetUrlMethod=");
        sb.append(method);
        sb.append(", webLoadMethod=");
        sb.append(method2);
        sb.append(", webViewField=");
        sb.append(field);
        sb.append(", setForceCommonMethod=");
        sb.append(method3);
        sb.append(")");
        return sb.toString();
    }
}
