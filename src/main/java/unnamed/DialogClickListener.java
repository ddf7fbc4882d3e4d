package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.widget.EditText;

/**
 * kind selects the action. 0 and 1 pass the trimmed EditText text to a callback, 2 records
 * acknowledgment of a remote dialog, and any other value opens a button's URL.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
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
        int historyJotSnapshotState = this.kind;
        String str = "";
        String safeLastRunAt = null;
        Object attemptReadValue = this.argument;
        Object remoteData = this.target;
        switch (historyJotSnapshotState) {
            case 0: {
                Converter callback = (Converter) remoteData;
                EditText edit = (EditText) attemptReadValue;
                Editable text = edit.getText();
                if (text != null) {
                    safeLastRunAt = text.toString();
                }
                // A null Editable is passed on as an empty string before trimming.
                CharSequence value = safeLastRunAt != null ? safeLastRunAt : str;
                callback.convert(StringUtils.trim(value).toString());
                break;
            }
            case 1: {
                Physics physics = (Physics) remoteData;
                EditText edit = (EditText) attemptReadValue;
                Editable text = edit.getText();
                if (text != null) {
                    safeLastRunAt = text.toString();
                }
                CharSequence value = safeLastRunAt != null ? safeLastRunAt : str;
                physics.convert(StringUtils.trim(value).toString());
                break;
            }
            case 2: {
                Activity summary = (Activity) remoteData;
                // The key is the fixed prefix plus the dialog id, so each id is acknowledged
                // separately.
                RemoteCustomDialog buttons = (RemoteCustomDialog) attemptReadValue;
                // Remember that this dialog has been acknowledged
                HookConfig.prefs(summary).edit().putBoolean("remote_custom_dialog_ack:".concat(buttons.id), true).apply();
                break;
            }
            default: {
                Activity logBuffer = (Activity) remoteData;
                RemoteCustomDialogUrlButton button = (RemoteCustomDialogUrlButton) attemptReadValue;
                String url = button.url;
                // Failures such as no activity able to handle the URL are logged, not thrown.
                try {
                    logBuffer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Throwable t) {
                    CommonUtils.logWarning("[RemoteCustomDialogInstaller] open url failed: ", t.getMessage());
                }
            }
        }
    }
}
