/*
 * Runnable that raises target.alpha to value and reports the new value to the listener, but only
 * when it is more than 0.0005 above the current alpha.
 */
package unnamed;

public final class ProgressUpdater implements Runnable {

    public final float value;

    public final AlphaHolder target;

    public final AnimatedHeaderView listener;

    public ProgressUpdater(float value, AlphaHolder target, AnimatedHeaderView listener) {
        this.value = value;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // With alpha 0.5, a value of 0.5004 is ignored while 0.501 is applied; a lower value never
        // lowers alpha.
        if (value <= target.alpha + 0.0005f) return;
        target.alpha = value;
        listener.onProgress(value, true);
    }
}
