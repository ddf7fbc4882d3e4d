package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Host members the original-image auto load uses (image view class, its model, url, start). */
public final class OriginalImageSymbols {
    public final Class viewClass;
    public final Field modelField;
    public final Field urlField;
    /** Static: url → the image key the start method takes. */
    public final Method keyMethod;
    /** On the view: starts loading the original image for a key. */
    public final Method startMethod;

    public OriginalImageSymbols(Class viewClass, Field modelField, Field urlField, Method keyMethod, Method startMethod) {
        this.viewClass = viewClass;
        this.modelField = modelField;
        this.urlField = urlField;
        this.keyMethod = keyMethod;
        this.startMethod = startMethod;
    }
}
