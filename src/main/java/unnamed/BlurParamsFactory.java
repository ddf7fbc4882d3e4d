package unnamed;

/**
 * Builds the BlurParams of a liquid glass view from the floating bar settings.
 */
public final class BlurParamsFactory {
    /** Blur strength 100% gives this sigma in px. */
    public static final float MAX_SIGMA = 60.0F;

    private BlurParamsFactory() {
    }

    /**
     * Blur applies when the settings make it active: the percentage scales sigma, and liquid glass
     * alone (no blur percentage) uses a fifth of the maximum. The flat colour is the theme's bar
     * colour, more see-through while a blurred backdrop is shown behind it.
     */
    public static BlurParams create(int width, int height, float cornerRadius, boolean dark,
                                    BottomTabLiquidGlassConfig settings, int edgeLeft, int edgeRight,
                                    float offsetX, float offsetY, float lightAngle, float angle,
                                    boolean upward, int flags) {
        float sigma = 0.0F;
        if (settings.isBlurActive()) {
            int percent = settings.blurEnabled ? settings.blurPercent : 0;
            sigma = percent > 0 ? MAX_SIGMA * percent / 100.0F : (settings.liquidGlassEnabled ? MAX_SIGMA / 5.0F : 0.0F);
        }
        int alpha = sigma > 0.0F ? 0x99 : 0xF2;
        int rgb = dark ? 0x242424 : 0xFFFFFF;
        return new BlurParams(width, height, cornerRadius, dark, edgeLeft, edgeRight, offsetX, offsetY,
                lightAngle, angle, upward, flags, sigma, 1.0F, (alpha << 24) | rgb);
    }
}
