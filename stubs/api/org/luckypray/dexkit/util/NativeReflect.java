/*
 * Stand-in for DexKit's org.luckypray.dexkit.util.NativeReflect: the last-resort lookup of a member by
 * name and descriptor. DexKit does it in native code; here it is plain reflection over the declared
 * members, matched by name, static flag and descriptor.
 */
package org.luckypray.dexkit.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class NativeReflect {

    private NativeReflect() {
    }

    public static Member getReflectedMethod(Class<?> cls, String name, String descriptor, boolean isStatic) {
        if ("<init>".equals(name)) {
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                if (descriptor.equals(descriptor(c.getParameterTypes(), void.class))) {
                    return c;
                }
            }
            throw new NoSuchMethodError(cls.getName() + "." + name + descriptor);
        }
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == isStatic
                    && descriptor.equals(descriptor(m.getParameterTypes(), m.getReturnType()))) {
                return m;
            }
        }
        throw new NoSuchMethodError(cls.getName() + "." + name + descriptor);
    }

    public static Field getReflectedField(Class<?> cls, String name, String signature, boolean isStatic) {
        for (Field f : cls.getDeclaredFields()) {
            if (f.getName().equals(name) && Modifier.isStatic(f.getModifiers()) == isStatic
                    && signature.equals(typeName(f.getType()))) {
                return f;
            }
        }
        throw new NoSuchFieldError(cls.getName() + "." + name + ":" + signature);
    }

    private static String descriptor(Class<?>[] params, Class<?> ret) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : params) {
            sb.append(typeName(p));
        }
        return sb.append(')').append(typeName(ret)).toString();
    }

    private static String typeName(Class<?> c) {
        if (c.isArray()) {
            return c.getName().replace('.', '/');
        }
        if (c.isPrimitive()) {
            if (c == int.class) return "I";
            if (c == boolean.class) return "Z";
            if (c == long.class) return "J";
            if (c == void.class) return "V";
            if (c == byte.class) return "B";
            if (c == char.class) return "C";
            if (c == short.class) return "S";
            if (c == float.class) return "F";
            return "D";
        }
        return "L" + c.getName().replace('.', '/') + ";";
    }
}
