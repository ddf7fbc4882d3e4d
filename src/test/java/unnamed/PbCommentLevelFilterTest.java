package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J59 rules of CommentLevelFilterHooker, the hooker of the comment level filter: the protocol
 * object the host receives is replaced by the filter's result under the current level settings;
 * the filter is not asked while the option is off or for another target, and its first failure
 * disables filtering for the process while the host keeps its own object. A thread switched by the
 * comment shortcut (its one Visit) overrides the global switch for that thread only. (Its installer reports
 * SKIPPED: the protocol target and filter are not named in the code, see PbSymbolGapsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PbCommentLevelFilterTest {
    /** The host method that receives a comment page (the hooked call). */
    public static Object onData(Object message) {
        return message;
    }

    private final PbHost host = new PbHost();
    private final List<CommentLevelFilterSettings> seen = new ArrayList<>();
    private final Object target = new Object();

    private Object deliver(Object message, CommentProtocolFilter filter, AtomicBoolean disabled) throws Exception {
        Method onData = PbCommentLevelFilterTest.class.getMethod("onData", Object.class);
        CommentLevelFilterState.currentTarget = target;
        FeatureInstaller.newHookRecord(host.framework, "CommentLevelFilterTest", "onData:" + seen.size() + disabled.hashCode(), onData)
                .intercept(new CommentLevelFilterHooker(target, disabled, filter, true));
        return host.framework.call(onData, null, message);
    }

    private CommentProtocolFilter recording(Object replacement) {
        return (message, floor, settings) -> {
            seen.add(settings);
            return replacement;
        };
    }

    @Test
    public void theReceivedObjectIsReplacedByTheFilteredOneUnderTheLevelSettings() throws Exception {
        host.settings("enable_comment_level_filter", true, "comment_filter_minimum_level", 7, "comment_filter_keep_with_replies", true);
        Object filtered = new Object();
        assertSame(filtered, deliver("page", recording(filtered), new AtomicBoolean()));
        assertEquals(1, seen.size());
        assertEquals(7, seen.get(0).minimumLevel);
        assertTrue(seen.get(0).keepWithReplies);
    }

    @Test
    public void offOrForAnotherTargetTheFilterIsNotAsked() throws Exception {
        host.settings("enable_comment_level_filter", false);
        assertEquals("page", deliver("page", recording(new Object()), new AtomicBoolean()));

        // On, but the current target is another one: this hooker is not the filter in charge.
        host.settings("enable_comment_level_filter", true);
        Method onData = PbCommentLevelFilterTest.class.getMethod("onData", Object.class);
        CommentLevelFilterState.currentTarget = new Object();
        assertEquals("page", host.framework.call(onData, null, "page"));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void aFailingFilterDisablesFilteringAndTheHostKeepsItsObject() throws Exception {
        host.settings("enable_comment_level_filter", true);
        CommentLevelFilterState.failed = false;
        AtomicBoolean disabled = new AtomicBoolean();
        CommentProtocolFilter failing = (message, floor, settings) -> {
            seen.add(settings);
            throw new IllegalStateException("bad page");
        };
        assertEquals("page", deliver("page", failing, disabled));
        assertTrue(disabled.get());
        assertTrue(CommentLevelFilterState.failed);
        // Later calls pass through without asking the filter again.
        assertEquals("next", deliver("next", failing, disabled));
        assertEquals(1, seen.size());
    }

    /** A comment page as the host receives it: the thread it belongs to. */
    public static final class PageMessage {
        public final Long threadId;

        PageMessage(long threadId) {
            this.threadId = threadId;
        }
    }

    @Test
    public void theShortcutSwitchesTheFilterForItsOwnThreadOnly() throws Exception {
        host.settings("enable_comment_level_filter", false, "comment_filter_shortcut", true);
        // The thread-id reader the shortcut's target provides: PageMessage.threadId, as is.
        HookTarget target = new HookTarget(null, null, null,
                Collections.singletonList(new Pair(PageMessage.class, PageMessage.class.getField("threadId"))), value -> value);
        HookHolder.current = new FunctionDispatcher(1, target, HookTarget.class, "threadId", "threadId(Ljava/lang/Object;)Ljava/lang/String;", 0, 0, 22);
        HookHolder.defaultHolder.clearAll();
        Visit visit = new Visit("123");
        visit.enabled = Boolean.TRUE;
        Object page = new Object();
        HookHolder.defaultHolder.map.put(page, visit);
        Object filtered = new Object();
        try {
            assertSame(filtered, deliver(new PageMessage(123), recording(filtered), new AtomicBoolean()));
            assertTrue(seen.get(0).enabled);
            PageMessage other = new PageMessage(456);
            assertSame(other, deliver(other, recording(filtered), new AtomicBoolean()));

            // Two visits of one thread: no single choice, the global switch (off) applies.
            Visit again = new Visit("123");
            again.enabled = Boolean.TRUE;
            Object secondPage = new Object();
            HookHolder.defaultHolder.map.put(secondPage, again);
            PageMessage same = new PageMessage(123);
            assertSame(same, deliver(same, recording(filtered), new AtomicBoolean()));
            assertEquals(1, seen.size());
        } finally {
            HookHolder.current = null;
            HookHolder.defaultHolder.clearAll();
        }
    }
}
