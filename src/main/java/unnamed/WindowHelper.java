/*
 * Holds six untyped fields whose meaning depends on which constructor built the instance, and each
 * method casts them to the types it needs. The four-argument constructor supplies the weak view
 * map and AtomicReference slot used by trackAttach and postFrameCallback; the context constructor
 * supplies the IdentityHashMap for getOrCompute; the reflective constructor supplies the members
 * used by showReflectiveToast. Calling a method on an instance from a different constructor fails
 * with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowHelper {
    public final Object ctor;
    public final Object showMethod;
    public final Object toastCtor;
    public final Object errorSink;
    public final Object attachedViews;
    public final Object cache;

    public WindowHelper(ResultSupplier lazyProvider, HookDispatcher6 hookDispatcher6, RuleFunction ruleFunction, RuleFunction ruleFunction2) {
        this.ctor = lazyProvider;
        this.showMethod = hookDispatcher6;
        this.toastCtor = ruleFunction;
        this.errorSink = ruleFunction2;
        // Weak keys let views be collected once nothing else holds them; the synchronized wrapper
        // guards single calls, and trackAttach locks it for its check-then-put.
        this.attachedViews = Collections.synchronizedMap(new WeakHashMap());
        this.cache = new AtomicReference();
    }

    public static final void postFrameCallback(WindowHelper helper, ViewScrollWatcher viewScrollWatcher) {
        Object result;
        AtomicReference atomicReference = (AtomicReference) helper.cache;
        if (atomicReference.get() != null) return;
        AttachedViewRunnable attachedViewRunnable = new AttachedViewRunnable(helper, viewScrollWatcher);
        do {
            // Only the thread that wins the swap from null posts; a losing thread loops and leaves
            // once it sees another runnable in the slot.
            if (atomicReference.compareAndSet(null, attachedViewRunnable)) {
                try {
                    viewScrollWatcher.view.postOnAnimation(attachedViewRunnable);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                Throwable error = Results.exceptionOrNull(result);
                if (error != null) {
                    // Clears the slot only while it still holds this runnable, so a failed post
                    // does not block later calls and does not erase another thread's runnable.
                    while (!atomicReference.compareAndSet(attachedViewRunnable, null) && atomicReference.get() == attachedViewRunnable) {
                    }
                    ((RuleFunction) helper.errorSink).convert(error);
                    return;
                }
                return;
            }
        } while (atomicReference.get() == null);
    }

    public void trackAttach(View view) {
        Object result;
        Object removeResult;
        view.getClass();
        Map map = (Map) this.attachedViews;
        map.getClass();
        // Check and put run under the map's own lock, so two threads tracking the same view
        // register only one watcher.
        synchronized (map) {
            if (((Map) this.attachedViews).containsKey(view)) return;
            Map map2 = (Map) this.attachedViews;
            map2.getClass();
            map2.put(view, Boolean.TRUE);
        }
        final ViewScrollWatcher viewScrollWatcher = new ViewScrollWatcher(this, view);
        try {
            view.addOnAttachStateChangeListener(viewScrollWatcher);
            // A view that is already attached gets no callback for its current attachment, so the
            // watcher is registered directly.
            if (view.isAttachedToWindow()) viewScrollWatcher.register();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
            viewScrollWatcher.unregister();
            try {
                view.removeOnAttachStateChangeListener(viewScrollWatcher);
                removeResult = Unit.INSTANCE;
            } catch (Throwable th2) {
                removeResult = new Failure(th2);
            }
            RuleFunction ruleFunction = (RuleFunction) this.errorSink;
            Throwable removeError = Results.exceptionOrNull(removeResult);
            if (removeError != null) ruleFunction.convert(removeError);
            ((Map) this.attachedViews).remove(view);
            ((RuleFunction) this.errorSink).convert(error);
        }
    }

    public Object getOrCompute(Object key, ResultSupplier resultSupplier) {
        IdentityHashMap identityHashMap = (IdentityHashMap) this.cache;
        // containsKey rather than a null test means a null result is cached too, so the supplier
        // runs only on the first lookup of each key; keys are compared by identity.
        if (identityHashMap.containsKey(key)) {
            return identityHashMap.get(key);
        }
        Object value = resultSupplier.invoke();
        identityHashMap.put(key, value);
        return value;
    }

    public boolean showReflectiveToast(Context context, String str) {
        try {
            context.getClass();
            Number number = NumberParser2.parseLong(10, str);
            if (number != null) {
                // Example: "42" goes on with 42, while "0" or "-5" become null and reach return
                // false, as does any text for which the parser returns null.
                if (number.longValue() <= 0L) {
                    number = null;
                }
                if (number != null) {
                    Object instance = ((Constructor) this.ctor).newInstance(context);
                    ((Method) this.showMethod).invoke(instance, number, ObjectUtils.areEqual(((Method) this.cache).invoke(null, null), str), Boolean.FALSE);
                    Object target = ((Method) this.errorSink).invoke(null, null);
                    // A null target returns false, even though showMethod has already run on the
                    // new instance.
                    if (target != null) {
                        ((Method) this.attachedViews).invoke(target, ((Constructor) this.toastCtor).newInstance(2002001, instance));
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WindowHelper(Context context, ClassLoader classLoader, ProgressReporter progressReporter, ArrayList arrayList, List list) {
        this.ctor = context;
        this.showMethod = classLoader;
        this.toastCtor = progressReporter;
        this.errorSink = arrayList;
        this.attachedViews = list;
        this.cache = new IdentityHashMap();
    }

    public WindowHelper(Constructor constructor, Method method, Constructor constructor2, Method method2, Method method3, Method method4) {
        this.ctor = constructor;
        this.showMethod = method;
        this.toastCtor = constructor2;
        this.errorSink = method2;
        this.attachedViews = method3;
        this.cache = method4;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable itself is thrown; the
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
