/*
 * Confirms that the preferences still expect this cache for the style under key. It then stores
 * the path only if it differs, passes the path to the callback and refreshes all glass views.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Main-thread end of NativeBlurCacheTask (kind 2): when the style saved under key still wants
 * this cache, the cache path is written into it, the callback told and the glass redrawn.
 */
public final class BlurCallbackTask implements Runnable {
    public final IntPreference key;
    public final SharedPreferences preferences;
    public final String cachePath;
    public final Converter callback;
    public final NativeGlassStyle expected;
    public final int kind;

    public BlurCallbackTask(IntPreference key, SharedPreferences preferences, String cachePath, Converter callback, NativeGlassStyle expected, int kind) {
        this.key = key;
        this.preferences = preferences;
        this.cachePath = cachePath;
        this.callback = callback;
        this.expected = expected;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When this check fails, nothing is written, called back or refreshed.
        if (!Config.isCacheUsable(preferences, key, expected)) {
            return;
        }
        NativeGlassStyle s = PathUtils.readStyle(preferences, key);
        // Writing only when the path differs avoids a needless preference write. The copy keeps
        // every other style field and changes only the blur cache path.
        if (!cachePath.equals(s.blurCacheImagePath)) {
            NativeGlassStyle updated = new NativeGlassStyle(s.name, cachePath, s.tintColor, s.autoTintColor, s.tintPalette,
                    s.tintAlphaPercent, s.cardBlurPercent, s.cardRadiusDp, s.strokeEnabled, s.shadowStrengthPercent,
                    s.legacyShadowEnabled);
            SharedPreferences.Editor editor = preferences.edit();
            PathUtils.writeStyle(editor, key, updated);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next readStyle already sees the new path.
            editor.apply();
        }
        // The callback is optional and gets the cache path.
        if (callback != null) {
            callback.convert(cachePath);
        }
        HomeNativeGlassHook.refreshAll();
    }
}
