package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Install claim of the input meme bar block.
 */
public final class InputMemeBarBlockState {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
}
