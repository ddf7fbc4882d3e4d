package unnamed;

/**
 * Where the floating reply bar's glass sits in its container (px), and the two rules that place
 * it: the width follows the "帖子回复底栏宽度" adjustment and the height/position the "底栏高度" and
 * "底部间距" adjustments (each -100..100, 0 = default).
 */
public final class GlassBounds {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public GlassBounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * The preferred width moved toward max (adjustment > 0) or toward min (< 0) by the
     * adjustment's percentage, kept within min..max; null when min exceeds max.
     */
    public static Integer pickWidth(int preferred, int min, int max, int adjustment) {
        if (min > max) {
            return null;
        }
        int base = MathUtils.clamp(preferred, min, max);
        int adj = MathUtils.clamp(adjustment, -100, 100);
        int width = adj >= 0 ? base + (max - base) * adj / 100 : base + (base - min) * adj / 100;
        return MathUtils.clamp(width, min, max);
    }

    /**
     * Vertical placement in a container of containerHeight whose bottom is at windowBottom on
     * screen. The glass keeps 8dp above the visible bottom (the root's bottom, less the bottom
     * bars); the height adjustment scales the preferred height by up to ±50% (never below
     * minHeight), the position adjustment lifts (> 0) or lowers (< 0) it by up to 24dp. Null when
     * it would not fit or would rise above anchorTop (when anchorTop is set).
     */
    public static Placement placementFor(int containerHeight, int windowBottom, int rootBottom, int bottomBarHeight,
                                         int preferredHeight, int minHeight, float density,
                                         BottomTabLiquidGlassConfig settings, int anchorTop) {
        int heightAdj = MathUtils.clamp(settings.heightAdjustment, -100, 100);
        int height = Math.max(minHeight, preferredHeight + preferredHeight * heightAdj / 200);
        int visibleBottom = Math.min(windowBottom, rootBottom) - bottomBarHeight;
        int bottomInContainer = containerHeight - (windowBottom - visibleBottom);
        int gap = MathUtils.round(8.0F * density);
        int shift = MathUtils.round(24.0F * density * MathUtils.clamp(settings.positionAdjustment, -100, 100) / 100.0F);
        int top = bottomInContainer - gap - height - shift;
        if (top < 0 || top + height > containerHeight || (anchorTop > 0 && top < anchorTop)) {
            return null;
        }
        return new Placement(top, height);
    }
}
