/*
 * Parses a dex method descriptor once, in the constructor, into the declaring class, method name,
 * parameter types and return type as Java names, and keeps the raw text. toString renders the
 * parts, and toDescriptor slices the signature back out of the raw text.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A dex method descriptor "Lpkg/Owner;->name(Lpkg/Param;I)V" split into Java names.
 */
public final class MethodDescriptor {
    public final String className;
    public final String methodName;
    public final ArrayList<String> parameterTypes;
    public final String returnType;
    public final String dexDescriptor;
    /** The same values under the names the scan rules use. */
    public final String declaringClass;
    public final String name;
    public final ArrayList<String> paramTypes;
    public final ArrayList<String> paramTypeNames;

    public MethodDescriptor(String dexDescriptor) {
        this.dexDescriptor = dexDescriptor;
        // There is no validation. Without "->", substring(0, -1) throws, and a missing "(" or ")"
        // likewise ends in a substring exception.
        int arrow = dexDescriptor.indexOf("->");
        int open = dexDescriptor.indexOf('(', arrow);
        int close = dexDescriptor.indexOf(')', open);
        this.className = TypeNames.format(dexDescriptor.substring(0, arrow));
        this.methodName = dexDescriptor.substring(arrow + 2, open);
        this.parameterTypes = new ArrayList<>();
        // The text between the parentheses, such as "Lpkg/Param;I", is split into single type
        // descriptors before each is formatted.
        for (String type : TypeNames.splitTypes(dexDescriptor.substring(open + 1, close))) {
            this.parameterTypes.add(TypeNames.format(type));
        }
        this.returnType = TypeNames.format(dexDescriptor.substring(close + 1));
        this.declaringClass = className;
        this.name = methodName;
        // paramTypes and paramTypeNames are the same list object as parameterTypes, so a change
        // made through any one of them shows in all three.
        this.paramTypes = parameterTypes;
        this.paramTypeNames = parameterTypes;
    }

    /** The JVM method descriptor, e.g. "(Ljava/lang/String;I)V". */
    public final String toDescriptor() {
        // Starts at the first "(" after the arrow, so "Lpkg/Owner;->name(I)V" gives "(I)V".
        return dexDescriptor.substring(dexDescriptor.indexOf('(', dexDescriptor.indexOf("->")));
    }

    @Override
    public final String toString() {
        return className + "." + methodName + "(" + String.join(", ", parameterTypes) + "):" + returnType;
    }
}
