package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Once-only flag of the post-page ad bid block's failure log (FilterHooker). */
public final class AdBlockState {
    public static final AtomicBoolean warned = new AtomicBoolean();

    private AdBlockState() {
    }
}
