package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Home top tab auto-hide: the tab strip sits in the AppBarLayout with scroll flags (scroll |
 * enterAlways) and the CustomViewPager scrolls with ScrollingViewBehavior, so the strip collapses
 * while the feed scrolls down and returns on any scroll up.
 */
public final class HomeTopTabState {
    public static final HomeTopTabState INSTANCE = new HomeTopTabState();
    public static boolean installed;
    public static int scrollFlags;
    public static volatile RuntimeTargets viewPagerBehavior;
    /** The AppBarLayout behavior that moved last (set by the offset observer). */
    public static volatile AppBarOffsetController offsetController;
    /** The home top tab hosts whose construction arms the auto-hide. */
    public static final String[] tabHostClassNames = {
            "com.baidu.tieba.homepage.framework.indicator.ScrollFragmentTabHost",
            "com.baidu.tieba.homepage.framework.indicator.SlidingIndexTabView"
    };

    public static final String APP_BAR_LAYOUT = "com.google.android.material.appbar.AppBarLayout";

    /** Constructor hook (HookInterceptor3 kind 5): applies the flags once the host is laid out. */
    public static void onTabHostCreated(Object host) {
        if (host instanceof ViewGroup && HookConfig.settings.isHomeTabAutoHideEnabled) {
            ((ViewGroup) host).post(new GlassHookTask((ViewGroup) host, 7));
        }
    }

    /**
     * Sets the scroll flags on the strip's AppBarLayout child and the scrolling behavior on the
     * CustomViewPager beside it; each part is skipped when its view or class is absent.
     */
    public static void applyTabs(ViewGroup container) {
        View child = container;
        ViewParent parent = container.getParent();
        while (parent instanceof View && !isAppBar((View) parent)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof View)) {
            return;
        }
        try {
            Object params = child.getLayoutParams();
            Method setFlags = params.getClass().getMethod("setScrollFlags", int.class);
            setFlags.invoke(params, scrollFlags);
            child.setLayoutParams((ViewGroup.LayoutParams) params);
        } catch (Throwable t) {
            HookLogger.info("[HomeTopTabAutoHideHook] scroll flags unavailable: " + t);
        }
        RuntimeTargets targets = viewPagerBehavior;
        ViewParent coordinator = ((View) parent).getParent();
        if (targets == null || targets.customViewPagerClass == null || targets.scrollingViewBehaviorCtor == null || !(coordinator instanceof ViewGroup)) {
            return;
        }
        View pager = findInstance((ViewGroup) coordinator, targets.customViewPagerClass);
        if (pager == null) {
            return;
        }
        try {
            Object params = pager.getLayoutParams();
            Constructor ctor = targets.scrollingViewBehaviorCtor;
            Object behavior = ctor.newInstance();
            for (Method method : params.getClass().getMethods()) {
                if (method.getName().equals("setBehavior") && method.getParameterTypes().length == 1) {
                    method.invoke(params, behavior);
                    pager.setLayoutParams((ViewGroup.LayoutParams) params);
                    return;
                }
            }
        } catch (Throwable t) {
            HookLogger.info("[HomeTopTabAutoHideHook] pager behavior unavailable: " + t);
        }
    }

    public static boolean isAppBar(View view) {
        for (Class cls = view.getClass(); cls != null; cls = cls.getSuperclass()) {
            if (cls.getName().equals(APP_BAR_LAYOUT)) {
                return true;
            }
        }
        return false;
    }

    public static View findInstance(ViewGroup group, Class type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findInstance((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scroll observers: the AppBarLayout behavior's offset setter, so a strip left half-collapsed
     * is tracked (AppBarOffsetController). Returns how many were hooked.
     */
    public static int countScrollObservers(MainHook hook, ClassLoader loader) {
        AppBarOffsetMethods methods = AppBarOffsetMethods.resolve(loader);
        if (methods == null) {
            return 0;
        }
        FeatureInstaller.newHookRecord(hook, "HomeTopTabAutoHideHook", "hook:offset", methods.setOffset).intercept(new HookInterceptor3(17, methods));
        return 1;
    }

    /** Page observers: CustomViewPager.setCurrentItem(int[, boolean]) shows the strip again. */
    public static int countPageObservers(MainHook hook, ClassLoader loader) {
        RuntimeTargets targets = viewPagerBehavior;
        if (targets == null || targets.customViewPagerClass == null) {
            return 0;
        }
        int count = 0;
        for (Method method : targets.customViewPagerClass.getDeclaredMethods()) {
            if (method.getName().equals("setCurrentItem") && method.getParameterTypes().length >= 1 && method.getParameterTypes()[0] == int.class) {
                method.setAccessible(true);
                FeatureInstaller.newHookRecord(hook, "HomeTopTabAutoHideHook", "hook:page:" + method.getParameterTypes().length, method).intercept(new HookInterceptor3(18));
                count++;
            }
        }
        return count;
    }

    /** The androidx ViewPager's own setCurrentItem when the CustomViewPager does not declare it. */
    public static int countPageObservers2(MainHook hook, ClassLoader loader) {
        RuntimeTargets targets = viewPagerBehavior;
        if (targets == null || targets.customViewPagerClass == null) {
            return 0;
        }
        for (Method method : targets.customViewPagerClass.getDeclaredMethods()) {
            if (method.getName().equals("setCurrentItem")) {
                return 0;
            }
        }
        try {
            Method method = Class.forName("androidx.viewpager.widget.ViewPager", false, loader).getDeclaredMethod("setCurrentItem", int.class);
            FeatureInstaller.newHookRecord(hook, "HomeTopTabAutoHideHook", "hook:page:base", method).intercept(new HookInterceptor3(18));
            return 1;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return 0;
        }
    }

    /**
     * Shows the strip again after a page change: the tracked behavior's offset goes back to 0, else
     * the AppBarLayout near the pager is expanded.
     */
    public static void showStrip(View pager) {
        AppBarOffsetController controller = offsetController;
        Object behavior = controller == null ? null : controller.behaviorRef.get();
        if (behavior != null) {
            try {
                controller.behavior.setOffset.invoke(behavior, 0);
                return;
            } catch (Throwable t) {
                HookLogger.info("[HomeTopTabAutoHideHook] offset reset failed: " + t);
            }
        }
        expandAbove(pager);
    }

    /** Shows the strip of the AppBarLayout above the view (setExpanded(true, true)). */
    public static void expandAbove(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View candidate = (View) parent;
            if (isAppBar(candidate)) {
                expand(candidate);
                return;
            }
            if (candidate instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) candidate).getChildCount(); i++) {
                    View sibling = ((ViewGroup) candidate).getChildAt(i);
                    if (isAppBar(sibling)) {
                        expand(sibling);
                        return;
                    }
                }
            }
            parent = parent.getParent();
        }
    }

    public static void expand(View appBar) {
        try {
            appBar.getClass().getMethod("setExpanded", boolean.class, boolean.class).invoke(appBar, true, true);
        } catch (Throwable t) {
            HookLogger.info("[HomeTopTabAutoHideHook] expand failed: " + t);
        }
    }
}
