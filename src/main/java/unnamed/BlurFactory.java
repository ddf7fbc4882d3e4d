package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import io.github.libxposed.api.XposedInterface;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The symbol cache: runs the scan (every group of HookRegistries.all against the host), writes the
 * result to files/tbhook_cache, loads it at start when its fingerprint still matches the host, and
 * reports on it. Also holds the first-run scan dialog state.
 */
public final class BlurFactory {
    public static final BlurFactory INSTANCE = new BlurFactory();
    public static final String CACHE_FILE = "tbhook_cache";
    /** The host version the symbol rules were written for. */
    public static final String TARGET_VERSION_NAME = "22.13.1.1";

    /** Installs of the feature hooks that run once per process; read and set under INSTANCE / yyLock. */
    public static boolean staticInstalled;
    public static boolean symbolInstalled;
    public static final BlurFactory yyLock = new BlurFactory();
    /** Set when a comment-avatar rewrite failed: the hook passes every later call through. */
    public static volatile boolean disabled;
    /** Plain-URL message data symbols per message class (HookDispatcher6 27). */
    public static final java.util.concurrent.ConcurrentHashMap cache = new java.util.concurrent.ConcurrentHashMap();

    /** Opens the profile of a tapped avatar (CommentAvatarDirectProfileHooks.openProfile). */
    public static final android.view.View.OnClickListener clickListener = new ReflectiveClickListener();

    /**
     * Plain-URL and browser-helper symbols read by the plain-URL hooks. Keys are equal by name, so
     * these read the values the "PlainUrl" group (LinkSpanSymbols) keeps under the same names.
     */
    public static final SymbolKey plainUrlSpanClassKey = textKey("plainUrlSpanClass");
    public static final SymbolKey plainUrlSpanOnClickKey = textKey("plainUrlSpanOnClick");
    public static final SymbolKey plainUrlSpanOwnersKey = new SymbolKey("plainUrlSpanOwners", null, new StringListExtractor("plainUrlSpanOwners", false), new JsonFieldWriter(1, "plainUrlSpanOwners"));
    public static final SymbolKey plainUrlSpanTypeFieldKey = textKey("plainUrlSpanTypeField");
    public static final SymbolKey plainUrlSpanUrlFieldKey = textKey("plainUrlSpanUrlField");
    public static final SymbolKey plainUrlSpanTextFieldKey = textKey("plainUrlSpanTextField");
    public static final SymbolKey browserHelperClassKey = textKey("browserHelperClass");
    public static final SymbolKey startWebActivityKey = textKey("startWebActivity");

    /** Per-activity actions hooked into activities (CallbackHooker 16): each runs once per activity. */
    public static final ActivityHooks hooks = new ActivityHooks();

    public static final Object dialogLock = new Object();
    public static boolean dialogInstalled;
    public static volatile XposedInterface.HookHandle[] dialogHooks;

    private BlurFactory() {
    }

    private static SymbolKey textKey(String key) {
        return new SymbolKey(key, null, new DexKitQueryFunction(6, key), new JsonFieldWriter(2, key));
    }

    /**
     * Message-dispatch symbols from the cached names (LinkSpanSymbols): MessageManager and
     * TbadkCoreApplication by name, their members and the message classes from the cache; null
     * when one is missing or no longer in the host.
     */
    public static MessageDispatchSymbols resolveMessageDispatchSymbols(ConfigStore2 symbols, ClassLoader classLoader) {
        Class managerClass = CachedMembers.type(classLoader, "com.baidu.adp.framework.MessageManager");
        java.lang.reflect.Method dispatchMethod = CachedMembers.method(managerClass, symbols.get(LinkSpanSymbols.messageDispatchMethodKey), 1);
        Class customClass = CachedMembers.type(classLoader, symbols.get(LinkSpanSymbols.customResponsedMessageClassKey));
        Class applicationClass = CachedMembers.type(classLoader, "com.baidu.tbadk.core.TbadkCoreApplication");
        java.lang.reflect.Method getInstMethod = CachedMembers.method(applicationClass, symbols.get(LinkSpanSymbols.applicationGetInstMethodKey), 0);
        if (dispatchMethod == null || customClass == null || getInstMethod == null || !java.lang.reflect.Modifier.isStatic(getInstMethod.getModifiers())
                || !dispatchMethod.getParameterTypes()[0].isAssignableFrom(customClass)) {
            return null;
        }
        Class responsedClass = dispatchMethod.getParameterTypes()[0];
        java.lang.reflect.Method getCmdMethod = CachedMembers.method(responsedClass, symbols.get(LinkSpanSymbols.messageGetCmdMethodKey), 0);
        java.lang.reflect.Method getDataMethod = CachedMembers.method(customClass, symbols.get(LinkSpanSymbols.messageGetDataMethodKey), 0);
        if (getCmdMethod == null || getDataMethod == null) {
            return null;
        }
        return new MessageDispatchSymbols(managerClass, dispatchMethod, responsedClass, getCmdMethod, customClass, getDataMethod, applicationClass, getInstMethod);
    }

    /** Logs a decoded agree response (AgreeServerResponseLogHook). */
    public static void apply(JSONObject retJson) {
        HookLogger.info("[AgreeServerResponseLogHook] decoded agree response: retJson=" + retJson);
    }

    /** Logs a decoded reply response (ReplyServerResponseLogHook). */
    public static void logResponse(JSONObject resultJson) {
        HookLogger.info("[ReplyServerResponseLogHook] decoded reply response: resultJSON=" + resultJson);
    }

    // ---- scan ----

    /** The first-run and settings scan: same as runScan, started from the scan dialog. */
    public static ConfigStore2 scanFeatures(Activity activity, ClassLoader classLoader, ProgressReporter reporter) {
        return runScan(activity, classLoader, reporter);
    }

    /**
     * Runs every symbol group against the host and writes the cache. Rule failures are collected in
     * the result's errors; the scan itself does not throw for them.
     */
    public static ConfigStore2 runScan(Context context, ClassLoader classLoader, ProgressReporter reporter) {
        long start = SystemClock.elapsedRealtime();
        String fingerprint = fingerprint(context);
        step(reporter, "fingerprint " + fingerprint);
        ArrayList errors = new ArrayList();
        ConfigBuilder builder = new ConfigBuilder();
        List<String> paths = apkPaths(context);
        ReflectCache cache = new ReflectCache(classLoader, errors, paths);
        ReflectCache previous = ReflectCacheHolder.current;
        ReflectCacheHolder.current = cache;
        try {
            step(reporter, "scan begin");
            WindowHelper helper = new WindowHelper(context, classLoader, reporter, errors, paths);
            for (HookRegistry2 group : HookRegistries.all) {
                try {
                    group.applyHooks(helper, builder);
                } catch (Throwable error) {
                    errors.add(group.name + ": " + error);
                    step(reporter, group.name + " scan failed: " + error);
                }
            }
            step(reporter, "scan done");
        } finally {
            cache.close();
            ReflectCacheHolder.current = previous;
        }
        PackageInfo info = hostPackage(context);
        builder.details = errors;
        if (info != null) {
            builder.status = TARGET_VERSION_NAME.equals(info.versionName) ? "supported" : "unsupported";
            builder.timestamp = info.getLongVersionCode();
            builder.name = info.versionName;
        }
        builder.elapsedMillis = SystemClock.elapsedRealtime() - start;
        ConfigStore2 store = builder.build();
        try {
            saveSymbols(context, store, fingerprint);
            step(reporter, "cache updated");
        } catch (Throwable error) {
            step(reporter, "cache write failed: " + error);
        }
        step(reporter, ProgressReporter.DETAIL_DURATION_MS + "=" + builder.elapsedMillis);
        return store;
    }

    private static void step(ProgressReporter reporter, String message) {
        if (reporter != null) {
            reporter.recordStep(message);
        }
    }

    /** The host's apk files (base and splits), what the DexKit sessions open. */
    public static List<String> apkPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            if (info.sourceDir != null) {
                paths.add(info.sourceDir);
            }
            if (info.splitSourceDirs != null) {
                paths.addAll(Arrays.asList(info.splitSourceDirs));
            }
        }
        return paths;
    }

    private static PackageInfo hostPackage(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable error) {
            return null;
        }
    }

    // ---- cache on disk ----

    /** Host version, install time and apk files, with the module version: a changed host invalidates the cache. */
    public static String fingerprint(Context context) {
        PackageInfo info = hostPackage(context);
        StringBuilder sb = new StringBuilder("module=49");
        if (info != null) {
            sb.append(";host=").append(info.versionName).append('(').append(info.getLongVersionCode()).append(')')
                    .append(";updated=").append(info.lastUpdateTime);
        }
        for (String path : apkPaths(context)) {
            sb.append(';').append(path).append(':').append(new File(path).length());
        }
        return sb.toString();
    }

    public static File cacheFile(Context context) {
        return new File(context.getFilesDir(), CACHE_FILE);
    }

    /** Writes the store as one JSON object: a field per symbol key plus the scan facts. */
    public static void saveSymbols(Context context, ConfigStore2 store, String fingerprint) throws Exception {
        JSONObject json = new JSONObject();
        json.put("fingerprint", fingerprint);
        for (Object entry : store.values.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            SymbolKey key = (SymbolKey) e.getKey();
            if (e.getValue() != null) {
                key.writer.combine(json, e.getValue());
            }
        }
        VersionInfo versionInfo = store.versionInfo;
        ScanAvailabilityMeta meta = versionInfo.versionSupport;
        json.put("scanSupportState", meta.scanSupportState);
        json.put("scanTargetVersionCode", meta.scanTargetVersionCode);
        json.put("scanTargetVersionName", meta.scanTargetVersionName);
        json.put("scanTargetVersionType", meta.scanTargetVersionType);
        json.put("environmentStatus", versionInfo.environmentStatus);
        json.put("errors", new JSONArray(versionInfo.errors));
        json.put("elapsedMillis", versionInfo.elapsedMillis);
        File file = cacheFile(context);
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
    }

    /** The cached store, or null when the file is missing, unreadable or made for another host build. */
    public static ConfigStore2 readSymbols(Context context, String fingerprint, ProgressReporter reporter) {
        File file = cacheFile(context);
        if (!file.isFile()) {
            step(reporter, "disk cache missing");
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (!fingerprint.equals(json.optString("fingerprint"))) {
                step(reporter, "disk cache stale: fingerprint changed");
                return null;
            }
            ConfigBuilder builder = new ConfigBuilder();
            for (HookRegistry2 group : HookRegistries.all) {
                for (Object item : group.hooks) {
                    SymbolKey key = (SymbolKey) item;
                    if (json.has(key.key)) {
                        builder.setValue(key, key.reader.convert(json));
                    }
                }
            }
            builder.status = json.optString("scanSupportState", builder.status);
            builder.timestamp = json.has("scanTargetVersionCode") ? Long.valueOf(json.getLong("scanTargetVersionCode")) : null;
            builder.name = json.has("scanTargetVersionName") ? json.getString("scanTargetVersionName") : null;
            builder.source = json.has("scanTargetVersionType") ? json.getString("scanTargetVersionType") : null;
            builder.reason = json.optString("environmentStatus", builder.reason);
            ArrayList<String> errors = new ArrayList<>();
            JSONArray array = json.optJSONArray("errors");
            for (int i = 0; array != null && i < array.length(); i++) {
                errors.add(array.getString(i));
            }
            builder.details = errors;
            builder.elapsedMillis = json.optLong("elapsedMillis");
            step(reporter, "disk cache loaded");
            return builder.build();
        } catch (Throwable error) {
            step(reporter, "disk cache unreadable: " + error);
            return null;
        }
    }

    /**
     * Start-up load (HostContext.install): the cached symbols, checked against the host. A missing,
     * stale or non-matching cache gives empty symbols and pendingScan, which arms the first-run dialog.
     */
    public static SymbolLoadResult loadSymbols(Application app, ClassLoader classLoader) {
        ConfigStore2 cached = readSymbols(app, fingerprint(app), null);
        if (cached != null) {
            for (HookRegistry2 group : HookRegistries.all) {
                boolean matches;
                try {
                    matches = group.matchesClassLoader(cached, classLoader);
                } catch (Throwable error) {
                    matches = false;
                }
                if (!matches) {
                    cached = null;
                    break;
                }
            }
        }
        if (cached != null) {
            return new SymbolLoadResult(cached, false);
        }
        return new SymbolLoadResult(new ConfigBuilder().build(), true);
    }

    // ---- reports ----

    /** Per setting key: the merged status of every group (PackageHookState.isHookEnabled reads it). */
    public static Map unwrap(ConfigStore2 store) {
        LinkedHashMap map = new LinkedHashMap();
        for (HookRegistry2 group : HookRegistries.all) {
            map.putAll(group.resolveMap(store));
        }
        return map;
    }

    /** Every group's hook points, in group order; none for a null store. */
    public static List<HookPointStatus> hookPointStatuses(ConfigStore2 store) {
        ArrayList<HookPointStatus> statuses = new ArrayList<>();
        if (store != null) {
            for (HookRegistry2 group : HookRegistries.all) {
                statuses.addAll(group.resolveList(store));
            }
        }
        return statuses;
    }

    /** The hook points that are missing, partial or failed. */
    public static ArrayList<HookPointStatus> collectIssues(ConfigStore2 store) {
        ArrayList<HookPointStatus> issues = new ArrayList<>();
        for (HookPointStatus status : hookPointStatuses(store)) {
            if (status.isProblem()) {
                issues.add(status);
            }
        }
        return issues;
    }

    /** Whether the scan left errors or problem hook points (issues: collectIssues, or null to compute). */
    public static boolean hasFailures(ConfigStore2 store, List issues) {
        if (store == null) {
            return true;
        }
        List problems = issues != null ? issues : collectIssues(store);
        return !problems.isEmpty() || !store.versionInfo.errors.isEmpty();
    }

    /** The scan facts, one line each. */
    public static ArrayList<String> describeLines(ConfigStore2 store) {
        ArrayList<String> lines = new ArrayList<>();
        VersionInfo info = store.versionInfo;
        ScanAvailabilityMeta meta = info.versionSupport;
        lines.add("scanSupport=" + meta.scanSupportState + " host=" + meta.scanTargetVersionName + "(" + meta.scanTargetVersionCode + ") target=" + TARGET_VERSION_NAME);
        lines.add("environment=" + info.environmentStatus);
        lines.add("symbols=" + store.values.size() + " errors=" + info.errors.size() + " durationMs=" + info.elapsedMillis);
        return lines;
    }

    /** "Feature[key] state=… missing=… unknown=…" per setting key; nothing for a null store. */
    public static List<String> featureLines(ConfigStore2 store) {
        ArrayList<String> lines = new ArrayList<>();
        if (store == null) {
            return lines;
        }
        for (Object item : unwrap(store).entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            HookEntry status = (HookEntry) entry.getValue();
            lines.add("Feature[" + entry.getKey() + "] state=" + status.state + " missing=" + status.missing + " unknown=" + status.unknown);
        }
        return lines;
    }

    /** The saved scan summary: facts, errors, features and hook points. */
    public static String buildReport(ConfigStore2 store) {
        StringBuilder sb = new StringBuilder();
        for (String line : describeLines(store)) {
            sb.append(line).append('\n');
        }
        for (Object error : store.versionInfo.errors) {
            sb.append("error: ").append(error).append('\n');
        }
        for (String line : featureLines(store)) {
            sb.append(line).append('\n');
        }
        Iterator<HookPointStatus> it = hookPointStatuses(store).iterator();
        while (it.hasNext()) {
            sb.append(it.next().describe()).append('\n');
        }
        return sb.toString();
    }

    // ---- process and user data ----

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }

    public static CleanupResult resetUserData(Context context, boolean full) {
        return CacheFileSpecs.resetUserData(context, full);
    }

    /** Runs a registered action once for each activity instance, on its UI thread. */
    public static final class ActivityHooks {
        private final java.util.WeakHashMap<Activity, Boolean> seen = new java.util.WeakHashMap<>();

        public final void register(Activity activity, Converter action) {
            if (activity == null) {
                return;
            }
            synchronized (seen) {
                if (seen.put(activity, Boolean.TRUE) != null) {
                    return;
                }
            }
            activity.runOnUiThread(() -> action.convert(activity));
        }
    }
}
