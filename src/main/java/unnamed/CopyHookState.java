package unnamed;

import android.view.View;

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
     * Hooks the method that fills a post so its floor number and text are recorded after it runs
     * (MultiCaseHook 2). False when a part is missing or hooking fails.
     */
    public static boolean checkMetadata(Method fillMethod, Field floorField, Field textField, String label) {
        if (fillMethod == null || floorField == null || textField == null || HookLogger.module == null) {
            HookLogger.info("[FreeCopyHook] metadata " + label + " unavailable");
            return false;
        }
        try {
            floorField.setAccessible(true);
            textField.setAccessible(true);
            FeatureInstaller.newHookRecord(HookLogger.module, "FreeCopyHook", "hookMetadata:" + label, fillMethod)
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
