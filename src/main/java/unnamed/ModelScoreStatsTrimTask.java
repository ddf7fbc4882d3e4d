/*
 * Trims the model score stats TSV file in the app's files directory by passing maxRows to
 * PostModelScoreStats.trimFile while holding that class's shared file lock. A null context makes
 * it do nothing.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class ModelScoreStatsTrimTask implements Runnable {
    public final int maxRows;

    public ModelScoreStatsTrimTask(int i) {
        this.maxRows = i;
    }

    @Override
    public final void run() {
        int i = this.maxRows;
        Context context = HookConfig.context;
        if (context == null) return;
        File file = new File(context.getFilesDir(), "tbhook_model_score_stats.tsv");
        // Any Throwable from trimming is wrapped as a Failure and logged as a warning, so run
        // never throws.
        synchronized (PostModelScoreStats.fileLock) {
            Object unit;
            try {
                PostModelScoreStats.trimFile(file, i);
                unit = Unit.INSTANCE;
            } catch (Throwable th) {
                unit = new Failure(th);
            }
            Throwable th2 = Results.exceptionOrNull(unit);
            if (th2 != null) {
                HookLogger.warn("[CustomPostModelScoreStats] trim failed: " + th2.getMessage());
            }
        }
    }
}
