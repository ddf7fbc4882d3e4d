package com.baidu.tieba.pb.autoreply;

import java.lang.reflect.Executable;
import java.lang.reflect.Method;

/**
 * Stand-in for the runtime under the host's calls between its own methods: in the app, such a call
 * goes through the hooks the framework placed on the callee. Not a host class: a test sets
 * {@link #runtime} to the framework stand-in's call; unset, the method is invoked directly.
 */
public final class HostCalls {
    public interface Runtime {
        Object call(Executable method, Object self, Object... args);
    }

    public static volatile Runtime runtime;

    private HostCalls() {
    }

    /** Calls the public method name of self's class with args. */
    public static Object call(Object self, String name, Object... args) {
        for (Method method : self.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    Runtime current = runtime;
                    return current != null ? current.call(method, self, args) : method.invoke(self, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }
}
