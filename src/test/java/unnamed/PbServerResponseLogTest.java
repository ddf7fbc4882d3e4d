package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tieba.pb.reply.AgreeResponseMessage;
import com.baidu.tieba.pb.reply.ReplyResponseMessage;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * While detailed logging is on, the decoded agree and reply responses are logged after
 * the host decodes them; the host's result is left as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PbServerResponseLogTest {
    private final PbHost host = new PbHost();

    /**
     * This is a substring match over every recorded line, so a line carrying the hook's tag and
     * payload is found wherever it sits. It returns false on an empty log.
     */
    private boolean logged(String text) {
        for (String line : host.framework.logs) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bothResponsesAreLoggedAfterTheHostDecodesThem() throws Exception {
        // The reply entries are split into class, bare method name and field name. The agree entry
        // is a single class#method.
        ConfigStore2 symbols = host.symbols(ServerResponseLogKeys.replyResponseClassKey, ReplyResponseMessage.class.getName(),
                ServerResponseLogKeys.replyDecodeMethodKey, "decodeInBackGround",
                ServerResponseLogKeys.replyResultJsonFieldKey, "resultJson",
                ReplyVisibilityProbeSymbols.agreeDecodeLogicMethodKey, AgreeResponseMessage.class.getName() + "#decodeLogic");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("enable_detailed_logging", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("ReplyServerResponseLogHook").status);
        assertEquals(InstallStatus.INSTALLED, outcomes.get("AgreeServerResponseLogHook").status);

        ReplyResponseMessage reply = new ReplyResponseMessage();
        host.framework.call(ReplyResponseMessage.class.getMethod("decodeInBackGround", String.class), reply, "{\"error_code\":0}");
        assertEquals("{\"error_code\":0}", reply.body);
        // The logged JSON is the value of the cached resultJson field, read once the host's decode
        // has filled it.
        assertTrue(logged("[ReplyServerResponseLogHook] decoded reply response: resultJSON={\"error_code\":0}"));

        Method decodeLogic = AgreeResponseMessage.class.getMethod("decodeLogic", int.class, JSONObject.class);
        AgreeResponseMessage agree = new AgreeResponseMessage();
        host.framework.call(decodeLogic, agree, 0, new JSONObject("{\"agree\":1}"));
        assertEquals("{\"agree\":1}", agree.body);
        assertTrue(logged("[AgreeServerResponseLogHook] decoded agree response: retJson={\"agree\":1}"));

        // Read at each call: with detailed logging off again nothing more is logged.
        host.settings("enable_detailed_logging", false);
        // A new payload, agree 2, is used because the earlier agree 1 line stays in the log. Its
        // absence shows that no new line was written.
        host.framework.call(decodeLogic, agree, 0, new JSONObject("{\"agree\":2}"));
        assertFalse(logged("retJson={\"agree\":2}"));
    }

    @Test
    public void withoutTheirSymbolsBothReportSkippedWithTheReason() throws Exception {
        // With the option on and an empty cache, both hooks are planned, and each reports SKIPPED
        // with its own reason.
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(), host.settings("enable_detailed_logging", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("ReplyServerResponseLogHook").status);
        assertEquals("reply response symbols unavailable", outcomes.get("ReplyServerResponseLogHook").message);
        assertEquals(InstallStatus.SKIPPED, outcomes.get("AgreeServerResponseLogHook").status);
        assertEquals("agree decode logic method unavailable", outcomes.get("AgreeServerResponseLogHook").message);
    }
}
