/*
 * Turns one hook request into a placed framework hook and its registry record; invoke does the
 * work. The exception mode, id and priority held by the builder are copied onto the framework
 * builder, the hooker is attached with intercept, and the returned handle is stored with the
 * feature name and key.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Executable;

/**
 * Places a new hook through the framework when the registry has none under the key, and counts
 * it in the current install context.
 */
public final class HookCreator implements ResultSupplier {
    public final XposedInterface xposed;
    public final Executable method;
    public final HookBuilderImpl builder;
    public final HookKey key;
    public final String featureName;
    public final XposedInterface.Hooker hooker;

    public HookCreator(XposedInterface xposed, Executable method, HookBuilderImpl builder, HookKey key, String featureName, XposedInterface.Hooker hooker) {
        this.xposed = xposed;
        this.method = method;
        this.builder = builder;
        this.key = key;
        this.featureName = featureName;
        this.hooker = hooker;
    }

    @Override
    public Object invoke() {
        XposedInterface.HookBuilder frameworkBuilder = xposed.hook(method);
        // Each setting is copied only when the builder holds one, so an unset value keeps the
        // framework default.
        if (builder.exceptionMode != null) {
            frameworkBuilder.setExceptionMode(builder.exceptionMode);
        }
        if (builder.id != null) {
            frameworkBuilder.setId(builder.id);
        }
        if (builder.priority != null) {
            frameworkBuilder.setPriority(builder.priority);
        }
        HookRecord record = new HookRecord(featureName, key, frameworkBuilder.intercept(hooker));
        // Outside an install context the guard holds null, and the new hook is not counted.
        NamedItemList context = FeatureInstaller.nestingGuard.get();
        if (context != null) {
            context.count++;
        }
        return record;
    }
}
