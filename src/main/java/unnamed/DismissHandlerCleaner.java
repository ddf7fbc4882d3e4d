/*
 * When a dialog is dismissed, removes the runnable currently stored in the shared holder from the
 * handler's queue, so a callback still pending for that dialog does not run afterwards; an empty
 * holder is a no-op, and the holder is read at dismiss time, so its latest value is what gets
 * removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

public final class DismissHandlerCleaner implements DialogInterface.OnDismissListener {
    public final PatternHolder runnableHolder;
    public final Handler handler;

    public DismissHandlerCleaner(PatternHolder runnableHolder, Handler handler) {
        this.runnableHolder = runnableHolder;
        this.handler = handler;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Runnable runnable = (Runnable) runnableHolder.value;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
