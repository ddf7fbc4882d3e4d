package unnamed;

import android.os.Handler;

import java.util.List;

public final class ProgressReporter {
    public static final String DETAIL_DURATION_MS = "durationMs";

    public final List<String> messages;
    public final CounterRef counter;
    public final Handler handler;
    public final ProgressState state;
    public final ProgressListener listener;

    public ProgressReporter(List<String> messages, CounterRef counter, Handler handler, ProgressState state, ProgressListener listener) {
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
        counter.count += 1;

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
            progress = counter.count * 0.008f + 0.15f;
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
}
