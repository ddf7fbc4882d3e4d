/*
 * Acts as a single Xposed hooker whose behaviour is picked by an integer kind, with a payload
 * object carrying the reflected members, flags or suppliers that branch needs. Each intercepted
 * call enters intercept, which casts the payload for its kind. The branch then calls through with
 * chain.proceed, rewrites the arguments, post-processes the receiver after the original ran, or
 * returns a value without calling the original at all. Many branches consult a switch in
 * HookConfig.settings and act only when it is on. Branches share static state kept in helper
 * holders, such as the per-thread clipboard capture, the waiter map keyed by web view and a cached
 * drawable state, and any throwable escaping a branch is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fields are final and set once in the constructor, so an instance always runs the same
 * branch with the same payload.
 */
public final class CallbackHooker implements XposedInterface.Hooker {
    /**
     * Cast by intercept to the type its kind expects; a payload of the wrong type raises
     * ClassCastException, which the outer catch passes on to the hooked caller.
     */
    public final Object payload;
    /**
     * Values 0 to 21 select a case; any other value falls through the switch to the ab-test
     * boolean override at the end of intercept.
     */
    public final int kind;

    public CallbackHooker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        // Every throwable, including one thrown by the original method through chain.proceed,
        // reaches the single catch at the bottom and is rethrown as is.
        try {
            switch (kind) {
                case 0: {
                    ResultSupplier supplier = (ResultSupplier) payload;
                    // When the supplier yields TRUE the original is skipped and FALSE is returned
                    // in its place; otherwise the original runs and its result is passed back.
                    return ((Boolean) supplier.get()).booleanValue() ? Boolean.FALSE : chain.proceed();
                }

                case 1: {
                    FunctionDispatcher dispatcher = (FunctionDispatcher) payload;
                    // The original runs first, so the dispatcher sees the receiver in its
                    // post-call state.
                    Object result = chain.proceed();
                    // Dispatch happens only when the reentry flag is not exactly TRUE, so both
                    // null and FALSE allow it; the original's result is returned either way.
                    if (!ObjectUtils.equal(ReentryFlags.reentered.get(), Boolean.TRUE)) {
                        dispatcher.dispatch(chain.getThisObject());
                    }
                    return result;
                }

                case 2: {
                    GlobalDirectProfileSymbols symbols = (GlobalDirectProfileSymbols) payload;
                    // With the feature off, or after an earlier failure set the static disabled
                    // flag, calls pass through untouched; this branch only ever sets that flag, so
                    // one failure turns the rewrite off for every later call.
                    if (!HookConfig.settings.isCommentAvatarDirectProfileEnabled || CommentAvatarDirectProfileHooks.disabled) {
                        return chain.proceed();
                    }
                    Object[] rewritten = null;
                    Object[] newArgs = null;

                    try {
                        List<Object> args = chain.getArgs();
                        // The primary rewrite is tried first; a null from it means it did not
                        // apply, and only then is the fallback tried on the args read again from
                        // the chain.
                        rewritten = CommentAvatarDirectProfileHooks.rewriteArgs(symbols, args);
                        if (rewritten == null) {
                            List<Object> fallbackArgs = chain.getArgs();
                            newArgs = CommentAvatarDirectProfileHooks.rewriteArgsFallback(symbols, fallbackArgs);
                        } else {
                            newArgs = rewritten;
                        }
                    } catch (Throwable e) {
                        // A throwable from either rewrite disables this branch and leaves newArgs
                        // null, so the current call still proceeds with its own arguments.
                        CommentAvatarDirectProfileHooks.disabled = true;
                        CommonUtils.logError("[CommentAvatarDirectProfileHook] card message rewrite failed, disabled: ", e.getMessage(), e);
                    }

                    // A null from both rewrites, or a failure, means the original runs with
                    // unchanged arguments; otherwise it runs with the rewritten array.
                    if (newArgs == null) {
                        return chain.proceed();
                    }
                    return chain.proceed(newArgs);
                }

                case 3: {
                    MethodTarget target = (MethodTarget) payload;
                    // The original is never called; the stored value is returned directly.
                    return target.returnValue;
                }

                case 4: {
                    FirstLikeTargets classRef = (FirstLikeTargets) payload;

                    // Only receivers of the target class are examined; calls on other instances
                    // pass through.
                    if (!classRef.targetClass.isInstance(chain.getThisObject())) {
                        return chain.proceed();
                    }

                    // The first argument is treated as a JSON response body; a missing or
                    // non-string argument passes through.
                    Object arg = ChainArgs.firstArg(chain);
                    String body = arg instanceof String ? (String) arg : null;
                    if (body == null) {
                        return chain.proceed();
                    }

                    // Blank bodies and bodies longer than 65536 characters are not parsed at all,
                    // which bounds the parsing cost on this path.
                    if (StringUtils.isBlank(body) || body.length() > 65536) {
                        return chain.proceed();
                    }

                    try {
                        JSONObject response = new JSONObject(body);
                        // optString yields an empty string for a missing key, so a body without
                        // error_code also fails this check and passes through.
                        if (!ObjectUtils.equal(response.optString("error_code"), "0")) {
                            return chain.proceed();
                        }

                        JSONObject error = response.optJSONObject("error");
                        // An error object only blocks when it carries errno with a value other
                        // than "0"; an error object without errno is ignored.
                        if (error != null && error.has("errno") && !ObjectUtils.equal(error.optString("errno"), "0")) {
                            return chain.proceed();
                        }

                        JSONObject data = response.optJSONObject("data");
                        if (data == null) {
                            return chain.proceed();
                        }

                        // The call is suppressed only for a response shaped like
                        // {"error_code":"0","data":{"agree":{"is_first_agree":"1"}},"toast":{"content":[x]}}
                        // with at least one content entry; any missing level or an empty content
                        // array lets the original run.
                        JSONObject agree = data.optJSONObject("agree");
                        if (agree == null || !ObjectUtils.equal(agree.optString("is_first_agree"), "1")) {
                            return chain.proceed();
                        }

                        JSONObject toast = response.optJSONObject("toast");
                        if (toast == null) {
                            return chain.proceed();
                        }

                        JSONArray content = toast.optJSONArray("content");
                        if (content == null) {
                            return chain.proceed();
                        }

                        if (content.length() > 0) {
                            // skip the original call
                            return null;
                        }
                        return chain.proceed();
                    } catch (JSONException ignored) {
                        return chain.proceed();
                    }
                }

                case 5: {
                    Field barField = (Field) payload;
                    // With the switch off the original runs; with it on, the original is skipped
                    // below in every case, even when the field is null or reading it fails.
                    if (!HookConfig.settings.isForumPageAdBlockEnabled) {
                        return chain.proceed();
                    }
                    Object thisObject = chain.getThisObject();
                    if (thisObject != null && barField != null) {
                        try {
                            // A null or non-View field value hides nothing, but the original is
                            // still skipped.
                            Object value = barField.get(thisObject);
                            View bar = value instanceof View ? (View) value : null;
                            if (bar != null) {
                                // Alpha is zeroed too, in case something later
                                // makes the view visible again.
                                bar.setVisibility(View.GONE);
                                bar.setAlpha(0.0F);
                            }
                        } catch (Throwable e) {
                            // Read failures are reported through logOnce with loggedFlag and do
                            // not change the skip.
                            HookStateUtil.logOnce(HookStateUtil.loggedFlag, "hide floating bar FAILED", e);
                        }
                    }
                    // the original method is skipped
                    return null;
                }

                case 6: {
                    ArrayList<Pair> resets = (ArrayList<Pair>) payload;
                    // The original runs first so the fields it set can be overwritten afterwards
                    // with the reset values.
                    Object result = chain.proceed();
                    if (HookConfig.settings.isForumPageAdBlockEnabled) {
                        Object thisObject = chain.getThisObject();
                        if (thisObject != null) {
                            try {
                                // Each pair holds a Field in first and the value to store in
                                // second; the loop sits inside one try, so a failure on one pair
                                // stops the remaining pairs for that call.
                                for (Pair reset : resets) {
                                    ((Field) reset.first).set(thisObject, reset.second);
                                }
                            } catch (Throwable e) {
                                HookStateUtil.logOnce(HookStateUtil.failedFlag, "clear response fields FAILED", e);
                            }
                        }
                    }
                    // The original's result is returned whether or not the fields were reset.
                    return result;
                }

                case 7: {
                    FreeCopyPopupSymbols symbols = (FreeCopyPopupSymbols) payload;
                    // The popup is patched only after the original returns and only when both the
                    // free-copy switch and the comment-injection switch are on.
                    Object result = chain.proceed();
                    if (HookConfig.settings.isFreeCopyEnabled && HookConfig.settings.isFreeCopyCommentInjectionEnabled) {
                        Object thisObject = chain.getThisObject();
                        if (thisObject == null) {
                            return result;
                        }

                        TextView textView = null;

                        try {
                            Object value = symbols.textField.get(thisObject);
                            textView = value instanceof TextView ? (TextView) value : null;
                        } catch (Throwable e) {
                            CopyHookState.logFailure("popup text field", e);
                        }

                        if (textView == null) {
                            return result;
                        }

                        TextView popupText = textView;

                        try {
                            // Each flag starts true and is cleared only when every property it
                            // covers already has the wanted value, so a popup that is already
                            // patched returns early without touching the view.
                            boolean needsSelectable = true;
                            boolean needsMultiline = true;
                            // A highlight colour with zero alpha counts as unpatched, since a
                            // fully transparent highlight would leave the selection invisible.
                            if (popupText.isTextSelectable() && popupText.isLongClickable() && popupText.isFocusable() && popupText.isFocusableInTouchMode() && popupText.isClickable() && Color.alpha(popupText.getHighlightColor()) != 0) {
                                needsSelectable = false;
                            }

                            // Multiline counts as done only with unlimited max lines and no
                            // ellipsize.
                            if (popupText.getMaxLines() == Integer.MAX_VALUE && popupText.getEllipsize() == null) {
                                needsMultiline = false;
                            }

                            if (!needsSelectable && !needsMultiline) {
                                return result;
                            }

                            if (needsSelectable) {
                                // Selection needs long click, focus and click as well, so all five
                                // properties are set together.
                                popupText.setTextIsSelectable(true);
                                popupText.setLongClickable(true);
                                popupText.setFocusable(true);
                                popupText.setFocusableInTouchMode(true);
                                popupText.setClickable(true);
                                // An existing non-transparent highlight colour is kept; only a
                                // fully transparent one is replaced by the fixed colour below.
                                if (Color.alpha(popupText.getHighlightColor()) == 0) {
                                    popupText.setHighlightColor(1714664933);
                                }
                            }

                            // Multiline patching lifts the line limit and ellipsis and turns off
                            // horizontal scrolling so long text wraps instead of being cut.
                            if (needsMultiline) {
                                popupText.setSingleLine(false);
                                popupText.setMaxLines(Integer.MAX_VALUE);
                                popupText.setEllipsize(null);
                                popupText.setHorizontallyScrolling(false);
                            }

                            // If the view still refuses selection after patching, a warning names
                            // its class and the counter below is not touched.
                            if (!popupText.isTextSelectable()) {
                                HookLogger.warn("[FreeCopyHook] patch verify failed: source=popup-menu-text, selectable=false, view=" + popupText.getClass().getName());
                                return result;
                            }

                            // The shared counter rises once per verified patch; only counts up to
                            // 2 reach the info log, and only with verbose logging on, so the log
                            // shows at most the first two patches.
                            int count = CopyHookState.copyCount.incrementAndGet();
                            if (!(count <= 2)) {
                                return result;
                            }

                            if (!HookLogger.verbose.isEnabled()) {
                                return result;
                            }

                            HookLogger.info("[FreeCopyHook] patched by popup-menu-text (count=" + count + ", view=" + popupText.getClass().getName() + ", multiline=true)");
                        } catch (Throwable e) {
                            CopyHookState.logFailure("selectable patch popup-menu-text", e);
                        }
                    }

                    return result;
                }

                case 8: {
                    FreeCopyTargets target = (FreeCopyTargets) payload;

                    if (!HookConfig.settings.isFreeCopyEnabled) {
                        return chain.proceed();
                    }

                    Object thisObject = chain.getThisObject();
                    if (thisObject == null) {
                        return chain.proceed();
                    }

                    // A non-null long-press state changes which switch applies, whether the
                    // captured clipboard write is replayed and whether the state is marked
                    // consumed.
                    LongPressState longPress = (LongPressState) CopyHookState.longPressState.get();
                    // Without a floor match the copy proceeds normally and a floor_missing event
                    // is logged.
                    FloorInfo floor = CopyHookState.findFloor(thisObject, target);
                    if (floor == null) {
                        CopyHookState.logEvent("copy:floor_missing", "floor_missing", "source=copy,longPress=" + (longPress != null));
                        return chain.proceed();
                    }

                    // floor.type 1 is the floor case, whose text goes to the dialog. The switch is
                    // chosen as: floor with long press uses the post long-press switch, floor
                    // without uses the post-body switch, non-floor with long press is always off,
                    // non-floor without uses the comment-dialog switch.
                    boolean isFloor = floor.type == 1;
                    boolean dialogEnabled = isFloor && longPress != null ? HookConfig.settings.isFreeCopyPostLongPressEnabled
                            : isFloor ? HookConfig.settings.isFreeCopyPostBodyEnabled
                            : longPress != null ? false : HookConfig.settings.isFreeCopyCommentDialogEnabled;
                    if (!dialogEnabled) {
                        return chain.proceed();
                    }

                    ThreadLocal<ClipboardCapture> captures = CopyHookState.clipboardCapture;
                    // A capture already present on this thread means an outer call is capturing,
                    // so the nested call proceeds without starting a second one.
                    if (captures.get() != null) {
                        return chain.proceed();
                    }

                    // A fresh capture with no write is installed for this thread before the
                    // original runs; capture.write is read after the call to learn what the
                    // original copied.
                    ClipboardCapture capture = new ClipboardCapture();
                    capture.write = null;
                    captures.set(capture);

                    Object result;
                    try {
                        result = chain.proceed();
                    } catch (Throwable e) {
                        // If the original throws, a non-long-press copy has the captured write,
                        // which may still be null, replayed before the throwable propagates; the
                        // finally always removes the capture so later calls on this thread start
                        // clean.
                        if (longPress == null) {
                            CopyHookState.replayClipboard(capture.write);
                        }
                        throw e;
                    } finally {
                        CopyHookState.clipboardCapture.remove();
                    }

                    CapturedClipboardWrite write = capture.write;
                    // No recorded write means nothing was captured; the event is logged and the
                    // original's result returned without a dialog.
                    if (write == null) {
                        CopyHookState.logEvent((longPress != null) ? "copy:clipboard_capture_missing:true" : "copy:clipboard_capture_missing:false", "clipboard_capture_missing", "longPress=" + (longPress != null) + ",floor=" + floor.type);
                        return result;
                    }

                    String floorText = floor.type == 1 ? floor.text : null;
                    String copiedText = write.text;
                    // Only non-long-press copies keep a pending write, which is what allows
                    // posting the dialog from a background thread and lets the posted task hold
                    // the write.
                    CapturedClipboardWrite pendingWrite = longPress != null ? null : write;
                    boolean shown = false;
                    Activity activity = ActivityTracker.getCurrentActivity();
                    // The dialog is attempted only with a current activity, and off the main
                    // thread only when a pending write exists, so a long-press copy on a
                    // background thread is never shown here.
                    if (activity != null && (pendingWrite != null || ObjectUtils.equal(Looper.myLooper(), Looper.getMainLooper()))) {
                        if (ObjectUtils.equal(Looper.myLooper(), Looper.getMainLooper())) {
                            shown = CopyHookState.showDialog(activity, floorText, copiedText);
                        } else {
                            try {
                                // Posting counts as shown as soon as runOnUiThread returns, before
                                // the dialog actually appears; the task receives both texts and
                                // the pending write.
                                activity.runOnUiThread(new HookTask(activity, floorText, copiedText, pendingWrite, 3));
                                shown = true;
                            } catch (Throwable e) {
                                CopyHookState.logFailure("show dialog", e);
                            }
                        }
                    }

                    // Once shown, a long press is marked consumed. When not shown, a plain copy
                    // has its captured clipboard write replayed, while a long-press copy only logs
                    // that no dialog appeared.
                    if (shown) {
                        if (longPress != null) {
                            longPress.consumed = true;
                        }
                    } else if (longPress == null) {
                        CopyHookState.replayClipboard(write);
                    } else {
                        CopyHookState.logEvent("longPress:dialog_not_shown", "dialog_not_shown", "floor=" + floor.type);
                    }

                    return result;
                }

                case 9: {
                    ClassLoader loader = (ClassLoader) payload;
                    Object result = chain.proceed();
                    // The argument at index 7 is the view to decorate; if it is missing or not a
                    // View, the original's result is returned untouched.
                    Object arg = ChainArgs.arg(chain, 7);
                    View view = arg instanceof View ? (View) arg : null;
                    if (view == null) {
                        return result;
                    }

                    // view tag marking that the long-click listener is already installed
                    Object tag = view.getTag(2113929219);
                    // Checking the tag before installing means each view gets the long-click
                    // handler once, however often this method runs for it.
                    if (ObjectUtils.equal(tag, Boolean.TRUE)) {
                        return result;
                    }

                    view.setTag(2113929219, Boolean.TRUE);
                    view.setOnLongClickListener(new LongClickHandler2(view, loader, 2));
                    return result;
                }

                case 10: {
                    HomeTopBarRightSlotSymbols2 methods = (HomeTopBarRightSlotSymbols2) payload;
                    Object result = chain.proceed();
                    // The branch acts when top-bar ad blocking is on, or otherwise when native
                    // glass is on and a glass style is set; with neither, the result is returned
                    // untouched.
                    if (!HookConfig.settings.isHomeTopBarAdBlockEnabled) {
                        if (!HookConfig.settings.isHomeNativeGlassEnabled || !HookConfig.settings.hasNativeGlassStyle()) {
                            return result;
                        }
                    }
                    Object thisObject = chain.getThisObject();
                    if (thisObject == null) {
                        return result;
                    }
                    // Each getter is invoked in its own try, so one failing getter leaves only its
                    // view null and the other views are still handled.
                    try {
                        Method searchIconGetter = methods.searchIconViewMethod;
                        Object value = null;
                        View searchIcon = null;

                        try {
                            value = searchIconGetter.invoke(thisObject);
                            searchIcon = value instanceof View ? (View) value : null;
                        } catch (Throwable e) {
                            value = null;
                        }

                        Method gameIconGetter = methods.gameIconViewMethod;
                        View gameIcon = null;

                        try {
                            value = gameIconGetter.invoke(thisObject);
                            gameIcon = value instanceof View ? (View) value : null;
                        } catch (Throwable e) {
                            value = null;
                        }

                        Method topBarTipGetter = methods.topBarTipMethod;
                        View topBarTip = null;

                        try {
                            value = topBarTipGetter.invoke(thisObject);
                            topBarTip = value instanceof View ? (View) value : null;
                        } catch (Throwable e) {
                            value = null;
                        }

                        Method redDotGetter = methods.redDotViewMethod;
                        View redDot = null;

                        try {
                            value = redDotGetter.invoke(thisObject);
                            redDot = value instanceof View ? (View) value : null;
                        } catch (Throwable e) {
                            value = null;
                        }

                        // The four checks all guard the same reference; together they restore the
                        // search icon to visibility 0, full alpha, enabled and clickable.
                        if (searchIcon != null) {
                            searchIcon.setVisibility(0);
                        }

                        if (searchIcon != null) {
                            searchIcon.setAlpha(1.0F);
                        }

                        if (searchIcon != null) {
                            searchIcon.setEnabled(true);
                        }

                        if (searchIcon != null) {
                            searchIcon.setClickable(true);
                        }

                        ImageView searchImageView = searchIcon instanceof ImageView ? (ImageView) searchIcon : null;
                        if (searchImageView != null) {
                            Drawable drawable = searchImageView.getDrawable();
                            // Only the first non-null drawable constant state is stored in the
                            // static DrawableCache.state; later calls do not overwrite it.
                            if (drawable != null && DrawableCache.state == null) {
                                DrawableCache.state = drawable.getConstantState();
                            }
                        }

                        // Every hidden view also gets alpha 0.
                        if (gameIcon != null) {
                            gameIcon.setVisibility(View.GONE);
                        }

                        if (gameIcon != null) {
                            gameIcon.setAlpha(0.0F);
                        }

                        if (topBarTip != null) {
                            topBarTip.setVisibility(View.GONE);
                        }

                        if (topBarTip != null) {
                            topBarTip.setAlpha(0.0F);
                        }

                        if (redDot != null) {
                            redDot.setVisibility(View.GONE);
                        }

                        if (redDot != null) {
                            redDot.setAlpha(0.0F);
                        }

                        return result;
                    } catch (Throwable ignored) {
                        if (HookLogger.verbose.isEnabled()) {
                            CommonUtils.logInfo("[HomeTopBarRightSlotHook] apply state ignored: ", ignored.getMessage());
                        }
                        return result;
                    }
                }

                case 11: {
                    MineTabWebTargets pageState = (MineTabWebTargets) payload;
                    // Only View receivers are handled; for those the first argument is read as the
                    // URL being loaded.
                    Object thisObject = chain.getThisObject();
                    View webView = thisObject instanceof View ? (View) thisObject : null;
                    if (webView == null) {
                        return chain.proceed();
                    }

                    Object arg = ChainArgs.firstArg(chain);
                    String url = arg instanceof String ? (String) arg : null;
                    WeakHashMap<View, MineTabWebBlockWaiter> waiters = TabRegistry.waiters;

                    // A waiter still pending for this view from an earlier call is cancelled
                    // first, whether or not a new one is started.
                    MineTabWebBlockWaiter previous = waiters.get(webView);
                    if (previous != null) {
                        previous.cancel();
                    }

                    MineTabWebBlockWaiter waiter = null;
                    if (HookConfig.settings.isMineTabWebAdBlockEnabled) {
                        // A new waiter starts only for a non-blank URL beginning with the mine-tab
                        // path, tested by startsWithCase with its flag set to true.
                        if (url != null && !StringUtils.isBlank(url) && StringUtils.startsWithCase(url, "/mo/q/hybrid-main-forumtab/mineTab", true)) {
                            waiter = new MineTabWebBlockWaiter(webView, pageState);
                            // The WeakHashMap is keyed by the view itself, so the map does not
                            // keep a discarded view alive.
                            waiters.put(webView, waiter);

                            if (!waiter.cancelled) {
                                try {
                                    // A retry is posted for 1800 ms later, then the view is hidden
                                    // with alpha 0 and watched for attach and detach changes by
                                    // the waiter.
                                    TabRegistry.handler().postDelayed(waiter.retryRunnable, 1800L);

                                    View waitingView = (View) waiter.viewRef.get();
                                    if (waitingView != null) {
                                        waitingView.addOnAttachStateChangeListener(waiter);
                                        waitingView.setAlpha(0.0F);
                                    }
                                } catch (Throwable e) {
                                    // If posting or listening fails the waiter is cancelled at
                                    // once, and the original still runs below.
                                    waiter.cancel();

                                    if (HookLogger.verbose.isEnabled()) {
                                        CommonUtils.logInfo("[MineTabWebBlockHook] first frame wait failed: ", e.getMessage());
                                    }
                                }
                            }
                        }
                    }

                    Object result;
                    try {
                        // If the original throws, the waiter is cancelled and the throwable
                        // rethrown; on success the waiter runs once right after the call.
                        result = chain.proceed();
                    } catch (Throwable e) {
                        if (waiter != null) {
                            waiter.cancel();
                        }
                        throw e;
                    }

                    if (waiter != null) {
                        waiter.run();
                    }
                    return result;
                }

                case 12: {
                    Class<?> blockedClass = (Class<?>) payload;
                    // Calls on receivers of the blocked class are skipped only while post-page ad
                    // blocking is on; null receivers and other classes pass through.
                    if (!HookConfig.settings.isPostPageAdBlockEnabled) {
                        return chain.proceed();
                    }

                    Object thisObject = chain.getThisObject();
                    if (thisObject == null) {
                        return chain.proceed();
                    }

                    if (!blockedClass.isInstance(thisObject)) {
                        return chain.proceed();
                    }

                    // skip the original call
                    return null;
                }

                case 13: {
                    SparseArrayConfig symbols = (SparseArrayConfig) payload;
                    if (!HookConfig.settings.isPostPageAdBlockEnabled) {
                        return chain.proceed();
                    }

                    // With the switch on the original never runs: an empty SparseArray is returned
                    // when the target returns one, and null otherwise.
                    if (symbols.returnsSparseArray) {
                        return new SparseArray(0);
                    }

                    return null;
                }

                case 14: {
                    Integer urlArgIndex = (Integer) payload;
                    if (!HookConfig.settings.isOpenWebLinkInSystemBrowserEnabled) {
                        return chain.proceed();
                    }

                    List<Object> args = chain.getArgs();
                    String url;
                    // A null index means no URL can be read. A Uri argument is turned into its
                    // string, a String is taken as is, and anything else gives null before
                    // normalizing.
                    if (urlArgIndex == null) {
                        url = null;
                    } else {
                        Object urlArg = CollectionUtils.getOrNull(args, urlArgIndex);
                        url = UrlRouter.normalizeUrl(0,
                                urlArg instanceof Uri ? ((Uri) urlArg).toString()
                                : urlArg instanceof String ? (String) urlArg : null);
                    }
                    // A null from normalizeUrl means the URL is not handled here, so the original
                    // runs.
                    if (url == null) {
                        return chain.proceed();
                    }

                    List<Object> contextArgs = chain.getArgs();
                    Context context = null;
                    // The first Context among the arguments is used; with none, openUrl receives
                    // null.
                    for (Object candidate : contextArgs) {
                        if (candidate instanceof Context) {
                            context = (Context) candidate;
                            break;
                        }
                    }

                    // The original is skipped only when openUrl reports success; otherwise the
                    // app's own handling runs.
                    if (UrlRouter.openUrl(context, url)) {
                        return null;
                    }

                    return chain.proceed();
                }

                case 15: {
                    MountCardLinkLayoutSymbols symbols = (MountCardLinkLayoutSymbols) payload;
                    if (!HookConfig.settings.isOpenWebLinkInSystemBrowserEnabled) {
                        return chain.proceed();
                    }

                    Object thisObject = chain.getThisObject();
                    if (thisObject == null) {
                        return chain.proceed();
                    }

                    Object arg = ChainArgs.firstArg(chain);
                    View view = arg instanceof View ? (View) arg : null;
                    Object data;
                    // A failing field read is wrapped in Failure and then folded to null, so an
                    // error and a null field both lead back to the original.
                    try {
                        data = symbols.dataField.get(thisObject);
                    } catch (Throwable e) {
                        data = new Failure(e);
                    }
                    if (data instanceof Failure) {
                        data = null;
                    }

                    String url;
                    if (data == null) {
                        url = null;
                    } else {
                        Object urlValue;
                        try {
                            Object value = symbols.getUrlMethod.invoke(data);
                            urlValue = value instanceof String ? (String) value : null;
                        } catch (Throwable e) {
                            urlValue = new Failure(e);
                        }
                        // A non-string or failing getUrl result becomes null before normalizing.
                        url = UrlRouter.normalizeUrl(0, (String) (urlValue instanceof Failure ? null : urlValue));
                    }
                    if (url == null) {
                        return chain.proceed();
                    }

                    // The view from the first argument is preferred; without it the receiver
                    // itself is used if it is a View.
                    if (view == null) {
                        view = thisObject instanceof View ? (View) thisObject : null;
                    }

                    // Once a URL is found the original never runs, even when no view or context is
                    // available; the launch is then skipped with a warning.
                    if (view == null) {
                        HookLogger.warn("[PlainUrlDirectBrowserHook] browser launch skipped: view context unavailable");
                        return null;
                    }

                    Context context = view.getContext();
                    if (context == null) {
                        HookLogger.warn("[PlainUrlDirectBrowserHook] browser launch skipped: view context unavailable");
                        return null;
                    }

                    // The openUrl result is ignored here, so the original is skipped whether or
                    // not the browser opened.
                    UrlRouter.openUrl(context, url);
                    return null;
                }

                case 16: {
                    SwitchFunction switchFunction = (SwitchFunction) payload;
                    // Registration happens after the original returns; a non-Activity receiver
                    // registers null.
                    Object result = chain.proceed();
                    Object thisObject = chain.getThisObject();
                    Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                    BlurFactory.hooks.register(activity, switchFunction);
                    return result;
                }

                case 17: {
                    HomeSearchBoxSymbols symbols = (HomeSearchBoxSymbols) payload;
                    Object result = chain.proceed();
                    // Hiding happens after the original and only with the recommend-search-box
                    // toggle on; the getter is called outside any local try, so its failure
                    // reaches the outer catch and is rethrown.
                    if (!HookConfig.settings.containsSimpleToggle(DefaultInitializer.HIDE_RECOMMEND_SEARCH_BOX)) {
                        return result;
                    }

                    Object owner = symbols.ownerGetterMethod.invoke(chain.getThisObject(), new Object[0]);
                    View searchBox = owner instanceof View ? (View) owner : null;
                    if (searchBox != null) {
                        searchBox.setVisibility(8);
                    }

                    return result;
                }

                case 18: {
                    ResponseDecodeSymbols symbols = (ResponseDecodeSymbols) payload;
                    // The decoded JSON field is read only after the original returns and only with
                    // detailed logging on; a read failure is logged and the result still returned.
                    Object result = chain.proceed();
                    if (!HookConfig.settings.isDetailedLoggingEnabled) {
                        return result;
                    }

                    try {
                        Object value = symbols.resultJsonField.get(chain.getThisObject());
                        JSONObject resultJson = value instanceof JSONObject ? (JSONObject) value : null;
                        if (resultJson == null) {
                            HookLogger.info("[ReplyServerResponseLogHook] decoded reply response: resultJSON=null");
                        } else {
                            BlurFactory.logResponse(resultJson);
                        }
                    } catch (Throwable e) {
                        CommonUtils.logInfo("[ReplyServerResponseLogHook] log failed: ", e.getMessage());
                    }
                    return result;
                }

                case 19: {
                    MethodTriple methods = (MethodTriple) payload;
                    // After the original, the owner returned by the getter is marked with TRUE in
                    // ResultCache.map; a failing getter is wrapped in Failure and dropped, so
                    // nothing is marked.
                    Object result = chain.proceed();
                    Object owner = null;

                    try {
                        owner = methods.ownerGetterMethod.invoke(chain.getThisObject(), new Object[0]);
                    } catch (Throwable ignored) {
                        owner = new Failure(ignored);
                    }

                    if (owner instanceof Failure) {
                        owner = null;
                    }

                    if (owner != null) {
                        ResultCache.map.put(owner, Boolean.TRUE);
                    }

                    return result;
                }

                case 20: {
                    Set<String> blockedKeys = (Set<String>) payload;

                    List<Object> args = chain.getArgs();

                    // The first argument is the key being looked up; a non-string gives null,
                    // which is then checked against the blocked set like any other key.
                    Object first = CollectionUtils.firstOrNull(args);
                    String key = first instanceof String ? (String) first : null;
                    if (!HookConfig.settings.isStrategyAdBlockEnabled || !CollectionUtils.contains(blockedKeys, key)) {
                        return chain.proceed();
                    }

                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[StrategyAdHook] > findType blocked key=", key);
                    }
                    // A blocked key skips the original and returns the Integer 0 in its place.
                    return 0;
                }

                case 21: {
                    AppState provider = (AppState) payload;

                    // While the provider answers TRUE the original is skipped and null returned.
                    if (!((Boolean) provider.invoke()).booleanValue()) {
                        return chain.proceed();
                    }

                    return null;
                }
            }

            // Reached only for kind values outside 0 to 21, since every case returns or throws;
            // the payload is then treated as the ab-test override and TRUE is returned whenever
            // its enabled function yields TRUE.
            UbsAbTestBooleanOverride override = (UbsAbTestBooleanOverride) payload;

            if (((Boolean) override.enabled.invoke()).booleanValue()) {
                return Boolean.TRUE;
            }
            return chain.proceed();
        } catch (Throwable thrown) {
            // The generic throws clause of rethrow lets checked throwables leave intercept without
            // being declared or wrapped; the throw in front only satisfies Java's definite-return
            // rule, since rethrow itself never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the same throwable object
        // is what propagates.
        throw (T) thrown;
    }
}
