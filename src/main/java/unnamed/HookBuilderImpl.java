/*
 * Implements libxposed's HookBuilder. Chained setters record the hook options, and intercept looks
 * the hook up in FeatureInstaller's shared registry under a key made of the hook class name, the
 * target executable and the hook name. The stored record's handle is returned. HookCreator gets
 * this builder and the hooker, so the options should be set before intercept is called. Failures
 * are noted in the active install context before being rethrown.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Executable;
import java.util.ArrayList;
import java.util.Objects;

public final class HookBuilderImpl implements XposedInterface.HookBuilder {
    /**
     * The options exceptionMode, id and priority start out null and are set through the chained
     * setters, each of which returns this.
     */
    public XposedInterface.ExceptionMode exceptionMode;
    public String id;
    public final String hookClassName;
    public final Executable method;
    public final String hookName;
    public Integer priority;
    public final XposedInterface xposed;

    public HookBuilderImpl(XposedInterface xposed, String className, String hookName, Executable method) {
        this.hookClassName = className;
        this.method = method;
        this.hookName = hookName;
        this.xposed = xposed;
    }

    @Override
    public final XposedInterface.HookHandle intercept(XposedInterface.Hooker hooker) {
        Objects.requireNonNull(hooker);

        // Two builders with the same class name, executable and hook name share one registry
        // entry.
        HookKey key = new HookKey(hookClassName, method, hookName);
        try {
            CacheMap registry = FeatureInstaller.hookRegistry;
            // The registry supplies the record stored for the key, with HookCreator given to build
            // it.
            HookRecord entry = (HookRecord) registry.getOrPut(key, new HookCreator(xposed, method, this, key, hookClassName, hooker));
            return entry.handle;
        } catch (Throwable error) {
            // When an install context with an error list is present, the failure is recorded as
            // "hookName: ExceptionClass: message" and then rethrown unchanged.
            NamedItemList installContext = FeatureInstaller.nestingGuard.get();
            if (installContext != null) {
                ArrayList errors = installContext.items;
                if (errors != null) {
                    errors.add(CommonUtils.concat5(hookName, ": ", error.getClass().getSimpleName(), ": ", error.getMessage()));
                }
            }
            throw error;
        }
    }

    @Override
    public final XposedInterface.HookBuilder setExceptionMode(XposedInterface.ExceptionMode mode) {
        // A null mode throws. setId and setPriority accept any value, including null for the id.
        this.exceptionMode = Objects.requireNonNull(mode);
        return this;
    }

    @Override
    public final XposedInterface.HookBuilder setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public final XposedInterface.HookBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
