package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.feed.card.FeedCardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Through the module: with detailed logging on, the SYMBOL plan hooks the feed card's bind
 * method named by the cache (feedCardBindMethod + feedCardBindMethodSpec, the spec format the
 * glass hook reads too) and every bound card's data is logged as JSON; without the spec the hook
 * is skipped and a bind logs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedInfoLogTest {

    private static List<String> feedLines() {
        List<String> lines = new ArrayList<>();
        DetailedLogSnapshot snapshot = RankingConfig.snapshot();
        for (Object item : snapshot.entries) {
            String message = ((DetailedLogEntry) item).message;
            if (message.startsWith("[FeedInfoLogHook]")) {
                lines.add(message);
            }
        }
        return lines;
    }

    /** Starts the module and plays the host binding a card; returns the FeedInfoLogHook lines logged meanwhile. */
    private static List<String> bind(PbHost host, String spec) throws Exception {
        host.settings("enable_detailed_logging", true);
        int before = feedLines().size();
        ConfigStore2 symbols = host.symbols(FeedAdKeys.feedCardBindMethodKey, "bind", FeedAdKeys.feedCardBindMethodSpecKey, spec);
        host.install(HookKind.SYMBOL, symbols, HookConfig.settings);
        FeedCardView card = new FeedCardView(RuntimeEnvironment.getApplication());
        Method bind = FeedCardView.class.getMethod("bind", Object.class);
        host.framework.call(bind, card, new FeedCardData("t1", "hello"));
        assertEquals(FeedCardData.class, card.getTag().getClass());
        List<String> lines = feedLines();
        return lines.subList(before, lines.size());
    }

    /** Card data as the host hands it to bind. */
    public static final class FeedCardData {
        public final String templateKey;
        public final String title;

        FeedCardData(String templateKey, String title) {
            this.templateKey = templateKey;
            this.title = title;
        }
    }

    @Test
    public void boundCardIsLoggedAsJsonAndNothingWithoutSpec() throws Exception {
        List<String> logged = bind(new PbHost(), "com.baidu.tieba.feed.card.FeedCardView#bind(java.lang.Object)");
        assertTrue(logged.toString(), logged.contains("[FeedInfoLogHook] {\"templateKey\":\"t1\",\"title\":\"hello\"}"));

        // a spec in another format names no method: the hook is skipped, the bind logs nothing
        List<String> skipped = bind(new PbHost(), "(Ljava/lang/Object;)V");
        assertFalse(skipped.stream().anyMatch(line -> line.contains("hello")));
        assertTrue(skipped.stream().anyMatch(line -> line.contains("skipped: method not found")));
    }
}
