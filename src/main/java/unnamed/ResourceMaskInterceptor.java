/*
 * Wraps a hooked call and always returns the original result unchanged. The mask step runs only
 * after the original call. A failure in that step is caught and handed to logFailureOnce with the
 * shared failureFlag instead of propagating.
 */
package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.util.concurrent.atomic.AtomicBoolean;

/** 原方法返回后, 若开关开启且第二个参数的 ID 在目标集合中, 对该 View 应用资源 mask. */
public final class ResourceMaskInterceptor implements Converter {
    public final ResultSupplier maskSwitch;
    public final RedDotTargets maskConfig;
    public final HookFilter maskApplier;
    public final RedDotResourceSetter maskTarget;
    public final AtomicBoolean failureFlag;

    @Override
    public final Object convert(Object obj) {
        XposedInterface.Chain it = (XposedInterface.Chain) obj;
        it.getClass();
        // proceed runs first, so the mask is applied after the original method has finished; its
        // result is kept and returned untouched.
        Object object = it.proceed();
        Object objArgumentAt = ChainArgs.arg(it, 1);
        // A null or non-Integer argument becomes null, which skips the set lookup instead of
        // throwing.
        Integer num = objArgumentAt instanceof Integer ? (Integer) objArgumentAt : null;
        // For example, with the switch on and argument 1 equal to an id in resourceIds, the
        // receiver is masked. An id outside the set leaves the view as the original call left it.
        if (((Boolean) this.maskSwitch.invoke()).booleanValue() && num != null && this.maskConfig.resourceIds.contains(num)) {
            Object objThisObject = ChainArgs.receiver(it);
            // A receiver that is not a View skips masking silently.
            View view = objThisObject instanceof View ? (View) objThisObject : null;
            if (view != null) {
                try {
                    this.maskApplier.invoke(view, this.maskTarget.layer, this.maskSwitch);
                } catch (Throwable th) {
                    // Catching Throwable keeps a mask failure from breaking the hooked call, so
                    // the caller still gets the original result.
                    HomeTabRedDotHookInstaller.logFailureOnce(this.failureFlag, "resource mask unavailable", th);
                }
            }
        }
        return object;
    }

    public ResourceMaskInterceptor(ResultSupplier resultSupplier, RedDotTargets redDotTargets, HookFilter hookFilter, RedDotResourceSetter redDotResourceSetter, AtomicBoolean atomicBoolean) {
        this.maskSwitch = resultSupplier;
        this.maskConfig = redDotTargets;
        this.maskApplier = hookFilter;
        this.maskTarget = redDotResourceSetter;
        this.failureFlag = atomicBoolean;
    }
}
