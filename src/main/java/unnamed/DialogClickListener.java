/*
 * Runs the action behind a dialog button, and `kind` (fixed at construction) selects which one.
 * Kinds 0 and 1 read the text of an EditText, trim it and hand it to the target's convert method.
 * Kind 2 records in preferences that a remote dialog was acknowledged. Any other kind opens the
 * button's URL with a view intent. The target and argument are held as Object so that one class
 * serves every kind, and each branch casts them to the types it needs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.widget.EditText;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick, and with it the types that target and argument must have; a
     * mismatch fails with ClassCastException only when the button is clicked.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        String str = "";
        String enteredText = null;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Converter callback = (Converter) target;
                EditText edit = (EditText) argument;
                Editable text = edit.getText();
                if (text != null) {
                    enteredText = text.toString();
                }
                // If getText returned null, the empty string is trimmed instead, so the callback
                // always receives a non-null string.
                CharSequence value = enteredText != null ? enteredText : str;
                // The value returned by convert is ignored.
                callback.convert(StringUtils.trim(value).toString());
                break;
            }
            case 1: {
                Physics physics = (Physics) target;
                EditText edit = (EditText) argument;
                Editable text = edit.getText();
                if (text != null) {
                    enteredText = text.toString();
                }
                CharSequence value = enteredText != null ? enteredText : str;
                physics.convert(StringUtils.trim(value).toString());
                break;
            }
            case 2: {
                Activity activity = (Activity) target;
                // The flag key is the fixed prefix followed by the dialog id, so id "a1" gives
                // "remote_custom_dialog_ack:a1"; apply writes asynchronously, so the click does
                // not wait on storage.
                RemoteCustomDialog remoteDialog = (RemoteCustomDialog) argument;
                // Remember that this dialog has been acknowledged
                HookConfig.prefs(activity).edit().putBoolean("remote_custom_dialog_ack:".concat(remoteDialog.id), true).apply();
                break;
            }
            // Every kind other than 0, 1 and 2 lands here.
            default: {
                Activity activity = (Activity) target;
                RemoteCustomDialogUrlButton button = (RemoteCustomDialogUrlButton) argument;
                String url = button.url;
                // A failure such as a URL no activity can handle is logged as a warning with its
                // message rather than thrown, so the click handler never propagates the error.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Throwable t) {
                    CommonUtils.logWarning("[RemoteCustomDialogInstaller] open url failed: ", t.getMessage());
                }
            }
        }
    }
}
