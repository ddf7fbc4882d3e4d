/*
 * Turns Java source-style type names into Class objects through a given loader. Array names are
 * unwrapped recursively, primitive names map to their built-in classes, and any other name is
 * loaded by Class.forName. findClasses applies this to a whole list and returns either the filled
 * array or a Failure.
 */
package unnamed;

import java.util.List;

/**
 * Loads classes by Java type name, primitives and arrays ("int", "java.lang.String[]") included.
 */
public final class ClassLookup {
    private ClassLookup() {
    }

    public static Class<?> findClass(ClassLoader loader, String typeName) throws ClassNotFoundException {
        // Each trailing "[]" is handled by one level of recursion: "int[][]" resolves "int[]",
        // which resolves "int" to int.class. An empty array of each element type then gives its
        // array class.
        if (typeName.endsWith("[]")) {
            Class<?> element = findClass(loader, typeName.substring(0, typeName.length() - 2));
            return java.lang.reflect.Array.newInstance(element, 0).getClass();
        }
        switch (typeName) {
            case "void": return void.class;
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            // Passing false for initialize loads the class without running its static
            // initializers.
            default: return Class.forName(typeName, false, loader);
        }
    }

    /** The classes of the names, or a Failure holding the first load error. */
    public static java.io.Serializable findClasses(ClassLoader loader, List<String> typeNames) {
        // The result is the Class array on success or a Failure, so callers must check the type.
        Class<?>[] classes = new Class<?>[typeNames.size()];
        try {
            for (int i = 0; i < classes.length; i++) {
                classes[i] = findClass(loader, typeNames.get(i));
            }
        } catch (Throwable error) {
            // The first name that fails to load stops the loop, and any classes already found are
            // discarded.
            return new Failure(error);
        }
        return classes;
    }
}
