package unnamed;

import android.content.SharedPreferences;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Saves the home top tab dialog: unchecked rows become hidden keys, checked rows (in row order)
 * become the fixed order, and the fixed switch its setting. The settings reload follows from the
 * preference change.
 */
public final class HomeBottomTabsCleanupHookInstaller {
    public static void persistEnabledTabs(SharedPreferences prefs, ArrayList rows, Switch fixedSwitch) {
        Set hidden = new LinkedHashSet();
        List order = new ArrayList();
        for (Object item : rows) {
            RowState row = (RowState) item;
            if (row.switchView.isChecked()) {
                order.add(row.entry);
            } else {
                hidden.add(row.entry.key);
            }
        }
        prefs.edit()
                .putStringSet(TabKeyResolver.HIDDEN_KEYS, hidden)
                .putString(TabKeyResolver.CUSTOM_ORDER, TabKeyResolver.toJson(order))
                .putBoolean(TabKeyResolver.mergeEnabled.key, fixedSwitch.isChecked())
                .apply();
    }
}
