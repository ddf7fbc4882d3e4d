/*
 * Runs one of several small actions on a bound receiver, chosen by the kind given at construction,
 * and returns either a settings flag or Unit.INSTANCE. Kinds 0, 3 and any kind outside 0 to 5 read
 * a boolean from HookConfig.settings. Kinds 1 and 2 call static refreshes on HomeNativeGlassHook,
 * and kind 4 detaches the reply bar. Kind 5 either fully resets or hides the glass of a
 * PostReplyLiquidGlassHook. The receiver must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationStepTask extends ReflectiveFunction implements ResultSupplier {
    /**
     * Selects the branch taken in invoke and never changes after construction.
     */
    public final int kind;

    public AnimationStepTask(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, int options, int kind) {
        // The first seven arguments go to ReflectiveFunction unchanged; only kind is kept here.
        super(arity, boundReceiver, owner, name, signature, flags, options);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AdHookRegistry adHookRegistry = (AdHookRegistry) this.receiver;
                // getClass() only forces a NullPointerException on a null receiver; the value
                // returned comes from the global settings, not from the receiver.
                adHookRegistry.getClass();
                return HookConfig.settings.isAdBlockEnabled;
            case 1:
                HomeNativeGlassHook homeGlassHelper = (HomeNativeGlassHook) this.receiver;
                homeGlassHelper.getClass();
                // The call is static, so the receiver serves only for the null check above.
                HomeNativeGlassHook.resetAllTints();
                return Unit.INSTANCE;
            case 2:
                HomeNativeGlassHook refreshHelper = (HomeNativeGlassHook) this.receiver;
                refreshHelper.getClass();
                HomeNativeGlassHook.schedulePendingRefresh();
                return Unit.INSTANCE;
            case 3:
                HomeTabRedDotHookInstaller homeTabRedDotHookInstaller = (HomeTabRedDotHookInstaller) this.receiver;
                homeTabRedDotHookInstaller.getClass();
                return HookConfig.settings.isHomeTabRedDotHidden;
            case 4:
                ((PostReplyLiquidGlassAttacher) this.receiver).detachReplyBar();
                return Unit.INSTANCE;
            case 5:
                PostReplyLiquidGlassHook postReplyLiquidGlassHook = (PostReplyLiquidGlassHook) this.receiver;
                View bodyView = postReplyLiquidGlassHook.glassView;
                ViewHierarchyValidator viewHierarchyValidator = postReplyLiquidGlassHook.hookViews;
                View contentHost = viewHierarchyValidator.bodyFrame;
                // Once the hook is detached nothing is changed, but Unit.INSTANCE is still
                // returned.
                if (!postReplyLiquidGlassHook.detached) {
                    PostReplyAutoHideState autoHide = postReplyLiquidGlassHook.autoHideController;
                    // The full reset runs only when auto-hide is active and its fraction is
                    // exactly 1.0f. A null controller, or any other fraction such as 0.99f, takes
                    // the hide branch below.
                    if (autoHide != null && autoHide.state.active && autoHide.fraction == 1.0f) {
                        // The running highlight is cancelled and its flag and progress cleared, so
                        // a later press starts again from progress 0.
                        ValueAnimator valueAnimator = postReplyLiquidGlassHook.highlightAnimator;
                        if (valueAnimator != null) {
                            valueAnimator.cancel();
                        }
                        postReplyLiquidGlassHook.highlightAnimator = null;
                        postReplyLiquidGlassHook.pressHighlighted = false;
                        postReplyLiquidGlassHook.highlightProgress = 0.0f;
                        ViewLayoutSnapshot viewLayoutSnapshot = postReplyLiquidGlassHook.layoutSnapshot;
                        // Scale is restored only when a snapshot exists; otherwise contentHost
                        // keeps whatever scale it has now.
                        if (viewLayoutSnapshot != null) {
                            contentHost.setScaleX(viewLayoutSnapshot.scaleX);
                            contentHost.setScaleY(viewLayoutSnapshot.scaleY);
                        }
                        LiquidGlassView liquidGlassView = postReplyLiquidGlassHook.glassView;
                        int resetFlags = LiquidGlassView.resetFlags;
                        // Zero offset and angle draw the glass unshifted and unrotated before the
                        // body is hidden.
                        liquidGlassView.setOffsetAndAngle(0.0f, 0.0f, 0.0f);
                        // The body is hidden but still takes part in layout.
                        bodyView.setVisibility(View.INVISIBLE);
                        View view = viewHierarchyValidator.innerView;
                        // The layer is undone only if this hook set it, and only if it is still
                        // type 2 (hardware).
                        if (postReplyLiquidGlassHook.hardwareLayerSet) {
                            postReplyLiquidGlassHook.hardwareLayerSet = false;
                            if (view.getLayerType() == 2) {
                                view.setLayerType(View.LAYER_TYPE_NONE, null);
                            }
                        }
                        // Padding is restored before the target is dropped, and layoutDirty is
                        // then set so the change is picked up as a stale layout.
                        PaddingTarget paddingTarget = postReplyLiquidGlassHook.paddingTarget;
                        if (paddingTarget != null) {
                            paddingTarget.restore();
                        }
                        postReplyLiquidGlassHook.paddingTarget = null;
                        postReplyLiquidGlassHook.layoutDirty = true;
                    } else {
                        // A body that was not visible leaves the layout stale,
                        // so it is marked dirty before hiding.
                        if (bodyView.getVisibility() != View.VISIBLE) {
                            postReplyLiquidGlassHook.layoutDirty = true;
                        }
                        postReplyLiquidGlassHook.hideGlass();
                        // Invalidating the root container makes it redraw after the glass is
                        // hidden.
                        viewHierarchyValidator.rootContainer.invalidate();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reached by every kind other than 0 to 5.
                RollbackChecker rollbackChecker = (RollbackChecker) this.receiver;
                rollbackChecker.getClass();
                return HookConfig.settings.isVideoPreloadDisabled;
        }
    }
}
