package unnamed;

/**
 * One damped spring of the tab glass animation. `current` (also published as `value`) moves
 * toward `target`; omega is the natural frequency (sqrt of the stiffness) and the damping ratio
 * 1 means critically damped. The spring rests once both the distance and the speed are under
 * the threshold.
 */
public final class ScrollAnimator {
    public final double omega;
    public final double dampingRatio;
    public final float threshold;
    public float current;
    public float value;
    public float target;
    public float velocity;

    public ScrollAnimator(float initial, double omega, double dampingRatio, float threshold) {
        this.omega = omega;
        this.dampingRatio = dampingRatio;
        this.threshold = threshold;
        this.current = initial;
        this.value = initial;
        this.target = initial;
    }

    public boolean isRunning() {
        return Math.abs(current - target) > threshold || Math.abs(velocity) > threshold;
    }

    /** Jumps to a value and rests there. */
    public void snapTo(float v) {
        current = v;
        value = v;
        target = v;
        velocity = 0.0F;
    }

    /** Moves the spring without changing its target or speed. */
    public void setCurrent(float v) {
        current = v;
        value = v;
    }

    /**
     * Advances by dt seconds in steps of at most 4 ms (semi-implicit Euler, stable for these
     * stiffnesses); a spring that comes to rest is snapped onto its target.
     */
    public void step(float dt) {
        if (!isRunning()) {
            snapTo(target);
            return;
        }
        double k = omega * omega;
        double c = 2.0 * dampingRatio * omega;
        double x = current;
        double v = velocity;
        double remaining = dt;
        while (remaining > 0.0) {
            double h = Math.min(remaining, 0.004);
            double a = -k * (x - target) - c * v;
            v += a * h;
            x += v * h;
            remaining -= h;
        }
        current = (float) x;
        value = current;
        velocity = (float) v;
        if (!isRunning()) {
            snapTo(target);
        }
    }
}
