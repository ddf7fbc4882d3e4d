/*
 * Builds a one-line signature text for a reflected method, shortening each type name through
 * StringUtils.simpleName.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Short text of a method for scan reports: name(param,…):returnType with simple type names.
 */
public final class TieBaVideoParser {
    public static String describeMethod(Method method) {
        StringBuilder builder = new StringBuilder(method.getName()).append('(');
        Class[] parameterTypes = method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            // Commas separate parameters with no space; a method without parameters gives name()
            // followed by the colon and return type.
            if (i > 0) {
                builder.append(',');
            }
            builder.append(StringUtils.simpleName(parameterTypes[i].getName()));
        }
        return builder.append("):").append(StringUtils.simpleName(method.getReturnType().getName())).toString();
    }
}
