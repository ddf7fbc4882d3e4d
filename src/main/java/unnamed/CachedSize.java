package unnamed;

/**
 * Source size and downscale factor that a BlurRenderer downsample shader was built for; the
 * shader is rebuilt when any of the three changes.
 */
public final class CachedSize {
    public final Integer width;
    public final Integer height;
    public final Integer level;

    public CachedSize(int width, int height, int level) {
        this.width = width;
        this.height = height;
        this.level = level;
    }
}
