package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The first-like popup block's install claim (HookDispatcher5 kind 8).
 */
public final class FirstLikeHookState {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
}
