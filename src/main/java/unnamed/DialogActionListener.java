package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Button action of a dialog, as a dialog button listener or as a plain click listener on the
 * button view. Kind 1 runs an action (e.g. the collection-search cache sync); kind 5 closes the
 * dialog once the confirm countdown has ended.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        perform();
    }

    @Override
    public final void onClick(View view) {
        perform();
    }

    private void perform() {
        if (this.kind == 5) {
            ((Dialog) this.target).dismiss();
            return;
        }
        ((ResultSupplier) this.target).invoke();
    }
}
