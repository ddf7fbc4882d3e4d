/*
 * Turns a Class into its JVM descriptor, the form that TypeNames.format reads back into a source
 * name.
 */
package unnamed;

/**
 * JVM type signature of a class: "I", "Ljava/lang/String;", "[I".
 */
public final class TypeSignatures {
    private TypeSignatures() {
    }

    public static String of(Class<?> type) {
        if (type.isArray()) {
            // Class.getName already gives array names in descriptor form, like
            // "[Ljava.lang.String;", so only the dots become slashes.
            return type.getName().replace('.', '/');
        }
        if (type.isPrimitive()) {
            if (type == int.class) return "I";
            if (type == boolean.class) return "Z";
            if (type == long.class) return "J";
            if (type == void.class) return "V";
            if (type == byte.class) return "B";
            if (type == char.class) return "C";
            if (type == short.class) return "S";
            if (type == float.class) return "F";
            // Eight primitive kinds and void are tested above, leaving double as the only
            // remaining primitive.
            return "D";
        }
        return "L" + type.getName().replace('.', '/') + ";";
    }
}
