/*
 * Checks a tab switch change before saving it. Turning a switch on is refused when the home tab or
 * the home page is missing. When the home page exists, the change is also refused if no available
 * row is left checked. A refused change flips the switch back while the shared guard is raised, so
 * the nested callback ignores the revert, and then shows a toast. An accepted change is saved
 * through persistEnabledTabs with the preferences, rows and switch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public final class FixedTabCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final SerializableFlag guard;
   public final boolean hasHomeTab;
   public final boolean hasHomePage;
   public final ArrayList tabs;
   public final Switch toggle;
   public final Context context;
   public final SharedPreferences prefs;

   public FixedTabCheckListener(SerializableFlag guard, boolean hasHomeTab, boolean hasHomePage, ArrayList tabs, Switch toggle, Context context, SharedPreferences prefs) {
      this.guard = guard;
      this.hasHomeTab = hasHomeTab;
      this.hasHomePage = hasHomePage;
      this.tabs = tabs;
      this.toggle = toggle;
      this.context = context;
      this.prefs = prefs;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      button.getClass();
      SerializableFlag guard = this.guard;
      // The guard is set only while this listener reverts the switch itself, so the revert is
      // never validated again.
      if(!guard.enabled) {
         ArrayList tabs = this.tabs;
         boolean flag = this.hasHomeTab;
         String message;
         if(checked && !flag) {
            message = "\u56fa\u5b9a Tab \u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u5148\u5b8c\u6210\u7b26\u53f7\u626b\u63cf\u5e76\u91cd\u542f";
         } else {
            // This branch is also reached when the switch is turned off with no home tab, so
            // unchecking is judged by the home page rules alone.
            flag = this.hasHomePage;
            if(checked && !flag) {
               message = "\u8bf7\u5148\u8fdb\u5165\u9996\u9875\uff0c\u518d\u6253\u5f00\u8bbe\u7f6e\u4ee5\u56fa\u5b9a\u5f53\u524d\u9009\u62e9";
            } else if(flag) {
               // at least one available tab must stay checked
               boolean anyChecked = false;
               // Example: with the home page present, unchecking the last available row that is
               // still checked leaves anyChecked false, so the change is reverted.
               if(!tabs.isEmpty()) {
                  Iterator iterator = tabs.iterator();

                  while(iterator.hasNext()) {
                     RowState row = (RowState)iterator.next();
                     if(row.available && row.switchView.isChecked()) {
                        anyChecked = true;
                        break;
                     }
                  }
               }

               if(anyChecked) {
                  message = null;
               } else {
                  message = "至少保留一个当前可用的首页顶部 Tab";
               }
            } else {
               message = null;
            }
         }

         Switch toggle = this.toggle;
         if(message != null) {
            // The finally block resets the guard even if setChecked throws, so later real changes
            // are still validated.
            guard.enabled = true;

            try {
               // Inverting the current state undoes the user's change.
               toggle.setChecked(true ^ toggle.isChecked());
            } finally {
               guard.enabled = false;
            }

            Toast.makeText(this.context, (CharSequence)message, 0).show();
         } else {
            HomeBottomTabsCleanupHookInstaller.persistEnabledTabs(this.prefs, tabs, toggle);
         }
      }
   }
}
