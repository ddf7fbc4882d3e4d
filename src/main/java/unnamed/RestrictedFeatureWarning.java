/*
 * Each call either shows a short "not supported" toast or advances a shared tap counter. On the
 * tap that reaches the threshold, it builds a themed warning dialog. The dialog holds a scrollable
 * body text, and its confirm label comes from formatConfirmTimer(5). The confirm callback, a
 * shared holder and a main-thread Handler are passed into the show and dismiss listeners. Any
 * failure while building or showing the dialog is logged and swallowed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tap handler that counts taps in a supported environment and shows a warning dialog on every
 * seventh tap. The dialog's confirm action is a SwitchRunnable built with 6 (closes the settings and reopens them).
 */
public final class RestrictedFeatureWarning implements ResultSupplier {
    public final Context context;
    /**
     * Mutable counter owned by the caller; its value persists between calls, so the count spans
     * many taps.
     */
    public final BestScore counter;
    public final PatternHolder dismissState;
    public final ClassLoader classLoader;

    public RestrictedFeatureWarning(Context context, BestScore counter, PatternHolder dismissState, ClassLoader classLoader) {
        this.context = context;
        this.counter = counter;
        this.dismissState = dismissState;
        this.classLoader = classLoader;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        Context context = this.context;
        // In an unsupported environment only the toast appears, and the counter is left unchanged.
        if (EnvironmentCheck.isUnsupported(context)) {
            // The 0 passed to makeText is Toast.LENGTH_SHORT.
            Toast.makeText(context, "当前环境不支持", 0).show();
        } else {
            BestScore tapCount = this.counter;
            // The counter is incremented before the check. Starting from 0, calls one to six only
            // count; the seventh reaches 7, resets to 0 and builds the dialog. Using >= also
            // catches a value left above 7.
            int currentTapCount = tapCount.value + 1;
            tapCount.value = currentTapCount;
            if (currentTapCount >= 7) {
                // Reset before the dialog is built, so a failure in the try block still starts the
                // next count from 0.
                tapCount.value = 0;
                // Not called here; it reaches the dialog only through DialogShowListener3 below.
                ResultSupplier confirmCallback = new SwitchRunnable(this.dismissState, this.context, this.classLoader, 6);
                try {
                    ThemeColors themeColors = UiUtils.createAdaptiveTheme(context);
                    float density = this.context.getResources().getDisplayMetrics().density;
                    AtomicBoolean atomicBoolean = SettingsDialogUi.backgroundWarned;
                    // 20 density-independent pixels converted to pixels: at density 2.0 this gives
                    // 40. Left, right and bottom padding use it, and the top uses halveSize of it.
                    int i = (int) (20.0f * density);
                    TextView textView = new TextView(context);
                    textView.setText("使用隐藏功能可能导致应用出现卡顿、崩溃、账号被封禁等异常，点击确认代表您已知悉并承担可能带来的后果");
                    SettingsDialogUi.styleBody(textView, themeColors, density, true);
                    textView.setPadding(i, SettingsDialogUi.halveSize(i), i, i);
                    ScrollView scrollView = new ScrollView(context);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the text takes the full width
                    // and its own height, and the ScrollView scrolls when the text is taller.
                    scrollView.addView(textView, new ViewGroup.LayoutParams(-1, -2));
                    // The same Handler and holder go to both the show listener and the dismiss
                    // listener, tying the two to this one dialog.
                    Handler handler = new Handler(Looper.getMainLooper());
                    PatternHolder callbackHolder = new PatternHolder();
                    AlertDialog.Builder baseBuilder = new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context));
                    AlertDialog.Builder headerBuilder = SettingsDialogUi.setDialogHeader(baseBuilder, context, "注意");
                    AlertDialog.Builder builder = headerBuilder.setView(scrollView);
                    String confirmText = PrivacySettingTexts.formatConfirmTimer(5);
                    // No click listener is given at build time; the button's behaviour comes from
                    // what the show listener installs.
                    AlertDialog dialog = builder.setPositiveButton(confirmText, null).create();
                    dialog.setCancelable(true);
                    // Back press and outside touches cancel the dialog, and a cancel also ends in
                    // the dismiss listener.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnShowListener(new DialogShowListener3(dialog, themeColors, callbackHolder, handler, context, confirmCallback));
                    dialog.setOnDismissListener(new DismissHandlerCleaner(callbackHolder, handler));
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable th) {
                    // The counter was already reset, so the next attempt again needs seven taps.
                    CommonUtils.logWarning("[SettingsMenuHook] showRestrictedFeatureWarningDialog failed: ", th.getMessage());
                }
            }
        }
        // Returned on every path, including the toast path and a logged failure.
        return Unit.INSTANCE;
    }
}
