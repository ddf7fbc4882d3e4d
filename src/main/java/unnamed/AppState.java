/*
 * Builds one value per kind code: main-thread handlers, single-thread executors, cache maps, a
 * 64-by-64 noise bitmap, flags read from the current hook settings, the settings object itself, a
 * diagnostic reporter, or the side effect of flushing counters. Every call to invoke builds the
 * object again for the object-producing kinds, so a caller that wants one shared instance has to
 * keep the result, for example through AtomicLazy, whose initializer is a ResultSupplier.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public final class AppState implements ResultSupplier {
   /**
    * Fixed at construction; any value without its own case, negatives included, falls to the
    * default flag.
    */
   public final int kind;

   public AppState(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Flag kinds read HookConfig.settings when invoke runs, not when the object is built, so
      // later settings changes show up in later calls; kinds 10, 12 and 15 return the same flag.
      switch (this.kind) {
         case 0:
            return new Handler(Looper.getMainLooper());
         case 1:
            return Executors.newSingleThreadScheduledExecutor(new ExecutorThreadFactory(0));
         case 2:
            // Faint white noise texture from a fixed linear congruential sequence.
            int[] pixels = new int[4096];
            // The seed is constant, so every call yields the same pattern; the multiply wraps on
            // int overflow, which the sequence depends on.
            int seed = 324508639;
            for (int i = 0; i < 4096; i++) {
               seed = seed * 1103515245 + 23126;
               // Alpha is (seed >>> 24 & 7) + 5, so it always lies in 5..12 out of 255 while the
               // colour stays white; 4096 entries fill exactly 64 by 64 pixels.
               pixels[i] = Color.argb((seed >>> 24 & 7) + 5, 255, 255, 255);
            }

            return Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888);
         case 3:
            return HookConfig.settings.isCookieSyncDedupEnabled;
         case 4:
            return Executors.newSingleThreadScheduledExecutor(new ExecutorThreadFactory(3));
         case 5:
            return new CacheMap(new PostMapCache(22));
         case 6:
            return new CacheMap(new PostMapCache(24));
         case 7:
            return new CacheMap(new PostMapCache(12));
         case 8:
            return Executors.newSingleThreadExecutor(new ExecutorThreadFactory(4));
         case 9:
            return new Handler(Looper.getMainLooper());
         case 10:
            return HookConfig.settings.isHomeNativeGlassEnabled;
         case 11:
            // Short-circuit: the native glass check runs only when the setting is on.
            return HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled();
         case 12:
            return HookConfig.settings.isHomeNativeGlassEnabled;
         case 13:
            return new Handler(Looper.getMainLooper());
         case 14:
            return new CacheMap(new PostMapCache(28));
         case 15:
            return HookConfig.settings.isHomeNativeGlassEnabled;
         case 16:
            return new Handler(Looper.getMainLooper());
         case 17:
            return HookConfig.settings;
         case 18:
            // Run for its side effect; Unit is returned only to satisfy the supplier contract.
            CounterHolder.flush();
            return Unit.INSTANCE;
         case 19:
            return HookConfig.settings.isSwanPreloadDisabled;
         case 20:
            return new DialogEventReporter(new MethodReference(1, DiagnosticEmitter.INSTANCE, DiagnosticEmitter.class, "emitDiagnostic", "emitDiagnostic(Ljava/lang/String;)V", 0, 0, 1));
         default:
            return HookConfig.settings.isYyBackgroundDisabled;
      }
   }
}
