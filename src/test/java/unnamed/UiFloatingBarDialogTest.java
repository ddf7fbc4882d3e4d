/*
 * Drives the floating bottom bar dialog the way a user would and checks that three things agree
 * after each change: the label on screen, the stored preference and the live HookConfig.settings.
 * The test unlocks hidden features and stores a height, then opens the settings through
 * UiEntryHost and taps the row. It drags one slider by calling its listener directly, then presses
 * the neutral button to reset. Value labels are found beside their title text, and sliders by
 * content description. tearDown restores the shared static config so that later tests start from
 * the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * "悬浮底栏" opened from the sidebar entry (hidden features shown): a slider saves the value
 * it shows, and "恢复默认" shows the defaults it saves on every slider and label.
 */
@RunWith(RobolectricTestRunner.class)
public class UiFloatingBarDialogTest {
    /**
     * These four sliders each read "默认" after a reset; the blur slider is left out because its
     * default shows a percentage.
     */
    private static final String[] ADJUSTMENTS = {"首页底栏宽度", "帖子回复底栏宽度", "底栏高度", "底部间距"};

    @After
    public void tearDown() {
        // HookConfig holds static state that outlives the test, so the preferences and the live
        // config are put back here.
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
    }

    /** The value label beside the slider's title. */
    private static String valueOf(AlertDialog dialog, String label) {
        for (TextView text : UiEntryHost.all(dialog, TextView.class)) {
            if (label.contentEquals(text.getText())) {
                // The value label is expected to be the second child of the title's parent; a
                // different row layout would fail this cast or return the wrong text.
                return ((TextView) ((ViewGroup) text.getParent()).getChildAt(1)).getText().toString();
            }
        }
        // A missing label fails with its name instead of a NullPointerException further on.
        throw new AssertionError("no slider " + label);
    }

    private static SeekBar slider(AlertDialog dialog, String label) {
        for (SeekBar bar : UiEntryHost.all(dialog, SeekBar.class)) {
            if (label.contentEquals(bar.getContentDescription())) {
                return bar;
            }
        }
        throw new AssertionError("no slider " + label);
    }

    @Test
    public void aSliderSavesWhatItShowsAndTheDefaultsShowWhatTheySave() throws Exception {
        UiEntryHost host = new UiEntryHost();
        // commit writes synchronously, so the dialog reads a height of 40 and shows "+40" while
        // the unset home width shows "默认".
        host.prefs.edit().putBoolean("restricted_features_unlocked", true).putInt("bottom_tab_liquid_glass_height", 40).commit();
        AlertDialog bar = UiEntryHost.tapAction(host.openSettings(), "悬浮底栏");
        assertEquals("+40", valueOf(bar, "底栏高度"));
        assertEquals("默认", valueOf(bar, "首页底栏宽度"));

        SeekBar width = slider(bar, "首页底栏宽度");
        // Calling the listener with fromUser true mimics a real drag: a start, a move and a
        // release.
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(width).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(width);
        // Starting from the default position, 30 steps of progress become an adjustment of 30,
        // shown as "+30".
        width.setProgress(width.getProgress() + 30);
        listener.onProgressChanged(width, width.getProgress(), true);
        listener.onStopTrackingTouch(width);
        // Lets the posted label update and save run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals("+30", valueOf(bar, "首页底栏宽度"));
        assertEquals(30, host.prefs.getInt("bottom_tab_liquid_glass_home_width", 0));
        // Saving one slider leaves the height stored earlier untouched.
        assertEquals(40, host.prefs.getInt("bottom_tab_liquid_glass_height", 0));
        assertEquals(30, HookConfig.settings.bottomTabLiquidGlass.homeWidthAdjustment);

        // The neutral button is the reset; it writes the defaults and refreshes every label.
        bar.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(BottomTabLiquidGlassConfig.DEFAULT, HookConfig.settings.bottomTabLiquidGlass);
        for (String label : ADJUSTMENTS) {
            assertEquals(label, "默认", valueOf(bar, label));
        }
        assertEquals("20%", valueOf(bar, "模糊强度"));
    }
}
