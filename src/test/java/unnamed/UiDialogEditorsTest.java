package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editors in the settings dialogs write each change at once: the reply-probe numbers only
 * within their range (an out-of-range value shows the error and keeps the stored one), and the
 * comment level slider when it is released (the forum keywords: UiForumKeywordTest).
 */
@RunWith(RobolectricTestRunner.class)
public class UiDialogEditorsTest {

    private static View content(AlertDialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void aProbeNumberOutOfRangeIsRejectedAndTheStoredValueKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        new SettingsDialogTask(activity, prefs, 5).invoke();
        List<EditText> inputs = UiEntryHost.all(content((AlertDialog) ShadowDialog.getLatestDialog()), EditText.class, new ArrayList<>());
        EditText attempts = inputs.get(0);
        EditText interval = inputs.get(1);
        assertEquals("10", attempts.getText().toString());

        attempts.setText("31");
        assertNotNull(attempts.getError());
        assertEquals(10, prefs.getInt("reply_visibility_probe_max_attempts", 10));
        attempts.setText("12");
        assertNull(attempts.getError());
        assertEquals(12, prefs.getInt("reply_visibility_probe_max_attempts", 10));

        interval.setText("499");
        assertNotNull(interval.getError());
        interval.setText("10000");
        assertEquals(10000, prefs.getInt("reply_visibility_probe_interval_ms", 1000));
    }

    @Test
    public void theCommentLevelSliderShowsItsValueAndSavesItOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        List items = new ArrayList();
        items.add(new SwitchItem(CommentFilterSettings.keepWithReplies, null, 14));
        new FilterDialogFunction(activity, prefs, 1).convert(items);
        View root = content((AlertDialog) ShadowDialog.getLatestDialog());
        SeekBar slider = UiEntryHost.all(root, SeekBar.class, new ArrayList<>()).get(0);
        assertEquals(5, slider.getProgress());

        SeekBar.OnSeekBarChangeListener listener = org.robolectric.Shadows.shadowOf(slider).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(9);
        listener.onProgressChanged(slider, 9, true);
        assertEquals(5, prefs.getInt("comment_filter_minimum_level", 5));
        listener.onStopTrackingTouch(slider);
        assertEquals(9, prefs.getInt("comment_filter_minimum_level", 5));
        boolean titled = false;
        for (TextView text : UiEntryHost.all(root, TextView.class, new ArrayList<>())) {
            titled |= "最低吧等级限制：9 级".contentEquals(text.getText());
        }
        assertEquals(true, titled);
    }

    @Test
    public void theLikeAutoReplyTextIsSavedAsTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        new SettingsDialogTask(activity, prefs, 4).invoke();
        EditText input = UiEntryHost.all(content((AlertDialog) ShadowDialog.getLatestDialog()), EditText.class, new ArrayList<>()).get(0);
        input.setText("已阅");
        assertEquals("已阅", prefs.getString("pb_like_auto_reply_text", ""));
    }

    @Test
    public void bottomTabsAreSavedAtOnceButTheLastShownTabCannotBeHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        new SettingsDialogTask(activity, prefs, 8).invoke();
        List<android.widget.Switch> tabs = UiEntryHost.all(content((AlertDialog) ShadowDialog.getLatestDialog()), android.widget.Switch.class, new ArrayList<>());
        assertEquals(5, tabs.size());
        for (int i = 0; i < 4; i++) {
            tabs.get(i).setChecked(false);
        }
        assertEquals(false, prefs.getBoolean("bottom_tab_home", true));
        assertEquals(false, prefs.getBoolean("bottom_tab_message", true));
        tabs.get(4).setChecked(false);
        assertEquals(true, tabs.get(4).isChecked());
        assertEquals(true, prefs.getBoolean("bottom_tab_mine", true));
        assertEquals("至少保留一个底部 Tab", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
