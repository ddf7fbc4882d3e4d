package unnamed;

import java.lang.reflect.Method;

/**
 * The host's dark mode as the glass hooks saw it last: the host's skin type (1 and 4 are its dark
 * skins) arrives through the skin-type hooks, and a change makes the glass object reapply
 * (hostDarkModeListener). null = not seen yet.
 */
public final class TabHookHelper {
    public static final TabHookHelper INSTANCE = new TabHookHelper();
    public static volatile Boolean state;

    private TabHookHelper() {
    }

    public Boolean getState() {
        return state;
    }

    public static Boolean resolveTab(Integer skinType) {
        if (skinType == null) {
            return null;
        }
        return skinType.intValue() == 1 || skinType.intValue() == 4;
    }

    public static void onTabChanged(Boolean dark) {
        if (dark == null) {
            return;
        }
        Boolean previous = state;
        state = dark;
        if (!dark.equals(previous)) {
            HomeNativeGlassHook.hostDarkModeListener.convert(dark);
        }
    }

    /** After a hooked skin call on the host object: reads its skin type (getSkinType) and records it. */
    public static void hook(Object receiver) {
        if (receiver == null) {
            return;
        }
        try {
            Method getter = receiver.getClass().getMethod("getSkinType");
            Object value = getter.invoke(receiver);
            if (value instanceof Number) {
                onTabChanged(resolveTab(((Number) value).intValue()));
            }
        } catch (Throwable ignored) {
        }
    }
}
