/*
 * Exercises the comment level filter and the sort-bar shortcut by installing hooks from a symbol
 * cache whose keys map to "Class#member" strings of the test host classes, then calling host
 * methods through host.framework.call so the installed hooks run around them. filterSymbols covers
 * the page and floor data methods; shortcutSymbols adds the thread open method, the sort bar's
 * bind and view getters and the fields a thread id is read from. Results are read from what the
 * PbThreadPage stored as shown or from the sort bar's row. Calling host.settings again mid-test
 * changes the values that later hooked calls see.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.tieba.pb.pb.main.PbCommentSortBar;
import com.baidu.tieba.pb.pb.main.PbThreadPage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tbclient.PbPage.DataRes;
import tbclient.Post;
import tbclient.SubPost;
import tbclient.SubPostList;
import tbclient.ThreadInfo;
import tbclient.User;

/**
 * The comment level filter takes the comments below the minimum forum level out of the post
 * page and the floor page the host receives (the cached page methods); a failing filter leaves the
 * host its page and stays off for the process. The comment shortcut puts an icon next to the
 * comment sort bar; a tap switches the filter for the open thread only, and a failure while placing
 * the icon turns the shortcut off for good.
 */
@RunWith(RobolectricTestRunner.class)
public class PbCommentLevelFilterTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host and page; static
     * state such as CommentLevelFilterState.failed and HookHolder.current is not reset by this.
     */
    private final PbHost host = new PbHost();
    private final PbThreadPage page = new PbThreadPage();

    /**
     * An empty preview array gives a null sub_post_list rather than an empty one; for example
     * post(3, 3, 2, reply(2), reply(9)) is floor 3 by a level 3 author with a reply count of 2 and
     * two previewed replies at levels 2 and 9.
     */
    private static Post post(int floor, int level, int replies, SubPostList... preview) {
        return new Post(floor, new User(level), replies, preview.length == 0 ? null : new SubPost(Arrays.asList(preview)));
    }

    /**
     * A reply carries only its author's level, which is all the filter is tested on.
     */
    private static SubPostList reply(int level) {
        return new SubPostList(new User(level));
    }

    /**
     * The posts keep the given order, which the floor assertions rely on.
     */
    private static DataRes pageOf(long thread, Post... posts) {
        return new DataRes(new ThreadInfo(thread), Arrays.asList(posts));
    }

    /** The floors of the comments the page was given. */
    private static List<Integer> floors(DataRes data) {
        // Floors are collected in list order so the assertions compare the exact sequence that
        // survived filtering.
        List<Integer> floors = new ArrayList<>();
        for (Post post : data.post_list) {
            floors.add(post.floor);
        }
        return floors;
    }

    /**
     * Matches by name alone among public methods, inherited ones included, and returns the first
     * found, so an overloaded name would be ambiguous; a missing name fails the test with that
     * name as the message.
     */
    private Method hostMethod(Class<?> owner, String name) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new AssertionError(name);
    }

    private Object[] filterSymbols() {
        // The array alternates cache key and value, each value a "Class#member" string naming a
        // method of the test host.
        return new Object[]{CommentLevelFilterSymbols.pageMethodKey, PbThreadPage.class.getName() + "#onPageData",
                CommentLevelFilterSymbols.floorMethodKey, PbThreadPage.class.getName() + "#onFloorData"};
    }

    private Object[] shortcutSymbols() {
        // Starts from the filter pairs because the shortcut test also expects the filter itself to
        // install; the thread fields entry is a list of three places a thread is read from: page
        // data, floor data and the page itself.
        List<Object> pairs = new ArrayList<>(Arrays.asList(filterSymbols()));
        pairs.addAll(Arrays.asList(
                CommentShortcutSymbols.pageMethodKey, PbThreadPage.class.getName() + "#open",
                CommentShortcutSymbols.sortBarMethodKey, PbCommentSortBar.class.getName() + "#bind",
                CommentShortcutSymbols.containerGetterKey, PbCommentSortBar.class.getName() + "#getHolder",
                CommentShortcutSymbols.anchorGetterKey, PbCommentSortBar.Holder.class.getName() + "#getSortLabel",
                CommentShortcutSymbols.threadFieldsKey, Arrays.asList(DataRes.class.getName() + "#thread",
                        tbclient.PbFloor.DataRes.class.getName() + "#thread", PbThreadPage.class.getName() + "#thread"),
                CommentShortcutSymbols.threadIdFieldKey, ThreadInfo.class.getName() + "#id"));
        return pairs.toArray();
    }

    @Test
    public void theHostGetsItsPagesWithoutTheCommentsBelowTheLevel() throws Exception {
        // keep_with_replies is on here, which is what keeps a low-level comment that has replies.
        SettingsSnapshot settings = host.settings("enable_comment_level_filter", true, "comment_filter_minimum_level", 5,
                "comment_filter_keep_with_replies", true);
        // install returns one outcome per hook name, looked up below by that name.
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(filterSymbols()), settings);
        assertEquals(InstallStatus.INSTALLED, outcomes.get("CommentLevelFilter").status);

        // The thread's first floor stays; level 3 goes unless it has replies; its replies below 5 go.
        host.framework.call(hostMethod(PbThreadPage.class, "onPageData"), page,
                pageOf(1, post(1, 1, 0), post(2, 3, 0), post(3, 3, 2, reply(2), reply(9)), post(4, 8, 0)));
        // Traced: floor 1 stays as the thread's first floor although its author is level 1; floor
        // 2 (level 3, no replies) goes; floor 3 (level 3, two replies) stays through
        // keep_with_replies; floor 4 (level 8) meets the minimum of 5.
        assertEquals(Arrays.asList(1, 3, 4), floors(page.shown));
        // Index 1 is now floor 3; of its previewed replies at levels 2 and 9, only the level 9 one
        // is left.
        assertEquals(9, (int) page.shown.post_list.get(1).sub_post_list.sub_post_list.get(0).author.level_id);
        assertEquals(1, page.shown.post_list.get(1).sub_post_list.sub_post_list.size());

        // The floor page is filtered by the same minimum: of the replies at levels 1 and 6 only
        // the level 6 one remains.
        host.framework.call(hostMethod(PbThreadPage.class, "onFloorData"), page,
                new tbclient.PbFloor.DataRes(new ThreadInfo(1L), Arrays.asList(reply(1), reply(6))));
        assertEquals(1, page.shownFloor.subpost_list.size());
        assertEquals(6, (int) page.shownFloor.subpost_list.get(0).author.level_id);

        // Switched off: the page comes as the host sent it.
        host.settings("enable_comment_level_filter", false);
        DataRes sent = pageOf(1, post(2, 3, 0));
        host.framework.call(hostMethod(PbThreadPage.class, "onPageData"), page, sent);
        // The settings change just above takes effect on the next hooked call; assertSame rather
        // than equality shows the very same object reaches the page.
        assertSame(sent, page.shown);
    }

    @Test
    public void aFailingFilterLeavesTheHostItsPageAndStaysOff() throws Exception {
        // No keep_with_replies here, so a level 3 comment without replies would be removed if the
        // filter ran.
        SettingsSnapshot settings = host.settings("enable_comment_level_filter", true, "comment_filter_minimum_level", 5);
        host.install(HookKind.SYMBOL, host.symbols(filterSymbols()), settings);
        // The flag is static and can be left set by an earlier test, which would let this test
        // pass without the failure ever happening.
        CommentLevelFilterState.failed = false;

        // A comment list holding something that is not a comment.
        DataRes odd = new DataRes(new ThreadInfo(1L), (List) Collections.singletonList("not a comment"));
        // The raw List cast above lets a String sit where a Post is expected, so reading it as a
        // comment fails inside the filter.
        host.framework.call(hostMethod(PbThreadPage.class, "onPageData"), page, odd);
        // The host gets the page it sent even though the filter threw.
        assertSame(odd, page.shown);
        assertTrue(CommentLevelFilterState.failed);
        DataRes next = pageOf(1, post(2, 3, 0));
        // This page holds floor 2 at level 3, below the minimum of 5, so getting the same object
        // back shows the filter is now skipped, not merely that it kept this page.
        host.framework.call(hostMethod(PbThreadPage.class, "onPageData"), page, next);
        assertSame(next, page.shown);
    }

    @Test
    public void theSortBarIconSwitchesTheFilterForItsThreadOnly() throws Exception {
        // The shortcut is on but enable_comment_level_filter is not set, so the global filter
        // starts off.
        SettingsSnapshot settings = host.settings("comment_filter_shortcut", true, "comment_filter_minimum_level", 5);
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(shortcutSymbols()), settings);
        assertEquals(InstallStatus.INSTALLED, outcomes.get("CommentShortcut").status);
        // The shortcut symbols include the filter's, so both hooks install.
        assertEquals(InstallStatus.INSTALLED, outcomes.get("CommentLevelFilter").status);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PbCommentSortBar bar = new PbCommentSortBar(activity);
        // Opening thread 123 gives the shortcut the thread its icon will switch.
        host.framework.call(hostMethod(PbThreadPage.class, "open"), page, new ThreadInfo(123L));
        host.framework.call(hostMethod(PbCommentSortBar.class, "bind"), bar);
        RelativeLayout row = bar.holder.row;
        // The row had the sort label and now also holds the icon, placed after it.
        assertEquals(2, row.getChildCount());
        ImageView icon = (ImageView) row.getChildAt(1);
        assertFalse(icon.isSelected());
        // The icon's colour comes from its GradientDrawable; it is recorded to check that a tap
        // changes it.
        int offColor = ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();

        // The global filter is off: the page comes whole until the icon is tapped.
        Method onPageData = hostMethod(PbThreadPage.class, "onPageData");
        host.framework.call(onPageData, page, pageOf(123, post(2, 3, 0), post(3, 8, 0)));
        assertEquals(Arrays.asList(2, 3), floors(page.shown));
        icon.performClick();
        assertTrue(icon.isSelected());
        assertNotEquals(offColor, ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor());
        // With the icon selected, thread 123 is filtered: floor 2 at level 3 goes and floor 3 at
        // level 8 stays.
        host.framework.call(onPageData, page, pageOf(123, post(2, 3, 0), post(3, 8, 0)));
        assertEquals(Collections.singletonList(3), floors(page.shown));
        // A page of another thread keeps the global choice.
        host.framework.call(onPageData, page, pageOf(456, post(2, 3, 0), post(3, 8, 0)));
        // Only thread 123 was switched by the tap, so here both floors stay under the global
        // setting, which is off.
        assertEquals(Arrays.asList(2, 3), floors(page.shown));
    }

    @Test
    public void aSortBarWhoseViewsCannotBeReadTurnsTheShortcutOff() throws Exception {
        // Only the shortcut is on; the filter's own settings are left unset.
        SettingsSnapshot settings = host.settings("comment_filter_shortcut", true);
        host.install(HookKind.SYMBOL, host.symbols(shortcutSymbols()), settings);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PbCommentSortBar bar = new PbCommentSortBar(activity);
        // A working bind places the icon in this bar's row, which the failure below must take away
        // again.
        host.framework.call(hostMethod(PbCommentSortBar.class, "bind"), bar);
        RelativeLayout row = bar.holder.row;
        assertEquals(2, row.getChildCount());

        PbCommentSortBar broken = new PbCommentSortBar(activity);
        // With no holder the shortcut cannot reach the sort label, so placing the icon fails.
        broken.holder = null;
        host.framework.call(hostMethod(PbCommentSortBar.class, "bind"), broken);
        // The icons placed so far are taken away and the filter no longer reads threads.
        assertEquals(1, row.getChildCount());
        // The failure also clears HookHolder.current.
        assertNull(HookHolder.current);
        host.framework.call(hostMethod(PbCommentSortBar.class, "bind"), bar);
        // Binding the good bar again adds no icon, so the shortcut stays off after the failure.
        assertEquals(1, row.getChildCount());
    }
}
