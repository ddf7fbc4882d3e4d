package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * Posted after a like (kind 3): finds the page's reply input container near the liked view, puts
 * the configured reply text into its input view and clicks its send view. Failures are logged.
 */
public final class LikeClickRunnable implements Runnable {
    public final View clickedView;
    public final String text;
    public final Class containerClass;
    public final Method inputViewMethod;
    public final Method sendViewMethod;
    public final int kind;

    public LikeClickRunnable(View clickedView, String text, Class containerClass, Method inputViewMethod, Method sendViewMethod, int kind) {
        this.clickedView = clickedView;
        this.text = text;
        this.containerClass = containerClass;
        this.inputViewMethod = inputViewMethod;
        this.sendViewMethod = sendViewMethod;
        this.kind = kind;
    }

    // The first view of the container class in the tree, depth first.
    private View findContainer(View view) {
        if (containerClass.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void run() {
        if (PbLikeGuard.disabled || text == null || text.trim().isEmpty()) {
            return;
        }
        try {
            View container = findContainer(clickedView.getRootView());
            if (container == null) {
                HookLogger.info("[PbLikeAutoReplyHook] skip reply: input container not found");
                return;
            }
            Object input = inputViewMethod.invoke(container);
            Object send = sendViewMethod.invoke(container);
            if (!(input instanceof TextView) || !(send instanceof View)) {
                HookLogger.info("[PbLikeAutoReplyHook] skip reply: input or send view unavailable");
                return;
            }
            ((TextView) input).setText(text);
            // The send is marked as the auto reply's on this thread, for the reply flow's hooks.
            PbAutoReplyHook flow = PbLikeGuard.flow;
            if (flow != null) {
                flow.flowThreads.set(text);
            }
            try {
                ((View) send).performClick();
            } finally {
                if (flow != null) {
                    flow.flowThreads.remove();
                }
            }
        } catch (Throwable t) {
            HookLogger.warn("[PbLikeAutoReplyHook] reply FAILED: " + t.getMessage());
        }
    }
}
