/*
 * Groups seven ScrollAnimator springs, for x and y position, scale, alpha, velocity, jitter and
 * snapping, with touch and lifecycle flags. isAnimating reports whether anything still moves.
 * settle clears active once the x spring is near its target and sends y, scale and alpha back
 * toward rest. setOffset jumps every spring straight to rest, with x at the given offset.
 */
package unnamed;

public final class SpringAnimator {

    public final boolean vertical;
    public final ScrollAnimator xSpring;
    public final ScrollAnimator ySpring;

    public final ScrollAnimator scaleSpring;
    public final ScrollAnimator alphaSpring;

    public final ScrollAnimator velocitySpring;
    public final ScrollAnimator jitterSpring;
    public final ScrollAnimator snapSpring;

    // 动画生命周期控制标记
    public boolean active;
    /** Set once the finger has moved the selection during a touch (TouchSelectOverlay). */
    public boolean dragged;


    /**
     * Multiplies the settle threshold, so a larger scale accepts a larger x distance.
     */
    public float scale;
    public boolean enabled;

    public SpringAnimator(boolean vertical) {
        this.vertical = vertical;
        this.xSpring = new ScrollAnimator(0f, Math.sqrt(1000.0), 1, 0.1f);
        this.ySpring = new ScrollAnimator(0f, Math.sqrt(1000.0), 1, 0.001f);
        this.scaleSpring = new ScrollAnimator(1f, Math.sqrt(250.0), 0.6, 0.001f);
        this.alphaSpring = new ScrollAnimator(1f, Math.sqrt(250.0), 0.7, 0.001f);
        this.velocitySpring = new ScrollAnimator(0f, Math.sqrt(300.0), 0.5, 0.01f);
        this.jitterSpring = new ScrollAnimator(0f, Math.sqrt(300.0), 0.5, 0.001f);
        this.snapSpring = new ScrollAnimator(0f, Math.sqrt(300.0), 1, 0.5f);

        this.scale = 1f;
        this.enabled = true;
    }

    /**
     * Stays true after settle until every spring reports it has stopped running.
     */
    public final boolean isAnimating() {
        return this.active ||
                this.xSpring.isRunning() ||
                this.ySpring.isRunning() ||
                this.scaleSpring.isRunning() ||
                this.alphaSpring.isRunning() ||
                this.velocitySpring.isRunning() ||
                this.jitterSpring.isRunning() ||
                this.snapSpring.isRunning();
    }

    public final void settle() {
        // 目标位置与当前位置偏移极小时，自动弹簧停止计算避免浪费算力。
        if (this.active) {
            float diff = Math.abs(this.xSpring.current - this.xSpring.target);
            float threshold = 0.025f * this.scale;
            // Written as !(diff > threshold), so a NaN distance also settles; with scale 1 the
            // cutoff is 0.025, and with scale 2 it is 0.05.
            if (!(diff > threshold)) {
                this.active = false;
                // Only targets change here; the springs keep moving toward 0 and 1, and
                // isAnimating stays true until they stop.
                this.ySpring.target = 0f;

                this.scaleSpring.target = 1f;
                this.alphaSpring.target = 1f;
            }
        }
    }

    /**
     * Snaps instead of animating, clears active and leaves dragged unchanged.
     */
    public final void setOffset(float offset) {
        this.xSpring.snapTo(offset);
        this.ySpring.snapTo(0f);
        this.scaleSpring.snapTo(1f);
        this.alphaSpring.snapTo(1f);
        this.velocitySpring.snapTo(0f);
        this.jitterSpring.snapTo(0f);
        this.snapSpring.snapTo(0f);
        this.active = false;
    }
}
