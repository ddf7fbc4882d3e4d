package unnamed;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedModule;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeGlassHelper {
    public static volatile RuntimeTargets3 capsuleSymbols;
    public static volatile Field capsuleViewField;
    public static volatile Field capsuleTitleField;
    public static final AtomicBoolean initialized;
    public static final HookInstaller hookInstaller;
    public static final WeakCollection cardCache;
    public static final AtomicBoolean boundaryFailLogged;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean bottomTabFailed;
    public static final AtomicBoolean capsuleLogged;
    public static final Map clearedViews;
    public static final Map tintedViews;
    public static final WindowHelper feedCardGlass;
    public static final ViewStateHelper cardGlassHandler;
    public static final PbViewHelper attachTracker;
    public static final Map backgroundCache;
    public static final PbViewHelper activityHelper;
    public static final Map boundViews;
    public static final Map hookedHeaderViews;
    public static final Map roundDialogViews;
    public static final Map bitmapCache;
    public static final Map outlineMap;
    public static final Map cornerRadiusMap;
    public static final Map dimmedViews;
    public static final AtomicBoolean flushScheduled;

    /**
     * Returns how many SkinManager and EMManager methods were hooked, from 0 up to 9. Unresolved
     * dynamic color ids only log and do not stop installation, and a null mainHook returns 0
     * before anything is hooked.
     */
    public static int installDynamicBackgroundHooks(ClassLoader classLoader) {
        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null || symbols.dynamicBackgroundColorIds.isEmpty()) {
            if (HookLogger.settings.isDebug())
                HookLogger.log("[HomeNativeGlassHook] dynamic background color resources not resolved; sub pb nav bar block remains active");
        }
        MainHook mainHook = HookLogger.mainHook;
        int selectorCount = 0;
        if (mainHook == null) return 0;
        Class<?> skinManager = null;
        // Loading with initialize false keeps the host class's static initializers from running
        // during lookup.
        try { skinManager = Class.forName("com.baidu.tbadk.core.util.SkinManager", false, classLoader); } catch (ClassNotFoundException ignored) {}
        int count;
        if (skinManager == null) {
            if (HookLogger.settings.isDebug())
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tbadk.core.util.SkinManager");
            count = 0;
        } else {
            Method setColor;
            try {
                setColor = skinManager.getDeclaredMethod("setBackgroundColor", View.class, int.class, int.class);
                setColor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                setColor = null;
            }
            int skinCount;
            if (setColor != null) {
                setColor.setAccessible(true);
                hookInstaller.install(mainHook, setColor, "installPbDynamicBackgroundColorHooks:1", new SwitchHooker(29));
                skinCount = 1;
            } else {
                skinCount = 0;
            }
            Method setResource;
            try {
                setResource = skinManager.getDeclaredMethod("setBackgroundResource", View.class, int.class, int.class);
                setResource.setAccessible(true);
            } catch (NoSuchMethodException e) {
                setResource = null;
            }
            if (setResource != null) {
                setResource.setAccessible(true);
                hookInstaller.install(mainHook, setResource, "installPbDynamicBackgroundColorHooks:2", new GlassHooker(0));
                skinCount++;
            }
            MainHook shapeHook = HookLogger.mainHook;
            int shapeCount = 0;
            if (shapeHook != null) {
                Class[][] classSets = FragmentTabClasses.tabClassSets;
                // Reads exactly the first four parameter-type sets, so tabClassSets must hold at
                // least four entries. Each set selects one setBackgroundShapeDrawable overload,
                // and an overload the class lacks is skipped without a count.
                for (int index = 0; index < 4; index++) {
                    Class[] parameterTypes = classSets[index];
                    Method setShape;
                    try {
                        setShape = skinManager.getDeclaredMethod("setBackgroundShapeDrawable", parameterTypes);
                        setShape.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        setShape = null;
                    }
                    if (setShape != null) {
                        setShape.setAccessible(true);
                        hookInstaller.install(shapeHook, setShape, "installSkinManagerShapeBackgroundBlock:1", new GlassHooker(19));
                        shapeCount++;
                    }
                }
            }
            count = skinCount + shapeCount;
        }
        Class<?> emManager = null;
        try { emManager = Class.forName("com.baidu.tbadk.core.elementsMaven.EMManager", false, classLoader); } catch (ClassNotFoundException ignored) {}
        if (emManager == null) {
            if (HookLogger.settings.isDebug())
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tbadk.core.elementsMaven.EMManager");
        } else {
            Method setColor;
            try {
                setColor = emManager.getDeclaredMethod("setBackGroundColor", int.class);
                setColor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                setColor = null;
            }
            if (setColor != null) {
                setColor.setAccessible(true);
                hookInstaller.install(mainHook, setColor, "installPbDynamicBackgroundColorHooks:3", new GlassHooker(1));
                count++;
            }
            MainHook selectorHook = HookLogger.mainHook;
            if (selectorHook != null) {
                Method setSelector;
                try {
                    setSelector = emManager.getDeclaredMethod("setBackGroundSelectorColor", int.class);
                    setSelector.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    setSelector = null;
                }
                if (setSelector != null) {
                    setSelector.setAccessible(true);
                    hookInstaller.install(selectorHook, setSelector, "installHomeFeedCardEmManagerBackgroundBlock:1", new GlassHooker(17));
                    selectorCount = 1;
                }
                Method setSelectorPair = null;
                try {
                    Method method = emManager.getDeclaredMethod("setBackGroundSelectorColor", int.class, int.class);
                    method.setAccessible(true);
                    setSelectorPair = method;
                } catch (NoSuchMethodException ignored) {}
                if (setSelectorPair != null) {
                    setSelectorPair.setAccessible(true);
                    hookInstaller.install(selectorHook, setSelectorPair, "installHomeFeedCardEmManagerBackgroundBlock:2", new GlassHooker(18));
                    selectorCount++;
                }
            }
            // selectorCount stays 0 when the selector hook module is null.
            count += selectorCount;
        }
        return count;
    }

    /**
     * Calls made while flushScheduled is true return at once, so at most one flush is queued until
     * the flag goes back to false.
     */
    public static void schedulePendingRefresh() {
        if (!flushScheduled.compareAndSet(false, true)) return;
        View view = null;
        // Holds the map's own lock while iterating, matching every other access to these view
        // maps.
        synchronized (tintedViews) {
            for (Object key : tintedViews.keySet()) {
                View v = (View)key;
                if (v.isAttachedToWindow()) { view = v; break; }
            }
        }
        if (view == null) {
            synchronized (clearedViews) {
                for (Object key : clearedViews.keySet()) {
                    View v = (View)key;
                    if (v.isAttachedToWindow()) { view = v; break; }
                }
            }
        }
        // The flush runs on the next animation frame of the first attached view found in
        // tintedViews, then in clearedViews. If none is attached, it runs at once on the calling
        // thread.
        GlassHookRunnable runnable = new GlassHookRunnable(3);
        if (view != null) view.postOnAnimation(runnable);
        else runnable.run();
    }

    public static void applyGlassToTree(View view, int depth) {
        // Depth runs 0 to 3, so the start view plus three levels below it.
        if (depth > 3) return;
        // A skipped view's whole subtree is left untouched, since recursion stops here too.
        if (isSubPbLayout(view) || isSortSwitchButton(view) || isSimpleLayout(view)) return;
        String className = view.getClass().getName();
        // Only these exact framework classes, or any class whose name contains ConstraintLayout,
        // are reset. Other subclasses keep their background, but their children are still visited.
        if (className.equals("android.widget.FrameLayout") || className.equals("android.widget.RelativeLayout") || className.equals("android.widget.LinearLayout") || StringUtils.containsText(className, "ConstraintLayout", false)) {
            resetPressedState(view);
            CollectionUtils2.resetBackground(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child != null) applyGlassToTree(child, depth + 1);
            }
        }
    }

    /**
     * All five capsule symbols must be resolved and both fields must pass type checks, otherwise
     * nothing is hooked and 0 is returned.
     */
    public static int installEnterForumCapsuleTintHooks(ClassLoader classLoader) {
        MainHook mainHook = HookLogger.mainHook;
        if (mainHook == null) return 0;
        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null) return 0;
        String controller = symbols.enterForumCapsuleControllerClass;
        String init = symbols.enterForumCapsuleInitMethod;
        String refresh = symbols.enterForumCapsuleRefreshMethod;
        String viewField = symbols.enterForumCapsuleViewField;
        String titleField = symbols.enterForumCapsuleTitleField;
        if (controller == null || init == null || refresh == null || viewField == null || titleField == null) {
            if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule dynamic tint SKIP: symbols not resolved");
            return 0;
        }
        Class<?> clazz = null;
        try { clazz = Class.forName(controller, false, classLoader); } catch (ClassNotFoundException ignored) {}
        if (clazz == null) {
            if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: " + controller);
            return 0;
        }
        Field viewFieldObj = null;
        try {
            viewFieldObj = clazz.getDeclaredField(viewField);
            viewFieldObj.setAccessible(true);
        } catch (Throwable throwable) {
            if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule view field unavailable: " + viewField + " " + throwable.getMessage());
            return 0;
        }
        // Any View subclass is accepted for the view field, while the title field must be exactly
        // String.
        if (!View.class.isAssignableFrom(viewFieldObj.getType())) {
            if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule view field rejected: " + viewField + " type=" + viewFieldObj.getType().getName());
            return 0;
        }
        Field titleFieldObj = null;
        try {
            titleFieldObj = clazz.getDeclaredField(titleField);
            titleFieldObj.setAccessible(true);
        } catch (Throwable throwable) {
            if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule title field unavailable: " + titleField + " " + throwable.getMessage());
            return 0;
        }
        if (!ObjectUtils.isSameType(titleFieldObj.getType(), String.class)) {
            if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule title field rejected: " + titleField + " type=" + titleFieldObj.getType().getName());
            return 0;
        }
        // Both fields are published to the static volatiles before any hook is installed, so a
        // hooked init or refresh never sees them unset.
        capsuleViewField = viewFieldObj;
        capsuleTitleField = titleFieldObj;
        IntCounter hookCount = new IntCounter();
        hookEnterForumCapsuleMethod(clazz, mainHook, hookCount, init, "init");
        // When refresh and init name the same method it is hooked once, so the result is 1 or 2
        // and never counts a method twice.
        if (!refresh.equals(init)) hookEnterForumCapsuleMethod(clazz, mainHook, hookCount, refresh, "refresh");
        return hookCount.value;
    }

    public static void postViewFromHolder(Object obj) {
        if (obj == null) return;
        Object rawView = null;
        // getMethod finds only a public no-argument getView, inherited ones included. Any failure
        // yields a FailureResult, which is not a View, so nothing is posted.
        try { rawView = obj.getClass().getMethod("getView").invoke(obj); } catch (Throwable e) { rawView = new FailureResult(e); }
        View view = rawView instanceof View ? (View)rawView : null;
        if (view != null) view.post(new HomeViewTask(view, 17));
    }

    public static void applyRoundDialogGlass(View view) {
        if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.dialog.RoundLinearLayout")) {
            boolean added;
            // Only the first call for a given RoundLinearLayout posts task 11. The header tint and
            // group glass below still run on every call and do their own deduplication.
            synchronized (roundDialogViews) { if (!roundDialogViews.containsKey(view)) { roundDialogViews.put(view, Boolean.TRUE); added = true; } else added = false; }
            if (added) view.postOnAnimation(new HomeViewTask(view, 11));
        }
        applyActivityHeaderTint(view);
        applyGroupGlass(view, false);
    }

    /**
     * Walks depth 0 to 3, clearing padding, foreground and shadow. The shallow variant below stops
     * at depth 2 and resets the background instead of the padding.
     */
    public static void applyTintToTree(View view, int depth) {
        if (depth > 3) return;
        CollectionUtils2.clearPadding(view);
        CollectionUtils2.clearForeground(view);
        CollectionUtils2.clearShadow(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child != null) applyTintToTree(child, depth + 1);
            }
        }
    }

    public static final void hookEnterForumCapsuleMethod(Class<?> clazz, XposedModule mainHook, IntCounter hookCount, String methodName, String label) {
        Method method = null;
        try {
            // Only a no-argument method declared on the class itself is found. Inherited ones are
            // not looked up.
            method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
        } catch (NoSuchMethodException ignored) {}
        // Only non-static void methods are hooked
        if (method != null && ObjectUtils.isSameType(method.getReturnType(), Void.TYPE) && !Modifier.isStatic(method.getModifiers())) {
            method.setAccessible(true);
            hookInstaller.install(mainHook, method, "installPbEnterForumCapsuleDynamicTintHooks:1", new GlassHooker(20));
            hookCount.value++;
            return;
        }
        if (HookLogger.settings.isDebug()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule " + label + " method unavailable: " + methodName);
    }

    /**
     * Acts only when glass is enabled and the activity found for this view reports as suppressed.
     */
    public static void applyActivityHeaderTint(View view) {
        if (!HookConfig.settings.glassEnabled || !isNativeGlassEnabled()) return;
        Activity activity = activityHelper.findActivity(view.getContext());
        if (activity == null || !activityHelper.isSuppressed(activity)) return;
        View content = activityHelper.getContentView(activity);
        View target = content != null ? content : view;
        boolean added;
        // Dedup is keyed by the content view when one is found, so every view in that activity
        // shares one entry.
        synchronized (hookedHeaderViews) { if (!hookedHeaderViews.containsKey(target)) { hookedHeaderViews.put(target, Boolean.TRUE); added = true; } else added = false; }
        if (!added) return;
        // Posts one task for the next message-loop turn and one for the next animation frame.
        target.post(new HomeViewTask(target, 13));
        target.postOnAnimation(new HomeViewTask(target, 18));
    }

    /**
     * Order: tint the view itself, then the activity header, then restore the background, then
     * group glass.
     */
    public static void applyGlassToViewAndParents(View view) {
        tintTargetView(view);
        applyActivityHeaderTint(view);
        restoreBackground(view);
        applyGroupGlass(view, false);
    }

    public static void applyTintToTreeShallow(View view, int depth) {
        if (depth > 2) return;
        CollectionUtils2.resetBackground(view);
        CollectionUtils2.clearForeground(view);
        CollectionUtils2.clearShadow(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child != null) applyTintToTreeShallow(child, depth + 1);
            }
        }
    }

    /**
     * Hooks every declared constructor, so the result equals the constructor count, or 0 when the
     * holder class is absent.
     */
    public static int installPbReplyTitleHooks(ClassLoader classLoader) {
        MainHook mainHook = HookLogger.mainHook;
        if (mainHook == null) return 0;
        int count = 0;
        Class<?> holder = null;
        try { holder = Class.forName("com.baidu.tieba.pb.pb.main.PbReplyTitleViewHolder", false, classLoader); } catch (ClassNotFoundException ignored) {}
        if (holder == null) {
            if (HookLogger.settings.isDebug())
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.main.PbReplyTitleViewHolder");
            return 0;
        }
        ArrayIterator ctors = CollectionUtils2.iteratorOf(holder.getDeclaredConstructors());
        while (ctors.hasNext()) {
            Object obj = ctors.next();
            Constructor ctor = (Constructor)obj;
            ctor.setAccessible(true);
            hookInstaller.install(mainHook, ctor, "installPbReplyTitleViewHolderHooks:1", new GlassHooker(7));
            count++;
        }
        return count;
    }

    public static void applyGroupGlass(View view, boolean scrollAdjust) {
        if (!HookConfig.settings.glassEnabled || !isNativeGlassEnabled()) return;
        Activity activity = activityHelper.findActivity(view.getContext());
        if (activity == null || !activityHelper.getActivityState(activity).state.visible) return;
        ViewGroup group = findSubPbGroup(view);
        if (group == null) return;
        boolean added;
        // boundViews acts as a set, so each group gets its tasks once, on the first call made
        // while its activity is visible.
        synchronized (boundViews) { if (!boundViews.containsKey(group)) { boundViews.put(group, Boolean.TRUE); added = true; } else added = false; }
        if (!added) return;
        // Three passes: one on the next message-loop turn, one on the next animation frame, and,
        // only with scrollAdjust, one 160 ms later.
        group.post(new GlassHookTask(group, 3));
        group.postOnAnimation(new GlassHookTask(group, 4));
        if (scrollAdjust) group.postDelayed(new GlassHookTask(group, 5), 160L);
    }

    /**
     * Has no depth limit and visits every descendant, including children of a matched component.
     * With a null root, matches always get applyCardComponentGlass.
     */
    public static void applyTintWithRoot(View view, View root) {
        if (ArrayUtils.containsName(FragmentTabClasses.tabClassNames, view.getClass().getName())) {
            markCardComponent(view);
            View rootView = view.getRootView();
            if (root == null || !isBackgroundTintSuppressed(view, rootView != null ? rootView : view, root)) {
                applyCardComponentGlass(view);
            } else {
                List<View> views = collectViews(view);
                for (View v : views) applyCardGlass(v, root, true);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child != null) applyTintWithRoot(child, root);
            }
        }
    }

    public static void adjustScrollTopViews(View view) {
        // Works only while the list is scrolled to its very top, since canScrollVertically(-1) is
        // false there.
        if (!isNativeGlassEnabled() || view.canScrollVertically(-1)) return;
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup)view;
        float density = group.getResources().getDisplayMetrics().density;
        // Children starting below padding + 48dp are only cleared when they are known header containers
        int threshold = view.getPaddingTop() + (int)(48.0f * density);
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            // Feed cards are never cleared here, whatever their position.
            if (child == null || isFeedCardView2(child)) continue;
            // A child whose top equals the threshold still counts as near the top and is cleared.
            // For example, paddingTop 24 at density 3.0 gives 24 + 144 = 168 px.
            if (child.getTop() > threshold) {
                String cls = child.getClass().getName();
                boolean known = cls.equals("android.view.View") || cls.equals("android.widget.LinearLayout") || cls.equals("android.widget.FrameLayout") || StringUtils.containsText(cls, "HomePageRecentForum", false) || StringUtils.containsText(cls, "Header", false);
                if (!known) continue;
            }
            clearBackgroundRecursive(child, 0);
        }
    }
}
