package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J34 "按吧名屏蔽" opened from the sidebar entry (through "首页推荐自定义屏蔽"): the keywords typed
 * are saved at once, and the live settings hold the same keywords the dialog counts.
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
        host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "key", FeedAdKeys.feedTemplatePayloadMethodKey, "payload",
                FeedAdKeys.feedCardDataListFieldKey, "cards");
        AlertDialog group = UiEntryHost.tapAction(host.openSettings(), "首页推荐自定义屏蔽");
        AlertDialog keywords = UiEntryHost.tapAction(group, "按吧名屏蔽");
        EditText input = UiEntryHost.all(keywords, EditText.class).get(0);
        input.setText("数码， 摄影; ;考研");
        ShadowLooper.idleMainLooper();

        assertEquals("数码， 摄影; ;考研", host.prefs.getString("filter_post_forum_keyword_list", ""));
        assertEquals("3 个", UiEntryHost.text(keywords, "3 个"));
        assertEquals(Arrays.asList("数码", "摄影", "考研"), HookConfig.settings.postForumKeywordList);
    }
}
