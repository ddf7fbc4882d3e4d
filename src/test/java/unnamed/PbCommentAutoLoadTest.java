/*
 * Checks PbCommentAutoLoadHook, which follows comment pages through the host's scroll, request,
 * data and commit methods. Once a committed page's list is on screen, the hook asks that page to
 * load its next range. install caches the nine symbol keys, then sets a plain View as an
 * activity's content and gives the window focus. hostShowsAPage replays the host's calls in order
 * and then idles the main looper so posted work runs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.baidu.tieba.pb.pb.main.PbCommentPage;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * With enable_auto_load_more on, a comment page whose list is on screen and whose page has
 * been committed gets its next range loaded (0 to the last item) without the user scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class PbCommentAutoLoadTest {
    private final PbHost host = new PbHost();
    /**
     * The view passed to onListScrolled. It is set by install, so install must run before
     * hostShowsAPage.
     */
    private View list;

    private Map<String, HookOutcome> install() throws Exception {
        String page = PbCommentPage.class.getName();
        ConfigStore2 symbols = host.symbols(CommentAutoLoadKeys.pageClassKey, page,
                CommentAutoLoadKeys.scrollMethodKey, "onListScrolled",
                CommentAutoLoadKeys.prefetchMethodKey, "prefetch",
                CommentAutoLoadKeys.requestMethodKey, "requestNextPage",
                CommentAutoLoadKeys.loadingMethodKey, "showLoading",
                CommentAutoLoadKeys.commitMethodKey, "commitPage",
                CommentAutoLoadKeys.dataMethodsKey, Arrays.asList("setComments", "appendComments"),
                CommentAutoLoadKeys.listMethodKey, "getComments",
                CommentAutoLoadKeys.rangeMethodKey, "loadRange");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("enable_auto_load_more", true));
        // setup takes the activity through create, start and resume so the view can be attached
        // and shown.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        list = new View(activity.get());
        activity.get().setContentView(list);
        activity.windowFocusChanged(true);
        return outcomes;
    }

    /** The host scrolls the list, then commits a page of three comments; posted work runs. */
    private PbCommentPage hostShowsAPage(PbCommentPage page) throws Exception {
        // The scroll passes in the list view whose on-screen state decides whether a load happens.
        host.framework.call(PbCommentPage.class.getMethod("onListScrolled", View.class), page, list);
        host.framework.call(PbCommentPage.class.getMethod("requestNextPage"), page);
        // A null list, as in the broken-page test, gets no comments and reaches commit unchanged.
        if (page.comments != null) {
            page.comments.addAll(Arrays.asList("a", "b", "c"));
        }
        host.framework.call(PbCommentPage.class.getMethod("commitPage"), page);
        // Runs the work posted to the main looper, including the range load.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aCommittedPageOnScreenLoadsItsNextRange() throws Exception {
        HookOutcome outcome = install().get("PbCommentAutoLoadHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        assertEquals(7, outcome.count);

        PbCommentPage page = hostShowsAPage(new PbCommentPage());
        assertEquals(1, page.loadedRanges.size());
        // 0 and 2 are the first and last indexes of the three comments, and 3 matches their count.
        assertArrayEquals(new int[]{0, 2, 3}, page.loadedRanges.get(0));

        // Off again: the hooks pass through and the pages followed so far are dropped.
        host.settings("enable_auto_load_more", false);
        assertTrue(hostShowsAPage(new PbCommentPage()).loadedRanges.isEmpty());
    }

    @Test
    public void aPageWhoseListCannotBeReadDisablesTheBatch() throws Exception {
        install();
        PbCommentPage broken = new PbCommentPage();
        // With no list to read, the hook's read of the comments fails.
        broken.comments = null;
        assertTrue(hostShowsAPage(broken).loadedRanges.isEmpty());
        // The failure is logged under the hook's tag, and the host's call does not throw.
        assertTrue(host.framework.logs.stream().anyMatch(line -> line.contains("[PbCommentAutoLoadHook] batch disabled")));
        // The batch stays off for every later page.
        assertTrue(hostShowsAPage(new PbCommentPage()).loadedRanges.isEmpty());
    }
}
