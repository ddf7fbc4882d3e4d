/*
 * Intercepts hooked host calls, with the behaviour chosen by kind. Kinds 0 and 1 check the
 * ad-block setting: when it is on, they skip the original call and return the stored object as its
 * result; otherwise they proceed. Kinds 2 and up record the host's log call into HostLogHook, but
 * only when the stored object is the very instance in HostLogHook.pendingResult and detailed
 * logging is on. They then always let the original call run. A malformed argument list is caught,
 * and only the first failure across all these hookers logs a warning.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.util.List;

public final class LogHooker
implements XposedInterface.Hooker {
    public final int kind;
    /**
     * For kinds 0 and 1 it is the substitute return value. For the others it is a token compared
     * by identity with HostLogHook.pendingResult.
     */
    public final Object tag;

    public LogHooker(int n, Object object) {
        this.kind = n;
        this.tag = object;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        int n = this.kind;
        Object object = this.tag;
        switch (n) {
            case 0: {
                chain.getClass();
                HookConfig appConfig = HookConfig.INSTANCE;
                // With ad blocking on, the host method never runs and its caller receives the
                // stored object.
                return !HookConfig.settings.isAdBlockEnabled ? chain.proceed() : object;
            }
            case 1: {
                chain.getClass();
                HookConfig appConfig = HookConfig.INSTANCE;
                return !HookConfig.settings.isAdBlockEnabled ? chain.proceed() : object;
            }
            case 2: {
                chain.getClass();
                // A reference comparison: a hooker whose token no longer matches pendingResult
                // records nothing but still proceeds.
                if (HostLogHook.pendingResult == object) {
                    HookConfig appConfig = HookConfig.INSTANCE;
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        try {
                            List args = chain.getArgs();
                            args.getClass();
                            HostLogHook hostLogHook = HostLogHook.INSTANCE;
                            // The level is argument 1. An Enum contributes its name(), and any
                            // other value its toString().
                            Object levelArg = args.get(1);
                            Enum levelEnum;
                            if (levelArg instanceof Enum) {
                                levelEnum = (Enum) levelArg;
                            } else {
                                levelEnum = null;
                            }
                            String level;
                            if (levelEnum == null || (level = levelEnum.name()) == null) {
                                level = args.get(1).toString();
                            }
                            // Arguments 0, 2, 3 and 4 must be non-null Strings. A null throws
                            // NullPointerException, a non-String throws ClassCastException, and a
                            // short list throws IndexOutOfBoundsException. All three are caught
                            // below.
                            Object object4 = args.get(0);
                            object4.getClass();
                            String category = (String) object4;
                            Object object5 = args.get(2);
                            object5.getClass();
                            String tag = (String) object5;
                            Object object6 = args.get(3);
                            object6.getClass();
                            String message = (String) object6;
                            Object object7 = args.get(4);
                            object7.getClass();
                            HostLogHook.record(level, category, tag, message, (String) object7);
                        } catch (Throwable throwable) {
                            // compareAndSet lets only the first malformed entry warn; every later
                            // one, from any hooker sharing this flag, is dropped without a
                            // message.
                            if (HostLogHook.malformedReported.compareAndSet(false, true)) {
                                HookLogger hookLogger = HookLogger.INSTANCE;
                                HookLogger.warn("[TiebaHostLogHook] malformed log entry rejected: "
                                        .concat(throwable.getClass().getSimpleName()));
                            }
                        }
                    }
                }
                // Runs whatever happened above, so this kind never stops the host's own call.
                return chain.proceed();
            }
            case 3: {
                chain.getClass();
                if (HostLogHook.pendingResult == object) {
                    HookConfig appConfig = HookConfig.INSTANCE;
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        try {
                            // This signature takes three arguments: tag, message and a third
                            // string. Level and category are fixed.
                            List args = chain.getArgs();
                            args.getClass();
                            HostLogHook hostLogHook = HostLogHook.INSTANCE;
                            Object object4 = args.get(0);
                            object4.getClass();
                            String tag = (String) object4;
                            Object object5 = args.get(1);
                            object5.getClass();
                            String message = (String) object5;
                            Object object6 = args.get(2);
                            object6.getClass();
                            // Fixed ERROR level and default category; the three arguments fill the
                            // remaining fields.
                            HostLogHook.record("ERROR", "default", tag, message, (String) object6);
                        } catch (Throwable throwable) {
                            if (HostLogHook.malformedReported.compareAndSet(false, true)) {
                                HookLogger hookLogger = HookLogger.INSTANCE;
                                HookLogger.warn("[TiebaHostLogHook] malformed log entry rejected: "
                                        .concat(throwable.getClass().getSimpleName()));
                            }
                        }
                    }
                }
                return chain.proceed();
            }
            // Any kind other than 0 to 3 lands here. It is the same as kind 3, except that the
            // level recorded is INFO.
            default: {
                chain.getClass();
                if (HostLogHook.pendingResult == object) {
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        try {
                            List args = chain.getArgs();
                            args.getClass();
                            HostLogHook hostLogHook = HostLogHook.INSTANCE;
                            Object object4 = args.get(0);
                            object4.getClass();
                            String tag = (String) object4;
                            Object object5 = args.get(1);
                            object5.getClass();
                            String message = (String) object5;
                            Object object6 = args.get(2);
                            object6.getClass();
                            HostLogHook.record("INFO", "default", tag, message, (String) object6);
                        } catch (Throwable throwable) {
                            if (HostLogHook.malformedReported.compareAndSet(false, true)) {
                                HookLogger.warn("[TiebaHostLogHook] malformed log entry rejected: "
                                        .concat(throwable.getClass().getSimpleName()));
                            }
                        }
                    }
                }
                return chain.proceed();
            }
        }
    }
}
