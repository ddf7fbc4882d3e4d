/*
 * Handles a view click with one of six actions, chosen by the kind and target fixed at
 * construction. It toggles a Switch; invokes a dialog, picker or runnable object; posts a task for
 * an EditText; or, for any other kind, dismisses an AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view itself is unused in every branch; only the stored target is acted on.
        switch (this.kind) {
            case 0:
                Switch switchView = (Switch) this.target;
                switchView.setChecked(!switchView.isChecked());
                return;
            case 1:
                TintColorDialog tintColorDialog = (TintColorDialog) this.target;
                tintColorDialog.invoke();
                return;
            case 2:
                ColorPickListener colorPickListener = (ColorPickListener) this.target;
                colorPickListener.invoke();
                return;
            case 3:
                SwitchRunnable switchRunnable = (SwitchRunnable) this.target;
                switchRunnable.invoke();
                return;
            case 4:
                EditText editText = (EditText) this.target;
                // Posting defers HookTask2 to a later pass of the UI thread's message queue
                // instead of running it inside the click handler.
                editText.post(new HookTask2(4, editText));
                return;
            default:
                ((AlertDialog) this.target).dismiss();
                return;
        }
    }
}
