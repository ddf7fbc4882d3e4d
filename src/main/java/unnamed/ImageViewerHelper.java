package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The share dialogs of the image viewer that already got the share entry: kept here and marked in
 * the dialog's own request map, so the entry is added once.
 */
public final class ImageViewerHelper {
    public static final Map injectedItems = Collections.synchronizedMap(new WeakHashMap());

    private ImageViewerHelper() {
    }

    public static void markShareAdded(Object item, ImageViewerShareTargets targets) throws Exception {
        Object current = targets.getExtrasMethod.invoke(item);
        HashMap extras = current instanceof Map ? new HashMap((Map) current) : new HashMap();
        extras.put("tbhook_image_viewer_native_share_added", Boolean.TRUE);
        targets.setExtrasMethod.invoke(item, extras);
        injectedItems.put(item, Boolean.TRUE);
    }
}
