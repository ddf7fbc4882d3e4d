package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The post user filter's list: a lookup result for the pending id is added to the saved list
 * (BackgroundTask 9), a conflicting one is refused, and the saved list reaches the filter rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscPostUserFilterTest {
    private SharedPreferences prefs;
    private PostUserFilter filter;
    private final List<QueryStatus> states = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        prefs = HookConfig.prefs(app);
        filter = new PostUserFilter(app, prefs);
        filter.listener = event -> states.add(event.status);
    }

    private void deliver(String queried, UserLookupResult result) {
        PendingLookup pending = new PendingLookup(queried);
        filter.store.state = pending;
        new BackgroundTask(filter, new ActivityResolver(pending), result, 9).run();
    }

    @Test
    public void aFoundUserIsSavedAndReachesTheFilterRules() {
        deliver("123456", new FoundUser(new ProfileConfig("123456", "9001", "alice")));

        assertEquals(Arrays.asList(QueryStatus.ADDED), states);
        assertNull(filter.store.state);
        assertEquals(1, filter.loadIds().size());
        assertEquals("alice", filter.loadIds().get(0).nickname);

        prefs.edit().putBoolean("enable_custom_post_filter", true).putBoolean("filter_post_user_id", true).commit();
        SettingsSnapshot settings = HookConfig.load(prefs);
        // The feed filter (MultiCaseHook) hides posts whose user_id is in these rules.
        assertTrue(settings.postFilterConfig.userId);
        assertEquals(1, settings.postFilterConfig.userIds.size());
        assertTrue(settings.postFilterConfig.userIds.contains("123456"));
    }

    @Test
    public void aProfileAlreadyListedUnderAnotherIdIsRefused() {
        deliver("123456", new FoundUser(new ProfileConfig("123456", "9001", "alice")));
        deliver("777", new FoundUser(new ProfileConfig("777", "9001", "alice")));
        deliver("888", InvalidLookupResponse.INSTANCE);
        deliver("999", UserLookupEmpty.INSTANCE);

        assertEquals(Arrays.asList(QueryStatus.ADDED, QueryStatus.CANCELLED, QueryStatus.INVALID_RESPONSE, QueryStatus.FAILED), states);
        assertEquals(1, filter.loadIds().size());
    }

    @Test
    public void aResultForAnotherPendingIdIsIgnored() {
        filter.store.state = new PendingLookup("1");
        new BackgroundTask(filter, new ActivityResolver(new PendingLookup("1")),
                new FoundUser(new ProfileConfig("1", "2", "x")), 9).run();

        assertTrue(states.isEmpty());
        assertTrue(filter.loadIds().isEmpty());
    }
}
