package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a saved NativeGlassStyle and the dialog's GlassModeConfig.
 */
public final class GlassConfigParser {
    private GlassConfigParser() {
    }

    public static GlassModeConfig parseConfig(NativeGlassStyle style) {
        NativeGlassStyle s = style != null ? style : PathUtils.defaultStyle();
        NamedBucket image = new NamedBucket(s.tintColor, s.name);
        image.boxedValue = s.autoTintColor;
        image.items = new ArrayList<>(s.tintPalette);
        return new GlassModeConfig(image, s.tintAlphaPercent, s.cardBlurPercent, s.cardRadiusDp, s.strokeEnabled,
                s.shadowStrengthPercent, s.blurCacheImagePath, s.legacyShadowEnabled);
    }

    /** The style the dialog state stands for; a changed image drops the old blur cache. */
    public static NativeGlassStyle toStyle(GlassModeConfig config) {
        NamedBucket image = config.image;
        String path = image.name.trim();
        List<Integer> palette = image.items != null ? new ArrayList<Integer>(image.items) : new ArrayList<Integer>();
        return new NativeGlassStyle(path, path.isEmpty() ? "" : config.selectedKey, PathUtils.normalize(image.count),
                image.boxedValue, palette, config.scale, config.alpha, config.radius, config.switchOn, config.opacity,
                config.legacyShadow);
    }

    public static NativeGlassStyle currentMode(GlassModeConfig config) {
        return toStyle(config);
    }

    /** What a blur cache depends on: the image and the blur strength. */
    public static String toKey(NativeGlassStyle style) {
        return style.name + "|" + style.cardBlurPercent;
    }
}
