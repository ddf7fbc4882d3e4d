/*
 * Converter that stores an incoming string as the holder's selected key, but only when the key of
 * the holder's current mode equals the key of the source style. Otherwise the string is ignored.
 * Both mode values run the same code, and each call returns Unit.
 */
package unnamed;

/**
 * Stores the given text as the holder's selected key while the holder's
 * current mode matches the source style.
 */
public final class TextUpdateCallback implements Converter {
    public final int mode;
    public final GlassModeConfig holder;
    public final NativeGlassStyle source;

    public TextUpdateCallback(
            GlassModeConfig holder,
            NativeGlassStyle source,
            int mode
    ) {
        this.mode = mode;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final Object convert(Object value) {
        Unit unit = Unit.INSTANCE;
        NativeGlassStyle source = this.source;
        GlassModeConfig holder = this.holder;
        String text = (String) value;
        switch (this.mode) {
            case 0:
                // getClass() works as a null check: a null text throws NullPointerException before
                // the mode comparison.
                text.getClass();
                // The keys are compared with equals on the current mode's key, so that key must
                // not be null. A mismatch leaves selectedKey unchanged.
                if (GlassConfigParser.toKey(GlassConfigParser.currentMode(holder))
                        .equals(GlassConfigParser.toKey(source))) {
                    holder.selectedKey = text;
                }
                return unit;
            default:
                text.getClass();
                if (GlassConfigParser.toKey(GlassConfigParser.currentMode(holder))
                        .equals(GlassConfigParser.toKey(source))) {
                    holder.selectedKey = text;
                }
                return unit;
        }
    }
}
