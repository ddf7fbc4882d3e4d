/*
 * setUp installs the probe with both decode methods cached, 3 attempts and a 100 ms interval. Each
 * test then plays the host: decodeInBackGround on a reply starts a probe held in
 * HookDispatcher7.pending, and agree decodeLogic supplies the confirmation. Robolectric's
 * main-looper clock moves the timed attempts forward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.tieba.pb.reply.AgreeResponseMessage;
import com.baidu.tieba.pb.reply.ReplyResponseMessage;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * After a reply is posted, its visibility is probed every interval up to the configured
 * attempts; the confirmation ends the probe quietly, no confirmation ends it with one toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PbReplyProbeTest {
    private final PbHost host = new PbHost();
    private Method decode;
    private Method agree;

    @Before
    public void setUp() throws Exception {
        decode = ReplyResponseMessage.class.getMethod("decodeInBackGround", String.class);
        agree = AgreeResponseMessage.class.getMethod("decodeLogic", int.class, JSONObject.class);
        HookConfig.context = host.app;
        ConfigStore2 symbols = host.symbols(ReplyVisibilityProbeSymbols.replyDecodeMethodKey, ReplyResponseMessage.class.getName() + "#decodeInBackGround",
                ReplyVisibilityProbeSymbols.agreeDecodeLogicMethodKey, AgreeResponseMessage.class.getName() + "#decodeLogic");
        // installed is static, so it is reset before each test's install.
        ReplyVisibilityProbeHook.installed = false;
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("verify_reply_after_post", true,
                "reply_visibility_probe_max_attempts", 3, "reply_visibility_probe_interval_ms", 100));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("ReplyVisibilityProbeHook").status);
    }

    @Test
    public void aConfirmedReplyEndsTheProbeWithoutAToast() throws Exception {
        ReplyResponseMessage reply = new ReplyResponseMessage();
        // The host's decode still runs and keeps the JSON in body, and the reply is registered as
        // pending.
        host.framework.call(decode, reply, "{\"error_code\":0}");
        assertEquals("{\"error_code\":0}", reply.body);
        assertTrue(HookDispatcher7.pending.containsKey(reply));

        // decodeLogic with code 0 confirms the reply. A second of looper time later it has left
        // pending and no toast was shown.
        host.framework.call(agree, new AgreeResponseMessage(), 0, new JSONObject());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertFalse(HookDispatcher7.pending.containsKey(reply));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnconfirmedReplyEndsWithOneToastAfterTheLastAttempt() throws Exception {
        ReplyResponseMessage reply = new ReplyResponseMessage();
        host.framework.call(decode, reply, "{}");
        // 150 ms is past the first 100 ms attempt but short of all 3, so the reply is still
        // pending and no toast has been shown.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(150));
        assertTrue(HookDispatcher7.pending.containsKey(reply));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The further second covers the third attempt. Pending is cleared, exactly one toast is
        // shown, and the idle queue shows no attempt is left scheduled.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertFalse(HookDispatcher7.pending.containsKey(reply));
        assertEquals("评论发送后未能确认可见。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(Looper.getMainLooper().getQueue().isIdle());
    }
}
