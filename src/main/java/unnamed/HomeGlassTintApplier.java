/*
 * Run as a ResultSupplier, it passes the settings source, the seek bars, the tint and card
 * choices, and both GlassModeConfig objects to Config.syncGlassConfigs. It then converts each
 * config into a NativeGlassStyle. Nothing is written when both styles equal those already stored
 * in SharedPreferences. Otherwise it stores both styles, removes a fixed set of separate
 * home_native_glass keys, sets the alpha offset migration flag, and passes each style to
 * Config.applyStyle.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

public final class HomeGlassTintApplier implements ResultSupplier {
   public final GlassModeConfig lightConfig;
   public final GlassModeConfig darkConfig;
   public final SharedPreferences prefs;
   public final Context context;
   public final NamedBucket settingsSource;
   public final SeekBar topSeekBar;
   public final SeekBar middleSeekBar;
   public final SeekBar bottomSeekBar;
   public final Pair tintSource;
   public final SeekBar alphaSeekBar;
   public final SerializableFlag cardSource;

   public HomeGlassTintApplier(
      GlassModeConfig lightConfig,
      GlassModeConfig darkConfig,
      SharedPreferences prefs,
      Context context,
      NamedBucket settingsSource,
      SeekBar topSeekBar,
      SeekBar middleSeekBar,
      SeekBar bottomSeekBar,
      Pair tintSource,
      SeekBar alphaSeekBar,
      SerializableFlag cardSource
   ) {
      this.lightConfig = lightConfig;
      this.darkConfig = darkConfig;
      this.prefs = prefs;
      this.context = context;
      this.settingsSource = settingsSource;
      this.topSeekBar = topSeekBar;
      this.middleSeekBar = middleSeekBar;
      this.bottomSeekBar = bottomSeekBar;
      this.tintSource = tintSource;
      this.alphaSeekBar = alphaSeekBar;
      this.cardSource = cardSource;
   }

   @Override
   public final Object invoke() {
      NamedBucket settings = this.settingsSource;
      SeekBar top = this.topSeekBar;
      SeekBar middle = this.middleSeekBar;
      SeekBar bottom = this.bottomSeekBar;
      Pair tint = this.tintSource;
      SeekBar alpha = this.alphaSeekBar;
      SerializableFlag card = this.cardSource;
      GlassModeConfig dark = this.darkConfig;
      GlassModeConfig light = this.lightConfig;
      // Runs before GlassConfigParser.toStyle reads the configs, since both configs are handed to
      // this call.
      Config.syncGlassConfigs(
         settings,
         top,
         middle,
         bottom,
         tint,
         alpha,
         card,
         dark,
         light
      );
      NativeGlassStyle lightStyle = GlassConfigParser.toStyle(light);
      NativeGlassStyle darkStyle = GlassConfigParser.toStyle(dark);
      SharedPreferences prefs = this.prefs;
      // The dark style is read and compared only when the light one already matches; a light
      // mismatch goes straight to writing both.
      boolean lightUnchanged = false;
      if (lightStyle.equals(PathUtils.readStyle(prefs, PathUtils.lightStyleKey))) {
         lightUnchanged = true;
      }
      // Nothing to store when both styles already match the saved ones
      if (lightUnchanged && darkStyle.equals(PathUtils.readStyle(prefs, PathUtils.darkStyleKey))) {
         return Unit.INSTANCE;
      } else {
         SharedPreferences.Editor editor = prefs.edit();
         PathUtils.writeStyle(editor, PathUtils.lightStyleKey, lightStyle);
         PathUtils.writeStyle(editor, PathUtils.darkStyleKey, darkStyle);
         // All edits go through one editor and a single apply(), so the two styles, the removed
         // keys and the migration flag are committed together. The disk write is done
         // asynchronously.
         editor.remove("home_native_glass_background_image_path").remove("home_native_glass_blur_cache_image_path").remove("home_native_glass_tint_color").remove("home_native_glass_auto_tint_color").remove("home_native_glass_tint_palette").remove("home_native_glass_tint_alpha_percent").remove("home_native_glass_card_blur_percent").remove("home_native_glass_card_radius_dp").remove("home_native_glass_stroke_enabled").remove("home_native_glass_shadow_enabled").remove("home_native_glass_shadow_strength_percent").remove("enable_home_tab_dynamic_tint").putBoolean("home_native_glass_tint_alpha_offset_migrated", true).apply();
         // Both styles are applied after the edit, light then dark. Each uses the key it was
         // stored under and a TextUpdateCallback that carries its config, its style and a tag of 0
         // for light or 1 for dark.
         Config.applyStyle(
            this.context,
            prefs,
            PathUtils.lightStyleKey,
            lightStyle,
            "light",
            new TextUpdateCallback(light, lightStyle, 0)
         );
         Config.applyStyle(
            this.context,
            prefs,
            PathUtils.darkStyleKey,
            darkStyle,
            "dark",
            new TextUpdateCallback(dark, darkStyle, 1)
         );
         return Unit.INSTANCE;
      }
   }
}
