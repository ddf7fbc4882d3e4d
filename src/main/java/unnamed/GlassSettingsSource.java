package unnamed;

/**
 * The glass style of the mode the host shows now (dark or light, from the saved styles of the
 * settings snapshot) and the colours derived from it. When the host's mode flips, the next read
 * runs the mode-change callback (the glass object reapplies itself).
 */
public final class GlassSettingsSource {
    public final ResultSupplier onModeChange;
    /** The style last handed out; cleared to force a fresh read. */
    public volatile NativeGlassStyle cache;
    public volatile Boolean lastDark;

    public GlassSettingsSource(ResultSupplier onModeChange) {
        this.onModeChange = onModeChange;
    }

    public static boolean isHostDark() {
        return ObjectUtils.areEqual(TabHookHelper.INSTANCE.getState(), Boolean.TRUE);
    }

    public NativeGlassStyle current() {
        boolean dark = isHostDark();
        SettingsSnapshot settings = HookConfig.settings;
        NativeGlassStyle style = dark ? settings.homeNativeGlassDarkStyle : settings.homeNativeGlassLightStyle;
        if (style == null) {
            style = PathUtils.defaultStyle();
        }
        Boolean previous = lastDark;
        lastDark = dark;
        cache = style;
        if (previous != null && previous.booleanValue() != dark) {
            onModeChange.invoke();
        }
        return style;
    }

    /**
     * Whether a glass style is in use: for the dark mode's style when dark is asked, for the
     * light one when light is asked, for either when neither is.
     */
    public boolean matches(boolean dark, boolean light) {
        SettingsSnapshot settings = HookConfig.settings;
        boolean darkSet = settings.homeNativeGlassDarkStyle != null && !settings.homeNativeGlassDarkStyle.name.isEmpty();
        boolean lightSet = settings.homeNativeGlassLightStyle != null && !settings.homeNativeGlassLightStyle.name.isEmpty();
        if (dark || light) {
            return (dark && darkSet) || (light && lightSet);
        }
        return darkSet || lightSet;
    }

    /** The tint picked for text and controls: the chosen colour, else the one taken from the image; null = keep the host's. */
    public Integer tintColor() {
        NativeGlassStyle style = current();
        if (style.tintColor != 0) {
            return PathUtils.resolveColor(style.tintColor);
        }
        return style.autoTintColor != null && style.autoTintColor.intValue() != 0 ? PathUtils.resolveColor(style.autoTintColor.intValue()) : null;
    }

    /**
     * The overlay over the blurred background: black (strength < 0) or white (> 0) with
     * |strength| % alpha, e.g. -50 gives 0x7F000000; 0 gives transparent.
     */
    public int backgroundColor() {
        int strength = current().tintAlphaPercent;
        int alpha = Math.round(Math.abs(strength) * 255 / 100.0F);
        return (alpha << 24) | (strength < 0 ? 0x000000 : 0xFFFFFF);
    }

    /** Navigation bars get the same overlay as the cards. */
    public int navBarColor() {
        return backgroundColor();
    }
}
