package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.util.NetWork;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Auto sign-in of a stand-in account with two followed forums, through SignInRunner →
 * ForumSignInTask → SignInStatus → the host's NetWork (a fake server answering from the request).
 */
@RunWith(RobolectricTestRunner.class)
public class MiscSignInTest {
    /** forum name → signed today, as the fake server sees it. */
    private final Map<String, Boolean> serverSigned = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        TbadkCoreApplication.currentAccount = new AccountData("1001", "alice", "bduss-alice", "tbs-1");
        // The forum list still shows "kotlin" unsigned, but the server already signed it today.
        serverSigned.put("java", false);
        serverSigned.put("kotlin", true);
        NetWork.server = this::answer;
    }

    @After
    public void tearDown() {
        HookConfig.setCurrent(UiUtils.defaultConfig());
        NetWork.server = null;
        TbadkCoreApplication.currentAccount = null;
    }

    private String answer(NetWork request) {
        try {
            requests.add(request.url.substring(request.url.indexOf("/c/") + 1) + " " + request.postData);
            if (!"tbs-1".equals(request.postData.get("tbs"))) return "{\"error_code\":\"1990055\",\"error_msg\":\"no tbs\"}";
            if (request.url.endsWith("c/f/forum/getforumlist")) {
                JSONArray list = new JSONArray();
                int id = 1;
                for (String name : serverSigned.keySet()) {
                    list.put(new JSONObject().put("forum_id", String.valueOf(id++)).put("forum_name", name)
                            .put("user_level", 7).put("is_sign_in", 0));
                }
                return new JSONObject().put("forum_info", list).put("can_use", 0).toString();
            }
            if (request.url.endsWith("c/c/forum/sign")) {
                String kw = request.postData.get("kw");
                if (Boolean.TRUE.equals(serverSigned.get(kw))) {
                    return "{\"error_code\":\"160002\",\"error_msg\":\"already signed\"}";
                }
                serverSigned.put(kw, true);
                return "{\"error_code\":\"0\",\"user_info\":{\"is_sign_in\":\"1\"}}";
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void signsBothForumsAndCountsTheAlreadySignedOneAsSigned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginAccount account = AutoSignIn.currentAccount(app);
        assertNotNull(account);
        SignInRunner runner = new SignInRunner(app, account);

        SignInReport report = runner.signIn(false);

        assertNotNull(report);
        assertEquals(2, report.total);
        assertEquals(2, report.signed);
        assertEquals(0, report.alreadySigned);
        assertTrue(report.failures.isEmpty());
        assertNull(report.taskFailure);
        assertTrue(report.isFullySigned());
        assertTrue(serverSigned.get("java"));
        assertEquals(3, requests.size());
        assertTrue(requests.get(1), requests.get(1).startsWith("c/c/forum/sign {kw=java, fid=1, tbs=tbs-1, uid=1001}"));
        String summary = SignInReportPresenter.summary(report);
        assertTrue(summary, summary.contains("\u5171 2 \u4e2a\u5427\uff0c\u672c\u6b21\u7b7e\u5230 2"));

        // The stored day state answers a second run without any request.
        SignInReport again = runner.signIn(false);
        assertEquals(3, requests.size());
        assertEquals(report.finishedAt, again.finishedAt);
        SignInDayState stored = AutoSignIn.parseSignState(HookConfig.prefs(app).getString(runner.prefKey, null)).lastResult;
        assertTrue(stored.automaticDone);
        assertEquals(2, stored.forums.size());
    }

    @Test
    public void aForumWithoutANameIsNotSentAndReportedInvalid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serverSigned.clear();
        serverSigned.put("", false);
        SignInRunner runner = new SignInRunner(app, AutoSignIn.currentAccount(app));

        SignInReport report = runner.signIn(true);

        // No sign request: the forum list is fetched again only to pick up forums signed elsewhere.
        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).startsWith("c/f/forum/getforumlist"));
        assertEquals(1, report.failures.size());
        SignInFailure failure = (SignInFailure) report.failures.get(0);
        assertSame(ErrorCode.INVALID_FORUM, failure.failure.kind);
        assertEquals(4, failure.attempts);
        // Attempts are used up, so the run is complete even with the failure.
        assertTrue(report.isFullySigned());
    }

    @Test
    public void noAnswerToTheForumListGivesAReportWithTheTaskFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetWork.server = request -> null;
        SignInRunner runner = new SignInRunner(app, AutoSignIn.currentAccount(app));

        SignInReport report = runner.signIn(false);

        assertEquals(0, report.total);
        assertSame(ErrorCode.NO_RESPONSE, report.taskFailure.kind);
        SignInDayState stored = runner.load(System.currentTimeMillis());
        assertEquals(1, stored.fetchAttempts);
        assertTrue(stored.nextAutomaticAt > System.currentTimeMillis());
    }
    @Test
    public void theStartTaskSignsInOnlyWithTheSettingOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HookConfig.prefs(app).edit().putBoolean("enable_auto_sign_in", false).commit();
        HookConfig.setCurrent(HookConfig.load(HookConfig.prefs(app)));
        new HookTask2(null, app).run();
        Thread.sleep(200);
        assertTrue(requests.isEmpty());

        HookConfig.prefs(app).edit().putBoolean("enable_auto_sign_in", true).commit();
        HookConfig.setCurrent(HookConfig.load(HookConfig.prefs(app)));
        new HookTask2(null, app).run();
        String key = new SignInRunner(app, AutoSignIn.currentAccount(app)).prefKey;
        SignInDayState stored = null;
        for (int i = 0; i < 100 && (stored == null || stored.notifiedFingerprint == null); i++) {
            Thread.sleep(100);
            String json = HookConfig.prefs(app).getString(key, null);
            stored = json != null ? AutoSignIn.parseSignState(json).lastResult : null;
        }
        assertNotNull(stored.notifiedFingerprint);
        assertEquals(2, stored.report.signed);
        assertTrue(serverSigned.get("java"));
    }
}
