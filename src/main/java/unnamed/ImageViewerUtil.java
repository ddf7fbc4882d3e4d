/*
 * Decides whether a View belongs to one specific Activity class: it walks the view's Context chain
 * to the first Activity and compares that Activity's class name with a fixed string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 判断 View 是否位于图片浏览页（ImageViewerActivity）中。
 */
public abstract class ImageViewerUtil {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 沿 Context 链向上查找所属 Activity，并判断是否为 ImageViewerActivity。
     */
    public static boolean isImageViewerActivity(View view) {
        Context ctx = view.getContext();

        Activity act = null; // 最多向上查找 12 层
        // Unwraps ContextWrapper base contexts at most 12 times. A context that is neither an
        // Activity nor a wrapper ends the walk, and no Activity within that depth gives false.
        for (int i = 0; ctx != null && i < 12; i++) {
            if (ctx instanceof Activity) { act = (Activity) ctx; break; }
            if (ctx instanceof ContextWrapper) ctx = ((ContextWrapper) ctx).getBaseContext(); else ctx = null;
        }
        if (act == null) return false;
        // The class name must match exactly, so a subclass of the target Activity returns false.
        return "com.baidu.tieba.image.ImageViewerActivity".equals(act.getClass().getName());
    }

    /** boolean 基本类型的 Class 对象 */
    public static final Class<Boolean> booleanClass = boolean.class;

}
