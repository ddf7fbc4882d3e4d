/*
 * Handles a click in one of six ways, chosen by an integer action code set at construction: codes
 * 0 to 4 each have their own branch, and any other code falls through to a profile-opening branch.
 * The three payload slots are untyped, and each branch casts them to the types it needs, so
 * callers must pass them in exactly the order that branch reads them or the click fails with a
 * ClassCastException. The branches copy text or a scan log to the clipboard, reset a file
 * selection label, store an unlock flag in preferences, toggle an expandable section, or ask a
 * filter's profile helper to open a user and record a failure state.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and any value outside 0 to 4 runs the default profile branch.
     */
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickActionHandler(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Shortcut for action 4 that puts the activity first and the flag second, the slot order that
     * case 4 casts.
     */
    public ClickActionHandler(SerializableFlag serializableFlag, Activity activity, List list) {
        this(activity, serializableFlag, list, 4);
    }

    @Override
    public final void onClick(View view) {
        String obj;
        switch (this.action) {
            case 0:
                final Activity context = (Activity) this.first;
                String text = (String) this.second;
                final PatternHolder dialogHolder = (PatternHolder) this.third;
                // Blank text ends the click with a failure toast, before the clipboard is touched.
                if (StringUtils.isBlank(text)) {
                    Toast.makeText(context, "复制失败", 0).show();
                    return;
                }
                Object systemService = context.getSystemService("clipboard");
                // If the service is missing or has an unexpected type, this yields null and the
                // click ends with the same failure toast.
                final ClipboardManager clipboardManager = systemService instanceof android.content.ClipboardManager ? (android.content.ClipboardManager) systemService : null;
                if (clipboardManager == null) {
                    Toast.makeText(context, "复制失败", 0).show();
                    return;
                }
                clipboardManager.setPrimaryClip(ClipData.newPlainText("贴吧内容", text));
                Toast.makeText(context, "已复制全文", 0).show();
                // The dialog is read from the holder at click time, so it may be stored after this
                // handler is built, but it must be set by the time of the click or
                // throwUninitialized reports it.
                Object dialog = dialogHolder.value;
                if (dialog != null) {
                    ((AlertDialog) dialog).dismiss();
                    return;
                } else {
                    ObjectUtils.throwUninitialized("dialog");
                    throw null;
                }
            case 1:
                NamedBucket bucket = (NamedBucket) this.first;
                final TextView textView = (TextView) this.second;
                final PickerCallback callback = (PickerCallback) this.third;
                // Clears every field of the bucket to an empty value before the label is
                // refreshed.
                bucket.name = "";
                bucket.count = 0;
                bucket.items = EmptyList.INSTANCE;
                bucket.boxedValue = null;
                String trimmed = StringUtils.trim("").toString();
                String realPath = trimmed.length() > 0 ? trimmed : null;
                if (realPath != null) {
                    String name = new File(realPath).getName();
                    obj = name == null ? "" : name;
                } else {
                    obj = "";
                }
                // A blank name shows the "not selected" label, and otherwise the name follows the
                // "selected" prefix.
                textView.setText(StringUtils.isBlank(obj) ? "未选择" : "已选择：" + obj);
                // The callback runs after the label update, and the bucket reset comes last.
                callback.onPicked();
                FilePickerController.reset(bucket);
                return;
            case 2:
                final Context context2 = (Context) this.first;
                final Dialog dialog2 = (AlertDialog) this.second;
                final ResultSupplier callback2 = (ResultSupplier) this.third;
                context2.getClass();
                final SharedPreferences preferences = HookConfig.prefs(context2);
                // The stored flag is the inverse of isRestricted at click time, so in a restricted
                // environment false is written even though the toast below still shows.
                final boolean z = !EnvironmentCheck.isRestricted(context2);
                preferences.edit().putBoolean("restricted_features_unlocked", z).apply();
                Toast.makeText(context2, "已显示被隐藏的功能", 0).show();
                // The dialog is dismissed before the callback runs.
                dialog2.dismiss();
                callback2.invoke();
                return;
            case 3:
                final SerializableFlag expandedState = (SerializableFlag) this.first;
                final TextView toggleArrow = (TextView) this.second;
                final TextView expandableLayout = (TextView) this.third;
                // The shared flag is flipped first, so the arrow and the section both read the new
                // value; for example, false becomes true, the arrow rotates and the view expands.
                expandedState.enabled = !expandedState.enabled;
                UiUtils.rotateArrow(toggleArrow, expandedState.enabled);
                if (expandedState.enabled) {
                    UiUtils.expandView(expandableLayout);
                    return;
                } else {
                    UiUtils.collapseView(expandableLayout);
                    return;
                }
            case 4:
                final SerializableFlag finished = (SerializableFlag) this.second;
                final Activity activity = (Activity) this.first;
                final List logLines = (List) this.third;
                // Until the flag reports the scan finished, the click does nothing.
                if (finished.enabled) {
                    String joinToString;
                    // Locking the list itself keeps any writer that locks the same list from
                    // changing it while the lines are joined with newlines.
                    synchronized (logLines) {
                        joinToString = CollectionUtils.joinToString(logLines, "\n", null, null, 62);
                    }
                    Object systemService2 = activity.getSystemService("clipboard");
                    final ClipboardManager clipboard = systemService2 instanceof android.content.ClipboardManager ? (android.content.ClipboardManager) systemService2 : null;
                    // Without a clipboard the copy is skipped, yet the toast below is still shown.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("tbhook_symbol_scan", joinToString));
                    }
                    Toast.makeText(activity, "扫描日志已复制", 0).show();
                    return;
                }
                return;
            default:
                final QueryStatus failedState = QueryStatus.PROFILE_FAILED;
                final PostUserFilter filter = (PostUserFilter) this.first;
                final Context context3 = (Context) this.second;
                final ProfileConfig profileConfig = (ProfileConfig) this.third;
                context3.getClass();
                // A destroyed filter ignores the click and its state is left unchanged.
                if (filter.destroyed) {
                    return;
                }
                try {
                    final WindowHelper profile = filter.profile;
                    // A missing profile helper and a false result are treated alike: both set
                    // PROFILE_FAILED, while true leaves the state as it is.
                    if (profile == null || !profile.showReflectiveToast(context3, profileConfig.userId)) {
                        filter.setState(failedState);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    HookLogger.log("[PostUserFilter] profile open failed: " + th.getClass().getSimpleName());
                    filter.setState(failedState);
                    return;
                }
        }
    }
}
