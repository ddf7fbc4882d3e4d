/*
 * Guards the five bottom tab switches of one dialog: each switch has its own listener, told which
 * of the five it belongs to. The listener runs after the switch has changed, so when every switch
 * reads off, the user just turned off the last visible tab. That change is reverted and a toast is
 * shown; otherwise the new state goes straight to the preference key of that tab. The shared
 * syncing flag stops the listener from reacting to its own revert.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

/**
 * Switch of one bottom tab in "自定义底部 Tab": writes the tab's key at once, but at least one of
 * the five tabs stays shown — switching off the last one is undone with a toast.
 */
public final class SettingDialogHelper implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shared by the listeners of the same dialog; while it is set, every change is ignored and
     * nothing is written.
     */
    public final SerializableFlag syncing;
    public final Switch homeSwitch;
    public final Switch replySwitch;
    public final Switch shopSwitch;
    public final Switch messageSwitch;
    public final Switch profileSwitch;
    /**
     * The switch this listener serves; it must be one of the five switches above.
     */
    public final Switch tabSwitch;
    public final Context context;
    public final SharedPreferences preferences;

    public SettingDialogHelper(SerializableFlag syncing, Switch homeSwitch, Switch replySwitch, Switch shopSwitch, Switch messageSwitch,
            Switch profileSwitch, Switch tabSwitch, Context context, SharedPreferences preferences) {
        this.syncing = syncing;
        this.homeSwitch = homeSwitch;
        this.replySwitch = replySwitch;
        this.shopSwitch = shopSwitch;
        this.messageSwitch = messageSwitch;
        this.profileSwitch = profileSwitch;
        this.tabSwitch = tabSwitch;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (this.syncing.enabled) {
            return;
        }
        // The changed switch already reads unchecked here, so this is true only when no tab would
        // be left.
        if (!checked && !homeSwitch.isChecked() && !replySwitch.isChecked() && !shopSwitch.isChecked()
                && !messageSwitch.isChecked() && !profileSwitch.isChecked()) {
            this.syncing.enabled = true;
            try {
                // Checking the switch again calls this listener once more; the flag makes that
                // call return at once, and the finally clears it even if setChecked throws.
                this.tabSwitch.setChecked(true);
            } finally {
                this.syncing.enabled = false;
            }
            Toast.makeText(this.context, "至少保留一个底部 Tab", Toast.LENGTH_SHORT).show();
            // Nothing is written, so the stored key keeps its previous on value.
            return;
        }
        PreferenceItem tab;
        // Switches are matched by identity; any switch that is not one of the first four is
        // treated as the profile tab.
        if (this.tabSwitch == homeSwitch) {
            tab = TabKeyResolver.homeTab;
        } else if (this.tabSwitch == replySwitch) {
            tab = TabKeyResolver.replyTab;
        } else if (this.tabSwitch == shopSwitch) {
            tab = TabKeyResolver.shopTab;
        } else if (this.tabSwitch == messageSwitch) {
            tab = TabKeyResolver.messageTab;
        } else {
            tab = TabKeyResolver.profileTab;
        }
        // apply commits the change to memory at once and writes it to disk in the background.
        this.preferences.edit().putBoolean(tab.key, checked).apply();
    }
}
