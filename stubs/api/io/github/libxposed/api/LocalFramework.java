/*
 * Stand-in for the framework that loads a libxposed module (not part of the real API). It keeps the
 * hookers of each Executable and plays a call of a hooked method through them: hookers in order of
 * priority (higher first, then registration order), the original method last, by reflection. The
 * example and the tests use it to be the host app calling its own methods. For host stand-ins it
 * also offers what the real framework does by hooking the method itself: {@link #hostCall} (a
 * stand-in's call from inside its own code passes the hookers of the {@link #current} framework),
 * {@link #playThrough} (calls reaching a stand-in's method outside the framework, such as the
 * module's reflective invoke, pass its hookers too) and {@link #construct} (a constructor's hookers
 * played on the new object). None of them holds module logic.
 */
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalFramework implements XposedInterface {

    private static final class Entry {
        final Hooker hooker;
        final int priority;

        Entry(Hooker hooker, int priority) {
            this.hooker = hooker;
            this.priority = priority;
        }
    }

    private final Map<Executable, List<Entry>> hooks = new HashMap<>();
    private final ApplicationInfo moduleInfo;
    public final List<String> logs = new ArrayList<>();

    /** The framework created last: the host's calls from inside its own methods go through it. */
    public static volatile LocalFramework current;

    public LocalFramework(ApplicationInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
        current = this;
    }

    /**
     * A host stand-in calling a method from inside its own code: through the hookers of the current
     * framework, as the real framework intercepts every call, or directly when there is none.
     */
    public static Object hostCall(Executable executable, Object thisObject, Object... args) {
        LocalFramework framework = current;
        return framework != null ? framework.call(executable, thisObject, args) : invokeOriginal(executable, thisObject, args);
    }

    /** The original the framework is invoking on this thread, until that method's body takes it. */
    private static final ThreadLocal<Executable> originalCall = new ThreadLocal<>();

    /**
     * For a host stand-in's method whose hookers must also see the calls that reach it outside the
     * framework, such as the module's reflective invoke (the real framework hooks the method itself,
     * so every call passes its hookers). Its body starts with
     * {@code if (LocalFramework.playThrough(method, this, args...)) return;}: a call the framework did
     * not make is played through {@link #hostCall} and true is returned (the result is dropped, so it
     * serves void methods); for the framework's own call of the original, false and the body runs.
     */
    public static boolean playThrough(Executable executable, Object thisObject, Object... args) {
        if (executable.equals(originalCall.get())) {
            originalCall.remove();
            return false;
        }
        hostCall(executable, thisObject, args);
        return true;
    }

    @Override
    public synchronized HookBuilder hook(Executable executable) {
        if (executable == null) {
            throw new IllegalArgumentException("executable is null");
        }
        return new HookBuilder() {
            private int priority = 50;

            @Override
            public HookHandle intercept(Hooker hooker) {
                Entry entry = new Entry(hooker, priority);
                synchronized (LocalFramework.this) {
                    List<Entry> list = hooks.computeIfAbsent(executable, k -> new ArrayList<>());
                    list.add(entry);
                    list.sort(Comparator.comparingInt((Entry e) -> -e.priority));
                }
                return () -> {
                    synchronized (LocalFramework.this) {
                        List<Entry> list = hooks.get(executable);
                        if (list != null) {
                            list.remove(entry);
                        }
                    }
                };
            }

            @Override
            public HookBuilder setExceptionMode(ExceptionMode mode) {
                return this;
            }

            @Override
            public HookBuilder setId(String id) {
                return this;
            }

            @Override
            public HookBuilder setPriority(int priority) {
                this.priority = priority;
                return this;
            }
        };
    }

    /** How many hookers an executable has now. */
    public synchronized int hookCount(Executable executable) {
        List<Entry> list = hooks.get(executable);
        return list == null ? 0 : list.size();
    }

    /** The host calls a method: it passes through the hookers, and the original runs last. */
    public Object call(Executable executable, Object thisObject, Object... args) {
        List<Entry> snapshot;
        synchronized (this) {
            List<Entry> list = hooks.get(executable);
            snapshot = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        return new LocalChain(executable, snapshot, 0, thisObject, args).run();
    }

    /**
     * The host constructs an object: the constructor's body runs first (plain reflection can't run
     * it on an object the hookers already see), then the constructor's hookers are played with the
     * new object as this, the original a no-op; the new object is returned.
     */
    public Object construct(Constructor<?> constructor, Object... args) {
        Object created;
        try {
            constructor.setAccessible(true);
            created = constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        List<Entry> snapshot;
        synchronized (this) {
            List<Entry> list = hooks.get(constructor);
            snapshot = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        new LocalChain(null, snapshot, 0, created, args).run();
        return created;
    }

    private static final class LocalChain implements Chain {
        private final Executable executable;
        private final List<Entry> hookers;
        private final int index;
        private final Object thisObject;
        private final Object[] args;

        LocalChain(Executable executable, List<Entry> hookers, int index, Object thisObject, Object[] args) {
            this.executable = executable;
            this.hookers = hookers;
            this.index = index;
            this.thisObject = thisObject;
            this.args = args;
        }

        Object run() {
            if (index < hookers.size()) {
                try {
                    return hookers.get(index).hooker.intercept(this);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            }
            return executable == null ? null : invokeOriginal(executable, thisObject, args);
        }

        @Override
        public Object getThisObject() {
            return thisObject;
        }

        @Override
        public List<Object> getArgs() {
            return Arrays.asList(args);
        }

        @Override
        public Object proceed() {
            return proceed(args);
        }

        @Override
        public Object proceed(Object[] newArgs) {
            return new LocalChain(executable, hookers, index + 1, thisObject, newArgs).run();
        }
    }

    private static Object invokeOriginal(Executable executable, Object thisObject, Object[] args) {
        Executable outer = originalCall.get();
        originalCall.set(executable);
        try {
            executable.setAccessible(true);
            if (executable instanceof Method) {
                return ((Method) executable).invoke(thisObject, args);
            }
            ((Constructor<?>) executable).newInstance(args);
            return null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            originalCall.set(outer);
        }
    }

    @Override
    public ApplicationInfo getModuleApplicationInfo() {
        return moduleInfo;
    }

    @Override
    public synchronized void log(String message) {
        logs.add(message);
        System.out.println("[LocalFramework] " + message);
    }

    @Override
    public void log(String message, Throwable throwable) {
        log(message + ": " + throwable);
    }
}
