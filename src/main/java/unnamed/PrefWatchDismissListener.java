/*
 * When the dialog closes, it rereads the postLimit preference. If the value differs from the one
 * captured at construction, it queues a ModelScoreStatsTrimTask with the new value on the stats
 * executor.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PrefWatchDismissListener implements DialogInterface.OnDismissListener {
    public final SharedPreferences prefs;
    public final int expectedValue;

    public PrefWatchDismissListener(SharedPreferences prefs, int expectedValue) {
        this.prefs = prefs;
        this.expectedValue = expectedValue;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = ((Number) PrefsReader.postLimit.read(this.prefs)).intValue();
        // An unchanged value queues no task.
        if (i != this.expectedValue) {
            Object lock = PostModelScoreStats.lock;
            PostModelScoreStats.executor().execute(new ModelScoreStatsTrimTask(i));
        }
    }
}
