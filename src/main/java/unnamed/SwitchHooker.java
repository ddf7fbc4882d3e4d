/*
 * Intercepts hooked methods of the host app and picks one of many behaviours from the integer
 * fixed at construction. Some branches replace the hooked call by returning null without calling
 * chain.proceed(), some run the original first and then restyle the resulting or owning view, and
 * some restyle before letting the original run. Most work goes through static helpers on
 * HomeGlassHelper and HomeNativeGlassHook, gated by HookConfig.settings, and shares map state that
 * is read and written only inside synchronized blocks on the map itself. Failures in the riskier
 * branches are caught and logged just once per flag, using compareAndSet on shared AtomicBooleans.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared hooker whose behaviour is selected by {@link #mode}.
 */
public final class SwitchHooker implements XposedInterface.Hooker {
    /**
     * Selects the branch in intercept. Values 0 to 28 each have their own case, and any other
     * value falls through to the default branch.
     */
    public final int mode;

    /**
     * The mode is fixed for the life of the instance, so one instance serves one hook target.
     */
    public SwitchHooker(int i) { this.mode = i; }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.mode) {
            case 0: {
                // Arg 0 is expected to be the view whose background is being set. A missing or
                // non-View argument leaves the call untouched.
                Object navigationBarArg = CollectionUtils.getOrNull(chain.getArgs(), 0);
                View view = null;
                if (navigationBarArg instanceof View) {
                    view = (View) navigationBarArg;
                }
                if (view == null) {
                    return chain.proceed();
                }
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                // Navigation-bar views of the named host class are handled first. If the tint
                // helper reports success, the original call is skipped entirely.
                if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.view.NavigationBar")
                        && HomeGlassHelper.safeApplyNavigationTint(view)) {
                    return null;
                }
                // Arg 1 must be numeric. Without it, no color decision can be made and the
                // original runs.
                Object attachStateArg = ChainArgs.arg(chain, 1);
                Number attachStateNumber = null;
                if (attachStateArg instanceof Number) {
                    attachStateNumber = (Number) attachStateArg;
                }
                if (attachStateNumber == null) {
                    return chain.proceed();
                }
                int attachState = attachStateNumber.intValue();
                Object attachStateArg2 = ChainArgs.arg(chain, 2);
                Number widthArg = null;
                if (attachStateArg2 instanceof Number) {
                    widthArg = (Number) attachStateArg2;
                }
                if (widthArg != null) {
                    widthArg.intValue();
                }
                // When applyGlassToView2 accepts the view, glass is spread to it and its parents
                // and the original background call is dropped.
                if (HomeGlassHelper.applyGlassToView2(view)) {
                    HomeGlassHelper.applyGlassToViewAndParents(view);
                    return null;
                }
                // Maps the view and the numeric arg to a replacement tint, or null. With null the
                // original runs first and glass is applied afterwards, so the glass pass sees
                // whatever background the original set.
                Integer tintColor = HomeNativeGlassHook.resolveDynamicBackgroundColor(view, attachState);
                if (tintColor == null) {
                    Object proceed = chain.proceed();
                    HomeGlassHelper.applyGlassToViewAndParents(view);
                    return proceed;
                }
                // A successful tintTargetView ends the branch without the parent pass or the
                // original call.
                if (HomeGlassHelper.tintTargetView(view)) {
                    return null;
                }
                // The resolved tint is painted directly only when restoreBackground declines the
                // view. Either way the parent chain is glassed and the original is skipped.
                if (!HomeGlassHelper.restoreBackground(view)) {
                    GlassViews.applyColor(view, tintColor);
                }
                HomeGlassHelper.applyGlassToViewAndParents(view);
                return null;
            }
            case 1: {
                // The hooked object is not a View itself. emLookup.findView resolves the view it
                // manages, and without one the call passes through.
                Object thisObject = chain.getThisObject();
                if (thisObject == null) {
                    return chain.proceed();
                }
                // Arg 0 is the requested color value. Non-numeric input passes the call through
                // unchanged.
                Object colorArg = ChainArgs.arg(chain, 0);
                Number boxedColor = null;
                if (colorArg instanceof Number) {
                    boxedColor = (Number) colorArg;
                }
                if (boxedColor == null) {
                    return chain.proceed();
                }
                int color = boxedColor.intValue();

                EmManagerLookup emLookup = HomeGlassHelper.emLookup;
                View currentView = emLookup.findView(thisObject);
                if (currentView == null) {
                    return chain.proceed();
                }
                // Stays null on every path except the final fallback, so returning it skips the
                // original setter unless chain.proceed() was actually called.
                Object proceed = null;
                AtomicBoolean initializedFlag = HomeGlassHelper.initialized;
                // The checks run in order: feed-card glass, then the generic applyGlassToView2,
                // then the dynamic-color logic. The first success wins.
                if (HomeGlassHelper.tryFeedCardGlass(currentView)) {
                    return proceed;
                }
                if (HomeGlassHelper.applyGlassToView2(currentView)) {
                    HomeNativeGlassHook.markTinted(currentView);
                    return proceed;
                }
                Integer backgroundColor = null;
                RuntimeTargets3 capsuleSymbols = HomeGlassHelper.capsuleSymbols;
                // A color of 0, or capsule symbols not yet resolved, skips the dynamic-color
                // check, leaving backgroundColor null.
                if (capsuleSymbols != null && color != 0) {
                    boolean isDynamicColor = capsuleSymbols.dynamicBackgroundColorIds.contains(color);

                    // All three conditions are needed: the color is one of the dynamic background
                    // ids, the setting is on, and native glass is currently enabled.
                    if (isDynamicColor && HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                        Map layerMap = HomeGlassHelper.layerMap;
                        boolean already;
                        // Membership in layerMap is read under the map's own lock. A view recorded
                        // once keeps qualifying on later calls without another child search.
                        synchronized (layerMap) {
                            already = layerMap.containsKey(currentView);
                        }
                        boolean marked = already;
                        if (!already) {
                            ViewGroup currentGroup = null;
                            if (currentView instanceof ViewGroup) {
                                currentGroup = (ViewGroup) currentView;
                            }
                            // Only a ViewGroup for which containsCardView(…, 8) succeeds is
                            // recorded. Plain Views, or groups without a match, fall back to the
                            // per-call resolution below.
                            if (currentGroup != null && HomeGlassHelper.containsCardView(currentGroup, 8)) {
                                synchronized (layerMap) {
                                    layerMap.put(currentView, Boolean.TRUE);
                                }
                                marked = true;
                            }
                        }
                        if (marked) {
                            // May still be null if the glass config yields no color, which sends
                            // control to the else branch.
                            backgroundColor = HomeNativeGlassHook.glassConfig.backgroundColor();
                        }
                    }
                }
                Integer result = backgroundColor;
                if (result != null) {
                    // emLookup.matches compares the color with what the owner already holds. When
                    // it matches, repainting is skipped but the view is still marked as tinted.
                    if (!emLookup.matches(result, thisObject)) {
                        GlassViews.applyColor(currentView, result);
                    }
                    HomeNativeGlassHook.markTinted(currentView);
                }
                else {
                    // Fallback for colors outside the dynamic set. It tries a per-view replacement
                    // tint before giving up.
                    Integer tintColor = HomeNativeGlassHook.resolveDynamicBackgroundColor(currentView, color);
                    if (tintColor != null) {
                        if (emLookup.matches(tintColor, thisObject)) {
                            HomeNativeGlassHook.markTinted(currentView);
                        }
                        else {
                            GlassViews.applyColor(currentView, tintColor);
                            HomeNativeGlassHook.markTinted(currentView);
                        }
                    }
                    else {
                        // Only when no replacement exists does the original setter run, and its
                        // result is returned. The view is marked tinted in every outcome of this
                        // block.
                        proceed = chain.proceed();
                        HomeNativeGlassHook.markTinted(currentView);
                    }
                }
                return proceed;
            }
            case 2: {
                Object thisObject = chain.getThisObject();
                View thisView = null;
                if (thisObject instanceof View) {
                    thisView = (View) thisObject;
                }
                if (thisView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // Paint adjustment is applied before the original runs, so the original call
                    // sees the adjusted state. The false argument is passed as given.
                    HomeNativeGlassHook.applySortSwitchPaint(thisView, false);
                }
                return chain.proceed();
            }
            case 3: {
                // The original runs first, and the later work only schedules a task, so the
                // Activity's own result is returned unchanged.
                Object proceed = chain.proceed();
                Object thisObject = chain.getThisObject();
                Activity activity = null;
                if (thisObject instanceof Activity) {
                    activity = (Activity) thisObject;
                }
                if (activity != null) {
                    PbViewHelper pbHelper = HomeGlassHelper.activityHelper;
                    // The helper's container is invoked as AppState to get an enabled flag. A
                    // disabled flag or an unsupported activity leaves nothing scheduled.
                    Boolean pbEnabled = (Boolean) ((AppState) pbHelper.container).invoke();
                    if (pbEnabled.booleanValue() && pbHelper.isSupported(activity)) {
                        WeakHolder2 holder = pbHelper.getActivityState(activity);
                        // Locking the per-activity holder and checking config ensures that, while
                        // a task is stored there, repeated calls schedule nothing more.
                        synchronized (holder) {
                            if (holder.config == null) {
                                View rootView = pbHelper.getContentView(activity);
                                // Falls back to the window's decor view when the helper finds no
                                // content view. With neither, config stays null and a later call
                                // can try again.
                                if (rootView == null) {
                                    Window window = activity.getWindow();
                                    if (window != null) {
                                        rootView = window.getDecorView();
                                    }
                                    else {
                                        rootView = null;
                                    }
                                }
                                if (rootView == null) {
                                    return proceed;
                                }
                                // The posted task holds the activity only through a WeakReference,
                                // so the queued Runnable does not by itself keep the activity
                                // reachable.
                                WeakReference<Activity> activityRef = new WeakReference<>(activity);
                                DelayedTask delayedTask = new DelayedTask(holder, activityRef, pbHelper, 2);
                                holder.config = delayedTask;
                                // Posting defers the work until the root view's message queue runs
                                // it, which happens after the current call has returned.
                                rootView.post(delayedTask);
                            }
                        }
                    }
                }
                return proceed;
            }
            case 4: {
                // The event is captured before proceeding so it can be replayed as pressed-state
                // visuals after the original has handled the touch.
                Object touchEventArg = CollectionUtils.getOrNull(chain.getArgs(), 0);
                MotionEvent motionEvent = null;
                if (touchEventArg instanceof MotionEvent) {
                    motionEvent = (MotionEvent) touchEventArg;
                }
                Object proceed = chain.proceed();
                Object thisObject = chain.getThisObject();
                View targetView = null;
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                        try {
                            // Child backgrounds are restored and the pressed state dispatched only
                            // when markPersonalizeCardList reports the view as handled. A null
                            // event skips just the dispatch.
                            boolean handled = HomeNativeGlassHook.markPersonalizeCardList(targetView);
                            if (handled) {
                                HomeGlassHelper.restoreChildBackground(targetView);
                                if (motionEvent != null) {
                                    HomeNativeGlassHook.dispatchPressedState(targetView, motionEvent);
                                }
                            }
                        }
                        catch (Throwable err) {
                            // compareAndSet(false, true) succeeds only for the first failure, so
                            // at most one message is logged, and only while verbose logging is on.
                            // Later failures are swallowed silently.
                            boolean failedLogged = HomeGlassHelper.cardFailLogged.compareAndSet(false, true);
                            if (failedLogged) {
                                if (HookLogger.verbose.isEnabled()) {
                                    CommonUtils.logInfo("[HomeNativeGlassHook] card touch visual failed: ", err.getMessage());
                                }
                            }
                        }
                    }
                }
                return proceed;
            }
            case 5: {
                // The original's return value is the view being styled. A non-View result leaves
                // everything untouched.
                Object proceed = chain.proceed();
                View result = null;
                if (proceed instanceof View) {
                    result = (View) proceed;
                }
                if (result != null) {
                    // Arg 2 is taken as the owning group when it is a ViewGroup. Otherwise the
                    // state records no group.
                    Object typeValueObj = ChainArgs.arg(chain, 2);
                    ViewGroup cachedRecycledViewPool = null;
                    if (typeValueObj instanceof ViewGroup) {
                        cachedRecycledViewPool = (ViewGroup) typeValueObj;
                    }

                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // Priority is cleared on every returned view, even when native glass is
                    // disabled.
                    HomeGlassHelper.setViewPriority(result, TabAction.CLEAR);
                    if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                        boolean shouldPost;
                        Map backgroundMap = HomeGlassHelper.backgroundMap;
                        // backgroundMap is read and written under its own lock. The first sighting
                        // of a view creates its state and asks for one post, and later sightings
                        // only replace the stored group reference.
                        synchronized (backgroundMap) {
                            CardGlassState backgroundState = (CardGlassState) backgroundMap.get(result);
                            if (backgroundState == null) {
                                shouldPost = true;
                                backgroundMap.put(result, new CardGlassState(cachedRecycledViewPool));
                            }
                            else {
                                WeakReference groupRef = null;
                                if (cachedRecycledViewPool != null) {
                                    groupRef = new WeakReference<>(cachedRecycledViewPool);
                                }
                                // Replacing the reference with null when arg 2 is not a ViewGroup
                                // drops any group remembered from an earlier call.
                                backgroundState.groupRef = groupRef;
                                shouldPost = false;
                            }
                        }
                        if (shouldPost) {
                            // Runs once per newly recorded view, on the next animation frame,
                            // after the view has been returned to its caller.
                            result.postOnAnimation(new HomeViewTask(result, 16));
                        }
                    }
                }
                return proceed;
            }
            case 6: {
                AtomicBoolean initialized = HomeGlassHelper.initialized;
                // A positive count from reentryGuard turns this branch into a pass-through. A null
                // value counts as zero.
                Integer depth = (Integer) HomeNativeGlassHook.reentryGuard.get();
                int reentryDepth = 0;
                if (depth != null) {
                    reentryDepth = depth;
                }
                if (reentryDepth > 0) {
                    return chain.proceed();
                }
                // Both the native glass and the dynamic tab tint settings must be on. Otherwise
                // the original runs unchanged.
                if (HookConfig.settings.isHomeNativeGlassEnabled && HookConfig.settings.isHomeTabDynamicTintEnabled) {
                    Object thisObject = chain.getThisObject();
                    View tabView = null;
                    if (thisObject instanceof View) {
                        tabView = (View) thisObject;
                    }
                    if (tabView == null) {
                        return chain.proceed();
                    }
                    boolean handled = false;
                    String className = tabView.getClass().getName();
                    // Only the named tab widget class and the classes listed in FragmentTabClasses
                    // are handled. Any other View proceeds normally.
                    if (className.equals("com.baidu.tbadk.core.tabHost.FragmentTabWidget") || ArrayUtils.contains(FragmentTabClasses.classNames, className)) {
                        String widgetClassName = tabView.getClass().getName();
                        if (widgetClassName.equals("com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
                            // For the widget class, the original is skipped exactly when
                            // applyTabWidgetBackground reports success.
                            handled = HomeGlassHelper.applyTabWidgetBackground(tabView);
                            if (handled) {
                                return null;
                            }
                            return chain.proceed();
                        }
                        else if (ArrayUtils.contains(FragmentTabClasses.classNames, widgetClassName)) {
                            boolean glassEnabled = HookConfig.settings.isHomeNativeGlassEnabled;
                            if (glassEnabled && HookConfig.settings.isHomeTabDynamicTintEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                                try {
                                    // A null glass color leaves handled false, so the original
                                    // background call still runs.
                                    Integer glassColor = HomeNativeGlassHook.glassConfig.backgroundColor();
                                    if (glassColor != null) {
                                        // The view's state is saved before it is changed, and only
                                        // then is its background compared and replaced.
                                        HomeGlassHelper.saveViewState(tabView);
                                        Drawable currentBackground = tabView.getBackground();
                                        Integer currentColor = null;
                                        if (currentBackground instanceof ColorDrawable) {
                                            currentColor = ((ColorDrawable) currentBackground).getColor();
                                        }
                                        // The background is rewritten only when it is not already
                                        // a ColorDrawable of the glass color. For example, an
                                        // existing ColorDrawable of that same color skips the
                                        // write, while a gradient or null background always
                                        // triggers it.
                                        if (currentColor == null || !currentColor.equals(glassColor)) {
                                            HomeGlassHelper.runWithReentryGuard(tabView, glassColor.intValue());
                                        }
                                        HomeGlassHelper.updateBottomLineColor(tabView, glassColor);
                                        handled = true;
                                    }
                                } catch (Throwable err) {
                                    // Uses the blurEnabled flag as its log-once gate: only the
                                    // first failure is logged, and only under verbose logging.
                                    boolean failedLogged = HomeGlassHelper.blurEnabled.compareAndSet(false, true);
                                    if (failedLogged) {
                                        if (HookLogger.verbose.isEnabled()) {
                                            CommonUtils.logInfo("[HomeNativeGlassHook] home top tab direct background block failed: ", err.getMessage());
                                        }
                                    }
                                }
                            }
                            // When handled is true, the original background setter is suppressed.
                            // After a failure, handled stays false and the original runs.
                            if (handled) {
                                return null;
                            }
                            return chain.proceed();
                        }
                        return chain.proceed();
                    }
                    return chain.proceed();
                }
                return chain.proceed();
            }
            case 7: {
                Object proceed = chain.proceed();
                Object thisObject = null;
                // Scans the arguments in order and takes the first View found. When there is none,
                // the original result is returned without restyling.
                for (Object arg : (Iterable) chain.getArgs()) {
                    if (arg instanceof View) {
                        thisObject = arg;
                        break;
                    }
                }
                View targetView = null;
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // The title tint is applied before the card handler refreshes the
                    // PB_REPLY_TITLE state for the same view.
                    HomeNativeGlassHook.applyPbReplyTitleTint(targetView);
                    HomeGlassHelper.cardGlassHandler.refresh(FeedCardType.PB_REPLY_TITLE, targetView);
                }
                return proceed;
            }
            case 8: {
                // Runs the original and then refreshes BOTTOM_TAB state for the owning view. Cases
                // 9 to 11 repeat this exact behaviour for other hook targets.
                Object proceed = chain.proceed();
                View targetView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    HomeGlassHelper.cardGlassHandler.refresh(FeedCardType.BOTTOM_TAB, targetView);
                }
                return proceed;
            }
            case 9: {
                Object proceed = chain.proceed();
                View targetView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    HomeGlassHelper.cardGlassHandler.refresh(FeedCardType.BOTTOM_TAB, targetView);
                }
                return proceed;
            }
            case 10: {
                Object proceed = chain.proceed();
                View targetView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    HomeGlassHelper.cardGlassHandler.refresh(FeedCardType.BOTTOM_TAB, targetView);
                }
                return proceed;
            }
            case 11: {
                Object proceed = chain.proceed();
                View targetView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    HomeGlassHelper.cardGlassHandler.refresh(FeedCardType.BOTTOM_TAB, targetView);
                }
                return proceed;
            }
            case 12: {
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                Object thisObject = chain.getThisObject();
                View sortButton = null;
                if (thisObject instanceof View) {
                    sortButton = (View) thisObject;
                }

                // Arg 0 is the Canvas being drawn into. Without both a view and a canvas, no layer
                // is saved and no path is painted.
                Object result = ChainArgs.arg(chain, 0);
                Canvas canvas = null;
                if (result instanceof Canvas) {
                    canvas = (Canvas) result;
                }

                Integer saveCount = null;
                if (sortButton != null && canvas != null) {
                    GlassLayerState cachedLayerState = HomeNativeGlassHook.resolveLayerState(sortButton);
                    Integer color = null;
                    if (cachedLayerState != null) {
                        color = cachedLayerState.fillColor;
                    }
                    if (color != null) {
                        // The layer covers the largest of the view's laid-out size, its measured
                        // size and the canvas size. For example, a width of 0, a measured width of
                        // 300 and a canvas width of 1080 give 1080. Both dimensions must end up
                        // positive.
                        int canvasWidth = Math.max(Math.max(sortButton.getWidth(), sortButton.getMeasuredWidth()), canvas.getWidth());
                        int canvasHeight = Math.max(Math.max(sortButton.getHeight(), sortButton.getMeasuredHeight()), canvas.getHeight());
                        if (canvasWidth > 0 && canvasHeight > 0) {
                            float currentCanvasWidth = (float) canvasWidth;
                            float currentCanvasHeight = (float) canvasHeight;
                            Object obj;
                            try {
                                Paint shadowPaint = HomeGlassHelper.shadowPaint;
                                // The offscreen layer is saved with shadowPaint, which is applied
                                // when the layer is restored. A throwing saveLayer is captured as
                                // a Failure, leaving saveCount null so drawing continues without a
                                // layer.
                                obj = canvas.saveLayer(0.0f, 0.0f, currentCanvasWidth, currentCanvasHeight, shadowPaint);
                            } catch (Throwable th) {
                                obj = new Failure(th);
                            }
                            saveCount = (Integer) (obj instanceof Failure ? null : obj);
                        }
                    }
                }

                Object proceed = null;
                // When a layer was saved, the original draws into it. restoreToCount runs in
                // finally, so the canvas is rebalanced even if the original throws.
                if (saveCount != null && canvas != null) {
                    try {
                        proceed = chain.proceed();
                    }
                    finally {
                        canvas.restoreToCount(saveCount);
                    }
                } else {
                    proceed = chain.proceed();
                }
                // The selected-slide path is drawn after the restore, so it lands on top of
                // everything the original drew. This happens only for sort switch buttons whose
                // path field was resolved.
                if (sortButton != null && canvas != null && HomeGlassHelper.isSortSwitchButton(sortButton)) {
                    Field cachedField = HomeGlassHelper.cachedField;
                    if (cachedField != null) {
                        GlassLayerState cachedState = HomeNativeGlassHook.resolveLayerState(sortButton);
                        if (cachedState != null) {
                            Integer colorValue = cachedState.fillColor;
                            if (colorValue != null) {
                                int fillColor = colorValue.intValue();
                                Path sortPath = null;
                                try {
                                    // Reads the Path through the cached reflective Field. A read
                                    // failure is logged only once, through capsuleLogged and
                                    // verbose logging, and leaves sortPath null.
                                    Object fieldValue = cachedField.get(sortButton);
                                    if (fieldValue instanceof Path) {
                                        sortPath = (Path) fieldValue;
                                    }
                                }
                                catch (Throwable e) {
                                    boolean logged = HomeGlassHelper.capsuleLogged.compareAndSet(false, true);
                                    if (logged) {
                                        if (HookLogger.verbose.isEnabled()) {
                                            CommonUtils.logInfo("[HomeNativeGlassHook] sort switch selected slide path unavailable: ", e.getMessage());
                                        }
                                    }
                                }
                                if (sortPath != null) {
                                    Paint paint = HomeGlassHelper.antiAliasPaint;
                                    // antiAliasPaint is shared, so it is reset and fully
                                    // reconfigured before each use to clear any settings left by
                                    // earlier draws.
                                    paint.reset();
                                    paint.setAntiAlias(true);
                                    paint.setStyle(Paint.Style.FILL);
                                    paint.setColor(fillColor);
                                    canvas.drawPath(sortPath, paint);
                                }
                            }
                        }
                    }
                }
                return proceed;
            }
            case 13: {
                Object proceed = chain.proceed();
                View targetView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // Sub-PB layouts receive their own priority, and every other view is cleared.
                    // The card handler then attaches PB_SURFACE state before refreshing it.
                    boolean pinned = HomeGlassHelper.isSubPbLayout(targetView);
                    HomeGlassHelper.setViewPriority(targetView, pinned ? TabAction.SUB_PB_LAYOUT : TabAction.CLEAR);
                    ViewStateHelper cardStateHelper = HomeGlassHelper.cardGlassHandler;
                    FeedCardType pbSurfaceType = FeedCardType.PB_SURFACE;
                    cardStateHelper.attach(pbSurfaceType, targetView);
                    cardStateHelper.refresh(pbSurfaceType, targetView);
                }
                return proceed;
            }
            case 14: {
                Object proceed = chain.proceed();
                View targetView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    targetView = (View) thisObject;
                }
                if (targetView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // Same flow as case 13, except that refresh is called twice in a row after
                    // attach.
                    boolean pinned = HomeGlassHelper.isSubPbLayout(targetView);
                    HomeGlassHelper.setViewPriority(targetView, pinned ? TabAction.SUB_PB_LAYOUT : TabAction.CLEAR);
                    ViewStateHelper cardStateHelper = HomeGlassHelper.cardGlassHandler;
                    FeedCardType pbSurfaceType = FeedCardType.PB_SURFACE;
                    cardStateHelper.attach(pbSurfaceType, targetView);
                    cardStateHelper.refresh(pbSurfaceType, targetView);
                    cardStateHelper.refresh(pbSurfaceType, targetView);
                }
                return proceed;
            }
            case 15: {
                // Arg 0 is the view about to get a background. The boundary background is tried
                // only when the tab widget background declines, and either success skips the
                // original.
                Object viewArg = CollectionUtils.getOrNull(chain.getArgs(), 0);
                View view = null;
                if (viewArg instanceof View) {
                    view = (View) viewArg;
                }
                if (view != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    if (HomeGlassHelper.applyTabWidgetBackground(view) || HomeGlassHelper.applyTabBoundaryBackground(view)) {
                        return null;
                    }
                }
                return chain.proceed();
            }
            case 16: {
                // Same logic as case 15 for another hook target: widget background first, then
                // boundary background, and the original is skipped on either success.
                Object tabWidgetView = CollectionUtils.getOrNull(chain.getArgs(), 0);
                View view = null;
                if (tabWidgetView instanceof View) {
                    view = (View) tabWidgetView;
                }
                if (view != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    if (HomeGlassHelper.applyTabWidgetBackground(view) || HomeGlassHelper.applyTabBoundaryBackground(view)) {
                        return null;
                    }
                }
                return chain.proceed();
            }
            case 17: {
                // Resolves the managed view from the hooked object. The original is skipped only
                // when tryFeedCardGlass reports success, and any missing link lets the call
                // proceed.
                Object thisObject = chain.getThisObject();
                if (thisObject == null) {
                    return chain.proceed();
                }
                EmManagerLookup emLookup = HomeGlassHelper.emLookup;
                View currentView = emLookup.findView(thisObject);
                if (currentView == null) {
                    return chain.proceed();
                }
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                return HomeGlassHelper.tryFeedCardGlass(currentView) ? null : chain.proceed();
            }
            case 18: {
                // Identical to case 17 for a second hook target.
                Object thisObject = chain.getThisObject();
                if (thisObject == null) {
                    return chain.proceed();
                }
                EmManagerLookup emLookup = HomeGlassHelper.emLookup;
                View currentView = emLookup.findView(thisObject);
                if (currentView == null) {
                    return chain.proceed();
                }
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                return HomeGlassHelper.tryFeedCardGlass(currentView) ? null : chain.proceed();
            }
            case 19: {
                // Arg 0 is the target view. This applies the first two checks of case 0 without
                // the numeric arguments, and otherwise lets the original run.
                Object results = CollectionUtils.getOrNull(chain.getArgs(), 0);
                View initialTarget = null;
                if (results instanceof View) {
                    initialTarget = (View) results;
                }
                if (initialTarget == null) {
                    return chain.proceed();
                }
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                if (CommonUtils.isViewOfClass(initialTarget, "com.baidu.tbadk.core.view.NavigationBar")
                        && HomeGlassHelper.safeApplyNavigationTint(initialTarget)) {
                    return null;
                }
                if (HomeGlassHelper.applyGlassToView2(initialTarget)) {
                    HomeGlassHelper.applyGlassToViewAndParents(initialTarget);
                    return null;
                }
                return chain.proceed();
            }
            case 20: {
                Object proceed = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // Runs after the original so the capsule tint overrides whatever the original
                    // applied. The true argument is passed as given.
                    HomeGlassHelper.applyCapsuleTint(thisObject, true);
                }
                return proceed;
            }
            case 21: {
                Object proceed = chain.proceed();
                View searchBoxView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    searchBoxView = (View) thisObject;
                }
                if (searchBoxView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    ViewStateHelper cardStateHelper = HomeGlassHelper.cardGlassHandler;
                    FeedCardType searchType = FeedCardType.SEARCH_BOX;
                    // The SEARCH_BOX state is marked under the cache map's lock before attach and
                    // refresh run, so both see it as marked.
                    synchronized ((WeakHashMap) cardStateHelper.cache) {
                        cardStateHelper.getViewState(searchType, searchBoxView).marked = true;
                    }
                    cardStateHelper.attach(searchType, searchBoxView);
                    cardStateHelper.refresh(searchType, searchBoxView);
                }
                return proceed;
            }
            case 22: {
                Object proceed = chain.proceed();
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                Object thisObject = chain.getThisObject();
                // Runs after the original. The hooked object, possibly null, is handed straight to
                // postViewFromHolder.
                HomeGlassHelper.postViewFromHolder(thisObject);
                return proceed;
            }
            case 23: {
                Object proceed = chain.proceed();
                Object onlyFirstArg = ChainArgs.arg(chain, 0);
                // Only an arg 0 equal to Boolean.TRUE triggers the post. A false value, a null or
                // a missing argument leaves just the original result.
                if (ObjectUtils.equal(onlyFirstArg, Boolean.TRUE)) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    Object thisObject = chain.getThisObject();
                    HomeGlassHelper.postViewFromHolder(thisObject);
                }
                return proceed;
            }
            case 24: {
                Object proceed = chain.proceed();
                View tabGroupView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    tabGroupView = (View) thisObject;
                }
                if (tabGroupView != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    // After the original, glass is applied to the owning group view. Case 25 does
                    // the same for a second target.
                    HomeGlassHelper.applyGroupGlass(tabGroupView, true);
                }
                return proceed;
            }
            case 25: {
                Object proceed = chain.proceed();
                View sortGroup = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    sortGroup = (View) thisObject;
                }
                if (sortGroup != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    HomeGlassHelper.applyGroupGlass(sortGroup, true);
                }
                return proceed;
            }
            case 26: {
                Object proceed = chain.proceed();
                ViewGroup recyclerView = null;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof ViewGroup) {
                    recyclerView = (ViewGroup) thisObject;
                }
                Object typeObj = ChainArgs.arg(chain, 0);
                // Requires the hooked object to be a ViewGroup and arg 0 to be non-null, and is
                // further gated by the glass settings.
                if (recyclerView != null && typeObj != null) {
                    AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                    if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                        // Posting defers the glass pass until the view's queue runs it, after this
                        // call and the original have finished.
                        recyclerView.post(new GlassHookTask(recyclerView, 6));
                    }
                }
                return proceed;
            }
            case 27: {
                // Reads the three arguments as request code, result code and Intent. Any argument
                // of the wrong type becomes null before being handed to shouldBlock.
                Object result = CollectionUtils.getOrNull(chain.getArgs(), 0);
                Integer requestCodeObject = null;
                if (result instanceof Integer) {
                    requestCodeObject = (Integer) result;
                }
                Object result2 = ChainArgs.arg(chain, 1);
                Integer resultCodeObject = null;
                if (result2 instanceof Integer) {
                    resultCodeObject = (Integer) result2;
                }
                Object result3 = ChainArgs.arg(chain, 2);
                Intent intentObject = null;
                if (result3 instanceof Intent) {
                    intentObject = (Intent) result3;
                }
                AtomicBoolean readyFlag = FilePickerController.pickerReady;
                Object thisObject = chain.getThisObject();
                Activity activity = null;
                if (thisObject instanceof Activity) {
                    activity = (Activity) thisObject;
                }
                // When FilePickerController.shouldBlock returns true, the original method is
                // skipped and null is returned.
                if (FilePickerController.shouldBlock(activity, requestCodeObject, resultCodeObject, intentObject)) {
                    return null;
                }
                return chain.proceed();
            }
            case 28: {
                // Same gate as case 27 for a second hook target, with the same null handling for
                // mistyped arguments.
                Object resultCode = CollectionUtils.getOrNull(chain.getArgs(), 0);
                Integer requestCodeObject = null;
                if (resultCode instanceof Integer) {
                    requestCodeObject = (Integer) resultCode;
                }
                Object result = ChainArgs.arg(chain, 1);
                Integer resultCodeObject = null;
                if (result instanceof Integer) {
                    resultCodeObject = (Integer) result;
                }
                Object result2 = ChainArgs.arg(chain, 2);
                Intent intentObject = null;
                if (result2 instanceof Intent) {
                    intentObject = (Intent) result2;
                }
                AtomicBoolean atomicBoolean = FilePickerController.pickerReady;
                Object thisObject = chain.getThisObject();
                Activity activity = null;
                if (thisObject instanceof Activity) {
                    activity = (Activity) thisObject;
                }
                if (FilePickerController.shouldBlock(activity, requestCodeObject, resultCodeObject, intentObject)) {
                    return null;
                }
                return chain.proceed();
            }
            default: {
                // Every mode without its own case runs the original and then passes the hooked
                // object to TabHookHelper.hook.
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                TabHookHelper.hook(thisObject);
                return result;
            }
        }
    }
}
