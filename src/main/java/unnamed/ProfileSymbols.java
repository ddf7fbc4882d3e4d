package unnamed;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The host profile page opener of the post user filter, from the symbol cache (the code holds no
 * scan for it): the profile config's "Class#method" create method (uid, is-self flag, flag) on a
 * config built from a Context, the message class built from (command, config), the message bus's
 * "Class#method" send method (the bus comes from its static getter), and the static "Class#method"
 * that gives the signed-in account id.
 */
public final class ProfileSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("PostUserProfile");
    public static final SymbolKey configMethodKey = group.hookCall("postUserProfileConfigMethod");
    public static final SymbolKey messageClassKey = group.hookCall("postUserProfileMessageClass");
    public static final SymbolKey sendMethodKey = group.hookCall("postUserProfileSendMethod");
    public static final SymbolKey accountMethodKey = group.hookCall("postUserProfileAccountMethod");

    private ProfileSymbols() {
    }

    /**
     * The method named by a cached "Class#method" value with the given parameter count.
     */
    private static Method method(ConfigStore2 symbols, SymbolKey key, ClassLoader loader, int parameterCount) throws ReflectiveOperationException {
        Object value = symbols.get(key);
        String spec = value instanceof String ? (String) value : "";
        int split = spec.indexOf('#');
        if (split <= 0) {
            throw new IllegalStateException("missing " + key.key);
        }
        for (Method method : Class.forName(spec.substring(0, split), false, loader).getDeclaredMethods()) {
            if (method.getName().equals(spec.substring(split + 1)) && method.getParameterCount() == parameterCount) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new NoSuchMethodException(spec);
    }

    /**
     * The opener of the cached names; a missing name throws, and the filter then reports each
     * profile tap as failed.
     */
    public static WindowHelper find(ClassLoader loader) throws ReflectiveOperationException {
        Application app = HookConfig.context;
        if (app == null) {
            throw new IllegalStateException("profile symbols not loaded");
        }
        ConfigStore2 symbols = BlurFactory.loadSymbols(app, loader).symbols;
        Method create = method(symbols, configMethodKey, loader, 3);
        Method send = method(symbols, sendMethodKey, loader, 1);
        Method instance = null;
        for (Method candidate : send.getDeclaringClass().getDeclaredMethods()) {
            if (Modifier.isStatic(candidate.getModifiers()) && candidate.getParameterCount() == 0
                    && candidate.getReturnType() == send.getDeclaringClass()) {
                instance = candidate;
            }
        }
        Object messageClass = symbols.get(messageClassKey);
        if (instance == null || !(messageClass instanceof String)) {
            throw new IllegalStateException("profile message symbols not resolved");
        }
        return new WindowHelper(create.getDeclaringClass().getConstructor(Context.class), create,
                Class.forName((String) messageClass, false, loader).getConstructor(int.class, Object.class),
                instance, send, method(symbols, accountMethodKey, loader, 0));
    }
}
