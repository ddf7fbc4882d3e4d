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

    /**
     * A settings controller seen by SettingsObserver (TaskFunction 0) while the dark mode bridge
     * is resolved, or the settings page's controller after its onCreate (HookCallbacks): it becomes
     * the bridge's last controller and its dark mode switch is read.
     */
    public static void dispatch(DarkModeBridgeTargets targets, Object activity, Object controller, Object unused) throws Exception {
        if (targets == null || controller == null) {
            return;
        }
        DarkModeBridgeState.lastController = controller;
        Object switchView = targets.switchGetterMethod.invoke(controller);
        if (switchView != null) {
            boolean dark = isOn(targets.switchStateField.get(switchView));
            DarkModeBridgeState.lastDarkMode = dark;
            onTabChanged(dark);
        }
    }

    /** The switch's state is an enum (the resolver requires it); its ON constant means dark mode. */
    public static boolean isOn(Object switchState) {
        return switchState instanceof Enum && ((Enum) switchState).name().equals("ON");
    }

    public static void reportFailure(Throwable error) {
        CommonUtils.logWarning("[SettingsMenuHook] host dark mode bridge read failed: ", error.getMessage());
    }
}
