/*
 * Gives the host app's home feed, post pages and sub-comment screens a frosted-glass look by
 * restyling their views from inside method hooks. The install methods load host classes by name
 * through the given class loader, register constructors or methods with hookInstaller or
 * hookRegistrar (the same registry object), and return how many hooks they placed; the hook*
 * methods near the end group them. Hook callbacks then call the apply, ensure, mark and track
 * methods. These read the current style from settingsSource (glassConfig is the same object) and
 * get bitmaps through backgroundLoader. They record what they changed in maps keyed by view, so
 * the restore and reset methods can put original backgrounds, paddings, colours and foregrounds
 * back. resetAllTints empties these caches and restyles every tracked view that is still attached,
 * so a style change needs it before the old glass goes away.
 */
package unnamed;

import com.forbidad4tieba.hook.MainHook;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.forbidad4tieba.hook.MainHook;
import io.github.libxposed.api.XposedModule;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;


public
class HomeNativeGlassHook {
    /**
     * When set, isRecyclerView tests instances of this class first; while it is null, the test
     * relies only on matching the androidx RecyclerView class name, and observeRecyclerChildren
     * falls back to the view's own class.
     */
    public static volatile Class recyclerViewClass;
    /**
     * Passed to PageModeReader.readMode whenever isPersonalizePageActive asks a page container's
     * controller which page mode it is in.
     */
    public static volatile PageModeAccessor pageModeAccessor;
    /**
     * The sort switch's background Paint field; applySortSwitchPaint reads it by reflection and
     * does nothing at all, not even a restore, while it is null.
     */
    public static volatile Field sortSwitchPaintField;
    public static volatile Field switchIndicatorField;
    public static volatile Field switchTextField;
    public static volatile Field tabContainerField;
    /**
     * The install claim; initialized and installed point to this same AtomicBoolean, so a
     * compareAndSet through any of the three names is seen through the others.
     */
    public static final AtomicBoolean hooksInstalled;
    /**
     * The registry every install method hands its hooks to; hookInstaller and hookRegistrar name
     * this one instance, and installState is built around it.
     */
    public static final GlassRegistry glassRegistry;
    public static final HookDispatcher6 hostDarkModeListener;
    /**
     * Each of the failure flags from here on lets its message be logged at most once per process:
     * the catch block logs only for the caller whose compareAndSet(false, true) flips the flag.
     * The flag flips even when verbose logging is off, so that failure stays unlogged afterwards.
     */
    public static final AtomicBoolean initFailureLogged;
    public static final AtomicBoolean refreshFailureLogged;
    public static final AtomicBoolean styleFailureLogged;
    public static final AtomicBoolean subCommentGlassFailureLogged;
    public static final AtomicBoolean replyCapsuleTintFailureLogged;
    public static final AtomicBoolean sortSwitchPaintFailureLogged;
    public static final AtomicBoolean paintFailureLogged;
    public static final AtomicBoolean subPbInputTintFailureLogged;
    public static final AtomicBoolean outlineFailureLogged;
    public static final AtomicBoolean colorFailureLogged;
    /**
     * Recyclers found by clearRecyclerBackgrounds, each stored with TRUE as a set marker.
     */
    public static final Map glassRecyclerViews;
    public static final Map trackedViews;
    /**
     * Per-type state for feed cards, search boxes, card components, pages and sub-comment layouts;
     * cardGlassHandler is the same object, and refresh, findActiveViews and attach all go through
     * it.
     */
    public static final ViewStateHelper feedCardGlass;
    /**
     * Its trackAttach is called on every recycler, list or scroll container that glass makes
     * transparent, so the list keeps being followed across attach events.
     */
    public static final WindowHelper feedListGlass;
    /**
     * Tracks card components and sub-comment layouts: its cache holds the components
     * markCardComponent registers, its state the layouts trackSubPbLayout registers. attachTracker
     * is the same object.
     */
    public static final PbViewHelper cardComponentGlass;
    public static final Map cardComponentViews;
    /**
     * Finds the activity behind a view, tells whether it is a supported post page, classifies it
     * and gives its content view; activityHelper is the same object.
     */
    public static final PbViewHelper pbCommentActivityGlass;
    public static final Map commentActivityViews;
    public static final Map originalBackgrounds;
    /**
     * Text colours applyTitleTint saved before tinting a TextView; only the first save per view is
     * kept, so the host's colours are never overwritten by the tint.
     */
    public static final Map originalTextColors;
    /**
     * Per sub-comment view, the backdrop and GlassSpec its glass was last built with, so
     * applySubCommentGlass can skip rebuilding when neither changed.
     */
    public static final GlassStateStore subCommentGlassStates;
    /**
     * Padding a sub-comment view had before applySubCommentGlass added its extra top and bottom
     * space; the extra is always added to this saved value, so repeated calls never stack it.
     */
    public static final Map originalPaddings;
    public static final Map originalElevations;
    /**
     * Foreground a view had before applyGlassOutline replaced it with a stroke; the first one seen
     * is kept.
     */
    public static final Map originalForegrounds;
    /**
     * Views whose background glass owns: markTinted and applyGlassBackground add them,
     * restoreInputBar and applyGlassBackground's placeholder branch drop them, and isPinned reads
     * them. Most readers synchronize on the map.
     */
    public static final Map tintedViews;
    public static final Map capsuleViews;
    public static final Map tabViews;
    public static final Map dividerViews;
    public static final Map inputBarViews;
    /**
     * Paint colour a sort switch had before its first tint, put back by applySortSwitchPaint once
     * no tint applies.
     */
    public static final Map sortSwitchOriginalColors;
    public static final Map iconViews;
    public static final Paint antiAliasPaint;
    /**
     * Built below with alpha 0, so anything drawn with it is invisible.
     */
    public static final Paint transparentPaint;
    public static final Map imageViews;
    /**
     * A page container mapped to an Integer mode; isPersonalizePageActive reads 1 as active and
     * any other value as inactive, and prefers this entry to the controller's own mode.
     */
    public static final Map pageModeOverrides;
    public static final Map sortSwitchViews;
    public static final Map backgroundViews;
    /**
     * Radius clipToRadius last applied per view, so the outline is not rebuilt when a call repeats
     * the same radius.
     */
    public static final Map outlineRadii;
    public static final AtomicBoolean reapplyScheduled;
    /**
     * Source of the current NativeGlassStyle and derived colours; it is built with a task bound to
     * scheduleHomeNativeGlassModeReapply. glassConfig is the same object.
     */
    public static final GlassSettingsSource settingsSource;
    public static final ModeLambda modeCallback;
    public static final PageModeReader pageModeReader;
    /**
     * Decodes and caches background bitmaps; it is built with a check bound to
     * isBackgroundDecodeRequestCurrent and a task bound to reapplyHomeNativeGlassForModeChange.
     * bitmapLoader is the same object.
     */
    public static final BackgroundLoader backgroundLoader;
    /**
     * Host class, method, field and view-id names resolved at runtime; while it is null, every
     * installer and lookup that needs one of them returns early or skips that part.
     */
    public static volatile RuntimeTargets3 capsuleSymbols;
    public static final AtomicBoolean boundaryFailLogged;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean homeGlassFailed;
    public static final AtomicBoolean blurEnabled;
    public static final AtomicBoolean decorationFailed;
    public static final AtomicBoolean bottomLineHookDone;
    /**
     * Recycler-like lists found under a personalized page; markPersonalizeCardList ends its walk
     * at the first ancestor already stored here.
     */
    public static final Map cardViews;
    public static final PbViewHelper attachTracker;
    public static final ViewStateHelper cardGlassHandler;
    /**
     * Navigation bars scheduleNavBarUpdate already queued tasks for, so each bar is queued once.
     */
    public static final Map hostViews;
    public static final PbViewHelper activityHelper;
    /**
     * Scroll containers markScrollContainers made transparent; resetAllTints restyles them and
     * schedulePendingRefresh may pick one to post on.
     */
    public static final Map clearedViews;
    /**
     * Post page views with the PbCommentBackgroundState their background was built from;
     * applyPbCommentBackground rebuilds only when the state differs or the drawable was replaced.
     */
    public static final Map elevationMap;
    /**
     * tryFeedCardGlass treats a view found here as handled even when it carries no glass drawable.
     */
    public static final Map dimmedViews;
    /**
     * SavedViewState per view, taken by saveViewState before glass changes anything;
     * restoreInputBar removes the entry and puts each saved property back.
     */
    public static final Map inputBarMap;
    public static final GlassSettingsSource glassConfig;
    public static final EmManagerLookup emLookup;
    public static final BackgroundLoader bitmapLoader;
    public static final GlassRegistry hookInstaller;
    public static final AtomicBoolean pbReplyTitleTintFailed;
    /**
     * Its map holds, per feed card, the size view and ViewInfo snapshot glass last used;
     * resetAllTints empties its entries and pendingClear.
     */
    public static final CardGlassState cardStateStore;
    /**
     * Sub-comment groups applyGroupGlass already queued tasks for, so each group is queued once.
     */
    public static final Map boundViews;
    public static final Map hostViews2;
    /**
     * For each view here, resetAllTints restyles the feed card that encloses it.
     */
    public static final Map decoratedViews;
    /**
     * Claimed by schedulePendingRefresh; only the call that flips it from false schedules a
     * refresh.
     */
    public static final AtomicBoolean flushScheduled;
    /**
     * Recyclers that have a child-attach listener or are getting one; the entry is removed when
     * installation fails, so a later call can retry.
     */
    public static final Map observedRecyclers;
    /**
     * The highest kind recorded per view, compared by enum position through toLevel.
     */
    public static final Map viewKinds;
    public static final Map chromeViews;

    public static final GlassRegistry hookRegistrar;

    public static final Map activityGlassViews;

    /**
     * Last GlassLayerState per view with the style values it was built from; resolveLayerState
     * reuses it while those values still match.
     */
    public static final Map layerStateCache;

    /**
     * BackgroundSnapshot per view; restoreOutlineBackground applies it only while the view still
     * shows a CapsuleDrawable.
     */
    public static final Map outlineMap;
    /**
     * The enter-forum capsule controller's view field, checked to hold a View and stored by
     * installEnterForumCapsuleTintHooks, then read by applyCapsuleTint.
     */
    public static volatile Field capsuleViewField;
    public static volatile Field capsuleTitleField;
    /**
     * Content views applyActivityHeaderTint already queued, so each gets its two tasks once.
     */
    public static final Map hookedHeaderViews;
    public static final Map roundDialogViews;
    /**
     * The sort switch's Paint field, stored by installSortSwitchTintHooks only after its type is
     * checked to be android.graphics.Paint.
     */
    public static volatile Field capsuleBgField;
    /**
     * The sort switch's Path field, stored after its type is checked to be android.graphics.Path,
     * for the slide draw hook.
     */
    public static volatile Field slidePathField;
    /**
     * Per-thread nesting depth kept by runWithReentryGuard.
     */
    public static final PerThreadValue reentryGuard;
    /**
     * TabAction cached per view by applyGlassToView2 through setViewPriority, so each view is
     * classified only once unless it came out as IGNORE.
     */
    public static final Map clipMap;
    public static final AtomicBoolean initialized;
    public static final AtomicBoolean capsuleLogged;
    public static final Map backgroundMap;
    public static volatile Field cachedField;
    public static final Paint shadowPaint;
    public static final Map cardStates;
    public static final Map topChromeHeights;
    public static final Map layerMap;
    public static final AtomicBoolean itemGlassErrorLogged;
    public static final AtomicBoolean dialogTintErrorLogged;
    public static final AtomicBoolean recyclerErrorLogged;
    /** The install claim (HookDispatcher5's glass installer); the same flag as hooksInstalled. */
    public static final AtomicBoolean installed;
    public static final AtomicBoolean failureLogged;
    public static final GlassInstallState installState;
    public static final GlassHookState renderState;
    public static final GlassThemeCallbacks themeCallbacks;
    public static final GlassListener listener;

    static {
        // The instance is the receiver handed to the method reference wrappers built below.
        HomeNativeGlassHook instance = new HomeNativeGlassHook();
        hooksInstalled = new AtomicBoolean(false);
        glassRegistry = new GlassRegistry();
        // The descriptor follows JVM syntax: (Z)V is a method taking one boolean and returning
        // void.
        hostDarkModeListener = new HookDispatcher6(1, instance, HomeNativeGlassHook.class, "onHostDarkModeChanged", "onHostDarkModeChanged(Z)V", 0, 0, 0);
        initFailureLogged = new AtomicBoolean(false);
        refreshFailureLogged = new AtomicBoolean(false);
        styleFailureLogged = new AtomicBoolean(false);
        subCommentGlassFailureLogged = new AtomicBoolean(false);
        replyCapsuleTintFailureLogged = new AtomicBoolean(false);
        sortSwitchPaintFailureLogged = new AtomicBoolean(false);
        paintFailureLogged = new AtomicBoolean(false);
        subPbInputTintFailureLogged = new AtomicBoolean(false);
        outlineFailureLogged = new AtomicBoolean(false);
        colorFailureLogged = new AtomicBoolean(false);
        glassRecyclerViews = WeakMaps.newWeakMap();
        trackedViews = WeakMaps.newWeakMap();
        feedCardGlass = new ViewStateHelper(new AppState(10), new CardLambda(0), new RuleFunction(24));
        feedListGlass = new WindowHelper(new AppState(11),
                new HookDispatcher6(1, instance, HomeNativeGlassHook.class, "isFeedCardView", "isFeedCardView(Landroid/view/View;)Z", 0, 0, 3), new RuleFunction(25),
                new RuleFunction(26));
        cardComponentGlass = new PbViewHelper(new RuleFunction(27), new RuleFunction(28),
                new HookDispatcher6(1, instance, HomeNativeGlassHook.class, "ensureCardComponentGlassSafely",
                "ensureCardComponentGlassSafely(Landroid/view/View;)V", 0, 0, 2));
        cardComponentViews = WeakMaps.newWeakMap();
        pbCommentActivityGlass = new PbViewHelper(new RuleFunction(29), new AppState(12),
                new HookDispatcher6(1, instance, HomeNativeGlassHook.class, "applyPbCommentActivityBackgroundSafely",
                "applyPbCommentActivityBackgroundSafely(Landroid/app/Activity;)V", 0, 0, 1));
        commentActivityViews = WeakMaps.newWeakMap();
        originalBackgrounds = WeakMaps.newWeakMap();
        originalTextColors = WeakMaps.newWeakMap();
        subCommentGlassStates = new GlassStateStore();
        originalPaddings = WeakMaps.newWeakMap();
        originalElevations = WeakMaps.newWeakMap();
        originalForegrounds = WeakMaps.newWeakMap();
        tintedViews = WeakMaps.newWeakMap();
        capsuleViews = WeakMaps.newWeakMap();
        tabViews = WeakMaps.newWeakMap();
        dividerViews = WeakMaps.newWeakMap();
        inputBarViews = WeakMaps.newWeakMap();
        sortSwitchOriginalColors = WeakMaps.newWeakMap();
        iconViews = WeakMaps.newWeakMap();
        // ANTI_ALIAS_FLAG smooths the edges of curves this paint draws.
        antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint();
        paint.setAlpha(0);
        transparentPaint = paint;
        imageViews = WeakMaps.newWeakMap();
        pageModeOverrides = WeakMaps.newWeakMap();
        sortSwitchViews = WeakMaps.newWeakMap();
        backgroundViews = WeakMaps.newWeakMap();
        outlineRadii = WeakMaps.newWeakMap();
        reapplyScheduled = new AtomicBoolean(false);
        settingsSource = new GlassSettingsSource(new AnimationStepTask(0, instance, HomeNativeGlassHook.class, "scheduleHomeNativeGlassModeReapply",
                "scheduleHomeNativeGlassModeReapply()V", 0, 0, 2));
        modeCallback = new ModeLambda(1);
        pageModeReader = new PageModeReader(new ReflectionLambda(29));
        BackgroundDecoder decoder = new BackgroundDecoder();
        backgroundLoader = new BackgroundLoader(decoder,
                new RequestFunctionReference(1, instance, HomeNativeGlassHook.class, "isBackgroundDecodeRequestCurrent",
                "isBackgroundDecodeRequestCurrent(Lcom/forbidad4tieba/hook/feature/ui/nativeglass/BackgroundRequest;)Z",
                0, 0, 29),
                new AnimationStepTask(0, instance, HomeNativeGlassHook.class, "reapplyHomeNativeGlassForModeChange",
                "reapplyHomeNativeGlassForModeChange()V", 0, 0, 1), new RuleFunction(23));
        // The pieces of this class name some of the shared state differently; these are the same objects.
        boundaryFailLogged = new AtomicBoolean(false);
        cardFailLogged = new AtomicBoolean(false);
        homeGlassFailed = new AtomicBoolean(false);
        blurEnabled = new AtomicBoolean(false);
        decorationFailed = new AtomicBoolean(false);
        bottomLineHookDone = new AtomicBoolean(false);
        cardViews = WeakMaps.newWeakMap();
        // attachTracker, cardGlassHandler, activityHelper, glassConfig, bitmapLoader,
        // hookInstaller and hookRegistrar are set to objects built above, so state written through
        // either name is read through the other.
        attachTracker = cardComponentGlass;
        cardGlassHandler = feedCardGlass;
        hostViews = WeakMaps.newWeakMap();
        activityHelper = pbCommentActivityGlass;
        clearedViews = WeakMaps.newWeakMap();
        elevationMap = WeakMaps.newWeakMap();
        dimmedViews = WeakMaps.newWeakMap();
        inputBarMap = WeakMaps.newWeakMap();
        glassConfig = settingsSource;
        emLookup = new EmManagerLookup();
        bitmapLoader = backgroundLoader;
        hookInstaller = glassRegistry;
        pbReplyTitleTintFailed = new AtomicBoolean(false);
        cardStateStore = new CardGlassState();
        boundViews = WeakMaps.newWeakMap();
        hostViews2 = WeakMaps.newWeakMap();
        decoratedViews = WeakMaps.newWeakMap();
        flushScheduled = new AtomicBoolean(false);
        observedRecyclers = WeakMaps.newWeakMap();
        viewKinds = WeakMaps.newWeakMap();
        chromeViews = WeakMaps.newWeakMap();
        hookRegistrar = glassRegistry;
        activityGlassViews = WeakMaps.newWeakMap();
        layerStateCache = WeakMaps.newWeakMap();
        outlineMap = WeakMaps.newWeakMap();
        hookedHeaderViews = WeakMaps.newWeakMap();
        roundDialogViews = WeakMaps.newWeakMap();
        reentryGuard = new PerThreadValue(1);
        clipMap = WeakMaps.newWeakMap();
        // initialized and installed share the hooksInstalled object rather than getting their own
        // flags.
        initialized = hooksInstalled;
        capsuleLogged = new AtomicBoolean(false);
        backgroundMap = WeakMaps.newWeakMap();
        // 1 is the value of Paint.ANTI_ALIAS_FLAG, the same flag antiAliasPaint uses.
        shadowPaint = new Paint(1);
        cardStates = WeakMaps.newWeakMap();
        topChromeHeights = WeakMaps.newWeakMap();
        layerMap = WeakMaps.newWeakMap();
        itemGlassErrorLogged = new AtomicBoolean(false);
        dialogTintErrorLogged = new AtomicBoolean(false);
        recyclerErrorLogged = new AtomicBoolean(false);
        installed = hooksInstalled;
        // failureLogged shares the init failure flag, so either name marks that failure as logged.
        failureLogged = initFailureLogged;
        installState = new GlassInstallState(glassRegistry);
        renderState = new GlassHookState();
        themeCallbacks = new GlassThemeCallbacks();
        listener = new GlassListener();
    }

    /**
     * Wraps the reply bar tint so an exception never reaches the hooked host call; the tint itself
     * is applySubPbInputBarTint through applyReplyBarCapsuleTint.
     */
    public static void applyReplyBarCapsuleTintSafely(View view) {
        try {
            applyReplyBarCapsuleTint(view);
            return;
        } catch (Throwable e) {
            if (replyCapsuleTintFailureLogged.compareAndSet(false, true)) {
                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.warning("[HomeNativeGlassHook] pb reply bar input capsule dynamic tint failed: ", e.getMessage());
                }
            }
            return;
        }
    }

    /**
     * Depth-first, pre-order search for the first shown personalized page view under and including
     * the view. A hidden page is passed over but its children are still searched; isShown needs
     * the view and every ancestor visible and attached.
     */
    public static View findShownPersonalizePage(View view) {
        if (HookLogger.isClassNamed(view, "com.baidu.tieba.homepage.personalize.PersonalizePageView") && view.isShown()) {
            return view;
        }
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    View page = findShownPersonalizePage(childAt);
                    if (page != null) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Decides whether the personalized page is the home page in use. A view that is pageHost, or
     * whose page host is pageHost, counts at once; otherwise the nearest page-container ancestor
     * is asked, then the container found under root, and last the presence of a shown personalized
     * page under root decides.
     */
    public static boolean isPersonalizePageActive(View view, View root, View pageHost) {
        // A null pageHost always takes the slower lookup, since nothing can be compared to it.
        if (pageHost == null || view != pageHost && findPageHost(view) != pageHost) {
            // Walk up to the nearest known home page container.
            while (true) {
                if (view == null) {
                    view = null;
                    break;
                }
                // The walk ends at the first ancestor whose exact class name is a page container;
                // reaching the top without one leaves view null.
                if (CollectionUtils.contains(HomePageClasses.pageContainerNames, view.getClass().getName())) {
                    break;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                    continue;
                }
                view = null;
            }
            if (view != null) {
                // A recorded override beats the controller; e.g. an override of 0 answers false
                // without asking the controller at all.
                Number number = (Integer) pageModeOverrides.get(view);
                if (number != null) {
                    return number.intValue() == 1;
                }
                // A controller that exists but whose mode reads as null lets the search fall
                // through to the container under root.
                Object controller = PageModeReader.findController(view);
                if (controller != null) {
                    Boolean mode = PageModeReader.readMode(controller, pageModeAccessor);
                    if (mode != null) {
                        return mode;
                    }
                }
            }
            // findPageContainer checks root itself first, then every view collectViews returns for
            // it.
            View container = findPageContainer(root);
            if (container != null) {
                Number number = (Integer) pageModeOverrides.get(container);
                if (number != null) {
                    return number.intValue() == 1;
                }
                Object controller = PageModeReader.findController(container);
                if (controller != null) {
                    Boolean mode = PageModeReader.readMode(controller, pageModeAccessor);
                    if (mode != null) {
                        return mode;
                    }
                }
            }
            // The last resort: with no mode available anywhere, the page counts as active exactly
            // when a shown personalized page exists under root.
            return findShownPersonalizePage(root) != null;
        }
        return true;
    }

    /**
     * Paints a sort switch's background Paint with the tint, saving the host's colour on first
     * change, or puts the saved colour back once no tint applies. applySortSwitchGlass passes
     * invalidate false for the switch itself and true for a switch found inside a container.
     */
    public static void applySortSwitchPaint(View view, boolean invalidate) {
        if (isSortSwitchView(view)) {
            Field field = sortSwitchPaintField;
            if (field != null) {
                Paint paint = null;
                try {
                    // A field holding anything other than a Paint leaves paint null, which ends
                    // the method without change.
                    Object value = field.get(view);
                    if (value instanceof Paint) {
                        paint = (Paint) value;
                    }
                } catch (Throwable e) {
                    if (sortSwitchPaintFailureLogged.compareAndSet(false, true)) {
                        if (HookLogger.verbose.isEnabled()) {
                            HookLogger.warning("[HomeNativeGlassHook] sort switch background paint unavailable: ", e.getMessage());
                        }
                    }
                }
                if (paint != null) {
                    SortSwitchStyle style = resolveSortSwitchStyle(view);
                    if (style != null) {
                        // resolveSortSwitchStyle sets the tint's alpha to 51 of 255, or gives a
                        // null colour when no tint is set, which sends the code to the restore
                        // branch below.
                        Integer backgroundColor = style.backgroundColor;
                        if (backgroundColor != null) {
                            int intValue = backgroundColor;
                            int color = paint.getColor();
                            Map map = sortSwitchOriginalColors;
                            // containsKey comes first so a second tint never overwrites the host's
                            // original with the glass colour; the lock is the map itself, as every
                            // user of it takes.
                            synchronized (map) {
                                // Remember the original color only once.
                                if (!map.containsKey(view)) {
                                    map.put(view, color);
                                }
                            }
                            // setColor and invalidate are skipped when the paint already has the
                            // colour, so repeated calls cause no extra redraw.
                            if (paint.getColor() != intValue) {
                                paint.setColor(intValue);
                                if (invalidate) {
                                    view.invalidate();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // The saved colour is removed as it is restored, so a later tint records the
                    // host colour afresh.
                    Map map = sortSwitchOriginalColors;
                    Integer integer;
                    synchronized (map) {
                        integer = (Integer) map.remove(view);
                    }
                    if (integer != null) {
                        int intValue = integer;
                        if (paint.getColor() != intValue) {
                            paint.setColor(intValue);
                            if (invalidate) {
                                view.invalidate();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * First child in child order that is not a RecyclerView; AbsListView children are not skipped,
     * since isRecyclerView checks only RecyclerView.
     */
    public static View firstNonListChild(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt != null && !isRecyclerView(childAt)) {
                return childAt;
            }
        }
        return null;
    }

    public static boolean isRecyclerView(View view) {
        Class recyclerClass = recyclerViewClass;
        // The captured class is tried first when set; otherwise, or when it does not match,
        // HookLogger.isClassNamed with the androidx name decides.
        return recyclerClass != null && recyclerClass.isInstance(view) || HookLogger.isClassNamed(view, "androidx.recyclerview.widget.RecyclerView");
    }

    /**
     * Gives a sub-comment view glass drawn from backdrop, rounded by the card radius, with outline
     * clipping, a shadow scaled by the style, 4dp extra top and bottom padding, and children
     * stripped of their own backgrounds. The glass itself is rebuilt only when the spec or
     * backdrop changed or the background is no longer a GlassDrawable; the foreground reset,
     * padding and child styling run on every call.
     */
    public static void applySubCommentGlass(View view, View backdrop) {
        GlassSettingsSource source = settingsSource;
        NativeGlassStyle settings = source.current();
        // The radius is in dp here and converted to px below; e.g. 12dp at density 2.75 gives
        // 33px.
        int cornerRadiusDp = source.current().cardRadiusDp;
        // The spec holds every style value that changes the drawing, so any settings change makes
        // it unequal to the bound one and forces a rebuild.
        GlassSpec spec = new GlassSpec(settings.cardBlurPercent, settings.name, settings.tintAlphaPercent, settings.tintColor, cornerRadiusDp, settings.strokeEnabled, settings.shadowStrengthPercent);
        GlassStateStore store = subCommentGlassStates;
        Map bindings = store.bindings;
        WeakViewTag binding = (WeakViewTag) bindings.get(view);
        int needsApply;
        if (binding != null) {
            Reference backdropRef;
            boolean equals;
            View boundBackdrop;
            // The binding counts as current only when the spec is equal and the held backdrop is
            // still alive and equal to this backdrop.
            if (binding.tag.equals(spec) && (backdropRef = binding.viewRef) != null && (boundBackdrop = (View) backdropRef.get()) != null) {
                equals = boundBackdrop.equals(backdrop);
            } else {
                equals = false;
            }
            if (equals && view.getBackground() instanceof GlassDrawable) {
                needsApply = 0;
            } else {
                needsApply = 1;
            }
        } else {
            needsApply = 1;
        }
        float radius = view.getResources().getDisplayMetrics().density * cornerRadiusDp;
        ViewGroup group = null;
        if (needsApply != 0) {
            applyGlassBackground(view, backdrop, radius, true);
            // The new binding is stored right after the glass is set, so the next call with the
            // same inputs takes the skip path.
            bindings.put(view, new WeakViewTag(backdrop, spec));
            // The view's own drawing cache is turned off as well as its ancestors'.
            view.setWillNotCacheDrawing(true);
            view.setDrawingCacheEnabled(false);
            // Disable drawing caches on up to six ancestors.
            ViewParent parent = view.getParent();
            int depth = 0;
            View ancestor;
            for (; parent instanceof View && depth < 6; parent = ancestor.getParent(), depth++) {
                ancestor = (View) parent;
                ancestor.setWillNotCacheDrawing(true);
                ancestor.setDrawingCacheEnabled(false);
                // An AbsListView ancestor also stops using its scrolling cache, and its cache
                // colour hint becomes 0, transparent.
                if (parent instanceof AbsListView) {
                    AbsListView listView = (AbsListView) parent;
                    listView.setScrollingCacheEnabled(false);
                    listView.setCacheColorHint(0);
                }
            }
            float density = view.getResources().getDisplayMetrics().density;
            // Clamped to 0..100 so an out-of-range setting cannot give a negative or oversized
            // elevation.
            int shadowPercent = ColorMath.clamp(source.current().shadowStrengthPercent, 0, 100);
            if (shadowPercent > 0) {
                // Let the shadow draw outside the parents' bounds.
                ViewParent parent1 = view.getParent();
                int level = 0;
                ViewGroup parentGroup;
                // Clipping is loosened on at most three parent levels, only when a shadow is
                // drawn.
                for (; parent1 instanceof ViewGroup && level < 3; parent1 = parentGroup.getParent(), level++) {
                    parentGroup = (ViewGroup) parent1;
                    parentGroup.setClipChildren(false);
                    parentGroup.setClipToPadding(false);
                }
            }
            // The outline uses the same pixel radius as the glass, and clipToOutline crops the
            // content to it.
            view.setOutlineProvider(new RoundedOutlineProvider(radius, 0));
            view.setClipToOutline(true);
            // A state-list animator would change elevation and translationZ on press; removing it
            // keeps the values set below.
            view.setStateListAnimator(null);
            if (shadowPercent > 0) {
                // Both values scale linearly with the strength; e.g. 60% at density 3 gives
                // elevation 4.5*3*0.6 = 8.1px and translationZ 1.5*3*0.6 = 2.7px.
                float strength = shadowPercent / 100.0F;
                view.setElevation(4.5F * density * strength);
                view.setTranslationZ(density * 1.5F * strength);
            } else {
                view.setElevation(0.0F);
                view.setTranslationZ(0.0F);
            }
            view.invalidateOutline();
            view.invalidate();
        }
        // The foreground is reset on every call, not only when the glass is rebuilt.
        GlassViews.resetForeground(view);
        // 4dp as whole pixels; e.g. density 2.625 gives 10px. Only below density 0.25 does this
        // reach 0, which skips the padding step.
        int extraPadding = (int) (view.getResources().getDisplayMetrics().density * 4.0F);
        if (extraPadding > 0) {
            Map paddings = originalPaddings;
            Object saved = paddings.get(view);
            // The first call stores the host's padding; later calls add to that saved value, so
            // the padding stays the same across calls.
            if (saved == null) {
                saved = new Padding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                paddings.put(view, saved);
            }
            Padding padding = (Padding) saved;
            int right = padding.right;
            int left = padding.left;
            // Only top and bottom gain the extra; left and right stay as saved.
            int top = padding.top + extraPadding;
            int bottom = padding.bottom + extraPadding;
            if (view.getPaddingLeft() != left || view.getPaddingTop() != top || view.getPaddingRight() != right
                    || view.getPaddingBottom() != bottom) {
                view.setPadding(left, top, right, bottom);
            }
        }
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        }
        // Each direct child group loses its background, three levels deep, through
        // styleGlassChild.
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    styleGlassChild(childAt, 0);
                }
            }
        }
    }

    /**
     * Styles a feed card once it is attached and laid out with a nonzero size; before that it
     * posts a ViewRunnable to the view's message queue to try again later. Glass needs both the
     * setting and a non-blank background image name.
     */
    public static void ensureFeedCardGlass(View view) {
        if (HookConfig.settings.isHomeNativeGlassEnabled && hasBackgroundImage()) {
            if (isFeedCardReady(view)) {
                applyFeedCardGlass(view, true);
                // After styling, the handler's FEED_CARD state for this card is refreshed.
                feedCardGlass.refresh(FeedCardType.FEED_CARD, view);
                return;
            }
            if (HookConfig.settings.isHomeNativeGlassEnabled && hasBackgroundImage()) {
                view.post(new ViewRunnable(view, 5));
            }
        }
    }

    /**
     * Whether view is a plain layout wrapping input on the way up to the bar root: it must be an
     * ancestor of input, not input or group, with an exact RelativeLayout, FrameLayout or
     * LinearLayout class. It must also be aligned to the parent bottom, or be 1..96dp tall by
     * layout height or by laid-out or measured height, or be bottom anchored.
     */
    public static boolean isInputBarWrapper(View view, View input, ViewGroup group) {
        if (view != group && view != input) {
            ViewParent parent = input.getParent();
            View ancestor;
            if (parent instanceof View) {
                ancestor = (View) parent;
            } else {
                ancestor = null;
            }
            while (ancestor != null) {
                if (ancestor == view) {
                    String name = view.getClass().getName();
                    if (!name.equals("android.widget.RelativeLayout") && !name.equals("android.widget.FrameLayout")
                            && !name.equals("android.widget.LinearLayout")) {
                        return false;
                    }
                    if (!isAlignedParentBottom(view, group)) {
                        // 96dp in pixels; e.g. density 3 gives 288px.
                        int maxHeight = (int) (view.getResources().getDisplayMetrics().density * 96.0F);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int height;
                        if (layoutParams != null) {
                            height = layoutParams.height;
                        } else {
                            height = 0;
                        }
                        // A layout height outside 1..max, including MATCH_PARENT (-1) and
                        // WRAP_CONTENT (-2), falls back to the laid-out or measured height.
                        if (1 > height || height > maxHeight) {
                            int max = Math.max(view.getHeight(), view.getMeasuredHeight());
                            // A wrapper still too tall or not yet measured is rejected unless it
                            // is anchored to the bottom.
                            if ((1 > max || max > maxHeight) && !isBottomAnchored(view, group)) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
                ViewParent parent1 = ancestor.getParent();
                if (parent1 instanceof View) {
                    ancestor = (View) parent1;
                    continue;
                }
                ancestor = null;
            }
            // input has no ancestor equal to view, so view does not wrap it.
            return false;
        }
        return false;
    }

    /**
     * Gives a sub-comment view and its parent glass when glass is on, the view is a sub-comment
     * class and its activity is a supported post page. The backdrop is the activity's content
     * view, or failing that the window's android.R.id.content; with neither nothing changes.
     */
    public static void applyPbSubCommentGlass(View view) {
        if (HookConfig.settings.isHomeNativeGlassEnabled && hasBackgroundImage() && isPbSubCommentView(view)) {
            PbViewHelper activityGlass = pbCommentActivityGlass;
            Activity activity = activityGlass.findActivity(view.getContext());
            if (activity != null && activityGlass.isSupported(activity)) {
                try {
                    View backdrop = activityGlass.getContentView(activity);
                    if (backdrop == null) {
                        backdrop = findActivityBackdrop(view);
                        if (backdrop == null) {
                            return;
                        }
                    }
                    // The backdrop's background, foreground, animator, elevation and translationZ
                    // are saved once, before glass touches it.
                    prepareBackdrop(backdrop);
                    ViewParent parent = view.getParent();
                    View parentView;
                    if (parent instanceof View) {
                        parentView = (View) parent;
                    } else {
                        parentView = null;
                    }
                    if (parentView != null) {
                        // The parent gets card glass from the same backdrop before the sub-comment
                        // itself is styled.
                        applyCardGlass(parentView, backdrop, true);
                    }
                    applySubCommentGlass(view, backdrop);
                    return;
                } catch (Throwable e) {
                    if (subCommentGlassFailureLogged.compareAndSet(false, true)) {
                        if (HookLogger.verbose.isEnabled()) {
                            HookLogger.warning("[HomeNativeGlassHook] pb sub comment glass failed: ", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the view and at most four ancestors (five levels), stopping at group, for a
     * RelativeLayout ALIGN_PARENT_BOTTOM rule.
     */
    public static boolean isAlignedParentBottom(View view, ViewGroup group) {
        for (int i = 0; view != null && view != group && i < 5; i++) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                int[] rules = ((RelativeLayout.LayoutParams) layoutParams).getRules();
                Integer integer;
                // The bounds check protects against a rules array shorter than the verb's index.
                if (RelativeLayout.ALIGN_PARENT_BOTTOM < rules.length) {
                    integer = rules[RelativeLayout.ALIGN_PARENT_BOTTOM];
                } else {
                    integer = null;
                }
                // RelativeLayout stores an active verb rule as RelativeLayout.TRUE.
                if (integer != null && integer.intValue() == RelativeLayout.TRUE) {
                    return true;
                }
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        return false;
    }

    /**
     * A LinearLayout child sized by weight: width 0 with a positive weight, the usual form for
     * weight-shared widths.
     */
    public static boolean hasWeightedWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams params;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            params = (LinearLayout.LayoutParams) layoutParams;
        } else {
            params = null;
        }
        return params != null && params.width == 0 && params.weight > 0.0F;
    }

    /**
     * Clips the view, and a group's children, to a rounded outline of radius px; a negative radius
     * becomes 0. A call with the same radius while clipping is still on returns early, so the
     * outline is not rebuilt.
     */
    public static void clipToRadius(View view, float radius) {
        if (radius < 0.0F) {
            radius = 0.0F;
        }
        Map map = outlineRadii;
        Float current = (Float) map.get(view);
        if (current != null && current.floatValue() == radius && view.getClipToOutline()) {
            return;
        }
        view.setOutlineProvider(new RoundedOutlineProvider(radius, 1));
        view.setClipToOutline(true);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Group clipping is switched back on, which undoes a setClipChildren(false) or
            // setClipToPadding(false) applySubCommentGlass may have set on this view.
            group.setClipChildren(true);
            group.setClipToPadding(true);
        }
        map.put(view, radius);
        view.invalidateOutline();
    }

    /**
     * Whether a view of the named class sits at most depth levels below this view; depth 0 checks
     * only the view, and a negative depth answers false.
     */
    public static boolean containsViewOfClass(int depth, View view, String className) {
        if (depth >= 0) {
            if (!HookLogger.isClassNamed(view, className)) {
                ViewGroup group;
                if (view instanceof ViewGroup) {
                    group = (ViewGroup) view;
                } else {
                    group = null;
                }
                if (group == null) {
                    return false;
                }
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt != null && containsViewOfClass(depth - 1, childAt, className)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles sort switches and their containers and reports whether the view was one, so the
     * callers stop their own styling there. With enabled false it does nothing and returns false.
     */
    public static boolean applySortSwitchGlass(View view, boolean enabled) {
        if (enabled) {
            if (isSortSwitchView(view)) {
                applySortSwitchPaint(view, false);
                return true;
            }
            if (isSortSwitchContainer(view)) {
                View sortSwitch = findChildSortSwitch(view, 0);
                // The container takes the tint while the inner switch is selected or activated;
                // otherwise its background, foreground and text colours go back to the host's.
                if (sortSwitch != null ? isSortSwitchActive(sortSwitch) : isSortSwitchActive(view)) {
                    tintSortSwitchContainer(view, settingsSource.tintColor());
                } else {
                    GlassViews.resetBackground(view);
                    GlassViews.resetForeground(view);
                    GlassViews.resetTextColors(view);
                }
                // The inner switch's paint is updated and redrawn in both cases.
                if (sortSwitch != null) {
                    applySortSwitchPaint(sortSwitch, true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Tints a reply bar: the capsule around the text input and up to five wrapper ancestors below
     * the root get the tint as background, and the input gets a pill-shaped CapsuleDrawable of the
     * tint at alpha 18. Nothing happens without an EditText below the view or without a tint
     * colour.
     */
    public static void applySubPbInputBarTint(View view) {
        InputBarParts parts = findInputBarParts(view);
        if (parts != null) {
            View input = parts.input;
            Integer integer = resolveInputBarTint(input);
            if (integer != null) {
                int intValue = integer;
                View capsule = parts.capsule;
                if (capsule != null) {
                    clearTintTarget(capsule);
                    GlassViews.applyTintBackground(capsule, intValue);
                    capsule.invalidate();
                }
                ViewParent parent = input.getParent();
                View ancestor;
                if (parent instanceof View) {
                    ancestor = (View) parent;
                } else {
                    ancestor = null;
                }
                int i = 0;
                while (ancestor != null) {
                    ViewGroup root = parts.root;
                    if (ancestor == root || i >= 5) {
                        break;
                    }
                    // Only ancestors isInputBarWrapper accepts are tinted; the walk stops at the
                    // root or after five levels.
                    if (isInputBarWrapper(ancestor, input, root)) {
                        clearTintTarget(ancestor);
                        GlassViews.applyTintBackground(ancestor, intValue);
                        ancestor.invalidate();
                    }
                    ViewParent parent1 = ancestor.getParent();
                    if (parent1 instanceof View) {
                        ancestor = (View) parent1;
                    } else {
                        ancestor = null;
                    }
                    i++;
                }
                // Alpha 18 of 255, about 7%, keeps the input lighter than the tinted bar around
                // it.
                int fillColor = ColorMath.withAlpha(intValue, 18);
                int max = Math.max(input.getHeight(), input.getMeasuredHeight());
                float radius;
                // Half the height gives fully round ends; e.g. a 120px input gets radius 60.
                // Before layout, the radius is 16dp.
                if (max > 0) {
                    radius = max / 2.0F;
                } else {
                    radius = input.getResources().getDisplayMetrics().density * 16.0F;
                }
                Drawable background = input.getBackground();
                if (background instanceof CapsuleDrawable) {
                    CapsuleDrawable current = (CapsuleDrawable) background;
                    // Same colour and radius mean the pill is already in place, so the background
                    // is not replaced again.
                    if (current.color == fillColor && current.radius == radius) {
                        return;
                    }
                }
                int paddingLeft = input.getPaddingLeft();
                int paddingTop = input.getPaddingTop();
                int paddingRight = input.getPaddingRight();
                int paddingBottom = input.getPaddingBottom();
                GradientDrawable drawable = new CapsuleDrawable(radius, fillColor);
                // Rounded by the corner radius.
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(radius);
                drawable.setColor(fillColor);
                input.setBackground(drawable);
                // setBackground may reset padding, so restore it.
                input.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                input.invalidate();
                return;
            }
        }
    }

    /**
     * Only direct TextView children count; text further down is not seen.
     */
    public static boolean hasNonBlankTextChild(View view) {
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                TextView textView;
                if (childAt instanceof TextView) {
                    textView = (TextView) childAt;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    CharSequence text = textView.getText();
                    if (text != null && !StringUtils.isBlank(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds RecyclerViews under the view, registers each for child-attach glass and makes it
     * transparent, and also clears every ancestor on the path to one. Returns whether any was
     * found, which is what decides the ancestor clearing.
     */
    public static boolean clearRecyclerBackgrounds(View view) {
        if (isRecyclerView(view)) {
            Map recyclers = glassRecyclerViews;
            recyclers.put(view, Boolean.TRUE);
            feedListGlass.trackAttach(view);
            // applyFeedListGlass installs the child-attach listener, once per recycler.
            applyFeedListGlass(view);
            // Colour 0 is fully transparent, so the page glass behind shows through.
            view.setBackgroundColor(0);
            return true;
        }
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group == null) {
            return false;
        }
        int childCount = group.getChildCount();
        boolean found = false;
        // Every child is visited even after a match, so all recyclers under the view are handled.
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt != null && clearRecyclerBackgrounds(childAt)) {
                found = true;
            }
        }
        if (found) {
            view.setBackgroundColor(0);
        }
        return found;
    }

    /**
     * Same one-time logging as applyReplyBarCapsuleTintSafely, with its own flag.
     */
    public static void applySubPbInputBarTintSafely(View view) {
        try {
            applySubPbInputBarTint(view);
            return;
        } catch (Throwable e) {
            if (subPbInputTintFailureLogged.compareAndSet(false, true)) {
                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.warning("[HomeNativeGlassHook] sub pb input bar dynamic tint failed: ", e.getMessage());
                }
            }
            return;
        }
    }

    /**
     * The style's name is the source image path (applyPbCommentBackground reads it as such); glass
     * has nothing to draw while it is blank.
     */
    public static boolean hasBackgroundImage() {
        return !StringUtils.isBlank(settingsSource.current().name);
    }

    /**
     * Returns the cached decode for the request at once. When the entry's metadata check is at
     * least maxAgeMs old, it also starts a new load of the same path, blur path, blur and size
     * without a target view or callback.
     */
    public static CachedBackgroundBitmap lookupCachedBitmap(BackgroundRequest request) {
        BackgroundLoader loader = bitmapLoader;
        CachedBackgroundBitmap cached = loader.config.lookup(request);
        if (cached != null) {
            BackgroundDecoder config = loader.config;
            // Refresh stale entries in the background while still returning the cached one
            if (((Number) config.clock.invoke()).longValue() - cached.metadataCheckedAt >= config.maxAgeMs) {
                loader.load(new BackgroundRequest(cached.path, cached.blurCachePath, cached.blurPercent,
                        cached.targetWidth, cached.targetHeight), null, null);
            }
        }
        return cached;
    }

    public static boolean isFeedCardView(View view) {
        return CommonUtils.isViewOfClass(view, "com.baidu.tieba.feed.card.FeedCardView");
    }

    /**
     * Walks the tree and restyles each card-style class it finds (applyCardStyle when enabled,
     * clearGlassTree otherwise) without going further into that card. The whole walk is skipped
     * while the view or one of up to 31 ancestors hosts an attached transition glass view.
     */
    public static void applyGlassRecursive(View view, boolean enabled) {
        ScrollHelper helper = ScrollHelper.INSTANCE;
        ViewGroup group = null;
        int i = 0;
        if (helper != null && ScrollHelper.isSupported()) {
            // Leave views alone while an ancestor is hosted by an active transition
            View current = view;
            for (int depth = 0; current != null && depth < 32; depth++) {
                ViewTransitionState state = (ViewTransitionState) ScrollHelper.transitionStates.get(current);
                if (state != null && state.attached && state.glassView.getParent() != null) {
                    return;
                }
                ViewParent parent = current.getParent();
                if (parent instanceof View) {
                    current = (View) parent;
                } else {
                    current = null;
                }
            }
        }
        // A card-style view is handled whole; its children are not visited separately.
        if (ArrayUtils.contains(FragmentTabClasses.cardStyleClasses, view.getClass().getName())) {
            updateCardStyle(view, enabled);
            return;
        }
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    applyGlassRecursive(childAt, enabled);
                }
            }
        }
    }

    /**
     * Pre-order search for the first base-view class at or below the view.
     */
    public static View findFirstBaseView(View view) {
        if (ArrayUtils.contains(FragmentTabClasses.baseViewClasses, view.getClass().getName())) {
            return view;
        }
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    View found = findFirstBaseView(childAt);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A bare android.view.View that takes no input and is 1..max(2, 2dp) px tall by layout height,
     * laid-out height or measured height, tried in that order. E.g. at density 3 the limit is 6px,
     * so a 3px line counts and an 8px one does not.
     */
    public static boolean isThinDivider(View view) {
        if (CommonUtils.isViewOfClass(view, "android.view.View") && !view.isClickable() && !view.isLongClickable()
                && !view.isFocusable() && !view.hasOnClickListeners()) {
            int max = Math.max(2, (int) (view.getResources().getDisplayMetrics().density * 2.0F));
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height;
            if (layoutParams != null) {
                height = layoutParams.height;
            } else {
                height = 0;
            }
            if (1 > height || height > max) {
                int height1 = view.getHeight();
                if (1 > height1 || height1 > max) {
                    int measuredHeight = view.getMeasuredHeight();
                    if (1 > measuredHeight || measuredHeight > max) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Restyles the home chrome in the view's window: base views get the search box flag,
     * card-style classes are walked, search boxes are converted, and every active search box and
     * card component tracked in this window gets or loses glass. Search box glass needs glass on
     * and a shown personalized page; any exception is caught and logged once.
     */
    public static void applyHomeChromeGlass(View view) {
        try {
            // getRootView returns the view itself when it has no parent, so the null fallback only
            // guards the call.
            View rootView = view.getRootView();
            if (rootView == null) {
                rootView = view;
            }
            View personalizeRoot = findPersonalizeRoot(view, rootView);
            boolean glassEnabled;
            if (HookConfig.settings.isHomeNativeGlassEnabled && isNativeGlassEnabled()) {
                glassEnabled = true;
            } else {
                glassEnabled = false;
            }
            boolean searchBoxGlass;
            if (glassEnabled && personalizeRoot != null) {
                searchBoxGlass = true;
            } else {
                searchBoxGlass = false;
            }
            if (HookConfig.settings.isHomeNativeGlassEnabled) {
                // These two run only with the setting on; the search box and card component steps
                // below still run when it is off and then give those views their default look.
                applyToMatchingViews(rootView, FragmentTabClasses.baseViewClasses, new ViewFlagApplier(searchBoxGlass));
                applyGlassRecursive(rootView, glassEnabled);
            }
            RuntimeTargets3 symbols = capsuleSymbols;
            // The runtime-resolved search box class, when known, plus the fixed one, with nulls
            // dropped and duplicates removed.
            String[] searchBoxClasses = (String[]) CollectionUtils.distinct(ArrayUtils.filterNotNull((Object[]) new String[]{
                    symbols != null ? symbols.searchBoxClass : null,
                    "com.baidu.tbadk.widget.TbSearchBoxView"})).toArray(new String[0]);
            if (searchBoxClasses.length != 0) {
                applyToMatchingViews(rootView, searchBoxClasses,
                        new SearchBoxGlassConverter(rootView, personalizeRoot, searchBoxGlass));
            }
            for (View searchBox : (ArrayList<View>) cardGlassHandler.findActiveViews(FeedCardType.SEARCH_BOX)) {
                // Views tracked in another window are left to that window's call.
                if (searchBox.getRootView() != rootView && searchBox != rootView) {
                    continue;
                }
                // The search box's own shown personalized ancestor is preferred, then the page
                // found for the window.
                View searchBoxRoot = findSearchBoxRoot(searchBox, rootView, personalizeRoot);
                if (searchBoxGlass && searchBoxRoot != null) {
                    applyCardGlass(searchBox, searchBoxRoot, false);
                    continue;
                }
                restoreDefaultTint(searchBox);
            }
            for (View component : (ArrayList<View>) cardGlassHandler.findActiveViews(FeedCardType.CARD_COMPONENT)) {
                if (component.getRootView() != rootView && component != rootView) {
                    continue;
                }
                applyCardComponentGlass(component);
            }
        } catch (Throwable e) {
            if (homeGlassFailed.compareAndSet(false, true)) {
                if (HookLogger.verbose.isEnabled()) {
                    CommonUtils.logInfo("[HomeNativeGlassHook] home chrome glass failed: ", e.getMessage());
                }
            }
        }
    }

    /**
     * Visible direct children of the tab host and of the view its getTabWrapper method returns, in
     * that order with nulls and duplicates dropped.
     */
    public static List collectTabViews(View view) {
        ArrayList list = new ArrayList<>(2);
        collectVisibleChildren(view, list);
        View tabWrapper = emLookup.findByMethod(view, "getTabWrapper");
        if (tabWrapper != null) {
            collectVisibleChildren(tabWrapper, list);
        }
        return CollectionUtils.distinct(ArrayUtils.filterNotNull(list.toArray()));
    }

    /**
     * True when glass is already on the first child, or on that child's first non-recycler child,
     * or on the view itself when it has no children; also true when there is no personalized root
     * or no blurred bitmap cached yet. False only when glass is missing and a blurred bitmap is
     * ready.
     */
    public static boolean isGlassAppliedOrUnavailable(View view, View personalizeRoot) {
        boolean isGroup = view instanceof ViewGroup;
        Bitmap bitmap = null;
        ViewGroup group;
        if (isGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        View childAt;
        if (group != null) {
            childAt = group.getChildAt(0);
        } else {
            childAt = null;
        }
        boolean hasGlass;
        if (childAt != null) {
            if (childAt.getBackground() instanceof GlassDrawable) {
                hasGlass = true;
            } else {
                ViewGroup childGroup;
                if (childAt instanceof ViewGroup) {
                    childGroup = (ViewGroup) childAt;
                } else {
                    childGroup = null;
                }
                View firstNonRecyclerChild;
                if (childGroup != null) {
                    firstNonRecyclerChild = findFirstNonRecyclerChild(childGroup);
                } else {
                    firstNonRecyclerChild = null;
                }
                hasGlass = (firstNonRecyclerChild != null ? firstNonRecyclerChild.getBackground() : null)
                        instanceof GlassDrawable;
            }
        } else {
            hasGlass = view.getBackground() instanceof GlassDrawable;
        }
        if (!hasGlass && personalizeRoot != null) {
            // 48x48 is the small size every card glass request uses, so this looks up the same
            // cache entry the card glass reads.
            BackgroundRequest request = ViewUtils.buildBackgroundRequest(glassConfig.current(), 48, 48);
            if (request != null) {
                CachedBackgroundBitmap cached = lookupCachedBitmap(request);
                if (cached != null) {
                    bitmap = cached.blurredBitmap;
                }
            }
            if (bitmap != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Colours the view returned by the view's getBottomLine method; a null colour gives it its
     * default look back.
     */
    public static void updateBottomLineColor(View view, Integer color) {
        View bottomLine = emLookup.findByMethod(view, "getBottomLine");
        if (bottomLine != null) {
            if (color == null) {
                restoreDefaultTint(bottomLine);
                return;
            }
            markTinted(bottomLine);
            Drawable background = bottomLine.getBackground();
            boolean isColor = background instanceof ColorDrawable;
            Integer noColor = null;
            ColorDrawable drawable;
            if (isColor) {
                drawable = (ColorDrawable) background;
            } else {
                drawable = null;
            }
            // Written only when the current ColorDrawable colour differs or the background is not
            // a plain colour, so repeated calls do not redraw.
            if (!ObjectUtils.areEqual(drawable != null ? Integer.valueOf(drawable.getColor()) : noColor, color)) {
                // The write runs under runWithReentryGuard, which raises this thread's guard depth
                // for the length of ViewUtils.applyState.
                runWithReentryGuard(bottomLine, color);
            }
        }
    }

    /**
     * The view itself or one of its four nearest ancestors that is a feed card.
     */
    public static View findFeedCardView(View view) {
        if (isFeedCardView(view)) {
            return view;
        }
        ViewParent parent = view.getParent();
        int i = 0;
        View ancestor;
        for (; parent instanceof View && i < 4; parent = ancestor.getParent(), i++) {
            ancestor = (View) parent;
            if (isFeedCardView(ancestor)) {
                return ancestor;
            }
        }
        return null;
    }

    /**
     * Walks up from the view; the nearest recycler-like ancestor below a personalized page is
     * registered in cardViews, followed for attach and child attach, and made transparent when
     * glass is on. Returns true once it meets a personalized page or an already registered list,
     * false when neither is above.
     */
    public static boolean markPersonalizeCardList(View view) {
        ViewParent parent = view.getParent();
        View cardList = null;
        while (parent instanceof View) {
            View ancestor = (View) parent;
            boolean recyclerLike = isRecyclerViewLike(ancestor);
            Map views = cardViews;
            if (recyclerLike) {
                // An already registered list ends the walk early with true and no further work.
                if (views.containsKey(parent)) {
                    return true;
                }
                // Only the nearest list is kept; lists further up between it and the page are
                // ignored.
                if (cardList == null) {
                    cardList = ancestor;
                }
            }
            if (!parent.getClass().getName().equals("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
                parent = ((View) parent).getParent();
                continue;
            }
            if (cardList != null) {
                views.put(cardList, Boolean.TRUE);
                feedListGlass.trackAttach(cardList);
                hookChildAttachListener(cardList);
                if (isNativeGlassEnabled()) {
                    cardList.setBackgroundColor(0);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Gives a header the tint as a plain colour background and passes the same colour to its
     * bottom line; with enabled false, the setting off or no tint, both get their default look
     * back.
     */
    public static void applyHeaderTint(View view, boolean enabled) {
        Integer noColor = null;
        Integer tintColor;
        if (enabled) {
            if (HookConfig.settings.isHomeNativeGlassEnabled) {
                tintColor = glassConfig.tintColor();
            } else {
                tintColor = null;
            }
        } else {
            tintColor = null;
        }
        if (tintColor == null) {
            restoreDefaultTint(view);
            updateBottomLineColor(view, null);
            return;
        }
        markTinted(view);
        Drawable background = view.getBackground();
        ColorDrawable drawable;
        if (background instanceof ColorDrawable) {
            drawable = (ColorDrawable) background;
        } else {
            drawable = null;
        }
        // The colour is written only when it differs from the current ColorDrawable colour or the
        // background is not a colour.
        if (!ObjectUtils.areEqual(drawable != null ? Integer.valueOf(drawable.getColor()) : noColor, tintColor)) {
            runWithReentryGuard(view, tintColor);
        }
        updateBottomLineColor(view, tintColor);
    }

    /**
     * Like markPersonalizeCardList, but returns the personalized page itself and does not stop at
     * an already registered list, so the registration calls repeat on each call;
     * observeRecyclerChildren itself runs its install once per list.
     */
    public static View findAndMarkPersonalizePage(View view) {
        ViewParent parent = view.getParent();
        View cardList = null;
        for (; parent instanceof View; parent = ((View) parent).getParent()) {
            View ancestor = (View) parent;
            if (isRecyclerViewLike(ancestor) && cardList == null) {
                cardList = ancestor;
            }
            if (parent.getClass().getName().equals("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
                if (cardList != null) {
                    Map views = cardViews;
                    views.put(cardList, Boolean.TRUE);
                    feedListGlass.trackAttach(cardList);
                    hookChildAttachListener(cardList);
                    if (isNativeGlassEnabled()) {
                        cardList.setBackgroundColor(0);
                    }
                }
                return (View) parent;
            }
        }
        return null;
    }

    /**
     * The view or one of its twelve nearest ancestors (13 levels) is a sub-post view.
     */
    public static boolean isInSubPbView(View view) {
        for (int i = 0; view != null && i <= 12; i++) {
            if (CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.pb.sub.SubPbView")) {
                return true;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        return false;
    }

    /**
     * Rounds image-like children, by class name containing ImageView, the host's image widget or a
     * constrained image layout, at most three levels below the view, with radius in px, and keeps
     * searching inside them.
     */
    public static void scaleImagesRecursive(View view, float radius, int depth) {
        if (depth < 3) {
            ViewGroup group;
            if (view instanceof ViewGroup) {
                group = (ViewGroup) view;
            } else {
                group = null;
            }
            if (group != null) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt != null) {
                        String name = childAt.getClass().getName();
                        if (StringUtils.contains(name, "ImageView", false)
                                || name.equals("com.baidu.tbadk.widget.image.TbImage")
                                || CommonUtils.isViewOfClass(childAt, "com.baidu.tbadk.widget.layout.ConstrainImageLayout")) {
                            setViewCornerRadius(childAt, radius);
                        }
                        scaleImagesRecursive(childAt, radius, depth + 1);
                    }
                }
            }
        }
    }

    /**
     * The view itself if it is a shown personalized page, then its nearest personalized ancestor
     * if shown, then the first shown one anywhere in the window.
     */
    public static View findPersonalizeRoot(View view, View rootView) {
        if (CommonUtils.isViewOfClass(view, "com.baidu.tieba.homepage.personalize.PersonalizePageView") && view.isShown()) {
            return view;
        }
        View ancestor = findPersonalizeAncestor(view);
        if (ancestor != null) {
            if (!ancestor.isShown()) {
                ancestor = null;
            }
            if (ancestor != null) {
                return ancestor;
            }
        }
        return findPersonalizePageView(rootView);
    }

    /**
     * Whether the view's bottom edge on screen reaches the last 112dp of the group. E.g. group top
     * 200, height 1000, density 3: the line is 1200 - 336 = 864, so a view at y 800 of height 80
     * (bottom 880) qualifies. An unlaid view or group gives false.
     */
    public static boolean isNearBottomOf(View view, ViewGroup group) {
        int height = group.getHeight();
        int max = Math.max(view.getHeight(), view.getMeasuredHeight());
        if (height > 0 && max > 0) {
            int[] groupLocation = new int[2];
            int[] viewLocation = new int[2];
            Object result;
            try {
                group.getLocationOnScreen(groupLocation);
                view.getLocationOnScreen(viewLocation);
                int groupBottom = groupLocation[1] + height;
                result = viewLocation[1] + max >= groupBottom
                        - (int) (group.getResources().getDisplayMetrics().density * 112.0F);
            } catch (Throwable e) {
                // Failure keeps the exception; the check below turns it into false.
                result = new Failure(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof Failure ? fallback : result);
        }
        return false;
    }

    /**
     * Sets a personalized page's backdrop: the status bar is adjusted for the hosting activity,
     * nested colour backgrounds are stripped, and either the screen-sized glass bitmap or a
     * near-white grey is set; the home chrome is restyled in every case. While nothing is cached,
     * createGlassBackground has already started a load and the grey stays until the page is styled
     * again.
     */
    public static void applyPageStyle(View view) {
        if (HookConfig.settings.isHomeNativeGlassEnabled) {
            NativeGlassStyle state = glassConfig.current();
            try {
                Context context = view.getContext();
                int i = 0;
                ColorDrawable drawable;
                Activity activity;
                // Unwrap the context chain to reach the hosting activity
                while (true) {
                    drawable = null;
                    // At most 12 wrappers are unwrapped; a deeper chain or a context that is no
                    // wrapper gives a null activity.
                    if (context == null || i >= 12) {
                        activity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        context = null;
                    }
                    i++;
                }
                StatusBarUtils.adjust(activity);
                BitmapFitDrawable glassBackground = createGlassBackground(view, state);
                // With no bitmap and glass unavailable, only the chrome is restyled and the page
                // background is left as is.
                if (glassBackground != null || isNativeGlassEnabled()) {
                    clearNestedBackgrounds(view);
                    if (glassBackground != null) {
                        resetViewTree(view);
                        view.setBackground(glassBackground);
                    } else {
                        resetViewTree(view);
                        // A fitted bitmap already in place is kept rather than being replaced by
                        // the grey.
                        if (!(view.getBackground() instanceof BitmapFitDrawable)) {
                            // RGB 246, 248, 250 is a near-white, slightly blue grey.
                            int rgb = Color.rgb(246, 248, 250);
                            Drawable background = view.getBackground();
                            if (background instanceof ColorDrawable) {
                                drawable = (ColorDrawable) background;
                            }
                            if (drawable == null || drawable.getColor() != rgb) {
                                view.setBackground(new ColorDrawable(rgb));
                            }
                        }
                    }
                    applyHomeChromeGlass(view);
                    return;
                }
                applyHomeChromeGlass(view);
                return;
            } catch (Throwable e) {
                if (boundaryFailLogged.compareAndSet(false, true)) {
                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[HomeNativeGlassHook] page style failed: ", e.getMessage());
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * The nearest shown personalized ancestor of the search box, else the given personalized root
     * if shown, else the first shown one in the window.
     */
    public static View findSearchBoxRoot(View view, View rootView, View personalizeRoot) {
        View ancestor = findPersonalizeAncestor(view);
        View shownRoot = null;
        if (ancestor != null) {
            if (!ancestor.isShown()) {
                ancestor = null;
            }
            if (ancestor != null) {
                return ancestor;
            }
        }
        if (personalizeRoot != null) {
            shownRoot = !personalizeRoot.isShown() ? null : personalizeRoot;
        }
        if (shownRoot == null) {
            return findPersonalizePageView(rootView);
        }
        return shownRoot;
    }

    /**
     * Whether the view's bottom edge reaches the last 180dp of the display height. E.g. a 2400px
     * display at density 3 sets the line at 2400 - 540 = 1860. An unlaid view or an exception
     * gives false.
     */
    public static boolean isNearBottomOfScreen(View view) {
        int max = Math.max(view.getHeight(), view.getMeasuredHeight());
        if (max <= 0) {
            return false;
        }
        int[] location = new int[2];
        Object result;
        try {
            view.getLocationOnScreen(location);
            int heightPixels = view.getResources().getDisplayMetrics().heightPixels;
            result = location[1] + max >= heightPixels
                    - (int) (view.getResources().getDisplayMetrics().density * 180.0F);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof Failure ? fallback : result);
    }

    /**
     * Gives a post page view a centre-cropped blurred background with the style's tint alpha,
     * rebuilding only when the image paths or tint changed or the drawable was replaced. While the
     * blurred bitmap is not cached, the plain background colour is shown and a load is started
     * with this view and a BitmapLoadCallback.
     */
    public static void applyPbCommentBackground(View view) {
        NativeGlassStyle state = glassConfig.current();
        String sourcePath = state.name;
        String blurCachePath = state.blurCacheImagePath;
        int tintAlphaPercent = state.tintAlphaPercent;
        PbCommentBackgroundState backgroundState = new PbCommentBackgroundState(tintAlphaPercent, sourcePath, blurCachePath);
        Map states = elevationMap;
        // The state compare alone is not enough: a host that replaced the background also triggers
        // a rebuild.
        if (!ObjectUtils.areEqual(states.get(view), backgroundState) || !(view.getBackground() instanceof CenterCropBitmapDrawable)) {
            BackgroundRequest request = ViewUtils.buildBackgroundRequest(state, 48, 48);
            CachedBackgroundBitmap cached;
            if (request != null) {
                cached = lookupCachedBitmap(request);
            } else {
                cached = null;
            }
            if (cached != null) {
                Bitmap blurredBitmap = cached.blurredBitmap;
                if (blurredBitmap == null) {
                    // A cached entry without a blurred bitmap gets the colour too, but starts no
                    // new load.
                    applyFallbackBackground(view, backgroundState);
                    return;
                }
                view.setBackground(new CenterCropBitmapDrawable(blurredBitmap, tintAlphaPercent));
                // Cache colour hint 0 keeps a list from painting a solid colour behind its rows
                // while scrolling.
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setCacheColorHint(0);
                }
                ViewUtils.refreshLayout(view);
                ViewUtils.refreshDrawing(view);
                // Recorded after the drawable is set, so the next call with the same state returns
                // early.
                states.put(view, backgroundState);
                view.invalidate();
                return;
            }
            // Show a plain color until the blurred bitmap has been loaded
            applyFallbackBackground(view, backgroundState);
            if (request != null) {
                BitmapLoadCallback callback = new BitmapLoadCallback(0);
                bitmapLoader.load(request, view, callback);
            }
        }
    }

    /**
     * Strict ancestors only, with no depth limit; the view itself is not checked.
     */
    public static View findPersonalizeAncestor(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent.getClass().getName().equals("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
                return (View) parent;
            }
        }
        return null;
    }

    /**
     * Containers whose own backgrounds glass removes: plain framework layouts, the host's swipe,
     * refresh and list wrappers matched by class-name fragments, item frames and the listed
     * container classes. Navigation and bottom bars never count.
     */
    public static boolean isTransparentContainer(View view) {
        if (!isNavigationOrBottomBar(view)) {
            String name = view.getClass().getName();
            if (name.equals("android.widget.FrameLayout") || name.equals("android.widget.RelativeLayout")
                    || name.equals("android.widget.LinearLayout")
                    || StringUtils.contains(name, "LogParamConstraintLayout", false)
                    || StringUtils.contains(name, "SwipeRefreshLayout", false)
                    || StringUtils.contains(name, "SwipeBackLayout", false)
                    || StringUtils.contains(name, "PageBrowserRecyclerView", false)
                    || StringUtils.contains(name, "CommentRecyclerView", false)
                    || StringUtils.contains(name, "ParentRecyclerView", false)
                    || StringUtils.contains(name, "ChildRecyclerView", false)
                    || StringUtils.contains(name, "DisableSwipeBackLinearLayout", false)
                    || name.equals("com.baidu.tieba.pb.view.ItemRelativeView")
                    || ArrayUtils.contains(FragmentTabClasses.containerClasses, name)
                    || ArrayUtils.contains(FragmentTabClasses.extraContainerClasses, name)
                    || isItemFrameView(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Layout and drawing refresh run even when the colour was already in place.
     */
    public static void applyBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        ColorDrawable drawable;
        if (background instanceof ColorDrawable) {
            drawable = (ColorDrawable) background;
        } else {
            drawable = null;
        }
        if (drawable == null || drawable.getColor() != color) {
            GlassViews.applyColor(view, color);
        }
        ViewUtils.refreshLayout(view);
        ViewUtils.refreshDrawing(view);
    }

    /**
     * The post page content view when the activity is supported; otherwise the nearest ancestor
     * that is an AbsListView, recycler-like or a comment recycler; failing that, the nearest
     * ancestor with nonzero size, and finally the root view if it has a size, else null.
     */
    public static View findScrollableParent(View view) {
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        View contentView;
        if (activity == null || !helper.isSupported(activity)) {
            contentView = null;
        } else {
            contentView = helper.getContentView(activity);
        }
        if (contentView != null) {
            return contentView;
        }
        ViewParent parent = view.getParent();
        View sizedAncestor = null;
        while (parent instanceof View) {
            if (!(parent instanceof AbsListView)) {
                View ancestor = (View) parent;
                if (!isRecyclerViewLike(ancestor)
                        && !StringUtils.contains(ancestor.getClass().getName(), "CommentRecyclerView", false)) {
                    if (sizedAncestor == null && ancestor.getWidth() > 0 && ancestor.getHeight() > 0) {
                        sizedAncestor = ancestor;
                    }
                    parent = ancestor.getParent();
                    continue;
                }
            }
            return (View) parent;
        }
        if (sizedAncestor == null) {
            View rootView = view.getRootView();
            if (rootView != null && rootView.getWidth() > 0 && rootView.getHeight() > 0) {
                return rootView;
            }
            return null;
        }
        return sizedAncestor;
    }

    public static boolean isItemFrameView(View view) {
        return CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.view.ItemFrameView");
    }

    /**
     * The state is recorded though only a colour is shown, and applyPbCommentBackground still
     * rebuilds later, because its check also requires a CenterCropBitmapDrawable.
     */
    public static void applyFallbackBackground(View view, PbCommentBackgroundState backgroundState) {
        int color = glassConfig.backgroundColor();
        Drawable background = view.getBackground();
        ColorDrawable drawable;
        if (background instanceof ColorDrawable) {
            drawable = (ColorDrawable) background;
        } else {
            drawable = null;
        }
        if (drawable == null || drawable.getColor() != color) {
            GlassViews.applyColor(view, color);
        }
        if (view instanceof AbsListView) {
            ((AbsListView) view).setCacheColorHint(0);
        }
        ViewUtils.refreshLayout(view);
        ViewUtils.refreshDrawing(view);
        Map states = elevationMap;
        states.put(view, backgroundState);
    }

    /**
     * Walks the parent and up to six more ancestors, stopping after boundary, for the post page's
     * bottom enter bar, which wins at once. With enterBarOnly false it also keeps the first
     * full-width (or 0-width) group near the screen bottom, at most 112dp tall and outside any
     * sub-post view, and returns it when no enter bar turns up.
     */
    public static View findBottomBarContainer(View view, View boundary, boolean enterBarOnly) {
        ViewParent parent = view.getParent();
        View current;
        if (parent instanceof View) {
            current = (View) parent;
        } else {
            current = null;
        }
        View candidate = null;
        for (int i = 0; current != null && i <= 6; i++) {
            if (CommonUtils.isViewOfClass(current, "com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView")) {
                return current;
            }
            // A full-width group near the bottom of the screen with a short height counts as a bottom bar
            if (!enterBarOnly && candidate == null && current != view && !isInSubPbView(current)
                    && current instanceof ViewGroup && isNearBottomOfScreen(current)) {
                ViewGroup.LayoutParams layoutParams = current.getLayoutParams();
                if (layoutParams != null) {
                    int width = layoutParams.width;
                    // A width of 0 is also accepted, which covers views sized by weight or
                    // constraints.
                    if (width == ViewGroup.LayoutParams.MATCH_PARENT || width == 0) {
                        ViewGroup group = (ViewGroup) current;
                        // 112dp in pixels; e.g. density 3 gives 336px, so a bar measured at 150px
                        // qualifies at once.
                        int maxBarHeight = (int) (group.getResources().getDisplayMetrics().density * 112.0F);
                        int max = Math.max(group.getHeight(), group.getMeasuredHeight());
                        if (1 > max || max > maxBarHeight) {
                            ViewGroup.LayoutParams layoutParams1 = group.getLayoutParams();
                            if (layoutParams1 != null) {
                                int height = layoutParams1.height;
                                // A fixed layout height within the limit counts. WRAP_CONTENT
                                // counts only if the measured size is within the limit.
                                if (1 <= height && height <= maxBarHeight
                                        || height == ViewGroup.LayoutParams.WRAP_CONTENT && 1 <= max && max <= maxBarHeight) {
                                    candidate = current;
                                }
                            }
                        } else {
                            candidate = current;
                        }
                    }
                }
            }
            // The boundary itself is still tested before the walk ends.
            if (current == boundary) {
                break;
            }
            ViewParent parent1 = current.getParent();
            if (parent1 instanceof View) {
                current = (View) parent1;
            } else {
                current = null;
            }
        }
        if (enterBarOnly) {
            return null;
        }
        return candidate;
    }

    // Walks the tree until a scroll container is found, registers it and clears its background.
    public static void markScrollContainers(View view) {
        // A matched container is not descended into; the walk only goes down through views that
        // are not scroll containers.
        if (isScrollContainer(view)) {
            clearedViews.put(view, Boolean.TRUE);
            feedListGlass.trackAttach(view);
            // The child-attach listener installed here gives glass to feed cards as they attach to
            // the container.
            trackScrollContainer(view);
            view.setBackgroundColor(0);
            return;
        }
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt != null) {
                    markScrollContainers(childAt);
                }
            }
        }
    }

    /**
     * For a view inside a reply input bar: the capsule's container, a bare non-interactive View
     * directly in that container, or a view inside the bar root but outside the capsule gets its
     * pressed state cleared and a tint level from the capsule's selected tab index. The capsule
     * and the root themselves are left alone.
     */
    public static boolean restoreBackground(View child) {
        SubPbInputBarMatch capsuleViewPair = findGlassTarget(child);
        if (capsuleViewPair == null) {
            return false;
        }
        View capsuleView = capsuleViewPair.capsule;
        ViewGroup capsuleContainer = capsuleViewPair.root;
        boolean shouldRestore = false;
        if (child != capsuleContainer && child != capsuleView) {
            View wrappedContainer = capsuleViewPair.container;
            if (wrappedContainer != null && (child == wrappedContainer || child.getParent() == wrappedContainer && CommonUtils.isViewOfClass(child, "android.view.View") && !child.isClickable() && !child.isLongClickable() && !child.isFocusable() && !child.hasOnClickListeners())) {
                shouldRestore = true;
            }
            if (!shouldRestore && isInsideCardContainer(child, capsuleView, capsuleContainer)) {
                shouldRestore = true;
            }
        }
        if (shouldRestore) {
            // Without a readable index nothing changes and false is returned.
            Integer selectedIndex = readTabIndex(capsuleView);
            if (selectedIndex != null) {
                int index = selectedIndex.intValue();
                resetPressedState(child);
                GlassViews.applyTintLevel(child, index);
                child.invalidate();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Whether a listed container class sits at most maxDepth levels below the view; a negative
     * depth answers false.
     */
    public static boolean containsCardView(View view, int maxDepth) {
        if (maxDepth < 0) {
            return false;
        }
        if (ArrayUtils.contains(FragmentTabClasses.containerClasses, view.getClass().getName())) {
            return true;
        }
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup == null) {
            return false;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null && containsCardView(childAt, maxDepth - 1)) {
                return true;
            }
        }
        return false;
    }

    // The level is the action's position in its enum.
    public static int toLevel(TabAction action) {
        switch (action.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                // Reached only if the enum gains a constant this switch does not list.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * For a navigation bar in a sub-post reply host activity: the activity content gets the
     * background colour and its recyclers lose theirs, the bar gets the navigation colour, and its
     * children lose padding, foreground and shadow four levels deep. Returns whether it acted.
     */
    public static boolean applyNavigationBarTint(View navBar) {
        Activity activity;
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled() || !CommonUtils.isViewOfClass(navBar, "com.baidu.tbadk.core.view.NavigationBar") || (activity = activityHelper.findActivity(navBar.getContext())) == null) {
            return false;
        }
        if (!activityHelper.getActivityState(activity).owner.isSubPbReplyHost) {
            return false;
        }
        View activityContentView = activityHelper.getContentView(activity);
        if (activityContentView != null) {
            applyBackgroundTint(activityContentView);
            resetRecyclerTint(activityContentView);
        }
        applyBackgroundColor(navBar, glassConfig.navBarColor());
        ViewGroup viewGroup = navBar instanceof ViewGroup ? (ViewGroup) navBar : null;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt != null) {
                    applyTintToTree(childAt, 0);
                }
            }
        }
        navBar.invalidate();
        return true;
    }

    /**
     * A snapshot of everything card glass depends on: size and child count, image paths, the
     * cached source and blur file times and lengths (0 when nothing is cached), blur, request
     * size, radius and tint. applyCardStyle compares snapshots to tell whether a card must be
     * redone.
     */
    public static ViewInfo captureViewInfo(View view) {
        NativeGlassStyle viewState = glassConfig.current();
        BackgroundRequest request = ViewUtils.buildBackgroundRequest(viewState, 48, 48);
        CachedBackgroundBitmap cached = null;
        if (request != null) {
            cached = loadCachedBitmapEntry(request);
        }
        return new ViewInfo(
                view.getWidth(),
                view.getHeight(),
                view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0,
                viewState.name,
                viewState.blurCacheImagePath,
                cached != null ? cached.lastModified : 0L,
                cached != null ? cached.length : 0L,
                cached != null ? cached.blurCacheLastModified : 0L,
                cached != null ? cached.blurCacheLength : 0L,
                viewState.cardBlurPercent,
                request != null ? request.targetWidth : 0,
                request != null ? request.targetHeight : 0,
                viewState.cardRadiusDp,
                viewState.tintAlphaPercent
        );
    }

    /**
     * Preloads the full-screen backdrop: with glass on and an image set, a request sized to the
     * display (each side at least 1, then ViewUtils.clampedSize) is loaded when nothing is cached
     * for it, with no target view or callback.
     */
    public static void refreshScreenSize() {
        if (!HookConfig.settings.isHomeNativeGlassEnabled) {
            return;
        }
        NativeGlassStyle snapshot = glassConfig.current();
        if (StringUtils.isEmpty(snapshot.name)) {
            return;
        }
        Context context = HookConfig.context;
        if (context == null) {
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A display reporting 0 or less is raised to 1 so the request size is never zero.
        int screenWidth = displayMetrics.widthPixels < 1 ? 1 : displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels < 1 ? 1 : displayMetrics.heightPixels;
        Pair targetSize = ViewUtils.clampedSize(screenWidth, screenHeight);
        BackgroundRequest bitmapRequest = ViewUtils.buildBackgroundRequest(snapshot, ((Number) targetSize.first).intValue(), ((Number) targetSize.second).intValue());
        if (bitmapRequest == null || loadCachedBitmapEntry(bitmapRequest) != null) {
            return;
        }
        bitmapLoader.load(bitmapRequest, null, null);
    }

    /**
     * Exceptions report false to the hook and are logged once, guarded by bottomLineHookDone.
     */
    public static boolean safeApplyNavigationTint(View navBar) {
        try {
            return applyNavigationBarTint(navBar);
        } catch (Throwable th) {
            if (bottomLineHookDone.compareAndSet(false, true) && HookLogger.verbose.isEnabled()) {
                CommonUtils.logInfo("[HomeNativeGlassHook] sub pb navigation bar dynamic tint failed: ", th.getMessage());
            }
            return false;
        }
    }

    /**
     * Hooks every declared constructor of the card component classes: the first three base classes
     * plus the first extra one. Classes the host lacks are skipped; returns how many hooks were
     * installed, 0 without a module.
     */
    public static int installCardComponentHooks(ClassLoader classLoader) {
        MainHook hooker = HookLogger.module;
        if (hooker == null) {
            return 0;
        }

        // copyOf makes a four-entry array and arraycopy puts the first extra class into its fourth
        // slot.
        String[] classNames = Arrays.copyOf(FragmentTabClasses.baseComponentClasses, 4);
        System.arraycopy(FragmentTabClasses.extraComponentClasses, 0, classNames, 3, 1);

        int count = 0;
        for (String className : classNames) {
            Class clz = null;
            try {
                // initialize false loads the class without running its static initializers.
                clz = Class.forName(className, false, classLoader);
            } catch (ClassNotFoundException e) {
            }
            if (clz != null) {
                // Whether the class is one of the extra ones is handed to its constructor hook.
                boolean isPlus = ArrayUtils.contains(FragmentTabClasses.extraComponentClasses, className);
                ArrayIterator ctors = ViewUtils.iterate(clz.getDeclaredConstructors());
                while (ctors.hasNext()) {
                    Constructor ctor = (Constructor) ctors.next();
                    ctor.setAccessible(true);
                    hookInstaller.install(hooker, ctor, "installCardComponentHooks:1", new ConstructorHook(0, isPlus));
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Rebuilds all glass after a style change: it gathers the feed cards, cleared scroll roots,
     * card components and post page views that had glass, empties the state caches so every check
     * below sees changed state, then restyles what is still attached. Pages go before cards, and
     * tracked activity glass views are invalidated at the end.
     */
    public static void resetAllTints() {
        List<View> tintedFeedCards = new ArrayList<>();
        List<View> homeScrollRoots = new ArrayList<>();
        Map entries = cardStateStore.entries;
        // The keys are copied under the lock before the map is cleared, so the restyling below
        // works on a stable list.
        synchronized (entries) {
            for (View view : (Set<View>) entries.keySet()) {
                if (view != null && !tintedFeedCards.contains(view)) {
                    tintedFeedCards.add(view);
                }
            }
            entries.clear();
        }
        synchronized (decoratedViews) {
            for (View view : (Set<View>) decoratedViews.keySet()) {
                // Each decorated view contributes its enclosing feed card, searched among the view
                // and its 15 nearest ancestors.
                View card = findFeedCardAncestor(view);
                if (card != null && !tintedFeedCards.contains(card)) {
                    tintedFeedCards.add(card);
                }
            }
        }
        List<View> clearedRoots;
        synchronized (clearedViews) {
            clearedRoots = CollectionUtils.toList(clearedViews.keySet());
        }
        List<View> cardComponents = cardGlassHandler.findActiveViews(FeedCardType.CARD_COMPONENT);
        List<View> elevatedViews;
        synchronized (elevationMap) {
            elevatedViews = CollectionUtils.toList(elevationMap.keySet());
            elevationMap.clear();
        }
        cardStateStore.pendingClear.clear();
        hostViews2.clear();
        glassConfig.cache = null;
        for (View view : clearedRoots) {
            // Detached views stay out; they are styled again through their attach hooks.
            if (view.isAttachedToWindow()) {
                tintIfNotScrolled(view);
                View parent = findPersonalizeAncestor(view);
                if (parent != null && !homeScrollRoots.contains(parent)) {
                    homeScrollRoots.add(parent);
                }
            }
        }
        // Each personalized page above a cleared root is styled once, after the roots.
        for (View view : homeScrollRoots) {
            if (view.isAttachedToWindow()) {
                applyPageStyle(view);
            }
        }
        for (View view : tintedFeedCards) {
            if (view.isAttachedToWindow()) {
                updateCardStyle(view, true);
            }
        }
        for (View view : cardComponents) {
            if (view.isAttachedToWindow()) {
                applyCardComponentGlass(view);
            }
        }
        for (View view : elevatedViews) {
            if (view.isAttachedToWindow()) {
                applyBackgroundTint(view);
            }
        }
        refreshGlassViews();
    }

    /**
     * In a sub-post reply host activity, finds the runtime-resolved next-page view (the view
     * itself or a descendant with that id), clears its tint and pressed state, and returns whether
     * that target was the view itself.
     */
    public static boolean tintTargetView(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) {
            return false;
        }
        Activity activity = activityHelper.findActivity(view.getContext());
        if (activity == null) {
            return false;
        }
        RuntimeTargets3 symbols = capsuleSymbols;
        if (!activityHelper.getActivityState(activity).owner.isSubPbReplyHost || symbols == null) {
            return false;
        }
        Integer targetViewId = symbols.subPbNextPageMoreViewId;
        // Ids that are unset or not positive are rejected before any lookup.
        if (targetViewId == null || targetViewId <= 0 || targetViewId == -1) {
            return false;
        }
        int id = targetViewId;
        View targetView = view.getId() == id ? view : null;
        if (targetView == null) {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            targetView = group != null ? group.findViewById(id) : null;
        }
        if (targetView == null) {
            return false;
        }
        View capsule = targetView;
        GlassViews.clearViewTint(capsule);
        resetPressedState(capsule);
        capsule.invalidate();
        return capsule == view;
    }

    /**
     * Hooks the feed card's bind method, found by name and descriptor through SymbolLookup;
     * returns 1 on success, 0 with an error log when the class or method is not found.
     */
    public static int installFeedCardBindHook(ClassLoader classLoader, String descriptor, String methodName) {
        Method method;
        MainHook hooker = HookLogger.module;
        if (hooker == null) {
            return 0;
        }
        Class clz = null;
        try {
            clz = Class.forName("com.baidu.tieba.feed.card.FeedCardView", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (clz == null) {
            HookLogger.logError("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.feed.card.FeedCardView");
            return 0;
        }
        method = SymbolLookup.findMethodBySpec(clz, descriptor, methodName);
        if (method == null) {
            HookLogger.logError("[HomeNativeGlassHook] method NOT FOUND: com.baidu.tieba.feed.card.FeedCardView.".concat(methodName));
            return 0;
        }
        method.setAccessible(true);
        hookInstaller.install(hooker, method, "installFeedCardBind:1", new HookDispatcher2(16));

        return 1;
    }

    // Tints the scroll container and, while it is scrolled to the top, its personalize ancestor too.
    public static void tintIfNotScrolled(View view) {
        if (HookConfig.settings.isHomeNativeGlassEnabled && isNativeGlassEnabled()) {
            applyScrollTint(view);
            // canScrollVertically(-1) is false only at the very top, so the header is tinted only
            // there.
            if (!view.canScrollVertically(-1)) {
                View ancestor = findPersonalizeAncestor(view);
                if (ancestor != null) {
                    applyTopTint(ancestor);
                }
            }
        }
    }

    /**
     * Clears pressed state on the view, its first child and that child's first visible child.
     */
    public static void resetPressedHeader(View view) {
        resetPressedState(view);
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            View firstChild = group.getChildAt(0);
            if (firstChild != null) {
                resetPressedState(firstChild);
                ViewGroup childGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                View content = childGroup != null ? findContentChild(childGroup) : null;
                if (content != null) {
                    resetPressedState(content);
                }
            }
        }
    }

    /**
     * Hooks the first three touch method names, each taking a MotionEvent, on the feed card class;
     * names without such a method are skipped, and the number hooked is returned.
     */
    public static int installFeedCardTouchHooks(ClassLoader classLoader) {
        MainHook hooker = HookLogger.module;
        if (hooker != null) {
            Class clz = null;
            try {
                clz = Class.forName("com.baidu.tieba.feed.card.FeedCardView", false, classLoader);
            } catch (ClassNotFoundException e) {
            }
            if (clz != null) {
                String[] methodNames = FragmentTabClasses.touchMethodNames;
                int count = 0;
                // touchMethodNames must hold at least three entries.
                for (int i = 0; i < 3; i++) {
                    String methodName = methodNames[i];
                    Method method;
                    try {
                        method = clz.getDeclaredMethod(methodName, MotionEvent.class);
                        method.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        method = null;
                    }
                    if (method != null) {
                        method.setAccessible(true);
                        hookInstaller.install(hooker, method, "installFeedCardTouchHooks:1", new SwitchHooker(4));
                        count++;
                    }
                }
                return count;
            }
        }
        return 0;
    }

    /**
     * On a supported post page, strips the reply title's background, draws a rounded tint stroke
     * over it and tints its first child's text; an exception is logged once.
     */
    public static void applyPbReplyTitleTint(View view) {
        if (HookConfig.settings.isHomeNativeGlassEnabled && isNativeGlassEnabled()) {
            Activity activity = activityHelper.findActivity(view.getContext());
            if (activity != null && activityHelper.isSupported(activity)) {
                try {
                    applyTitleBackground(view, false);
                    // E.g. density 3 gives a 6px stroke; density 0.75 would give 1px and is raised
                    // to 2.
                    applyGlassOutline(view, view, Math.max(2, (int) (view.getResources().getDisplayMetrics().density * 2.0F)), 0);
                    View titleView = findChildView(view, 0);
                    if (titleView != null) {
                        applyTitleTint(titleView, true);
                        return;
                    }
                } catch (Throwable th) {
                    if (pbReplyTitleTintFailed.compareAndSet(false, true) && HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[HomeNativeGlassHook] pb reply title dynamic tint failed: ", th.getMessage());
                    }
                }
            }
        }
    }

    // Clears backgrounds down to the scroll containers; returns whether one was found below this view.
    public static boolean clearContainerBackgrounds(View view, int depth) {
        // A scroll container is made transparent and stripped, and its recyclers lose their
        // backgrounds; the walk does not go below it.
        if (isScrollContainer(view)) {
            view.setBackgroundColor(0);
            GlassViews.stripBackground(view);
            GlassViews.stripDecorations(view);
            applyScrollTint(view);
            return true;
        }
        if (!isExcludedContainer(view)) {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (group != null) {
                int childCount = group.getChildCount();
                boolean found = false;
                for (int i = 0; i < childCount; i++) {
                    View childAt = group.getChildAt(i);
                    if (childAt != null && clearContainerBackgrounds(childAt, depth + 1)) {
                        found = true;
                    }
                }
                // Below depth 1, a branch with no scroll container keeps its background unless it
                // is a FrameLayout, a coordinator layout or a refresh layout.
                if (!found && depth > 1) {
                    String name = view.getClass().getName();
                    if (!name.equals("android.widget.FrameLayout") && !StringUtils.contains(name, "CoordinatorLayout", false)
                            && !StringUtils.contains(name, "SwipeRefreshLayout", false)) {
                        return found;
                    }
                }
                view.setBackgroundColor(0);
                GlassViews.stripBackground(view);
                GlassViews.stripDecorations(view);
                return found;
            }
            // Leaf views are cleared only near the top, at depth 0 to 2.
            if (depth <= 2) {
                view.setBackgroundColor(0);
                GlassViews.stripBackground(view);
                GlassViews.stripDecorations(view);
            }
        }
        return false;
    }

    /**
     * Hooks the tab host and tab widget constructors, the host's int-argument tab methods, the
     * widget's addView(View) and the skin manager's two setBackgroundColor overloads. Without the
     * host or widget class nothing is installed; without the skin manager only its two hooks are
     * left out.
     */
    public static int installHomeBottomTabDynamicTintHooks(ClassLoader classLoader) {
        MainHook hook = HookLogger.module;
        if (hook == null) {
            return 0;
        }
        Class tabHostClass = null;
        try {
            tabHostClass = Class.forName("com.baidu.tbadk.core.tabHost.FragmentTabHost", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (tabHostClass == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.logDebug("[HomeNativeGlassHook] bottom tab host class NOT FOUND: com.baidu.tbadk.core.tabHost.FragmentTabHost");
            }
            return 0;
        }
        Class tabWidgetClass = null;
        try {
            tabWidgetClass = Class.forName("com.baidu.tbadk.core.tabHost.FragmentTabWidget", false, classLoader);
        } catch (ClassNotFoundException e2) {
        }
        if (tabWidgetClass == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.logDebug("[HomeNativeGlassHook] bottom tab widget class NOT FOUND: com.baidu.tbadk.core.tabHost.FragmentTabWidget");
            }
            return 0;
        }
        Class skinManagerClass = null;
        try {
            skinManagerClass = Class.forName("com.baidu.tbadk.core.util.SkinManager", false, classLoader);
        } catch (ClassNotFoundException ex) {
        }
        int count = 0;
        ArrayIterator hostCtors = ViewUtils.iterate(tabHostClass.getDeclaredConstructors());
        while (hostCtors.hasNext()) {
            Constructor ctor = (Constructor) hostCtors.next();
            ctor.setAccessible(true);
            hookInstaller.install(hook, ctor, "installHomeBottomTabDynamicTintHooks:1", new SwitchHooker(8));
            ++count;
        }
        ArrayIterator widgetCtors = ViewUtils.iterate(tabWidgetClass.getDeclaredConstructors());
        while (widgetCtors.hasNext()) {
            Constructor ctor2 = (Constructor) widgetCtors.next();
            ctor2.setAccessible(true);
            hookInstaller.install(hook, ctor2, "installHomeBottomTabDynamicTintHooks:2", new SwitchHooker(9));
            ++count;
        }
        // Each name is looked up with one int parameter; a name without that overload is skipped.
        String[] methodNames = new String[] {"onPageSelected", "setCurrentTab", "setCurrentTabByIndex", "setCurrentTabByType", "setTabWidgetBackgroundColor"};
        for (String method : methodNames) {
            Method method2 = null;
            try {
                method2 = tabHostClass.getDeclaredMethod(method, Integer.TYPE);
                method2.setAccessible(true);
            } catch (NoSuchMethodException ex) {
            }
            if (method2 != null) {
                method2.setAccessible(true);
                hookInstaller.install(hook, method2, "installHomeBottomTabDynamicTintHooks:3", new SwitchHooker(10));
                ++count;
            }
        }
        Method method3 = null;
        try {
            method3 = tabWidgetClass.getDeclaredMethod("addView", View.class);
            method3.setAccessible(true);
        } catch (NoSuchMethodException ex) {
        }
        if (method3 != null) {
            method3.setAccessible(true);
            hookInstaller.install(hook, method3, "installHomeBottomTabDynamicTintHooks:4", new SwitchHooker(11));
            ++count;
        }
        if (skinManagerClass == null) {
            if (HookLogger.verbose.isEnabled())
                HookLogger.logDebug("[HomeNativeGlassHook] bottom tab dynamic tint SKIP: skin manager class not found");
            return count;
        }
        int skinCount = 0;
        // The module is read again before the skin manager hooks are installed.
        MainHook hook2 = HookLogger.module;
        if (hook2 != null) {
            Method method4 = null;
            try {
                method4 = skinManagerClass.getDeclaredMethod("setBackgroundColor", View.class, Integer.TYPE);
                method4.setAccessible(true);
            } catch (NoSuchMethodException ex) {
            }
            if (method4 != null) {
                method4.setAccessible(true);
                hookInstaller.install(hook2, method4, "installHomeBottomTabSkinBackgroundBlock:1", new SwitchHooker(15));
                skinCount = 1;
            }
            Method method5 = null;
            try {
                method5 = skinManagerClass.getDeclaredMethod("setBackgroundColor", View.class, Integer.TYPE, Integer.TYPE);
                method5.setAccessible(true);
            } catch (NoSuchMethodException ex) {
            }
            if (method5 != null) {
                method5.setAccessible(true);
                hookInstaller.install(hook2, method5, "installHomeBottomTabSkinBackgroundBlock:2", new SwitchHooker(16));
                skinCount++;
            }
        }
        return count + skinCount;
    }

    /**
     * Marks a card component in the handler's state, registers it once with attach and pre-draw
     * listeners, and refreshes its state. When adding a listener throws, the registration is
     * undone so a later call can try again.
     */
    public static void markCardComponent(View view) {
        ViewStateHelper handler = cardGlassHandler;
        FeedCardType type = FeedCardType.CARD_COMPONENT;
        synchronized ((WeakHashMap) handler.cache) {
            handler.getViewState(type, view).marked = true;
        }

        PbViewHelper tracker = attachTracker;
        Map cardViews = (Map) tracker.cache;
        boolean alreadyTracked;
        synchronized (cardViews) {
            alreadyTracked = cardViews.containsKey(view);
            if (!alreadyTracked) {
                cardViews.put(view, Boolean.TRUE);
            }
        }
        if (!alreadyTracked) {
            PatternHolder holder = new PatternHolder();
            // The pre-draw listener is built with the holder that stores it, and the attach
            // listener gets the same holder.
            holder.value = new PreDrawListener2(tracker, view, holder);
            AttachStateListener2 attachListener = new AttachStateListener2(tracker, holder);
            boolean failed = false;
            try {
                view.addOnAttachStateChangeListener(attachListener);
                // A view already attached gets no attach callback, so its pre-draw listener is
                // added here.
                if (view.isAttachedToWindow()) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    observer.addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) holder.value);
                }
            } catch (Throwable e) {
                failed = true;
            }
            // Undo the registration when the listener could not be attached
            if (failed) {
                cardViews.remove(view);
                try {
                    view.removeOnAttachStateChangeListener(attachListener);
                } catch (Throwable ignored) {
                }
            }
        }
        // The refresh runs on every call, even for a view registered before.
        cardGlassHandler.refresh(FeedCardType.CARD_COMPONENT, view);
    }

    /**
     * Resets the view's tint and outline, then strips container backgrounds four levels below it,
     * leaving text, images, sort switches and views glass tinted.
     */
    public static void resetViewTree(View view) {
        GlassViews.resetTint(view);
        GlassViews.resetOutline(view);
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
     * Hooks View.setBackgroundColor(int) itself, so the hook sees colour changes on every view in
     * the process.
     */
    public static int installHomeChromeBackgroundHook() {
        MainHook hookContext = HookLogger.module;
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
     * Records background, foreground, state-list animator, elevation and translationZ the first
     * time only, so calls after glass is applied never replace the host's originals.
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
     * Makes the view and its direct children transparent and resets their tint and outline; a feed
     * card is skipped along with everything below it.
     */
    public static void clearBackgroundRecursive(View view, int depth) {
        if (isFeedCardView2(view)) {
            return;
        }
        view.setBackgroundColor(0);
        GlassViews.resetTint(view);
        GlassViews.resetOutline(view);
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
     * Installs, once per list, a proxy OnChildAttachStateChangeListener on a RecyclerView through
     * reflection, then handles the children already attached. The view is marked before installing
     * so two calls cannot add two listeners; the mark is dropped when installation fails.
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
            // Without the captured class, the view's own class is used when it is recycler-like.
            recyclerClass = isRecyclerViewLike(view) ? view.getClass() : null;
        }

        Class listenerClass;
        try {
            ClassLoader classLoader;
            // The listener interface is loaded from the recycler class's loader, falling back to
            // the view's.
            if (recyclerClass == null || (classLoader = recyclerClass.getClassLoader()) == null) {
                classLoader = view.getClass().getClassLoader();
            }
            listenerClass = Class.forName("androidx.recyclerview.widget.RecyclerView$OnChildAttachStateChangeListener", false,
                    classLoader);
        } catch (Throwable e) {
            listenerClass = null;
        }

        Method addListenerMethod = null;
        if (recyclerClass != null && listenerClass != null) {
            try {
                // getDeclaredMethod sees only methods declared by that exact class, not inherited
                // ones.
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

        // A dynamic proxy implements the host's interface without compiling against it;
        // ChildAttachHandler receives each callback.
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
     * With glass on, marks the view's first child and that child's first child as chrome, or the
     * view itself when it has no children.
     */
    public static void markChromeChildren(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) {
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
     * Clears pressed and duplicate-parent state, so a parent's press no longer shows, and jumps
     * drawables straight to their new state without animation; tint and outline are reset on every
     * call.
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
        GlassViews.resetTint(view);
        GlassViews.resetOutline(view);
    }

    /**
     * Hooks the search box constructors, then, if every runtime symbol and class resolves, one
     * setup method on the search box owner taking the recycler and coordinator layout, passed
     * together with the resolved getter. Each failed step returns the count reached so far.
     */
    public static int installSearchBoxHooks(ClassLoader classLoader) {
        MainHook hookContext = HookLogger.module;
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

        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null) return count;

        String searchBoxViewClassName = symbols.homeSearchBoxOwnerClass;
        if (searchBoxViewClassName == null) return count;

        String setupMethodName = symbols.homeSearchBoxInitMethod;
        if (setupMethodName == null) return count;

        String targetMethodName = symbols.homeSearchBoxGetterMethod;
        if (targetMethodName == null) return count;

        Class<?> searchBoxViewClass = HookSymbolResolver.loadClassSafely(classLoader, searchBoxViewClassName);
        if (searchBoxViewClass == null) return count;

        Class<?> recyclerViewClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.widget.ListView.BdTypeRecyclerView");
        if (recyclerViewClass == null) return count;

        Class<?> coordinatorLayoutClass = HookSymbolResolver.loadClassSafely(classLoader, "androidx.coordinatorlayout.widget.CoordinatorLayout");
        if (coordinatorLayoutClass == null) return count;
        Method setupMethod = ObjectUtils.findMethod(searchBoxViewClass,
                setupMethodName,
                recyclerViewClass,
                coordinatorLayoutClass
        );
        if (setupMethod == null) return count;

        Method targetMethod = ObjectUtils.findMethod(searchBoxViewClass,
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
     * IGNORE is never stored; otherwise the kind with the higher enum position is kept, so a lower
     * kind never replaces a higher one already recorded.
     */
    public static void recordViewKind(View view, TabAction kind) {
        if (kind == TabAction.IGNORE) {
            return;
        }
        Map kinds = viewKinds;
        synchronized (kinds) {
            TabAction current = (TabAction) kinds.get(view);
            // Keep the kind with the higher priority
            if (current == null || toLevel(kind) > toLevel(current)) {
                kinds.put(view, kind);
            }
        }
    }

    /**
     * Resets recycler decorations and outlines on every recycler-like view under the view, without
     * going below one.
     */
    public static void resetRecyclerViews(View view) {
        if (isRecyclerViewLike(view)) {
            GlassViews.resetRecyclerDecor(view);
            GlassViews.resetOutline(view);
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
     * Hooks every constructor of each top chrome class and, per class, the resolved tab-selected
     * methods taking (int, int) that are void and not static; then hooks onResume and
     * setPrimary(boolean) on the recommend fragment. Returns the total.
     */
    public static int installTopTabHooks(ClassLoader classLoader) {
        EmptyList defaults = EmptyList.INSTANCE;
        MainHook hookContext = HookLogger.module;
        if (hookContext == null) return 0;

        int installed = 0;
        RuntimeTargets3 symbols = capsuleSymbols;
        Iterable sourceTargets = symbols != null ? symbols.topChromeTabSelectedMethods : null;
        if (sourceTargets == null) sourceTargets = defaults;
        // Resolved targets are grouped by class name, keeping their order, so each class looks up
        // only its own methods.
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
                if (HookLogger.verbose.isEnabled()) {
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

                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.debug("[HomeNativeGlassHook] top chrome tab selected method unavailable: " + target.className + "#" + target.methodName);
                }
            }
        }

        int refreshHooks = 0;
        MainHook refreshContext = HookLogger.module;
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
            } else if (HookLogger.verbose.isEnabled()) {
                HookLogger.debug("[HomeNativeGlassHook] recommend fragment class NOT FOUND: com.baidu.tieba.homepage.framework.RecommendFrsControlFragment");
            }
        }
        return installed + refreshHooks;
    }

    /**
     * Records a sub-comment layout as SUB_PB_LAYOUT, registers it once with attach and pre-draw
     * listeners, and refreshes its state; a listener failure undoes the registration.
     */
    public static void trackSubPbLayout(View view) {
        if (!isSubPbLayout(view)) {
            return;
        }
        recordViewKind(view, TabAction.SUB_PB_LAYOUT);

        PbViewHelper tracker = attachTracker;
        Map subViews = (Map) tracker.state;
        boolean alreadyTracked;
        synchronized (subViews) {
            alreadyTracked = subViews.containsKey(view);
            if (!alreadyTracked) {
                subViews.put(view, Boolean.TRUE);
            }
        }
        if (!alreadyTracked) {
            ViewPosition state = new ViewPosition();
            PreDrawListener2 preDrawListener = new PreDrawListener2(view, tracker, state);
            SubLayoutAttachListener attachListener = new SubLayoutAttachListener(tracker, preDrawListener, state);
            boolean failed = false;
            try {
                view.addOnAttachStateChangeListener(attachListener);
                if (view.isAttachedToWindow()) {
                    view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                    ((RuleFunction) tracker.root).convert(view);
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
                    if (view.getViewTreeObserver().isAlive()) {
                        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        cardGlassHandler.refresh(FeedCardType.PB_SUB_LAYOUT, view);
    }

    /**
     * Walks from the view up to anchor (not included), at most 18 levels, tinting or untinting
     * each; a sort switch or its container ends the walk once handled.
     */
    public static void applyTintUpTo(View view, View anchor, boolean styled) {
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
     * Hooks each skin type method name that has an int-argument overload on the host's application
     * class.
     */
    public static int installSkinTypeHooks(ClassLoader classLoader) {
        MainHook hookContext = HookLogger.module;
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
     * On a supported post page, collapses the reply title's divider, found by the resolved id (0
     * when unresolved), and draws the rounded stroke over the title. With hint true and no divider
     * found, nothing changes.
     */
    public static void removePbReplyTitleDecoration(View view, boolean hint) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled) return;
        if (!isNativeGlassEnabled()) return;
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity == null) return;
        if (!helper.isSupported(activity)) return;

        try {
            ArrayList<View> decorations = new ArrayList<>(1);
            int dividerViewId = 0;
            RuntimeTargets3 symbols = capsuleSymbols;
            if (symbols != null) {
                Integer id = symbols.pbReplyTitleDividerViewId;
                if (id != null) {
                    dividerViewId = id;
                }
            }
            View decorView = GlassViews.findViewById(view, dividerViewId);
            if (decorView != null && !decorations.contains(decorView)) {
                decorations.add(decorView);
            }
            if (!decorations.isEmpty() || !hint) {
                for (View decoration : decorations) {
                    collapseView(decoration);
                }
                int strokeWidth = Math.max(2, (int) (view.getResources().getDisplayMetrics().density * 2.0F));
                applyOverlay(view, view, strokeWidth, 0);
            }
        } catch (Throwable e) {
            // Only the first failure is logged
            if (decorationFailed.compareAndSet(false, true)) {
                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.debug("[HomeNativeGlassHook] pb reply title decoration removal failed: ", e.getMessage());
                }
            }
        }
    }

    /**
     * Post page variant that returns whether the subtree holds a container (plain layout, list or
     * recycler). Containers and the top three levels lose their backgrounds and are marked tinted;
     * a sub-comment layout gets sub-comment glass instead, and sort switches and bars end the
     * walk. From depth 5 on, only containers are searched further.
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

        if (container || depth <= 2) {
            applyTintState(view, true);
        }

        if (!(view instanceof ViewGroup)) {
            return container;
        }

        if (depth >= 5 && !container) return false;

        int childCount = ((ViewGroup) view).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child != null && applyGlassRecursive(child, depth + 1)) {
                container = true;
            }
        }

        // A container found below makes this view count as well, so every ancestor on the way to a
        // list is cleared.
        if (container) {
            applyTintState(view, true);
        }

        return container;
    }

    public static int installPersonalizePageHooks(ClassLoader classLoader) {
        MainHook hookContext = HookLogger.module;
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

    // Resolves primitive type names first, then falls back to the class loader.
    public static Class loadClassOrPrimitive(ClassLoader loader, String name) {
        // Class.forName cannot load primitive names, so they are mapped here; void is not listed
        // and gives null.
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
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Clears backgrounds in a navigation area up to nine levels deep: the root always, bare Views
     * that take no input and are not a status-bar-height spacer, and plain layouts holding a
     * bottom bar below or carrying a background while taking no input. Sort switches and
     * everything below them stay.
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

    /**
     * Runs the post page glass walk on each direct child, each starting at depth 0.
     */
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
     * Hooks onCreate(Bundle) and onChangeSkinType(int) of the post activity base class when each
     * is found and returns void.
     */
    public static int installPbCommentActivityHooks(ClassLoader loader) {
        MainHook mainHook = HookLogger.module;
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
                for (Method method : (ArrayList<Method>) ArrayUtils.filterNotNull(new Method[]{onCreateHook, onChangeSkinTypeHook})) {
                    method.setAccessible(true);
                    hookRegistrar.register(mainHook, method, "installPbCommentActivityHooks:1", new SwitchHooker(3));
                    count++;
                }
                return count;
            }
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.main.AbsPbActivity");
            }
        }
        return 0;
    }

    /**
     * For a listed comment container, the view plus its child groups that are not GONE; reply
     * views and other classes give the view alone.
     */
    public static List collectGlassTargets(View view) {
        if (!ArrayUtils.contains(FragmentTabClasses.commentContainerClasses, view.getClass().getName())) {
            return CollectionUtils.listOf(view);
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
                return CollectionUtils.toList(CollectionUtils.toSet(list));
            }
        }
        return list;
    }

    /**
     * Clears container backgrounds five levels deep (depth 0 to 4), giving sub-comment layouts
     * their glass and skipping bars.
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
     * Hooks every ItemFrameView constructor and its setPageStartFrom(int); returns the count, 0
     * when the class is missing.
     */
    public static int installPbCommentItemFrameHooks(ClassLoader loader) {
        MainHook mainHook = HookLogger.module;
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
                    hookRegistrar.register(mainHook, constructor, "installPbCommentItemFrameHooks:1", new HookDispatcher2(25));
                    count++;
                }
                try {
                    Method declaredMethod = itemFrameClass.getDeclaredMethod("setPageStartFrom", int.class);
                    declaredMethod.setAccessible(true);
                    pageStartMethod = declaredMethod;
                } catch (NoSuchMethodException e) {}
                if (pageStartMethod != null) {
                    pageStartMethod.setAccessible(true);
                    hookRegistrar.register(mainHook, pageStartMethod, "installPbCommentItemFrameHooks:2", new HookDispatcher2(26));
                    count++;
                }
                return count;
            }
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.view.ItemFrameView");
            }
        }
        return 0;
    }

    /**
     * Clears one container's background: sub-comment layouts get glass instead, sort switches are
     * handled only when inList is true, bars are skipped, and only plain layouts, lists, recyclers
     * and item frames are cleared. Item frames and the listed classes also lose glass from their
     * whole subtree.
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
        if (view instanceof AbsListView) {
            ((AbsListView) view).setCacheColorHint(0);
        }

        if (isItemFrameView(view)
                || ArrayUtils.contains(FragmentTabClasses.clearTreeClasses, view.getClass().getName())) {
            clearGlassTree(view);
        }
    }

    /**
     * Hooks the list adapter's getView(int, View, ViewGroup); returns 1 when hooked.
     */
    public static int installPbCommentListItemGetViewHook(ClassLoader loader) {
        MainHook mainHook = HookLogger.module;
        if (mainHook != null) {
            Method getViewMethod = null;
            Class adapterClass = null;
            try {
                adapterClass = Class.forName("com.baidu.adp.widget.ListView.TypeAdapter", false, loader);
            } catch (ClassNotFoundException e) {}
            if (adapterClass == null) {
                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.adp.widget.ListView.TypeAdapter");
                }
            } else {
                try {
                    Method declaredMethod = adapterClass.getDeclaredMethod("getView", int.class, View.class, ViewGroup.class);
                    declaredMethod.setAccessible(true);
                    getViewMethod = declaredMethod;
                } catch (NoSuchMethodException e) {}
                if (getViewMethod != null) {
                    hookRegistrar.register(mainHook, getViewMethod, "installPbCommentListItemGetViewHook:1", new SwitchHooker(5));
                    return 1;
                }
                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.log("[HomeNativeGlassHook] method NOT FOUND: com.baidu.adp.widget.ListView.TypeAdapter.getView");
                }
            }
        }
        return 0;
    }

    /**
     * The tint for any view on a supported post page or in a sub-post reply host, null elsewhere
     * or when glass is off.
     */
    public static Integer resolveGlassColor(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return null;
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity != null && (helper.isSupported(activity) || helper.getActivityState(activity).owner.isSubPbReplyHost)) {
            return glassConfig.tintColor();
        }
        return null;
    }

    /**
     * Collapses views no taller than the status bar, seven levels deep, never root itself.
     */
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
     * The tint for a colour resource id among the resolved dynamic ids, on a supported post page
     * or sub-post reply host; id 0 and other ids give null, leaving the host colour.
     */
    public static Integer resolveDynamicBackgroundColor(View view, int colorResId) {
        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null) return null;
        if (colorResId == 0 || !symbols.dynamicBackgroundColorIds.contains(colorResId)) return null;
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return null;
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity != null && (helper.isSupported(activity) || helper.getActivityState(activity).owner.isSubPbReplyHost)) {
            return glassConfig.tintColor();
        }
        return null;
    }

    /**
     * The snapshot is dropped in both branches; when the view no longer shows the capsule, its
     * current background is kept.
     */
    public static void restoreOutlineBackground(View view) {
        Drawable cur = view.getBackground();
        if (cur instanceof CapsuleDrawable) {
            BackgroundSnapshot snap;
            Map c = outlineMap;
            synchronized (c) {
                snap = (BackgroundSnapshot) c.remove(view);
            }
            if (snap == null) return;
            view.setBackground(snap.background);
            // Padding is restored after setBackground, since a new background can change it.
            view.setPadding(snap.paddingLeft, snap.paddingTop, snap.paddingRight, snap.paddingBottom);
            view.invalidate();
        } else {
            Map c = outlineMap;
            synchronized (c) {
                c.remove(view);
            }
        }
    }

    /**
     * Hooks the constructors of at most the first six surface classes and the nearest
     * onAttachedToWindow each inherits or declares.
     */
    public static int installPbCommentSurfaceHooks(ClassLoader loader) {
        MainHook mainHook = HookLogger.module;
        if (mainHook == null) {
            return 0;
        }
        String[] surfaceClassNames = FragmentTabClasses.commentSurfaceClasses;
        int count = 0;
        for (int index = 0; index < Math.min(6, surfaceClassNames.length); index++) {
            Class surfaceClass = null;
            try {
                surfaceClass = Class.forName(surfaceClassNames[index], false, loader);
            } catch (ClassNotFoundException e) {}
            if (surfaceClass == null) continue;
            for (Constructor constructor : surfaceClass.getDeclaredConstructors()) {
                constructor.setAccessible(true);
                hookRegistrar.register(mainHook, constructor, "installPbCommentSurfaceHooks:1", new SwitchHooker(13));
                count++;
            }
            // Walk up the hierarchy to the nearest declaration of onAttachedToWindow.
            Method attachMethod = null;
            // At the latest the walk reaches android.view.View, which declares onAttachedToWindow,
            // and a hook there applies to every view.
            for (Class current = surfaceClass; current != null && !current.equals(Object.class); current = current.getSuperclass()) {
                try {
                    attachMethod = current.getDeclaredMethod("onAttachedToWindow");
                    attachMethod.setAccessible(true);
                    break;
                } catch (NoSuchMethodException e) {}
            }
            if (attachMethod != null && ObjectUtils.areEqual(attachMethod.getReturnType(), void.class)) {
                attachMethod.setAccessible(true);
                hookRegistrar.register(mainHook, attachMethod, "installPbCommentSurfaceHooks:2", new SwitchHooker(14));
                count++;
            }
        }
        return count;
    }

    /**
     * Builds the toolbar and status bar colours for a post page: with a visible navigation bar the
     * toolbar gets the tint and the status bar the tint at alpha 28; without one the toolbar gets
     * 0 and the status bar the full tint. The result is cached per view and reused while tint,
     * auto tint, dark mode, shadow, blur and top bar visibility match.
     */
    public static GlassLayerState resolveLayerState(View view) {
        GlassSettingsSource config = glassConfig;
        NativeGlassStyle state = config.current();
        Map cache = layerStateCache;
        synchronized (cache) {
            GlassLayerState cached = (GlassLayerState) cache.get(view);
            if (cached != null) {
                NativeGlassStyle curr = config.current();
                if (ObjectUtils.areEqual(cached.tintKey, curr.tintColor)
                        && ObjectUtils.areEqual(cached.themeKey, curr.autoTintColor)
                        && cached.darkMode == GlassSettingsSource.isHostDark()
                        && cached.opacity == curr.shadowStrengthPercent
                        && cached.blurRadius == curr.cardBlurPercent
                        && cached.hasTopBar == hasVisibleTopBar(view)) {
                    return cached;
                }
            }
        }
        boolean topBar = hasVisibleTopBar(view);
        // With glass off, or outside a supported page, the cache entry is removed and null
        // returned.
        boolean active = HookConfig.settings.isHomeNativeGlassEnabled && isNativeGlassEnabled();
        if (!active) {
            cache.remove(view);
            return null;
        }
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity != null && (helper.isSupported(activity) || helper.getActivityState(activity).owner.isSubPbReplyHost)) {
            Integer tintCol = config.tintColor();
            Integer toolbarCol = topBar ? tintCol : Integer.valueOf(0);
            Integer statusBarCol;
            if (tintCol != null) {
                int tintValue = tintCol;
                statusBarCol = topBar ? MathUtils.withAlpha(tintValue, 28) : tintValue;
            } else {
                statusBarCol = null;
            }
            GlassLayerState layer = new GlassLayerState(state.tintColor, state.autoTintColor, GlassSettingsSource.isHostDark(), state.shadowStrengthPercent, state.cardBlurPercent, topBar, toolbarCol, statusBarCol);
            cache.put(view, layer);
            return layer;
        }
        cache.remove(view);
        return null;
    }

    /**
     * Hooks the preloader's resolved method taking (Context, boolean, int, Class) when it returns
     * a View.
     */
    public static int installPbCommonLayoutPreloaderHook(ClassLoader loader) {
        MainHook mainHook = HookLogger.module;
        if (mainHook != null) {
            RuntimeTargets3 symbols = capsuleSymbols;
            if (symbols != null) {
                String methodName = symbols.pbCommonLayoutPreloaderGetOrDefaultMethod;
                if (methodName != null) {
                    Method preloadMethod = null;
                    Class preloaderClass = null;
                    try {
                        preloaderClass = Class.forName("com.baidu.tieba.pb.preload.CommonLayoutPreloader", false, loader);
                    } catch (ClassNotFoundException e) {}
                    if (preloaderClass == null) {
                        if (HookLogger.verbose.isEnabled()) {
                            HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.preload.CommonLayoutPreloader");
                        }
                        return 0;
                    }
                    try {
                        Method declaredMethod = preloaderClass.getDeclaredMethod(methodName, Context.class, boolean.class, int.class, Class.class);
                        declaredMethod.setAccessible(true);
                        preloadMethod = declaredMethod;
                    } catch (NoSuchMethodException e) {}
                    if (preloadMethod != null && View.class.isAssignableFrom(preloadMethod.getReturnType())) {
                        preloadMethod.setAccessible(true);
                        hookRegistrar.register(mainHook, preloadMethod, "installPbCommonLayoutPreloaderHook:1", new HookDispatcher2(19));
                        return 1;
                    }
                    if (HookLogger.verbose.isEnabled()) {
                        HookLogger.log("[HomeNativeGlassHook] common layout preloader method unavailable: com.baidu.tieba.pb.preload.CommonLayoutPreloader."
                                .concat(methodName));
                    }
                    return 0;
                }
            }
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] common layout preloader SKIP: method not resolved");
            }
        }
        return 0;
    }

    /**
     * Puts back everything saveViewState recorded and removes the record, so the next
     * saveViewState stores fresh originals; a view never saved is left untouched.
     */
    public static void restoreInputBar(View view) {
        SavedViewState saved;
        Map cache = inputBarMap;
        synchronized (cache) {
            saved = (SavedViewState) cache.remove(view);
        }
        if (saved == null) return;

        view.setBackground(saved.background);
        view.setForeground(saved.foreground);
        tintedViews.remove(view);
        view.setStateListAnimator(saved.stateListAnimator);
        view.setElevation(saved.elevation);
        view.setTranslationZ(saved.translationZ);
    }

    /**
     * Hooks the skin manager's background colour, resource and shape setters and the element
     * manager's colour and selector setters, each skipped when missing. The unresolved-ids message
     * is only a log and does not stop installation.
     */
    public static int installDynamicBackgroundHooks(ClassLoader classLoader) {
        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null || symbols.dynamicBackgroundColorIds.isEmpty()) {
            if (HookLogger.verbose.isEnabled())
                HookLogger.log("[HomeNativeGlassHook] dynamic background color resources not resolved; sub pb nav bar block remains active");
        }
        MainHook mainHook = HookLogger.module;
        int selectorCount = 0;
        if (mainHook == null) return 0;
        Class<?> skinManager = null;
        try { skinManager = Class.forName("com.baidu.tbadk.core.util.SkinManager", false, classLoader); } catch (ClassNotFoundException ignored) {}
        int count;
        if (skinManager == null) {
            if (HookLogger.verbose.isEnabled())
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
                // SwitchHooker has no case 29; HookDispatcher2's default tints the View argument of this static call.
                hookInstaller.install(mainHook, setColor, "installPbDynamicBackgroundColorHooks:1", new HookDispatcher2(29));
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
                hookInstaller.install(mainHook, setResource, "installPbDynamicBackgroundColorHooks:2", new SwitchHooker(0));
                skinCount++;
            }
            MainHook shapeHook = HookLogger.module;
            int shapeCount = 0;
            if (shapeHook != null) {
                Class[][] classSets = FragmentTabClasses.tabClassSets;
                // The first four parameter lists in tabClassSets are tried as
                // setBackgroundShapeDrawable overloads.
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
                        hookInstaller.install(shapeHook, setShape, "installSkinManagerShapeBackgroundBlock:1", new SwitchHooker(19));
                        shapeCount++;
                    }
                }
            }
            count = skinCount + shapeCount;
        }
        Class<?> emManager = null;
        try { emManager = Class.forName("com.baidu.tbadk.core.elementsMaven.EMManager", false, classLoader); } catch (ClassNotFoundException ignored) {}
        if (emManager == null) {
            if (HookLogger.verbose.isEnabled())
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
                hookInstaller.install(mainHook, setColor, "installPbDynamicBackgroundColorHooks:3", new SwitchHooker(1));
                count++;
            }
            MainHook selectorHook = HookLogger.module;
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
                    hookInstaller.install(selectorHook, setSelector, "installHomeFeedCardEmManagerBackgroundBlock:1", new SwitchHooker(17));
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
                    hookInstaller.install(selectorHook, setSelectorPair, "installHomeFeedCardEmManagerBackgroundBlock:2", new SwitchHooker(18));
                    selectorCount++;
                }
            }
            count += selectorCount;
        }
        return count;
    }

    /**
     * Runs GlassHookRunnable(3) once per claim: on the next animation frame of an attached tinted
     * or cleared view, or at once on this thread when none is attached.
     */
    public static void schedulePendingRefresh() {
        if (!flushScheduled.compareAndSet(false, true)) return;
        View view = null;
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
        GlassHookRunnable runnable = new GlassHookRunnable(3);
        if (view != null) view.postOnAnimation(runnable);
        else runnable.run();
    }

    /**
     * Four levels deep (depth 0 to 3); sub-comment layouts, sort switches and non-group views end
     * the walk, so only plain and constraint layouts are reset.
     */
    public static void applyGlassToTree(View view, int depth) {
        if (depth > 3) return;
        if (isSubPbLayout(view) || isSortSwitchButton(view) || isSimpleLayout(view)) return;
        String className = view.getClass().getName();
        if (className.equals("android.widget.FrameLayout") || className.equals("android.widget.RelativeLayout") || className.equals("android.widget.LinearLayout") || StringUtils.contains(className, "ConstraintLayout", false)) {
            resetPressedState(view);
            GlassViews.resetBackground(view);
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
     * Needs all five resolved symbols; checks that the view field holds a View and the title field
     * a String before storing both, then hooks the init and refresh methods.
     */
    public static int installEnterForumCapsuleTintHooks(ClassLoader classLoader) {
        MainHook mainHook = HookLogger.module;
        if (mainHook == null) return 0;
        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null) return 0;
        String controller = symbols.enterForumCapsuleControllerClass;
        String init = symbols.enterForumCapsuleInitMethod;
        String refresh = symbols.enterForumCapsuleRefreshMethod;
        String viewField = symbols.enterForumCapsuleViewField;
        String titleField = symbols.enterForumCapsuleTitleField;
        if (controller == null || init == null || refresh == null || viewField == null || titleField == null) {
            if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule dynamic tint SKIP: symbols not resolved");
            return 0;
        }
        Class<?> clazz = null;
        try { clazz = Class.forName(controller, false, classLoader); } catch (ClassNotFoundException ignored) {}
        if (clazz == null) {
            if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: " + controller);
            return 0;
        }
        Field viewFieldObj = null;
        try {
            viewFieldObj = clazz.getDeclaredField(viewField);
            viewFieldObj.setAccessible(true);
        } catch (Throwable throwable) {
            if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule view field unavailable: " + viewField + " " + throwable.getMessage());
            return 0;
        }
        if (!View.class.isAssignableFrom(viewFieldObj.getType())) {
            if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule view field rejected: " + viewField + " type=" + viewFieldObj.getType().getName());
            return 0;
        }
        Field titleFieldObj = null;
        try {
            titleFieldObj = clazz.getDeclaredField(titleField);
            titleFieldObj.setAccessible(true);
        } catch (Throwable throwable) {
            if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule title field unavailable: " + titleField + " " + throwable.getMessage());
            return 0;
        }
        if (!ObjectUtils.isSameType(titleFieldObj.getType(), String.class)) {
            if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule title field rejected: " + titleField + " type=" + titleFieldObj.getType().getName());
            return 0;
        }
        capsuleViewField = viewFieldObj;
        capsuleTitleField = titleFieldObj;
        BestScore hookCount = new BestScore();
        hookEnterForumCapsuleMethod(clazz, mainHook, hookCount, init, "init");
        // The same name means the same no-argument method, so it is hooked once.
        if (!refresh.equals(init)) hookEnterForumCapsuleMethod(clazz, mainHook, hookCount, refresh, "refresh");
        return hookCount.value;
    }

    /**
     * Calls a public getView() on the holder reflectively; an exception or a non-View result posts
     * nothing.
     */
    public static void postViewFromHolder(Object obj) {
        if (obj == null) return;
        Object rawView = null;
        try { rawView = obj.getClass().getMethod("getView").invoke(obj); } catch (Throwable e) { rawView = new Failure(e); }
        View view = rawView instanceof View ? (View)rawView : null;
        if (view != null) view.post(new HomeViewTask(view, 17));
    }

    /**
     * A round dialog layout is queued once for the next animation frame; the header tint and group
     * glass run on every call.
     */
    public static void applyRoundDialogGlass(View view) {
        if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.dialog.RoundLinearLayout")) {
            boolean added;
            synchronized (roundDialogViews) { if (!roundDialogViews.containsKey(view)) { roundDialogViews.put(view, Boolean.TRUE); added = true; } else added = false; }
            if (added) view.postOnAnimation(new HomeViewTask(view, 11));
        }
        applyActivityHeaderTint(view);
        applyGroupGlass(view, false);
    }

    /**
     * Clears padding, foreground and shadow four levels deep.
     */
    public static void applyTintToTree(View view, int depth) {
        if (depth > 3) return;
        GlassViews.clearPadding(view);
        GlassViews.clearForeground(view);
        GlassViews.clearShadow(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child != null) applyTintToTree(child, depth + 1);
            }
        }
    }

    /**
     * Hooks the named no-argument method when it returns void and is not static, and counts it in
     * hookCount.
     */
    public static final void hookEnterForumCapsuleMethod(Class<?> clazz, XposedModule mainHook, BestScore hookCount, String methodName, String label) {
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
        } catch (NoSuchMethodException ignored) {}
        // Only non-static void methods are hooked
        if (method != null && ObjectUtils.isSameType(method.getReturnType(), Void.TYPE) && !Modifier.isStatic(method.getModifiers())) {
            method.setAccessible(true);
            hookInstaller.install(mainHook, method, "installPbEnterForumCapsuleDynamicTintHooks:1", new SwitchHooker(20));
            hookCount.value++;
            return;
        }
        if (HookLogger.verbose.isEnabled()) HookLogger.log("[HomeNativeGlassHook] enter forum capsule " + label + " method unavailable: " + methodName);
    }

    /**
     * Queues two HomeViewTask runs for the post page content view, or the view itself: one on the
     * message queue and one on the next animation frame, once per target.
     */
    public static void applyActivityHeaderTint(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return;
        Activity activity = activityHelper.findActivity(view.getContext());
        if (activity == null || !activityHelper.isSupported(activity)) return;
        View content = activityHelper.getContentView(activity);
        View target = content != null ? content : view;
        boolean added;
        synchronized (hookedHeaderViews) { if (!hookedHeaderViews.containsKey(target)) { hookedHeaderViews.put(target, Boolean.TRUE); added = true; } else added = false; }
        if (!added) return;
        target.post(new HomeViewTask(target, 13));
        target.postOnAnimation(new HomeViewTask(target, 18));
    }

    /**
     * Runs the post page tint steps for one view in order: next-page target, header tint, input
     * bar level, group glass.
     */
    public static void applyGlassToViewAndParents(View view) {
        tintTargetView(view);
        applyActivityHeaderTint(view);
        restoreBackground(view);
        applyGroupGlass(view, false);
    }

    /**
     * Resets background, foreground and shadow three levels deep.
     */
    public static void applyTintToTreeShallow(View view, int depth) {
        if (depth > 2) return;
        GlassViews.resetBackground(view);
        GlassViews.clearForeground(view);
        GlassViews.clearShadow(view);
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
     * Hooks every PbReplyTitleViewHolder constructor.
     */
    public static int installPbReplyTitleHooks(ClassLoader classLoader) {
        MainHook mainHook = HookLogger.module;
        if (mainHook == null) return 0;
        int count = 0;
        Class<?> holder = null;
        try { holder = Class.forName("com.baidu.tieba.pb.pb.main.PbReplyTitleViewHolder", false, classLoader); } catch (ClassNotFoundException ignored) {}
        if (holder == null) {
            if (HookLogger.verbose.isEnabled())
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.main.PbReplyTitleViewHolder");
            return 0;
        }
        ArrayIterator ctors = ViewUtils.iterate(holder.getDeclaredConstructors());
        while (ctors.hasNext()) {
            Object obj = ctors.next();
            Constructor ctor = (Constructor)obj;
            ctor.setAccessible(true);
            hookInstaller.install(mainHook, ctor, "installPbReplyTitleViewHolderHooks:1", new SwitchHooker(7));
            count++;
        }
        return count;
    }

    /**
     * For a view in a sub-post reply host, finds the nearest sub-comment group (the view and up to
     * 31 ancestors) and queues GlassHookTask runs once per group: now, next frame, and after 160ms
     * when scrollAdjust is set.
     */
    public static void applyGroupGlass(View view, boolean scrollAdjust) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return;
        Activity activity = activityHelper.findActivity(view.getContext());
        if (activity == null || !activityHelper.getActivityState(activity).owner.isSubPbReplyHost) return;
        ViewGroup group = findSubPbGroup(view);
        if (group == null) return;
        boolean added;
        synchronized (boundViews) { if (!boundViews.containsKey(group)) { boundViews.put(group, Boolean.TRUE); added = true; } else added = false; }
        if (!added) return;
        group.post(new GlassHookTask(group, 3));
        group.postOnAnimation(new GlassHookTask(group, 4));
        if (scrollAdjust) group.postDelayed(new GlassHookTask(group, 5), 160L);
    }

    /**
     * For tab classes: marks the component, then gives it component glass, or, when a glass
     * ancestor sits between it and root, gives card glass to the views collectViews returns.
     * Children are visited in either case.
     */
    public static void applyTintWithRoot(View view, View root) {
        if (ArrayUtils.contains(FragmentTabClasses.tabClassNames, view.getClass().getName())) {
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

    /**
     * While a list sits at its top, clears backgrounds of its header children (and one level
     * below) so the page glass shows above the first card; feed cards keep theirs.
     */
    public static void adjustScrollTopViews(View view) {
        if (!isNativeGlassEnabled() || view.canScrollVertically(-1)) return;
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup)view;
        float density = group.getResources().getDisplayMetrics().density;
        // Children starting below padding + 48dp are only cleared when they are known header containers
        int threshold = view.getPaddingTop() + (int)(48.0f * density);
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child == null || isFeedCardView2(child)) continue;
            if (child.getTop() > threshold) {
                String cls = child.getClass().getName();
                boolean known = cls.equals("android.view.View") || cls.equals("android.widget.LinearLayout") || cls.equals("android.widget.FrameLayout") || StringUtils.contains(cls, "HomePageRecentForum", false) || StringUtils.contains(cls, "Header", false);
                if (!known) continue;
            }
            clearBackgroundRecursive(child, 0);
        }
    }

    /**
     * Resolves the sort switch's Paint and Path fields and hooks its constructors, onDraw(Canvas)
     * and the slide draw method, each only after the field type checks pass.
     */
    public static int installSortSwitchTintHooks(ClassLoader cl) {
        int hooked = 0;
        MainHook sp = HookLogger.module;
        if (sp == null) return 0;
        RuntimeTargets3 symbols = capsuleSymbols;
        if (symbols == null) return 0;
        Class<?> cls;
        try {
            cls = Class.forName("com.baidu.tieba.view.SortSwitchButton", false, cl);
        } catch (ClassNotFoundException e) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.view.SortSwitchButton");
            return 0;
        }
        String fieldName = symbols.sortSwitchBackgroundPaintField;
        if (fieldName == null) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch dynamic tint SKIP: background paint field not resolved");
        } else {
            Field f = null;
            try {
                f = cls.getDeclaredField(fieldName);
                f.setAccessible(true);
            } catch (Throwable e) {
                if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch dynamic tint field unavailable: " + fieldName + " " + e.getMessage());
            }
            if (f != null && f.getType().getName().equals("android.graphics.Paint")) {
                capsuleBgField = f;
                ArrayIterator ctors = ViewUtils.iterate(cls.getDeclaredConstructors());
                while (ctors.hasNext()) {
                    Constructor<?> ctor = (Constructor<?>) ctors.next();
                    ctor.setAccessible(true);
                    hookInstaller.install(sp, ctor, "installPbSortSwitchButtonDynamicTintHooks:1", new HookDispatcher2(23));
                    hooked++;
                }
                Class<?>[] pc = {Canvas.class};
                Method drawMethod;
                try {
                    drawMethod = cls.getDeclaredMethod("onDraw", pc);
                    drawMethod.setAccessible(true);
                } catch (NoSuchMethodException e2) {
                    drawMethod = null;
                }
                if (drawMethod != null) {
                    drawMethod.setAccessible(true);
                    hookInstaller.install(sp, drawMethod, "installPbSortSwitchButtonDynamicTintHooks:2", new SwitchHooker(2));
                    hooked++;
                } else if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch dynamic tint SKIP: onDraw(Canvas) not found");
            } else if (f != null && HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch dynamic tint field rejected: " + fieldName + " type=" + f.getType().getName());
        }
        String drawMethodName = symbols.sortSwitchSlideDrawMethod;
        String pathFieldName = symbols.sortSwitchSlidePathField;
        if (drawMethodName == null || pathFieldName == null) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch selected tint SKIP: slide draw symbols not resolved");
            return hooked;
        }
        Field pathField = null;
        try {
            pathField = cls.getDeclaredField(pathFieldName);
            pathField.setAccessible(true);
        } catch (Throwable e) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch selected tint path field unavailable: " + pathFieldName + " " + e.getMessage());
        }
        if (pathField != null && pathField.getType().getName().equals("android.graphics.Path")) {
            slidePathField = pathField;
            Class<?>[] pathParams = {Canvas.class};
            Method slideDrawMethod;
            try {
                slideDrawMethod = cls.getDeclaredMethod(drawMethodName, pathParams);
                slideDrawMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                slideDrawMethod = null;
            }
            if (slideDrawMethod != null) {
                slideDrawMethod.setAccessible(true);
                hookInstaller.install(sp, slideDrawMethod, "installPbSortSwitchButtonDynamicTintHooks:3", new SwitchHooker(12));
                hooked++;
            } else if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch selected tint SKIP: " + drawMethodName + "(Canvas) not found");
        } else if (pathField != null && HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch selected tint path field rejected: " + pathFieldName + " type=" + pathField.getType().getName());
        return hooked;
    }

    /**
     * For a navigation bar in a sub-post reply host, queues HomeViewTask runs once per bar: now,
     * next frame and after 160ms.
     */
    public static void scheduleNavBarUpdate(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return;
        if (!CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.view.NavigationBar")) return;
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity == null || !helper.getActivityState(activity).owner.isSubPbReplyHost) return;
        Map set = hostViews;
        boolean added = false;
        synchronized (set) {
            if (!set.containsKey(view)) {
                set.put(view, Boolean.TRUE);
                added = true;
            }
        }
        if (!added) return;
        view.post(new HomeViewTask(view, 6));
        view.postOnAnimation(new HomeViewTask(view, 7));
        view.postDelayed(new HomeViewTask(view, 8), 160L);
    }

    /**
     * Glass for a feed card: the card becomes transparent and loses glass, its first child is
     * marked KEEP, and glass is set on the first child and that child's first non-recycler child,
     * or on the card when it has no children.
     */
    public static void applyCardGlass(View card, View sizeView) {
        ViewGroup parent = card instanceof ViewGroup ? (ViewGroup) card : null;
        ViewUtils.invalidateView(card);
        card.setBackgroundColor(0);
        restoreChildBackground(card);
        clearGlassTree(card);
        markFirstChildView(card);
        // E.g. 16dp at density 3 gives a 48px radius.
        float dp = card.getResources().getDisplayMetrics().density * glassConfig.current().cardRadiusDp;
        View child = parent != null ? parent.getChildAt(0) : null;
        if (child != null) {
            applyGlassBackground(child, sizeView, dp, false);
            ViewGroup prev = child instanceof ViewGroup ? (ViewGroup) child : null;
            View first = prev != null ? findFirstNonRecyclerChild(prev) : null;
            if (first != null) applyGlassBackground(first, sizeView, dp, false);
        } else {
            applyGlassBackground(card, sizeView, dp, false);
        }
        restoreChildBackground(card);
    }

    /**
     * Hides and flattens a view: GONE (8), alpha 0, no minimum height, zero padding and zero
     * layout height; layout and redraw run only after an actual change. A view with a parent must
     * be a glass candidate.
     */
    public static void collapseHiddenView(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return;
        if (view.getParent() != null && !isGlassCandidate(view)) return;
        boolean changed = false;
        if (view.getVisibility() != 8) {
            view.setVisibility(8);
            changed = true;
        }
        if (view.getAlpha() != 0.0F) {
            view.setAlpha(0.0F);
            changed = true;
        }
        if (view.getMinimumHeight() != 0) {
            view.setMinimumHeight(0);
            changed = true;
        }
        if (view.getPaddingLeft() != 0 || view.getPaddingTop() != 0 || view.getPaddingRight() != 0
                || view.getPaddingBottom() != 0) {
            view.setPadding(0, 0, 0, 0);
            changed = true;
        }
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height != 0) {
            lp.height = 0;
            view.setLayoutParams(lp);
            changed = true;
        }
        resetPressedState(view);
        if (changed) {
            view.requestLayout();
            view.invalidate();
        }
    }

    /**
     * Hooks the sub-comment layout's constructors and setData(PostData, View) when PostData loads.
     */
    public static int installSubPbLayoutHooks(ClassLoader cl) {
        MainHook sp = HookLogger.module;
        if (sp == null) return 0;
        int hooked = 0;

        Class<?> cls;
        try {
            cls = Class.forName("com.baidu.tieba.pb.sub.view.SubPbLayout", false, cl);
        } catch (ClassNotFoundException e) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.sub.view.SubPbLayout");
            return 0;
        }

        ArrayIterator ctors = ViewUtils.iterate(cls.getDeclaredConstructors());
        while (ctors.hasNext()) {
            Constructor<?> ctor = (Constructor<?>) ctors.next();
            ctor.setAccessible(true);
            hookInstaller.install(sp, ctor, "installPbSubPbLayoutHooks:1", new HookDispatcher2(21));
            hooked++;
        }
        Method target = null;
        Class<?> postDataCls = findClassOrNull(cl, "com.baidu.tieba.tbadkcore.data.PostData");
        if (postDataCls != null) {
            Class<?>[] pc = {postDataCls, View.class};
            try {
                Method m = cls.getDeclaredMethod("setData", pc);
                m.setAccessible(true);
                target = m;
            } catch (NoSuchMethodException ignored) {}
        }
        if (target != null) {
            target.setAccessible(true);
            hookInstaller.install(sp, target, "installPbSubPbLayoutHooks:2", new HookDispatcher2(22));
            hooked++;
        }

        return hooked;
    }

    /**
     * Counts nesting per thread around ViewUtils.applyState, removing the thread-local at the
     * outermost level so no value stays on the thread. E.g. outer call 0 to 1, inner call 1 to 2,
     * inner exit back to 1, outer exit removes it.
     */
    public static void runWithReentryGuard(View view, int level) {
        PerThreadValue cs = reentryGuard;
        Integer cur = (Integer) cs.get();
        int depth = cur != null ? cur : 0;
        cs.set(depth + 1);
        try {
            ViewUtils.applyState(view, level);
        } finally {
            if (depth <= 0) cs.remove();
            else cs.set(depth);
        }
    }

    public static void applyCardPicRadius(View view, float dpRadius, int depth) {
        if (depth > 8) return;

        // CardPicView: corner only on its first LinearLayout child and that layout's visible children
        if (CommonUtils.isViewOfClass(view, "com.baidu.tieba.feed.component.CardPicView")) {
            ViewGroup grp = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (grp == null) return;
            int count = grp.getChildCount();
            View outerLl = null;
            for (int i = 0; i < count; i++) {
                View c = grp.getChildAt(i);
                if (c != null && CommonUtils.isViewOfClass(c, "android.widget.LinearLayout")) {
                    outerLl = c;
                    break;
                }
            }
            ViewGroup outerLlGrp = outerLl instanceof ViewGroup ? (ViewGroup) outerLl : null;
            if (outerLlGrp == null) return;
            setViewCornerRadius(outerLlGrp, dpRadius);
            int count2 = outerLlGrp.getChildCount();
            for (int j = 0; j < count2; j++) {
                View c = outerLlGrp.getChildAt(j);
                if (c == null || c.getVisibility() == 8) continue;
                setViewCornerRadius(c, dpRadius);
                scaleImagesRecursive(c, dpRadius, 0);
            }
            return;
        }

        // Recurse into all views to find nested CardPicView
        ViewGroup grp = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (grp != null) {
            int n = grp.getChildCount();
            for (int i = 0; i < n; i++) {
                View c = grp.getChildAt(i);
                if (c == null) continue;
                applyCardPicRadius(c, dpRadius, depth + 1);
            }
        }
    }

    /**
     * Collapses a view fully: pressed state and view reset, no minimum height, layout height 0 and
     * GONE, then a layout pass.
     */
    public static void collapseView(View view) {
        resetPressedState(view);
        ViewUtils.resetView(view);
        view.setMinimumHeight(0);
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height != 0) {
            lp.height = 0;
            view.setLayoutParams(lp);
        }
        if (view.getVisibility() != 8) {
            view.setVisibility(8);
        }
        view.requestLayout();
    }

    /**
     * Hooks the sub-post view's constructors and the nearest declared onAttachedToWindow() up its
     * class chain.
     */
    public static int installSubPbInputBarHooks(ClassLoader cl) {
        MainHook sp = HookLogger.module;
        if (sp == null) return 0;
        int hooked = 0;

        Class<?> cls;
        try {
            cls = Class.forName("com.baidu.tieba.pb.pb.sub.SubPbView", false, cl);
        } catch (ClassNotFoundException e) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.sub.SubPbView");
            return 0;
        }

        ArrayIterator ctors = ViewUtils.iterate(cls.getDeclaredConstructors());
        while (ctors.hasNext()) {
            Constructor<?> ctor = (Constructor<?>) ctors.next();
            ctor.setAccessible(true);
            hookInstaller.install(sp, ctor, "installSubPbInputBarHooks:1", new SwitchHooker(24));
            hooked++;
        }

        // Look up onAttachedToWindow() along the superclass chain
        Class<?>[] noArgs = new Class[0];
        Method target = null;
        Class<?> walk = cls;
        while (walk != null && !walk.equals(Object.class)) {
            try {
                Method m = walk.getDeclaredMethod("onAttachedToWindow", noArgs);
                m.setAccessible(true);
                target = m;
                break;
            } catch (NoSuchMethodException ignored) {
                walk = walk.getSuperclass();
            }
        }
        if (target != null && ObjectUtils.areEqual(target.getReturnType(), void.class)) {
            if (target != null) {
                target.setAccessible(true);
                hookInstaller.install(sp, target, "installSubPbInputBarHooks:2", new SwitchHooker(25));
                hooked++;
            }
        }

        return hooked;
    }

    /**
     * Sets a GlassDrawable built from the cached source bitmap and the current style, drawn
     * relative to sizeView, or a transparent rounded GradientDrawable while sizeView or the bitmap
     * is missing. When nothing is cached, a load starts whose ViewUpdater holds sizeView weakly
     * and carries the same radius and shadow flag.
     */
    public static void applyGlassBackground(View v, View sizeView, float dp_r, boolean inner_shadow) {
        NativeGlassStyle vs = glassConfig.current();
        BackgroundRequest req = ViewUtils.buildBackgroundRequest(vs, 48, 48);
        CachedBackgroundBitmap bmp = (sizeView != null && req != null) ? loadCachedBitmapEntry(req) : null;
        if (sizeView != null && bmp == null && req != null) {
            WeakReference<View> ref = new WeakReference<>(sizeView);
            bitmapLoader.load(req, v, new ViewUpdater(ref, dp_r, inner_shadow));
        }
        Bitmap raw = bmp != null ? bmp.bitmap : null;
        int brightness = vs.tintAlphaPercent;
        boolean dark = GlassSettingsSource.isHostDark();
        int blurRadius = vs.cardBlurPercent;
        boolean rim = vs.strokeEnabled;
        int rimIntensity = vs.shadowStrengthPercent;

        Drawable bg;
        if (sizeView == null || raw == null) {
            GradientDrawable grad = new GradientDrawable();
            grad.setColor(0);
            grad.setCornerRadius(dp_r);
            bg = grad;
        } else {
            GlassDrawable ex = v.getBackground() instanceof GlassDrawable ? (GlassDrawable) v.getBackground() : null;
            boolean stale = true;
            // Values are compared clamped, as GlassDrawable holds them: brightness -100..100, blur
            // 10..100, rim 0..100; e.g. a blur setting of 5 compares as 10.
            if (ex != null
                    && ex.sizeViewRef.get() == sizeView
                    && ex.bitmap == raw
                    && ex.cornerRadius == dp_r
                    && ex.brightness == MathUtils.clamp(brightness, -100, 100)
                    && ex.hasInnerShadow == inner_shadow
                    && ex.isDark == dark
                    && ex.blurStrength == MathUtils.clamp(blurRadius, 10, 100)
                    && ex.hasRim == rim && ex.gradientStrength == MathUtils.clamp(rimIntensity, 0, 100)) {
                stale = false;
            }
            if (stale) {
                bg = new GlassDrawable(v, sizeView, raw, dp_r, brightness, inner_shadow, dark, blurRadius, rim, rimIntensity);
            } else {
                // An identical drawable is kept and only invalidated, so no new drawable is built
                // per call.
                Map tinted = tintedViews;
                tinted.put(v, Boolean.TRUE);
                ViewUtils.invalidateView(v);
                return;
            }
        }
        v.setBackground(bg);
        Map tinted = tintedViews;
        // Only a GlassDrawable marks the view tinted; the transparent placeholder drops the mark.
        if (bg instanceof GlassDrawable) tinted.put(v, Boolean.TRUE);
        else tinted.remove(v);
        ViewUtils.invalidateView(v);
    }

    /**
     * Styles a feed card: glass on the card, tab components inside it and rounded pictures, then
     * records the snapshot and size view so an unchanged card is skipped next time. force skips
     * that check.
     */
    public static void applyCardStyle(View view, boolean force) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) return;
        try {
            View sizeView = markPersonalizeAncestor(view);
            // A card without a personalized ancestor is still styled when it is a glass candidate.
            if (sizeView == null && !isGlassCandidate(view)) return;
            ViewInfo snap = captureViewInfo(view);
            if (!force) {
                CardGlassState store = cardStateStore;
                Map map = store.map;
                WeakViewTag tag = (WeakViewTag) map.get(view);
                if (tag != null) {
                    boolean same;
                    if (tag.tag.equals(snap)) {
                        Reference ref = tag.viewRef;
                        if (ref == null) {
                            same = sizeView == null;
                        } else {
                            View prev = (View) ref.get();
                            same = prev != null && prev.equals(sizeView);
                        }
                    } else {
                        same = false;
                    }
                    // The snapshot and the size view must both match, and glass must still be
                    // where applyCardGlass puts it.
                    if (same && shouldSkipGlassBackground(view, sizeView)) return;
                }
            }
            applyCardGlass(view, sizeView);
            applyTintWithRoot(view, sizeView);
            if (HookConfig.settings.isHomeNativeGlassEnabled) {
                // Pictures get 0.75 of the card radius; e.g. 16dp at density 3 gives 48px for the
                // card and 36px for pictures.
                applyCardPicRadius(view, view.getResources().getDisplayMetrics().density * glassConfig.current().cardRadiusDp * 0.75F, 0);
            }
            CardGlassState store = cardStateStore;
            Map map = store.map;
            map.put(view, new WeakViewTag(sizeView, snap));
            if (sizeView != null) {
                cardGlassHandler.refresh(FeedCardType.PAGE, sizeView);
            }
        } catch (Throwable t) {
            if (cardFailLogged.compareAndSet(false, true)
                    && HookLogger.verbose.isEnabled()) {
                CommonUtils.logInfo("[HomeNativeGlassHook] card style failed: ", t.getMessage());
            }
        }
    }

    /**
     * Adds the direct children that are thin dividers to out.
     */
    public static void collectSeparatorChildren(View view, ArrayList out) {
        ViewGroup grp = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (grp == null) return;
        int n = grp.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = grp.getChildAt(i);
            if (child != null && isThinSeparatorView(child)) {
                out.add(child);
            }
        }
    }

    /**
     * Hooks the navigation bar's constructors and onChangeSkinType(BdPageContext, int) when the
     * page context class loads.
     */
    public static int installSubPbNavigationBarHooks(ClassLoader cl) {
        MainHook sp = HookLogger.module;
        if (sp == null) return 0;
        int hooked = 0;

        Class<?> cls;
        try {
            cls = Class.forName("com.baidu.tbadk.core.view.NavigationBar", false, cl);
        } catch (ClassNotFoundException e) {
            if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tbadk.core.view.NavigationBar");
            return 0;
        }

        ArrayIterator ctors = ViewUtils.iterate(cls.getDeclaredConstructors());
        while (ctors.hasNext()) {
            Constructor<?> ctor = (Constructor<?>) ctors.next();
            ctor.setAccessible(true);
            hookInstaller.install(sp, ctor, "installSubPbNavigationBarHooks:1", new HookDispatcher2(27));
            hooked++;
        }
        Class<?> pageCtxCls = findClassOrNull(cl, "com.baidu.adp.base.BdPageContext");
        if (pageCtxCls != null) {
            Class<?>[] skinParams = {pageCtxCls, int.class};
            Method target = null;
            try {
                Method m = cls.getDeclaredMethod("onChangeSkinType", skinParams);
                m.setAccessible(true);
                target = m;
            } catch (NoSuchMethodException ignored) {}
            if (target != null) {
                target.setAccessible(true);
                hookInstaller.install(sp, target, "installSubPbNavigationBarHooks:2", new HookDispatcher2(28));
                hooked++;
            }
        }

        return hooked;
    }

    /**
     * Changes the offset shadow on an existing GlassDrawable only when it differs, then redraws
     * it.
     */
    public static void setOffsetShadow(View view, boolean on) {
        Drawable bg = view.getBackground();
        GlassDrawable gd = bg instanceof GlassDrawable ? (GlassDrawable) bg : null;
        if (gd != null && gd.hasOffsetShadow != on) {
            gd.hasOffsetShadow = on;
            gd.invalidateSelf();
        }
    }

    /**
     * Pre-order: fn runs on a matching view before its children are visited, and matching views
     * are still descended into.
     */
    public static void applyToMatchingViews(View view, String[] classNames, Converter fn) {
        if (ArrayUtils.contains(classNames, view.getClass().getName())) {
            fn.convert(view);
        }
        ViewGroup grp = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (grp != null) {
            int n = grp.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = grp.getChildAt(i);
                if (child != null) applyToMatchingViews(child, classNames, fn);
            }
        }
    }

    /**
     * Whether any view up to nine levels deep has a direct TextView child with non-blank text.
     */
    public static boolean containsGlassView(View root, int depth) {
        if (depth > 8) return false;
        boolean hasText = hasTextRow(root);
        if (hasText) return true;
        ViewGroup grp = root instanceof ViewGroup ? (ViewGroup) root : null;
        if (grp == null) return false;
        int n = grp.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = grp.getChildAt(i);
            if (child == null) continue;
            if (containsGlassView(child, depth + 1)) return true;
        }
        return false;
    }

    /**
     * Hooks the resolved next-page method on the host's list view, which must take the resolved
     * parameter type, return void and not be static.
     */
    public static int installSubPbNextPageHook(ClassLoader classLoader) {
        MainHook hook = HookLogger.module;
        if (hook == null) {
            return 0;
        }
        RuntimeTargets3 capsuleSymbols = HomeNativeGlassHook.capsuleSymbols;
        SetNextPageTarget target = capsuleSymbols != null ? capsuleSymbols.subPbSetNextPageTarget : null;
        if (target == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] sub pb next page SKIP: setNextPage method not resolved");
            }
            return 0;
        }
        Class<?> targetClass = null;
        try {
            targetClass = Class.forName("com.baidu.adp.widget.ListView.BdListView", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (targetClass == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.adp.widget.ListView.BdListView");
            }
            return 0;
        }
        Class<?> parameterType = findClass(classLoader, target.parameterTypeName);
        if (parameterType == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] sub pb next page parameter type unavailable: ".concat(target.parameterTypeName));
            }
            return 0;
        }
        Method method = null;
        try {
            Method declaredMethod = targetClass.getDeclaredMethod(target.methodName, new Class[]{parameterType});
            declaredMethod.setAccessible(true);
            method = declaredMethod;
        } catch (NoSuchMethodException e) {
        }
        if (method == null || !ObjectUtils.areEqual(method.getReturnType(), void.class) || Modifier.isStatic(method.getModifiers())) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] sub pb next page method unavailable: com.baidu.adp.widget.ListView.BdListView."
                        + target.methodName + "(" + target.parameterTypeName + ")");
            }
            return 0;
        }
        method.setAccessible(true);
        hookInstaller.install(hook, method, "installSubPbNextPageGlassHook:1", new SwitchHooker(26));
        return 1;
    }

    /**
     * Navigation bars and bottom enter bars by class name or name fragment, plus any short view
     * along its parent's bottom.
     */
    public static boolean isNavigationOrBottomBar(View view) {
        String className = view.getClass().getName();
        return className.equals("com.baidu.tbadk.core.view.NavigationBar")
            || className.equals("com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView")
            || isBottomBarView(view)
            || StringUtils.contains(className, "NavigationBar", false)
            || StringUtils.contains(className, "BottomEnterBar", false);
    }

    public static void applyCardGlass(View cardView, View backgroundView, boolean force) {
        // Saved first, so restoreInputBar can later undo what glass changes on the card.
        saveViewState(cardView);
        Resources res = cardView.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // The corner radius is density times the configured card radius. For example, density 3.0
        // with 8 dp gives 24 px.
        applyGlassBackground(cardView, backgroundView, (metrics.density) * (glassConfig.current().cardRadiusDp), force);
        resetPressedState(cardView);
    }

    /**
     * Whether a bottom bar view sits at most four levels below the view, the view included.
     */
    public static boolean hasNavigationDescendant(View view, int depth) {
        if (isBottomBarView(view)) {
            return true;
        }
        if (depth >= 4) {
            return false;
        }
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group == null) {
            return false;
        }
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child != null && hasNavigationDescendant(child, depth + 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hooks the reply adapter's onFillViewHolder with the host's ViewHolder type.
     */
    public static int installSubPbReplyAdapterHook(ClassLoader classLoader) {
        MainHook hook = HookLogger.module;
        if (hook == null) {
            return 0;
        }
        Class<?> targetClass = null;
        try {
            targetClass = Class.forName("com.baidu.tieba.pb.pb.sub.adapter.SubPbReplyAdapter", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (targetClass == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.tieba.pb.pb.sub.adapter.SubPbReplyAdapter");
            }
            return 0;
        }
        Class<?> viewHolderClass = null;
        try {
            viewHolderClass = Class.forName("com.baidu.adp.widget.ListView.TypeAdapter$ViewHolder", false, classLoader);
        } catch (ClassNotFoundException e) {
        }
        if (viewHolderClass == null) {
            if (HookLogger.verbose.isEnabled()) {
                HookLogger.log("[HomeNativeGlassHook] class NOT FOUND: com.baidu.adp.widget.ListView.TypeAdapter$ViewHolder");
            }
            return 0;
        }
        Method method = null;
        try {
            Method declaredMethod = targetClass.getDeclaredMethod("onFillViewHolder", new Class[]{int.class, View.class, ViewGroup.class, Object.class, viewHolderClass});
            declaredMethod.setAccessible(true);
            method = declaredMethod;
        } catch (NoSuchMethodException e) {
        }
        if (method != null) {
            method.setAccessible(true);
            hookInstaller.install(hook, method, "installSubPbReplyAdapterHooks:1", new HookDispatcher2(15));
            return 1;
        }
        return 0;
    }

    /**
     * Mirrors touch state onto the backgrounds of the view, its first child and the first
     * glass-carrying child inside that: pressed on DOWN and while a MOVE stays in bounds, released
     * on UP, CANCEL, OUTSIDE or a move out. Other actions change nothing.
     */
    public static void dispatchPressedState(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        boolean pressed = true;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_OUTSIDE) {
                        return;
                    }
                    pressed = false;
                } else if (!(event.getX() >= 0.0F) || !(event.getY() >= 0.0F) || !(event.getX() <= view.getWidth())
                        || !(event.getY() <= view.getHeight())) {
                    // Moving out of the view's bounds releases the pressed state.
                    pressed = false;
                }
            } else {
                pressed = false;
            }
        }
        setGlassPressed(view, pressed);
        View innerView = null;
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            View child = group.getChildAt(0);
            if (child != null) {
                setGlassPressed(child, pressed);
                ViewGroup childGroup = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (childGroup != null) {
                    innerView = findGlassChild(childGroup);
                }
                if (innerView != null) {
                    setGlassPressed(innerView, pressed);
                }
            }
        }
    }

    /**
     * Leaves views under an active overlay alone; otherwise turns on the widget's top line when a
     * colour is set, or, for the tab host, colours each tab or restores them when the colour is
     * null.
     */
    public static void applyTabHostTopLine(View view, Integer tabColor) {
        // Leave views covered by an active scroll overlay alone.
        if (ScrollHelper.INSTANCE != null && ScrollHelper.isEnabled()) {
            View ancestor = view;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ViewTransitionState overlay = (ViewTransitionState) ScrollHelper.overlays.get(ancestor);
                if (overlay != null && overlay.attached && overlay.glassView.getParent() != null) {
                    return;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
            if (tabColor != null) {
                emLookup.callVoidMethod(view, "setShouldDrawTopLine");
            }
        } else if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.tabHost.FragmentTabHost")) {
            if (tabColor == null) {
                Iterator iterator = collectTabViews(view).iterator();
                while (iterator.hasNext()) {
                    restoreViewState((View) iterator.next());
                }
            } else {
                EmManagerLookup lookup = emLookup;
                lookup.callVoidMethod(view, "setShouldDrawTopLine");
                lookup.callVoidMethod(view, "setTabContainerShadowShow");
                View tabWidget = lookup.callViewMethod(view, "getFragmentTabWidget");
                if (tabWidget != null) {
                    lookup.callVoidMethod(tabWidget, "setShouldDrawTopLine");
                }
                for (View tab : (List<View>) collectTabViews(view)) {
                    saveViewState(tab);
                    Drawable background = tab.getBackground();
                    ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                    if (!ObjectUtils.areEqual(colorDrawable != null ? Integer.valueOf(colorDrawable.getColor()) : null, tabColor)) {
                        runWithReentryGuard(tab, tabColor);
                    }
                }
            }
        }
    }

    /**
     * Screen backdrop for a page: a request sized to the view, or the display before layout, each
     * side at least 1. With nothing cached, a load with a RuleFunction callback starts and null is
     * returned; a cached entry without a source bitmap also gives null.
     */
    public static BitmapFitDrawable captureGlassBitmap(View glassView, NativeGlassStyle glassState) {
        DisplayMetrics metrics = glassView.getResources().getDisplayMetrics();
        int viewWidth = glassView.getWidth() > 0 ? glassView.getWidth() : metrics.widthPixels;
        int viewHeight = glassView.getHeight() > 0 ? glassView.getHeight() : metrics.heightPixels;
        Pair size = ViewUtils.pair(Math.max(1, viewWidth), Math.max(1, viewHeight));
        int w = ((Number) size.first).intValue();
        int h = ((Number) size.second).intValue();
        BackgroundRequest request = ViewUtils.buildBackgroundRequest(glassState, w, h);
        if (request == null) {
            return null;
        }
        CachedBackgroundBitmap response = loadCachedBitmapEntry(request);
        if (response == null) {
            RuleFunction callback = new RuleFunction(21);
            bitmapLoader.load(request, glassView, callback);
            return null;
        }
        if (response.bitmap != null) {
            return new BitmapFitDrawable(response.bitmap);
        }
        return null;
    }

    /**
     * Reports whether glass owns this view; a dimmed view without glass also gets its feed card
     * refreshed so the glass comes back.
     */
    public static boolean tryFeedCardGlass(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) {
            return false;
        }
        if (!dimmedViews.containsKey(view) && !(view.getBackground() instanceof GlassDrawable)) {
            return false;
        }
        if (!(view.getBackground() instanceof GlassDrawable)) {
            View cardAncestor = findFeedCardAncestor(view);
            if (cardAncestor != null) {
                cardGlassHandler.refresh(FeedCardType.FEED_CARD, cardAncestor);
            }
        }
        return true;
    }

    /**
     * Colours a thin divider inside the bottom tab host (found within four levels up) with the
     * tint and reports it as handled; exceptions are logged once through blurEnabled.
     */
    public static boolean applyTabBoundaryBackground(View tabWidget) {
        if (!CommonUtils.isViewOfClass(tabWidget, "android.view.View")) {
            return false;
        }
        // Views covered by an active scroll overlay count as handled.
        if (ScrollHelper.INSTANCE != null && ScrollHelper.isEnabled()) {
            View ancestor = tabWidget;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ViewTransitionState overlay = (ViewTransitionState) ScrollHelper.overlays.get(ancestor);
                if (overlay != null && overlay.attached && overlay.glassView.getParent() != null) {
                    return true;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        if (!HookConfig.settings.isHomeNativeGlassEnabled
            || !HookConfig.settings.isHomeTabDynamicTintEnabled
            || !isNativeGlassEnabled()
            || !isThinSeparatorView(tabWidget)) {
            return false;
        }
        ViewParent current = tabWidget.getParent();
        int depth = 0;
        View hostTabs = null;
        while (current instanceof View && depth < 4) {
            if (current.getClass().getName().equals("com.baidu.tbadk.core.tabHost.FragmentTabHost")) {
                hostTabs = (View) current;
                break;
            }
            current = ((View) current).getParent();
            ++depth;
        }
        if (hostTabs == null) {
            return false;
        }
        try {
            Integer tabColorInt = glassConfig.tintColor();
            if (tabColorInt == null) {
                return false;
            }
            int tabColor = tabColorInt.intValue();
            saveViewState(tabWidget);
            android.graphics.drawable.Drawable bg = tabWidget.getBackground();
            ColorDrawable current2 = bg instanceof ColorDrawable ? (ColorDrawable) bg : null;
            if (current2 != null && current2.getColor() == tabColor) {
                return true;
            }
            runWithReentryGuard(tabWidget, tabColor);
            return true;
        } catch (Throwable t) {
            if (!blurEnabled.compareAndSet(false, true)) {
                return false;
            }
            if (!HookLogger.verbose.isEnabled()) {
                return false;
            }
            CommonUtils.logInfo("[HomeNativeGlassHook] home bottom tab boundary background block failed: ", t.getMessage());
            return false;
        }
    }

    /**
     * With glass off, restores every feed card below the view; with it on, gives them card glass
     * drawn from the personalized page, or restores them when no glass ancestor sits in between.
     */
    public static void applyCardComponentGlass(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) {
            Iterator iterator = collectCardViews(view).iterator();

            while (iterator.hasNext()) {
                restoreViewState((View) iterator.next());
            }

        } else {
            try {
                View root = view.getRootView();
                root = root != null ? root : view;
                View ancestor = markPersonalizeAncestor(view);
                // Glass goes on the cards only when a glass ancestor sits between the component
                // and its personalized page.
                boolean shouldBlurBottomEnter = ancestor != null && isBackgroundTintSuppressed(view, root, ancestor);
                if (shouldBlurBottomEnter) {
                    List list = collectCardViews(view);
                    // Nothing to do when every card already carries a glass background.
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                        } while (((View) iterator.next()).getBackground() instanceof GlassDrawable);
                    }

                    Iterator cards = collectCardViews(view).iterator();

                    while (cards.hasNext()) {
                        View card = (View) cards.next();
                        applyCardGlass(card, ancestor, true);
                    }
                } else {
                    Iterator iterator = collectCardViews(view).iterator();

                    while (iterator.hasNext()) {
                        restoreViewState((View) iterator.next());
                    }
                }

            } catch (Throwable t) {
                if (cardFailLogged.compareAndSet(false, true)) {
                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("[HomeNativeGlassHook] card component glass failed: ", t.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Post page handling for any view: classifies it once into a TabAction cached in clipMap, then
     * acts on the action's enum position: 0 leaves the view, 1 clears its layers, 2 styles a sort
     * switch, 3 gives sub-comment glass, 4 clears its glass tree. Returns whether it acted; the
     * content view itself is always cleared.
     */
    public static boolean applyGlassToView2(View view) {
        if (!HookConfig.settings.isHomeNativeGlassEnabled || !isNativeGlassEnabled()) {
            return false;
        }
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity == null) {
            return false;
        }
        if (!helper.isSupported(activity) && !helper.classifyActivity(activity).isSubPbReplyHost) {
            return false;
        }
        View contentRoot = helper.getContentView(activity);
        if (contentRoot == view) {
            clearGlassTree(view);
            return true;
        }
        Map stateMap = clipMap;
        TabAction result;
        resolved:
        {
            synchronized (stateMap) {
                result = (TabAction) stateMap.get(view);
                if (result != null) {
                    break resolved;
                }
            }

            classified:
            {
                if (isNavigationOrBottomBar(view)) {
                    result = TabAction.KEEP;
                } else if (isSubPbLayout(view)) {
                    result = TabAction.SUB_PB_LAYOUT;
                } else if (isSortSwitchButton(view)) {
                    result = TabAction.SORT_SWITCH;
                } else if (!isItemFrameView(view)
                    && !CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.view.ItemRelativeView")
                    && !ArrayUtils.contains(GlassClassNames.ignoredClassNames, view.getClass().getName())
                    && !ArrayUtils.contains(GlassClassNames.blockedClassNames, view.getClass().getName())
                    && !StringUtils.contains(view.getClass().getName(), "PageBrowserRecyclerView", false)
                    && !StringUtils.contains(view.getClass().getName(), "CommentRecyclerView", false)
                    && !StringUtils.contains(view.getClass().getName(), "ParentRecyclerView", false)
                    && !StringUtils.contains(view.getClass().getName(), "ChildRecyclerView", false)
                    && !(view instanceof AbsListView)) {
                    // Plain layouts and recyclers take their ancestors' recorded actions into
                    // account before being cleared.
                    if (isRecyclerViewLike(view)
                        || CommonUtils.isViewOfClass(view, "android.widget.FrameLayout")
                        || CommonUtils.isViewOfClass(view, "android.widget.RelativeLayout")
                        || CommonUtils.isViewOfClass(view, "android.widget.LinearLayout")) {
                        // Walk up the parents: a view below a cleared container is cleared as well.
                        ViewParent parent = view.getParent();
                        View current = parent instanceof View ? (View) parent : null;
                        int depth = 0;

                        while (current != null && depth < 8) {
                            Map stateMap2 = clipMap;
                            parentClears:
                            {
                                synchronized (stateMap2) {
                                    TabAction parentAction = (TabAction) stateMap2.get(current);
                                    // mapped is the enum position plus one, or -1 when no action
                                    // is recorded.
                                    int mapped = parentAction == null
                                        ? -1
                                        : parentAction.ordinal() + 1;
                                    // A parent at position 0, 2 or 3 makes this view CLEAR;
                                    // position 4 ends the walk with IGNORE; others or none go on
                                    // to the class checks below.
                                    if (mapped == 1 || mapped == 3 || mapped == 4) {
                                        break parentClears;
                                    }
                                    if (mapped == 5) {
                                        break;
                                    }
                                }

                                // An item frame, item relative view, sub-comment layout or listed
                                // class among the parents makes the view CLEAR; a bar ends the
                                // walk with IGNORE.
                                if (!isItemFrameView(current)
                                    && !CommonUtils.isViewOfClass(current, "com.baidu.tieba.pb.view.ItemRelativeView")
                                    && !isSubPbLayout(current)
                                    && !ArrayUtils.contains(GlassClassNames.ignoredClassNames, current.getClass().getName())
                                    && !ArrayUtils.contains(GlassClassNames.blockedClassNames, current.getClass().getName())) {
                                    if (isNavigationOrBottomBar(current)) {
                                        break;
                                    }

                                    ViewParent next = current.getParent();
                                    current = next instanceof View ? (View) next : null;
                                    ++depth;
                                    continue;
                                }
                            }
                            result = TabAction.CLEAR;
                            break classified;
                        }
                    }
                    result = TabAction.IGNORE;
                } else {
                    result = TabAction.CLEAR;
                }
            }

            // IGNORE is not cached, so an ignored view is classified again on its next call.
            if (result != TabAction.IGNORE) {
                setViewPriority(view, result);
            }
        }

        // Dispatch on the action's declaration order.
        int ordinal = result.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Position 1 first clears glass off the whole content tree.
                if (contentRoot != null) {
                    clearGlassTree(contentRoot);
                }

                resetPressedState(view);
                GlassViews.clearLayer(view);
                GlassViews.clearGlow(view);
                GlassViews.clearCache(view);
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setCacheColorHint(0);
                }

                if (isItemFrameView(view)
                    || CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.view.ItemRelativeView")
                    || ArrayUtils.contains(GlassClassNames.blockedClassNames, view.getClass().getName())) {
                    applyItemGlass(view);
                }

                view.invalidate();
                return true;
            }
            if (ordinal == 2) {
                applySortSwitchGlass(view, true);
                return true;
            }
            if (ordinal == 3) {
                applyPbSubCommentGlass(view);
                return true;
            }
            if (ordinal == 4) {
                clearGlassTree(view);
                return true;
            }
            if (ordinal != 5) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    /**
     * Colours the bottom tab widget views (or the host's wrapper and widget) with the tint when
     * called from a bottom tab and the dynamic tint setting is on, or restores them, then sets the
     * top line.
     */
    public static void applyTabGlass(View tabHost, boolean fromBottomTab) {
        // Leave views covered by an active scroll overlay alone.
        if (ScrollHelper.INSTANCE != null && ScrollHelper.isEnabled()) {
            View ancestor = tabHost;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ViewTransitionState overlay = (ViewTransitionState) ScrollHelper.overlays.get(ancestor);
                if (overlay != null && overlay.attached && overlay.glassView.getParent() != null) {
                    return;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        List widgetViews;
        if (CommonUtils.isViewOfClass(tabHost, "com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
            widgetViews = GlassViews.collectViews(tabHost);
        } else {
            ArrayList candidates = new ArrayList<>(2);
            EmManagerLookup lookup = emLookup;
            View tabWrapper = lookup.callViewMethod(tabHost, "getTabWrapper");
            if (tabWrapper != null) {
                candidates.add(tabWrapper);
            }
            View tabWidget = lookup.callViewMethod(tabHost, "getFragmentTabWidget");
            if (tabWidget != null) {
                candidates.add(tabWidget);
            }
            widgetViews = CollectionUtils.toList(CollectionUtils.toList(candidates));
        }
        Integer tabColor = null;
        if (fromBottomTab) {
            if (HookConfig.settings.isHomeTabDynamicTintEnabled) {
                tabColor = glassConfig.tintColor();
            }
        }

        if (widgetViews.isEmpty()) {
            applyTabHostTopLine(tabHost, tabColor);
        } else {
            Iterator iterator = widgetViews.iterator();

            while (iterator.hasNext()) {
                View widgetView = (View) iterator.next();
                if (tabColor == null) {
                    restoreViewState(widgetView);
                } else {
                    saveViewState(widgetView);
                    Drawable background = widgetView.getBackground();
                    ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                    Integer currentColor = colorDrawable != null ? Integer.valueOf(colorDrawable.getColor()) : null;
                    if (!ObjectUtils.areEqual(currentColor, tabColor)) {
                        runWithReentryGuard(widgetView, tabColor);
                    }
                }
            }

            applyTabHostTopLine(tabHost, tabColor);
        }

    }

    /**
     * Pre-order search for a bottom bar view at most eight levels below the view.
     */
    public static View findBottomBarView(View view, int depth) {
        if (isBottomBarView(view)) {
            return view;
        } else if (depth >= 8) {
            return null;
        } else {
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (group == null) {
                return null;
            } else {
                int childCount = group.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = group.getChildAt(i);
                    if (child != null) {
                        View result = findBottomBarView(child, depth + 1);
                        if (result != null) {
                            return result;
                        }
                    }
                }

                return null;
            }
        }
    }

    /**
     * Keys are copied under the lock and invalidated outside it, so no drawing work runs while the
     * map is held.
     */
    public static void refreshGlassViews() {
        Map views = activityGlassViews;
        List list;
        synchronized (views) {
            list = CollectionUtils.toList(views.keySet());
        }

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            View cachedView = (View) iterator.next();
            if (cachedView.isAttachedToWindow()) {
                cachedView.invalidate();
            }
        }

    }

    /**
     * Colours the bottom tab widget with the tint and turns on its top line; exceptions are logged
     * once through blurEnabled.
     */
    public static boolean applyTabWidgetBackground(View tabWidget) {
        if (!CommonUtils.isViewOfClass(tabWidget, "com.baidu.tbadk.core.tabHost.FragmentTabWidget")) {
            return false;
        }
        // Views covered by an active scroll overlay count as handled.
        if (ScrollHelper.INSTANCE != null && ScrollHelper.isEnabled()) {
            View ancestor = tabWidget;
            for (int i = 0; ancestor != null && i < 32; i++) {
                ViewTransitionState overlay = (ViewTransitionState) ScrollHelper.overlays.get(ancestor);
                if (overlay != null && overlay.attached && overlay.glassView.getParent() != null) {
                    return true;
                }
                ViewParent parent = ancestor.getParent();
                ancestor = parent instanceof View ? (View) parent : null;
            }
        }
        if (!HookConfig.settings.isHomeNativeGlassEnabled
            || !HookConfig.settings.isHomeTabDynamicTintEnabled
            || !isNativeGlassEnabled()) {
            return false;
        }
        try {
            Integer tabColorInt = glassConfig.tintColor();
            if (tabColorInt == null) {
                return false;
            }
            int tabColor = tabColorInt.intValue();
            saveViewState(tabWidget);
            android.graphics.drawable.Drawable bg = tabWidget.getBackground();
            ColorDrawable current = bg instanceof ColorDrawable ? (ColorDrawable) bg : null;
            if (current == null || current.getColor() != tabColor) {
                runWithReentryGuard(tabWidget, tabColor);
            }
            emLookup.callVoidMethod(tabWidget, "setShouldDrawTopLine");
            return true;
        } catch (Throwable t) {
            if (!blurEnabled.compareAndSet(false, true)) {
                return false;
            }
            if (!HookLogger.verbose.isEnabled()) {
                return false;
            }
            CommonUtils.logInfo("[HomeNativeGlassHook] home bottom tab background block failed: ", t.getMessage());
            return false;
        }
    }

    // ---- Members the pieces call but none of them declared (written from their call sites). ----

    /** Glass has something to show for the host's current mode (a style with a background image). */
    public static boolean isNativeGlassEnabled() {
        return hasBackgroundImage();
    }

    public static CachedBackgroundBitmap loadCachedBitmapEntry(BackgroundRequest request) {
        return lookupCachedBitmap(request);
    }

    public static boolean isFeedCardView2(View view) {
        return isFeedCardView(view);
    }

    public static List collectViews(View view) {
        return GlassViews.collectViews(view);
    }

    public static Class findClass(ClassLoader loader, String name) {
        return HookSymbolResolver.loadClassSafely(loader, name);
    }

    public static Class findClassOrNull(ClassLoader loader, String name) {
        return HookSymbolResolver.loadClassSafely(loader, name);
    }

    public static boolean isRecyclerViewLike(View view) {
        return isRecyclerView(view) || view instanceof AbsListView;
    }

    public static View findPersonalizePageView(View root) {
        return findShownPersonalizePage(root);
    }

    public static void restoreViewState(View view) {
        restoreInputBar(view);
    }

    public static void applyReplyBarCapsuleTint(View view) {
        applySubPbInputBarTint(view);
    }

    public static BitmapFitDrawable createGlassBackground(View view, NativeGlassStyle style) {
        return captureGlassBitmap(view, style);
    }

    public static boolean isSubPbLayout(View view) {
        return CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.sub.view.SubPbLayout");
    }

    public static boolean isPbSubCommentView(View view) {
        return isSubPbLayout(view) || CommonUtils.isViewOfClass(view, "com.baidu.tieba.pb.pb.sub.SubPbView");
    }

    public static boolean isSortSwitchView(View view) {
        return CommonUtils.isViewOfClass(view, "com.baidu.tieba.view.SortSwitchButton");
    }

    public static boolean isSortSwitchButton(View view) {
        return isSortSwitchView(view);
    }

    /** The first sort switch at most four levels below the view. */
    public static View findChildSortSwitch(View view, int depth) {
        // depth 0 checks the direct children, so depth 3 reaches the fourth level.
        if (depth > 3 || !(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (isSortSwitchView(child)) {
                return child;
            }
            View found = findChildSortSwitch(child, depth + 1);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean isSortSwitchContainer(View view) {
        return !isSortSwitchView(view) && findChildSortSwitch(view, 0) != null;
    }

    public static boolean isSortSwitchActive(View view) {
        return view.isSelected() || view.isActivated();
    }

    public static void tintSortSwitchContainer(View view, Integer color) {
        if (color == null) {
            GlassViews.resetBackground(view);
        } else {
            GlassViews.applyTintBackground(view, color);
        }
    }

    /** The sort switch gets the tint at 20% as its background; no tint keeps the host's. */
    public static SortSwitchStyle resolveSortSwitchStyle(View view) {
        Integer tint = settingsSource.tintColor();
        // 51 of 255 as alpha.
        return new SortSwitchStyle(tint != null ? ColorMath.withAlpha(tint, 51) : null);
    }

    public static void markTinted(View view) {
        synchronized (tintedViews) {
            tintedViews.put(view, Boolean.TRUE);
        }
    }

    public static void clearTintTarget(View view) {
        GlassViews.resetTint(view);
    }

    public static Integer resolveInputBarTint(View input) {
        return settingsSource.tintColor();
    }

    /** The input bar the view belongs to: the first text input below it, its capsule and the view as root. */
    public static InputBarParts findInputBarParts(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        // The first EditText in collectViews order wins; its parent becomes the capsule unless
        // that parent is the view itself.
        for (Object item : GlassViews.collectViews(view)) {
            if (item instanceof android.widget.EditText) {
                View input = (View) item;
                ViewParent parent = input.getParent();
                View capsule = parent instanceof View && parent != view ? (View) parent : null;
                return new InputBarParts((ViewGroup) view, input, capsule);
            }
        }
        return null;
    }

    /** The input bar around the view: its root, the capsule holding the text input and the capsule's container. */
    public static SubPbInputBarMatch findGlassTarget(View view) {
        View current = view;
        // Tries the view and its eleven nearest ancestors.
        for (int i = 0; current != null && i < 12; i++) {
            InputBarParts parts = findInputBarParts(current);
            if (parts != null && parts.capsule != null) {
                ViewParent containerParent = parts.capsule.getParent();
                View container = containerParent instanceof View ? (View) containerParent : parts.capsule;
                return new SubPbInputBarMatch(parts.capsule, container, parts.root);
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static void applyBackgroundTint(View view) {
        applyBackgroundColor(view, glassConfig.backgroundColor());
    }

    public static void resetRecyclerTint(View view) {
        clearRecyclerBackgrounds(view);
    }

    public static void applyFeedCardGlass(View view, boolean force) {
        applyCardStyle(view, force);
    }

    public static boolean isFeedCardReady(View view) {
        // Attached and laid out with a nonzero size; ensureFeedCardGlass posts a retry until this
        // holds.
        return view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    public static void applyFeedListGlass(View list) {
        observeRecyclerChildren(list);
    }

    public static void hookChildAttachListener(View list) {
        observeRecyclerChildren(list);
    }

    public static void trackScrollContainer(View view) {
        observeRecyclerChildren(view);
    }

    public static void onRecyclerChildAttached(View child) {
        // Only feed cards among a list's children get glass as they attach.
        if (isFeedCardView(child)) {
            ensureFeedCardGlass(child);
        }
    }

    public static boolean isScrollContainer(View view) {
        return isRecyclerViewLike(view) || view instanceof android.widget.ScrollView;
    }

    public static void applyScrollTint(View view) {
        clearRecyclerBackgrounds(view);
    }

    public static void applyTopTint(View view) {
        applyHeaderTint(view, true);
    }

    public static void applyTintState(View view, boolean styled) {
        if (styled) {
            GlassViews.stripBackground(view);
            markTinted(view);
        } else {
            GlassViews.resetBackground(view);
        }
    }

    public static void applyTitleBackground(View view, boolean filled) {
        if (filled) {
            applyBackgroundColor(view, glassConfig.backgroundColor());
        } else {
            GlassViews.stripBackground(view);
        }
    }

    /** The title's text takes the tint (its own colours are kept to put back), or gets them back. */
    public static void applyTitleTint(View view, boolean tinted) {
        Integer tint = settingsSource.tintColor();
        // A non-text view, untinting or a missing tint gives back the saved text colours.
        if (!(view instanceof TextView) || !tinted || tint == null) {
            GlassViews.resetTextColors(view);
            return;
        }
        TextView text = (TextView) view;
        synchronized (originalTextColors) {
            if (!originalTextColors.containsKey(text)) {
                originalTextColors.put(text, text.getTextColors());
            }
        }
        text.setTextColor(tint);
    }

    public static View findChildView(View view, int index) {
        if (view instanceof ViewGroup && index >= 0 && index < ((ViewGroup) view).getChildCount()) {
            return ((ViewGroup) view).getChildAt(index);
        }
        return null;
    }

    /** A rounded stroke (the tint at 40%, or the given colour) drawn over the view as its foreground. */
    public static void applyGlassOutline(View view, View sizeView, int strokeWidth, int color) {
        Integer tint = settingsSource.tintColor();
        // 0x33FFFFFF is white at alpha 51 of 255, used when no tint is set; the tint case uses
        // alpha 102.
        int strokeColor = color != 0 ? color : (tint != null ? ColorMath.withAlpha(tint, 102) : 0x33FFFFFF);
        GradientDrawable stroke = new GradientDrawable();
        stroke.setColor(0);
        stroke.setStroke(strokeWidth, strokeColor);
        View size = sizeView != null ? sizeView : view;
        // The stroke is rounded like the card; e.g. 16dp at density 3 gives 48px.
        stroke.setCornerRadius(size.getResources().getDisplayMetrics().density * settingsSource.current().cardRadiusDp);
        synchronized (originalForegrounds) {
            if (!originalForegrounds.containsKey(view)) {
                originalForegrounds.put(view, view.getForeground());
            }
        }
        view.setForeground(stroke);
    }

    public static void applyOverlay(View view, View sizeView, int strokeWidth, int color) {
        applyGlassOutline(view, sizeView, strokeWidth, color);
    }

    /** Everything glass changed on the view and below it goes back. */
    public static void clearGlassTree(View view) {
        GlassViews.resetBackground(view);
        GlassViews.resetForeground(view);
        GlassViews.resetTint(view);
        for (Object child : GlassViews.collectViews(view)) {
            GlassViews.resetBackground((View) child);
            GlassViews.resetForeground((View) child);
            GlassViews.resetTint((View) child);
        }
    }

    /** Opaque colour backgrounds below the view are removed, so the page glass shows through. */
    public static void clearNestedBackgrounds(View view) {
        for (Object item : GlassViews.collectViews(view)) {
            View child = (View) item;
            Drawable background = child.getBackground();
            // Only plain ColorDrawable backgrounds are stripped; sort switches keep theirs.
            if (background instanceof android.graphics.drawable.ColorDrawable && !isSortSwitchButton(child)) {
                GlassViews.stripBackground(child);
            }
        }
    }

    /** Backgrounds of containers (not of text or images) are removed, four levels deep; glass's own (marked tinted) stay. */
    public static void clearNonContentBackgrounds(View view, int depth) {
        // Stops at depth 4, text, images and sort switches.
        if (depth > 3 || view instanceof TextView || view instanceof android.widget.ImageView || isSortSwitchButton(view)) {
            return;
        }
        // Tinted views keep their backgrounds.
        if (!isPinned(view)) {
            GlassViews.stripBackground(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != null) {
                    clearNonContentBackgrounds(child, depth + 1);
                }
            }
        }
    }

    public static List collectCardViews(View view) {
        ArrayList cards = new ArrayList();
        for (Object item : GlassViews.collectViews(view)) {
            if (isFeedCardView((View) item)) {
                cards.add(item);
            }
        }
        return cards;
    }

    public static void collectVisibleChildren(View view, ArrayList out) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    out.add(child);
                }
            }
        }
    }

    public static View findActivityBackdrop(View view) {
        View root = view.getRootView();
        // android.R.id.content is the window's content frame.
        return root != null ? root.findViewById(android.R.id.content) : null;
    }

    public static void prepareBackdrop(View backdrop) {
        saveViewState(backdrop);
    }

    public static View findContentChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    public static View findFeedCardAncestor(View view) {
        View current = view;
        for (int i = 0; current != null && i < 16; i++) {
            if (isFeedCardView(current)) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static View findFirstNonRecyclerChild(ViewGroup group) {
        return firstNonListChild(group);
    }

    public static View findGlassChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != null && child.getBackground() instanceof GlassDrawable) {
                return child;
            }
        }
        return null;
    }

    public static View findInnerChild(ViewGroup group) {
        return group.getChildCount() > 0 ? group.getChildAt(0) : null;
    }

    public static View findPageContainer(View root) {
        if (CollectionUtils.contains(HomePageClasses.pageContainerNames, root.getClass().getName())) {
            return root;
        }
        for (Object item : GlassViews.collectViews(root)) {
            if (CollectionUtils.contains(HomePageClasses.pageContainerNames, item.getClass().getName())) {
                return (View) item;
            }
        }
        return null;
    }

    public static View findPageHost(View view) {
        View current = view;
        // The view and up to 31 ancestors.
        for (int i = 0; current != null && i < 32; i++) {
            if (CollectionUtils.contains(HomePageClasses.pageContainerNames, current.getClass().getName())) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static boolean hasTextRow(View root) {
        return hasNonBlankTextChild(root);
    }

    public static boolean hasVisibleTopBar(View view) {
        View root = view.getRootView();
        for (Object item : GlassViews.collectViews(root != null ? root : view)) {
            View child = (View) item;
            // Shown with a nonzero height counts as visible.
            if (CommonUtils.isViewOfClass(child, "com.baidu.tbadk.core.view.NavigationBar") && child.isShown() && child.getHeight() > 0) {
                return true;
            }
        }
        return false;
    }

    /** True when a view between this one and root (both excluded) already carries glass. */
    public static boolean isBackgroundTintSuppressed(View view, View rootView, View root) {
        ViewParent parent = view.getParent();
        // Stops at root or the window root, and after 32 parents.
        for (int i = 0; parent instanceof View && parent != root && parent != rootView && i < 32; i++) {
            if (((View) parent).getBackground() instanceof GlassDrawable) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public static boolean isBottomAnchored(View view, ViewGroup group) {
        return isAlignedParentBottom(view, group);
    }

    /** A bar along its parent's bottom, at most 96dp tall. */
    public static boolean isBottomBarView(View view) {
        ViewParent parent = view.getParent();
        // E.g. density 3 allows up to 288px tall.
        return parent instanceof ViewGroup && view.getHeight() > 0
                && view.getHeight() <= view.getResources().getDisplayMetrics().density * 96.0F
                && isNearBottomOf(view, (ViewGroup) parent);
    }

    /** A plain framework layout (not a subclass). */
    public static boolean isContainerLayout(View view) {
        String name = view.getClass().getName();
        return name.equals("android.widget.LinearLayout") || name.equals("android.widget.FrameLayout")
                || name.equals("android.widget.RelativeLayout");
    }

    public static boolean isExcludedContainer(View view) {
        return isSortSwitchButton(view) || isSubPbLayout(view) || isFeedCardView(view);
    }

    public static boolean isGlassCandidate(View view) {
        return view instanceof ViewGroup && !isExcludedContainer(view);
    }

    /** The child sits inside the capsule's container (at most 16 levels up). */
    public static boolean isInsideCardContainer(View child, View capsule, ViewGroup container) {
        ViewParent parent = child.getParent();
        // Reaching the capsule first answers false, even if the container lies beyond.
        for (int i = 0; parent instanceof View && i < 16; i++) {
            if (parent == capsule) {
                return false;
            }
            if (parent == container) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public static boolean isSimpleLayout(View view) {
        return !(view instanceof ViewGroup);
    }

    /** A spacer no taller than the status bar. */
    public static boolean isSmallHeightView(View view, int statusBarPx) {
        return view.getHeight() > 0 && view.getHeight() <= statusBarPx;
    }

    public static boolean isThinSeparatorView(View view) {
        return isThinDivider(view);
    }

    public static void markFirstChildView(View card) {
        View first = findChildView(card, 0);
        if (first != null) {
            recordViewKind(first, TabAction.KEEP);
        }
    }

    public static View markPersonalizeAncestor(View view) {
        View ancestor = findPersonalizeAncestor(view);
        if (ancestor != null) {
            recordViewKind(ancestor, TabAction.HOST);
        }
        return ancestor;
    }

    /** The capsule's selected tab, read from its getCurrentTab/getCurrentItem/getSelectedIndex, or null. */
    public static Integer readTabIndex(View view) {
        // getMethod sees public methods, inherited ones too; the first Number result wins, and an
        // exception moves on to the next name.
        for (String name : new String[]{"getCurrentTab", "getCurrentItem", "getSelectedIndex"}) {
            try {
                Method getter = view.getClass().getMethod(name);
                Object value = getter.invoke(view);
                if (value instanceof Number) {
                    return ((Number) value).intValue();
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static void restoreChildBackground(View card) {
        View first = findChildView(card, 0);
        if (first != null) {
            GlassViews.resetBackground(first);
        }
    }

    public static void restoreDefaultTint(View view) {
        GlassViews.resetBackground(view);
        GlassViews.resetForeground(view);
        GlassViews.resetTint(view);
    }

    public static void setGlassPressed(View view, boolean pressed) {
        Drawable background = view.getBackground();
        if (background != null) {
            // An empty state array is the plain, unpressed state.
            background.setState(pressed ? new int[]{android.R.attr.state_pressed} : new int[0]);
            view.invalidate();
        }
    }

    public static void setViewCornerRadius(View view, float radius) {
        clipToRadius(view, radius);
    }

    public static void setViewPriority(View view, TabAction action) {
        recordViewKind(view, action);
        synchronized (clipMap) {
            clipMap.put(view, action);
        }
    }

    /**
     * The card still carries glass where applyCardGlass puts it (its first child, else the card
     * itself), so it can stay as it is.
     */
    public static boolean shouldSkipGlassBackground(View view, View sizeView) {
        // The glass spot is the first child, or the view itself when it has no children.
        View glassView = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
        return glassView.getBackground() instanceof GlassDrawable;
    }

    /** Children of a sub-comment glass lose their own backgrounds, three levels deep. */
    public static void styleGlassChild(View child, int depth) {
        // Stops at depth 3, at non-groups and at sort switches.
        if (depth > 2 || !(child instanceof ViewGroup) || isSortSwitchButton(child)) {
            return;
        }
        GlassViews.stripBackground(child);
        ViewGroup group = (ViewGroup) child;
        for (int i = 0; i < group.getChildCount(); i++) {
            View grandChild = group.getChildAt(i);
            if (grandChild != null) {
                styleGlassChild(grandChild, depth + 1);
            }
        }
    }

    public static void updateCardStyle(View view, boolean enabled) {
        if (enabled) {
            applyCardStyle(view, false);
        } else {
            clearGlassTree(view);
        }
    }

    public static ViewGroup findSubPbGroup(View view) {
        View current = view;
        for (int i = 0; current != null && i < 32; i++) {
            if (current instanceof ViewGroup && isPbSubCommentView(current)) {
                return (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static void applyItemGlass(View view) {
        applyContainerGlass(view, true);
    }

    public static void applyItemGlass(View view, boolean inList) {
        applyContainerGlass(view, inList);
    }

    /** A feed card that was styled before is being bound to new content. */
    public static boolean needsGlassReset(View view) {
        Map map = cardStateStore.map;
        // A card recorded in the style store has been styled before.
        synchronized (map) {
            return map.containsKey(view);
        }
    }

    public static void resetGlass(View view) {
        // The record is removed too, so the next applyCardStyle rebuilds.
        clearGlassTree(view);
        Map map = cardStateStore.map;
        synchronized (map) {
            map.remove(view);
        }
    }

    public static void prepareFrame(View view) {
        recordViewKind(view, TabAction.CLEAR);
    }

    public static void refreshBackground(View view) {
        if (CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.view.NavigationBar")) {
            applyNavigationBarTint(view);
        } else {
            applyContainerGlass(view, true);
        }
    }

    public static boolean needsBackgroundRefresh(View view) {
        return !(view.getBackground() instanceof GlassDrawable);
    }

    /** The view's background colour is owned by glass (it tinted it). */
    public static boolean isPinned(View view) {
        synchronized (tintedViews) {
            return tintedViews.containsKey(view);
        }
    }

    public static boolean isHeightApplied(View view) {
        return isPinned(view);
    }

    /** The view shows a glass drawable, which a host colour must not replace. */
    public static boolean isLayoutLocked(View view) {
        return view.getBackground() instanceof GlassDrawable;
    }

    /** Puts glass's colour back on a view it tinted and keeps it marked. */
    public static void syncLayout(View view) {
        Integer color = resolveGlassColor(view);
        // With no tint for this view, only the mark is set.
        if (color != null) {
            runWithReentryGuard(view, color);
        }
        markTinted(view);
    }

    /** The enter-forum capsule (through the resolved capsule fields) takes the tint, or loses it. */
    public static void applyCapsuleTint(Object controller, boolean tinted) {
        Integer tint = settingsSource.tintColor();
        // Field reads can throw, so both capsule and title are inside one try; the first failure
        // is logged.
        try {
            Field viewField = capsuleViewField;
            Object capsule = viewField != null ? viewField.get(controller) : null;
            if (capsule instanceof View) {
                if (tinted && tint != null) {
                    GlassViews.applyTintBackground((View) capsule, tint);
                } else {
                    GlassViews.resetBackground((View) capsule);
                }
            }
            Field titleField = capsuleTitleField;
            Object title = titleField != null ? titleField.get(controller) : null;
            if (title instanceof View) {
                applyTitleTint((View) title, tinted);
            }
        } catch (Throwable e) {
            if (capsuleLogged.compareAndSet(false, true)) {
                HookLogger.warning("[HomeNativeGlassHook] enter forum capsule tint failed: ", e.getMessage());
            }
        }
    }

    public static void applyGlassToTreeRoot(View view) {
        applyGlassToTree(view, 0);
    }

    /** Runs action on every view at or below root that filter accepts. */
    public static void applyToTree(View root, Converter filter, Converter action) {
        // Only a Boolean.TRUE from the filter counts; null or anything else skips the view.
        if (Boolean.TRUE.equals(filter.convert(root))) {
            action.convert(root);
        }
        for (Object child : GlassViews.collectViews(root)) {
            if (Boolean.TRUE.equals(filter.convert(child))) {
                action.convert(child);
            }
        }
    }

    // ---- The install groups HookDispatcher5's glass installer calls (each returns its hook count).
    // The grouping follows HomeNativeGlassInstallReport, which receives the counts in this order:
    // pages, cards (bind), touches, components, pb comments, dynamic colours, sort switch,
    // enter-forum capsule, host skin type, top tab observers, bottom tab tint, chrome background,
    // search box. ----

    public static int hookHomePages(ClassLoader loader) {
        return installPersonalizePageHooks(loader);
    }

    /**
     * The name and spec are handed on swapped, matching installFeedCardBindHook's (descriptor,
     * methodName) order.
     */
    public static int hookRecommendCards(ClassLoader loader, String bindMethodName, String bindMethodSpec) {
        return installFeedCardBindHook(loader, bindMethodSpec, bindMethodName);
    }

    public static int hookCardChildren(ClassLoader loader) {
        return installFeedCardTouchHooks(loader);
    }

    public static int hookCardBackgrounds(ClassLoader loader) {
        return installCardComponentHooks(loader);
    }

    public static int hookPbCommentList(ClassLoader loader) {
        return installPbCommentListItemGetViewHook(loader);
    }

    public static int hookPbCommentItems(ClassLoader loader) {
        return installPbCommentItemFrameHooks(loader);
    }

    public static int hookPbCommentHeaders(ClassLoader loader) {
        return installPbReplyTitleHooks(loader);
    }

    public static int hookPbReplyBars(ClassLoader loader) {
        return installSubPbInputBarHooks(loader);
    }

    public static int hookPbFloorViews(ClassLoader loader) {
        return installPbCommentSurfaceHooks(loader);
    }

    public static int hookPbSubComments(ClassLoader loader) {
        return installSubPbLayoutHooks(loader);
    }

    public static int hookPbBottomBars(ClassLoader loader) {
        return installSubPbNextPageHook(loader);
    }

    public static int hookPbTitleBars(ClassLoader loader) {
        return installSubPbNavigationBarHooks(loader);
    }

    public static int hookPbContentViews(ClassLoader loader) {
        return installPbCommentActivityHooks(loader);
    }

    public static int hookPbToolbars(ClassLoader loader) {
        return installPbCommonLayoutPreloaderHook(loader);
    }

    public static int hookPbMoreViews(ClassLoader loader) {
        return installSubPbReplyAdapterHook(loader);
    }

    public static int hookDialogs(ClassLoader loader) {
        return installDynamicBackgroundHooks(loader);
    }

    public static int hookPanels(ClassLoader loader) {
        return installSortSwitchTintHooks(loader);
    }

    public static int hookSheets(ClassLoader loader) {
        return installEnterForumCapsuleTintHooks(loader);
    }

    public static int hookCommonViews(ClassLoader loader) {
        return installSkinTypeHooks(loader);
    }

    public static int hookFeedTabs(ClassLoader loader) {
        return installTopTabHooks(loader);
    }

    public static int hookFeedHeaders(ClassLoader loader) {
        return installHomeBottomTabDynamicTintHooks(loader);
    }

    public static int hookFeedDecorations() {
        return installHomeChromeBackgroundHook();
    }

    public static int hookFeedFooters(ClassLoader loader) {
        return installSearchBoxHooks(loader);
    }

    /** Restyles every glass view after an install or a settings change. */
    public static void refreshAll() {
        resetAllTints();
    }

    /** Search boxes of the home page (ViewFlagApplier): glass while it is on for them, else their own look back. */
    public static void applyPageGlass(View view, boolean enabled) {
        // enabled attaches the view under SEARCH_BOX so later chrome passes find it.
        if (enabled) {
            cardGlassHandler.attach(FeedCardType.SEARCH_BOX, view);
        } else {
            restoreDefaultTint(view);
        }
    }

    /** A view inside a home personalized page. */
    public static boolean isHomeView(View view) {
        return findPersonalizeAncestor(view) != null;
    }

    /** The post page's content list glass (HookDispatcher6): its recycler backgrounds go. */
    public static void applyRecyclerViewTint(View view) {
        clearRecyclerBackgrounds(view);
    }

    // ---- HookDispatcher4 case 0 (HOME's file): the first commit's per-target glass action.
    // Nothing constructs HookDispatcher4(0); CardLambda is the binder in use. These names let
    // that case compile and delegate to the members CardLambda uses.

    public static final AtomicBoolean tintFailureLogged = new AtomicBoolean(false);

    public static boolean isGlassActive() {
        return isNativeGlassEnabled();
    }

    public static View findTopTabHost(View view, View root) {
        return findPersonalizeRoot(view, root);
    }

    public static void applyTopTabTint(View view, boolean enabled) {
        applyHeaderTint(view, enabled);
    }

    public static void applyBottomTabTint(View view, boolean enabled) {
        // enabled tints the bottom tabs as called from a bottom tab; otherwise the saved state is
        // put back.
        if (enabled) {
            applyTabGlass(view, true);
        } else {
            restoreViewState(view);
        }
    }

    public static void styleTopBar(View view) {
        applyHomeChromeGlass(view);
    }

    public static void styleSearchBox(View view) {
        applyHomeChromeGlass(view);
    }

    public static void styleTabIndicator(View view) {
        applyTopTint(view);
    }

    public static void styleBottomBar(View view, boolean fromBottomTab) {
        applyTabGlass(view, fromBottomTab);
    }

    public static void styleFloatingPanel(View view) {
        applyContainerGlass(view, false);
    }

    public static void styleDialog(View view) {
        applyRoundDialogGlass(view);
    }

    public static void restoreView(View view) {
        restoreViewState(view);
    }
}
