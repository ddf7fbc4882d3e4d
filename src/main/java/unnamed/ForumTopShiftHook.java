package unnamed;

import android.os.SystemClock;
import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hooker of the forum bottom sheet (kind 0 setup, kind 1 init scroll) and its per-view state.
 * After an init scroll the view's native scroll state is synced to the terminal position once
 * smooth init is ready (SyncRetryTask); a detach ends the pending sync.
 */
public final class ForumTopShiftHook implements XposedInterface.Hooker {
    /** Method keys of the init-scroll methods already hooked. */
    public static final ConcurrentHashMap.KeySetView installedTargets = ConcurrentHashMap.newKeySet();
    /** Views with a pending sync and its finished flag. */
    public static final WeakHashMap<View, AtomicBoolean> pending = new WeakHashMap<>();

    public final ForumTopShiftSymbols symbols;
    public final int kind;

    public ForumTopShiftHook(ForumTopShiftSymbols symbols, int kind) {
        this.symbols = symbols;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        Object[] args = chain.getArgs().toArray();
        if (kind == 0) {
            // setup(mode, …): the native mode 3 keeps the sheet from shifting the top.
            args[0] = 3;
            return chain.proceed(args);
        }
        Object thisObject = chain.getThisObject();
        View view = thisObject instanceof View ? (View) thisObject : null;
        if (view == null) {
            return chain.proceed();
        }
        try {
            // init scroll goes to the terminal position without animation
            args[0] = symbols.maxScrollGetterMethod.invoke(view);
            args[1] = Boolean.FALSE;
        } catch (Throwable e) {
            HookLogger.logInfo("[ForumNativeTopShiftBlockHook] max scroll FAILED: " + e.getMessage());
            return chain.proceed();
        }
        Object result = chain.proceed(args);
        AtomicBoolean finished = new AtomicBoolean(false);
        synchronized (pending) {
            AtomicBoolean previous = pending.put(view, finished);
            if (previous != null) {
                previous.set(true);
            } else {
                view.addOnAttachStateChangeListener(new ViewDetachListener(symbols, null, pending, finished));
            }
        }
        try {
            Method sync = View.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
            sync.setAccessible(true);
            view.post(new SyncRetryTask(view, symbols, finished, SystemClock.uptimeMillis() + 1000L, sync));
        } catch (Throwable e) {
            TerminalStateSync.fail(finished, "native terminal state sync FAILED: " + e.getMessage());
        }
        return result;
    }

    /** The view left the window: its pending sync ends. */
    public static void onViewDetached(ForumTopShiftSymbols owner, View view, ScanState viewId, WeakHashMap registry, AtomicBoolean attachedFlag) {
        synchronized (pending) {
            AtomicBoolean current = (AtomicBoolean) registry.remove(view);
            if (current != null) {
                current.set(true);
            }
        }
        attachedFlag.set(true);
    }
}
