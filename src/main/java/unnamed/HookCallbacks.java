package unnamed;

import io.github.libxposed.api.XposedInterface;

/**
 * Dark mode bridge hooker (kind 29, on the host settings page's onCreate): once the page is
 * built, reads its dark mode switch (controller field → switch getter → state field) and records
 * it as the host's dark mode.
 */
public final class HookCallbacks implements XposedInterface.Hooker {
    public final int kind;

    public HookCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        DarkModeBridgeTargets targets = DarkModeBridgeState.targets;
        Object activity = chain.getThisObject();
        if (targets == null || activity == null) {
            return result;
        }
        try {
            TabHookHelper.dispatch(targets, activity, targets.controllerField.get(activity), null);
        } catch (Throwable e) {
            CommonUtils.logWarning("[SettingsMenuHook] host dark mode bridge read failed: ", e.getMessage());
        }
        return result;
    }
}
