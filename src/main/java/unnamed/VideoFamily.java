package unnamed;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A video component method family that the video block forces to a result (false or skip): its
 * owner class, method and signature. The first commit names no family; the families are those of
 * the cached videoDisableFamilySpecs list ("Owner#method(type,type):boolean" or ":void"), each named
 * "Owner#method". The scan knows none (entries is empty), so it finds no family overrides.
 */
public final class VideoFamily {
    public static final List entries = Collections.emptyList();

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

    /** The families of cached specs; a malformed spec or another return type gives none. */
    public static List of(List specs) {
        ArrayList<VideoFamily> families = new ArrayList<>();
        for (Object item : specs != null ? specs : Collections.emptyList()) {
            String spec = String.valueOf(item);
            int hash = spec.indexOf('#');
            int open = spec.indexOf('(', hash + 1);
            int close = spec.indexOf("):", open + 1);
            if (hash <= 0 || open <= hash + 1 || close < 0) {
                continue;
            }
            String returns = spec.substring(close + 2);
            String parameters = spec.substring(open + 1, close).replace(" ", "");
            ReturnKind kind = returns.equals("boolean") ? ReturnKind.BOOLEAN_FALSE : returns.equals("void") ? ReturnKind.VOID : null;
            if (kind != null) {
                families.add(new VideoFamily(spec.substring(0, hash), spec.substring(hash + 1, open),
                        parameters.isEmpty() ? Collections.emptyList() : Arrays.asList(parameters.split(",")), kind, false));
            }
        }
        return families;
    }

    public String name() {
        return ownerClass + "#" + methodName;
    }

    @Override
    public String toString() {
        return name();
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
