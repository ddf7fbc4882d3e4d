package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Install claim of the notification-permission guide block.
 */
public final class NotificationGuideState {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
}
