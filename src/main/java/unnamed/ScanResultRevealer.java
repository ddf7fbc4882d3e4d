/*
 * Switches a progress dialog into its result state once a scan ends. It first cancels any pending
 * runnable kept in a shared holder and settles the header animation. It then makes the dialog
 * cancelable and re-enables both buttons, and reads the scan result from a holder to choose a
 * status label, a color and optional warning text. Finally it fills the title and info views,
 * appends environment, warning and issue lines to the content container, and animates that
 * container in. The holders are shared with the caller, so their values must be set before run is
 * called.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class ScanResultRevealer implements Runnable {
    public final SerializableFlag cancelState;
    public final AlphaHolder alphaHolder;
    public final AnimatedHeaderView headerView;
    public final AlertDialog dialog;
    public final LinearLayout buttonPanel;
    public final Button positiveButton;
    public final Button negativeButton;
    public final Activity activity;
    /**
     * Shared box whose value is the scan result, read several times during run and possibly null.
     */
    public final PatternHolder resultHolder;
    public final PatternHolder scanStatusHolder;
    public final ThemeColors themeColors;
    public final TextView statusView;
    public final TextView titleView;
    public final TextView infoView;
    public final LinearLayout contentContainer;
    public final PatternHolder warningHolder;
    public final PatternHolder runnableHolder;
    public final Handler handler;
    public final PatternHolder envHolder;
    public final float density;

    public ScanResultRevealer(SerializableFlag cancelState, AlphaHolder alphaHolder, AnimatedHeaderView headerView, AlertDialog dialog, LinearLayout buttonPanel, Button positiveButton, Button negativeButton, Activity activity, PatternHolder resultHolder, PatternHolder scanStatusHolder, ThemeColors themeColors, TextView statusView, TextView titleView, TextView infoView, LinearLayout contentContainer, PatternHolder warningHolder, PatternHolder runnableHolder, Handler handler, PatternHolder envHolder, float density) {
        this.cancelState = cancelState;
        this.alphaHolder = alphaHolder;
        this.headerView = headerView;
        this.dialog = dialog;
        this.buttonPanel = buttonPanel;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.activity = activity;
        this.resultHolder = resultHolder;
        this.scanStatusHolder = scanStatusHolder;
        this.themeColors = themeColors;
        this.statusView = statusView;
        this.titleView = titleView;
        this.infoView = infoView;
        this.contentContainer = contentContainer;
        this.warningHolder = warningHolder;
        this.runnableHolder = runnableHolder;
        this.handler = handler;
        this.envHolder = envHolder;
        this.density = density;
    }


    @Override
    public final void run() {
        ThemeColors t = this.themeColors;
        int errorColor = t.errorColor;
        // Flips the shared flag first; every other holder of this same flag object sees it set
        // from here on.
        this.cancelState.enabled = true;
        PatternHolder rh = this.runnableHolder;
        // Removing the callback from handler and then clearing the holder keeps a pending post
        // from running after the result is shown. It also leaves the holder empty for any later
        // check.
        Runnable runnable = (Runnable) rh.value;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        rh.value = null;
        AnimatedHeaderView hv = this.headerView;
        // Cancels any running header animation before forcing full alpha and full progress, so the
        // fade started next begins from a known state. alphaHolder is synced to 1.0 to match.
        hv.animate().cancel();
        hv.setAlpha(1.0f);
        this.alphaHolder.alpha = 1.0f;
        hv.setProgress(1.0f, true);
        // Dims the header to half alpha over 150 ms, then runs a FadeAnimation on the header with
        // argument 0 when that finishes.
        hv.animate().alpha(0.5f).setDuration(150L).withEndAction(new FadeAnimation(hv, 0)).start();
        this.dialog.setCancelable(true);
        LinearLayout buttonPanel = this.buttonPanel;
        buttonPanel.setVisibility(View.VISIBLE);
        Button positiveButton = this.positiveButton;
        UiUtils.setButtonEnabled(positiveButton, true);
        Button negativeButton = this.negativeButton;
        UiUtils.setButtonEnabled(negativeButton, true);
        UiUtils.popInButton(positiveButton);
        UiUtils.popInButton(negativeButton);
        PatternHolder rh2 = this.resultHolder;
        ConfigStore2 store = (ConfigStore2) rh2.value;
        Activity activity = this.activity;
        // The result may be null. It is passed as is to the build-info reader and the issue
        // helpers, while the version check below skips on null.
        final TiebaInfo identity = VideoDisableScanner.readBuildInfo(activity, store);
        ArrayList items = BlurFactory.collectIssues((ConfigStore2) rh2.value);
        final boolean problem = BlurFactory.hasFailures((ConfigStore2) rh2.value, items);
        ConfigStore2 store2 = (ConfigStore2) rh2.value;
        String warn = null;
        // Warn when the installed host version is not marked as supported
        if (store2 != null) {
            // Only the exact text supported counts. Any other value, null included, produces the
            // version warning.
            Object supportStatus = store2.versionInfo.versionSupport.scanSupportState;
            if (!ObjectUtils.areEqual(supportStatus, "supported")) {
                String versionName = "22.13.1.1";
                warn = "\u5f53\u524d\u8d34\u5427\u7248\u672c\u672a\u9002\u914d\uff0c\u90e8\u5206\u529f\u80fd\u53ef\u80fd\u5f02\u5e38\uff0c\u5efa\u8bae\u5207\u6362\u5230" + versionName;
            }
        }
        String warnExtra;
        // The version warning takes precedence. When the version is unsupported and failures
        // exist, only the version text is shown; the failure text appears only when the version is
        // supported or no result exists.
        if (warn != null) {
            warnExtra = warn;
        } else if (problem) {
            String versionName2 = "22.13.1.1";
            warnExtra = "\u90e8\u5206\u529f\u80fd\u5f02\u5e38\u6216\u8005\u76ee\u524d\u7248\u672c\u4e0d\u5b58\u5728\u8be5\u7c7b\u578b\u5e7f\u544a/\u529f\u80fd\uff0c\u5efa\u8bae\u5207\u6362\u5230" + versionName2;
        } else {
            warn = null;
            warnExtra = warn;
        }
        String statusLabel;
        // Without failures the first label is used. With failures, a scanStatusHolder value of
        // scan or partial selects the last label in the expression, and any other value, null
        // included, selects the middle one.
        if (!problem) {
            statusLabel = "\u626b\u63cf\u5b8c\u6210";
        } else {
            PatternHolder scanStatus = this.scanStatusHolder;
            statusLabel = !ObjectUtils.areEqual(scanStatus.value, "scan") && !ObjectUtils.areEqual(scanStatus.value, "partial") ? "\u626b\u63cf\u5931\u8d25" : "\u90e8\u5206\u529f\u80fd\u4e0d\u53ef\u7528";
        }
        // Failures give errorColor; otherwise a version warning gives warningColor and its absence
        // gives successColor. For example, an unsupported version with no failures gives
        // warningColor, and a supported version with no failures gives successColor.
        final int statusColor = !problem ? (warn == null ? t.successColor : t.warningColor) : errorColor;
        this.statusView.setVisibility(View.GONE);
        String statusText = "\u5b8c\u6210  ".concat(statusLabel);
        TextView tv = this.titleView;
        tv.setText(statusText);
        tv.setTextColor(statusColor);
        // A null identity from readBuildInfo would throw here, since its fields are read directly.
        String tiebaVerCode = identity.versionCode;
        String tiebaName = identity.name;
        StringBuilder sb = new StringBuilder("\u8d34\u5427 ");
        sb.append(tiebaName);
        // Name and version code are appended with no separator between them.
        sb.append(tiebaVerCode);
        sb.append("\n\u6a21\u5757 26102801release");
        this.infoView.setText(sb.toString());
        TextView envLine = new TextView(activity);
        // The holder's value is concatenated as is, so a null value prints as null.
        envLine.setText("runtimeEnvironment\n" + this.envHolder.value);
        float f = this.density;
        SettingsDialogUi.styleMonoBody(envLine, t, f, true);
        // Six density-independent units converted to pixels and truncated; at density 2.0 this is
        // 12 px. The same top padding is reused for every appended line.
        int pad = (int) (6.0f * f);
        envLine.setPadding(0, pad, 0, 0);
        envLine.setTextIsSelectable(true);
        LinearLayout contentContainer = this.contentContainer;
        contentContainer.addView(envLine);
        // Appended after the environment line, so the container's order is environment, scan
        // warning, stored warning, then the issue list.
        if (warnExtra != null) {
            TextView warnLine = new TextView(activity);
            warnLine.setText(warnExtra);
            warnLine.setTextSize(11.5f);
            warnLine.setTextColor(statusColor);
            warnLine.setIncludeFontPadding(false);
            // Adds one dp of extra line spacing, f pixels, on top of the normal multiplier of 1.0.
            warnLine.setLineSpacing(f * 1.0f, 1.0f);
            warnLine.setPadding(0, pad, 0, 0);
            contentContainer.addView(warnLine);
        }
        String warning = (String) this.warningHolder.value;
        // Stored warning text is always shown in errorColor, whatever status color was chosen.
        if (warning != null) {
            TextView warnView = new TextView(activity);
            warnView.setText(warning);
            SettingsDialogUi.styleMonoBody(warnView, t, f, false);
            warnView.setTextColor(errorColor);
            warnView.setPadding(0, pad, 0, 0);
            contentContainer.addView(warnView);
        }
        if (!items.isEmpty()) {
            TextView itemsView = new TextView(activity);
            // Issues are joined one per line by the collection helper.
            itemsView.setText(CollectionUtils.joinToString(items, "\n", null, null, 62));
            SettingsDialogUi.styleMonoBody(itemsView, t, f, false);
            itemsView.setTextColor(errorColor);
            itemsView.setPadding(0, pad, 0, 0);
            contentContainer.addView(itemsView);
        }
        // Visibility 0 is View.VISIBLE. The container starts transparent at 94 percent scale and
        // grows to full size over 260 ms. The overshoot tension of 1.4 makes it briefly pass full
        // scale before settling.
        contentContainer.setVisibility(0);
        contentContainer.setAlpha(0.0f);
        contentContainer.setScaleX(0.94f);
        contentContainer.setScaleY(0.94f);
        contentContainer.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(260L).setInterpolator(new OvershootInterpolator(1.4f)).start();
    }
}
