/*
 * Forwards log lines captured from the host app to the module's own logger under rate budgets, and
 * reports rollback outcomes. logRateLimited first diverts dialog-manager lines to a lazily created
 * DialogEventReporter, which parses configs and events under its own limits. It then charges every
 * line to a priority or regular RateLimiter, truncates each field, and emits the line through log,
 * which filters with RankingConfig and maps level names to Android priority numbers.
 * reportSuppressedLogs drains the drop counters of both budgets and, if it exists, of the
 * reporter. getDeclaredStaticMethod resolves a public static void method, and rollback turns the
 * rollback log's state into a HookOutcome.
 */
package unnamed;

import android.os.SystemClock;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class HostLogHook {
    public static final HostLogHook INSTANCE = new HostLogHook();

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final CacheMap rollbackLog = new CacheMap(new PostMapCache(24));
    /** Set by the first malformed host log entry, so only that one is reported. */
    public static final AtomicBoolean malformedReported = new AtomicBoolean(false);

    public static volatile Object pendingResult;

    /**
     * WARN, ERROR and ASSERT lines draw on their own budget (constructed with 8 and 16384). A
     * flood of lower-level lines on the regular budget (32 and 49152) therefore cannot use up
     * their allowance.
     */
    public static final RateLimiter regularBudget = new RateLimiter(32, 48 * 1024);
    public static final RateLimiter priorityBudget = new RateLimiter(8, 16 * 1024);
    /**
     * The reporter is created on the first getValue call.
     */
    public static final SynchronizedLazy configState = new SynchronizedLazy(new AppState(20));

    public static void log(String level, String tag, String msgText) {
        if (!RankingConfig.INSTANCE.shouldLog(ScanScope.TIEBA, level, tag, msgText)) return;
        // Unlisted levels, including INFO and ASSERT, fall back to 4. VERBOSE maps to 2, DEBUG to
        // 3, WARN to 5 and ERROR to 6, matching the android.util.Log priority constants.
        int androidFlag = 4;
        switch (level) {
            case "VERBOSE": androidFlag = 2; break;
            case "DEBUG":   androidFlag = 3; break;
            case "WARN":    androidFlag = 5; break;
            case "ERROR":   androidFlag = 6; break;
        }
        HookLogger.println(androidFlag, tag, msgText);
    }

    public static void reportSuppressedLogs() throws JSONException {
        List sources = (List) CollectionUtils.listOf(new Pair[]{
                new Pair("regular", regularBudget),
                new Pair("priority", priorityBudget)
        });
        for (Iterator it = sources.iterator(); it.hasNext(); ) {
            Pair entry = (Pair) it.next();
            String budgetName = (String) entry.first;
            RateLimiter limiter = (RateLimiter) entry.second;
            long dropped = limiter.takeDroppedCount();
            // A summary warning is logged only for a budget whose taken drop count is above zero.
            if (dropped > 0L) {
                log("WARN", "[TiebaHostLogHook]",
                        "suppressed=" + dropped + " host log entries; budget=" + budgetName);
            }
        }
        // Only flush the reporter when it has already been created
        if (configState.value != Sentinels.UNINITIALIZED) {
            DialogEventReporter reporter = (DialogEventReporter) configState.getValue();
            synchronized (reporter) {
                // Two limiter counts and two reporter counters are recorded, each under its own
                // reason, and only the two counters are zeroed here. Holding the reporter's lock
                // keeps logRateLimited from bumping a counter between recording and reset.
                reporter.recordLoss(reporter.configLimiter.takeDroppedCount(), "config_rate");
                reporter.recordLoss(reporter.eventLimiter.takeDroppedCount(), "event_rate");
                reporter.recordLoss(reporter.oversizeCount, "oversize_input");
                reporter.recordLoss(reporter.malformedCount, "malformed_input");
                reporter.oversizeCount = 0L;
                reporter.malformedCount = 0L;
            }
        }
    }

    public static void logRateLimited(String level, String module, String tag,
                                      String functionName, String line) throws JSONException {
        String configPrefix;
        // Only lines from module "dialog" with function name YunDialogManager reach the reporter.
        // Every line, diverted or not, still goes on to the general budget below.
        if (module.equals("dialog") && functionName.equals("YunDialogManager")) {
            DialogEventReporter reporter = (DialogEventReporter) configState.getValue();
            long now = SystemClock.elapsedRealtime();
            synchronized (reporter) {
                String tempPrefix;
                // The line is tested against two fixed config prefixes. A match makes it a config
                // line; otherwise it must pass isDialogLine to be handled as an event.
                if (StringPrefixKt.startsWithCase(line,
                        "sync更新本地云弹窗配置，配置为：", false)) {
                    tempPrefix = "sync更新本地云弹窗配置，配置为：";
                } else if (StringPrefixKt.startsWithCase(line,
                        "加载本地云弹窗配置: ", false)) {
                    tempPrefix = "加载本地云弹窗配置: ";
                } else {
                    tempPrefix = null;
                }
                configPrefix = tempPrefix;
                if (configPrefix != null
                        || DialogEventReporter.isDialogLine(line)) {
                    // Config lines may be up to 131072 chars and event lines up to 16384. Longer
                    // lines are only counted as oversize and are never parsed.
                    int limit = (configPrefix != null) ? 128 * 1024 : 16 * 1024;
                    if (line.length() > limit) {
                        reporter.oversizeCount += 1L;
                    } else {
                        RateLimiter active = (configPrefix != null)
                                ? reporter.configLimiter : reporter.eventLimiter;
                        // A negative result means the limiter refused the line, which is then
                        // skipped. A result of zero or more admits it, and that value is passed to
                        // recordLoss as earlier drops.
                        long dropped = active.tryAcquire(now, line.length());
                        if (dropped >= 0L) {
                            reporter.recordLoss(dropped,
                                    (configPrefix != null) ? "config_rate" : "event_rate");
                            try {
                                if (configPrefix != null) {
                                    // Only the text after the prefix is passed on. The flag is
                                    // true only for the first (sync) prefix.
                                    reporter.recordConfigs(
                                            line.substring(configPrefix.length()),
                                            configPrefix.equals("sync更新本地云弹窗配置，配置为："));
                                } else {
                                    JSONObject obj = DialogEventReporter.parseLogLine(line);
                                    if (obj != null) {
                                        reporter.sink.convert(obj.toString());
                                    } else {
                                        reporter.malformedCount += 1L;
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or recording counts as malformed
                                // input instead of escaping the logging path.
                                reporter.malformedCount += 1L;
                            }
                        }
                    }
                }
            }
        }
        int cost = 150;
        int sz1 = StringUtils.cappedLength(32, level);
        int sz2 = sz1 + StringUtils.cappedLength(128, module);
        int sz3 = sz2 + StringUtils.cappedLength(256, tag);
        int sz4 = sz3 + StringUtils.cappedLength(256, functionName);
        int sz5 = sz4 + StringUtils.cappedLength(15000, line);
        cost += sz5;
        boolean priority = level.equals("WARN")
                || level.equals("ERROR")
                || level.equals("ASSERT");
        RateLimiter selected = priority ? priorityBudget : regularBudget;
        // Same contract as the reporter's limiter. A negative result drops this line; a positive
        // one means earlier lines were dropped, and that is announced before this line is emitted.
        long dropped = selected.tryAcquire(SystemClock.elapsedRealtime(), cost);
        if (dropped < 0L) return;
        if (dropped > 0L) {
            log("WARN", "[TiebaHostLogHook]",
                    "suppressed=" + dropped + " host log entries; budget="
                            + (priority ? "priority" : "regular"));
        }
        String outLevel = StringUtils.take(32, level);
        String outModule = StringUtils.take(128, module);
        String outTag = StringUtils.take(256, tag);
        String outFunction = StringUtils.take(256, functionName);
        String outLine = StringUtils.take(15000, line);
        StringBuilder buf = new StringBuilder();
        buf.append("space=");
        buf.append(outModule);
        buf.append(" logId=");
        buf.append(outTag);
        buf.append(" message=");
        buf.append(outLine);
        // The function name becomes the emitted tag, and the message carries the module, tag and
        // text. Going through log keeps RankingConfig filtering in effect.
        log(outLevel, outFunction, buf.toString());
    }

    /** The hookers' name for logRateLimited (LogHooker). */
    public static void record(String level, String module, String tag, String functionName, String line) throws JSONException {
        logRateLimited(level, module, tag, functionName, line);
    }

    public static Method getDeclaredStaticMethod(Class owner, String name, Class... parameterTypes) {
        // getDeclaredMethod sees only methods declared on owner itself, not inherited ones. A
        // missing method surfaces as IllegalStateException naming the owner and the method.
        Class[] params = Arrays.copyOf(parameterTypes, parameterTypes.length);
        Method method = null;
        try {
            Class[] paramsCopy = Arrays.copyOf(params, params.length);
            method = owner.getDeclaredMethod(name, paramsCopy);
            method.setAccessible(true);
        } catch (NoSuchMethodException ignored) {
        }
        if (method == null) {
            throw new IllegalStateException(("method missing: " + owner.getName() + "." + name).toString());
        }
        // A method that exists but is not public static, or does not return void, is passed to
        // HookDispatcher5.fail and then null is returned, so callers must handle null.
        if (!Modifier.isPublic(method.getModifiers())
                || !Modifier.isStatic(method.getModifiers())) {
            HookDispatcher5.fail(
                    "method is not public static: " + owner.getName() + "." + name);
            return null;
        }
        if (!ObjectUtils.areEqual(method.getReturnType(), Void.TYPE)) {
            HookDispatcher5.fail(
                    "method does not return void: " + owner.getName() + "." + name);
            return null;
        }
        return method;
    }

    public static HookOutcome rollback(String reason) {
        // Cleared at the start, whatever the outcome.
        pendingResult = null;
        // Sampled before flushFailures, so the outcome reflects whether there was anything to roll
        // back.
        boolean hadEntries = rollbackLog.size() != 0;
        ArrayList failures = rollbackLog.flushFailures();
        Iterator it = failures.iterator();
        while (it.hasNext()) {
            Pair p = (Pair) it.next();
            Method m = (Method) p.first;
            Throwable cause = (Throwable) p.second;
            HookLogger.error("[TiebaHostLogHook] rollback failed: " + m.getName() + ": " + cause.getMessage());
        }
        InstallStatus result;
        // Any failure gives ROLLBACK_FAILED. No failures with earlier entries gives ROLLED_BACK,
        // and an empty log gives FAILED. The reported count is the log size after the flush.
        if (!failures.isEmpty()) {
            result = InstallStatus.ROLLBACK_FAILED;
        } else if (hadEntries) {
            result = InstallStatus.ROLLED_BACK;
        } else {
            result = InstallStatus.FAILED;
        }
        return new HookOutcome(result, rollbackLog.size(), reason);
    }
}
