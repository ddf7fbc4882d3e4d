package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;

/**
 * Hooker after the host binds the first floor's WebView: the WebView (resolveMethod on the
 * container lookupMethod answers) gets a long-click listener that copies the first-floor post
 * (copyMethod on the page data textMethod answers) freely (LongClickHandler2 kind 0). Failures leave
 * the host's WebView as it was.
 */
public final class WebViewLongPressCallback implements XposedInterface.Hooker {
    public final Method textMethod;
    public final Method copyMethod;
    public final FreeCopyTargets targets;
    public final Method lookupMethod;
    public final Method resolveMethod;

    public WebViewLongPressCallback(Method textMethod, Method copyMethod, FreeCopyTargets targets, Method lookupMethod, Method resolveMethod) {
        this.textMethod = textMethod;
        this.copyMethod = copyMethod;
        this.targets = targets;
        this.lookupMethod = lookupMethod;
        this.resolveMethod = resolveMethod;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        Object owner = chain.getThisObject();
        if (owner == null) {
            return result;
        }
        try {
            Object container = lookupMethod.invoke(owner);
            Object webView = container == null ? null : resolveMethod.invoke(container);
            Object page = textMethod.invoke(owner);
            Object post = page == null ? null : copyMethod.invoke(page);
            if (webView instanceof View && post != null) {
                ((View) webView).setOnLongClickListener(new LongClickHandler2(post, targets, 0));
            }
        } catch (Throwable t) {
            CopyHookState.logFailure("webView long press", t);
        }
        return result;
    }
}
