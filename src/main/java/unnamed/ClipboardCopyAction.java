/*
 * Copies a captured string to the system clipboard when invoked, shows a short toast with the
 * outcome, and then dismisses the dialog kept in the shared holder. The mode chosen at
 * construction only changes the success message. A null or empty string, or a missing clipboard
 * service, gives a failure toast and leaves the dialog open. The holder must contain the dialog
 * before a successful copy, because an empty holder ends in an uninitialized error.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Copies the captured text to the clipboard and dismisses the dialog on success;
 * mode 0 reports a copied title, any other mode a copied body.
 */
public final class ClipboardCopyAction implements ResultSupplier {
    /**
     * Picks the success toast: 0 gives the copied-title message, and any other value gives the
     * copied-body message.
     */
    public final int mode;
    public final Activity activity;
    public final String content;
    /**
     * The holder is read only when invoke runs, so it may be filled after construction as long as
     * that happens before the action fires.
     */
    public final PatternHolder dialogHolder;

    public ClipboardCopyAction(
            Activity activity,
            String content,
            PatternHolder dialogHolder,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.content = content;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PatternHolder dialogHolder = this.dialogHolder;
        String content = this.content;
        Context context = this.activity;
        switch (this.mode) {
            case 0:
                if (StringUtils.isNullOrEmpty(content)) {
                    Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Looks the service up by name. The instanceof check turns any
                    // non-ClipboardManager result into null, which is then handled as a failed
                    // copy.
                    Object service = context.getSystemService("clipboard");
                    ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                    if (clipboard == null) {
                        // The literal 0 is the same value as Toast.LENGTH_SHORT used on the line
                        // above.
                        Toast.makeText(context, "复制失败", 0).show();
                    } else {
                        ClipData clip = ClipData.newPlainText("贴吧内容", content);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制标题", 0).show();
                        // Dismissal happens only after a successful copy, so a failed copy keeps
                        // the dialog open for another try.
                        Object value = dialogHolder.value;
                        if (value != null) {
                            ((AlertDialog) value).dismiss();
                        } else {
                            ObjectUtils.throwUninitialized("dialog");
                            // This throw makes sure the branch can never fall through to the
                            // return when the holder is empty.
                            throw null;
                        }
                    }
                }
                return unit;
            // Every mode other than 0 arrives here and runs the same steps as case 0, except for
            // the toast text.
            default:
                if (StringUtils.isNullOrEmpty(content)) {
                    Toast.makeText(context, "复制失败", 0).show();
                } else {
                    Object service = context.getSystemService("clipboard");
                    ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                    if (clipboard == null) {
                        Toast.makeText(context, "复制失败", 0).show();
                    } else {
                        ClipData clip = ClipData.newPlainText("贴吧内容", content);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制正文", 0).show();
                        Object value = dialogHolder.value;
                        if (value != null) {
                            ((AlertDialog) value).dismiss();
                        } else {
                            ObjectUtils.throwUninitialized("dialog");
                            throw null;
                        }
                    }
                }
                return unit;
        }
    }
}
