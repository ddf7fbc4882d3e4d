package unnamed;

import android.content.Intent;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Two hookers in one class, picked by the constructor.
 * Update dialog: AboutActivity.sendMessage marks an update dialog the user asked for (the "check for
 * updates" entry), so the dialog block lets that one through.
 * YY background: a plugin-manager role method is skipped while the block is on and the condition
 * holds; a skipped call answers with its return type's default value, and each load-result
 * callback among its arguments is told the load is over (its result, then its event method).
 */
public final class HookCallbackImpl implements XposedInterface.Hooker {
    public final int kind;
    public final Class<?> aboutActivityClass;
    public final Class<?> customMessageClass;
    public final Class<?> updateDialogConfigClass;
    public final Method getDataMethod;
    public final Method getIntentMethod;
    public final HookState state;
    public final ResultSupplier condition;
    public final YyBackgroundMethod role;
    public final Method resultCallback;
    public final Method eventCallback;

    public HookCallbackImpl(Class<?> aboutActivityClass, Class<?> customMessageClass, Class<?> updateDialogConfigClass, Method getDataMethod, Method getIntentMethod) {
        this.kind = 0;
        this.aboutActivityClass = aboutActivityClass;
        this.customMessageClass = customMessageClass;
        this.updateDialogConfigClass = updateDialogConfigClass;
        this.getDataMethod = getDataMethod;
        this.getIntentMethod = getIntentMethod;
        this.state = null;
        this.condition = null;
        this.role = null;
        this.resultCallback = null;
        this.eventCallback = null;
    }

    public HookCallbackImpl(HookState state, ResultSupplier condition, YyBackgroundMethod role, Method resultCallback, Method eventCallback) {
        this.kind = 1;
        this.aboutActivityClass = null;
        this.customMessageClass = null;
        this.updateDialogConfigClass = null;
        this.getDataMethod = null;
        this.getIntentMethod = null;
        this.state = state;
        this.condition = condition;
        this.role = role;
        this.resultCallback = resultCallback;
        this.eventCallback = eventCallback;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        if (kind == 0) {
            Object receiver = chain.getThisObject();
            List<Object> args = chain.getArgs();
            Object message = args.isEmpty() ? null : args.get(0);
            if (receiver != null && aboutActivityClass.isInstance(receiver) && customMessageClass.isInstance(message)) {
                try {
                    Object data = getDataMethod.invoke(message);
                    if (updateDialogConfigClass.isInstance(data)) {
                        Object intent = getIntentMethod.invoke(data);
                        if (intent instanceof Intent) {
                            ((Intent) intent).putExtra(UpgradePopWindowBlockHook.MANUAL_EXTRA, true);
                        }
                    }
                } catch (Throwable t) {
                    HookLogger.warn("[UpgradePopWindowBlockHook] manual check mark failed: " + t.getMessage());
                }
            }
            return chain.proceed();
        }
        if (state.enabled && ((Boolean) condition.invoke()).booleanValue()) {
            if (HookLogger.sink != null) {
                HookLogger.info("[YyBackgroundHook] skipped " + role.name());
            }
            for (Object arg : chain.getArgs()) {
                if (resultCallback.getDeclaringClass().isInstance(arg)) {
                    answer(resultCallback, arg);
                    answer(eventCallback, arg);
                }
            }
            return defaultValue(role.returnType);
        }
        return chain.proceed();
    }

    /** Calls a callback method on the caller's callback with default argument values. */
    private static void answer(Method callback, Object target) {
        Class<?>[] types = callback.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i].getName());
        }
        try {
            callback.setAccessible(true);
            callback.invoke(target, args);
        } catch (Throwable t) {
            HookLogger.warn("[YyBackgroundHook] callback " + callback.getName() + " failed: " + t.getMessage());
        }
    }

    private static Object defaultValue(String typeName) {
        switch (typeName) {
            case "boolean":
                return Boolean.FALSE;
            case "int":
                return 0;
            case "long":
                return 0L;
            default:
                return null;
        }
    }
}
