/*
 * Writes the module's SharedPreferences and checks what HookConfig.load makes of them. It then
 * wires a PreferenceChangeListener and checks that commits to that file replace
 * HookConfig.settings and switch the detailed log sink. HookConfig and HookLogger keep static
 * state, so tearDown restores it after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings are read from the module's SharedPreferences into the snapshot through the preference
 * items, and a change of the preferences replaces the live snapshot.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSettingsTest {

    @After
    public void tearDown() {
        // Dropping the stored preferences and restoring the default snapshot keeps later tests
        // from seeing this test's settings.
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
    }

    @Test
    public void storedValuesReachTheSnapshotAndMissingOnesKeepTheDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = HookConfig.prefs(app);
        SettingsSnapshot defaults = UiUtils.defaultConfig();
        // With nothing written, load gives a snapshot equal to the defaults.
        assertEquals(defaults, HookConfig.load(prefs));

        // Mixes booleans, ints and a string, so each stored type is checked as it is read into its
        // snapshot field.
        prefs.edit()
                .putBoolean("block_ad_feed", true)
                .putBoolean("clean_share_tracking_params", false)
                .putBoolean("enable_free_copy", false)
                .putInt("comment_filter_minimum_level", 9)
                .putInt("reply_visibility_probe_interval_ms", 2500)
                .putString("pb_like_auto_reply_text", "thanks")
                .putBoolean("default_original_image", true)
                .commit();
        SettingsSnapshot snapshot = HookConfig.load(prefs);
        assertTrue(snapshot.isFeedAdBlockEnabled);
        assertFalse(snapshot.isCleanShareTrackingParamsEnabled);
        assertFalse(snapshot.isFreeCopyEnabled);
        assertEquals(9, snapshot.commentLevelFilter.minimumLevel);
        assertEquals(2500, snapshot.replyVisibilityProbeIntervalMs);
        assertEquals("thanks", snapshot.pbLikeAutoReplyText);
        // Writing default_original_image as true puts ORIGINAL_IMAGE among the simple toggles;
        // HIDE_RECOMMEND_SEARCH_BOX was not written and is not contained.
        assertTrue(snapshot.containsSimpleToggle(DefaultInitializer.ORIGINAL_IMAGE));
        assertFalse(snapshot.containsSimpleToggle(DefaultInitializer.HIDE_RECOMMEND_SEARCH_BOX));
        // Untouched keys keep their defaults.
        assertEquals(defaults.isPostPageAdBlockEnabled, snapshot.isPostPageAdBlockEnabled);
        assertEquals(defaults.replyVisibilityProbeMaxAttempts, snapshot.replyVisibilityProbeMaxAttempts);
    }

    @Test
    public void aChangeOfTheModulePreferencesReplacesTheLiveSnapshotAndTheLogSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = HookConfig.prefs(app);
        PreferenceChangeListener listener = new PreferenceChangeListener();
        // HookConfig.prefs is pointed at this file, as after a module start, before any change is
        // committed.
        HookConfig.prefs = prefs;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        HookConfig.setCurrent(HookConfig.load(prefs));
        assertFalse(HookLogger.verbose.isEnabled());
        assertNull(HookLogger.sink);

        // The assertions right after the commit show the listener has already reloaded the
        // snapshot with both changed keys applied.
        prefs.edit().putBoolean("enable_detailed_logging", true).putBoolean("block_ad_post_page", true).commit();
        assertTrue(HookConfig.settings.isDetailedLoggingEnabled);
        assertTrue(HookConfig.settings.isPostPageAdBlockEnabled);
        assertTrue(HookLogger.verbose.isEnabled());
        // With detailed logging on, the sink is RankingConfig.state, and a logged line becomes the
        // last entry of its in-memory snapshot.
        assertSame(RankingConfig.state, HookLogger.sink);
        HookLogger.info("[CoreSettingsTest] kept in memory");
        DetailedLogSnapshot kept = RankingConfig.snapshot();
        assertNotNull(kept);
        assertEquals("[CoreSettingsTest] kept in memory", ((DetailedLogEntry) kept.entries.get(kept.entries.size() - 1)).message);

        // Another preferences file does not touch the live snapshot.
        SharedPreferences other = app.getSharedPreferences("other", 0);
        other.registerOnSharedPreferenceChangeListener(listener);
        other.edit().putBoolean("block_ad_post_page", false).commit();
        assertTrue(HookConfig.settings.isPostPageAdBlockEnabled);

        // Turning detailed logging off again disables verbose logging, removes the sink and leaves
        // no in-memory snapshot.
        prefs.edit().putBoolean("enable_detailed_logging", false).commit();
        assertFalse(HookLogger.verbose.isEnabled());
        assertNull(HookLogger.sink);
        assertNull(RankingConfig.snapshot());
    }
}
