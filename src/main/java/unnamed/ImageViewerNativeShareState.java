package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Install state of the image viewer's native share item, and the targets it was installed with.
 */
public final class ImageViewerNativeShareState {
    public static final ImageViewerNativeShareState INSTANCE = new ImageViewerNativeShareState();
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public volatile ImageViewerShareTargets targets;

    public final void setTargets(ImageViewerShareTargets targets) {
        this.targets = targets;
    }
}
