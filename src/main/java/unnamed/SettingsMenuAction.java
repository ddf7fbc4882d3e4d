package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

/**
 * Work tied to one Activity, picked by kind. Kind 1 gives the height of the activity's bottom
 * system bar (reply bar overlay); kind 4 shows the environment warning that a symbol scan left
 * pending (queued through MainThreadTaskQueue, which it releases when done).
 */
public final class SettingsMenuAction implements ResultSupplier, HeightProvider {
    public final Activity activity;
    public final int kind;

    public SettingsMenuAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        View decor = this.activity.getWindow() != null ? this.activity.getWindow().getDecorView() : null;
        WindowInsets insets = decor != null ? decor.getRootWindowInsets() : null;
        return insets != null ? insets.getSystemWindowInsetBottom() : 0;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            return provide();
        }
        Activity activity = this.activity;
        boolean shown = false;
        try {
            HookConfig.prefs(activity).edit().putBoolean(EnvironmentCheck.FLAG.key, false).apply();
            if (!activity.isFinishing() && RemoteControlSync.controls.showWarningDialog) {
                float density = activity.getResources().getDisplayMetrics().density;
                ThemeColors theme = UiUtils.createAdaptiveTheme(activity);
                int padding = (int) (20.0f * density);
                TextView message = new TextView(activity);
                message.setText("当前运行环境可能导致部分功能异常或失效，请谨慎使用");
                SettingsDialogUi.styleBody(message, theme, density, true);
                message.setPadding(padding, SettingsDialogUi.halveSize(padding), padding, padding);
                AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(activity, SettingsDialogUi.dialogThemeResId(activity)), activity, "注意")
                        .setView(message).setPositiveButton("知道了", null).create();
                dialog.setOnDismissListener(new QueueRelease());
                SettingsDialogUi.showStyledDialog(dialog, density, null);
                shown = true;
            }
        } catch (Throwable e) {
            HookLogger.warn("[SettingsMenuHook] environment warning failed: " + e.getMessage());
        }
        if (!shown) {
            MainThreadTaskQueue.instance.dispatchNext();
        }
        return Unit.INSTANCE;
    }

    /** Lets the next queued task run once the warning is closed. */
    static final class QueueRelease implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            MainThreadTaskQueue.instance.dispatchNext();
        }
    }
}
