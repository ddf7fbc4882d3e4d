/*
 * Drives the post user filter two ways: through the settings dialog, with a fake host network
 * answering the id lookup, and directly, by handing lookup results to the background task. setUp
 * builds a fresh PostUserFilter over the module's preferences. Its listener appends every reported
 * status, in order, to states, which the direct tests compare with a list. Dialog tests find views
 * by walking the dialog's view tree and matching on text or content description, not on ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.UserProfileConfig;
import com.baidu.tbadk.core.util.NetWork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An id typed in the post user filter dialog is looked up through the host's net class, the
 * user saved to the list the feed filter reads, and a long press opens its profile through the
 * cached opener; no answer or no cached opener shows the failure. The lookup result rules
 * (BackgroundTask 9): a conflicting one is refused, one for another pending id ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscPostUserFilterTest {
    /**
     * The module's preferences for the Robolectric application, which the filter is built over.
     */
    private SharedPreferences prefs;
    private PostUserFilter filter;
    /**
     * Filled in the order the filter reports, so a run's statuses can be checked against one
     * expected list.
     */
    private final List<QueryStatus> states = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        prefs = HookConfig.prefs(app);
        filter = new PostUserFilter(app, prefs);
        filter.listener = event -> states.add(event.status);
    }

    /**
     * Sets queried as the pending lookup in the filter's store and runs the result task with a
     * resolver holding that same object. The shared instance lets the result count as current;
     * aResultForAnotherPendingIdIsIgnored shows that a separate object with the same id does not.
     */
    private void deliver(String queried, UserLookupResult result) {
        PendingLookup pending = new PendingLookup(queried);
        filter.store.state = pending;
        // run is called directly on the test thread, so the listener and preferences are updated
        // before deliver returns.
        new BackgroundTask(filter, new ActivityResolver(pending), result, 9).run();
    }

    /**
     * Depth first, each parent before its children, so find returns the first match in layout
     * order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View find(AlertDialog dialog, java.util.function.Predicate<View> test) {
        List<View> views = new ArrayList<>();
        // The walk starts from the decor view, so it covers the dialog's own frame as well as its
        // content.
        collect(dialog.getWindow().getDecorView(), views);
        // Gives null when nothing matches, so a caller that clicks the result fails with a
        // NullPointerException.
        return views.stream().filter(test).findFirst().orElse(null);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so a spanned CharSequence still matches a plain
        // string.
        return view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /** Opens the dialog as the settings list does, types the id and taps add; waits for the lookup's answer. */
    private AlertDialog addThroughTheDialog(Activity activity, String typed) throws Exception {
        new SettingsDialogTask(activity, HookConfig.prefs(activity), 3).invoke();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog, v -> v instanceof EditText)).setText(typed);
        find(dialog, v -> shows(v, "添加")).performClick();
        // The status view is found by the querying text it shows right after the click. The loop
        // below watches this same view until its text changes to the outcome.
        TextView status = (TextView) find(dialog, v -> shows(v, "正在查询用户…"));
        // Polls at most 250 times at 20 ms, about five seconds. Each round idles the main looper
        // so the lookup's posted result can reach the status view, and the loop ends as soon as
        // the text changes.
        for (int i = 0; i < 250 && shows(status, "正在查询用户…"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void anIdTypedInTheDialogIsLookedUpThroughTheHostSavedAndItsProfileOpens() throws Exception {
        PbHost host = new PbHost();
        // The dialog and the lookup read preferences through HookConfig's context, so it must
        // point at this host's application before the dialog opens.
        HookConfig.context = host.app;
        host.settings();
        // Gives the symbol cache the profile config class and the method names needed to open a
        // profile.
        host.symbols(DirectProfileKeys.profileConfigClassKey, UserProfileConfig.class.getName(),
                DirectProfileKeys.createNormalConfigMethodKey, "createNormalConfig",
                DirectProfileKeys.messageManagerGetInstanceMethodKey, "getInstance",
                DirectProfileKeys.currentAccountMethodKey, "getCurrentAccount");
        // The fake server answers only the tieba uid lookup for 123456; every other request gets
        // null.
        NetWork.server = request -> request.url.endsWith("/c/u/user/getUserByTiebaUid") && "123456".equals(request.postData.get("tieba_uid"))
                ? "{\"user\":{\"id\":\"9001\",\"name_show\":\"alice\"}}" : null;
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The typed text has the id between # marks among other words. The saved userId of
            // 123456 shows that the dialog picks the id out.
            AlertDialog dialog = addThroughTheDialog(activity, "资料页 #123456# 复制");

            // Read back from the host's preferences, where the dialog saved the list.
            List<ProfileConfig> saved = UserParser.parseUsers(HookConfig.prefs(host.app).getString("filter_post_user_id_list", null));
            assertEquals(1, saved.size());
            assertEquals("123456", saved.get(0).userId);
            assertEquals("9001", saved.get(0).profileId);
            assertEquals("alice", saved.get(0).nickname);
            // The feed filter (MultiCaseHook) hides posts whose user_id is in these rules.
            SettingsSnapshot settings = host.settings("enable_custom_post_filter", true, "filter_post_user_id", true,
                    "filter_post_user_id_list", HookConfig.prefs(host.app).getString("filter_post_user_id_list", null));
            assertTrue(settings.postFilterConfig.userIds.contains("123456"));

            // A long press on the saved user sends the host's profile page message for that user.
            int before = MessageManager.getInstance().sent.size();
            // The saved row is found by a content description built from its nickname.
            find(dialog, v -> "移除 alice".contentEquals(String.valueOf(v.getContentDescription()))).performLongClick();
            // The message is read at the index recorded before the press, so messages sent earlier
            // are ignored.
            CustomMessage message = (CustomMessage) MessageManager.getInstance().sent.get(before);
            assertEquals(2002001, message.cmd);
            // The profile config carries the typed id in numeric form, not the profileId 9001.
            assertEquals(123456L, ((UserProfileConfig) message.getData()).userId);
        } finally {
            // The server is static, so it is cleared here to leave later tests without answers.
            NetWork.server = null;
        }
    }

    @Test
    public void withoutAnAnswerOrCachedProfileNamesTheDialogReportsTheFailure() throws Exception {
        PbHost host = new PbHost();
        HookConfig.context = host.app;
        host.settings();
        // An empty symbol cache leaves nothing to open a profile with.
        host.symbols();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // NetWork.server is not set in this test, so the lookup gets no answer.
        AlertDialog dialog = addThroughTheDialog(activity, "123456");
        assertNotNull(find(dialog, v -> shows(v, "查询失败，请重试")));
        assertTrue(UserParser.parseUsers(HookConfig.prefs(host.app).getString("filter_post_user_id_list", null)).isEmpty());

        // A user written directly in the stored list format, version 1 with userId, profileId and
        // nickname, so the second dialog lists bob without any lookup.
        prefs.edit().putString("filter_post_user_id_list", "{\"version\":1,\"users\":[{\"userId\":\"5\",\"profileId\":\"6\",\"nickname\":\"bob\"}]}").commit();
        new SettingsDialogTask(activity, HookConfig.prefs(activity), 3).invoke();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        find(second, v -> "移除 bob".contentEquals(String.valueOf(v.getContentDescription()))).performLongClick();
        // Without profile symbols, the long press shows the failure text in the dialog instead of
        // sending a message.
        assertNotNull(find(second, v -> shows(v, "无法打开资料页")));
    }

    @Test
    public void aProfileAlreadyListedUnderAnotherIdIsRefused() {
        // The first delivery saves alice under id 123456 with profile 9001.
        deliver("123456", new FoundUser(new ProfileConfig("123456", "9001", "alice")));
        // The same profile 9001 under another id is reported CANCELLED and not saved.
        deliver("777", new FoundUser(new ProfileConfig("777", "9001", "alice")));
        deliver("888", InvalidLookupResponse.INSTANCE);
        deliver("999", UserLookupEmpty.INSTANCE);

        // One status per delivery, in order. INVALID_RESPONSE and FAILED save nothing either, so
        // only the first user remains.
        assertEquals(Arrays.asList(QueryStatus.ADDED, QueryStatus.CANCELLED, QueryStatus.INVALID_RESPONSE, QueryStatus.FAILED), states);
        assertEquals(1, filter.loadIds().size());
    }

    @Test
    public void aResultForAnotherPendingIdIsIgnored() {
        // The store's pending lookup and the resolver's are separate objects with the same id. The
        // result is dropped with no status and no save.
        filter.store.state = new PendingLookup("1");
        new BackgroundTask(filter, new ActivityResolver(new PendingLookup("1")),
                new FoundUser(new ProfileConfig("1", "2", "x")), 9).run();

        assertTrue(states.isEmpty());
        assertTrue(filter.loadIds().isEmpty());
    }
}
