package unnamed;

import java.util.ArrayList;

import android.os.Handler;

import java.util.List;

public final class ProgressReporter {
    public static final String DETAIL_DURATION_MS = "durationMs";

    public final List<String> messages;
    public final BestScore counter;
    public final Handler handler;
    public final AlphaHolder state;
    public final AnimatedHeaderView listener;

    public ProgressReporter(List<String> messages, BestScore counter, Handler handler, AlphaHolder state, AnimatedHeaderView listener) {
        this.messages = messages;
        this.counter = counter;
        this.handler = handler;
        this.state = state;
        this.listener = listener;
    }

    /**
     * Appends the message, bumps the counter, then maps the text to a progress fraction. The first
     * matching keyword wins, so a message with both "scan begin" and "history" reports 0.15.
     * Matched messages also raise the counter.
     */
    public final void recordStep(String message) {
        float progress;
        messages.add(message);
        counter.value += 1;

        if (StringUtils.contains(message, "fingerprint", false)) {
            progress = 0.05f;
        } else if (StringUtils.contains(message, "disk cache", false)) {
            progress = 0.1f;
        } else if (StringUtils.contains(message, "scan begin", false)) {
            progress = 0.15f;
        } else if (StringUtils.contains(message, "nav class", false)) {
            progress = 0.25f;
        } else if (StringUtils.contains(message, "settings match", false)) {
            progress = 0.35f;
        } else if (StringUtils.contains(message, "plainUrl", false)) {
            progress = 0.55f;
        } else if (StringUtils.contains(message, "pbEarlyAd", false)) {
            progress = 0.65f;
        } else if (StringUtils.contains(message, "collection", false)) {
            progress = 0.75f;
        } else if (StringUtils.contains(message, "history", false)) {
            progress = 0.8f;
        } else if (StringUtils.contains(message, "scan done", false)) {
            progress = 0.95f;
        } else if (StringUtils.contains(message, "cache updated", false)) {
            progress = 0.98f;
        } else if (StringUtils.contains(message, DETAIL_DURATION_MS, false)) {
            progress = 1.0f;
        } else {
            // Unrecognised steps advance a little per message, capped below the final stages.
            progress = counter.value * 0.008f + 0.15f;
            // Example: count 10 gives 0.23. Count 97 gives 0.926, which is cut to 0.92, so
            // fallback never passes "history" stages.
            if (progress > 0.92f) {
                progress = 0.92f;
            }
        }

        float clamped = MathUtils.clamp(progress, 0.0f, 1.0f);
        // The listener update is posted, so it runs on the handler's thread, not the caller's.
        handler.post(new ProgressUpdater(clamped, state, listener));
    }

    public final void onMessage(String message) {
        recordStep(message);
    }

    // ---- scan log helpers (a null reporter logs to the module log) ----

    /** One scan log line. */
    public static void log(ProgressReporter reporter, String message) {
        if (reporter != null) {
            reporter.recordStep(message);
        } else {
            HookLogger.debug(message);
        }
    }

    /** A rule failure: kept in the scan's failure list and logged. */
    public static void logFailure(ProgressReporter reporter, String label, ArrayList failures, String message) {
        failures.add(label + ": " + message);
        log(reporter, label + " scan exception: " + message);
    }

    /** The only candidate, or null (logged) when there are none or several. */
    public static Object pickUnique(ProgressReporter reporter, String label, ArrayList candidates) {
        if (candidates.size() == 1) {
            return candidates.get(0);
        }
        log(reporter, label + ": " + candidates.size() + " candidates");
        return null;
    }

    /** "ClassName: message" of an error (the message trimmed, left out when blank). */
    public static String describeError(Throwable error) {
        String message = error.getMessage();
        String trimmed = message != null ? message.trim() : "";
        return trimmed.isEmpty() ? error.getClass().getName() : error.getClass().getName() + ": " + trimmed;
    }

    /** A message on one line: line breaks and runs of blanks become one space. */
    public static String sanitize(String message) {
        return message == null ? "" : message.replaceAll("\\s+", " ").trim();
    }

    /** The first line of a text, at most 200 characters. */
    public static String shorten(String text) {
        String line = text;
        int end = line.indexOf('\n');
        if (end >= 0) {
            line = line.substring(0, end);
        }
        return line.length() > 200 ? line.substring(0, 200) : line;
    }

    /** Whether the method calls owner.name. */
    public static boolean invokesMethod(ResolvedMethod method, String ownerClassName, String methodName) {
        for (Object item : method.getInvokes()) {
            ResolvedMethod invoked = (ResolvedMethod) item;
            if (ownerClassName.equals(invoked.getClassName()) && methodName.equals(invoked.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /** A scan exception that no failure list takes: the scan log, or the module's error log. */
    public static void logError(ProgressReporter reporter, String message) {
        if (reporter != null) {
            reporter.recordStep(message);
        } else {
            HookLogger.error(message);
        }
    }

    /** A detail line with its prefix (e.g. "… recoverable probe skipped: " + stack). */
    public static void logDebug(ProgressReporter reporter, String detail, String prefix) {
        log(reporter, prefix + detail);
    }

    /**
     * Whether a rule failed only because the host lacks what it looks for (a class, method or
     * field not found, here or as a cause): such probes are skipped, not reported as failures.
     */
    public static boolean isRecoverable(String label, Throwable error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof ClassNotFoundException || cause instanceof NoSuchMethodException
                    || cause instanceof NoSuchFieldException || cause instanceof NoClassDefFoundError
                    || cause instanceof NoSuchMethodError || cause instanceof NoSuchFieldError) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }
}
