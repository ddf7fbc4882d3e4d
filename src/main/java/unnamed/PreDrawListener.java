/*
 * Pre-draw hook that runs one of two jobs each time the view tree is about to draw, chosen by
 * mode. Mode 0 treats target as a ViewTransitionState and keeps the glass bar's layout, scene and
 * content version in step through ScrollHelper. Any other mode treats target as a WeakReference to
 * a ViewGroup and hides that group through FeedPromptBarHider. Both branches return true, so the
 * pending draw always goes ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreDrawListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                ViewTransitionState viewTransitionState = (ViewTransitionState) obj;
                LiquidGlassView liquidGlassView = viewTransitionState.glassView;
                ViewGroup viewGroup = viewTransitionState.barGroup;
                // Nothing happens while the glass view is detached from its window, or when
                // ScrollHelper.canAnimate rejects the state.
                if (liquidGlassView.isAttachedToWindow()) {
                    ScrollHelper scrollHelper = ScrollHelper.INSTANCE;
                    if (ScrollHelper.canAnimate(viewTransitionState)) {
                        // A rebuild is considered when ScrollHelper says one is needed, on the
                        // first layout unless a drag is in progress, or when the bar group's
                        // computed version differs from the stored layoutVersion. prepareRebuild
                        // runs only in those cases and must also succeed before rebuild is called.
                        if ((ScrollHelper.needsRebuild(viewTransitionState) || (viewTransitionState.firstLayout && !viewTransitionState.dragging) || ScrollHelper.computeVersion(viewGroup) != viewTransitionState.layoutVersion) && ScrollHelper.prepareRebuild(viewTransitionState)) {
                            ScrollHelper.rebuild(viewTransitionState);
                        }
                        ScrollHelper.updateLayout(viewTransitionState);
                        // Invisible or gone views skip the scene and content work.
                        if (liquidGlassView.getVisibility() == View.VISIBLE) {
                            // Scene layout and overlay alignment run only when the tab group or
                            // the bar group has a background drawable.
                            if (viewTransitionState.tabGroup.getBackground() != null || viewGroup.getBackground() != null) {
                                ScrollHelper.layoutScene(viewTransitionState);
                                ScrollHelper.alignOverlay(viewTransitionState);
                            }
                            BottomTabLiquidGlassConfig localTransitionConfig = viewTransitionState.config;
                            ViewGroup liveSortedList = viewTransitionState.contentRoot;
                            if (localTransitionConfig.isBlurActive() && liveSortedList.isDirty()) {
                                liquidGlassView.bumpContentVersion();
                            }
                        }
                    }
                }
                return true;
            default:
                // If the referent has been collected, the hide step is skipped without error.
                ViewGroup viewGroup2 = (ViewGroup) ((WeakReference) obj).get();
                if (viewGroup2 != null) {
                    FeedPromptBarHider.hideGroup(viewGroup2);
                }
                return true;
        }
    }
}
