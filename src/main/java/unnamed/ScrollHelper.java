package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The floating bottom-tab glass bars by host view (ViewTransitionState), and the views that got
 * its attach listener. The maps are one registry under the names its readers use. Native glass
 * leaves a view alone while a bar hosted above it is attached. The steps below build a bar
 * (prepare), keep it over the tab row on each frame (PreDrawListener 0, ScrollChangeListener,
 * GlobalLayoutListener) and hand it back (restore); AttachStateListener 0 tears it down.
 */
public final class ScrollHelper {
    public static final ScrollHelper INSTANCE = new ScrollHelper();
    public static final Map transitionStates = WeakMaps.newWeakMap();
    public static final Map overlays = transitionStates;
    public static final Map states = transitionStates;
    public static final Map attachedViews = WeakMaps.newWeakMap();

    private ScrollHelper() {
    }

    /** The bars draw with RenderNode effects, so they exist from API 31 on. */
    public static boolean isSupported() {
        return android.os.Build.VERSION.SDK_INT >= 31;
    }

    /** Bars are in use: supported and the floating bottom bar is switched on. */
    public static boolean isEnabled() {
        return isSupported() && HookConfig.settings.isFloatingBottomBarEnabled;
    }

    public static Activity findActivity(Context context) {
        Context current = context;
        for (int i = 0; current != null && i < 16; i++) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }

    /**
     * Builds the bar for a bottom tab host (GlassHookTask 0/1, and again on re-attach): a
     * LiquidGlassView and the tab highlight just behind the host inside the nearest FrameLayout,
     * the drag-select overlay on top, and the three tree listeners. A host that has a live bar only
     * gets a rebuild on its next frame.
     */
    public static void prepare(ViewGroup host) {
        if (!isEnabled() || !host.isAttachedToWindow()) {
            return;
        }
        ViewTransitionState current = (ViewTransitionState) states.get(host);
        if (current != null && !current.released) {
            current.firstLayout = true;
            host.invalidate();
            return;
        }
        Activity activity = findActivity(host.getContext());
        if (activity == null) {
            return;
        }
        ViewGroup tabs = findTabRow(host);
        // The glass goes into the nearest FrameLayout at or above the host, just before the
        // child that holds the host, so it draws under the tabs and over nothing else.
        View child = host;
        ViewGroup glassGroup = host instanceof FrameLayout ? host : null;
        for (int i = 0; glassGroup == null && i < 8; i++) {
            ViewParent parent = child.getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            if (parent instanceof FrameLayout) {
                glassGroup = (ViewGroup) parent;
            } else {
                child = (View) parent;
            }
        }
        if (glassGroup == null) {
            return;
        }
        BottomTabLiquidGlassConfig config = HookConfig.settings.bottomTabLiquidGlass;
        float density = host.getResources().getDisplayMetrics().density;
        boolean dark = GlassSettingsSource.isHostDark();
        // The glass blurs what the activity's content draws behind it (the same root whose
        // isDirty() the pre-draw step watches).
        ViewGroup captureRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        if (captureRoot == null) {
            return;
        }
        LiquidGlassView glassView = new LiquidGlassView(host.getContext(), captureRoot, density, dark, config);
        ViewTransitionState state = new ViewTransitionState(host, host, tabs, glassGroup, glassView, density, config, null);
        TabHighlightView highlight = new TabHighlightView(host.getContext(), glassView, tabs, density, dark, config);
        TabSpringAnimator spring = new TabSpringAnimator(highlight, tabs, glassView, config);
        TouchSelectOverlay overlay = new TouchSelectOverlay(glassView, highlight, host, tabs, spring);
        int index = glassGroup == host ? 0 : glassGroup.indexOfChild(child);
        glassGroup.addView(glassView, index, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.START));
        glassGroup.addView(highlight, index + 1, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.START));
        glassGroup.addView(overlay, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.START));
        overlay.setActive(true);
        glassView.setDependent(tabs);
        state.sharedElement = highlight;
        state.springAnimator = spring;
        state.selectOverlay = overlay;
        state.darkMode = dark;
        ViewTreeObserver observer = host.getViewTreeObserver();
        state.startListener = new ScrollChangeListener(state);
        state.endListener = new GlobalLayoutListener(state);
        state.updateListener = new PreDrawListener(0, state);
        observer.addOnScrollChangedListener(state.startListener);
        observer.addOnGlobalLayoutListener(state.endListener);
        observer.addOnPreDrawListener(state.updateListener);
        states.put(host, state);
        state.attached = true;
        host.invalidate();
    }

    /**
     * After the host reset itself (GlassHookTask 2): a live bar is rebuilt on its next frame; with
     * the bar switched off it is torn down and the host gets its own backgrounds back.
     */
    public static void restore(ViewGroup host) {
        ViewTransitionState state = (ViewTransitionState) states.get(host);
        if (state == null) {
            return;
        }
        if (isEnabled()) {
            state.firstLayout = true;
            host.invalidate();
            return;
        }
        new AttachStateListener(0).onViewDetachedFromWindow(host);
        GlassViews.resetBackground(state.barGroup);
        GlassViews.resetBackground(state.tabGroup);
    }

    /** The row that holds the tab items: the host's widest child group with 2+ children, else the host. */
    static ViewGroup findTabRow(ViewGroup host) {
        ViewGroup row = host;
        int best = -1;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() >= 2 && child.getWidth() > best) {
                row = (ViewGroup) child;
                best = child.getWidth();
            }
        }
        return row;
    }

    /** Frames are worth work only while the bar is live in a window that still has its content. */
    public static boolean canAnimate(ViewTransitionState state) {
        return state.attached && !state.released && state.activity != null && state.contentRoot != null
                && !state.activity.isFinishing();
    }

    /** The host changed size, tab count, font scale or theme since the last rebuild. */
    public static boolean needsRebuild(ViewTransitionState state) {
        ViewGroup host = state.hostGroup;
        ArrayList tabViews = state.tabViews;
        return host.getWidth() != state.lastWidth || host.getHeight() != state.lastHeight
                || tabViews == null || tabViews.size() != state.tabGroup.getChildCount()
                || state.fontScale != host.getResources().getConfiguration().fontScale
                || !ObjectUtils.areEqual(state.darkMode, GlassSettingsSource.isHostDark());
    }

    /** A signature of the group's children (id, visibility, selection, width): changes when the tabs do. */
    public static long computeVersion(ViewGroup group) {
        long version = group.getChildCount();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            version = version * 31 + child.getId();
            version = version * 31 + child.getVisibility();
            version = version * 31 + (child.isSelected() ? 1 : 0);
            version = version * 31 + child.getWidth();
        }
        return version;
    }

    /** A rebuild needs a laid-out host and a label in every tab; records the host's size and theme. */
    public static boolean prepareRebuild(ViewTransitionState state) {
        ViewGroup host = state.hostGroup;
        ViewGroup tabs = state.tabGroup;
        if (host.getWidth() <= 0 || host.getHeight() <= 0 || tabs.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (findLabel(tabs.getChildAt(i)) == null) {
                return false;
            }
        }
        state.lastWidth = host.getWidth();
        state.lastHeight = host.getHeight();
        state.fontScale = host.getResources().getConfiguration().fontScale;
        state.darkMode = GlassSettingsSource.isHostDark();
        return true;
    }

    /** Re-reads the tabs and the selected one into the highlight, and the theme into the glass. */
    public static void rebuild(ViewTransitionState state) {
        ViewGroup tabs = state.tabGroup;
        ArrayList tabViews = new ArrayList();
        ArrayList entries = new ArrayList();
        int selected = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            tabViews.add(child);
            entries.add(new TabEntry(child.getId(), findLabel(child)));
            if (child.isSelected()) {
                selected = i;
            }
        }
        state.tabViews = tabViews;
        boolean dark = Boolean.TRUE.equals(state.darkMode);
        state.glassView.setTheme(dark);
        TabHighlightView highlight = state.sharedElement;
        if (highlight != null) {
            highlight.setTheme(dark);
            highlight.setArtwork(entries);
            highlight.setSelectedTabIndex(selected);
        }
        TabSpringAnimator spring = state.springAnimator;
        if (spring != null && !state.dragging) {
            spring.selectTab(selected, state.selectedTab < 0);
        }
        state.selectedTab = selected;
        state.firstLayout = false;
        state.layoutVersion = computeVersion(state.barGroup);
        state.glassView.bumpContentVersion();
    }

    /**
     * Places the glass, the highlight and the touch overlay over the tab row: the width between
     * half the row and the row less 12dp a side (home width adjustment), the height the row's
     * less 4dp a side scaled by up to ±50%, lifted or lowered by up to 24dp.
     */
    public static void updateLayout(ViewTransitionState state) {
        ViewGroup tabs = state.tabGroup;
        ViewGroup glassGroup = state.glassGroup;
        if (tabs.getWidth() <= 0 || tabs.getHeight() <= 0 || tabs.getParent() == null) {
            return;
        }
        Rect row = state.targetRect;
        row.set(0, 0, tabs.getWidth(), tabs.getHeight());
        if (tabs != glassGroup) {
            glassGroup.offsetDescendantRectToMyCoords(tabs, row);
        }
        BottomTabLiquidGlassConfig config = state.config;
        float density = state.baseScale;
        Integer picked = GlassBounds.pickWidth(row.width() - Math.round(12f * density) * 2, row.width() / 2, row.width(), config.homeWidthAdjustment);
        int width = picked != null ? picked : row.width();
        int preferred = Math.max(row.height() - Math.round(4f * density) * 2, Math.round(36f * density));
        int height = MathUtils.clamp(preferred + preferred * MathUtils.clamp(config.heightAdjustment, -100, 100) / 200, Math.round(36f * density), Math.max(Math.round(36f * density), glassGroup.getHeight()));
        int lift = Math.round(24f * density) * MathUtils.clamp(config.positionAdjustment, -100, 100) / 100;
        int left = row.left + (row.width() - width) / 2;
        int top = MathUtils.clamp(row.centerY() - height / 2 - lift, 0, Math.max(0, glassGroup.getHeight() - height));
        Rect placed = state.sourceRect;
        if (placed.left == left && placed.top == top && placed.width() == width && placed.height() == height) {
            return;
        }
        placed.set(left, top, left + width, top + height);
        place(state.glassView, placed);
        place(state.sharedElement, placed);
        place(state.selectOverlay, row);
        state.glassView.setGlassRadius(density);
    }

    static void place(View view, Rect bounds) {
        if (view == null || !(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = bounds.width();
        params.height = bounds.height();
        params.leftMargin = bounds.left;
        params.topMargin = bounds.top;
        view.setLayoutParams(params);
    }

    /** The host put its own bar background back: remove it again (saved once) so the glass shows. */
    public static void layoutScene(ViewTransitionState state) {
        ViewUtils.clearBackground(state.barGroup);
        ViewUtils.clearBackground(state.tabGroup);
    }

    /** What lies behind the glass changed: capture it again and redraw the highlight. */
    public static void alignOverlay(ViewTransitionState state) {
        state.glassView.bumpContentVersion();
        state.glassView.invalidate();
        if (state.sharedElement != null) {
            state.sharedElement.invalidate();
        }
    }

    /** Something scrolled in the window: follow the row and recapture the moved content. */
    public static void reposition(ViewTransitionState state) {
        updateLayout(state);
        alignOverlay(state);
    }

    static TextView findLabel(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView label = findLabel(group.getChildAt(i));
                if (label != null) {
                    return label;
                }
            }
        }
        return null;
    }
}
