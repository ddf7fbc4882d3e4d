package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide state of free copy: the floor metadata per post object, the per-thread clipboard
 * capture and long-press markers, the install claims, and its log helpers.
 */
public final class CopyHookState {
    /**
     * Post object to its FloorInfo, held weakly.
     */
    public static final Map states = Collections.synchronizedMap(new WeakHashMap());
    public static final ThreadLocal<ClipboardCapture> clipboardCapture = new ThreadLocal<>();
    public static final ThreadLocal longPressState = new ThreadLocal();
    public static final AtomicBoolean clipboardInstalled = new AtomicBoolean(false);
    public static final AtomicBoolean popupInstalled = new AtomicBoolean(false);
    public static final AtomicInteger copyCount = new AtomicInteger();
    private static final Set<String> loggedEvents = Collections.synchronizedSet(new HashSet<>());

    private CopyHookState() {
    }

    /**
     * Hooks the method that fills a post from a message so the message's floor number and text are
     * recorded for the post after it runs (MultiCaseHook 2). False when a part is missing or hooking fails.
     */
    public static boolean checkMetadata(Method fillMethod, Field floorField, Field textField, String label) {
        if (fillMethod == null || floorField == null || textField == null || HookLogger.module == null) {
            HookLogger.info("[FreeCopyHook] metadata " + label + " unavailable");
            return false;
        }
        try {
            floorField.setAccessible(true);
            textField.setAccessible(true);
            FeatureInstaller.newHookRecord(HookLogger.module, "FreeCopyHook.Native", "hookMetadata:" + label, fillMethod)
                    .intercept(new MultiCaseHook(floorField, textField, label, 2));
            return true;
        } catch (Throwable t) {
            logFailure("metadata " + label, t);
            return false;
        }
    }

    /**
     * The recorded floor of a post object; without a record, the floor method's answer (no text).
     */
    public static FloorInfo findFloor(Object post, FreeCopyTargets targets) {
        if (post == null) {
            return null;
        }
        FloorInfo recorded = (FloorInfo) states.get(post);
        if (recorded != null) {
            return recorded;
        }
        Method floorMethod = targets.floorMethod;
        if (floorMethod == null || !floorMethod.getDeclaringClass().isInstance(post)) {
            return null;
        }
        try {
            Object value = floorMethod.invoke(post);
            return value instanceof Number ? new FloorInfo(((Number) value).intValue(), null) : null;
        } catch (Throwable t) {
            logFailure("floor", t);
            return null;
        }
    }

    /**
     * Adds the tag to the candidates when it is a post object (an instance of tagKey), once.
     */
    public static void collectTag(Object tag, Object tagKey, ArrayList candidates) {
        if (tag != null && tagKey instanceof Class && ((Class) tagKey).isInstance(tag) && !candidates.contains(tag)) {
            candidates.add(tag);
        }
    }

    /**
     * Runs the host copy of the post as a long press: the copy hook (CallbackHooker 8) shows the
     * free-copy dialog and marks the press consumed. True when it did.
     */
    public static boolean handleLongPress(Object post, FreeCopyTargets targets, String source, View view) {
        LongPressState state = new LongPressState();
        longPressState.set(state);
        try {
            targets.copyMethod.invoke(post);
        } catch (Throwable t) {
            logFailure("longPress " + source, t);
        } finally {
            longPressState.remove();
        }
        if (!state.consumed) {
            logEvent("longPress:" + source + ":not_consumed", "not_consumed", "view=" + view.getClass().getName());
        }
        return state.consumed;
    }

    /**
     * A long press on a WebView or a title: handled like a body long press, but never while
     * another long press runs on this thread.
     */
    public static boolean copyTextOnce(Object post, FreeCopyTargets targets, String source, View view) {
        if (post == null || longPressState.get() != null) {
            return false;
        }
        return handleLongPress(post, targets, source, view);
    }

    /**
     * Makes the clipboard write that was held back; nothing for null.
     */
    public static void replayClipboard(CapturedClipboardWrite write) {
        if (write == null) {
            return;
        }
        try {
            write.method.setAccessible(true);
            write.method.invoke(write.receiver, write.arguments);
        } catch (Throwable t) {
            logFailure("replay clipboard", t);
        }
    }

    // A text view showing the text, selectable so any part can be copied.
    private static TextView textView(Activity activity, String text, float sizeSp, boolean selectable) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextIsSelectable(selectable);
        return view;
    }

    /**
     * The free-copy dialog: the title (floor text, when given) and the copied text, both
     * selectable, with actions to copy the title, the body or the whole text. False when it could
     * not be shown.
     */
    public static boolean showDialog(Activity activity, String floorText, String copiedText) {
        if (activity == null || activity.isFinishing() || copiedText == null) {
            return false;
        }
        try {
            int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            PatternHolder dialogHolder = new PatternHolder();
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, 0);
            boolean hasTitle = floorText != null && !floorText.isEmpty();
            if (hasTitle) {
                content.addView(textView(activity, floorText, 17, true));
            }
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(textView(activity, copiedText, 15, true));
            content.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            LinearLayout actions = new LinearLayout(activity);
            actions.setPadding(0, padding / 2, 0, padding / 2);
            if (hasTitle) {
                TextView copyTitle = textView(activity, "复制标题", 15, false);
                copyTitle.setOnClickListener(new BounceClickListener(true, copyTitle, new ClipboardCopyAction(activity, floorText, dialogHolder, 0)));
                actions.addView(copyTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            TextView copyBody = textView(activity, "复制正文", 15, false);
            copyBody.setOnClickListener(new BounceClickListener(true, copyBody, new ClipboardCopyAction(activity, copiedText, dialogHolder, 1)));
            actions.addView(copyBody, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView copyAll = textView(activity, "复制全文", 15, false);
            copyAll.setOnClickListener(new ClickActionHandler(activity, hasTitle ? floorText + "\n" + copiedText : copiedText, dialogHolder, 0));
            actions.addView(copyAll, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            content.addView(actions);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
            // The copy actions dismiss the dialog through the holder.
            dialogHolder.value = dialog;
            dialog.show();
            return true;
        } catch (Throwable t) {
            logFailure("show dialog", t);
            return false;
        }
    }

    /**
     * Logs an event once per key.
     */
    public static void logEvent(String key, String reason, String detail) {
        if (loggedEvents.add(key)) {
            HookLogger.info("[FreeCopyHook] " + reason + ": " + detail);
        }
    }

    /**
     * Logs an event once per key, only while detailed logging is on.
     */
    public static void logDebugEvent(String key, String reason, String detail) {
        if (HookLogger.verbose.isEnabled()) {
            logEvent(key, reason, detail);
        }
    }

    public static void logFailure(String label, Throwable t) {
        HookLogger.warn("[FreeCopyHook] " + label + " FAILED: " + t.getMessage());
    }

    public static void logError(String label, Throwable t) {
        HookLogger.error("[FreeCopyHook] " + label + " FAILED: ", t.getMessage(), t);
    }
}
