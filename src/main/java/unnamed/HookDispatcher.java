/*
 * Acts as a single Xposed hooker whose behaviour is chosen by kind, with target and extra carrying
 * the collaborators that each branch casts to its own types. Kind 0 may rewrite a URL argument
 * after switching a WebView load policy. Kind 1 consumes a pending module reset request once
 * before the original call and installs hooks after it. Kind 2 installs a dialog once per process.
 * Kind 3 delegates to another hooker or detaches a hook batch. Kind 4 schedules a delayed
 * auto-reply after a like click, and kind 5 removes blocked items from a list argument. Any other
 * kind attaches a reply bar to an activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AtomicFile;
import android.view.View;
import android.view.ViewGroup;

import io.github.libxposed.api.XposedInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HookDispatcher implements XposedInterface.Hooker {
    public final Object target;
    public final Object extra;
    /**
     * Selects the branch in intercept: 0 to 5 have dedicated cases and every other value reaches
     * the default branch. Passing target and extra of types that do not match the kind makes the
     * casts throw ClassCastException.
     */
    public final int kind;

    public HookDispatcher(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        // Except where kind 3 delegates to another hooker, every branch ends with chain.proceed,
        // called either with the original arguments or with a replacement array.
        switch (this.kind) {
            case 0:
                EnterForumWebSymbols symbols = (EnterForumWebSymbols) this.target;
                AtomicBoolean failureLogged = (AtomicBoolean) this.extra;
                // With the setting off, the call proceeds untouched.
                if (HookConfig.settings.isEnterForumWebFilterEnabled) {
                    Object urlArg = ChainArgs.firstArg(chain);
                    String url = urlArg instanceof String ? (String) urlArg : null;
                    String replacement = UrlRewriter.rewrite(url);
                    // A null rewrite result means the URL is left alone, and no policy change is
                    // made.
                    if (replacement == null) {
                        return chain.proceed();
                    }
                    // The WebView is read reflectively from the intercepted object, and
                    // setForceCommonMethod(false) is invoked on it before any rewrite. If that
                    // fails, including when the field holds null, the original call proceeds.
                    try {
                        Object webView = symbols.webViewField.get(chain.getThisObject());
                        if (webView == null) {
                            throw new IllegalStateException("controller WebView unavailable");
                        }
                        symbols.setForceCommonMethod.invoke(webView, false);
                    } catch (Throwable t) {
                        // The shared flag lets only the first failure be logged, however many
                        // calls fail.
                        if (failureLogged.compareAndSet(false, true)) {
                            HookLogger.info("[EnterForumWebHook] load policy FAILED: " + t);
                        }
                        return chain.proceed();
                    }
                    // The policy change above has already run even when the rewrite yields the
                    // same URL; only the argument swap is skipped.
                    if (replacement.equals(url)) {
                        return chain.proceed();
                    }
                    if (HookLogger.verbose.isEnabled()) {
                        HookLogger.debug("[EnterForumWebHook] replace url: " + url + " -> " + replacement);
                    }
                    // The new argument array holds only the URL, matching a one-parameter target.
                    return chain.proceed(new Object[]{replacement});
                }
                return chain.proceed();
            case 1:
                HostContext host = (HostContext) this.target;
                ClassLoader classLoader = (ClassLoader) this.extra;
                Object attachThis = chain.getThisObject();
                HookLogger.info("[MainHook] > Application.attach INTERCEPTED, thisObj="
                        + (attachThis != null ? attachThis.getClass().getName() : null));
                Object attachArg = CollectionUtils.getOrNull(chain.getArgs(), 0);
                Context context = attachArg instanceof Context ? (Context) attachArg : null;
                // Setting initialized first makes the reset block run at most once per
                // HostContext. It runs only for the tieba package and only when the first argument
                // is a Context.
                if (!host.initialized && host.packageName.equals("com.baidu.tieba") && context != null) {
                    host.initialized = true;
                    CleanupResult resetResult;
                    // 消费 no_backup 下挂起的重置请求（只处理一次）
                    synchronized (BlurFactory.INSTANCE) {
                        // The block holds the BlurFactory.INSTANCE lock, so it cannot overlap
                        // other code that synchronizes on that object.
                        Context applicationContext = context.getApplicationContext();
                        try {
                            // The application context is preferred; the original context is kept
                            // when getApplicationContext returns null.
                            if (applicationContext != null) {
                                context = applicationContext;
                            }
                            // The .bak and .new siblings are the backup and in-progress names that
                            // AtomicFile uses beside the request file.
                            File requestFile = FileUtils.resolve(context.getNoBackupFilesDir(), "tbhook_reset_request");
                            File backupFile = new File(requestFile.getParentFile(), requestFile.getName() + ".bak");
                            File newFile = new File(requestFile.getParentFile(), requestFile.getName() + ".new");
                            // With no request and no backup, only a leftover .new file is removed.
                            // A cleanup failure is logged, not thrown, and a null result means no
                            // reset happened.
                            if (!requestFile.exists() && !backupFile.exists()) {
                                if (newFile.exists()) {
                                    Object cleanup;
                                    try {
                                        cleanup = FileUtils.deleteChild(requestFile.getParentFile(), newFile.getName());
                                    } catch (Throwable t) {
                                        cleanup = new Failure(t);
                                    }
                                    Throwable cleanupError = Results.exceptionOrNull(cleanup);
                                    if (cleanupError != null) {
                                        HookLogger.warn("[ModuleUserDataCleaner] reset temporary cleanup failed: "
                                                + cleanupError.getMessage());
                                    }
                                }
                                resetResult = null;
                            } else {
                                // AtomicFile.openRead prefers the backup when one exists, so a
                                // request left only as .bak is still read.
                                AtomicFile requestAtomicFile = new AtomicFile(requestFile);
                                FileInputStream stream = requestAtomicFile.openRead();
                                String requestText;
                                try {
                                    // The buffer starts at 8192 bytes or at the stream's available
                                    // estimate, whichever is larger.
                                    int bufferSize = Math.max(8192, stream.available());
                                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
                                    StreamUtils.copy(stream, buffer, 8192);
                                    requestText = new String(buffer.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
                                } catch (Throwable readError) {
                                    // The stream is closed, and the read error is rethrown to the
                                    // outer catch when it is an Exception.
                                    StreamUtils.closeFinally(stream, readError);
                                    throw readError;
                                }
                                stream.close();
                                // The request is deleted, and all three files are checked to be
                                // gone, before any reset runs, so the same request is not acted on
                                // again on a later start.
                                requestAtomicFile.delete();
                                if (requestFile.exists() || backupFile.exists() || newFile.exists()) {
                                    throw new IllegalStateException("Reset request could not be consumed");
                                }
                                // The content must match exactly, with no trimming, so even a
                                // trailing newline makes it invalid.
                                if (!requestText.equals("full-module-reset-v1")) {
                                    throw new IllegalStateException("Invalid reset request");
                                }
                                // Only the main process resets user data. Other processes return a
                                // result that names process/image-viewer in its second list
                                // instead.
                                if (BlurFactory.isMainProcess(context)) {
                                    resetResult = BlurFactory.resetUserData(context, true);
                                } else {
                                    resetResult = new CleanupResult(EmptyList.INSTANCE, CollectionUtils.listOf("process/image-viewer"));
                                }
                            }
                        } catch (Exception e) {
                            // Any Exception, including an unreadable, unconsumable or invalid
                            // request, becomes a result that names the request file.
                            HookLogger.warn("[ModuleUserDataCleaner] pending reset failed: " + e.getMessage());
                            resetResult = new CleanupResult(EmptyList.INSTANCE, CollectionUtils.listOf("no_backup/tbhook_reset_request"));
                        }
                    }
                    // The stored value stays null when no request was pending.
                    host.resetResult = resetResult;
                }
                // The original attach runs only after any reset above, and hooks are installed
                // only once it returns and the intercepted object is an Application.
                Object proceed = chain.proceed();
                HookLogger.info("[MainHook] > Application.attach proceed() returned");
                Object appObj = chain.getThisObject();
                Application app = appObj instanceof Application ? (Application) appObj : null;
                if (app == null) {
                    HookLogger.info("[MainHook] > Symbol hooks skipped: app=false");
                    return proceed;
                }
                host.install(app, classLoader);
                return proceed;
            case 2:
                InitialScanDialogInstaller dialogInstaller = (InitialScanDialogInstaller) this.target;
                ClassLoader loader = (ClassLoader) this.extra;
                // The original method runs first, and the dialog is installed afterwards.
                Object dialogProceed = chain.proceed();
                Object thisObject = chain.getThisObject();
                Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                // The branch acts only for a tieba activity that is not finishing.
                if (activity != null && ObjectUtils.areEqual(activity.getPackageName(), "com.baidu.tieba") && !activity.isFinishing()) {
                    boolean firstInstall = true;
                    // The flag is checked and set under dialogLock, so exactly one caller across
                    // all threads sees firstInstall as true.
                    synchronized (BlurFactory.dialogLock) {
                        if (BlurFactory.dialogInstalled) {
                            firstInstall = false;
                        } else {
                            BlurFactory.dialogInstalled = true;
                        }
                    }
                    if (firstInstall) {
                        // 首次安装前先撤掉挂起的钩子
                        XposedInterface.HookHandle[] pendingHooks = BlurFactory.dialogHooks;
                        // The field is cleared before unhooking so that the handles are released
                        // only once. An unhook failure is logged only in verbose mode and does not
                        // stop the loop or the install.
                        if (pendingHooks != null) {
                            BlurFactory.dialogHooks = null;
                            for (XposedInterface.HookHandle handle : pendingHooks) {
                                try {
                                    handle.unhook();
                                } catch (Throwable t) {
                                    if (HookLogger.verbose.isEnabled()) {
                                        HookLogger.debug("InitialScanDialogInstaller: ", t.getMessage());
                                    }
                                }
                            }
                        }
                        dialogInstaller.install(activity, loader);
                    }
                }
                return dialogProceed;
            case 3:
                PbCommentAutoLoadHookBatch batch = (PbCommentAutoLoadHookBatch) this.target;
                XposedInterface.Hooker hookHandle = (XposedInterface.Hooker) this.extra;
                // When canRunOnMainLooper reports false, the delegate is skipped and the original
                // call proceeds. detachAll is called only when the current thread is the main
                // thread.
                if (batch.canRunOnMainLooper()) {
                    return hookHandle.intercept(chain);
                }
                if (ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    batch.detachAll();
                }
                return chain.proceed();
            case 4:
                ReplyLikeSymbols symbols2 = (ReplyLikeSymbols) this.target;
                // This value is handed unchanged to the scheduled LikeClickRunnable.
                String clickValue = (String) this.extra;
                Object likeThis = chain.getThisObject();
                Object viewArg = ChainArgs.arg(chain, 0);
                View clickedView = viewArg instanceof View ? (View) viewArg : null;
                boolean stateCaptured = false;
                boolean readyBefore = false;
                boolean likedBefore = false;
                // The like state is sampled before the click proceeds. A failure here only skips
                // this click, because stateCaptured stays false and the guard stays enabled.
                if (!PbLikeGuard.disabled && likeThis != null && clickedView != null) {
                    try {
                        Object stateBeforeObj = symbols2.stateMethod.invoke(likeThis);
                        Object readyValue = stateBeforeObj != null ? symbols2.readyField.get(stateBeforeObj) : null;
                        readyBefore = readyValue instanceof Boolean ? (Boolean) readyValue : false;
                        likedBefore = PbLikeGuard.isLiked(stateBeforeObj, symbols2.likeStatusField, symbols2.likedValue);
                        stateCaptured = true;
                    } catch (Throwable t) {
                        if (HookLogger.verbose.isEnabled()) {
                            HookLogger.debug("[PbLikeAutoReplyHook] skip click: before state unavailable: ", t.getMessage());
                        }
                    }
                }
                // The original click always runs, whether or not the state could be read.
                Object pbLikeProceed = chain.proceed();
                if (likeThis != null && clickedView != null && stateCaptured) {
                    try {
                        // Only a transition from ready and not liked before the click to ready and
                        // liked after it leads to scheduling.
                        if (!PbLikeGuard.disabled && readyBefore && !likedBefore) {
                            Object stateAfterObj = symbols2.stateMethod.invoke(likeThis);
                            Object readyAfterValue = stateAfterObj != null ? symbols2.readyField.get(stateAfterObj) : null;
                            boolean readyAfter = readyAfterValue instanceof Boolean ? (Boolean) readyAfterValue : false;
                            // 点击后变为已点赞时才延迟触发自动回复，同一对象 1200ms 内只触发一次
                            if (readyAfter && PbLikeGuard.isLiked(stateAfterObj, symbols2.likeStatusField, symbols2.likedValue)) {
                                // The debounce key becomes the after-click state object, falling
                                // back to the intercepted object.
                                if (stateAfterObj != null) {
                                    likeThis = stateAfterObj;
                                }
                                long now = SystemClock.uptimeMillis();
                                boolean shouldSchedule;
                                synchronized (PbLikeGuard.lastScheduled) {
                                    Long lastTapTime = PbLikeGuard.lastScheduled.get(likeThis);
                                    long lastTime = lastTapTime != null ? lastTapTime : 0L;
                                    // A missing entry counts as time 0. For example, with a last
                                    // schedule at 5000 ms, a tap at 5900 gives 900 < 1200 and is
                                    // ignored, while a tap at 6300 gives 1300 and schedules again,
                                    // storing 6300.
                                    if (now - lastTime < 1200L) {
                                        shouldSchedule = false;
                                    } else {
                                        PbLikeGuard.lastScheduled.put(likeThis, now);
                                        shouldSchedule = true;
                                    }
                                }
                                if (shouldSchedule) {
                                    // The runnable runs 80 ms later through PbLikeGuard.handler.
                                    PbLikeGuard.handler.postDelayed(new LikeClickRunnable(clickedView, clickValue, symbols2.replyClass, symbols2.replyMethod, symbols2.sendMethod, 3), 80L);
                                }
                            }
                        }
                    } catch (Throwable t2) {
                        // Any error after the click sets a static flag that stops both the before
                        // and after checks for the rest of the process. The click's own result is
                        // still returned.
                        PbLikeGuard.disabled = true;
                        HookLogger.error("[PbLikeAutoReplyHook] runtime FAILED, disabled for this process: ", t2.getMessage(), t2);
                    }
                }
                return pbLikeProceed;
            case 5:
                RuntimeFilter filter = (RuntimeFilter) this.target;
                Method listAssignMethod = (Method) this.extra;
                // With the setting off, or when the first argument is not a List, the call
                // proceeds unchanged.
                if (HookConfig.settings.isPostPageAdBlockEnabled) {
                    Object arg = ChainArgs.firstArg(chain);
                    List list = arg instanceof List ? (List) arg : null;
                    if (list == null) {
                        return chain.proceed();
                    }
                    int size = list.size();
                    ArrayList filtered = null;
                    int blockedCount = 0;
                    for (int i = 0; i < size; i++) {
                        Object item = list.get(i);
                        boolean isBlocked = false;
                        // Null items are never blocked and are kept.
                        if (item != null) {
                            Class cls = item.getClass();
                            // A decision is cached per concrete class. On a cache miss, the first
                            // assignable class in blockedItemClasses blocks the item. Failing
                            // that, a subclass of itemClass needs a type check, and anything else
                            // is allowed.
                            FilterDecision decision = filter.classDecisions.get(cls);
                            if (decision == null) {
                                Class[] clsArr = filter.blockedItemClasses;
                                int length = clsArr.length;
                                FilterDecision decision2 = null;
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= length) {
                                        decision2 = filter.itemClass.isAssignableFrom(cls) ? FilterDecision.CHECK_TYPE : FilterDecision.ALLOW;
                                        break;
                                    } else if (clsArr[i2].isAssignableFrom(cls)) {
                                        decision2 = FilterDecision.BLOCKED;
                                        break;
                                    } else {
                                        i2++;
                                    }
                                }
                                // If another thread stored a decision first, that stored decision
                                // wins.
                                FilterDecision previous = filter.classDecisions.putIfAbsent(cls, decision2);
                                decision = previous != null ? previous : decision2;
                            }
                            // Ordinal 0 blocks the item, 1 blocks it only when its resolved type
                            // is in blockedTypes, and 2 keeps it.
                            int ordinal = decision.ordinal();
                            if (ordinal == 0) {
                                isBlocked = true;
                            } else if (ordinal == 1) {
                                Object type = null;
                                try {
                                    // When type lookup fails the item is kept, and only the first
                                    // failure in the process is logged.
                                    type = filter.getTypeMethod.invoke(item);
                                } catch (Throwable t3) {
                                    if (PostAdHook.typeResolveFailureLogged.compareAndSet(false, true)) {
                                        HookLogger.error("[PostAdHook] item type resolve FAILED: ", t3.getMessage(), t3);
                                    }
                                }
                                isBlocked = type != null && filter.blockedTypes.contains(type);
                            } else if (ordinal == 2) {
                                isBlocked = false;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        if (isBlocked) {
                            blockedCount++;
                            // The copy is built only at the first blocked item, starting with the
                            // items before it. For example, [a, ad, b] copies a at i=1, then
                            // appends b, giving [a, b] with blockedCount 1.
                            if (filtered == null) {
                                filtered = new ArrayList(size - 1);
                                for (int j = 0; j < i; j++) {
                                    filtered.add(list.get(j));
                                }
                            }
                        } else if (filtered != null) {
                            filtered.add(item);
                        }
                    }
                    // The global counter grows by the number removed, and a flush is scheduled
                    // only when a host context exists and no flush is pending.
                    if (blockedCount > 0) {
                        CounterHolder.filteredItems.addAndGet(blockedCount);
                        if (HookConfig.hostContext != null && !CounterHolder.state.pending) {
                            CounterHolder.scheduleFlush();
                        }
                    }
                    List newArgs = filtered != null ? filtered : list;
                    // When nothing was blocked, filtered stays null, so the original list passes
                    // through with no copy.
                    if (newArgs == list) {
                        return chain.proceed();
                    }
                    if (HookLogger.verbose.isEnabled()) {
                        String className = listAssignMethod.getDeclaringClass().getSimpleName();
                        String methodName = listAssignMethod.getName();
                        int originalSize = list.size();
                        int filteredSize = newArgs.size();
                        HookLogger.debug("[PostAdHook] > " + className + "." + methodName + " filtered: " + originalSize + " -> " + filteredSize);
                    }
                    // The filtered copy replaces the whole argument array as its only element.
                    return chain.proceed(new Object[]{newArgs});
                }
                return chain.proceed();
            default:
                ReplyBarFinder replyBarFinder = (ReplyBarFinder) this.target;
                SerializableFlag serializableFlag = (SerializableFlag) this.extra;
                // The original method runs first, and its result is returned on every path below.
                Object replyActivityProceed = chain.proceed();
                if (HookConfig.settings.isFloatingBottomBarEnabled) {
                    try {
                        Object replyActivityThis = chain.getThisObject();
                        Activity activity2 = replyActivityThis instanceof Activity ? (Activity) replyActivityThis : null;
                        // This is called even when the intercepted object is not an Activity and
                        // the value is null.
                        StatusBarUtils.applyTo(activity2);
                        if (activity2 != null) {
                            ViewGroup contentView = (ViewGroup) activity2.findViewById(android.R.id.content);
                            if (contentView != null) {
                                // The attacher is registered both as an attach-state listener and
                                // as a global-layout listener on the content view, then attached
                                // once right away.
                                PostReplyLiquidGlassAttacher attacher = new PostReplyLiquidGlassAttacher(
                                        contentView,
                                        replyBarFinder,
                                        serializableFlag.enabled,
                                        new SettingsMenuAction(activity2, 1)
                                );
                                contentView.addOnAttachStateChangeListener(attacher);
                                contentView.getViewTreeObserver().addOnGlobalLayoutListener(attacher);
                                attacher.attachReplyBar();
                                return replyActivityProceed;
                            }
                            return replyActivityProceed;
                        }
                        return replyActivityProceed;
                    } catch (Throwable t4) {
                        // Any failure while attaching is logged as a warning, and the original
                        // result is still returned.
                        HookLogger.warning("[PostReplyLiquidGlassHook] attach failed: ", t4.getMessage());
                        return replyActivityProceed;
                    }
                }
                return replyActivityProceed;
        }
    }
}
