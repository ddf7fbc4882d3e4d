/*
 * Handles toggles in a list of tab switches and saves the chosen tabs to SharedPreferences. In
 * enabling mode, a change that would leave no available tab checked is undone, and a toast
 * explains why. state.enabled is a re-entry guard: while it is set, callbacks return at once, so
 * the programmatic revert neither saves nor loops.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public final class TabSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final boolean enabling;
    public final RowState tabRow;
    public final ArrayList enabledTabs;
    public final SharedPreferences prefs;
    public final Switch switchView;
    public final SerializableFlag state;

    public TabSwitchListener(SerializableFlag state, boolean enabling, ArrayList enabledTabs, RowState tabRow, Context context, SharedPreferences prefs, Switch switchView) {
        this.state = state;
        this.enabling = enabling;
        this.enabledTabs = enabledTabs;
        this.tabRow = tabRow;
        this.context = context;
        this.prefs = prefs;
        this.switchView = switchView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Set only around the revert below, so the change made by setChecked is ignored here.
        if (this.state.enabled) {
            return;
        }
        // When not enabling, the check is skipped and the new state is saved at once.
        if (this.enabling) {
            ArrayList arrayList = this.enabledTabs;
            boolean hasCheckedTab = false;
            // Looks for any row that is both available and checked, since unavailable rows do not
            // count. An empty list finds none and leads to a revert.
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    RowState rowState = (RowState) it.next();
                    if (rowState.available && rowState.switchView.isChecked()) {
                        hasCheckedTab = true;
                        break;
                    }
                }
            }
            if (hasCheckedTab) {
                // Saves the tab list along with this listener's own switch.
                HomeBottomTabsCleanupHookInstaller.persistEnabledTabs(this.prefs, this.enabledTabs, this.switchView);
                return;
            } else {
                // revert the toggle without re-entering this listener
                Switch tabSwitch = this.tabRow.switchView;
                SerializableFlag booleanFlag = this.state;
                // The guard is raised before setChecked and cleared in finally, so it is reset
                // even if setChecked throws.
                booleanFlag.enabled = true;
                try {
                    // Flips the tab row's switch, not the button passed in, back to its previous
                    // state.
                    tabSwitch.setChecked(!tabSwitch.isChecked());
                } finally {
                    booleanFlag.enabled = false;
                }
                Toast.makeText(this.context, "至少保留一个当前可用的首页顶部 Tab", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        HomeBottomTabsCleanupHookInstaller.persistEnabledTabs(this.prefs, this.enabledTabs, this.switchView);
    }
}
