/*
 * Builds a non-cancelable scan dialog from views made in code and hands them, with its shared
 * state, to FeatureScanTask on a background thread. State is shared in three ways: the copy
 * button, the animator and the task share one finished flag; a synchronized log list is filled and
 * read across threads; and a main-looper Handler carries work back to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.github.libxposed.api.XposedInterface;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The first-run scan dialog: shown on the first resumed host activity when no usable symbol cache
 * exists. It runs FeatureScanTask off the main thread; the task posts the result into this dialog.
 */
public final class InitialScanDialogInstaller {

    /**
     * Arms the first-run scan dialog: the first resumed host activity shows it
     * (HookDispatcher kind 2 unhooks these handles).
     */
    public static void arm(ClassLoader classLoader) throws NoSuchMethodException {
        // The hook targets Activity's own onResume, so the host's activities reach it through that
        // base method.
        Method onResume = Activity.class.getDeclaredMethod("onResume");
        XposedInterface.HookHandle handle = FeatureInstaller.newHookRecord(HookLogger.module, "InitialScanDialog", "onResume", onResume)
                .intercept(new HookDispatcher(new InitialScanDialogInstaller(), classLoader, 2));
        // A null handle leaves BlurFactory.dialogHooks unchanged.
        if (handle != null) {
            BlurFactory.dialogHooks = new XposedInterface.HookHandle[]{handle};
        }
    }

    public final void install(Activity activity, ClassLoader classLoader) {
        ThemeColors colors = UiUtils.createAdaptiveTheme(activity);
        float scale = activity.getResources().getDisplayMetrics().density;
        // 20 dp in pixels; at density 3.0 this gives 60 px.
        int padding = (int) (20 * scale);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText("首次使用需要扫描符号");
        titleView.setTextSize(18f);
        titleView.setTextColor(colors.textColor);
        root.addView(titleView);
        TextView messageView = new TextView(activity);
        messageView.setText("正在适配当前贴吧版本，请稍候");
        messageView.setTextColor(colors.secondaryText);
        root.addView(messageView);
        AnimatedHeaderView header = new AnimatedHeaderView(activity, colors.dividerColor, colors.accentColor);
        // The header is 6 dp tall, for example 18 px at density 3.0.
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (6 * scale)));
        TextView statusView = new TextView(activity);
        statusView.setTextColor(colors.secondaryText);
        root.addView(statusView);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // 8 is View.GONE, so the button row starts hidden; the row is handed to the task below.
        buttons.setVisibility(8);
        Button copyButton = new Button(activity);
        copyButton.setText("复制日志");
        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        buttons.addView(copyButton);
        buttons.addView(closeButton);
        root.addView(buttons);

        // Not cancelable, so the back key and outside touches do not dismiss it; the close
        // button's listener dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(root).setCancelable(false).create();
        // The scan thread and the copy button's handler both reach this list, so it is wrapped for
        // synchronized access.
        List logLines = Collections.synchronizedList(new ArrayList());
        SerializableFlag finished = new SerializableFlag();
        AlphaHolder progress = new AlphaHolder();
        Handler handler = new Handler(Looper.getMainLooper());
        copyButton.setOnClickListener(new ClickActionHandler(finished, activity, logLines));
        closeButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();

        PatternHolder animatorHolder = new PatternHolder();
        ProgressAnimator animator = new ProgressAnimator(finished, progress, header, handler);
        // The holder carries this same animator into the task.
        animatorHolder.value = animator;
        handler.post(animator);
        FeatureScanTask task = new FeatureScanTask(activity, classLoader, new PatternHolder(), handler, statusView, logLines,
                new BestScore(), progress, header, finished, dialog, buttons, copyButton, closeButton, colors, titleView,
                messageView, content, animatorHolder, scale);
        // The scan runs on its own named thread so the main thread stays free to draw the dialog
        // and run the posted animator.
        new Thread(task::invoke, "tbhook-symbol-scan").start();
    }
}
