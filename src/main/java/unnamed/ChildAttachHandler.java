package unnamed;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy behind the host list's child attach listener: every child attached to an observed
 * recycler gets the glass object's treatment; detaching needs nothing.
 */
public final class ChildAttachHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("onChildViewAttachedToWindow") && args != null && args.length == 1 && args[0] instanceof View) {
            HomeNativeGlassHook.onRecyclerChildAttached((View) args[0]);
            return null;
        }
        if (name.equals("equals")) {
            return args != null && args.length == 1 && proxy == args[0];
        }
        if (name.equals("hashCode")) {
            return System.identityHashCode(proxy);
        }
        if (name.equals("toString")) {
            return "ChildAttachHandler";
        }
        return null;
    }
}
