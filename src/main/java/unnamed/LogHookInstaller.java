/*
 * Installs one hook on a host logging method when invoked and returns its handle. kind picks the
 * hook label and LogHooker variant: 0 uses "log" with LogHooker(2), 1 uses "logI" with
 * LogHooker(4), and any other value uses "logE" with LogHooker(3). target is passed to the
 * LogHooker.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;

public final class LogHookInstaller implements ResultSupplier {
    public final int kind;
    public final Method method;
    public final Object target;

    public LogHookInstaller(Method method, Object target, int kind) {
        this.kind = kind;
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A null handle means the hook could not be installed; a warning with the method name is
        // logged and the null is still returned.
        switch (this.kind) {
            case 0: {
                XposedInterface.HookHandle handle = FeatureInstaller.newHookRecord(HookLogger.module, "TiebaHostLogHook", "log", this.method).intercept(new LogHooker(2, this.target));
                if (handle == null) {
                    HookLogger.warn("hook unavailable: " + this.method.getName());
                }
                return handle;
            }
            case 1: {
                XposedInterface.HookHandle handle = FeatureInstaller.newHookRecord(HookLogger.module, "TiebaHostLogHook", "logI", this.method).intercept(new LogHooker(4, this.target));
                if (handle == null) {
                    HookLogger.warn("hook unavailable: " + this.method.getName());
                }
                return handle;
            }
            default: {
                XposedInterface.HookHandle handle = FeatureInstaller.newHookRecord(HookLogger.module, "TiebaHostLogHook", "logE", this.method).intercept(new LogHooker(3, this.target));
                if (handle == null) {
                    HookLogger.warn("hook unavailable: " + this.method.getName());
                }
                return handle;
            }
        }
    }
}
