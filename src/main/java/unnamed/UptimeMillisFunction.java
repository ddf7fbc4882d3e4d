/*
 * A singleton supplier whose invoke returns SystemClock.uptimeMillis() boxed as a Long, describing
 * that static method to ReflectiveFunction.
 */
package unnamed;

import android.os.SystemClock;

public final class UptimeMillisFunction extends ReflectiveFunction implements ResultSupplier {
    public static final UptimeMillisFunction INSTANCE = new UptimeMillisFunction(0, SystemClock.class, "uptimeMillis", "uptimeMillis()J", 0);

    @Override
    public final Object invoke() {
        // Milliseconds since boot, not counting deep sleep, so values are comparable only within
        // one boot.
        return SystemClock.uptimeMillis();
    }

    public UptimeMillisFunction(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }
}
