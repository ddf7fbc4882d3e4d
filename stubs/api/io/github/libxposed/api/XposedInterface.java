/*
 * Stand-in for the libxposed framework API (io.github.libxposed.api), which no registry serves here.
 * Written from the module's callers: only the members they use. The framework that loads the module
 * implements it; in this project that is LocalFramework, beside this file.
 */
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

import java.lang.reflect.Executable;
import java.util.List;

public interface XposedInterface {

    /** Called in place of a hooked method; the chain runs the next hooker and, last, the original. */
    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    /** One call of a hooked method as it passes through the hookers. */
    interface Chain {
        Object getThisObject();

        List<Object> getArgs();

        Object proceed();

        Object proceed(Object[] args);
    }

    /** How a hooker's exception is treated. */
    enum ExceptionMode {
        DEFAULT, PASSTHROUGH, PROTECTIVE
    }

    /** Built for one executable; intercept registers the hooker. */
    interface HookBuilder {
        HookHandle intercept(Hooker hooker);

        HookBuilder setExceptionMode(ExceptionMode mode);

        HookBuilder setId(String id);

        HookBuilder setPriority(int priority);
    }

    /** Removes the hooker that it was returned for. */
    interface HookHandle {
        void unhook();
    }

    HookBuilder hook(Executable executable);

    ApplicationInfo getModuleApplicationInfo();

    void log(String message);

    void log(String message, Throwable throwable);
}
