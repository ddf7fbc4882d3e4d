/*
 * Immutable holder of one theme: an int dimension, a float padding, a dark-mode flag kept under
 * two names, and twenty-seven int slots for surface, text, accent, state and chart colours. The
 * constructor is its only logic. It copies each argument into the field of the same name without
 * computing or checking anything, so the builders that call it own every value.
 */
package unnamed;

/**
 * Colours and sizes of the settings dialogs; UiUtils.darkTheme/lightTheme build it, applyAccent
 * derives the accent slots from the glass style.
 */
public final class ThemeColors {
    public final int dimension;
    public final float padding;
    /**
     * Set from the constructor argument; dark below is assigned from the same argument, so the two
     * never differ.
     */
    public final boolean darkMode;
    /** The same flag under the name UiUtils reads. */
    public final boolean dark;
    public final int background;
    public final int surfaceColor;
    public final int borderColor;
    public final int textColor;
    public final int secondaryText;
    public final int hintColor;
    public final int dividerColor;
    public final int accentColor;
    public final int accentBackground;
    public final int fillColor;
    public final int overlay;
    public final int highlight;
    public final int errorColor;
    public final int warningColor;
    public final int successColor;
    public final int cardBackground;
    public final int ripple;
    public final int selectedBackground;
    public final int inputBackground;
    public final int focusColor;
    public final int rippleSecondary;
    public final int strokeColor;
    public final int chartBackground;
    public final int chartAxis;
    public final int chartGrid;
    public final int chartBar;
    public final int chartBarSelected;

    /**
     * Takes all thirty values by position in declaration order, with the single darkMode flag
     * filling both boolean fields. Twenty-seven adjacent int parameters mean two swapped colours
     * still compile, so callers must match this order exactly: background comes first among the
     * colours and chartBarSelected last.
     */
    public ThemeColors(int dimension, float padding, boolean darkMode, int background, int surfaceColor, int borderColor, int textColor, int secondaryText, int hintColor, int dividerColor, int accentColor, int accentBackground, int fillColor, int overlay, int highlight, int errorColor, int warningColor, int successColor, int cardBackground, int ripple, int selectedBackground, int inputBackground, int focusColor, int rippleSecondary, int strokeColor, int chartBackground, int chartAxis, int chartGrid, int chartBar, int chartBarSelected) {
        this.dimension = dimension;
        this.padding = padding;
        this.darkMode = darkMode;
        this.dark = darkMode;
        this.background = background;
        this.surfaceColor = surfaceColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.secondaryText = secondaryText;
        this.hintColor = hintColor;
        this.dividerColor = dividerColor;
        this.accentColor = accentColor;
        this.accentBackground = accentBackground;
        this.fillColor = fillColor;
        this.overlay = overlay;
        this.highlight = highlight;
        this.errorColor = errorColor;
        this.warningColor = warningColor;
        this.successColor = successColor;
        this.cardBackground = cardBackground;
        this.ripple = ripple;
        this.selectedBackground = selectedBackground;
        this.inputBackground = inputBackground;
        this.focusColor = focusColor;
        this.rippleSecondary = rippleSecondary;
        this.strokeColor = strokeColor;
        this.chartBackground = chartBackground;
        this.chartAxis = chartAxis;
        this.chartGrid = chartGrid;
        this.chartBar = chartBar;
        this.chartBarSelected = chartBarSelected;
    }
}
