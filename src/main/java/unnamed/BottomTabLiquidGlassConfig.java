/*
 * Holds an immutable set of bottom tab glass settings: three size and position adjustments, a
 * reply width adjustment, two effect flags and a blur strength. copy builds variants by taking
 * each field from either a source instance or an argument, chosen by a bit mask. clamped uses copy
 * to bound every number while keeping both flags, and isBlurActive reduces the flags and strength
 * to one decision. equals, hashCode and toString cover all seven fields.
 */
package unnamed;

public final class BottomTabLiquidGlassConfig {

    public final int homeWidthAdjustment;
    public final int heightAdjustment;
    public final int positionAdjustment;
    public final boolean blurEnabled;
    public final boolean liquidGlassEnabled;
    public final int blurPercent;
    public final int replyWidthAdjustment;

    public BottomTabLiquidGlassConfig(int homeWidthAdjustment, int heightAdjustment,
            int positionAdjustment, boolean blurEnabled, boolean liquidGlassEnabled,
            int blurPercent, int replyWidthAdjustment) {
        this.homeWidthAdjustment = homeWidthAdjustment;
        this.heightAdjustment = heightAdjustment;
        this.positionAdjustment = positionAdjustment;
        this.blurEnabled = blurEnabled;
        this.liquidGlassEnabled = liquidGlassEnabled;
        this.blurPercent = blurPercent;
        this.replyWidthAdjustment = replyWidthAdjustment;
    }

    // changed 中置位的字段沿用 src 的值，其余字段取传入的参数。
    public static BottomTabLiquidGlassConfig copy(BottomTabLiquidGlassConfig src,
            int homeWidthAdjustment, int heightAdjustment, int positionAdjustment,
            boolean blurEnabled, boolean liquidGlassEnabled, int blurPercent,
            int replyWidthAdjustment, int changed) {
        // Mask bits map to fields in parameter order: 1 home width, 2 height, 4 position, 8
        // blurEnabled, 16 liquidGlassEnabled, 32 blurPercent, 64 reply width. Mask 0 takes every
        // argument and mask 127 copies src outright; for example, mask 36 keeps src's position and
        // blurPercent and takes the rest from the arguments.
        int v1 = ((changed & 1) != 0) ? src.homeWidthAdjustment : homeWidthAdjustment;
        int v2 = ((changed & 2) != 0) ? src.heightAdjustment : heightAdjustment;
        int v3 = ((changed & 4) != 0) ? src.positionAdjustment : positionAdjustment;
        boolean v4 = ((changed & 8) != 0) ? src.blurEnabled : blurEnabled;
        boolean v5 = ((changed & 16) != 0) ? src.liquidGlassEnabled : liquidGlassEnabled;
        int v6 = ((changed & 32) != 0) ? src.blurPercent : blurPercent;
        int v7 = ((changed & 64) != 0) ? src.replyWidthAdjustment : replyWidthAdjustment;
        return new BottomTabLiquidGlassConfig(v1, v2, v3, v4, v5, v6, v7);
    }

    public final boolean isBlurActive() {
        // The liquid glass flag alone is enough, but plain blur also needs a positive strength. So
        // blurEnabled true with blurPercent 0 and liquid glass off gives false, and DEFAULT gives
        // true.
        return liquidGlassEnabled || (blurEnabled && blurPercent > 0);
    }

    /**
     * Returns a new instance with the four adjustments bounded to -100..100 and blurPercent to
     * 0..100. For example, homeWidthAdjustment 150 becomes 100 and blurPercent -5 becomes 0, while
     * in-range values pass through unchanged.
     */
    public final BottomTabLiquidGlassConfig clamped() {
        int w = MathUtils.clamp(homeWidthAdjustment, -100, 100);
        int rw = MathUtils.clamp(replyWidthAdjustment, -100, 100);
        // 掩码 24：blurEnabled 与 liquidGlassEnabled 沿用当前值。
        return copy(this, w, MathUtils.clamp(heightAdjustment, -100, 100),
                MathUtils.clamp(positionAdjustment, -100, 100),
                false, false,
                MathUtils.clamp(blurPercent, 0, 100), rw, 24);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BottomTabLiquidGlassConfig)) return false;
        BottomTabLiquidGlassConfig other = (BottomTabLiquidGlassConfig) o;
        return homeWidthAdjustment == other.homeWidthAdjustment
                && heightAdjustment == other.heightAdjustment
                && positionAdjustment == other.positionAdjustment
                && blurEnabled == other.blurEnabled
                && liquidGlassEnabled == other.liquidGlassEnabled
                && blurPercent == other.blurPercent
                && replyWidthAdjustment == other.replyWidthAdjustment;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, starting from the home
        // width times 31. The reply width is added last, without a further multiply.
        int result = Integer.hashCode(homeWidthAdjustment) * 31;
        result = CommonUtils.combineIntHash(heightAdjustment, result, 31);
        result = CommonUtils.combineIntHash(positionAdjustment, result, 31);
        result = CommonUtils.combineBooleanHash(blurEnabled, result, 31);
        result = CommonUtils.combineBooleanHash(liquidGlassEnabled, result, 31);
        result = CommonUtils.combineIntHash(blurPercent, result, 31);
        return Integer.hashCode(replyWidthAdjustment) + result;
    }

    @Override
    public final String toString() {
        return "BottomTabLiquidGlassConfig(" +
                "homeWidthAdjustment=" + homeWidthAdjustment +
                ", heightAdjustment=" + heightAdjustment +
                ", positionAdjustment=" + positionAdjustment +
                ", blurEnabled=" + blurEnabled +
                ", liquidGlassEnabled=" + liquidGlassEnabled +
                ", blurPercent=" + blurPercent +
                ", replyWidthAdjustment=" + replyWidthAdjustment + ")";
    }

    /**
     * Starting values are no size or position offsets, both effects on and blur strength 20, which
     * clamped leaves unchanged.
     */
    public static final BottomTabLiquidGlassConfig DEFAULT =
            new BottomTabLiquidGlassConfig(0, 0, 0, true, true, 20, 0);
}
