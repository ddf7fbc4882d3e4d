/*
 * Helpers for installing HomeTabRedDotBlockHook hooks. installHook attaches an interceptor to one
 * method and turns any failure into a warning line. logFailureOnce reports a failure through
 * HookLogger with the hook's tag and the exception's simple name.
 */
package unnamed;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeTabRedDotHookInstaller {
    public static final HomeTabRedDotHookInstaller INSTANCE;

    static {
        INSTANCE = new HomeTabRedDotHookInstaller();
    }

    // Logs only the first failure for the given flag
    public static final void logFailureOnce(AtomicBoolean logged, String message, Throwable e){
        // compareAndSet lets exactly one caller win, even when several threads fail at the same
        // moment.
        if(logged.compareAndSet(false, true)) HookLogger.warn("[HomeTabRedDotBlockHook] " + message + ": " + e.getClass().getSimpleName());
    }

    public static final XposedInterface.HookHandle installHook(MainHook mainHook, ArrayList warnings, String message, Method method, Converter converter){
        try {
            return FeatureInstaller.newHookRecord(mainHook, "HomeTabRedDotBlockHook", message, method).intercept(new ChainInterceptor(converter, 2));
        } catch (Throwable e) {
            warnings.add(CommonUtils.concat5(message, ": ", e.getClass().getSimpleName(), ": ", e.getMessage()));
            return null;
        }
    }
}
