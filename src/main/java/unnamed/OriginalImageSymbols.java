package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Host members the original-image auto load uses (image view class, its model, url, start, retry). */
public final class OriginalImageSymbols {
    public final Class viewClass;
    public final Field modelField;
    public final Field urlField;
    /** Static: url → the image key the start method takes. */
    public final Method keyMethod;
    /** On the view: starts loading the original image for a key. */
    public final Method startMethod;
    /** On the view, no arguments: what a retry calls before the next direct start (HookTask 2); may be null. */
    public final Method retryMethod;

    public OriginalImageSymbols(Class viewClass, Field modelField, Field urlField, Method keyMethod, Method startMethod, Method retryMethod) {
        this.viewClass = viewClass;
        this.modelField = modelField;
        this.urlField = urlField;
        this.keyMethod = keyMethod;
        this.startMethod = startMethod;
        this.retryMethod = retryMethod;
    }
}
