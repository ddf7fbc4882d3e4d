package unnamed;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * The video component method families that the video block forces to a result (false or skip).
 * Each names its owner class, method and signature. The first commit names no family (its scan
 * and cache are keyed by these constants), so there are none here: the block then covers the
 * PCDN start method alone.
 */
public enum VideoFamily {
    ;

    public static final List entries = Arrays.asList(values());

    public final String ownerClass;
    public final String methodName;
    public final List parameterTypes;
    public final ReturnKind returnKind;
    /** A final/static family method: no overrides are searched. */
    public final boolean nonVirtual;

    VideoFamily(String ownerClass, String methodName, List parameterTypes, ReturnKind returnKind, boolean nonVirtual) {
        this.ownerClass = ownerClass;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.returnKind = returnKind;
        this.nonVirtual = nonVirtual;
    }

    public String getOwnerClass() {
        return ownerClass;
    }

    public String getMethodName() {
        return methodName;
    }

    /** An overridable instance method (or any instance method of a non-virtual family) with this family's return and parameter types. */
    public boolean matchesSignature(int modifiers, String returnType, List parameterTypes) {
        if (Modifier.isStatic(modifiers)
                || !nonVirtual && (Modifier.isPrivate(modifiers) || !Modifier.isPublic(modifiers) && !Modifier.isProtected(modifiers))) {
            return false;
        }
        String expected = returnKind == ReturnKind.BOOLEAN_FALSE ? "boolean" : "void";
        return expected.equals(returnType) && this.parameterTypes.equals(parameterTypes);
    }
}
