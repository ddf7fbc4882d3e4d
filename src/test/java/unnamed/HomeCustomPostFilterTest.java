/*
 * Installs the SYMBOL plan with cached names for the template key getter, the payload getter, the
 * card data list field and the head params field, then calls the adapter's setList through the
 * host framework with fake cards and compares what the adapter keeps. Each Card carries a template
 * key and a payload whose items are a feed_head holding the given params and a feed_abstract with
 * none. Calling host.settings again changes the switches under the hook already installed, so the
 * second setList runs with only the vote filter on and no new install.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.baidu.tieba.feed.list.FeedCardData;
import com.baidu.tieba.feed.list.FeedCardItem;
import com.baidu.tieba.feed.list.FeedTemplate;
import com.baidu.tieba.feed.list.TemplateAdapter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The custom feed filter rules as the feed adapter's setList meets them: the card's template
 * key (vote) and the feed_head child's params (reply, live, lottery) drop the cards of the switched-on
 * categories only.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCustomPostFilterTest {
    /**
     * The payload also holds a feed_abstract item with null params, so feed_head is not its only
     * item.
     */
    static final class Card implements FeedTemplate {
        final String key;
        final FeedCardData payload;

        Card(String key, Map<String, Object> head) {
            this.key = key;
            this.payload = new FeedCardData(Arrays.asList(new FeedCardItem("feed_head", head), new FeedCardItem("feed_abstract", null)));
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public FeedCardData getPayload() {
            return payload;
        }
    }

    private final AdHost host = new AdHost();

    /**
     * Reads the arguments as alternating key and value; head() with no arguments gives an empty
     * map, as the vote card uses. An odd count throws at pairs[i + 1].
     */
    private static Map<String, Object> head(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Only the payload getter's name varies, so a test can name a getter that Card does not
     * declare.
     */
    private ConfigStore2 symbols(String payloadMethod) throws Exception {
        return host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getKey", FeedAdKeys.feedTemplatePayloadMethodKey, payloadMethod,
                FeedAdKeys.feedCardDataListFieldKey, "dataList", FeedAdKeys.feedHeadParamsFieldKey, "params");
    }

    @Test
    public void cardsOfTheSwitchedOnCategoriesAreDroppedFromTheFeed() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols("getPayload"), host.settings("enable_custom_post_filter", true,
                "filter_post_vote", true, "filter_post_reply", true, "filter_post_live", true, "filter_post_lottery", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FeedAdHook").status);
        Card post = new Card("feed_card_thread", head("card_type", "normal", "thread_type", "0"));
        Card vote = new Card("feed_card_vote", head());
        Card reply = new Card("feed_card_thread", head("card_type", "commentForwardCard"));
        Card live = new Card("feed_card_thread", head("recom_type", "3"));
        // Lottery and talk share thread_type 76, but talk has a different title and no abstract,
        // and the expected list keeps it, so thread_type 76 alone does not drop a card.
        Card lottery = new Card("feed_card_thread", head("thread_type", "76", "title", "转发抽奖", "abstract", "关注后开奖"));
        Card talk = new Card("feed_card_thread", head("thread_type", "76", "title", "今天开奖吗"));
        Method setList = TemplateAdapter.class.getMethod("setList", List.class);
        TemplateAdapter adapter = new TemplateAdapter();
        host.framework.call(setList, adapter, Arrays.<Object>asList(post, vote, reply, live, lottery, talk));
        // Vote is dropped by its template key, reply by card_type, live by recom_type and lottery
        // by its head params; post and talk stay in their original order.
        assertEquals(Arrays.<Object>asList(post, talk), adapter.list);

        // A category switched off keeps its cards.
        host.settings("enable_custom_post_filter", true, "filter_post_vote", true);
        // Only vote is on now, so reply and live pass through while vote is still dropped.
        host.framework.call(setList, adapter, Arrays.<Object>asList(post, vote, reply, live));
        assertEquals(Arrays.<Object>asList(post, reply, live), adapter.list);
    }

    @Test
    public void aPayloadGetterTheTemplateLacksSkipsTheFilter() throws Exception {
        // Card has getPayload but no getData, so the lookup of the named getter fails and the
        // whole feature is skipped, not installed half-way.
        HookOutcome outcome = host.install(HookKind.SYMBOL, symbols("getData"), host.settings("enable_custom_post_filter", true,
                "filter_post_vote", true)).get("FeedAdHook");
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("custom post filter targets unavailable", outcome.message);
    }
}
