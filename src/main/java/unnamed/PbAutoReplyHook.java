/*
 * Installs five hooks on reply-flow targets taken from the config: send, setWriteData, upload,
 * callback and transientPost. Each hook is intercepted by a ReplyFlowInterceptor that gets this
 * object and its own index from 0 to 4. The handles are kept in install order, so unhookAll can
 * remove them all and clear the cache. If any install step throws, the hooks already added are
 * removed before the error is rethrown. markFailed sets the disabled flag on its first call and
 * logs the cause.
 */
package unnamed;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Map;

public final class PbAutoReplyHook {
    public final HookConfig3 config;
    public final ThreadLocal hookingThreads;
    public final ThreadLocal flowThreads;
    /**
     * Weak-keyed cache, emptied by unhookAll together with the handle list.
     */
    public final Map cache;
    /**
     * Capacity 5 matches the five hooks that install adds.
     */
    public final ArrayList hookHandles;
    /**
     * Volatile, so a markFailed call on one thread is seen by interceptors on other threads.
     */
    public volatile boolean disabled;

    public PbAutoReplyHook(HookConfig3 hookConfig) {
        this.config = hookConfig;
        this.hookingThreads = new ThreadLocal<>();
        this.flowThreads = new ThreadLocal<>();
        this.cache = WeakMaps.newWeakMap();
        this.hookHandles = new ArrayList<>(5);
    }

    public final void unhookAll() {
        ArrayList<XposedInterface.HookHandle> arrayList = this.hookHandles;
        // Throws NullPointerException here if the list is null, before any unhooking starts.
        arrayList.getClass();
        // Walks the handles backwards, so the last installed hook is removed first.
        ListReverser handleList = new ListReverser(1, arrayList);
        ReversedListIterator it = (ReversedListIterator) handleList.iterator();
        while (true) {
            ListIterator hookHandles = it.iterator;
            if (hookHandles.hasPrevious()) {
                ((XposedInterface.HookHandle) hookHandles.previous()).unhook();
            } else {
                // Cleared only after every handle is unhooked, so a second call finds nothing left
                // to unhook.
                this.hookHandles.clear();
                this.cache.clear();
                return;
            }
        }
    }

    public final void install() {
        HookLogger logger = HookLogger.INSTANCE;
        MainHook xposedService = HookLogger.module;
        // Without the module service no hook is installed; the failure is reported and install
        // returns normally.
        if (xposedService == null) {
            CountedCallback.fail("Required value was null.");
            return;
        }
        try {
            ThreadLocal nestingGuard = FeatureInstaller.nestingGuard;

            // The index passed to each interceptor follows the order the targets are added here,
            // from 0 for send to 4 for transientPost.
            this.hookHandles.add(FeatureInstaller.newHookRecord(xposedService, "PbAutoReplyFlow", "install:targets.send", this.config.sendTarget).intercept(new ReplyFlowInterceptor(this, 0)));

            this.hookHandles.add(FeatureInstaller.newHookRecord(xposedService, "PbAutoReplyFlow", "install:targets.setWriteData", this.config.setWriteDataTarget).intercept(new ReplyFlowInterceptor(this, 1)));

            this.hookHandles.add(FeatureInstaller.newHookRecord(xposedService, "PbAutoReplyFlow", "install:targets.upload", this.config.uploadTarget).intercept(new ReplyFlowInterceptor(this, 2)));

            this.hookHandles.add(FeatureInstaller.newHookRecord(xposedService, "PbAutoReplyFlow", "install:targets.callback", this.config.callbackTarget).intercept(new ReplyFlowInterceptor(this, 3)));

            this.hookHandles.add(FeatureInstaller.newHookRecord(xposedService, "PbAutoReplyFlow", "install:targets.transientPost", this.config.transientPostTarget).intercept(new ReplyFlowInterceptor(this, 4)));

        } catch (Throwable th) {
            unhookAll();
            throw th;
        }
    }

    public final void markFailed(Throwable e) {
        // Only the first failure is logged; later calls return at once while disabled stays true.
        if (this.disabled) {
            return;
        }
        this.disabled = true;
        CommonUtils.logError("[PbLikeAutoReplyHook] reply flow FAILED, disabled for this process: ", e.getMessage(), e);
    }
}
