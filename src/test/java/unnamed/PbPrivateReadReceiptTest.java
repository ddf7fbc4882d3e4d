/*
 * The test installs the read-receipt block from a cache of fourteen names: the chat model, its ack
 * and read-state methods, the account getter, the IM send method and the request's fields. It then
 * acts as the host: it sends a receipt through ImMessageManager.sendMessage and acks through
 * ChatModel.processAck. The outcome is read from the manager's sent list, the model's dispatch
 * counter, the latest toast and ModuleContext.boundaries. The settings are rewritten mid-test, and
 * the hook follows them without a reinstall.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.im.chat.AckResponse;
import com.baidu.tieba.im.chat.ChatMessage;
import com.baidu.tieba.im.chat.ChatModel;
import com.baidu.tieba.im.chat.ChatPageData;
import com.baidu.tieba.im.chat.ImMessageManager;
import com.baidu.tieba.im.chat.ReadReceiptRequest;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * While the option is on, private-chat read receipts are not sent (the host is told they
 * were); after the user's own message is acked, the read state is dispatched once more and the
 * receipt it sends is let through.
 */
@RunWith(RobolectricTestRunner.class)
public class PbPrivateReadReceiptTest {
    private final PbHost host = new PbHost();

    /**
     * The account and send entries are cached as class#method. The other entries are bare member
     * names or class names.
     */
    private ConfigStore2 cache() throws Exception {
        return host.symbols(PrivateReadReceiptKeys.modelClassKey, ChatModel.class.getName(),
                PrivateReadReceiptKeys.ackMethodKey, "processAck",
                PrivateReadReceiptKeys.dispatchMethodKey, "sendReadState",
                PrivateReadReceiptKeys.modelDataFieldKey, "pageData",
                PrivateReadReceiptKeys.responseErrorMethodKey, "getError",
                PrivateReadReceiptKeys.chatListMethodKey, "getChatMessages",
                PrivateReadReceiptKeys.chatMessageClassKey, ChatMessage.class.getName(),
                PrivateReadReceiptKeys.msgIdMethodKey, "getMsgId",
                PrivateReadReceiptKeys.userIdMethodKey, "getUserId",
                PrivateReadReceiptKeys.accountMethodKey, TbadkCoreApplication.class.getName() + "#getCurrentAccount",
                PrivateReadReceiptKeys.sendMethodKey, ImMessageManager.class.getName() + "#sendMessage",
                PrivateReadReceiptKeys.requestClassKey, ReadReceiptRequest.class.getName(),
                PrivateReadReceiptKeys.requestMsgIdFieldKey, "msgId",
                PrivateReadReceiptKeys.requestToUidFieldKey, "toUid");
    }

    @Test
    public void receiptsAreHeldBackAndTheReadStateIsDispatchedAfterTheUsersOwnMessage() throws Exception {
        // Both are static. The context is set for the hook's toast, and boundaries is cleared so
        // the later check sees only this test's entry.
        HookConfig.context = host.app;
        ModuleContext.boundaries.clear();
        // Account id "100" marks the user's own message in the page data below; the other user id,
        // 200, is the peer.
        TbadkCoreApplication.currentAccount = new AccountData("100", "me", "b", "t");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, cache(), host.settings("enable_private_read_receipt_invisible", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PrivateReadReceiptBlockHook").status);
        // The single feature name reports an INSTALLED status with a count of 2.
        assertEquals(2, outcomes.get("PrivateReadReceiptBlockHook").count);

        Method send = ImMessageManager.class.getMethod("sendMessage", Object.class);
        ImMessageManager manager = new ImMessageManager();
        // The hook answers TRUE as if the receipt had been sent, yet sent stays empty. The toast
        // appears only after the main looper runs.
        assertEquals(Boolean.TRUE, host.framework.call(send, manager, new ReadReceiptRequest(200L, 7L)));
        assertTrue(manager.sent.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals("已拦截", ShadowToast.getTextOfLatestToast());

        // The ack of the user's own message: the read state goes out again, up to the peer's last message.
        ChatModel model = new ChatModel();
        model.pageData = new ChatPageData();
        // Messages are built as (user id, msg id): the peer 200 with message 5, then the user 100
        // with message 6.
        model.pageData.messages.add(new ChatMessage(200L, 5L));
        model.pageData.messages.add(new ChatMessage(100L, 6L));
        Method ack = ChatModel.class.getMethod("processAck", AckResponse.class);
        // An AckResponse with error 0 counts as success and causes exactly one more sendReadState.
        host.framework.call(ack, model, new AckResponse(0));
        assertEquals(1, model.readStateDispatches);
        // The boundary is keyed by the peer's id 200 and holds 5, the peer's last message, not the
        // user's own 6.
        assertEquals(5L, ModuleContext.boundaries.get(200L));
        // A failed ack dispatches nothing.
        host.framework.call(ack, model, new AckResponse(1));
        // Error 1 is a failed ack, so the counter stays at 1.
        assertEquals(1, model.readStateDispatches);

        // Read at each call: with the option off the receipt is sent.
        host.settings("enable_private_read_receipt_invisible", false);
        // The same request now passes through and lands in sent.
        assertEquals(Boolean.TRUE, host.framework.call(send, manager, new ReadReceiptRequest(200L, 7L)));
        assertEquals(1, manager.sent.size());
    }

    @Test
    public void withoutItsSymbolsTheBlockReportsSkipped() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(), host.settings("enable_private_read_receipt_invisible", true));
        // The option alone puts the hook in the plan. With an empty cache it reports SKIPPED with
        // this reason.
        assertEquals(InstallStatus.SKIPPED, outcomes.get("PrivateReadReceiptBlockHook").status);
        assertEquals("read receipt symbols unavailable", outcomes.get("PrivateReadReceiptBlockHook").message);
    }
}
