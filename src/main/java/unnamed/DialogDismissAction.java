package unnamed;

import android.content.DialogInterface;

/**
 * Releases what a dialog held once it is closed. Kind 1: the user-ID filter stops its lookup and
 * executor and drops its listener.
 */
public final class DialogDismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PostUserFilter filter = (PostUserFilter) this.target;
        filter.destroyed = true;
        filter.cancelQuery();
        filter.listener = null;
        filter.mainHandler.removeCallbacksAndMessages(null);
        filter.executor.shutdownNow();
    }
}
