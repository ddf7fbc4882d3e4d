package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;

/**
 * After a hooked setup method ran, reads a view from the same object through `getter` and binds
 * glass to it: kind 3 = the home search box (FeedCardType.SEARCH_BOX).
 */
public final class MethodArgCallback implements XposedInterface.Hooker {
    public final Method getter;
    public final int kind;

    public MethodArgCallback(Method getter, int kind) {
        this.getter = getter;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        Object owner = chain.getThisObject();
        if (owner == null || !HookConfig.settings.isHomeNativeGlassEnabled) {
            return result;
        }
        try {
            Object view = getter.invoke(owner);
            if (view instanceof View) {
                HomeNativeGlassHook.cardGlassHandler.attach(FeedCardType.SEARCH_BOX, (View) view);
                HomeNativeGlassHook.cardGlassHandler.refresh(FeedCardType.SEARCH_BOX, (View) view);
            }
        } catch (Throwable e) {
            if (HomeNativeGlassHook.cardFailLogged.compareAndSet(false, true)) {
                HookLogger.warning("[HomeNativeGlassHook] search box glass failed: ", e.getMessage());
            }
        }
        return result;
    }
}
