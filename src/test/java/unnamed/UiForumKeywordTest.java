/*
 * Opens the forum keyword dialog in two steps, first the custom filter group and then its keyword
 * row, and types into its first text field. Each edit is saved at once. The raw text goes to
 * preferences as typed, the dialog shows a count, and the live settings hold the parsed list. The
 * test then stores a single upper-case keyword, turns on the two filter switches and installs the
 * symbol hooks with the live settings. Passing three cards through the adapter's setList then
 * shows that forum names are matched without regard to case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.EditText;

import com.baidu.tieba.feed.list.TemplateAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * "按吧名屏蔽" opened from the sidebar entry (through "首页推荐自定义屏蔽"): the keywords typed
 * are saved at once, and the live settings hold the same keywords the dialog counts; an upper-case
 * keyword drops its forum from the feed whatever the name's case.
 */
@RunWith(RobolectricTestRunner.class)
public class UiForumKeywordTest {

    @After
    public void tearDown() {
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
    }

    @Test
    public void theLiveSettingsHoldTheKeywordsTheDialogCounts() throws Exception {
        UiEntryHost host = new UiEntryHost();
        // Puts the feed template method and field names into the symbol cache, so the filter has
        // hook points to bind to.
        host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getKey", FeedAdKeys.feedTemplatePayloadMethodKey, "getPayload",
                FeedAdKeys.feedCardDataListFieldKey, "dataList", FeedAdKeys.feedHeadParamsFieldKey, "params");
        AlertDialog group = UiEntryHost.tapAction(host.openSettings(), "首页推荐自定义屏蔽");
        AlertDialog keywords = UiEntryHost.tapAction(group, "按吧名屏蔽");
        EditText input = UiEntryHost.all(keywords, EditText.class).get(0);
        // The input mixes a full-width comma, semicolons, spaces and an empty piece; it parses to
        // exactly three keywords.
        input.setText("数码， 摄影; ;考研");
        // Runs the queued save so the preferences and live settings reflect the text.
        ShadowLooper.idleMainLooper();

        // The raw text is stored verbatim, separators and spaces included; only the live list is
        // parsed.
        assertEquals("数码， 摄影; ;考研", host.prefs.getString("filter_post_forum_keyword_list", ""));
        assertEquals("3 个", UiEntryHost.text(keywords, "3 个"));
        assertEquals(Arrays.asList("数码", "摄影", "考研"), HookConfig.settings.postForumKeywordList);

        // "NBA" typed in upper case drops the forum named "NBA" and "nba" from the home feed.
        input.setText("NBA");
        // Both the custom filter and the forum keyword switch must be on before the hooks will
        // drop anything.
        host.prefs.edit().putBoolean("enable_custom_post_filter", true).putBoolean("filter_post_forum_keyword", true).commit();
        ShadowLooper.idleMainLooper();
        Application app = host.activity.getApplication();
        // The hooks are built from the current HookConfig.settings, which by now holds the keyword
        // "NBA" and both switches.
        HookRunner.runHooks(HookRegistry.runHooks(HookKind.SYMBOL, "com.baidu.tieba",
                BlurFactory.loadSymbols(app, getClass().getClassLoader()).symbols, HookConfig.settings), getClass().getClassLoader());
        HomeCustomPostFilterTest.Card upper = new HomeCustomPostFilterTest.Card("feed_card_thread", Collections.singletonMap("forum_name", "NBA"));
        HomeCustomPostFilterTest.Card lower = new HomeCustomPostFilterTest.Card("feed_card_thread", Collections.singletonMap("forum_name", "nba"));
        HomeCustomPostFilterTest.Card other = new HomeCustomPostFilterTest.Card("feed_card_thread", Collections.singletonMap("forum_name", "数码"));
        TemplateAdapter adapter = new TemplateAdapter();
        // The call goes through host.framework so that the installed hook on setList runs before
        // the adapter stores the list.
        host.framework.call(TemplateAdapter.class.getMethod("setList", List.class), adapter, Arrays.<Object>asList(upper, lower, other));
        // Both "NBA" and "nba" are removed; the "数码" card stays because the keyword list now holds
        // only "NBA".
        assertEquals(Collections.<Object>singletonList(other), adapter.list);
    }
}
