package unnamed;

/**
 * Inputs of one liquid glass draw (BlurParamsFactory.create): the blur (sigma, radius it reaches,
 * outset to capture, colour scale) and the glass shape and light that the lens is drawn with.
 */
public final class BlurParams {
    public final int width;
    public final int height;
    public final float cornerRadius;
    public final boolean dark;
    public final int edgeLeft;
    public final int edgeRight;
    public final float offsetX;
    public final float offsetY;
    public final float lightAngle;
    public final float angle;
    public final boolean upward;
    public final int flags;
    /** Gaussian standard deviation in px; 0 = no blur. */
    public final float sigma;
    /** The same sigma, under the name the tab overlay reads. */
    public final float effectiveRadius;
    /** How far the blur reaches beyond the glass (3 sigma). */
    public final float radius;
    /** Backdrop to capture beyond each edge. */
    public final float outset;
    /** Colour scale applied after the blur (1 = unchanged). */
    public final float scale;
    /** Flat fill used when no backdrop is drawn. */
    public final int color;

    public BlurParams(int width, int height, float cornerRadius, boolean dark, int edgeLeft, int edgeRight,
                      float offsetX, float offsetY, float lightAngle, float angle, boolean upward, int flags,
                      float sigma, float scale, int color) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.dark = dark;
        this.edgeLeft = edgeLeft;
        this.edgeRight = edgeRight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.lightAngle = lightAngle;
        this.angle = angle;
        this.upward = upward;
        this.flags = flags;
        this.sigma = sigma;
        this.effectiveRadius = sigma;
        this.radius = sigma * 3.0F;
        this.outset = sigma * 3.0F;
        this.scale = scale;
        this.color = color;
    }
}
