package unnamed;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.forbidad4tieba.hook.MainHook;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared static state for the home and comment-page glass hooks. Each install method returns how
 * many hooks it registered, and returns 0 when the hook runtime or the target class is
 * unavailable.
 */
public final class HomeGlassHelper {

    public static volatile Class recyclerViewClass;

    /**
     * This stays null until the symbols are resolved. Readers copy it into a local before the null
     * check, so a concurrent write cannot change the value between the check and its use.
     */
    public static volatile ResolvedSymbols capsuleSymbols;

    public static volatile Field reflectedFieldPrimary;

    public static volatile Field reflectedFieldSecondary;

    public static volatile Field reflectedFieldTertiary;

    public static final AtomicBoolean blurEnabled;

    public static final HookRegistrar hookRegistrar;

    public static final GlassStateHolder stateHolder;

    public static final AtomicBoolean initGuard;

    public static final AtomicBoolean installGuard;

    public static final AtomicBoolean resolveGuard;

    public static final AtomicBoolean attachGuard;

    public static final AtomicBoolean refreshGuard;

    public static final Map tintedViews;

    public static final LayoutTracker layoutTracker;

    public static final GlassCache glassCache;

    public static final Map trackedViews;

    public static final TransitionConfig activityHelper;

    public static final Map backgroundCache;

    public static final Map activityGlassViews;

    public static final Map layerStateCache;

    public static final Map outlineMap;

    public static final Map inputBarMap;

    public static final AtomicBoolean pbGuard;

    public static final GlassConfig glassConfig;

    public static final GlassUpdater glassUpdater;

    public static final GlassRenderer glassRenderer;

    // Resolves primitive type names first, then falls back to the class loader.
    public static Class loadClassOrPrimitive(ClassLoader loader, String name) {
        // Class.forName cannot look up primitive names such as "int", so those are mapped here
        // before the loader is asked.
        switch (name) {
            case "double":
                return double.class;
            case "int":
                return int.class;
            case "byte":
                return byte.class;
            case "char":
                return char.class;
            case "long":
                return long.class;
            case "boolean":
                return boolean.class;
            case "float":
                return float.class;
            case "short":
                return short.class;
            default:
                break;
        }
        try {
            // Passing false means the class is not initialized, so its static initializers do not
            // run just because it was looked up. A missing class yields null rather than an
            // exception.
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Walks at most 8 levels below the root. The root's background is always cleared. A plain View
     * is cleared only when it is non-interactive and not a small-height view. One of the three
     * stock layouts is cleared when it holds a navigation descendant, or when it has a background
     * and is non-interactive.
     */
    public static void clearNavigationBackgrounds(View root, View view, int statusBarPx, int depth) {
        if (depth > 8) return;
        if (view != root) {
            if (!isSortSwitchButton(view)) {
                if (CommonUtils.isViewOfClass(view, "android.view.View")) {
                    if (!view.isClickable() && !view.isLongClickable() && !view.isFocusable()
                            && !view.hasOnClickListeners() && !isSmallHeightView(view, statusBarPx)) {
                        resetPressedState(view);
                        ViewUtils.clearBackground(view);
                    }
                } else {
                    String cls = view.getClass().getName();
                    boolean isNavInfra = cls.equals("android.widget.LinearLayout")
                            || cls.equals("android.widget.RelativeLayout")
                            || cls.equals("android.widget.FrameLayout");
                    if (isNavInfra && (hasNavigationDescendant(view, 0)
                            || (view.getBackground() != null && !view.isClickable() && !view.isLongClickable() && !view.isFocusable() && !view.hasOnClickListeners()))) {
                        resetPressedState(view);
                        ViewUtils.clearBackground(view);
                    }
                }
            }
        } else {
            resetPressedState(view);
            ViewUtils.clearBackground(view);
        }
        // The sort switch button keeps its background, and its subtree is never walked.
        if (isSortSwitchButton(view)) return;
        ViewGroup vg = (view instanceof ViewGroup) ? (ViewGroup) view : null;
        if (vg != null) {
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = vg.getChildAt(i);
                if (child != null) clearNavigationBackgrounds(root, child, statusBarPx, depth + 1);
            }
        }
    }

    public static void applyGlassToChildren(View view) {
        ViewGroup vg = (view instanceof ViewGroup) ? (ViewGroup) view : null;
        if (vg != null) {
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = vg.getChildAt(i);
                if (child != null) applyGlassRecursive(child, 0);
            }
        }
    }

    /**
     * Only a void onCreate(Bundle) and a void onChangeSkinType(int) are hooked. Either one may be
     * missing, so the result is 0 to 2.
     */
    public static int installPbCommentActivityHooks(ClassLoader loader) {
        MainHook mainHook = HookRuntime.mainHook;
        int count = 0;
        if (mainHook != null) {
            Class activityClass = null;
            try {
                activityClass = Class.forName("com.baidu.tieba.pb.pb.main.AbsPbActivity", false, loader);
            } catch (ClassNotFoundException e) {}
            if (activityClass != null) {
                Method onCreate = ObjectUtils.findMethod(activityClass, "onCreate", Bundle.class);
                Class<Void> voidType = void.class;
                Method onCreateHook = onCreate == null || !ObjectUtils.areEqual(onCreate.getReturnType(), voidType) ? null : onCreate;
                Method onChangeSkinType = ObjectUtils.findMethod(activityClass, "onChangeSkinType", int.class);
                Method onChangeSkinTypeHook = onChangeSkinType != null && ObjectUtils.areEqual(onChangeSkinType.getReturnType(), voidType) ? onChangeSkinType : null;
                // filterNotNull drops the lookups that failed, so only the methods that were found
                // are registered and counted.
                for (Method method : (ArrayList<Method>) ArrayUtils.filterNotNull(new Method[]{onCreateHook, onChangeSkinTypeHook})) {
                    method.setAccessible(true);
                    hookRegistrar.register(mainHook, method, "installPbCommentActivityHooks:1", new GlassHookCallback(3));
                    count++;
                }
                return count;
            }
            if (HookRuntime.logger.isEnabled()) {
                HookRuntime.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.main.AbsPbActivity");
            }
        }
        return 0;
    }

    /**
     * A view whose class is not in commentContainerClasses is returned alone. A listed container
     * also gets its non-GONE ViewGroup children added. CardReplyView never gets its children
     * added.
     */
    public static List collectGlassTargets(View view) {
        if (!ArrayUtils.contains(FragmentTabClasses.commentContainerClasses, view.getClass().getName())) {
            return ListUtils.listOf(view);
        }
        ArrayList list = new ArrayList<>(3);
        list.add(view);
        if (!CommonUtils.isViewOfClass(view, "com.baidu.tieba.feed.component.CardReplyView")) {
            ViewGroup vg = (view instanceof ViewGroup) ? (ViewGroup) view : null;
            if (vg != null) {
                int n = vg.getChildCount();
                for (int i = 0; i < n; i++) {
                    View child = vg.getChildAt(i);
                    if (child instanceof ViewGroup && child.getVisibility() != View.GONE) {
                        list.add(child);
                    }
                }
                // Drop duplicates while keeping order.
                return CollectionUtils.toList(CollectionUtils.toMutableSet(list));
            }
        }
        return list;
    }

    /**
     * Stops 4 levels down. A sub-comment layout gets its own treatment and its children are not
     * walked. A navigation or bottom bar ends the walk for that whole subtree.
     */
    public static void applyListGlassRecursive(View view, int depth) {
        if (depth > 4) return;
        if (isSubPbLayout(view)) {
            applyPbSubCommentGlass(view);
            return;
        }
        if (isNavigationOrBottomBar(view)) return;
        if (isContainerLayout(view) || view instanceof AbsListView || isRecyclerViewLike(view)) {
            applyContainerGlass(view, false);
        }
        ViewGroup vg = (view instanceof ViewGroup) ? (ViewGroup) view : null;
        if (vg != null) {
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = vg.getChildAt(i);
                if (child != null) applyListGlassRecursive(child, depth + 1);
            }
        }
    }

    /**
     * Every declared constructor is hooked. setPageStartFrom(int) is optional, and when it is
     * absent only the constructor hooks are counted.
     */
    public static int installPbCommentItemFrameHooks(ClassLoader loader) {
        MainHook mainHook = HookRuntime.mainHook;
        int count = 0;
        if (mainHook != null) {
            Method pageStartMethod = null;
            Class itemFrameClass = null;
            try {
                itemFrameClass = Class.forName("com.baidu.tieba.pb.view.ItemFrameView", false, loader);
            } catch (ClassNotFoundException e) {}
            if (itemFrameClass != null) {
                for (Constructor constructor : itemFrameClass.getDeclaredConstructors()) {
                    constructor.setAccessible(true);
                    hookRegistrar.register(mainHook, constructor, "installPbCommentItemFrameHooks:1", new LayoutHookCallback(25));
                    count++;
                }
                try {
                    Method declaredMethod = itemFrameClass.getDeclaredMethod("setPageStartFrom", int.class);
                    declaredMethod.setAccessible(true);
                    pageStartMethod = declaredMethod;
                } catch (NoSuchMethodException e) {}
                if (pageStartMethod != null) {
                    pageStartMethod.setAccessible(true);
                    hookRegistrar.register(mainHook, pageStartMethod, "installPbCommentItemFrameHooks:2", new LayoutHookCallback(26));
                    count++;
                }
                return count;
            }
            if (HookRuntime.logger.isEnabled()) {
                HookRuntime.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.view.ItemFrameView");
            }
        }
        return 0;
    }

    /**
     * The order matters. Sub-comment layouts and the sort switch are handled first and return
     * early, and navigation bars are never altered. Only containers, list-like views and item
     * frames reach the clearing steps.
     */
    public static void applyContainerGlass(View view, boolean inList) {
        if (isSubPbLayout(view)) {
            applyPbSubCommentGlass(view);
            return;
        }
        if (applySortSwitchGlass(view, inList)) return;
        if (isNavigationOrBottomBar(view)) return;

        if (!isContainerLayout(view) && !(view instanceof AbsListView) && !isRecyclerViewLike(view)
                && !isItemFrameView(view)) return;

        resetPressedState(view);

        ViewUtils.clearBackground(view);
        // A cache color hint of 0 stops AbsListView from filling its background with a solid color
        // while scrolling, so the cleared background stays see-through.
        if (view instanceof AbsListView) {
            ((AbsListView) view).setCacheColorHint(0);
        }

        if (isItemFrameView(view)
                || ArrayUtils.contains(FragmentTabClasses.clearTreeClasses, view.getClass().getName())) {
            clearGlassTree(view);
        }
    }

    /**
     * Returns 1 when getView(int, View, ViewGroup) was hooked, otherwise 0.
     */
    public static int installPbCommentListItemGetViewHook(ClassLoader loader) {
        MainHook mainHook = HookRuntime.mainHook;
        if (mainHook != null) {
            Method getViewMethod = null;
            Class adapterClass = null;
            try {
                adapterClass = Class.forName("com.baidu.adp.widget.ListView.TypeAdapter", false, loader);
            } catch (ClassNotFoundException e) {}
            if (adapterClass == null) {
                if (HookRuntime.logger.isEnabled()) {
                    HookRuntime.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.adp.widget.ListView.TypeAdapter");
                }
            } else {
                try {
                    Method declaredMethod = adapterClass.getDeclaredMethod("getView", int.class, View.class, ViewGroup.class);
                    declaredMethod.setAccessible(true);
                    getViewMethod = declaredMethod;
                } catch (NoSuchMethodException e) {}
                if (getViewMethod != null) {
                    hookRegistrar.register(mainHook, getViewMethod, "installPbCommentListItemGetViewHook:1", new GlassHookCallback(5));
                    return 1;
                }
                if (HookRuntime.logger.isEnabled()) {
                    HookRuntime.log("[HomeNativeGlassHook] method NOT FOUND: com.baidu.adp.widget.ListView.TypeAdapter.getView");
                }
            }
        }
        return 0;
    }

    /**
     * Null means no override. A color is returned only when both glass switches are on and the
     * view's context resolves to an activity that is suppressed or has active glass.
     */
    public static Integer resolveGlassColor(View view) {
        if (!HookConfig.settings.nativeGlassEnabled || !isNativeGlassEnabled()) return null;
        TransitionConfig helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity != null && (helper.isSuppressed(activity) || helper.getActivityState(activity).glass.active)) {
            return glassConfig.tintColor();
        }
        return null;
    }

    public static void collapseSmallViews(View root, View view, int statusBarPx, int depth) {
        if (depth > 6) return;
        if (view != root && isSmallHeightView(view, statusBarPx)) {
            collapseView(view);
        }
        ViewGroup vg = (view instanceof ViewGroup) ? (ViewGroup) view : null;
        if (vg != null) {
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = vg.getChildAt(i);
                if (child != null) collapseSmallViews(root, child, statusBarPx, depth + 1);
            }
        }
    }

    /**
     * Only nonzero resource ids listed in dynamicBackgroundColorIds are replaced. Everything else
     * returns null so the app's own color is kept.
     */
    public static Integer resolveDynamicBackgroundColor(View view, int colorResId) {
        ResolvedSymbols symbols = capsuleSymbols;
        if (symbols == null) return null;
        if (colorResId == 0 || !symbols.dynamicBackgroundColorIds.contains(colorResId)) return null;
        if (!HookConfig.settings.nativeGlassEnabled || !isNativeGlassEnabled()) return null;
        TransitionConfig helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity != null && (helper.isSuppressed(activity) || helper.getActivityState(activity).glass.active)) {
            return glassConfig.tintColor();
        }
        return null;
    }

    /**
     * The saved background and padding are restored only while the glass drawable is still in
     * place. If the app has since set another background, the snapshot is dropped and the current
     * background is left alone.
     */
    public static void restoreOutlineBackground(View view) {
        Drawable cur = view.getBackground();
        if (cur instanceof RoundedGradientDrawable2) {
            BackgroundSnapshot snap;
            Map c = outlineMap;
            // The map is shared between threads, so only the removal runs under the lock. The view
            // calls happen afterwards, outside it.
            synchronized (c) {
                snap = (BackgroundSnapshot) c.remove(view);
            }
            if (snap == null) return;
            view.setBackground(snap.background);
            view.setPadding(snap.paddingLeft, snap.paddingTop, snap.paddingRight, snap.paddingBottom);
            view.invalidate();
        } else {
            Map c = outlineMap;
            synchronized (c) {
                c.remove(view);
            }
        }
    }

    public static int installPbCommentSurfaceHooks(ClassLoader loader) {
        MainHook mainHook = HookRuntime.mainHook;
        if (mainHook == null) {
            return 0;
        }
        String[] surfaceClassNames = FragmentTabClasses.commentSurfaceClasses;
        int count = 0;
        // Exactly the first 6 entries of commentSurfaceClasses are used, so that array must hold
        // at least 6 names. Classes that fail to load are skipped.
        for (int index = 0; index < 6; index++) {
            Class surfaceClass = null;
            try {
                surfaceClass = Class.forName(surfaceClassNames[index], false, loader);
            } catch (ClassNotFoundException e) {}
            if (surfaceClass == null) continue;
            for (Constructor constructor : surfaceClass.getDeclaredConstructors()) {
                constructor.setAccessible(true);
                hookRegistrar.register(mainHook, constructor, "installPbCommentSurfaceHooks:1", new GlassHookCallback(13));
                count++;
            }
            // Walk up the hierarchy to the nearest declaration of onAttachedToWindow.
            Method attachMethod = null;
            // getDeclaredMethod sees only a class's own declarations, so the search climbs
            // superclasses. It stops before Object and takes the first match.
            for (Class current = surfaceClass; current != null && !current.equals(Object.class); current = current.getSuperclass()) {
                try {
                    attachMethod = current.getDeclaredMethod("onAttachedToWindow");
                    attachMethod.setAccessible(true);
                    break;
                } catch (NoSuchMethodException e) {}
            }
            if (attachMethod != null && ObjectUtils.areEqual(attachMethod.getReturnType(), void.class)) {
                attachMethod.setAccessible(true);
                hookRegistrar.register(mainHook, attachMethod, "installPbCommentSurfaceHooks:2", new GlassHookCallback(14));
                count++;
            }
        }
        return count;
    }

    /**
     * A cached layer is reused only when the tint, theme, dark mode, opacity, blur radius and
     * top-bar visibility all still match. Any difference rebuilds it.
     */
    public static GlassLayerState resolveLayerState(View view) {
        GlassConfig config = glassConfig;
        ViewState state = config.snapshot();
        Map cache = layerStateCache;
        synchronized (cache) {
            GlassLayerState cached = (GlassLayerState) cache.get(view);
            if (cached != null) {
                ViewState curr = config.snapshot();
                if (ObjectUtils.areEqual(cached.tintKey, curr.tintKey)
                        && ObjectUtils.areEqual(cached.themeKey, curr.themeKey)
                        && cached.darkMode == curr.darkMode
                        && cached.opacity == curr.opacity
                        && cached.blurRadius == curr.blurRadius
                        && cached.hasTopBar == hasVisibleTopBar(view)) {
                    return cached;
                }
            }
        }
        boolean topBar = hasVisibleTopBar(view);
        boolean active = HookConfig.settings.nativeGlassEnabled && isNativeGlassEnabled();
        // The entry is dropped whenever glass is off or not active for the activity, so a later
        // lookup cannot return a stale layer.
        if (!active) {
            cache.remove(view);
            return null;
        }
        TransitionConfig helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity != null && (helper.isSuppressed(activity) || helper.getActivityState(activity).glass.active)) {
            Integer tintCol = config.tintColor();
            // Without a visible top bar the toolbar gets 0, a fully transparent color, and the
            // status bar gets the plain tint. With a top bar, the toolbar takes the tint and the
            // status bar takes the tint passed through withAlpha with 28. When there is no tint,
            // the status bar color is null.
            Integer toolbarCol = topBar ? tintCol : Integer.valueOf(0);
            Integer statusBarCol;
            if (tintCol != null) {
                int tintValue = tintCol;
                statusBarCol = topBar ? MathUtils.withAlpha(tintValue, 28) : tintValue;
            } else {
                statusBarCol = null;
            }
            GlassLayerState layer = new GlassLayerState(state.tintKey, state.themeKey, state.darkMode, state.opacity, state.blurRadius, topBar, toolbarCol, statusBarCol);
            cache.put(view, layer);
            return layer;
        }
        cache.remove(view);
        return null;
    }

    /**
     * The method name comes from the resolved symbols, so nothing is hooked until resolution has
     * produced one.
     */
    public static int installPbCommonLayoutPreloaderHook(ClassLoader loader) {
        MainHook mainHook = HookRuntime.mainHook;
        if (mainHook != null) {
            ResolvedSymbols symbols = capsuleSymbols;
            if (symbols != null) {
                String methodName = symbols.preloaderMethodName;
                if (methodName != null) {
                    Method preloadMethod = null;
                    Class preloaderClass = null;
                    try {
                        preloaderClass = Class.forName("com.baidu.tieba.pb.preload.CommonLayoutPreloader", false, loader);
                    } catch (ClassNotFoundException e) {}
                    if (preloaderClass == null) {
                        if (HookRuntime.logger.isEnabled()) {
                            HookRuntime.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.preload.CommonLayoutPreloader");
                        }
                        return 0;
                    }
                    try {
                        Method declaredMethod = preloaderClass.getDeclaredMethod(methodName, Context.class, boolean.class, int.class, Class.class);
                        declaredMethod.setAccessible(true);
                        preloadMethod = declaredMethod;
                    } catch (NoSuchMethodException e) {}
                    // A match on name and parameters is hooked only if it also returns a View.
                    if (preloadMethod != null && View.class.isAssignableFrom(preloadMethod.getReturnType())) {
                        preloadMethod.setAccessible(true);
                        hookRegistrar.register(mainHook, preloadMethod, "installPbCommonLayoutPreloaderHook:1", new LayoutHookCallback(19));
                        return 1;
                    }
                    if (HookRuntime.logger.isEnabled()) {
                        HookRuntime.log("[HomeNativeGlassHook] common layout preloader method unavailable: com.baidu.tieba.pb.preload.CommonLayoutPreloader."
                                .concat(methodName));
                    }
                    return 0;
                }
            }
            if (HookRuntime.logger.isEnabled()) {
                HookRuntime.log("[HomeNativeGlassHook] common layout preloader SKIP: method not resolved");
            }
        }
        return 0;
    }

    /**
     * The snapshot is removed as it is read, so each saved state is restored at most once and
     * later calls do nothing. The view's tintedViews entry is dropped along with it.
     */
    public static void restoreInputBar(View view) {
        InputBarSnapshot saved;
        Map cache = inputBarMap;
        synchronized (cache) {
            saved = (InputBarSnapshot) cache.remove(view);
        }
        if (saved == null) return;

        view.setBackground(saved.background);
        view.setForeground(saved.foreground);
        tintedViews.remove(view);
        view.setStateListAnimator(saved.stateListAnimator);
        view.setElevation(saved.elevation);
        view.setTranslationZ(saved.translationZ);
    }
}
