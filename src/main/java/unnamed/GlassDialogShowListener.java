/*
 * Wires the glass style dialog's two buttons once the dialog is on screen, reusing the sliders,
 * switch, labels and holders that built the dialog. Done runs the save holder and closes. Reset
 * copies the default style into the image draft and the controls, refreshes, then saves, while the
 * dialog stays open. All the state is shared with the code that built the dialog, so what reset
 * changes is what the later save writes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

/**
 * The glass style dialog is shown (SettingsDialogTask case 7): the preview of the initial mode
 * starts building, "完成" saves and closes, "恢复默认" puts the shown mode back to the default
 * style (no image, default sliders), refreshes the preview and saves.
 */
public final class GlassDialogShowListener implements DialogInterface.OnShowListener {
    public final Config initial;
    public final AlertDialog dialog;
    public final BestScore token;
    public final PatternHolder keyHolder;
    public final PatternHolder bitmapHolder;
    public final Handler handler;
    public final PatternHolder dialogRef;
    public final SerializableFlag isDark;
    public final GlassModeConfig darkConfig;
    public final GlassModeConfig lightConfig;
    public final LinearLayout root;
    public final Context context;
    public final float density;
    public final SerializableFlag changed;
    public final SeekBar tintSeekBar;
    public final SeekBar blurSeekBar;
    public final SeekBar radiusSeekBar;
    /**
     * The background being edited. Reset overwrites its fields in place rather than replacing it,
     * so other holders of this object see the reset values.
     */
    public final NamedBucket draft;
    public final TextView imageLabel;
    public final ResultSupplier backgroundRowRefresh;
    public final Pair strokeRow;
    public final SeekBar shadowSeekBar;
    public final PatternHolder refresh;
    public final PatternHolder save;

    public GlassDialogShowListener(Config initial, AlertDialog dialog, BestScore token, PatternHolder keyHolder, PatternHolder bitmapHolder, Handler handler, PatternHolder dialogRef, SerializableFlag isDark, GlassModeConfig darkConfig, GlassModeConfig lightConfig, LinearLayout root, Context context, float density, SerializableFlag changed, SeekBar tintSeekBar, SeekBar blurSeekBar, SeekBar radiusSeekBar, NamedBucket draft, TextView imageLabel, ResultSupplier backgroundRowRefresh, Pair strokeRow, SeekBar shadowSeekBar, PatternHolder refresh, PatternHolder save) {
        this.initial = initial;
        this.dialog = dialog;
        this.token = token;
        this.keyHolder = keyHolder;
        this.bitmapHolder = bitmapHolder;
        this.handler = handler;
        this.dialogRef = dialogRef;
        this.isDark = isDark;
        this.darkConfig = darkConfig;
        this.lightConfig = lightConfig;
        this.root = root;
        this.context = context;
        this.density = density;
        this.changed = changed;
        this.tintSeekBar = tintSeekBar;
        this.blurSeekBar = blurSeekBar;
        this.radiusSeekBar = radiusSeekBar;
        this.draft = draft;
        this.imageLabel = imageLabel;
        this.backgroundRowRefresh = backgroundRowRefresh;
        this.strokeRow = strokeRow;
        this.shadowSeekBar = shadowSeekBar;
        this.refresh = refresh;
        this.save = save;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // The dialog state is bound first, then the buttons get their listeners.
        Config.bindDialog(token, keyHolder, bitmapHolder, handler, dialogRef, isDark, darkConfig, lightConfig, root, context, density, initial);
        // getButton gives null for a button the dialog was not built with, and the null checks
        // skip wiring it.
        Button done = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (done != null) {
            // A listener set directly on the Button replaces AlertDialog's own handler, which
            // would close the dialog automatically, so dismiss must be called after the save.
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModeFunction.runHolder(changed, save);
                    dialog.dismiss();
                }
            });
        }
        Button reset = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (reset != null) {
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetToDefault();
                }
            });
        }
    }

    /** The shown mode back to PathUtils.defaultStyle(); then refresh and save. */
    public void resetToDefault() {
        // The defaults are run through parseConfig so they arrive in the dialog's own form.
        // parseConfig builds a new palette list, so the draft does not share the list with
        // anything else.
        GlassModeConfig def = GlassConfigParser.parseConfig(PathUtils.defaultStyle());
        FilePickerController.reset(draft);
        draft.name = def.image.name;
        draft.count = def.image.count;
        draft.boxedValue = def.image.boxedValue;
        draft.items = def.image.items;
        imageLabel.setText("\u672a\u9009\u62e9");
        backgroundRowRefresh.invoke();
        // Progress is offset so that it starts at 0. The tint -100..100 maps to 0..200 (a default
        // of 0 gives 100), and the blur 10..100 maps to 0..90 (40 gives 30). The radius is used as
        // it is.
        tintSeekBar.setProgress(ColorMath.clamp(def.scale, -100, 100) + 100);
        blurSeekBar.setProgress(ColorMath.clamp(def.alpha, 10, 100) - 10);
        radiusSeekBar.setProgress(ColorMath.clamp(def.radius, 0, 32));
        ((Switch) strokeRow.second).setChecked(def.switchOn);
        shadowSeekBar.setProgress(ColorMath.clamp(def.opacity, 0, 100));
        // The refresh runs before the save, so the preview is updated with the reset values before
        // they are stored.
        ModeFunction.markChangedAndRun(changed, refresh);
        ModeFunction.runHolder(changed, save);
    }
}
