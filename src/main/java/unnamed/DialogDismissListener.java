/*
 * When a dialog is dismissed, resets the file picker state for a bucket, counts the dismissal and
 * clears three shared holders.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final NamedBucket bucket;
    public final BestScore counter;
    public final PatternHolder clearedHolder;
    public final PatternHolder firstHolder;
    public final PatternHolder secondHolder;

    public DialogDismissListener(NamedBucket namedBucket, BestScore bestScore, PatternHolder patternHolder, PatternHolder patternHolder2, PatternHolder patternHolder3){
        super();
        this.bucket = namedBucket;
        this.counter = bestScore;
        this.clearedHolder = patternHolder;
        this.firstHolder = patternHolder2;
        this.secondHolder = patternHolder3;
    }

    public final void onDismiss(DialogInterface dialogInterface){
        // The picker reset runs first, then the counter and holders change. firstHolder and
        // secondHolder go to Config.resetHolders, while clearedHolder is simply set to null.
        FilePickerController.reset(this.bucket);
        this.counter.value++;
        Config.resetHolders(this.firstHolder, this.secondHolder);
        this.clearedHolder.value = null;
    }
}
