package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One forum page ad group's install (kind 0 bottom, 1 game, 2 rain, 3 dialog, 4 floating, 5 biz,
 * 6 response): hooks the group's methods once each, keeping the handles in the forum page ad
 * registry, and gives the number of its methods that hold a handle (0 = unavailable). A throw
 * reaches HookStateUtil.countMissing as the group's failure (the registry is AppState 7's CacheMap). Built with a Method, it is the hooker
 * that skips that ad method while forum page ad blocking is on (see skippedValue).
 */
public final class ForumAdInstallStep implements ResultSupplier, XposedInterface.Hooker {
    public final ForumPageAdTargets targets;
    public final int kind;
    public final Method method;

    public ForumAdInstallStep(ForumPageAdTargets targets, int kind) {
        this.targets = targets;
        this.kind = kind;
        this.method = null;
    }

    public ForumAdInstallStep(Method method) {
        this.targets = null;
        this.kind = -1;
        this.method = method;
    }

    @Override
    public Object invoke() {
        ForumPageAdTargets t = targets;
        List methods;
        switch (kind) {
            case 0:
                methods = t.bottomMethods;
                break;
            case 1:
                methods = Arrays.asList(t.gameMethod, t.gameSecondMethod);
                break;
            case 2:
                methods = Arrays.asList(t.rainMethod);
                break;
            case 3:
                methods = Arrays.asList(t.dialogMethod);
                break;
            case 4:
                methods = Arrays.asList(t.floatingMethod);
                break;
            case 5:
                methods = Arrays.asList(t.gameBarMapper);
                break;
            default:
                methods = Arrays.asList(t.responseMethod);
                break;
        }
        CacheMap registry = HookStateUtil.getLazyValue();
        int count = 0;
        for (Object item : methods) {
            Method target = (Method) item;
            if (target == null) {
                continue;
            }
            XposedInterface.Hooker hooker = kind == 6 ? new CallbackHooker(6, new ArrayList(t.responseResets))
                    : kind == 3 && t.dialogField != null ? new CallbackHooker(5, t.dialogField)
                    : new ForumAdInstallStep(target);
            // One handle per method: a method hooked by an earlier install keeps its handle.
            registry.getOrPut(target, () -> FeatureInstaller.newHookRecord(HookLogger.module, "ForumPageAdBlockHook",
                    "hook:" + target.getName(), target).intercept(hooker));
            count++;
        }
        return count;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        if (!HookConfig.settings.isForumPageAdBlockEnabled) {
            return chain.proceed();
        }
        return skippedValue(method.getReturnType());
    }

    /** What a skipped method answers: false for a boolean, zero for another primitive, else null. */
    public static Object skippedValue(Class type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return (char) 0;
        }
        return null;
    }

}
