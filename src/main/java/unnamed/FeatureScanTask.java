/*
 * Runs a feature scan against the given class loader, saves the resulting report and then gathers
 * a text log of features, hook points, telemetry keys, hook install records and the runtime
 * environment. Scan progress and errors go into the shared logLines list, and the scan outcome is
 * kept in three PatternHolder objects. The finally block always runs, so the log is completed and
 * a ScanResultRevealer is posted to the handler whether the scan succeeded or threw. All UI
 * references are only passed through to that revealer, which receives the holders once they are
 * filled.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures the dialog widgets and the scan collaborators so that invoke can hand all of them,
 * together with the scan outcome, to the revealer in one post.
 */
public final class FeatureScanTask implements ResultSupplier {
    public final Activity activity;
    public final ClassLoader classLoader;
    public final PatternHolder hookState;
    public final Handler handler;
    public final TextView statusView;
    /**
     * Raw list that receives status, error, feature, hook point, telemetry and environment lines
     * in the order invoke adds them.
     */
    public final List logLines;
    public final BestScore featureSource;
    public final AlphaHolder hookSource;
    public final AnimatedHeaderView hookRegistry;
    public final SerializableFlag settingsState;
    public final AlertDialog dialog;
    public final LinearLayout container;
    public final Button positiveButton;
    public final Button negativeButton;
    public final ThemeColors listAdapter;
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout footer;
    public final PatternHolder resultState;
    public final float scale;

    public FeatureScanTask(Activity activity, ClassLoader classLoader, PatternHolder hookState, Handler handler,
            TextView statusView, List logLines, BestScore featureSource, AlphaHolder hookSource,
            AnimatedHeaderView hookRegistry, SerializableFlag settingsState,
            AlertDialog dialog, LinearLayout container, Button positiveButton, Button negativeButton,
            ThemeColors listAdapter, TextView titleView, TextView messageView, LinearLayout footer,
            PatternHolder resultState, float scale) {
        this.activity = activity;
        this.classLoader = classLoader;
        this.hookState = hookState;
        this.handler = handler;
        this.statusView = statusView;
        this.logLines = logLines;
        this.featureSource = featureSource;
        this.hookSource = hookSource;
        this.hookRegistry = hookRegistry;
        this.settingsState = settingsState;
        this.dialog = dialog;
        this.container = container;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.listAdapter = listAdapter;
        this.titleView = titleView;
        this.messageView = messageView;
        this.footer = footer;
        this.resultState = resultState;
        this.scale = scale;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        ClassLoader classLoader = this.classLoader;
        PatternHolder hookState = this.hookState;
        Handler handler = this.handler;
        TextView statusView = this.statusView;
        List logLines = this.logLines;
        BestScore featureSource = this.featureSource;
        AlphaHolder hookSource = this.hookSource;
        AnimatedHeaderView hookRegistry = this.hookRegistry;
        SerializableFlag settingsState = this.settingsState;
        AlertDialog dialog = this.dialog;
        LinearLayout container = this.container;
        Button positiveButton = this.positiveButton;
        Button negativeButton = this.negativeButton;
        ThemeColors listAdapter = this.listAdapter;
        TextView titleView = this.titleView;
        TextView messageView = this.messageView;
        LinearLayout footer = this.footer;
        PatternHolder resultState = this.resultState;
        float scale = this.scale;
        // Starts as "unsupported" so that the revealer gets that status if the scan throws before
        // the real status is read.
        PatternHolder holder = new PatternHolder();
        holder.value = "unsupported";
        // holder2 keeps the scan result and stays null on failure; holder3 gets the environment
        // object or its error text.
        PatternHolder holder2 = new PatternHolder();
        PatternHolder holder3 = new PatternHolder();
        try {
            // Posted before the scan starts, so the status message is queued ahead of anything the
            // reporter posts.
            handler.post(new DeferredActionRunnable(statusView, "正在解析符号", 6));
            ProgressReporter reporter = new ProgressReporter(logLines, featureSource, handler, hookSource, hookRegistry);
            ConfigStore2 scanResult = BlurFactory.scanFeatures(activity, classLoader, reporter);
            HookConfig.INSTANCE.saveReport(activity, BlurFactory.buildReport(scanResult), true);
            // The pending warning flag is set for every status other than "unsupported"; apply
            // writes the preference asynchronously.
            if (!ObjectUtils.areEqual(scanResult.versionInfo.environmentStatus, "unsupported")) {
                HookConfig.prefs(activity).edit().putBoolean("pending_post_scan_environment_warning", true).apply();
            }
            // Reached only after the scan and the report save both succeed; otherwise holder keeps
            // "unsupported" and holder2 stays null.
            holder.value = scanResult.versionInfo.environmentStatus;
            holder2.value = scanResult;
        } catch (Throwable error) {
            // Builds "ClassName: message" from the trimmed message, e.g. a
            // java.lang.IllegalStateException with message "  boom " gives
            // "java.lang.IllegalStateException: boom"; a null or blank message leaves only the
            // class name.
            String name = error.getClass().getName();
            String message = error.getMessage();
            String trimmed;
            if (message != null) {
                trimmed = StringUtils.trim(message).toString();
            } else {
                trimmed = null;
            }
            String detail = trimmed == null ? "" : trimmed;
            if (detail.length() > 0) {
                name = name + ": " + detail;
            }
            // The same error text is stored in hookState and appended to the log.
            logLines.add(hookState.value = "异常：".concat(name));
            HookLogger.info("[SettingsMenuHook] scan exception: ".concat(name));
            HookLogger.error(error);
        } finally {
            // The report lines and the result dialog are produced whether or not the scan succeeded
            if (!StringUtils.containsPrefix("Feature[", logLines)) {
                // holder2.value is passed as is, so it is null here when the scan failed.
                for (String line : BlurFactory.featureLines((ConfigStore2) holder2.value)) {
                    logLines.add(line);
                }
            }
            // Hook point lines are added only when containsPrefix finds no "HookPoint[" entry,
            // which avoids a second copy of lines that may already be in the log.
            if (!StringUtils.containsPrefix("HookPoint[", logLines)) {
                Iterable<HookPointStatus> statuses = BlurFactory.hookPointStatuses((ConfigStore2) holder2.value);
                // Every description is collected first and then appended, keeping the order of the
                // statuses.
                ArrayList<String> descriptions = new ArrayList<>(CollectionUtils.sizeOrDefault(statuses, 10));
                for (HookPointStatus status : statuses) {
                    descriptions.add(status.describe());
                }
                for (String description : descriptions) {
                    logLines.add(description);
                }
            }
            // Telemetry keys and install records are appended on every run, with no prefix check.
            for (String key : HookConfig.telemetryKeys) {
                logLines.add(key);
            }
            for (HookInstallRecord record : (List<HookInstallRecord>) HookRunner.getResults()) {
                logLines.add(record.toLogString());
            }
            Object environment;
            // A throwing probe is wrapped in Failure so that both paths go through the same
            // exceptionOrNull check below.
            try {
                environment = EnvironmentProbe.collect(activity);
            } catch (Throwable failure) {
                environment = new Failure(failure);
            }
            Throwable exception = Results.exceptionOrNull(environment);
            if (exception != null) {
                String message = exception.getMessage();
                // Any failure becomes an error string, with a fixed fallback text when the
                // exception has no message.
                environment = "异常：".concat(message == null ? "未知" : message);
            }
            holder3.value = environment;
            logLines.add("runtimeEnvironment:\n" + environment);
            // Posted last, so the revealer sees all three holders already filled, even after a
            // scan exception.
            handler.post(new ScanResultRevealer(settingsState, hookSource, hookRegistry, dialog, container, positiveButton, negativeButton, activity, holder2, holder, listAdapter, statusView, titleView, messageView, footer, hookState, resultState, handler, holder3, scale));
        }
        return Unit.INSTANCE;
    }

}
