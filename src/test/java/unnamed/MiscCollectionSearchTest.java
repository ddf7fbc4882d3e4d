package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.util.NetWork;
import com.baidu.tieba.myCollection.CollectModel;
import com.baidu.tieba.myCollection.CollectPresenter;
import com.baidu.tieba.myCollection.MarkData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection search: a full sync of the stand-in account's collection (two pages from the
 * host's NetWork, parsed by the host model), applied to the presenter, then a search by a word
 * of one title.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscCollectionSearchTest {
    private final List<String> titles = new ArrayList<>();
    private final List<String> offsets = new ArrayList<>();
    private boolean failSecondPage;
    private Activity activity;
    private CollectPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TbadkCoreApplication.currentAccount = new AccountData("1001", "alice", "bduss-alice", "tbs-1");
        for (int i = 0; i < 25; i++) titles.add("thread number " + i);
        titles.set(22, "Kotlin coroutines explained");
        NetWork.server = this::answer;
        CollectionSearchHelper.setSymbols(new CollectionSearchSymbols(Activity.class, null,
                null, CollectPresenter.class.getMethod("setData", List.class),
                CollectPresenter.class.getField("model"), null, CollectModel.class.getMethod("parse", String.class),
                CollectModel.class.getField("list"), null, null, null, CollectPresenter.class.getField("adapter"),
                null, TbadkCoreApplication.class.getMethod("getCurrentAccount"),
                new CollectionMarkTargets(MarkData.class.getMethod("getTitle"), MarkData.class.getMethod("getAuthorName"),
                        MarkData.class.getMethod("getForumName"), MarkData.class.getMethod("getThreadId"), null, null),
                null,
                new CollectionNetworkTargets(NetWork.class.getConstructor(String.class),
                        NetWork.class.getMethod("addPostData", String.class, String.class), NetWork.class.getMethod("postNetData"),
                        TbConfig.class.getField("SERVER_ADDRESS"), TbConfig.class.getField("MARK_GETSTORE")),
                null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionSearchHelper.bindActivity(activity);
        presenter = new CollectPresenter();
    }

    @After
    public void tearDown() {
        CollectionSearchHelper.activities.clear();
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
            JSONArray threads = new JSONArray();
            for (int i = offset; i < Math.min(offset + rows, titles.size()); i++) {
                threads.put(new JSONObject().put("thread_id", String.valueOf(5000 + i)).put("title", titles.get(i))
                        .put("forum_name", "tieba").put("author", new JSONObject().put("name", "bob")));
            }
            return new JSONObject().put("store_thread", threads).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void drain() throws Exception {
        // The sync and the snapshot write run on the helper's executor, the result on the UI thread.
        CollectionSearchHelper.executor.submit(() -> { }).get();
        CollectionSearchHelper.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findsAnItemByAWordOfItsTitleInASyncedListOfTwoPages() throws Exception {
        PageLoadState state = CollectionSearchHelper.clearStateAndGet(presenter);
        assertEquals("1001", state.key);

        CollectionSearchHelper.onSyncFooterClicked(presenter);
        drain();

        assertEquals(List.of("0", "20"), offsets);
        assertEquals(25, presenter.model.list.size());
        assertEquals(25, presenter.shown.size());
        assertTrue(state.loadingNext);
        AccountSnapshot snapshot = CollectionSearchHelper.loadSnapshot(activity.getApplicationContext(), "1001");
        assertNotNull(snapshot);
        assertEquals(2, snapshot.pages.size());
        assertTrue(snapshot.complete);

        CollectionSearchHelper.INSTANCE.applyFilter(presenter, "  COROUTINES ", false);

        assertEquals(1, presenter.shown.size());
        assertEquals("Kotlin coroutines explained", presenter.shown.get(0).getTitle());
        // The shown row 0 maps back to row 22 of the full list.
        assertEquals(22, state.loadedPages[0]);
        assertTrue(state.hasMore);
        assertFalse(state.failed);

        CollectionSearchHelper.INSTANCE.applyFilter(presenter, "", false);
        assertEquals(25, presenter.shown.size());
        assertFalse(state.hasMore);
    }

    @Test
    public void aFailedSecondPageKeepsTheFirstPageButSavesNoSnapshot() throws Exception {
        failSecondPage = true;
        PageLoadState state = CollectionSearchHelper.clearStateAndGet(presenter);

        CollectionSearchHelper.onSyncFooterClicked(presenter);
        drain();

        assertEquals(20, presenter.shown.size());
        assertFalse(state.loadingNext);
        assertNull(CollectionSearchHelper.loadSnapshot(activity.getApplicationContext(), "1001"));
        CachedPage cached = CollectionSearchHelper.getCachedPage("1001");
        assertEquals(20, cached.items.size());
        assertFalse(cached.valid);
        // A search over the partial list keeps the resync footer row.
        CollectionSearchHelper.INSTANCE.applyFilter(presenter, "number", false);
        assertTrue(state.failed);
    }
}
