/*
 * Mutable state for one glass-backed tab bar setup. It holds the four view groups and glass view
 * passed in, helpers built from them, and fields for size, tab selection, pressing, dragging,
 * animators, overlays and listeners. The constructor finds the host Activity and its content view
 * and sets the starting markers: three tab indices at -1, and the frame time and layout version at
 * Long.MIN_VALUE.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewTransitionState {
    public final ViewGroup hostGroup;
    public final ViewGroup barGroup;
    public final ViewGroup tabGroup;
    public final ViewGroup glassGroup;
    public final LiquidGlassView glassView;
    public float baseScale;
    public final BottomTabLiquidGlassConfig config;
    public final ShortcutState shortcutState;
    public final Activity activity;
    public final ViewGroup contentRoot;
    public final Rect sourceRect;
    public final Rect targetRect;
    public final PbViewHelper viewHelper;
    public final ViewStateHelper stateHelper;
    public float fontScale;
    public boolean firstLayout;
    public boolean attached;
    public int lastWidth;
    public ArrayList tabViews;
    public int lastHeight;
    public int selectedTab;
    public int pressedTab;
    public long lastFrameTime;
    public boolean dragging;
    public float dragOffset;
    public TabHighlightView sharedElement;
    public TabSpringAnimator springAnimator;
    public TouchSelectOverlay selectOverlay;
    public int pendingTab;
    public boolean released;
    public PreDrawListener updateListener;
    public GlobalLayoutListener endListener;
    public ScrollChangeListener startListener;
    public Boolean darkMode;
    /** ScrollHelper.computeVersion of barGroup at the last rebuild. */
    public long layoutVersion = Long.MIN_VALUE;

    public ViewTransitionState(ViewGroup hostGroup, ViewGroup barGroup, ViewGroup tabGroup, ViewGroup glassGroup, LiquidGlassView glassView, float baseScale, BottomTabLiquidGlassConfig config, ViewStateHelper shortcutHelper) {
        this.hostGroup = hostGroup;
        this.barGroup = barGroup;
        this.tabGroup = tabGroup;
        this.glassGroup = glassGroup;
        this.glassView = glassView;
        this.baseScale = baseScale;
        this.config = config;
        // shortcutState wraps the helper passed in last. stateHelper, further down, is a separate
        // ViewStateHelper built with 4.
        this.shortcutState = new ShortcutState(shortcutHelper);
        ScrollHelper viewRegistry = ScrollHelper.INSTANCE;
        Activity hostActivity = ScrollHelper.findActivity(hostGroup.getContext());
        this.activity = hostActivity;
        // contentRoot is null whenever no Activity can be found from the host group's context.
        this.contentRoot = hostActivity != null ? (ViewGroup) hostActivity.findViewById(android.R.id.content) : null;
        this.sourceRect = new Rect();
        this.targetRect = new Rect();
        this.viewHelper = new PbViewHelper(hostGroup, barGroup, tabGroup, glassGroup);
        this.stateHelper = new ViewStateHelper(4);
        // The font scale is read once from the host's current configuration.
        this.fontScale = hostGroup.getResources().getConfiguration().fontScale;
        this.firstLayout = true;
        // The selected, pressed and pending tab indices all start at -1, which is outside any list
        // index.
        this.selectedTab = -1;
        this.pressedTab = -1;
        // Starts at Long.MIN_VALUE, like layoutVersion, before any frame time is stored.
        this.lastFrameTime = Long.MIN_VALUE;
        this.pendingTab = -1;
    }
}
