/*
 * Checks the path that model scores take from the feed filter to the score file and back into
 * statistics and the settings dialog. PostMapCache(0) adds a post's scores to the static pending
 * list. FlushRunnable writes the pending entries as tab-separated lines of post, model and score,
 * and loadSummary builds a HistogramModel from the file plus what is still pending. freshProcess
 * marks a flush as already scheduled, so each test runs FlushRunnable itself; only the feed test
 * clears that flag so the real scheduled flush writes the file. The dialog tests find rows and
 * values by walking the dialog's view tree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tieba.feed.list.FeedCardData;
import com.baidu.tieba.feed.list.FeedCardItem;
import com.baidu.tieba.feed.list.FeedTemplate;
import com.baidu.tieba.feed.list.TemplateAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The feed filter records the model scores of each post it decides on (PostMapCache 0, as
 * MultiCaseHook kind 1 calls it); the scheduled flush appends one line per scored post and model
 * to files/tbhook_model_score_stats.tsv, and the statistics (HistogramModel) count them.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscModelScoreStatsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PostMapCache recorder = new PostMapCache(0);
    private File file;

    @Before
    public void freshProcess() {
        // The app becomes HookConfig's context. Prefs are cleared and reloaded into the current
        // snapshot, so no threshold, limit or filter setting carries over between tests.
        HookConfig.context = app;
        HookConfig.prefs(app).edit().clear().commit();
        HookConfig.setCurrent(HookConfig.load(HookConfig.prefs(app)));
        file = new File(app.getFilesDir(), "tbhook_model_score_stats.tsv");
        // Deleted so that each test starts with no lines. The failure test puts a directory at
        // this path instead.
        file.delete();
        PostModelScoreStats.pending.clear();
        // Taken as already scheduled: the test plays the flush itself (FlushRunnable).
        PostModelScoreStats.flushScheduled.set(true);
        // Failure state is reset here, because once saving is disabled, convert records nothing
        // more.
        PostModelScoreStats.failures.persistenceDisabled = false;
        PostModelScoreStats.failures.failureCount = 0;
    }

    /**
     * Arguments alternate model name and score; the LinkedHashMap keeps the models in the order
     * given.
     */
    private static Map<String, Double> scores(Object... pairs) {
        Map<String, Double> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], (Double) pairs[i + 1]);
        return map;
    }

    /** A thread card of the home feed whose feed_head child carries the post's model scores. */
    private static FeedTemplate card(String extra) {
        // The feed_head item's extra param holds name:value pairs separated by semicolons. For
        // example, msd_score:0.4;cdnn_ltr:1.5 gives two model scores for one post.
        FeedCardData data = new FeedCardData();
        FeedCardItem head = new FeedCardItem("feed_head");
        head.params.put("extra", extra);
        data.dataList.add(head);
        return new FeedTemplate() {
            @Override
            public String getKey() {
                return "feed_card_thread";
            }

            @Override
            public FeedCardData getPayload() {
                return data;
            }
        };
    }

    /**
     * Finds the first TextView that is not a Switch and whose text starts with the label, goes up
     * two levels to its row, and returns the row's child at index 1, the view that is clicked.
     */
    private static View rowAction(AlertDialog dialog, String label) {
        for (View view : views(dialog)) {
            if (view instanceof TextView && !(view instanceof android.widget.Switch) && ((TextView) view).getText().toString().startsWith(label)) {
                return ((ViewGroup) view.getParent().getParent()).getChildAt(1);
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void theFeedFilterWritesTheScoresOfTheHostsFeedAndItsDialogShowsThem() throws Exception {
        // Cleared so that recording a score schedules the real flush; the test then polls the
        // file.
        PostModelScoreStats.flushScheduled.set(false);
        AdHost host = new AdHost();
        // Custom post filtering, model-score filtering and the unlocked environment check are all
        // turned on for this install.
        SettingsSnapshot settings = host.settings("enable_custom_post_filter", true, "filter_post_model_score", true,
                EnvironmentCheck.UNLOCKED.key, true);
        ConfigStore2 symbols = host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getKey", FeedAdKeys.feedTemplatePayloadMethodKey, "getPayload",
                FeedAdKeys.feedCardDataListFieldKey, "dataList", FeedAdKeys.feedHeadParamsFieldKey, "params");
        assertEquals(InstallStatus.INSTALLED, host.install(HookKind.SYMBOL, symbols, settings).get("FeedAdHook").status);

        // The host shows a feed page of three posts; none is blocked (no threshold is set).
        TemplateAdapter adapter = new TemplateAdapter();
        // Three posts carry four scores in total, because the middle card has two models; hence
        // four lines are expected.
        List<Object> feed = Arrays.<Object>asList(card("msd_score:0.2"), card("msd_score:0.4;cdnn_ltr:1.5"), card("msd_score:0.9"));
        host.framework.call(TemplateAdapter.class.getMethod("setList", List.class), adapter, feed);
        assertEquals(3, adapter.list.size());

        // The filter's scores are written 1.2 s later, one line per post and model.
        for (int i = 0; i < 100 && (!file.isFile() || Files.readAllLines(file.toPath()).size() < 4); i++) Thread.sleep(50);
        assertEquals(4, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).size());

        // The user opens the model-score dialog from the feed filter group of the settings list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the settings list, then taps two rows in turn, each opening a nested dialog. The
        // main looper is idled 500 ms after each tap so that the next dialog is the latest one.
        SettingsLauncher.open(activity, host.loader);
        rowAction((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "首页推荐自定义屏蔽").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        rowAction((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "按模型分数屏蔽").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Taps the first view with the expand-statistics content description, which shows the
        // percentile values.
        views(dialog).stream().filter(v -> "展开统计".contentEquals(String.valueOf(v.getContentDescription()))).findFirst().get().performClick();
        // P5 of 0.2, 0.4, 0.9: 0.2 + 0.1 × (0.4 − 0.2).
        assertNotNull(withText(dialog, "0.22"));
    }

    @Test
    public void eachScoredPostGetsALineAndTheHistogramCountsThem() throws Exception {
        // Three posts are recorded and the first has two models, so one flush should write four
        // lines.
        recorder.convert(scores("msd_score", 0.2, "cdnn_ltr", 1.5));
        recorder.convert(scores("msd_score", 0.4));
        // A score that is not a number is left out; the post's other scores stay.
        recorder.convert(scores("msd_score", 0.9, "msd_duration_score", Double.NaN));
        new FlushRunnable(1).run();

        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(4, lines.size());
        HashSet<String> posts = new HashSet<>();
        for (String line : lines) {
            // Each line splits into post id, model and score. Collecting the post ids of the
            // msd_score lines shows that each post got a distinct id.
            String[] columns = line.split("\t");
            assertEquals(3, columns.length);
            if (columns[1].equals("msd_score")) posts.add(columns[0]);
        }
        assertEquals(3, posts.size());

        // msd_score has three samples, 0.2, 0.4 and 0.9: min 0.2, max 0.9, and average 1.5 / 3 =
        // 0.5.
        HistogramModel stats = PostModelScoreStats.loadSummary("msd_score");
        assertEquals(3, stats.count);
        int counted = 0;
        for (HistogramBin bin : stats.bins) counted += bin.count;
        assertEquals(3, counted);
        // The last bin's cumulative count covers every sample, so its below ratio is 3 / 3 = 1.
        HistogramBin last = stats.bins.get(stats.bins.size() - 1);
        assertEquals(3, last.belowCount);
        assertEquals(1.0, last.belowRatio, 1e-9);
        assertEquals(0.2, stats.minValue, 1e-9);
        assertEquals(0.9, stats.maxValue, 1e-9);
        assertEquals(0.5, stats.average, 1e-9);
        // Linear interpolation between ranks: P25 of 0.2, 0.4, 0.9.
        assertEquals(0.3, stats.percentile(25), 1e-9);

        // One sample: a single bin holds it.
        HistogramModel single = PostModelScoreStats.loadSummary("cdnn_ltr");
        // cdnn_ltr was recorded only for the first post, so a single sample fills a single bin.
        assertEquals(1, single.bins.size());
        assertEquals(1, single.bins.get(0).count);

        // Scores not yet written count as well.
        recorder.convert(scores("msd_score", 0.6));
        // 0.6 is still only pending, yet the count is 4. A model that was never recorded gives a
        // summary with count 0.
        assertEquals(4, PostModelScoreStats.loadSummary("msd_score").count);
        assertEquals(0, PostModelScoreStats.loadSummary("dnn_pb_dur_ctr[0]").count);
    }

    @Test
    public void aLowerPostLimitTrimsTheFileToTheNewestPostsWhenTheDialogCloses() throws Exception {
        // The file starts with a line that lacks a post id and a junk line, followed by posts 1 to
        // 1005. With a limit of 1000 posts, trimming keeps posts 6 to 1005 and drops both
        // malformed lines.
        StringBuilder text = new StringBuilder("msd_score\t0.1\njunk\n");
        for (int post = 1; post <= 1005; post++) text.append(post).append("\tmsd_score\t0.5\n");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        HookConfig.prefs(app).edit().putInt("filter_post_model_score_stats_post_limit", 1000).commit();

        // Dismissing, even with a null dialog, starts the trim under the limit stored in prefs.
        new PrefWatchDismissListener(HookConfig.prefs(app), 5000).onDismiss(null);
        // Waits on an empty task from the stats executor, so the trim queued before it finishes
        // before the file is read.
        PostModelScoreStats.executor().submit(() -> { }).get();

        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(1000, lines.size());
        assertEquals("6\tmsd_score\t0.5", lines.get(0));
        assertEquals("1005\tmsd_score\t0.5", lines.get(999));
    }

    @Test
    public void threeFailedWritesTurnSavingOff() {
        // A directory now sits at the file's path, so every write attempt fails.
        assertTrue(file.mkdirs());
        recorder.convert(scores("msd_score", 0.2));
        new FlushRunnable(1).run();
        // Kept for the next try.
        assertEquals(1, PostModelScoreStats.pending.size());
        new FlushRunnable(1).run();
        new FlushRunnable(1).run();
        // After the third failure, saving is off, pending entries are dropped, and a later convert
        // adds nothing.
        assertTrue(PostModelScoreStats.failures.persistenceDisabled);
        assertEquals(0, PostModelScoreStats.pending.size());
        recorder.convert(scores("msd_score", 0.3));
        assertEquals(new ArrayList<>(), PostModelScoreStats.pending);
    }

    /**
     * Depth-first walk over the whole view tree, adding each parent before its children.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<View> views(AlertDialog dialog) {
        List<View> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Compares the full text, so a value must match its displayed form exactly; throws when
     * nothing matches.
     */
    private static TextView withText(AlertDialog dialog, String text) {
        for (View view : views(dialog)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        }
        throw new AssertionError("no view with text " + text);
    }

    /** Thresholds typed in the model-score dialog are saved; a tapped percentile is applied automatically. */
    @Test
    public void theFilterDialogSavesThresholdsAndAppliesAPercentile() throws Exception {
        recorder.convert(scores("msd_score", 0.2));
        recorder.convert(scores("msd_score", 0.4));
        recorder.convert(scores("msd_score", 0.9));
        new FlushRunnable(1).run();
        SharedPreferences prefs = HookConfig.prefs(app);
        // Each change to the input is saved at once; no button is pressed.
        StatsViews.showSettingsDialog(app, prefs);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = null;
        for (View view : views(dialog)) {
            // Keeps the first EditText in tree order, the msd_score threshold field.
            if (view instanceof EditText && input == null) input = (EditText) view;
        }
        input.setText("0.35");
        // Thresholds are stored as model=value.
        assertEquals("msd_score=0.35", prefs.getString("filter_post_model_score_thresholds", null));
        // Not a non-negative number: shown as an error, nothing saved.
        input.setText("-1");
        assertEquals("MSD 综合兴趣分 阈值无效", String.valueOf(input.getError()));
        assertEquals("msd_score=0.35", prefs.getString("filter_post_model_score_thresholds", null));

        // Open the first card's statistics and tap its P5 value (0.2 + 0.1 × (0.4 − 0.2)).
        views(dialog).stream().filter(v -> "展开统计".contentEquals(String.valueOf(v.getContentDescription()))).findFirst().get().performClick();
        ((View) withText(dialog, "0.22").getParent()).performClick();
        assertEquals("msd_score=0.22", prefs.getString("filter_post_model_score_thresholds", null));
        assertEquals("msd_score=5", prefs.getString("filter_post_model_score_auto_percentiles", null));
        assertEquals("0.22", input.getText().toString());
        // A value typed while the percentile applies (three samples) is saved too.
        input.setText("0.3");
        // A value typed after the percentile was applied replaces the saved threshold.
        assertEquals("msd_score=0.3", prefs.getString("filter_post_model_score_thresholds", null));
    }
}
