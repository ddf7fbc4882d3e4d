/*
 * Runs one view adjustment on a container, picked by kind. Kinds 0 and 1 prepare the container
 * through ScrollHelper, and kind 2 restores it. Kinds 3 to 5 tint a sub pb input bar, and kind 4
 * also drops the container from HomeGlassHelper.boundViews. Kind 6 tints the sub pb next-page
 * view. Kind 7 applies the home top tabs. Any other kind pads the first ImageView child.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GlassHookTask implements Runnable {
    public final int kind;
    public final ViewGroup container;

    public GlassHookTask(ViewGroup container, int i) {
        this.kind = i;
        this.container = container;
    }

    @Override
    public final void run() {
        View view;
        int kind = this.kind;
        ViewGroup container = this.container;
        switch (kind) {
            // Kinds 0 and 1 do the same work.
            case 0:
                ScrollHelper.prepare(container);
                return;
            case 1:
                ScrollHelper.prepare(container);
                return;
            case 2:
                ScrollHelper.restore(container);
                return;
            case 3:
                AtomicBoolean atomicBoolean = HomeGlassHelper.initialized;
                HomeGlassHelper.applySubPbInputBarTintSafely(container);
                return;
            case 4:
                try {
                    AtomicBoolean atomicBoolean2 = HomeGlassHelper.initialized;
                    HomeGlassHelper.applySubPbInputBarTintSafely(container);
                    return;
                } finally {
                    Map map = HomeGlassHelper.boundViews;
                    // Fails with NullPointerException before locking if the map is null; removal
                    // is done while holding the map's monitor.
                    map.getClass();
                    synchronized (map) {
                        Boolean attachBoolean3 = (Boolean) map.remove(container);
                    }
                }
            case 5:
                AtomicBoolean atomicBoolean3 = HomeGlassHelper.initialized;
                HomeGlassHelper.applySubPbInputBarTintSafely(container);
                return;
            case 6:
                try {
                    AtomicBoolean atomicBoolean4 = HomeGlassHelper.initialized;
                    PbViewHelper pbViewHelper = HomeGlassHelper.activityHelper;
                    Activity findActivity = pbViewHelper.findActivity(container.getContext());
                    // Only containers inside an activity whose state marks it as a sub pb reply
                    // host are decorated.
                    if (findActivity == null || !pbViewHelper.getActivityState(findActivity).owner.isSubPbReplyHost) {
                        return;
                    }
                    RuntimeTargets3 capsuleSymbols = HomeNativeGlassHook.capsuleSymbols;
                    // The target view's id comes from the resolved capsule symbols; missing
                    // symbols or a missing id leave view null, and the task ends.
                    if (capsuleSymbols != null) {
                        Integer num = capsuleSymbols.subPbNextPageMoreViewId;
                        view = num != null ? container.findViewById(num) : null;
                    } else {
                        view = null;
                    }
                    if (view == null) {
                        return;
                    }
                    View contentView = pbViewHelper.getContentView(findActivity);
                    // When the activity exposes no content view, the nearest scrollable parent of
                    // the container is used; if neither exists, nothing is tinted.
                    if (contentView == null && (contentView = HomeGlassHelper.findScrollableParent(container)) == null) {
                        return;
                    }
                    HomeGlassHelper.applyBackgroundTint(contentView);
                    ViewUtils.resetView(view);
                    HomeGlassHelper.resetPressedState(view);
                    view.invalidate();
                    container.invalidate();
                    return;
                } catch (Throwable e) {
                    if (HomeGlassHelper.decorationFailed.compareAndSet(false, true)) {
                        if (HookLogger.verbose.isEnabled()) {
                            CommonUtils.logInfo("[HomeNativeGlassHook] sub pb next page glass failed: ", e.getMessage());
                        }
                    }
                    return;
                }
            case 7:
                HomeTopTabState homeTopTabState = HomeTopTabState.INSTANCE;
                HomeTopTabState.applyTabs(container);
                return;
            // Default kind: the first child must be an ImageView with a positive laid-out width,
            // otherwise nothing changes.
            default:
                View childAt = container.getChildAt(0);
                ImageView imageView = childAt instanceof ImageView ? (ImageView) childAt : null;
                if (imageView == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                Integer num2 = null;
                if (layoutParams != null) {
                    int width = layoutParams.width;
                    if (width > 0) {
                        num2 = width;
                    }
                }
                if (num2 == null) {
                    return;
                }
                // Padding on every side is 14% of the width, truncated: width 100 gives 14, width
                // 50 gives 7. MATCH_PARENT and WRAP_CONTENT are negative and were already rejected
                // above.
                int intValue = (int) (num2.intValue() * 0.14f);
                imageView.setPadding(intValue, intValue, intValue, intValue);
                return;
        }
    }
}
