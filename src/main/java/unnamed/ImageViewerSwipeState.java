package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Install state of the image viewer swipe-to-forum guide block: the guide setters take a boolean.
 */
public final class ImageViewerSwipeState {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public static final Class<?> guideParamType = boolean.class;
}
