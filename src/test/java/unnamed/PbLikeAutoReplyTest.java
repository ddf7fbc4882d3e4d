package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.tbadk.core.util.NetWork;
import com.baidu.tieba.pb.autoreply.AgreeData;
import com.baidu.tieba.pb.autoreply.AgreeView;
import com.baidu.tieba.pb.autoreply.PostCallback;
import com.baidu.tieba.pb.autoreply.ReplyInputContainer;
import com.baidu.tieba.pb.autoreply.ReplySender;
import com.baidu.tieba.pb.autoreply.TransientParams;
import com.baidu.tieba.pb.autoreply.WriteModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * With the like auto reply on and its names in the symbol cache, a like on the post page
 * sends the saved reply text: the hook on the like click puts it in the reply input and sends it,
 * and the reply flow posts it as a transient post (the editor keeps no draft of it). An unlike
 * sends nothing; without the cached flow the hook is not planned, and a cached flow that no longer
 * matches the app is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class PbLikeAutoReplyTest {
    private final PbHost host = new PbHost();
    private final List<String> posted = new ArrayList<>();

    @After
    public void tearDown() {
        NetWork.server = null;
        PbLikeGuard.flow = null;
    }

    private ConfigStore2 symbols(boolean withFlow) throws Exception {
        return symbols(withFlow, "postTransient");
    }

    private ConfigStore2 symbols(boolean withFlow, String transientMethod) throws Exception {
        List<Object> pairs = new ArrayList<>(List.of(
                PbLikeAutoReplySymbols.agreeViewClassKey, AgreeView.class.getName(),
                PbLikeAutoReplySymbols.agreeClickMethodKey, "onClick",
                PbLikeAutoReplySymbols.agreeViewGetDataMethodKey, "getData",
                PbLikeAutoReplySymbols.agreeDataClassKey, AgreeData.class.getName(),
                PbLikeAutoReplySymbols.agreeDataHasAgreeFieldKey, "hasAgree",
                PbLikeAutoReplySymbols.agreeDataAgreeTypeFieldKey, "agreeType",
                PbLikeAutoReplySymbols.agreeDataIsInThreadFieldKey, "isInThread",
                PbLikeAutoReplySymbols.inputContainerClassKey, ReplyInputContainer.class.getName(),
                PbLikeAutoReplySymbols.inputContainerGetInputViewMethodKey, "getInputView",
                PbLikeAutoReplySymbols.inputContainerGetSendViewMethodKey, "getSendView"));
        if (withFlow) {
            pairs.add(PbLikeAutoReplySymbols.flowKey);
            pairs.add(new KeyValueSource(ReplySender.class.getName() + "#send", "model", "writeData", "startPost",
                    PostCallback.class.getName() + "#onPostDone", transientMethod, TransientParams.class.getName()));
        }
        return host.symbols(pairs.toArray());
    }

    /** The post page: the like button and the reply input bar in one window. */
    private AgreeView page(ReplyInputContainer[] bar) {
        LinearLayout root = new LinearLayout(host.app);
        AgreeView like = new AgreeView(host.app);
        bar[0] = new ReplyInputContainer(host.app);
        root.addView(like);
        root.addView(bar[0]);
        return like;
    }

    private void tap(AgreeView like) throws Exception {
        Method click = AgreeView.class.getMethod("onClick", View.class);
        host.framework.call(click, like, like);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aLikeSendsTheSavedTextThroughTheReplyFlow() throws Exception {
        NetWork.server = request -> {
            posted.add(request.postData.get("content"));
            return "{}";
        };
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ConfigStore2 symbols = symbols(true);
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols,
                host.settings("enable_pb_like_auto_reply", true, "pb_like_auto_reply_text", "已阅"));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PbLikeAutoReplyHook").status);

        ReplyInputContainer[] bar = new ReplyInputContainer[1];
        AgreeView like = page(bar);
        tap(like);
        assertEquals(List.of("已阅"), posted);
        WriteModel model = bar[0].sender.model;
        assertNull(model.draft);
        assertEquals(1, model.callback.done);
        assertEquals("", bar[0].input.getText().toString());

        // Taking the like back sends nothing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(like);
        assertEquals(1, posted.size());

        // The user's own reply goes the host's way, draft included.
        bar[0].input.setText("我的回复");
        bar[0].send.performClick();
        assertEquals(List.of("已阅", "我的回复"), posted);
        assertEquals("我的回复", model.draft);
    }

    @Test
    public void withoutTheCachedFlowOrTheOptionNothingIsPlannedAndAStaleFlowIsSkipped() throws Exception {
        assertFalse(host.install(HookKind.SYMBOL, symbols(false), host.settings("enable_pb_like_auto_reply", true))
                .containsKey("PbLikeAutoReplyHook"));
        assertFalse(host.install(HookKind.SYMBOL, symbols(true), host.settings())
                .containsKey("PbLikeAutoReplyHook"));
        HookOutcome stale = host.install(HookKind.SYMBOL, symbols(true, "postLater"), host.settings("enable_pb_like_auto_reply", true))
                .get("PbLikeAutoReplyHook");
        assertEquals(InstallStatus.SKIPPED, stale.status);
        assertEquals("like/reply symbols unavailable", stale.message);
        NetWork.server = request -> {
            posted.add(request.postData.get("content"));
            return "{}";
        };
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(page(new ReplyInputContainer[1]));
        assertEquals(0, posted.size());
    }
}
