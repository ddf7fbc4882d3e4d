/*
 * Computes a native blur cache entry and, when the result is a non-empty string, posts a
 * BlurCallbackTask carrying it to the main thread. The usability check and the computation run
 * together under the shared ObjectUtils.LOCK, so other holders of that lock cannot interleave
 * between them. A failed computation is logged with its key and treated as an empty result, which
 * posts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class NativeBlurCacheTask implements ResultSupplier {
    public final NativeGlassStyle settings;
    public final IntPreference cacheStore;
    public final String cacheKey;
    public final Context context;
    public final Converter callback;
    public final NativeGlassStyle settingsStore;
    public final SharedPreferences preferences;

    public NativeBlurCacheTask(SharedPreferences preferences, IntPreference cacheStore, NativeGlassStyle settingsStore, Context context, NativeGlassStyle settings, String cacheKey, Converter callback) {
        super();
        this.preferences = preferences;
        this.cacheStore = cacheStore;
        this.settingsStore = settingsStore;
        this.context = context;
        this.settings = settings;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        SharedPreferences preferences = this.preferences;
        IntPreference cacheStore = this.cacheStore;
        NativeGlassStyle settingsStore = this.settingsStore;
        Context context = this.context;
        NativeGlassStyle settings = this.settings;
        Object result;
        String output;
        String cacheKey = this.cacheKey;
        Converter callback = this.callback;
        synchronized (ObjectUtils.LOCK) {
            // When the cache is not usable, nothing is computed and the result stays empty.
            if (Config.isCacheUsable(preferences, cacheStore, settingsStore)) {
                try {
                    result = Config.computeBlurCache(context, settings.name, settings.cardBlurPercent, cacheKey);
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                Throwable failure = Results.exceptionOrNull(result);
                if (failure != null) {
                    HookLogger.log("[SettingsMenuHook] home native blur cache failed: " + cacheKey + ": " + failure.getMessage());
                }
                // A Failure becomes the empty string; a successful result is cast to String.
                output = (String) (result instanceof Failure ? "" : result);
            } else {
                output = "";
            }
        }
        // Only non-empty output reaches the callback; both the failure path and the unusable-cache
        // path end here with nothing posted.
        if (StringUtils.isEmpty(output) == false) {
            // Mode 2 of BlurCallbackTask receives the same preferences, store and callback that
            // this task was built with. It is posted after the lock is released.
            new Handler(Looper.getMainLooper()).post(new BlurCallbackTask(cacheStore, preferences, output, callback, settingsStore, 2));
        }
        return Unit.INSTANCE;
    }
}
