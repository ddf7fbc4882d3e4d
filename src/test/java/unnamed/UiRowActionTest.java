package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings list opened from the sidebar entry (hidden features shown): rows whose action has no
 * art of its own (Tab 栏自定义, 快捷回复, 自动签到, 详细日志) show a placeholder word that can be seen.
 */
@RunWith(RobolectricTestRunner.class)
public class UiRowActionTest {

    @After
    public void tearDown() {
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
    }

    @Test
    public void anActionWithoutArtShowsAPlaceholderWord() throws Exception {
        UiEntryHost host = new UiEntryHost();
        host.prefs.edit().putBoolean("restricted_features_unlocked", true).commit();
        AlertDialog list = host.openSettings();
        for (String row : new String[]{"Tab 栏自定义", "快捷回复", "自动签到", "详细日志"}) {
            TextView action = UiEntryHost.action(list, row);
            assertFalse(row, TextUtils.isEmpty(action.getText().toString().trim()));
            assertTrue(row, action.getBackground() != null);
        }
        assertEquals("☰", UiEntryHost.action(list, "自由复制").getText().toString());
    }
}
