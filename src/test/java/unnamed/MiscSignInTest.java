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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Auto sign-in of a stand-in account with two followed forums, started by the module's start task
 * 5 s after attach: SignInNotifier → SignInRunner → ForumSignInTask → SignInStatus → the host's
 * NetWork (a fake server answering from the request), then the result shown.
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

    /** Starts the module with auto sign-in on or off; the sign-in task runs 5 s after attach. */
    private Application start(boolean autoSignIn) throws Exception {
        ShadowToast.reset();
        AppStart start = new AppStart();
        HookConfig.prefs(start.host).edit().clear().putBoolean("enable_auto_sign_in", autoSignIn).commit();
        start.start();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return start.host;
    }

    /** Waits for the sign-in thread to store the day state it reported (its notified fingerprint). */
    private SignInDayState reported(Application app) throws Exception {
        String key = new SignInRunner(app, AutoSignIn.currentAccount(app)).prefKey;
        SignInDayState stored = null;
        for (int i = 0; i < 100 && (stored == null || stored.notifiedFingerprint == null); i++) {
            Thread.sleep(100);
            String json = HookConfig.prefs(app).getString(key, null);
            stored = json != null ? AutoSignIn.parseSignState(json).lastResult : null;
        }
        // The thread posts the result to the main thread after storing it.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return stored;
    }

    @Test
    public void theStartSignsBothForumsAndCountsTheAlreadySignedOneAsSigned() throws Exception {
        Application app = start(true);
        SignInDayState stored = reported(app);

        assertNotNull(stored.notifiedFingerprint);
        SignInReport report = stored.report;
        assertEquals(2, report.total);
        assertEquals(2, report.signed);
        assertTrue(report.failures.isEmpty());
        assertTrue(report.isFullySigned());
        assertTrue(stored.automaticDone);
        assertTrue(serverSigned.get("java"));
        assertEquals(3, requests.size());
        assertTrue(requests.get(1), requests.get(1).startsWith("c/c/forum/sign {kw=java, fid=1, tbs=tbs-1, uid=1001}"));
        // No Activity is in front, so the result shows as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("\u5171 2 \u4e2a\u5427\uff0c\u672c\u6b21\u7b7e\u5230 2"));

        // The next start the same day finds the stored day state and sends nothing.
        new SignInRunner(app, AutoSignIn.currentAccount(app)).signIn(false);
        assertEquals(3, requests.size());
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
    public void noSignInWithTheSettingOffAndNoAnswerGivesATaskFailureWithARetryTime() throws Exception {
        start(false);
        Thread.sleep(300);
        assertTrue(requests.isEmpty());

        NetWork.server = request -> null;
        Application app = start(true);
        SignInDayState stored = reported(app);
        assertEquals(0, stored.report.total);
        assertSame(ErrorCode.NO_RESPONSE, stored.report.taskFailure.kind);
        assertEquals(1, stored.fetchAttempts);
        assertTrue(stored.nextAutomaticAt > System.currentTimeMillis());
    }
}
