package unnamed;

import android.animation.StateListAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.forbidad4tieba.hook.MainHook;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeGlassHelper {
    public static volatile Class recyclerViewClass;
    public static volatile CapsuleSymbols capsuleSymbols;
    public static volatile Field cachedField;
    public static final AtomicBoolean initialized;
    public static final HookInstaller hookInstaller;
    public static final GlassState glassState;
    public static final AtomicBoolean boundaryFailLogged;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean blurEnabled;
    public static final AtomicBoolean decorationFailed;
    public static final AtomicBoolean attachFailLogged;
    public static final AtomicBoolean overlayFailLogged;
    public static final AtomicBoolean scanFailLogged;
    public static final Map trackedViews;
    public static final CardGlassHandler cardGlassHandler;
    public static final ListTracker listTracker;
    public static final PbViewHelper attachTracker;
    public static final Map observedRecyclers;
    public static final PbViewHelper activityHelper;
    public static final Map viewKinds;
    public static final Map pendingViews;
    public static final Map styledViews;
    public static final Map decoratedViews;
    public static final Map chromeViews;
    public static final Map inputBarMap;
    public static final Map tintedViews;
    public static final AtomicBoolean refreshScheduled;
    public static final LayoutWatcher layoutWatcher;
    public static final InsetHelper insetHelper;
    public static final ScrollObserver scrollObserver;

    public static void markCardComponent(View view) {
        CardGlassHandler handler = cardGlassHandler;
        FeedCardType type = FeedCardType.CARD_COMPONENT;
        // The marked flag is set while holding the handler's state map, the same lock that
        // getViewState lookups on that map need.
        synchronized ((WeakHashMap) handler.states) {
            handler.getViewState(type, view).marked = true;
        }

        PbViewHelper tracker = attachTracker;
        Map cardViews = (Map) tracker.cardComponentViews;
        boolean alreadyTracked;
        // The check and the insert share one lock, so when two calls race for the same view, only
        // one of them creates and registers the listeners.
        synchronized (cardViews) {
            alreadyTracked = cardViews.containsKey(view);
            if (!alreadyTracked) {
                cardViews.put(view, Boolean.TRUE);
            }
        }
        if (!alreadyTracked) {
            ListenerHolder holder = new ListenerHolder();
            holder.preDrawListener = new ViewPreDrawListener(tracker, view, holder);
            CardAttachListener attachListener = new CardAttachListener(tracker, holder);
            boolean failed = false;
            try {
                view.addOnAttachStateChangeListener(attachListener);
                // A view that is already attached will not fire onViewAttachedToWindow for this
                // attachment, so the pre-draw listener is added here directly.
                if (view.isAttachedToWindow()) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    observer.addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) holder.preDrawListener);
                }
            } catch (Throwable e) {
                failed = true;
            }
            // Undo the registration when the listener could not be attached
            if (failed) {
                // Dropping the view from the tracked map lets a later call try the registration
                // again instead of treating the view as done.
                cardViews.remove(view);
                try {
                    view.removeOnAttachStateChangeListener(attachListener);
                } catch (Throwable ignored) {
                }
            }
        }
        // This runs on every call, including repeat calls for a view that is already tracked.
        cardGlassHandler.refresh(FeedCardType.CARD_COMPONENT, view);
    }

    /**
     * The view itself keeps its background, and only its tint and outline are reset. Each direct
     * child is handed to clearNonContentBackgrounds starting at depth 0.
     */
    public static void resetViewTree(View view) {
        CollectionUtils2.resetTint(view);
        CollectionUtils2.resetOutline(view);
        if (!(view instanceof ViewGroup vg)) {
            return;
        }
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            if (child == null) {
                continue;
            }
            clearNonContentBackgrounds(child, 0);
        }
    }

    /**
     * Returns the number of hooks installed, 0 or 1. The hook sits on View.setBackgroundColor
     * itself, so it sees calls from every view in the process.
     */
    public static int installHomeChromeBackgroundHook() {
        MainHook hookContext = HookLogger.mainHook;
        if (hookContext == null) {
            return 0;
        }
        Method backgroundMethod;
        try {
            backgroundMethod = View.class.getDeclaredMethod("setBackgroundColor", int.class);
        } catch (Throwable e) {
            backgroundMethod = null;
        }
        if (backgroundMethod == null) return 0;
        backgroundMethod.setAccessible(true);
        hookInstaller.install(hookContext, backgroundMethod, "installHomeChromeDirectBackgroundBlock:1", new SwitchHooker(6));
        return 1;
    }

    /**
     * The first saved state for a view is kept and later calls leave it unchanged. This keeps the
     * background, foreground, animator, elevation and translationZ from before any later change.
     */
    public static void saveViewState(View view) {
        Map states = inputBarMap;
        synchronized (states) {
            if (states.containsKey(view)) {
                return;
            }
            StateListAnimator animator = view.getStateListAnimator();
            SavedViewState state = new SavedViewState(
                    view.getBackground(),
                    view.getForeground(),
                    animator,
                    view.getElevation(),
                    view.getTranslationZ()
            );
            states.put(view, state);
        }
    }

    /**
     * Feed card views are skipped together with their whole subtree. Started at depth 0, this
     * clears the view and its direct children only; grandchildren are not reached.
     */
    public static void clearBackgroundRecursive(View view, int depth) {
        if (isFeedCardView2(view)) {
            return;
        }
        view.setBackgroundColor(0);
        CollectionUtils2.resetTint(view);
        CollectionUtils2.resetOutline(view);
        if (!(view instanceof ViewGroup vg) || depth >= 1) {
            return;
        }
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            if (child == null) {
                continue;
            }
            clearBackgroundRecursive(child, depth + 1);
        }
    }

    /**
     * The view is marked before the reflective lookups, so repeat or concurrent calls return
     * early. Every failure path below unmarks it so a later call can retry.
     */
    public static void observeRecyclerChildren(View view) {
        Map observed = observedRecyclers;
        synchronized (observed) {
            if (observed.containsKey(view)) {
                return;
            }
            observed.put(view, Boolean.TRUE);
        }

        Class recyclerClass = recyclerViewClass;
        if (recyclerClass == null) {
            // When no recycler class is cached, the view's own class is used, but only if the view
            // looks like a recycler.
            recyclerClass = isRecyclerViewLike(view) ? view.getClass() : null;
        }

        Class listenerClass;
        try {
            ClassLoader classLoader;
            // Falls back to the view's loader when no recycler class is known, or when its class
            // reports a null (bootstrap) loader.
            if (recyclerClass == null || (classLoader = recyclerClass.getClassLoader()) == null) {
                classLoader = view.getClass().getClassLoader();
            }
            // initialize is false, so looking up the interface does not run its static
            // initialisers.
            listenerClass = Class.forName("androidx.recyclerview.widget.RecyclerView$OnChildAttachStateChangeListener", false,
                    classLoader);
        } catch (Throwable e) {
            listenerClass = null;
        }

        Method addListenerMethod = null;
        if (recyclerClass != null && listenerClass != null) {
            try {
                // getDeclaredMethod only finds methods declared on this exact class, not inherited
                // ones. When it finds none, the view is unmarked below.
                addListenerMethod = recyclerClass.getDeclaredMethod("addOnChildAttachStateChangeListener", listenerClass);
                addListenerMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                addListenerMethod = null;
            }
        }

        if (listenerClass == null || addListenerMethod == null) {
            observedRecyclers.remove(view);
            return;
        }

        // The proxy is created in the interface's own loader, so the proxy type is compatible with
        // the parameter type of the add method.
        Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass},
                new ChildAttachHandler());
        try {
            addListenerMethod.invoke(view, listener);
            // Children attached before the listener was registered are handled right away
            if (view instanceof ViewGroup vg) {
                int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = vg.getChildAt(i);
                    if (child != null) {
                        onRecyclerChildAttached(child);
                    }
                }
            }
        } catch (Throwable e) {
            observedRecyclers.remove(view);
        }
    }

    /**
     * When the view has no first child, the view itself is marked. Otherwise the first child is
     * marked, along with the inner child found inside it, if any.
     */
    public static void markChromeChildren(View view) {
        if (!HookConfig.settings.glassEnabled || !isNativeGlassEnabled()) {
            return;
        }
        View firstChild = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : null;
        if (firstChild != null) {
            Map marks = chromeViews;
            marks.put(firstChild, Boolean.TRUE);
            View innerChild = firstChild instanceof ViewGroup ? findInnerChild((ViewGroup) firstChild) : null;
            if (innerChild != null) {
                marks.put(innerChild, Boolean.TRUE);
            }
        } else {
            chromeViews.put(view, Boolean.TRUE);
        }
    }

    /**
     * jumpDrawablesToCurrentState runs only when the pressed or duplicate-parent state actually
     * changed. It makes drawables show the new state at once, without their state transition.
     */
    public static void resetPressedState(View view) {
        boolean changed = false;
        if (view.isPressed()) {
            view.setPressed(false);
            changed = true;
        }
        if (view.isDuplicateParentStateEnabled()) {
            view.setDuplicateParentStateEnabled(false);
            changed = true;
        }
        if (changed) {
            view.jumpDrawablesToCurrentState();
        }
        CollectionUtils2.resetTint(view);
        CollectionUtils2.resetOutline(view);
    }

    /**
     * Returns the number of hooks installed. Constructor hooks are counted first. Any missing
     * symbol, class or method returns the count so far without hooking the setup method.
     */
    public static int installSearchBoxHooks(ClassLoader classLoader) {
        MainHook hookContext = HookLogger.mainHook;
        if (hookContext == null) {
            return 0;
        }

        int count = 0;
        Class<?> searchBoxClass = null;
        try {
            searchBoxClass = Class.forName("com.baidu.tbadk.widget.TbSearchBoxView", false, classLoader);
        } catch (ClassNotFoundException ignored) {
        }
        if (searchBoxClass != null) {
            Constructor<?>[] constructors = searchBoxClass.getDeclaredConstructors();
            for (Constructor<?> ctor : constructors) {
                ctor.setAccessible(true);
                hookInstaller.install(
                        hookContext,
                        ctor,
                        "installHomeSearchBoxViewConstructors:1",
                        new SwitchHooker(21));
                count++;
            }
        }

        CapsuleSymbols symbols = capsuleSymbols;
        if (symbols == null) return count;

        String searchBoxViewClassName = symbols.homeSearchBoxOwnerClass;
        if (searchBoxViewClassName == null) return count;

        String setupMethodName = symbols.homeSearchBoxInitMethod;
        if (setupMethodName == null) return count;

        String targetMethodName = symbols.homeSearchBoxGetterMethod;
        if (targetMethodName == null) return count;

        Class<?> searchBoxViewClass = ClassLoaderBase2.findClass(classLoader, searchBoxViewClassName);
        if (searchBoxViewClass == null) return count;

        Class<?> recyclerViewClass = ClassLoaderBase2.findClass(classLoader, "com.baidu.adp.widget.ListView.BdTypeRecyclerView");
        if (recyclerViewClass == null) return count;

        Class<?> coordinatorLayoutClass = ClassLoaderBase2.findClass(classLoader, "androidx.coordinatorlayout.widget.CoordinatorLayout");
        if (coordinatorLayoutClass == null) return count;
        // The setup method is matched by name together with its recycler and coordinator layout
        // parameter types.
        Method setupMethod = ClassLoaderBase2.findMethod(searchBoxViewClass,
                setupMethodName,
                recyclerViewClass,
                coordinatorLayoutClass
        );
        if (setupMethod == null) return count;

        Method targetMethod = ClassLoaderBase2.findMethod(searchBoxViewClass,
                targetMethodName
        );
        if (targetMethod == null) return count;

        setupMethod.setAccessible(true);
        targetMethod.setAccessible(true);
        hookInstaller.install(
                hookContext,
                setupMethod,
                "installHomeSearchBoxHooks:1",
                new MethodArgCallback(targetMethod, 3));
        return count + 1;
    }

    /**
     * IGNORE is never stored and never replaces a kind that is already recorded.
     */
    public static void recordViewKind(View view, ViewKind kind) {
        if (kind == ViewKind.IGNORE) {
            return;
        }
        Map kinds = viewKinds;
        synchronized (kinds) {
            ViewKind current = (ViewKind) kinds.get(view);
            // Keep the kind with the higher priority
            if (current == null || kindPriority(kind) > kindPriority(current)) {
                kinds.put(view, kind);
            }
        }
    }

    /**
     * The descent stops at the first recycler-like view, so lists nested inside it are not
     * visited.
     */
    public static void resetRecyclerViews(View view) {
        if (isRecyclerViewLike(view)) {
            CollectionUtils2.resetRecyclerDecor(view);
            CollectionUtils2.resetOutline(view);
            return;
        }
        if (!(view instanceof ViewGroup vg)) {
            return;
        }
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            if (child != null) {
                resetRecyclerViews(child);
            }
        }
    }

    /**
     * Returns the constructor hooks plus the tab-selected hooks, plus up to 2 fragment refresh
     * hooks. Classes that are not found are skipped without affecting the others.
     */
    public static int installTopTabHooks(ClassLoader classLoader) {
        DefaultValues defaults = DefaultValues.EMPTY;
        MainHook hookContext = HookLogger.mainHook;
        if (hookContext == null) return 0;

        int installed = 0;
        CapsuleSymbols symbols = capsuleSymbols;
        Iterable sourceTargets = symbols != null ? symbols.topChromeTabSelectedMethods : null;
        if (sourceTargets == null) sourceTargets = defaults;
        // Targets are grouped by owning class. LinkedHashMap keeps the symbol order within each
        // group.
        Map<String, List<TabSelectedTarget>> methodByClass = new LinkedHashMap<>();
        for (Object target : sourceTargets) {
            methodByClass.computeIfAbsent(((TabSelectedTarget) target).className, ignored -> new ArrayList<>()).add((TabSelectedTarget) target);
        }

        String[] topChromeClasses = FragmentTabClasses.topChromeClasses;
        for (String className : topChromeClasses) {
            Class<?> cls = null;
            try {
                cls = Class.forName(className, false, classLoader);
            } catch (ClassNotFoundException ignored) {
            }
            if (cls == null) {
                if (HookLogger.debugFlag.isEnabled()) {
                    HookLogger.debug("[HomeNativeGlassHook] top chrome class NOT FOUND: ".concat(className));
                }
                continue;
            }

            Constructor<?>[] constructors = cls.getDeclaredConstructors();
            for (Constructor<?> ctor : constructors) {
                ctor.setAccessible(true);
                hookInstaller.install(hookContext,
                                ctor,
                                "installHomeTopTabObservers:1",
                                new HookDispatcher2(17));
                installed++;
            }

            List methods = methodByClass.get(className);
            if (methods == null) {
                methods = defaults;
            }
            for (TabSelectedTarget target : (List<TabSelectedTarget>) methods) {
                Method method;
                try {
                    method = cls.getDeclaredMethod(target.methodName, int.class, int.class);
                    method.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    method = null;
                }
                // Only non-static void methods taking (int, int) are hooked. Every other target is
                // logged in debug mode and skipped.
                if (method != null && method.getReturnType() == void.class && !Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    hookInstaller.install(
                                    hookContext,
                                    method,
                                    "installHomeTopTabObservers:2",
                                    new HookDispatcher2(18));
                    installed++;
                    continue;
                }

                if (HookLogger.debugFlag.isEnabled()) {
                    HookLogger.debug("[HomeNativeGlassHook] top chrome tab selected method unavailable: " + target.className + "#" + target.methodName);
                }
            }
        }

        int refreshHooks = 0;
        MainHook refreshContext = HookLogger.mainHook;
        if (refreshContext != null) {
            Class<?> fragmentClass = null;
            try {
                fragmentClass = Class.forName("com.baidu.tieba.homepage.framework.RecommendFrsControlFragment", false, classLoader);
            } catch (ClassNotFoundException ignored) {
            }
            if (fragmentClass != null) {
                Method onResume;
                try {
                    onResume = fragmentClass.getDeclaredMethod("onResume");
                    onResume.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    onResume = null;
                }
                if (onResume != null) {
                    onResume.setAccessible(true);
                    hookInstaller.install(refreshContext, onResume, "installHomeRecommendFragmentRefreshHooks:1", new SwitchHooker(22));
                    // onResume and setPrimary are looked up independently, so refreshHooks ends up
                    // as 0, 1 or 2.
                    refreshHooks = 1;
                }
                Method setPrimary;
                try {
                    setPrimary = fragmentClass.getDeclaredMethod("setPrimary", boolean.class);
                    setPrimary.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    setPrimary = null;
                }
                if (setPrimary != null) {
                    setPrimary.setAccessible(true);
                    hookInstaller.install(refreshContext, setPrimary, "installHomeRecommendFragmentRefreshHooks:2", new SwitchHooker(23));
                    refreshHooks++;
                }
            } else if (HookLogger.debugFlag.isEnabled()) {
                HookLogger.debug("[HomeNativeGlassHook] recommend fragment class NOT FOUND: com.baidu.tieba.homepage.framework.RecommendFrsControlFragment");
            }
        }
        return installed + refreshHooks;
    }

    public static void trackSubPbLayout(View view) {
        if (!isSubPbLayout(view)) {
            return;
        }
        recordViewKind(view, ViewKind.SUB_PB_LAYOUT);

        PbViewHelper tracker = attachTracker;
        Map subViews = (Map) tracker.subLayoutViews;
        boolean alreadyTracked;
        synchronized (subViews) {
            alreadyTracked = subViews.containsKey(view);
            if (!alreadyTracked) {
                subViews.put(view, Boolean.TRUE);
            }
        }
        if (!alreadyTracked) {
            SubLayoutState state = new SubLayoutState();
            // The pre-draw listener and the attach listener share one state object, so both see
            // the same per-view progress.
            ViewPreDrawListener preDrawListener = new ViewPreDrawListener(view, tracker, state);
            SubLayoutAttachListener attachListener = new SubLayoutAttachListener(tracker, preDrawListener, state);
            boolean failed = false;
            try {
                view.addOnAttachStateChangeListener(attachListener);
                // For a view that is already attached, the listener and decoration go on now,
                // because no attach callback will arrive for this attachment.
                if (view.isAttachedToWindow()) {
                    view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                    ((DecorationApplier) tracker.decorator).apply(view);
                }
            } catch (Throwable e) {
                failed = true;
            }
            // Undo the registration when the listeners could not be attached
            if (failed) {
                subViews.remove(view);
                try {
                    view.removeOnAttachStateChangeListener(attachListener);
                } catch (Throwable ignored) {
                }
                try {
                    // ViewTreeObserver throws IllegalStateException once it is no longer alive, so
                    // removal is only tried on a live observer.
                    if (view.getViewTreeObserver().isAlive()) {
                        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        // This refresh runs even when the view was already tracked.
        cardGlassHandler.refresh(FeedCardType.PB_SUB_LAYOUT, view);
    }

    /**
     * Walks up the parents from view toward anchor, never styling anchor itself, for at most 18
     * levels. The walk stops early at the root, or at the first sort switch, which is styled by
     * its own routine instead.
     */
    public static void applyCardGlass(View view, View anchor, boolean styled) {
        int depth = 0;
        while (view != null && view != anchor && depth < 18) {
            boolean sortSwitchApplied = applySortSwitchGlass(view, styled);
            if (sortSwitchApplied) {
                break;
            }

            applyTintState(view, styled);
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
            depth++;
        }
    }

    /**
     * Each listed name is looked up as a method taking a single int. Missing names are skipped,
     * and the count of hooked methods is returned.
     */
    public static int installSkinTypeHooks(ClassLoader classLoader) {
        MainHook hookContext = HookLogger.mainHook;
        if (hookContext == null) return 0;

        Class<?> cls = null;
        try {
            cls = Class.forName("com.baidu.tbadk.core.TbadkCoreApplication", false, classLoader);
        } catch (ClassNotFoundException ignored) {
        }
        if (cls == null) return 0;

        int hooked = 0;
        for (String methodName : FragmentTabClasses.skinTypeMethods) {
            Method method;
            try {
                method = cls.getDeclaredMethod(methodName, int.class);
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
                method = null;
            }
            if (method != null) {
                method.setAccessible(true);
                hookInstaller.install(hookContext, method, "installHostSkinTypeChangeHooks:1", new HookDispatcher2(20));
                hooked++;
            }
        }
        return hooked;
    }

    /**
     * Decorations are touched only when glass is enabled, an activity can be found for the view's
     * context, and that activity is suppressed.
     */
    public static void removePbReplyTitleDecoration(View view, boolean hint) {
        if (!HookConfig.settings.glassEnabled) return;
        if (!isNativeGlassEnabled()) return;
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity == null) return;
        if (!helper.isSuppressed(activity)) return;

        try {
            ArrayList<View> decorations = new ArrayList<>(1);
            int dividerViewId = 0;
            CapsuleSymbols symbols = capsuleSymbols;
            if (symbols != null) {
                Integer id = symbols.pbReplyTitleDividerViewId;
                if (id != null) {
                    dividerViewId = id;
                }
            }
            View decorView = CollectionUtils2.findViewById(view, dividerViewId);
            if (decorView != null && !decorations.contains(decorView)) {
                decorations.add(decorView);
            }
            // The overlay is drawn when a divider was found, and also when hint is false even if
            // no divider was found.
            if (!decorations.isEmpty() || !hint) {
                for (View decoration : decorations) {
                    collapseView(decoration);
                }
                // The stroke is at least 2px. For example, density 2.75 gives (int) 5.5 = 5, while
                // density 0.75 gives (int) 1.5 = 1, which is raised to 2.
                int strokeWidth = Math.max(2, (int) (view.getResources().getDisplayMetrics().density * 2.0F));
                applyOverlay(view, view, strokeWidth, 0);
            }
        } catch (Throwable e) {
            // Only the first failure is logged
            if (decorationFailed.compareAndSet(false, true)) {
                if (HookLogger.debugFlag.isEnabled()) {
                    LogHelper.debug("[HomeNativeGlassHook] pb reply title decoration removal failed: ", e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true when this view or any visited descendant is a list-like container. Sub-comment
     * layouts, sort switches and navigation or bottom bars are styled separately or skipped, and
     * their children are not visited.
     */
    public static boolean applyGlassRecursive(View view, int depth) {
        if (isSubPbLayout(view)) {
            applyPbSubCommentGlass(view);
            return false;
        }

        if (applySortSwitchGlass(view, true) || isNavigationOrBottomBar(view)) {
            return false;
        }

        boolean container = isContainerLayout(view) || (view instanceof AbsListView) || isRecyclerViewLike(view);

        // Ordinary views are tinted only in the top three levels, depths 0 to 2. Containers are
        // tinted at any depth.
        if (container || depth <= 2) {
            applyTintState(view, true);
        }

        if (!(view instanceof ViewGroup)) {
            return container;
        }

        // Below depth 4, non-container groups are not searched further. This bounds the walk over
        // deep card layouts.
        if (depth >= 5 && !container) return false;

        int childCount = ((ViewGroup) view).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child != null && applyGlassRecursive(child, depth + 1)) {
                container = true;
            }
        }

        // A parent is tinted again after its children when a container was found below it. This
        // reaches ancestors of a list that sit deeper than level 2.
        if (container) {
            applyTintState(view, true);
        }

        return container;
    }

    /**
     * Returns the number of constructors hooked. A missing class is logged at info level and gives
     * 0.
     */
    public static int installPersonalizePageHooks(ClassLoader classLoader) {
        MainHook hookContext = HookLogger.mainHook;
        if (hookContext == null) return 0;

        Class<?> cls = null;
        try {
            cls = Class.forName("com.baidu.tieba.homepage.personalize.PersonalizePageView", false, classLoader);
        } catch (ClassNotFoundException ignored) {
        }
        if (cls == null) {
            HookLogger.info("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.homepage.personalize.PersonalizePageView");
            return 0;
        }

        int constructorHookCount = 0;
        Constructor<?>[] constructors = cls.getDeclaredConstructors();
        for (Constructor<?> ctor : constructors) {
            ctor.setAccessible(true);
            hookInstaller.install(
                    hookContext,
                    ctor,
                    "installPageConstructors:1",
                    new HookDispatcher2(24));
            constructorHookCount++;
        }
        return constructorHookCount;
    }
}
