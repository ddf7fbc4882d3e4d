/*
 * Wires up the neutral button of the floating bottom bar dialog once it appears. onShow fetches
 * that button and attaches a DefaultsClickListener built from the controls, flag, holder and
 * preferences held here. The dialog's buttons are only created when it is shown, which is why the
 * wiring waits for onShow rather than happening at construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;

/**
 * Once the floating bottom bar dialog is shown, its "恢复默认" button resets every control and
 * saves the defaults (DefaultsClickListener) without closing the dialog.
 */
public final class BottomTabShowListener implements DialogInterface.OnShowListener {
    /**
     * Every field is stored only to be handed unchanged to the DefaultsClickListener. The one
     * exception is dialog, which supplies the button.
     */
    public final AlertDialog dialog;
    public final SerializableFlag guard;
    public final SeekBar positionBar;
    public final Switch blurSwitch;
    public final Switch liquidGlassSwitch;
    public final SeekBar blurBar;
    public final SeekBar homeWidthBar;
    public final SeekBar replyWidthBar;
    public final SeekBar heightBar;
    public final PatternHolder configHolder;
    public final SharedPreferences preferences;

    public BottomTabShowListener(AlertDialog dialog, SerializableFlag guard, SeekBar positionBar, Switch blurSwitch, Switch liquidGlassSwitch,
            SeekBar blurBar, SeekBar homeWidthBar, SeekBar replyWidthBar, SeekBar heightBar, PatternHolder configHolder, SharedPreferences preferences) {
        this.dialog = dialog;
        this.guard = guard;
        this.positionBar = positionBar;
        this.blurSwitch = blurSwitch;
        this.liquidGlassSwitch = liquidGlassSwitch;
        this.blurBar = blurBar;
        this.homeWidthBar = homeWidthBar;
        this.replyWidthBar = replyWidthBar;
        this.heightBar = heightBar;
        this.configHolder = configHolder;
        this.preferences = preferences;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // A listener on the view keeps the dialog open.
        Button reset = this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // getButton gives null when the dialog has no neutral button. In that case nothing is
        // attached and the dialog behaves as built.
        if (reset != null) {
            reset.setOnClickListener(new DefaultsClickListener(this.guard, this.positionBar, this.blurSwitch, this.liquidGlassSwitch,
                    this.blurBar, this.homeWidthBar, this.replyWidthBar, this.heightBar, this.configHolder, this.preferences));
        }
    }
}
