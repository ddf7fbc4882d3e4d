package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hooker after the host binds a post title: the title view (viewField) gets a long-click listener
 * that copies the bound post freely (LongClickHandler2 kind 1); the post is what titleMethod, the
 * PostData getter the scan matched, answers on the bound data (postField). Failures leave the
 * host's title as it was.
 */
public final class TitleLongPressCallback implements XposedInterface.Hooker {
    public final Field viewField;
    public final Field postField;
    public final Method titleMethod;
    public final FreeCopyTargets targets;
    public final int kind;

    public TitleLongPressCallback(Field viewField, Field postField, Method titleMethod, FreeCopyTargets targets, int kind) {
        this.viewField = viewField;
        this.postField = postField;
        this.titleMethod = titleMethod;
        this.targets = targets;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        Object owner = chain.getThisObject();
        if (owner == null) {
            return result;
        }
        try {
            Object view = viewField.get(owner);
            Object data = postField.get(owner);
            Object post = data == null ? null : titleMethod.invoke(data);
            if (view instanceof View && post != null) {
                ((View) view).setOnLongClickListener(new LongClickHandler2(post, targets, 1));
            }
        } catch (Throwable t) {
            CopyHookState.logFailure("title long press", t);
        }
        return result;
    }
}
