/*
 * Opens the custom background dialog for the home and comment pages and checks its sliders against
 * the stored light style and the live settings. The first test stores a style, confirms that the
 * labels show its values and drags the tint slider. It then checks that the saved style and the
 * live style both changed the tint while keeping the blur, and that the neutral reset shows and
 * applies PathUtils.defaultStyle. The second test turns the feature on by clicking the row itself
 * and then reopens the settings. It confirms that the list and the background dialog still open.
 * drag reproduces a user gesture by feeding the slider's listener directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * "推荐页/评论页自定义背景" opened from the sidebar entry: a slider shows and saves the value it
 * was built on, the others keep theirs; "恢复默认" shows the default style it saves; with the
 * glass row on, the settings still open.
 */
@RunWith(RobolectricTestRunner.class)
public class UiGlassDialogTest {
    /**
     * The same label is used both to click the row's switch and to tap its action.
     */
    private static final String ROW = "推荐页/评论页自定义背景";

    @After
    public void tearDown() {
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
    }

    private static SeekBar slider(AlertDialog dialog, String label) {
        for (SeekBar bar : UiEntryHost.all(dialog, SeekBar.class)) {
            if (label.contentEquals(bar.getContentDescription())) {
                return bar;
            }
        }
        throw new AssertionError("no slider " + label);
    }

    /** A user drag: the slider's listener sees the start, the moves and the release. */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // Setting the progress before notifying the listener means that onProgressChanged and
        // getProgress agree.
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        // Runs the posted label refresh and save before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDraggedSliderSavesWhatItShowsAndTheDefaultsShowWhatTheySave() throws Exception {
        UiEntryHost host = new UiEntryHost();
        // The feed card bind spec is placed in the symbol cache before the settings open.
        host.symbols(FeedAdKeys.feedCardBindMethodSpecKey, "com.baidu.tieba.FeedCard#bind");
        // The tint of 20 and the blur of 55 in this style are the values the labels are expected
        // to show.
        NativeGlassStyle stored = new NativeGlassStyle("", "", 0, null, Collections.<Integer>emptyList(), 20, 55, 16, false, 0, false);
        host.prefs.edit().putString("home_native_glass_light_style", stored.toJson()).commit();
        AlertDialog glass = UiEntryHost.tapAction(host.openSettings(), ROW);
        // The tint label has no percent sign, while the blur label is shown as a percentage.
        assertEquals("叠色强度：20", UiEntryHost.text(glass, "叠色强度"));
        assertEquals("模糊强度：55%", UiEntryHost.text(glass, "模糊强度"));

        SeekBar tint = slider(glass, "叠色强度");
        // 20 + 30 gives a tint of 50 in the label, the saved style and the live settings.
        drag(tint, tint.getProgress() + 30);
        assertEquals("叠色强度：50", UiEntryHost.text(glass, "叠色强度"));
        NativeGlassStyle saved = PathUtils.readStyle(host.prefs, "home_native_glass_light_style");
        assertEquals(50, saved.tintAlphaPercent);
        // Only the dragged field changes; the blur stays at the stored 55.
        assertEquals(55, saved.cardBlurPercent);
        assertEquals(50, HookConfig.settings.homeNativeGlassLightStyle.tintAlphaPercent);
        assertEquals(55, HookConfig.settings.homeNativeGlassLightStyle.cardBlurPercent);

        glass.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // Expected values come from PathUtils.defaultStyle, so this check follows any change to
        // the defaults.
        NativeGlassStyle def = PathUtils.defaultStyle();
        assertEquals(def.tintAlphaPercent, HookConfig.settings.homeNativeGlassLightStyle.tintAlphaPercent);
        assertEquals(def.cardBlurPercent, HookConfig.settings.homeNativeGlassLightStyle.cardBlurPercent);
        assertEquals("叠色强度：" + def.tintAlphaPercent, UiEntryHost.text(glass, "叠色强度"));
        assertEquals("模糊强度：" + def.cardBlurPercent + "%", UiEntryHost.text(glass, "模糊强度"));
    }

    @Test
    public void withTheGlassRowOnTheSettingsStillOpen() throws Exception {
        UiEntryHost host = new UiEntryHost();
        host.symbols(FeedAdKeys.feedCardBindMethodSpecKey, "com.baidu.tieba.FeedCard#bind");
        AlertDialog list = host.openSettings();
        // A click on the row, not its action, flips the switch and writes enable_home_native_glass
        // at once.
        UiEntryHost.row(list, ROW).performClick();
        assertTrue(host.prefs.getBoolean("enable_home_native_glass", false));
        assertTrue(HookConfig.settings.isHomeNativeGlassEnabled);
        // The list is closed so the next openSettings call builds it anew with the feature already
        // on.
        list.dismiss();

        AlertDialog again = host.openSettings();
        assertNotNull(again);
        AlertDialog glass = UiEntryHost.tapAction(again, ROW);
        // The background dialog must be a new dialog, not the list returned again.
        assertTrue(glass != again && glass.isShowing());
        // With no style stored in this test, the tint label reads 0.
        assertEquals("叠色强度：0", UiEntryHost.text(glass, "叠色强度"));
    }
}
