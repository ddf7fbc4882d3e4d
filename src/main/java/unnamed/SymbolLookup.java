/*
 * Resolves a cached method spec to a reflective Method by walking cls and then each superclass.
 * For every declared method with the wanted name, it rebuilds the spec from the declaring class,
 * the name and the TypeNames-formatted parameter types. It returns the first exact match, made
 * accessible, or null when nothing matches.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Finds a cached method spec "Owner#name(Param1,Param2)" on a class or its superclasses.
 */
public final class SymbolLookup {
    public static Method findMethodBySpec(Class<?> cls, String spec, String name) {
        for (Class<?> current = cls; current != null; current = current.getSuperclass()) {
            for (Method method : current.getDeclaredMethods()) {
                if (!method.getName().equals(name)) {
                    continue;
                }
                StringBuilder params = new StringBuilder();
                for (Class<?> type : method.getParameterTypes()) {
                    if (params.length() > 0) {
                        params.append(',');
                    }
                    params.append(TypeNames.format(type.getName()));
                }
                // The owner part is the class being searched, so the spec must name the class that
                // declares the method; a subclass name won't match an inherited method.
                if (spec.equals(current.getName() + "#" + name + "(" + params + ")")) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }
}
