/*
 * Watches a container view and, on each global layout pass, sizes it and attaches a single reply
 * bar found inside it. onGlobalLayout runs attachReplyBar only while the container is attached and
 * the attacher is not torn down. Window detachment, the floating-bar setting being off, any thrown
 * error or twelve misses all lead to detachReplyBar, which cannot be undone. The created bar
 * receives two callback objects that refer back to this attacher.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Attaches the post-page reply bar to its unique reply container.
 * <p>
 * Layout changes retry a small bounded number of times, then the page is skipped.
 */
public final class PostReplyLiquidGlassAttacher implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup container;
    public final ReplyBarFinder replyBarFinder;
    public final boolean reattachOnLayout;
    public final HeightProvider heightProvider;
    public PostReplyLiquidGlassHook replyBar;
    /**
     * Counts layout passes where no reply view was found; it is never reset, so the misses need
     * not be consecutive.
     */
    public int missingLayoutCount;
    public boolean detached;
    public boolean reattachPending;

    public PostReplyLiquidGlassAttacher(ViewGroup container, ReplyBarFinder replyBarFinder, boolean reattachOnLayout, HeightProvider heightProvider) {
        this.container = container;
        this.replyBarFinder = replyBarFinder;
        this.reattachOnLayout = reattachOnLayout;
        this.heightProvider = heightProvider;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Nothing to do until the next layout pass.
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        detachReplyBar();
    }

    @Override
    public void onGlobalLayout() {
        if (!detached && container.isAttachedToWindow()) {
            attachReplyBar();
        }
    }

    public void attachReplyBar() {
        try {
            SettingsSnapshot settings = HookConfig.settings;
            if (!settings.isFloatingBottomBarEnabled) {
                detachReplyBar();
                return;
            }
            // The height is reapplied on every layout pass, even after a bar exists.
            ViewUtils.setLayoutHeight(container, ((Number) heightProvider.provide()).intValue());
            PostReplyLiquidGlassHook currentBar = replyBar;
            if (currentBar == null) {
                ViewHierarchyValidator replyView = replyBarFinder.find(container);
                if (replyView == null) {
                    missingLayoutCount++;
                    // Worked example: eleven misses followed by a found view still attach a bar; a
                    // twelfth miss tears the page down.
                    if (missingLayoutCount >= 12) {
                        HookLogger.warn("[PostReplyLiquidGlassHook] page skipped: missing or ambiguous reply layout");
                        detachReplyBar();
                    }
                    return;
                }
                PostReplyLiquidGlassHook createdBar = new PostReplyLiquidGlassHook(
                        replyView,
                        replyBarFinder,
                        settings.bottomTabLiquidGlass,
                        heightProvider,
                        new HookDispatcher6(1, this, PostReplyLiquidGlassAttacher.class, "reattach", "reattach(Z)V", 0, 0, 29),
                        new AnimationStepTask(0, this, PostReplyLiquidGlassAttacher.class, "close", "close()V", 0, 0, 4),
                        reattachOnLayout,
                        reattachPending
                );
                replyBar = createdBar;
                createdBar.attach();
                // If, after attach(), this attacher is torn down or replyBar no longer holds the
                // new bar, the success bookkeeping is skipped.
                if (detached || replyBar != createdBar) {
                    return;
                }
                reattachPending = false;
                HookLogger.debug("[PostReplyLiquidGlassHook] unique reply bar attached");
            }
        } catch (Throwable failure) {
            HookLogger.warn("[PostReplyLiquidGlassHook] page skipped: " + failure.getMessage());
            detachReplyBar();
        }
    }

    // Postconditions: future layout rounds are ignored and no reply bar dependencies remain attached.
    public void detachReplyBar() {
        // The flag makes teardown run once; later calls and layout passes see detached and do
        // nothing.
        if (detached) {
            return;
        }
        detached = true;
        container.removeOnAttachStateChangeListener(this);
        // Removing a listener from a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the check.
        if (container.getViewTreeObserver().isAlive()) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        var currentReplyBar = replyBar;
        if (currentReplyBar != null) {
            currentReplyBar.detach();
        }
        replyBar = null;
    }
}
