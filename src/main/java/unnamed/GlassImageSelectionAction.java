/*
 * Switches the glass settings controls between a dark and a light mode configuration. When invoke
 * gets a mode that differs from the current flag, it resets the shared selection and controls. It
 * then copies that mode's image selection into the shared NamedBucket and writes the mode's values
 * into the status text, seek bars and switch while busyFlag is raised. Afterwards it notifies the
 * optional Converter held in callbackRef and rebuilds the preview and dialog bindings through
 * Config. convert exposes the same call through the Converter interface, taking a boxed boolean
 * and returning Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;

public final class GlassImageSelectionAction extends ReflectiveFunction implements Converter {
    /**
     * Holds the current mode, where true selects darkModeConfig; invoke acts only when asked for
     * the other mode.
     */
    public final SerializableFlag enabledState;
    public final NamedBucket selectedImage;
    public final PatternHolder callbackRef;
    public final SeekBar scaleSeekBar;
    public final SeekBar alphaSeekBar;
    public final SeekBar radiusSeekBar;
    public final Pair switchHolder;
    public final SeekBar opacitySeekBar;
    public final GlassModeConfig darkModeConfig;
    public final GlassModeConfig lightModeConfig;
    /**
     * Raised only for the span in which invoke writes into the widgets, and lowered in finally
     * even if a write throws.
     */
    public final SerializableFlag busyFlag;
    public final TextView statusText;
    public final ResultSupplier refreshAction;
    public final PatternHolder previewHolder;
    public final PatternHolder dialogHolder;
    public final LinearLayout container;
    public final Context context;
    public final float dimAlpha;
    public final PatternHolder pairRef;
    public final BestScore counterRef;
    public final Handler handler;

    public GlassImageSelectionAction(SerializableFlag enabledState,
                                     NamedBucket selectedImage,
                                     PatternHolder callbackRef,
                                     SeekBar scaleSeekBar,
                                     SeekBar alphaSeekBar,
                                     SeekBar radiusSeekBar,
                                     Pair switchHolder,
                                     SeekBar opacitySeekBar,
                                     GlassModeConfig darkModeConfig,
                                     GlassModeConfig lightModeConfig,
                                     SerializableFlag busyFlag,
                                     TextView statusText,
                                     ResultSupplier refreshAction,
                                     PatternHolder previewHolder,
                                     PatternHolder dialogHolder,
                                     LinearLayout container,
                                     Context context,
                                     float dimAlpha,
                                     PatternHolder pairRef,
                                     BestScore counterRef,
                                     Handler handler) {
        // The descriptor lists 22 parameter types: the 21 constructor arguments in constructor
        // order, followed by a trailing boolean.
        super(1,
         ClassLoaderBase2.class, "selectMode",
              "showHomeNativeGlassDialog$selectMode(Lkotlin/jvm/internal/Ref$BooleanRef;Lcom/forbidad4tieba/hook/ui/HomeNativeGlassImageSelectionState;Lkotlin/jvm/internal/Ref$ObjectRef;Landroid/widget/SeekBar;Landroid/widget/SeekBar;Landroid/widget/SeekBar;Lkotlin/Pair;Landroid/widget/SeekBar;Lcom/forbidad4tieba/hook/ui/settings/glass/HomeNativeGlassModeConfigState;Lcom/forbidad4tieba/hook/ui/settings/glass/HomeNativeGlassModeConfigState;Lkotlin/jvm/internal/Ref$BooleanRef;Landroid/widget/TextView;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/internal/Ref$ObjectRef;Lkotlin/jvm/internal/Ref$ObjectRef;Landroid/widget/LinearLayout;Landroid/content/Context;FLkotlin/jvm/internal/Ref$ObjectRef;Lkotlin/jvm/internal/Ref$IntRef;Landroid/os/Handler;Z)V",
         0);
        this.enabledState = enabledState;
        this.selectedImage = selectedImage;
        this.callbackRef = callbackRef;
        this.scaleSeekBar = scaleSeekBar;
        this.alphaSeekBar = alphaSeekBar;
        this.radiusSeekBar = radiusSeekBar;
        this.switchHolder = switchHolder;
        this.opacitySeekBar = opacitySeekBar;
        this.darkModeConfig = darkModeConfig;
        this.lightModeConfig = lightModeConfig;
        this.busyFlag = busyFlag;
        this.statusText = statusText;
        this.refreshAction = refreshAction;
        this.previewHolder = previewHolder;
        this.dialogHolder = dialogHolder;
        this.container = container;
        this.context = context;
        this.dimAlpha = dimAlpha;
        this.pairRef = pairRef;
        this.counterRef = counterRef;
        this.handler = handler;
    }

    public final void invoke(boolean isDark) {
        // Asking for the mode that is already current does nothing, so the controls and selection
        // stay untouched.
        if (enabledState.enabled != isDark) {
            FilePickerController.reset(selectedImage);
            // resetState receives enabledState while it still holds the outgoing mode, because the
            // flag is only flipped afterwards.
            Config.resetState(selectedImage, scaleSeekBar,
            alphaSeekBar, radiusSeekBar, switchHolder, opacitySeekBar, enabledState,
            darkModeConfig, lightModeConfig);
            enabledState.enabled = isDark;
            // invoke(true) after light mode loads the dark image and dark slider values;
            // invoke(false) loads the light ones.
            final GlassModeConfig config = isDark ? darkModeConfig : lightModeConfig;
            busyFlag.enabled = true;
            try {
                NamedBucket image = config.image;
                // selectedImage is updated field by field, with the name trimmed and count
                // normalized, so the same object is kept rather than replaced.
                selectedImage.name = StringUtils.trim(image.name).toString();
                selectedImage.count = PathUtils.normalize(image.count);
                selectedImage.items = image.items;
                selectedImage.boxedValue = image.boxedValue;
                String path = StringUtils.trim(selectedImage.name).toString();
                // A name that trims to empty is treated as no path, so no File is built from it.
                if (path.length() <= 0) {
                    path = null;
                }
                String fileName = null;
                if (path != null) {
                    fileName = new File(path).getName();
                }
                if (fileName == null) {
                    fileName = "";
                }
                // Shows a fixed label when there is no file name, otherwise a prefix followed by
                // the last path segment; for example a path ending in /img/bg.png shows bg.png.
                statusText.setText(StringUtils.isBlank(fileName) ? "未选择" : "已选择：".concat(fileName));
                refreshAction.invoke();
                // Seek bars start at zero, so each value is clamped and shifted by its range
                // minimum. Scale -100..100 becomes 0..200, so scale 25 sets progress 125. Alpha
                // 10..100 becomes 0..90, so alpha 40 sets progress 30.
                scaleSeekBar.setProgress(MathUtils.clamp(config.scale, -100, 100) - -100);
                alphaSeekBar.setProgress(MathUtils.clamp(config.alpha, 10, 100) - 10);
                // Radius and opacity already start at 0, so they are only clamped, to 0..32 and
                // 0..100.
                radiusSeekBar.setProgress(MathUtils.clamp(config.radius, 0, 32));
                ((Switch) switchHolder.second).setChecked(config.switchOn);
                opacitySeekBar.setProgress(MathUtils.clamp(config.opacity, 0, 100));
            } finally {
                busyFlag.enabled = false;
            }
            // The callback is read from its holder at call time, so a Converter stored after
            // construction is still used, and an empty holder is skipped.
            Converter callback = (Converter) callbackRef.value;
            if (callback != null) {
                callback.convert(isDark);
            }
            // The preview Config is built after the new values are in place, and that one object
            // is handed first to the preview binding and then to the dialog binding.
            Config preview = Config.createConfig(previewHolder, enabledState, darkModeConfig, lightModeConfig, dialogHolder, true);
            Config.bindPreview(container, context, dimAlpha, pairRef, preview);
            Config.bindDialog(counterRef, dialogHolder, previewHolder, handler, pairRef, enabledState, darkModeConfig, lightModeConfig, container, context, dimAlpha, preview);
        }
    }

    @Override
    public final Object convert(Object isDark) {
        // Unboxing means a null or non-Boolean argument throws instead of switching modes.
        invoke((boolean) isDark);
        return Unit.INSTANCE;
    }
}
