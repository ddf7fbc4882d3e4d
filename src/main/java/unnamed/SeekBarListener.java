/*
 * Sends every progress change to callbackOnChange straight away. A user-made value reaches
 * callbackOnRelease once: at once when no drag is in progress, or, during a drag, as the last
 * value seen when the drag ends.
 */
package unnamed;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final Converter callbackOnChange;
    public final Converter callbackOnRelease;
    public Integer pendingProgress;
    public boolean tracking;

    public SeekBarListener(Converter callbackOnChange, Converter callbackOnRelease) {
        this.callbackOnChange = callbackOnChange;
        this.callbackOnRelease = callbackOnRelease;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        callbackOnChange.convert(progress);
        // Programmatic changes never reach the release callback.
        if (!fromUser) return;
        if (tracking) {
            // During a drag, only the latest value is kept; earlier ones are overwritten.
            pendingProgress = progress;
        } else {
            callbackOnRelease.convert(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        // Clears any value left over, so a new drag starts empty.
        pendingProgress = null;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        Integer pending = pendingProgress;
        pendingProgress = null;
        // If the drag ended without any change, pending is null and the release callback is not
        // called.
        if (pending != null) {
            callbackOnRelease.convert(pending);
        }
    }
}
