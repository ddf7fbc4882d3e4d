package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

/**
 * Constructor hookers: kind 0 marks a freshly built home card component for card glass
 * (`flag` = the class came from FragmentTabClasses.extraComponentClasses, which gets the same
 * treatment); kind 1 is the home tab rebuild hook, `flag` = fixed tab parsing is installed.
 */
public final class ConstructorHook implements XposedInterface.Hooker {
    public final int kind;
    public final boolean flag;

    public ConstructorHook(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        switch (kind) {
            case 0: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View && HookConfig.settings.isHomeNativeGlassEnabled) {
                    try {
                        HomeNativeGlassHook.markCardComponent((View) thisObject);
                    } catch (Throwable e) {
                        if (HomeNativeGlassHook.cardFailLogged.compareAndSet(false, true)) {
                            HookLogger.warning("[HomeNativeGlassHook] card component glass failed: ", e.getMessage());
                        }
                    }
                }
                return result;
            }
            default:
                return HomeTabState.onRebuild(chain, flag);
        }
    }
}
