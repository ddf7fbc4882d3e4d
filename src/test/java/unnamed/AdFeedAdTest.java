/*
 * Installs the feed ad hook on the adapter's setList in the symbol phase. It checks that the list
 * the adapter receives lacks the cards whose template key marks them as ads, that each dropped
 * card is counted, and that the option is read at every call. It also covers a plan that leaves
 * the feature out when the option or the key symbol is missing, a key getter the card lacks, and
 * the word rules of the card matchers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.feed.list.FeedCardItem;
import com.baidu.tieba.feed.list.TemplateAdapter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home feed adapter gets its card list without ad cards (told by their template key)
 * while feed ad blocking is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFeedAdTest {
    private final AdHost host = new AdHost();

    private Method setList() throws Exception {
        return TemplateAdapter.class.getMethod("setList", List.class);
    }

    @Test
    public void adCardsAreDroppedFromTheFeedWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getKey");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("block_ad_feed", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FeedAdHook").status);

        FeedCardItem post = new FeedCardItem("feed_card_thread");
        FeedCardItem ad = new FeedCardItem("feed_ad_card");
        FeedCardItem video = new FeedCardItem("feed_card_video");
        // The counter is global and is not reset between tests, so the check compares against the
        // value read here: one dropped ad card raises it by one.
        long before = CounterHolder.adBlocked.get();
        TemplateAdapter adapter = new TemplateAdapter();
        // Only "feed_ad_card" matches as an ad; the plain string is no card and is kept in place.
        host.framework.call(setList(), adapter, Arrays.<Object>asList(post, ad, "not a card", video));
        assertEquals(Arrays.<Object>asList(post, "not a card", video), adapter.list);
        assertEquals(before + 1, CounterHolder.adBlocked.get());

        // The option is read at each call: off again, the host's list is kept as it is.
        host.settings("block_ad_feed", false);
        List<Object> list = Arrays.<Object>asList(post, ad);
        host.framework.call(setList(), adapter, list);
        // assertSame proves the hook handed over the host's own list rather than a filtered copy.
        assertSame(list, adapter.list);

        // A second install finds its hook in place.
        outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("block_ad_feed", true));
        assertEquals(InstallStatus.ALREADY_INSTALLED, outcomes.get("FeedAdHook").status);
        // The second install reports ALREADY_INSTALLED and adds no hook, so setList still carries
        // one.
        assertEquals(1, host.framework.hookCount(setList()));
    }

    @Test
    public void withTheOptionOffOrTheKeySymbolMissingNothingIsPlanned() throws Exception {
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getKey"),
                host.settings("block_ad_feed", false)).containsKey("FeedAdHook"));
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(), host.settings("block_ad_feed", true))
                .containsKey("FeedAdHook"));
        assertEquals(0, host.framework.hookCount(setList()));
    }

    @Test
    public void aKeyGetterTheTemplateLacksSkipsTheFeature() throws Exception {
        // The card has no "getTemplateKey", so the targets don't resolve and the feature is
        // skipped with the message checked below.
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getTemplateKey"),
                host.settings("block_ad_feed", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("FeedAdHook").status);
        assertEquals("feed list targets unavailable", outcomes.get("FeedAdHook").message);
    }

    @Test
    public void templateKeysAreToldByTheirWords() {
        // With flags (true, false), keys holding "ad" or "Advert" as a word match whatever their
        // case, but "download" does not. With (false, true), the ad key no longer matches while
        // "home_strategy_card" does.
        assertTrue(CardAdFilter.matches("feed_ad_card", true, false));
        assertTrue(CardAdFilter.matches("Feed-Advert", true, false));
        assertFalse(CardAdFilter.matches("feed_download", true, false));
        assertFalse(CardAdFilter.matches("feed_ad_card", false, true));
        assertTrue(CardAdFilter.matches("home_strategy_card", false, true));
        // With the same flags, AdSkipMatcher reports its match as "ad:template_key=" followed by
        // the key.
        assertEquals("ad:template_key=feed_ad", new AdSkipMatcher(true, false).match("feed_ad"));
    }
}
