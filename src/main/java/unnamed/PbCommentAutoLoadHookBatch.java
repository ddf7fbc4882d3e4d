/*
 * Hooks a fixed set of comment-page methods as one all-or-nothing batch and tracks per-owner page
 * holders for the auto-load work. install registers seven hooks through addHook, each routed to a
 * BatchHookAction with its own index. If any registration throws, disableBatch turns the batch off
 * and drops every holder, the handles gathered so far are unhooked, and the failure is rethrown.
 * scheduleIfReady posts work to a holder's view once its range state is ready, and detach or
 * detachAll clear the attached flag that readiness needs.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.WeakHashMap;

/**
 * Installs the comment-page auto-load hooks as one batch.
 * <p>
 * If any hook fails to install, the batch is disabled and the hooks installed so far are rolled back.
 */
public final class PbCommentAutoLoadHookBatch {
    public PageTracker tracker;
    public CommentPageState primaryPage;
    public CommentPageState secondaryPage;
    public boolean pending;
    public final CommentPageMethods pageMethods;
    /**
     * Keys are held weakly, so an owner that is garbage collected drops out of the map without a
     * detach call.
     */
    public final WeakHashMap<Object, CommentPageHolder> holderMap = new WeakHashMap<>();
    /**
     * Volatile because hook callbacks read it while disableBatch may clear it; once false, nothing
     * in this class sets it back to true.
     */
    public volatile boolean enabled = true;
    /**
     * Set while the range method runs (BackgroundTask 8), so the hooks ignore the calls it causes.
     */
    public volatile boolean dispatching;

    public PbCommentAutoLoadHookBatch(CommentPageMethods pageMethods) {
        this.pageMethods = pageMethods;
    }

    /**
     * Registers one hook and records its handle in handles, which install walks for rollback; the
     * label gets a batch: prefix.
     */
    public static void addHook(ArrayList<XposedInterface.HookHandle> handles, XposedInterface xposed,
            PbCommentAutoLoadHookBatch batch, Method method, String label, XposedInterface.Hooker hooker) {
        handles.add(FeatureInstaller.newHookRecord(xposed, "PbCommentAutoLoadHook", "batch:".concat(label), method)
                .intercept(new HookDispatcher(batch, hooker, 3)));
    }

    /**
     * Clearing the state's attached flag stops scheduleIfReady from posting for that state again;
     * an unknown owner or a holder without state changes nothing further.
     */
    public final void detach(Object owner) {
        CommentPageHolder holder = holderMap.remove(owner);
        if (holder != null) {
            RangeState state = holder.state;
            if (state != null) {
                state.attached = false;
            }
        }
    }

    public final void detachAll() {
        for (var holder : holderMap.values()) {
            holder.state.attached = false;
        }
        holderMap.clear();
    }

    /**
     * Only the first call acts: later failures return at once, so the log and detachAll run once.
     */
    public final void disableBatch(Throwable failure) {
        if (!enabled) {
            return;
        }
        enabled = false;
        detachAll();
        CommonUtils.logError("[PbCommentAutoLoadHook] batch disabled: ", failure.getMessage(), failure);
    }

    public final boolean canRunOnMainLooper() {
        return enabled && ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())
                && HookConfig.settings.isAutoLoadMoreEnabled;
    }

    public final void install(MainHook hook) {
        CommentPageMethods methods = pageMethods;
        var handles = new ArrayList<XposedInterface.HookHandle>();
        try {
            addHook(handles, hook, this, methods.scrollMethod, "scroll", new BatchHookAction(this, 0));
            addHook(handles, hook, this, methods.prefetchMethod, "prefetch", new BatchHookAction(this, 1));
            addHook(handles, hook, this, methods.requestMethod, "request", new BatchHookAction(this, 2));
            addHook(handles, hook, this, methods.loadingMethod, "loading", new BatchHookAction(this, 3));
            addHook(handles, hook, this, methods.commitMethod, "commit", new BatchHookAction(this, 4));
            // The two extra methods share action index 5 and take their own method names as
            // labels, so a full install reports hooks=7.
            List<Method> dataMethods = CollectionUtils.listOf(new Method[]{methods.extraMethodA, methods.extraMethodB});
            for (Method dataMethod : dataMethods) {
                String name = dataMethod.getName();
                addHook(handles, hook, this, dataMethod, name, new BatchHookAction(this, 5));
            }
            HookLogger.info("[PbCommentAutoLoadHook] batch INSTALLED: hooks=" + handles.size() + ", pages=2");
        } catch (Throwable failure) {
            disableBatch(failure);
            // Undo the installed hooks in reverse order, then rethrow.
            Iterator<?> iterator = new ReversedListView(handles).iterator();
            // An unhook failure is logged and the loop moves to the next handle; the loop exits
            // only by rethrowing the original failure once no handle remains.
            while (true) {
                ListIterator<?> remaining = ((ReversedListIterator) iterator).iterator;
                if (!remaining.hasPrevious()) {
                    throw failure;
                }
                XposedInterface.HookHandle handle = (XposedInterface.HookHandle) remaining.previous();
                try {
                    handle.unhook();
                } catch (Throwable rollbackFailure) {
                    HookLogger.info("[PbCommentAutoLoadHook] batch rollback FAILED: " + rollbackFailure.getMessage());
                }
            }
        }
    }

    // Posts the page work once the holder is attached, visible and loaded and nothing is scheduled yet.
    public final void scheduleIfReady(Object owner, CommentPageHolder holder) {
        RangeState state = holder.state;
        if (state.attached && state.visible && state.loaded && !state.scheduled) {
            // The flag is set before the view checks, so a vanished view or a rejected post still
            // leaves this state marked scheduled, and it is not posted again.
            state.scheduled = true;
            View view = holder.viewRef.get();
            if (view == null) {
                detach(owner);
                return;
            }
            // The task holds the owner weakly so a queued post does not keep it alive.
            WeakReference<Object> ownerRef = new WeakReference<>(owner);
            // View.post returns false when the message could not be queued; the holder is then
            // dropped rather than left waiting.
            if (!view.post(new BackgroundTask(ownerRef, this, holder, 8))) {
                detach(owner);
            }
        }
    }

    /**
     * Invokes the page's list method on thisObject and returns its size; a null result throws
     * NullPointerException and a non-List result throws ClassCastException.
     */
    public final int getListSize(Object thisObject) throws IllegalAccessException, InvocationTargetException {
        var data = (List<?>) pageMethods.listMethod.invoke(thisObject);
        return data.size();
    }
}
