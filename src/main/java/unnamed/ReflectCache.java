package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * State shared by the rules of one scan: the scan's failure list, reflection caches for the host
 * class loader, and one DexKit session per apk path list, closed when the scan ends.
 */
public final class ReflectCache implements AutoCloseable {
    public final ClassLoader baseLoader;
    public final ArrayList failures;
    public final List apkPaths;
    /** The same failure list under the names the rules use. */
    public final ArrayList pendingFailures;
    public final ArrayList failureHints;
    public final ArrayList errors;
    public final ArrayList sinks;
    public final IdentityHashMap<Class<?>, List<Method>> methodCache = new IdentityHashMap<>();
    public final IdentityHashMap<Class<?>, List<Field>> fieldCache = new IdentityHashMap<>();
    public final HashMap<String, Class<?>> classCache = new HashMap<>();
    private final HashSet<String> reportedTags = new HashSet<>();
    private final HashMap<List, DexKitSession> sessions = new HashMap<>();

    public ReflectCache(ClassLoader baseLoader, ArrayList failures, List apkPaths) {
        this.baseLoader = baseLoader;
        this.failures = failures;
        this.apkPaths = apkPaths;
        this.pendingFailures = failures;
        this.failureHints = failures;
        this.errors = failures;
        this.sinks = failures;
    }

    /** A recoverable probe failure of a tag is reported once per scan. */
    public final synchronized boolean isEnabled(String tag) {
        return reportedTags.add(tag);
    }

    public final boolean shouldProbe(String tag) {
        return isEnabled(tag);
    }

    public final boolean reportsRecoverable(String tag) {
        return isEnabled(tag);
    }

    public final boolean shouldLog(String tag) {
        return isEnabled(tag);
    }

    public final DexKitSession openSession(List paths, ProgressReporter reporter) {
        return obtainSession(paths, reporter);
    }

    /** The scan's session on these apk files, opened on first use; the cache closes it. */
    public final synchronized DexKitSession obtainSession(List paths, ProgressReporter reporter) {
        DexKitSession session = sessions.get(paths);
        if (session == null) {
            session = ConfigHolder.sessionOpener.open(paths, reporter);
            if (session != null) {
                sessions.put(new ArrayList(paths), session);
            }
        }
        return session;
    }

    /** The bridge on the host's apk files, or null when no session can be opened. */
    public final org.luckypray.dexkit.DexKitBridge bridge(ProgressReporter reporter) {
        DexKitSession session = obtainSession(apkPaths, reporter);
        return session != null ? session.bridge : null;
    }

    @Override
    public final synchronized void close() {
        for (DexKitSession session : sessions.values()) {
            try {
                session.close();
            } catch (Throwable ignored) {
            }
        }
        sessions.clear();
    }
}
