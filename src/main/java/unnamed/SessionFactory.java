/*
 * Turns a detailed-log snapshot into plain text: one header line with the process, runtime,
 * session start, save time and the two dropped counts, then one line per entry in the snapshot's
 * order. Every timestamp uses the same millisecond pattern.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Renders a detailed-log snapshot as the text of a saved log. */
public final class SessionFactory {
    public static final SessionFactory INSTANCE = new SessionFactory();

    private SessionFactory() {
    }

    public static String create(DetailedLogSnapshot snapshot, long timestamp) {
        // A fresh formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.ROOT keeps the digits the same on every device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        sb.append("process=").append(snapshot.processName)
                .append(" runtime=").append(snapshot.runtimeEnvironment)
                .append(" sessionStart=").append(format.format(new Date(snapshot.sessionStartMillis)))
                .append(" savedAt=").append(format.format(new Date(timestamp)))
                .append(" dropped=").append(snapshot.droppedEntryCount)
                .append(" droppedDiagnostic=").append(snapshot.droppedDiagnosticCount)
                .append('\n');
        // Each item must be a DetailedLogEntry; any other type throws ClassCastException and no
        // text is returned.
        for (Object item : snapshot.entries) {
            DetailedLogEntry entry = (DetailedLogEntry) item;
            // An entry line reads as time, then "#" and its sequence number, source, level, then
            // "tag: message".
            sb.append(format.format(new Date(entry.timestampMillis))).append(' ')
                    .append('#').append(entry.sequence).append(' ')
                    .append(entry.source).append(' ')
                    .append(entry.level).append(' ')
                    .append(entry.tag).append(": ")
                    .append(entry.message).append('\n');
        }
        return sb.toString();
    }
}
