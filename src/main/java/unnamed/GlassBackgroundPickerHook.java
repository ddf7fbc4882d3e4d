package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Method;

/**
 * Hands the glass dialog's picked background image to FilePickerController: SwitchHooker 27 on
 * Activity.onActivityResult(int, int, Intent) from the start, and SwitchHooker 28 on the picker
 * activity's own override, placed when the picker opens (an override that does not call super
 * never reaches Activity's). No setting of its own: the dialog can import at any time.
 */
public abstract class GlassBackgroundPickerHook {
    public static final HookDefinition definition = HookFactory.create("GlassBackgroundPickerHook", HookKind.POST_ATTACH, ProcessRole.MAIN,
            null, null, GlassBackgroundPickerHook::install, 24);

    /** Installer: the result hook on Activity. */
    public static Object install(Object state, Object loader, Object settings) {
        CommonUtils.checkNotNulls((PackageHookState) state, (ClassLoader) loader, (SettingsSnapshot) settings);
        MainHook module = HookLogger.module;
        if (module == null) {
            return Unit.INSTANCE;
        }
        Method onResult = resultMethod(Activity.class);
        FeatureInstaller.newHookRecord(module, "GlassBackgroundPickerHook", "hook:onActivityResult", onResult).intercept(new SwitchHooker(27));
        HookLogger.logInfo("[GlassBackgroundPickerHook] hook INSTALLED: " + onResult);
        return Unit.INSTANCE;
    }

    /** Before the picker opens: the result hook on the nearest override in the activity's classes, once per method. */
    public static void hookActivity(Activity activity) {
        MainHook module = HookLogger.module;
        if (module == null) {
            return;
        }
        for (Class cls = activity.getClass(); cls != null && cls != Activity.class; cls = cls.getSuperclass()) {
            Method onResult = resultMethod(cls);
            if (onResult != null) {
                onResult.setAccessible(true);
                FeatureInstaller.newHookRecord(module, "GlassBackgroundPickerHook", "hook:onActivityResult:" + cls.getName(), onResult)
                        .intercept(new SwitchHooker(28));
                return;
            }
        }
    }

    static Method resultMethod(Class cls) {
        try {
            return cls.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
