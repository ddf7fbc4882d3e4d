package unnamed;

/**
 * The colours glass resolved for one page view, with the inputs they came from (tint, colour
 * from the image, dark mode, shadow, blur, whether a top bar shows); equal inputs reuse it.
 * fillColor is the toolbar's colour, statusBarColor the status bar's (null = leave it).
 */
public final class GlassLayerState {
    public final Integer tintKey;
    public final Integer themeKey;
    public final boolean darkMode;
    public final int opacity;
    public final int blurRadius;
    public final boolean hasTopBar;
    public final Integer fillColor;
    public final Integer statusBarColor;

    public GlassLayerState(Integer tintKey, Integer themeKey, boolean darkMode, int opacity, int blurRadius, boolean hasTopBar, Integer fillColor, Integer statusBarColor) {
        this.tintKey = tintKey;
        this.themeKey = themeKey;
        this.darkMode = darkMode;
        this.opacity = opacity;
        this.blurRadius = blurRadius;
        this.hasTopBar = hasTopBar;
        this.fillColor = fillColor;
        this.statusBarColor = statusBarColor;
    }
}
