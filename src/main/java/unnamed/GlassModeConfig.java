package unnamed;

/**
 * The glass dialog's editable copy of one mode's style: the background (`image`: path in name,
 * selected colour in count, colour from the image in boxedValue, palette in items), overlay
 * strength `scale` (-100..100), blur `alpha` (10..100 %), corner `radius` (0..32 dp), stroke
 * `switchOn`, shadow `opacity` (0..100 %), and `selectedKey`, the blur cache of the image.
 */
public final class GlassModeConfig {
    public NamedBucket image;
    public int scale;
    public int alpha;
    public int radius;
    public boolean switchOn;
    public int opacity;
    public String selectedKey;
    public boolean legacyShadow;

    public GlassModeConfig(NamedBucket image, int scale, int alpha, int radius, boolean switchOn, int opacity, String selectedKey, boolean legacyShadow) {
        this.image = image;
        this.scale = scale;
        this.alpha = alpha;
        this.radius = radius;
        this.switchOn = switchOn;
        this.opacity = opacity;
        this.selectedKey = selectedKey;
        this.legacyShadow = legacyShadow;
    }
}
