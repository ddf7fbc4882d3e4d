/*
 * Builds two text forms of a reflected method: the JVM descriptor, from TypeSignatures per type,
 * and a readable "Owner.name(params):Return" line for logs.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Descriptors of reflected methods.
 */
public final class MethodDescriptors {
    private MethodDescriptors() {
    }

    /** The JVM descriptor, e.g. "(Ljava/lang/String;I)V". */
    public static String descriptorOf(Method method) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> type : method.getParameterTypes()) {
            sb.append(TypeSignatures.of(type));
        }
        return sb.append(')').append(TypeSignatures.of(method.getReturnType())).toString();
    }

    /** A readable form: "Owner.name(Param, int):Return". */
    public static String describe(Method method) {
        StringBuilder sb = new StringBuilder();
        sb.append(method.getDeclaringClass().getName()).append('.').append(method.getName()).append('(');
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // A separator goes before every parameter except the first, so a method with no
            // parameters gives "()".
            if (i > 0) {
                sb.append(", ");
            }
            // Class.getName output, such as "[I" for arrays, is passed through TypeNames.format,
            // as MethodDescriptor does for dex names.
            sb.append(TypeNames.format(types[i].getName()));
        }
        return sb.append("):").append(TypeNames.format(method.getReturnType().getName())).toString();
    }
}
