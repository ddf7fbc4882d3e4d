/*
 * Sends the module's log lines to one of two outputs and, while detailed logging is on, also into
 * an in-memory buffer. The level methods all funnel into write, which appends to sink when one is
 * set. It then passes the text to the loaded module's log, or to logcat under the tag TBHook when
 * no module is set. println skips the buffer. applySettings sets the verbose switch and either
 * points sink at the shared buffer or clears it.
 */
package unnamed;

import android.util.Log;

import com.forbidad4tieba.hook.MainHook;

/**
 * The module's one logger. Every line goes to the framework log of the module in the slot, or to
 * logcat while no module is loaded, and also into the in-memory sink while detailed logging is on.
 */
public final class HookLogger {
    public static final HookLogger INSTANCE = new HookLogger();

    /** The loaded module; null means the module is unavailable and hooks are skipped. */
    public static volatile MainHook module;

    /** Non-null only while detailed logging is on. */
    public static volatile LogBuffer sink;

    /** The detailed-logging switch; HookConfig.setCurrent sets it from the settings. */
    public static final Switch verbose = new Switch();

    public static final class Switch {
        volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    private HookLogger() {
    }

    /** Opens the sink when detailed logging is on and closes it when it is off. */
    public static void applySettings(boolean detailedLogging, String processName) {
        verbose.enabled = detailedLogging;
        LogBuffer buffer = RankingConfig.state;
        synchronized (buffer) {
            if (detailedLogging) {
                // Turning logging on again while the buffer is already open keeps its start time,
                // prefix and suffix, so the session header is not reset.
                if (!buffer.enabled) {
                    buffer.enabled = true;
                    buffer.startTime = System.currentTimeMillis();
                    buffer.tagPrefix = processName == null ? "" : processName;
                    buffer.suffix = "Android " + android.os.Build.VERSION.RELEASE + " (SDK " + android.os.Build.VERSION.SDK_INT + ")";
                }
                sink = buffer;
            } else {
                // sink is nulled first so that later writes stop reaching the buffer. Then both
                // queues and both byte totals are emptied, which drops everything collected.
                sink = null;
                buffer.enabled = false;
                buffer.normalQueue.clear();
                buffer.diagnosticQueue.clear();
                buffer.totalBytes = 0;
                buffer.diagnosticBytes = 0;
            }
        }
    }

    public static void println(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        MainHook current = module;
        if (current != null) {
            // The module log takes no tag, so a non-null tag is prefixed as "tag: ". Logcat gets
            // the tag itself, or TBHook when the tag is null.
            current.log((tag == null ? "" : tag + ": ") + text);
        } else {
            Log.println(priority, tag == null ? "TBHook" : tag, text);
        }
    }

    private static void write(String level, int priority, String msg) {
        String text = String.valueOf(msg);
        // sink is read once into a local, so a switch-off between the null check and the append
        // cannot cause a null dereference.
        LogBuffer buffer = sink;
        if (buffer != null) {
            // The line is buffered before it is sent out, so the buffer gets it even when no
            // module is loaded.
            buffer.append(ScanScope.MODULE, level, "TBHook", text);
        }
        MainHook current = module;
        if (current != null) {
            current.log(text);
        } else {
            Log.println(priority, "TBHook", text);
        }
    }

    /**
     * The level methods below only fix the level string and logcat priority passed to write. The
     * two-argument forms join prefix and detail with no separator.
     */
    public static void log(String msg) {
        write("INFO", Log.INFO, msg);
    }

    /**
     * Unlike log(String), this form bypasses the buffer and keeps the caller's tag and priority.
     */
    public static void log(int priority, String tag, String msg) {
        println(priority, tag, msg);
    }

    public static void info(String msg) {
        write("INFO", Log.INFO, msg);
    }

    public static void logInfo(String msg) {
        write("INFO", Log.INFO, msg);
    }

    public static void debug(String msg) {
        write("DEBUG", Log.DEBUG, msg);
    }

    public static void debug(String prefix, String detail) {
        write("DEBUG", Log.DEBUG, prefix + detail);
    }

    public static void logDebug(String msg) {
        write("DEBUG", Log.DEBUG, msg);
    }

    public static void warn(String msg) {
        write("WARN", Log.WARN, msg);
    }

    public static void warn(String prefix, String detail) {
        write("WARN", Log.WARN, prefix + detail);
    }

    public static void logWarn(String msg) {
        write("WARN", Log.WARN, msg);
    }

    public static void logWarning(String msg) {
        write("WARN", Log.WARN, msg);
    }

    public static void warning(String prefix, String detail) {
        write("WARN", Log.WARN, prefix + detail);
    }

    public static void e(String msg) {
        write("ERROR", Log.ERROR, msg);
    }

    public static void error(String msg) {
        write("ERROR", Log.ERROR, msg);
    }

    public static void logError(String msg) {
        write("ERROR", Log.ERROR, msg);
    }

    public static void error(String msg, Throwable t) {
        write("ERROR", Log.ERROR, msg + "\n" + Log.getStackTraceString(t));
    }

    public static void error(String prefix, String detail, Throwable t) {
        error(prefix + detail, t);
    }

    public static void error(Throwable t) {
        write("ERROR", Log.ERROR, Log.getStackTraceString(t));
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void logThrowable(Throwable t) {
        error(t);
    }

    /**
     * StringBuilder.append(Object) writes a null part as the text null.
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** True when the object's class or one of its superclasses has exactly that name. */
    public static boolean isClassNamed(Object obj, String className) {
        // Walks from the runtime class up through its superclasses only, so interfaces never
        // match. A null object yields false.
        for (Class<?> c = obj == null ? null : obj.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
