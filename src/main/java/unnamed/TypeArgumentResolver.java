package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * The class of a generic type argument: a class itself, the raw class of a parameterized type, or
 * the upper bound of a wildcard; null for type variables and anything else.
 */
public final class TypeArgumentResolver {
    public static Class resolveTypeArgument(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return resolveTypeArgument(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return upper.length == 1 ? resolveTypeArgument(upper[0]) : null;
        }
        return null;
    }
}
