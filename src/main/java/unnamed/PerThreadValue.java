/*
 * ThreadLocal whose first value in each thread depends on kind: 0 gives that thread its own
 * Random, and any other kind gives the Integer 0.
 */
package unnamed;

import java.util.Random;

public final class PerThreadValue extends ThreadLocal {
    public final int kind;

    public PerThreadValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                return 0;
        }
    }
}
