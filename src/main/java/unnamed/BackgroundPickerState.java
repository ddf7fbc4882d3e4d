package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The picker run in progress (FilePickerController.pending): the dialog's background bucket, its
 * status label (weak), the callback that refreshes the dialog and the progress to cancel.
 */
public final class BackgroundPickerState {
    public final NamedBucket bucket;
    public final WeakReference textViewRef;
    public final PickerCallback applier;
    public final PickerState loader;
    public final boolean dark;

    public BackgroundPickerState(NamedBucket bucket, TextView textView, PickerCallback applier, PickerState loader, boolean dark) {
        this.bucket = bucket;
        this.textViewRef = new WeakReference(textView);
        this.applier = applier;
        this.loader = loader;
        this.dark = dark;
    }
}
