package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.forbidad4tieba.hook.MainHook;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bottom tab auto-hide: the bar slides out while content scrolls down and back while it scrolls
 * up. The scroll observers report deltas; the tab host observer keeps one TabViewState per tab
 * host with the bar (wrapper) it moves.
 */
public final class HomeBottomTabState {
    public static final HomeBottomTabState INSTANCE = new HomeBottomTabState();
    public static boolean installed;
    public static volatile TabHostHolder tabHostHook;
    /** Turns the scroll handling on while the setting is off (set by other features). */
    public static final AtomicBoolean forceEnabled = new AtomicBoolean(false);
    /** Tab host view → TabViewState. */
    public static final Map tabStates = Collections.synchronizedMap(new WeakHashMap());

    /** Scroll distance, in dp, in one direction before the bar hides or shows. */
    public static final float THRESHOLD_DP = 24.0f;

    /** RecyclerView.dispatchOnScrolled(int dx, int dy): its dy is the scroll delta. */
    public static int countScrollObservers(MainHook hook, ClassLoader loader) {
        return hookNamed(hook, loader, "androidx.recyclerview.widget.RecyclerView", "dispatchOnScrolled", 11, int.class, int.class);
    }

    /** onScrollChanged(l, t, oldl, oldt) of the scrolling containers: the delta is t - oldt. */
    public static int countScrollObserversExtra(MainHook hook, ClassLoader loader) {
        return hookNamed(hook, loader, "androidx.core.widget.NestedScrollView", "onScrollChanged", 13, int.class, int.class, int.class, int.class)
                + hookNamed(hook, loader, "android.widget.ScrollView", "onScrollChanged", 13, int.class, int.class, int.class, int.class);
    }

    /** The tab host's attach and layout calls, where its state is (re)built. */
    public static int countTabObservers(MainHook hook, Class tabHostClass) {
        int count = 0;
        for (Method method : tabHostClass.getDeclaredMethods()) {
            String name = method.getName();
            if ((name.equals("onAttachedToWindow") && method.getParameterTypes().length == 0)
                    || (name.equals("onLayout") && method.getParameterTypes().length == 5)) {
                method.setAccessible(true);
                FeatureInstaller.newHookRecord(hook, "HomeBottomTabAutoHideHook", "hook:tab:" + name, method).intercept(new HookDispatcher2(12));
                count++;
            }
        }
        return count;
    }

    public static int hookNamed(MainHook hook, ClassLoader loader, String className, String methodName, int hookerId, Class... types) {
        try {
            Class cls = Class.forName(className, false, loader);
            Method method = cls.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            FeatureInstaller.newHookRecord(hook, "HomeBottomTabAutoHideHook", "hook:scroll:" + className, method).intercept(new HookDispatcher2(hookerId));
            return 1;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return 0;
        }
    }

    /**
     * The bar of a tab host: the descendant whose class name ends in TabWidget, else the host
     * itself. Null when the host is not in the given root.
     */
    public static ResolvedBottomTab resolveBottomTab(View tabHost, View root) {
        if (tabHost.getRootView() != root && root != tabHost) {
            return null;
        }
        View wrapper = findTabWidget(tabHost);
        return new ResolvedBottomTab(new WeakReference(root), new WeakReference(tabHost), new WeakReference(wrapper == null ? tabHost : wrapper));
    }

    public static View findTabWidget(View view) {
        if (view.getClass().getName().endsWith("TabWidget")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTabWidget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TabViewState createTabState(View tabHost, View wrapper) {
        TabViewState state = new TabViewState(tabHost, wrapper);
        tabStates.put(tabHost, state);
        return state;
    }

    /** 0 auto-hide off, 1 auto-hide on, 2 the tab host is not shown. */
    public static int computeMode(View tabHost) {
        if (tabHost.getVisibility() != View.VISIBLE) {
            return 2;
        }
        return HookConfig.settings.isHomeTabAutoHideEnabled || forceEnabled.get() ? 1 : 0;
    }

    /**
     * Adds a scroll delta (positive = content moves up) to the state of the tab host in the same
     * window. A direction change starts counting afresh; past the threshold the bar hides (down)
     * or shows (up).
     */
    public static void onScrollDelta(View scrolled, int delta) {
        View root = scrolled.getRootView();
        TabViewState state = null;
        synchronized (tabStates) {
            for (Object value : tabStates.values()) {
                TabViewState candidate = (TabViewState) value;
                View host = (View) candidate.viewRef.get();
                if (host != null && host.getRootView() == root) {
                    state = candidate;
                    break;
                }
            }
        }
        if (state == null || state.mode != 1) {
            return;
        }
        if ((delta > 0) != (state.scrollOffset > 0)) {
            state.scrollOffset = 0;
        }
        state.scrollOffset += delta;
        float threshold = THRESHOLD_DP * scrolled.getResources().getDisplayMetrics().density;
        if (state.scrollOffset >= threshold && !state.collapsed) {
            updateTab(state, true);
            state.scrollOffset = 0;
        } else if (state.scrollOffset <= -threshold && state.collapsed) {
            updateTab(state, false);
            state.scrollOffset = 0;
        }
    }

    /** Hides the bar (moved down by its height, transparent, INVISIBLE) or shows it again. */
    public static void updateTab(TabViewState state, boolean hidden) {
        state.collapsed = hidden;
        View wrapper = (View) state.wrapperRef.get();
        if (wrapper == null) {
            return;
        }
        if (hidden) {
            wrapper.setTranslationY(hiddenOffset(wrapper));
            wrapper.setAlpha(0.0f);
            wrapper.setVisibility(View.INVISIBLE);
        } else {
            wrapper.setTranslationY(0.0f);
            wrapper.setAlpha(1.0f);
            wrapper.setVisibility(View.VISIBLE);
        }
    }

    /** How far the bar moves down to leave the screen: its height plus its bottom margin. */
    public static float hiddenOffset(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margin = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
        return (float) (view.getHeight() + margin);
    }

    /** Drops the glass mark of a bar once glass is no longer active; show restores the bar too. */
    public static void updateGlass(TabViewState state, boolean show) {
        state.glassApplied = false;
        if (show) {
            updateTab(state, false);
        }
    }
}
