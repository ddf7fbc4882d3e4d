package unnamed;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Converter of ChainInterceptor 0 on the post bottom bar (PbBottomEnterBarHook): after the host
 * has refreshed or built a part, that part is hidden (GONE): the receiver itself for the bar and
 * the tip, the view its total-view getter returns for the hot-topic guide.
 */
public final class BottomEnterBarHider implements Converter {
    public final String tag;
    public final Method totalViewMethod;

    public BottomEnterBarHider(String tag, Method totalViewMethod) {
        this.tag = tag;
        this.totalViewMethod = totalViewMethod;
    }

    @Override
    public Object convert(Object receiver) {
        try {
            Object view = totalViewMethod == null || receiver == null ? receiver : totalViewMethod.invoke(receiver);
            if (view instanceof View && ((View) view).getVisibility() != View.GONE) {
                ((View) view).setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            HookLogger.warn("[" + tag + "] hide FAILED: " + t.getMessage());
        }
        return Unit.INSTANCE;
    }
}
