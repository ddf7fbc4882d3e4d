package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The comment shortcut: one filter icon next to each comment sort bar, which switches the level
 * filter for the open post pages only (their Visit entries in HookHolder.defaultHolder). After
 * any failure it is disabled for good.
 */
public final class ShortcutState {
    public final Object hookTarget;
    /**
     * Sort bar view to its icon, both held weakly.
     */
    public final Map<View, WeakReference<ImageView>> imageViews = new WeakHashMap<>();
    public volatile boolean disabled;

    public ShortcutState(Object hookTarget) {
        this.hookTarget = hookTarget;
    }

    /**
     * Dips to pixels for the view's display.
     */
    public static int dp(View view, int dips) {
        return Math.round(dips * view.getResources().getDisplayMetrics().density);
    }

    /**
     * The page's call starts its visit: the thread id read from the page (HookHolder.current),
     * following the global setting until the icon switches it. A page whose thread can't be read
     * gets no visit.
     */
    public void startVisit(Object page) {
        FunctionDispatcher reader = HookHolder.current;
        String tid;
        try {
            tid = reader != null && !disabled ? (String) reader.convert(page) : null;
        } catch (Exception e) {
            tid = null;
        }
        if (tid != null) {
            VisitStore store = HookHolder.defaultHolder;
            synchronized (store) {
                store.map.put(page, new Visit(tid));
            }
        }
    }

    /**
     * Whether the filter is on for the open pages: a page's own choice wins over the global
     * setting, as in CommentLevelFilterHooker.
     */
    public boolean isFilterOn() {
        boolean enabled = HookConfig.settings.commentLevelFilter.enabled;
        VisitStore store = HookHolder.defaultHolder;
        synchronized (store) {
            for (Visit visit : store.map.values()) {
                if (visit.enabled != null) {
                    return visit.enabled;
                }
            }
        }
        return enabled;
    }

    /**
     * Flips the filter for the open pages and redraws every live icon.
     */
    public void toggle() {
        boolean next = !isFilterOn();
        VisitStore store = HookHolder.defaultHolder;
        synchronized (store) {
            for (Visit visit : store.map.values()) {
                visit.enabled = next;
            }
        }
        for (WeakReference<ImageView> reference : imageViews.values()) {
            ImageView icon = reference.get();
            if (icon != null) {
                bindIcon(icon);
            }
        }
    }

    /**
     * Shows the icon's state: selected, fully opaque and a blue dot while the filter is on; a grey
     * dot while it is off.
     */
    public void bindIcon(ImageView icon) {
        boolean on = isFilterOn();
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(on ? 0xFF3385FF : 0xFF9E9E9E);
        icon.setImageDrawable(dot);
        icon.setSelected(on);
        icon.setAlpha(on ? 1.0f : 0.5f);
        icon.setContentDescription(on ? "comment level filter on" : "comment level filter off");
    }

    /**
     * An icon coming back on screen is redrawn, since the state may have changed meanwhile.
     */
    public void attach(ImageView icon) {
        bindIcon(icon);
    }

    /**
     * A sort bar leaving the window drops its icon entry.
     */
    public void detach(ViewGroup sortBar) {
        imageViews.remove(sortBar);
    }
}
