/*
 * Chains three alpha animations on one header view. Kind 0 fades to full opacity over 150 ms and
 * its end action starts kind 1. Kind 1 dims to 0.7 over 120 ms and its end action starts kind 2.
 * Kind 2 returns to full opacity over 120 ms and schedules nothing.
 */
package unnamed;

public final class FadeAnimation implements Runnable {
    public final int kind;
    public final AnimatedHeaderView view;
    public FadeAnimation(AnimatedHeaderView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        final float fadedAlpha = 0.7f;
        switch (kind) {
            case 0: {
                view.animate()
                        .alpha(1)
                        .setDuration(150L)
                        .withEndAction(new FadeAnimation(view, 1))
                        .start();
                break;
            }
            case 1: {
                view.animate().alpha(fadedAlpha).setDuration(120L).withEndAction(new FadeAnimation(view, 2)).start();
                break;
            }
            // Any kind other than 0 or 1 behaves as the last step of the chain.
            default: {
                view.animate().alpha(1.0f).setDuration(120L).start();
                break;
            }
        }
    }
}
