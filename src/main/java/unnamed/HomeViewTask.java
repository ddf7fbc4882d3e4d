/*
 * Runnable that performs one of many one-shot operations on a single captured view, picked by an
 * integer mode. The operations include layout and host styling, original-image triggers, several
 * glass and tint passes, state restore, hiding, and a fade-in. Several branches first remove the
 * view from a pending map owned by a hook class, locking on that map, so the view can be queued
 * again later. Glass branches also check two global enable switches and resolve the hosting
 * activity before they touch any backgrounds. Some branches catch failures and log only the first
 * one per shared compareAndSet flag; others let exceptions escape from run.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.util.Map;

/**
 * One-shot UI task; {@link #mode} selects the operation applied to {@link #view}.
 */
public final class HomeViewTask implements Runnable {

    /**
     * Selects which operation {@link #run()} performs.
     */
    public final int mode;

    /**
     * The target view captured before the task is posted.
     */
    public final View view;

    public HomeViewTask(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Mode 11: drops the view from roundDialogViews, then tints its title background. The first
     * failure sets dialogTintErrorLogged and is logged only if verbose logging is on, so if
     * verbose is off at that moment, no later failure is ever logged.
     */
    private final void tintDialogLayout() {
        View target = this.view;
        Map pending = HomeNativeGlassHook.roundDialogViews;
        // The lock is held on the map object itself, so any other code touching this map must
        // synchronize on the same instance.
        synchronized (pending) {
            pending.remove(target);
        }
        try {
            HomeNativeGlassHook.applyTitleBackground(target, true);
        } catch (Throwable e) {
            if (HomeNativeGlassHook.dialogTintErrorLogged.compareAndSet(false, true)) {
                if (HookLogger.verbose.isEnabled()) {
                    CommonUtils.logInfo("[HomeNativeGlassHook] dialog round layout dynamic tint failed: ", e.getMessage());
                }
            }
        }
    }

    /**
     * Mode 18: the finally block removes the view from hookedHeaderViews even when
     * applyGlassToTreeRoot throws, so the view can be queued again; the exception itself still
     * escapes run.
     */
    private final void refreshPendingGlass() {
        View target = this.view;
        try {
            HomeNativeGlassHook.applyGlassToTreeRoot(target);
        } finally {
            Map pending = HomeNativeGlassHook.hookedHeaderViews;
            synchronized (pending) {
                pending.remove(target);
            }
        }
    }

    /**
     * Mode 16: takes the view's CardGlassState out of backgroundMap. Then, if both glass switches
     * are on and the activity is supported, it prepares the activity backdrop, applies card glass,
     * marks the view tinted and clears non-content backgrounds, in that order.
     */
    private final void applyCommentItemGlass() {
        View target = this.view;
        Map pending = HomeNativeGlassHook.backgroundMap;
        CardGlassState parentRef;
        synchronized (pending) {
            // The entry is removed before the enable checks, so the map is drained even when glass
            // is disabled.
            parentRef = (CardGlassState) pending.remove(target);
        }
        View parent;
        Reference reference;
        // The parent serves only as a fallback source of a Context for finding the activity; it is
        // null when there is no state, no groupRef, or the referent has been cleared.
        if (parentRef != null && (reference = parentRef.groupRef) != null) {
            parent = (ViewGroup) reference.get();
        } else {
            parent = null;
        }
        if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
            PbViewHelper tracker = HomeNativeGlassHook.activityHelper;
            Activity activity = tracker.findActivity(target.getContext());
            if (activity == null) {
                // findActivity may be called with null here when no parent is known; if that also
                // yields no activity, the task gives up silently.
                activity = tracker.findActivity(parent != null ? parent.getContext() : null);
                if (activity == null) {
                    return;
                }
            }
            if (tracker.isSupported(activity)) {
                try {
                    View backdrop = tracker.getContentView(activity);
                    // Falls back to searching from the view itself when the activity has no
                    // content view; with no backdrop at all, nothing is changed.
                    if (backdrop == null) {
                        backdrop = HomeNativeGlassHook.findActivityBackdrop(target);
                        if (backdrop == null) {
                            return;
                        }
                    }
                    HomeNativeGlassHook.prepareBackdrop(backdrop);
                    HomeNativeGlassHook.applyCardGlass(target, backdrop, false);
                    HomeNativeGlassHook.markTinted(target);
                    HomeNativeGlassHook.clearNonContentBackgrounds(target, 0);
                } catch (Throwable e) {
                    if (HomeNativeGlassHook.itemGlassErrorLogged.compareAndSet(false, true)) {
                        if (HookLogger.verbose.isEnabled()) {
                            CommonUtils.logInfo("[HomeNativeGlassHook] pb comment list item glass failed: ", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 21: reads the view's TrackedState without removing it and restores only when savedSize
     * is positive; a missing state or a size of 0 leaves the view alone.
     */
    private final void restoreTrackedState() {
        View target = this.view;
        Map states = ViewStateTracker.states;
        TrackedState state;
        synchronized (states) {
            state = (TrackedState) states.get(target);
        }
        if (state != null) {
            int saved = state.savedSize;
            if (saved > 0) {
                ViewStateTracker.restore(target, saved);
            }
        }
    }

    /**
     * Modes 7 and 8, 14 and 15, and 19 and 20 share branches; any value outside 0 to 22 falls to
     * the default fade-in.
     */
    @Override
    public final void run() {
        // Reused by modes 0 and 10 to hold the view cast to ViewGroup, and left null when the view
        // is not one.
        ViewGroup group = null;
        switch (this.mode) {
            case 0: {
                View target = this.view;
                // Mode 0 applies LayoutHook only to ViewGroups; other views are skipped.
                if (target instanceof ViewGroup) {
                    group = (ViewGroup) target;
                }
                if (group != null) {
                    LayoutHook.apply(group);
                }
                return;
            }
            case 1: {
                View target = this.view;
                // Mode 1: failures in applyHost are logged through HostStyleHook.logError, and the
                // finally block removes the view from pendingHosts whether or not the apply
                // succeeded.
                try {
                    try {
                        HostStyleHook.applyHost(target);
                    } catch (Throwable e) {
                        HostStyleHook.logError("apply host failed", e);
                    }
                } finally {
                    Map pending = HostStyleHook.pendingHosts;
                    synchronized (pending) {
                        pending.remove(target);
                    }
                }
                return;
            }
            case 2: {
                View target = this.view;
                try {
                    // Modes 2 and 3 differ only in the string passed to trigger; their failures
                    // are logged every time verbose logging is on, with no once-only flag.
                    DefaultOriginalImageHook.trigger(target, "setAssistUrl");
                } catch (Throwable e) {
                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[DefaultOriginalImageHook] auto-trigger setAssistUrl failed: ", e.getMessage());
                    }
                }
                return;
            }
            case 3: {
                View target = this.view;
                try {
                    DefaultOriginalImageHook.trigger(target, "ctor");
                } catch (Throwable e) {
                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[DefaultOriginalImageHook] auto-trigger ctor failed: ", e.getMessage());
                    }
                }
                return;
            }
            case 4: {
                View target = this.view;
                // Mode 4: when tryApply reports failure, the view's tag at key 2113929232 is
                // cleared, and the first such failure is logged through HookLogger.log without a
                // verbose check.
                if (!DefaultOriginalImageHook.tryApply(target)) {
                    target.setTag(2113929232, null);
                    if (DefaultOriginalImageHook.failureLogged.compareAndSet(false, true)) {
                        HookLogger.log("[DefaultOriginalImageHook] failed after retries");
                    }
                }
                return;
            }
            case 5: {
                View target = this.view;
                // Mode 5: runs only when both glass switches are on and needsBackgroundRefresh
                // reports that the view needs it; the first failure is recorded in
                // recyclerErrorLogged.
                if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                    try {
                        if (HomeNativeGlassHook.needsBackgroundRefresh(target)) {
                            HomeNativeGlassHook.refreshBackground(target);
                        }
                    } catch (Throwable e) {
                        if (HomeNativeGlassHook.recyclerErrorLogged.compareAndSet(false, true)) {
                            if (HookLogger.verbose.isEnabled()) {
                                CommonUtils.logInfo("[HomeNativeGlassHook] home recycler child background refresh failed: ",
                                        e.getMessage());
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                View target = this.view;
                // Mode 6 removes the view from hostViews before applying; modes 7 and 8 apply the
                // same glass without touching any map.
                Map pending = HomeNativeGlassHook.hostViews;
                synchronized (pending) {
                    pending.remove(target);
                }
                HomeNativeGlassHook.applyGlassToViewAndParents(target);
                return;
            }
            case 7:
            case 8:
                HomeNativeGlassHook.applyGlassToViewAndParents(this.view);
                return;
            case 9:
                HomeNativeGlassHook.applyTopTint(this.view);
                return;
            case 10: {
                View target = this.view;
                // Mode 10 mirrors applyCommentItemGlass but uses cardStates and requires
                // owner.isSubPbReplyHost on the activity state instead of isSupported. It styles
                // the view with prepareForGlass, resetDecor and applyItemGlass.
                Map pending = HomeNativeGlassHook.cardStates;
                CardGlassState parentRef;
                synchronized (pending) {
                    parentRef = (CardGlassState) pending.remove(target);
                }
                View parent;
                Reference reference;
                if (parentRef != null && (reference = parentRef.groupRef) != null) {
                    parent = (ViewGroup) reference.get();
                } else {
                    parent = null;
                }
                if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled()) {
                    PbViewHelper tracker = HomeNativeGlassHook.activityHelper;
                    Activity activity = tracker.findActivity(target.getContext());
                    if (activity == null) {
                        activity = tracker.findActivity(parent != null ? parent.getContext() : null);
                        if (activity == null) {
                            return;
                        }
                    }
                    if (tracker.getActivityState(activity).owner.isSubPbReplyHost) {
                        try {
                            View backdrop = tracker.getContentView(activity);
                            if (backdrop == null) {
                                backdrop = HomeNativeGlassHook.findActivityBackdrop(target);
                                if (backdrop == null) {
                                    return;
                                }
                            }
                            HomeNativeGlassHook.prepareBackdrop(backdrop);
                            ViewStyles.prepareForGlass(target);
                            ViewStyles.resetDecor(target);
                            HomeNativeGlassHook.applyItemGlass(target);
                            if (target instanceof ViewGroup) {
                                group = (ViewGroup) target;
                            }
                            if (group != null) {
                                // Only direct children get their non-content backgrounds cleared,
                                // not the view itself or deeper descendants; null children are
                                // skipped.
                                int childCount = group.getChildCount();
                                for (int index = 0; index < childCount; index++) {
                                    View child = group.getChildAt(index);
                                    if (child != null) {
                                        HomeNativeGlassHook.clearNonContentBackgrounds(child, 0);
                                    }
                                }
                            }
                            // Requests a redraw after the background changes.
                            target.invalidate();
                        } catch (Throwable e) {
                            // itemGlassErrorLogged is shared with mode 16, so a logged failure in
                            // either branch silences later failures in both.
                            if (HomeNativeGlassHook.itemGlassErrorLogged.compareAndSet(false, true)) {
                                if (HookLogger.verbose.isEnabled()) {
                                    CommonUtils.logInfo("[HomeNativeGlassHook] sub pb reply item glass failed: ", e.getMessage());
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 11:
                tintDialogLayout();
                return;
            case 12:
                HomeNativeGlassHook.applyItemGlass(this.view);
                return;
            case 13:
                HomeNativeGlassHook.applyGlassToTreeRoot(this.view);
                return;
            case 14:
            case 15:
                HomeNativeGlassHook.applyPageStyle(this.view);
                return;
            case 16:
                applyCommentItemGlass();
                return;
            case 17: {
                View target = this.view;
                View rootView = target.getRootView();
                // Falls back to the view itself when getRootView returns null, then walks that
                // tree with the glassTarget filter and a ViewAction built with 22.
                View root = rootView != null ? rootView : target;
                HomeNativeGlassHook.applyToTree(root, ViewFilters.glassTarget, new ViewAction(22));
                return;
            }
            case 18:
                refreshPendingGlass();
                return;
            case 19:
            case 20: {
                View target = this.view;
                // Modes 19 and 20 style the view only if ViewChecks does not already report it as
                // handled.
                if (!ViewChecks.isHandled(target)) {
                    ViewStyler.apply(target);
                }
                return;
            }
            case 21:
                restoreTrackedState();
                return;
            case 22: {
                View target = this.view;
                // Mode 22 hides the view and resets scaleY and alpha to 1, so it appears at full
                // size and opacity when made visible again.
                target.setVisibility(View.GONE);
                target.setScaleY(1.0f);
                target.setAlpha(1.0f);
                return;
            }
            default:
                // Animates alpha to 1 over 420 ms, starting from whatever alpha the view has now;
                // the start value is not set here.
                this.view.animate().alpha(1.0f).setDuration(420L).start();
                return;
        }
    }
}
