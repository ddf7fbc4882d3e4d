/*
 * Runs the collection search against test versions of the host's collection page. A fake server
 * serves the account's 25 saved posts 20 rows at a time. Each test installs the plan, opens the
 * page, builds the presenter through the framework and shows the first page. It then searches
 * through the dialog and clicks rows. Sync work runs on the helper's executor and its results on
 * the main looper, so drain is needed between a click and the asserts. Setup clears every static
 * map of CollectionSearchHelper and teardown resets the symbols, server and account, so no state
 * crosses tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.util.NetWork;
import com.baidu.tieba.myCollection.CollectAdapter;
import com.baidu.tieba.myCollection.CollectFragment;
import com.baidu.tieba.myCollection.CollectModel;
import com.baidu.tieba.myCollection.CollectPresenter;
import com.baidu.tieba.myCollection.CollectTabActivity;
import com.baidu.tieba.myCollection.MarkData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The collection search from the start: the names of the host's 我的收藏 page come from the symbol
 * cache, the plan places the hooks, and the host opens the page, builds its presenter and shows the
 * first page. A search for a word of a post on the second page finds nothing at first; the sync
 * row starts a full sync of the account's collection (two pages from the host's NetWork), after
 * which the post is found and opens as its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscCollectionSearchTest {
    /**
     * Titles of all 25 saved posts, indexed like the server's rows. Only index 22 holds the
     * searched word.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Each offset the server was asked for, in request order, used to count the sync's page
     * fetches.
     */
    private final List<String> offsets = new ArrayList<>();
    /**
     * When set, every request past the first page gets a null answer, the same answer a wrong URL
     * or user gets.
     */
    private boolean failSecondPage;
    private AdHost host;
    private CollectTabActivity activity;
    private CollectPresenter presenter;

    /**
     * The helper's weak maps are cleared while holding the store's lock, since executor tasks of
     * earlier tests may still reach them. The account id 1001 is the only user the server answers.
     */
    @Before
    public void setUp() {
        host = new AdHost();
        // A fresh process: no collection pages, presenters or hooked classes of earlier tests.
        synchronized (CollectionSearchHelper.store) {
            ((WeakHashMap) CollectionSearchHelper.store.entries).clear();
            ((WeakHashMap) CollectionSearchHelper.store.flags).clear();
            ((WeakHashMap) CollectionSearchHelper.store.weakValues).clear();
        }
        CollectionSearchHelper.activities.clear();
        CollectionSearchHelper.presenterClasses.clear();
        CollectionSearchHelper.adapterClasses.clear();
        CollectionSearchHelper.cachedPages.clear();
        CollectionSearchHelper.searchButtons.clear();
        TbadkCoreApplication.currentAccount = new AccountData("1001", "alice", "bduss-alice", "tbs-1");
        for (int i = 0; i < 25; i++) titles.add("thread number " + i);
        titles.set(22, "Kotlin coroutines explained");
        NetWork.server = this::answer;
    }

    @After
    public void tearDown() {
        CollectionSearchHelper.setSymbols(null);
        NetWork.server = null;
        TbadkCoreApplication.currentAccount = null;
    }

    /** 20 rows from offset, from the titles list, for user 1001 only. */
    private String answer(NetWork request) {
        try {
            if (!request.url.equals("http://c.tieba.baidu.com/c/f/post/threadstore") || !"1001".equals(request.postData.get("user_id"))) {
                return null;
            }
            int offset = Integer.parseInt(request.postData.get("offset"));
            int rows = Integer.parseInt(request.postData.get("rn"));
            offsets.add(String.valueOf(offset));
            if (offset > 0 && failSecondPage) return null;
            return page(offset, rows);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rows run from offset up to the end of titles. Offset 0 with 20 rows gives posts 0 to 19, and
     * offset 20 gives only posts 20 to 24. Each thread id is 5000 plus the row index.
     */
    private String page(int offset, int rows) throws Exception {
        JSONArray threads = new JSONArray();
        for (int i = offset; i < Math.min(offset + rows, titles.size()); i++) {
            threads.put(new JSONObject().put("thread_id", String.valueOf(5000 + i)).put("title", titles.get(i))
                    .put("forum_name", "tieba").put("author", new JSONObject().put("name", "bob")));
        }
        return new JSONObject().put("store_thread", threads).toString();
    }

    private void drain() throws Exception {
        // The sync and the snapshot write run on the helper's executor, the result on the UI thread.
        for (int i = 0; i < 3; i++) {
            CollectionSearchHelper.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The plan with the page's names in the cache; then the host opens the page and shows its first page. */
    private void openCollectionPage() throws Exception {
        ConfigStore2 symbols = host.symbols(CollectionSearchKeys.activityClassKey, CollectTabActivity.class.getName(),
                CollectionSearchKeys.fragmentClassKey, CollectFragment.class.getName(), CollectionSearchKeys.markClassKey, MarkData.class.getName(),
                CollectionSearchKeys.presenterFieldKey, "presenter", CollectionSearchKeys.presenterListSetterMethodKey, "setData",
                CollectionSearchKeys.presenterAdapterFieldKey, "adapter", CollectionSearchKeys.modelFieldKey, "model",
                CollectionSearchKeys.modelListGetterMethodKey, "getList", CollectionSearchKeys.modelParseMethodKey, "parse",
                CollectionSearchKeys.modelListFieldKey, "list", CollectionSearchKeys.fragmentDisplayListFieldKey, "displayList",
                CollectionSearchKeys.navBarFieldKey, "navigationBar", CollectionSearchKeys.editModeMethodKey, "isEditMode",
                CollectionSearchKeys.markGettersKey, Arrays.asList("getTitle", "getAuthorName", "getForumName", "getThreadId"),
                CollectionSearchKeys.presenterSyncMethodKey, "onServerResult");
        // install here returns the outcomes keyed by hook name.
        HookOutcome outcome = host.install(HookKind.SYMBOL, symbols, host.settings()).get("CollectionSearchHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);

        activity = Robolectric.buildActivity(CollectTabActivity.class).create().get();
        // The hooked onResume places the search button in the navigation bar.
        host.framework.call(CollectTabActivity.class.getDeclaredMethod("onResume"), activity);
        // The presenter is constructed through the framework so the constructor hook can register
        // it. Its model comes from that constructor.
        presenter = (CollectPresenter) host.framework.construct(CollectPresenter.class.getConstructor());
        CollectModel model = presenter.model;
        List<MarkData> first = model.parse(page(0, 20));
        // onLoaded is played through the framework so the hook records the first page of 20 posts
        // before the presenter shows it.
        host.framework.call(CollectModel.class.getMethod("onLoaded", List.class), model, first);
        presenter.setData(first);
    }

    private void search(String word) {
        View button = activity.navigationBar.findViewWithTag("tb_collection_search");
        assertNotNull(button);
        button.performClick();
        // The click opens the search dialog. The query goes into its only EditText, and the
        // positive button runs the search on the main looper.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(word);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type in child order, or null if
     * there is none.
     */
    private static View find(View view, Class type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void clickRow(int row) throws Exception {
        Method onItemClick = CollectPresenter.class.getMethod("onItemClick", AdapterView.class, View.class, int.class, long.class);
        // The adapter view argument is null. The row is passed as both position and id.
        host.framework.call(onItemClick, presenter, null, new View(activity), row, (long) row);
    }

    @Test
    public void aWordOfAPostOnTheSecondPageIsFoundAfterTheSyncRow() throws Exception {
        // Without the page's names in the cache the hook has nothing to place.
        HookOutcome skipped = host.install(HookKind.SYMBOL, host.symbols(), host.settings()).get("CollectionSearchHook");
        assertEquals(InstallStatus.SKIPPED, skipped.status);
        assertEquals("collection search symbols unavailable", skipped.message);

        openCollectionPage();
        search("  COROUTINES ");
        // The query is trimmed and matched ignoring case, but post 22 is not on the first page of
        // posts 0 to 19, so nothing matches.
        assertEquals(0, presenter.shown.size());
        // The empty result keeps one row: the sync row.
        Method getCount = CollectAdapter.class.getMethod("getCount");
        assertEquals(1, host.framework.call(getCount, presenter.adapter));
        Method getView = CollectAdapter.class.getMethod("getView", int.class, View.class, ViewGroup.class);
        TextView footer = (TextView) host.framework.call(getView, presenter.adapter, 0, null, new FrameLayout(activity));
        assertEquals("重新同步收藏缓存", footer.getText().toString());

        // Row 0 of the empty result is the sync row, so this click starts the full sync.
        clickRow(0);
        drain();

        // Two requests: offset 0 returns 20 rows and offset 20 returns the last 5. That reaches
        // the full 25 posts, so the sync stops.
        assertEquals(List.of("0", "20"), offsets);
        assertEquals(25, presenter.model.list.size());
        assertEquals(1, presenter.shown.size());
        assertEquals("Kotlin coroutines explained", presenter.shown.get(0).getTitle());
        assertTrue(CollectionSearchHelper.loadSnapshot(activity.getApplicationContext(), "1001").complete);
        // The shown row 0 opens row 22 of the full list.
        clickRow(0);
        assertEquals(List.of(22), presenter.opened);

        // The host's answer 17001 syncs the first page again; another code leaves it.
        Method answered = CollectPresenter.class.getMethod("onServerResult", int.class, int.class);
        // A result code of 1 starts no sync, so offsets stay the same. 17001 fetches the first
        // page once more, adding a single offset of 0.
        host.framework.call(answered, presenter, 1, 1);
        drain();
        assertEquals(List.of("0", "20"), offsets);
        host.framework.call(answered, presenter, 17001, 1);
        drain();
        assertEquals(List.of("0", "20", "0"), offsets);
    }

    @Test
    public void aClosedCollectionPageIsNotHeldByItsSearchButton() throws Exception {
        openCollectionPage();
        ActivityController<CollectTabActivity> shown = Robolectric.buildActivity(CollectTabActivity.class).setup();
        host.framework.call(CollectTabActivity.class.getDeclaredMethod("onResume"), shown.get());
        // searchButtons is keyed by the activity. Once the activity is destroyed its entry is
        // gone, so the map does not keep a closed page.
        assertTrue(CollectionSearchHelper.searchButtons.containsKey(shown.get()));
        shown.pause().stop().destroy();
        assertFalse(CollectionSearchHelper.searchButtons.containsKey(shown.get()));
    }

    @Test
    public void aFailedSecondPageKeepsTheSyncRowAndSavesNoSnapshot() throws Exception {
        // The first page still loads, but the request for offset 20 gets a null answer.
        failSecondPage = true;
        openCollectionPage();
        search("coroutines");
        clickRow(0);
        drain();

        assertEquals(0, presenter.shown.size());
        // A failed page saves no snapshot and leaves the cached page invalid. The sync row stays
        // as the only row, and nothing was opened.
        assertNull(CollectionSearchHelper.loadSnapshot(activity.getApplicationContext(), "1001"));
        assertFalse(CollectionSearchHelper.getCachedPage("1001").valid);
        assertEquals(1, host.framework.call(CollectAdapter.class.getMethod("getCount"), presenter.adapter));
        assertTrue(presenter.opened.isEmpty());
    }
}
