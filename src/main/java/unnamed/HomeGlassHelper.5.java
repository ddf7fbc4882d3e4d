package unnamed;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.forbidad4tieba.hook.MainHook;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers behind the home and post-page glass styling. Shared state lives in the static
 * fields below, and the install methods return how many members they hooked.
 */
public final class HomeGlassHelper {
    public static volatile CapsuleSymbols capsuleSymbols;
    public static volatile Field capsuleBgField;
    public static volatile Field slidePathField;
    public static final AtomicBoolean initialized;
    public static final HookInstaller hookInstaller;
    public static final CardCache cardCache;
    public static final AtomicBoolean blurEnabled;
    public static final AtomicBoolean cardFailLogged;
    public static final AtomicBoolean homeGlassFailed;
    public static final AtomicBoolean boundaryEntryFailed;
    public static final AtomicBoolean bottomTabFailed;
    public static final AtomicBoolean capsuleLogged;
    public static final AtomicBoolean capsuleFailureLogged;
    public static final AtomicBoolean bottomLineHookDone;
    public static final AtomicBoolean decorationFailed;
    public static final Map bitmapCache;
    public static final Map tintedViews;
    public static final ViewStateHelper cardGlassHandler;
    public static final WindowHelper feedCardGlass;
    public static final PbViewHelper activityHelper;
    public static final HookSettings cardStateStore;
    public static final Map dimmedViews;
    public static final Map boundViews;
    public static final Map hostViews;
    public static final Map cardViews;
    public static final Map clearedViews;
    public static final Map anchorViews;
    public static final AtomicBoolean flushScheduled;
    public static final DimenSource glassConfig;
    /**
     * Per-thread nesting depth, stored as an Integer by runWithReentryGuard.
     */
    public static final PerThreadValue reentryGuard;
    public static final BitmapLoader bitmapLoader;

    /**
     * Returns the number of hooks installed, or 0 when the main hook, the resolved symbols or the
     * class is missing. The background tint part and the selected tint part are independent, so
     * either can be skipped while the other still installs.
     */
    public static int installSortSwitchTintHooks(ClassLoader cl) {
        int hooked = 0;
        MainHook sp = HookLogger.mainHook;
        if (sp == null) return 0;
        CapsuleSymbols symbols = capsuleSymbols;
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
            // The field is matched by name only, so its type is checked before use. A field
            // resolved to something other than a Paint leaves capsuleBgField untouched and
            // installs no constructor or onDraw hooks.
            if (f != null && f.getType().getName().equals("android.graphics.Paint")) {
                // Published before the hooks are installed, so callbacks never run while this
                // field is still unset.
                capsuleBgField = f;
                ArrayIterator ctors = ViewUtils.iterate(cls.getDeclaredConstructors());
                while (ctors.hasNext()) {
                    Constructor<?> ctor = (Constructor<?>) ctors.next();
                    ctor.setAccessible(true);
                    hookInstaller.install(sp, ctor, "installPbSortSwitchButtonDynamicTintHooks:1", new GlassHookCallback(23));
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
                    hookInstaller.install(sp, drawMethod, "installPbSortSwitchButtonDynamicTintHooks:2", new TintHookCallback(2));
                    hooked++;
                } else if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch dynamic tint SKIP: onDraw(Canvas) not found");
            } else if (f != null && HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch dynamic tint field rejected: " + fieldName + " type=" + f.getType().getName());
        }
        // Reached even when the background tint was skipped, so hooked may already be above 0
        // here.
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
        // Same type guard as above. slidePathField is set only when the field really is a Path.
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
                hookInstaller.install(sp, slideDrawMethod, "installPbSortSwitchButtonDynamicTintHooks:3", new TintHookCallback(12));
                hooked++;
            } else if (HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch selected tint SKIP: " + drawMethodName + "(Canvas) not found");
        } else if (pathField != null && HookLogger.verbose.isEnabled()) HookLogger.error("[HomeNativeGlassHook] sort switch selected tint path field rejected: " + pathFieldName + " type=" + pathField.getType().getName());
        return hooked;
    }

    /**
     * Runs once per NavigationBar instance: hostViews works as a seen set. The update is queued
     * three times: on the next message, on the next animation frame and after 160 ms.
     */
    public static void scheduleNavBarUpdate(View view) {
        if (!HookConfig.settings.homeGlassEnabled || !isNativeGlassEnabled()) return;
        if (!CommonUtils.isViewOfClass(view, "com.baidu.tbadk.core.view.NavigationBar")) return;
        PbViewHelper helper = activityHelper;
        Activity activity = helper.findActivity(view.getContext());
        if (activity == null || !helper.getActivityState(activity).flags.enabled) return;
        Map set = hostViews;
        boolean added = false;
        // Checking and inserting under one lock means that when two callers race, only one of them
        // posts the tasks.
        synchronized (set) {
            if (!set.containsKey(view)) {
                set.put(view, Boolean.TRUE);
                added = true;
            }
        }
        if (!added) return;
        view.post(new ViewTask(view, 6));
        view.postOnAnimation(new ViewTask(view, 7));
        view.postDelayed(new ViewTask(view, 8), 160L);
    }

    /**
     * The card's own background is cleared first. The glass then goes on the first child and on
     * that child's first non-recycler child. The card itself gets the glass only when it has no
     * first child.
     */
    public static void applyCardGlass(View card, View sizeView) {
        ViewGroup parent = card instanceof ViewGroup ? (ViewGroup) card : null;
        ViewUtils.invalidateView(card);
        card.setBackgroundColor(0);
        restoreChildBackground(card);
        clearGlassTree(card);
        markFirstChildView(card);
        // This value is in pixels despite the name. For example, density 3 times cornerRadiusDp 12
        // gives 36.
        float dp = card.getResources().getDisplayMetrics().density * glassConfig.parse().cornerRadiusDp;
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
     * A detached view is always collapsed, while an attached view is collapsed only if it is a
     * glass candidate. Each property is written only when it differs, so a repeat call on an
     * already collapsed view requests no layout.
     */
    public static void collapseHiddenView(View view) {
        if (!HookConfig.settings.homeGlassEnabled || !isNativeGlassEnabled()) return;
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
        // Layout params can be null before the view is added to a parent. In that case the height
        // is left alone.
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
     * setData(PostData, View) is hooked only when PostData loads. Otherwise only the constructors
     * count.
     */
    public static int installSubPbLayoutHooks(ClassLoader cl) {
        MainHook sp = HookLogger.mainHook;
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
            hookInstaller.install(sp, ctor, "installPbSubPbLayoutHooks:1", new GlassHookCallback(21));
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
            hookInstaller.install(sp, target, "installPbSubPbLayoutHooks:2", new GlassHookCallback(22));
            hooked++;
        }

        return hooked;
    }

    /**
     * Raises this thread's depth around applyState and restores it afterwards, even when
     * applyState throws. For example, an outer call goes from 0 to 1 and removes the entry, and a
     * nested call goes from 1 to 2 and puts back 1.
     */
    public static void runWithReentryGuard(View view, int level) {
        PerThreadValue cs = reentryGuard;
        Integer cur = (Integer) cs.get();
        int depth = cur != null ? cur : 0;
        cs.set(depth + 1);
        try {
            ViewUtils.applyState(view, level);
        } finally {
            // The outermost call removes the entry instead of storing 0, so no value is left on
            // the thread.
            if (depth <= 0) cs.remove();
            else cs.set(depth);
        }
    }

    /**
     * The search stops below depth 8. Inside a CardPicView, only the first LinearLayout child is
     * rounded, together with its non-gone children, and the search does not go any further into
     * that view.
     */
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
            // A CardPicView with no LinearLayout child is left unchanged.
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
     * Unlike collapseHiddenView, this has no candidate check and always requests layout.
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

    public static int installSubPbInputBarHooks(ClassLoader cl) {
        MainHook sp = HookLogger.mainHook;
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
            hookInstaller.install(sp, ctor, "installSubPbInputBarHooks:1", new TintHookCallback(24));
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
        // Only a void onAttachedToWindow() is hooked.
        if (target != null && ObjectUtils.areEqual(target.getReturnType(), void.class)) {
            if (target != null) {
                target.setAccessible(true);
                hookInstaller.install(sp, target, "installSubPbInputBarHooks:2", new TintHookCallback(25));
                hooked++;
            }
        }

        return hooked;
    }

    /**
     * On a cache miss with a sizeView, the bitmap is loaded asynchronously. Until a bitmap is
     * available, a transparent rounded GradientDrawable is set. The loader gets only a weak
     * reference to sizeView.
     */
    public static void applyGlassBackground(View v, View sizeView, float dp_r, boolean inner_shadow) {
        ViewState vs = glassConfig.parse();
        BackgroundRequest req = ViewUtils.buildBackgroundRequest(vs, 48, 48);
        CachedBackgroundBitmap bmp = (sizeView != null && req != null) ? loadCachedBitmapEntry(req) : null;
        if (sizeView != null && bmp == null && req != null) {
            WeakReference<View> ref = new WeakReference<>(sizeView);
            bitmapLoader.load(req, v, new ViewUpdater(ref, dp_r, inner_shadow));
        }
        Bitmap raw = bmp != null ? bmp.bitmap : null;
        int brightness = vs.brightness;
        boolean dark = vs.dark;
        int blurRadius = vs.blurStrength;
        boolean rim = vs.rim;
        int rimIntensity = vs.rimIntensity;

        Drawable bg;
        if (sizeView == null || raw == null) {
            GradientDrawable grad = new GradientDrawable();
            grad.setColor(0);
            grad.setCornerRadius(dp_r);
            bg = grad;
        } else {
            GlassDrawable ex = v.getBackground() instanceof GlassDrawable ? (GlassDrawable) v.getBackground() : null;
            boolean stale = true;
            // Reuse requires the same sizeView instance and the same bitmap object. The numeric
            // settings are compared after clamping: brightness to -100..100, blur to 10..100 and
            // rim intensity to 0..100. For example, a blur setting of 5 matches a drawable whose
            // blurStrength is 10.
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
                // Nothing changed, so the existing drawable is kept and only redrawn.
                Map tinted = tintedViews;
                tinted.put(v, Boolean.TRUE);
                ViewUtils.invalidateView(v);
                return;
            }
        }
        v.setBackground(bg);
        Map tinted = tintedViews;
        // tintedViews holds only views whose background is a GlassDrawable, so setting the
        // placeholder clears the mark.
        if (bg instanceof GlassDrawable) tinted.put(v, Boolean.TRUE);
        else tinted.remove(v);
        ViewUtils.invalidateView(v);
    }

    /**
     * Unless force is set, the card is skipped only when its snapshot is equal, its sizeView is
     * the same one (or both are null) and shouldSkipGlassBackground agrees. A recorded sizeView
     * that has since been collected counts as different.
     */
    public static void applyCardStyle(View view, boolean force) {
        if (!HookConfig.settings.homeGlassEnabled || !isNativeGlassEnabled()) return;
        try {
            View sizeView = markPersonalizeAncestor(view);
            if (sizeView == null && !isGlassCandidate(view)) return;
            ViewInfo snap = captureViewInfo(view);
            if (!force) {
                HookSettings store = cardStateStore;
                Map map = (Map) store.map;
                WeakViewTag tag = (WeakViewTag) map.get(view);
                if (tag != null) {
                    boolean same;
                    if (tag.info.equals(snap)) {
                        Reference ref = tag.sizeViewRef;
                        if (ref == null) {
                            same = sizeView == null;
                        } else {
                            View prev = (View) ref.get();
                            same = prev != null && prev.equals(sizeView);
                        }
                    } else {
                        same = false;
                    }
                    if (same && shouldSkipGlassBackground(view, sizeView)) return;
                }
            }
            // The state is recorded only after styling succeeds, so a call that throws leaves no
            // entry and the next call retries.
            applyCardGlass(view, sizeView);
            applyTintWithRoot(view, sizeView);
            if (HookConfig.settings.homeGlassEnabled) {
                // Pictures get three quarters of the card radius. For example, density 3 and
                // cornerRadiusDp 16 give 48 px on the card and 36 px on the pictures.
                applyCardPicRadius(view, view.getResources().getDisplayMetrics().density * glassConfig.parse().cornerRadiusDp * 0.75F, 0);
            }
            HookSettings store = cardStateStore;
            Map map = (Map) store.map;
            map.put(view, new WeakViewTag(sizeView, snap));
            if (sizeView != null) {
                cardGlassHandler.refresh(FeedCardType.PAGE, sizeView);
            }
        } catch (Throwable t) {
            // Only the first failure in the process is logged. Later failures are swallowed
            // silently.
            if (cardFailLogged.compareAndSet(false, true)
                    && HookLogger.verbose.isEnabled()) {
                CommonUtils.logInfo("[HomeNativeGlassHook] card style failed: ", t.getMessage());
            }
        }
    }

    /**
     * Collects only direct children, not deeper ones. Matches are appended to out, which is not
     * cleared first.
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

    public static int installSubPbNavigationBarHooks(ClassLoader cl) {
        MainHook sp = HookLogger.mainHook;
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
            hookInstaller.install(sp, ctor, "installSubPbNavigationBarHooks:1", new GlassHookCallback(27));
            hooked++;
        }
        // onChangeSkinType is hooked only when BdPageContext loads. Otherwise only the
        // constructors count.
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
                hookInstaller.install(sp, target, "installSubPbNavigationBarHooks:2", new GlassHookCallback(28));
                hooked++;
            }
        }

        return hooked;
    }

    /**
     * Only a GlassDrawable background is changed, and it is redrawn only when the flag actually
     * flips.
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
     * The class name must match exactly, so subclasses are not matched. A matching parent is
     * converted before its children, and there is no depth limit.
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
     * Returns true as soon as any view up to depth 8 below root has a text row. Views deeper than
     * that are never checked.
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
}
