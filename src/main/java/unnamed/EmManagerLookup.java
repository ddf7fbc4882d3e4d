package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reflective access the glass hooks need on host objects: the view an EMManager (the host's
 * element style manager) styles, the background colour it last set, and view getters / flag
 * setters on tab hosts. Lookups are cached per class and name; a missing member answers null or
 * false.
 */
public final class EmManagerLookup {
    public final ConcurrentHashMap fields = new ConcurrentHashMap();
    public final ConcurrentHashMap methods = new ConcurrentHashMap();

    /** The first View-typed field of the manager (or its superclasses), read; null when none. */
    public View findView(Object manager) {
        if (manager == null) {
            return null;
        }
        Field field = viewField(manager.getClass());
        if (field == null) {
            return null;
        }
        try {
            Object value = field.get(manager);
            return value instanceof View ? (View) value : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Whether the view the manager styles already shows this background colour. */
    public boolean matches(Integer color, Object manager) {
        View view = findView(manager);
        if (view == null || color == null) {
            return false;
        }
        android.graphics.drawable.Drawable background = view.getBackground();
        return background instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) background).getColor() == color.intValue();
    }

    public View findByMethod(View view, String name) {
        return callViewMethod(view, name);
    }

    /** The View returned by the object's no-argument method of that name, or null. */
    public View callViewMethod(Object target, String name) {
        Method method = method(target, name, false);
        if (method == null) {
            return null;
        }
        try {
            Object value = method.invoke(target);
            return value instanceof View ? (View) value : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Calls the object's method of that name: without arguments, or with false for a boolean flag setter. */
    public void callVoidMethod(Object target, String name) {
        Method method = method(target, name, true);
        if (method == null) {
            return;
        }
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, Boolean.FALSE);
            }
        } catch (Throwable ignored) {
        }
    }

    private Field viewField(Class cls) {
        Object cached = fields.get(cls);
        if (cached != null) {
            return cached instanceof Field ? (Field) cached : null;
        }
        Field found = null;
        for (Class c = cls; c != null && found == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    found = f;
                    break;
                }
            }
        }
        fields.put(cls, found != null ? found : Boolean.FALSE);
        return found;
    }

    private Method method(Object target, String name, boolean allowBooleanArg) {
        if (target == null) {
            return null;
        }
        String key = target.getClass().getName() + "#" + name;
        Object cached = methods.get(key);
        if (cached != null) {
            return cached instanceof Method ? (Method) cached : null;
        }
        Method found = null;
        for (Class c = target.getClass(); c != null && found == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class[] params = m.getParameterTypes();
                if (m.getName().equals(name) && (params.length == 0 || (allowBooleanArg && params.length == 1 && params[0] == boolean.class))) {
                    m.setAccessible(true);
                    found = m;
                    break;
                }
            }
        }
        methods.put(key, found != null ? found : Boolean.FALSE);
        return found;
    }
}
