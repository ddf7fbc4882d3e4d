package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.TbSingleton;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.widget.richText.LinkClickEventData;
import com.baidu.tbadk.widget.richText.LinkClickableSpan;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * With open_web_link_in_system_browser on, a click on a plain link in post text opens the
 * system browser instead of the host's handling, and so does the host's link-click message; links
 * that are no web address stay with the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PbPlainUrlTest {
    private final PbHost host = new PbHost();

    /**
     * Every name both features need is cached, so only the option decides whether the plan
     * contains the hook. The owners entry is a one-element list holding the span class.
     */
    private Map<String, HookOutcome> install(boolean on) throws Exception {
        ConfigStore2 symbols = host.symbols(BlurFactory.plainUrlSpanClassKey, LinkClickableSpan.class.getName(),
                BlurFactory.plainUrlSpanOnClickKey, "onClick",
                BlurFactory.plainUrlSpanOwnersKey, Collections.singletonList(LinkClickableSpan.class.getName()),
                BlurFactory.plainUrlSpanTypeFieldKey, "linkType",
                BlurFactory.plainUrlSpanUrlFieldKey, "url",
                BlurFactory.plainUrlSpanTextFieldKey, "text",
                LinkSpanSymbols.messageDispatchMethodKey, "dispatchResponsedMessage",
                LinkSpanSymbols.customResponsedMessageClassKey, CustomResponsedMessage.class.getName(),
                LinkSpanSymbols.messageGetCmdMethodKey, "getCmd",
                LinkSpanSymbols.messageGetDataMethodKey, "getData",
                LinkSpanSymbols.applicationGetInstMethodKey, "getInst");
        return host.install(HookKind.SYMBOL, symbols, host.settings("open_web_link_in_system_browser", on));
    }

    /**
     * The span covers the text after "see ", offsets 4 to 4 + text.length(). With "example.org/a"
     * that is 4 to 17.
     */
    private LinkClickableSpan hostClicks(String url, String text) throws Exception {
        LinkClickableSpan span = new LinkClickableSpan(1, url, text);
        SpannableString content = new SpannableString("see " + text);
        content.setSpan(span, 4, 4 + text.length(), 0);
        TextView view = new TextView(host.app);
        view.setText(content);
        Method onClick = LinkClickableSpan.class.getMethod("onClick", View.class);
        host.framework.call(onClick, span, view);
        return span;
    }

    @Test
    public void aWebLinkOpensTheSystemBrowserInsteadOfTheHost() throws Exception {
        assertEquals(InstallStatus.INSTALLED, install(true).get("PlainUrlDirectBrowserHook").status);
        // The flag is cleared first, so the later assertTrue shows the hook set it itself, even
        // though the host's onClick never ran (hostClicks stays 0).
        TbSingleton.isClickSpan = false;
        LinkClickableSpan span = hostClicks("https://example.org/a", "example.org/a");
        assertEquals(0, span.hostClicks);
        assertTrue(TbSingleton.isClickSpan);
        // The started intent is ACTION_VIEW carrying the unchanged https address, which is the
        // system browser route.
        Intent started = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/a", started.getDataString());
    }

    private MessageManager hostDispatches(ResponsedMessage message) throws Exception {
        MessageManager manager = new MessageManager();
        Method dispatch = MessageManager.class.getMethod("dispatchResponsedMessage", ResponsedMessage.class);
        host.framework.call(dispatch, manager, message);
        return manager;
    }

    @Test
    public void aLinkClickMessageOpensTheSystemBrowserInsteadOfTheHost() throws Exception {
        install(true);
        // The cached getInst name is how the hook reaches the application, so inst must point at
        // host.app before the dispatch for the intent to be recorded there.
        TbadkCoreApplication.inst = host.app;
        MessageManager manager = hostDispatches(new CustomResponsedMessage(2001332, new LinkClickEventData(1, "https://example.org/m", "m")));
        // An intercepted message never reaches the manager's listeners, so dispatched stays empty.
        assertTrue(manager.dispatched.isEmpty());
        assertEquals("https://example.org/m", Shadows.shadowOf(host.app).getNextStartedActivity().getDataString());

        // Another message, or a link click that is no web address, goes on to the host's listeners.
        assertEquals(1, hostDispatches(new CustomResponsedMessage(2001333, new LinkClickEventData(1, "https://example.org/m", "m"))).dispatched.size());
        // This uses the same command as the intercepted message but a "#topic#" link, which is no
        // web address, so it reaches one listener. Robolectric's getNextStartedActivity consumes
        // the earlier intent, so the null check below sees that nothing new was started.
        assertEquals(1, hostDispatches(new CustomResponsedMessage(2001332, new LinkClickEventData(1, "#topic#", "topic"))).dispatched.size());
        assertNull(Shadows.shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void aLinkThatIsNoWebAddressStaysWithTheHost() throws Exception {
        install(true);
        // A custom-scheme url is handed back: the host's onClick runs once and no activity starts.
        LinkClickableSpan span = hostClicks("tiebaapp://router/portal", "#topic#");
        assertEquals(1, span.hostClicks);
        assertNull(Shadows.shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void withTheOptionOffTheHookIsNotPlanned() throws Exception {
        // With the option off the plan leaves the hook out, and the host counts the click itself.
        assertFalse(install(false).containsKey("PlainUrlDirectBrowserHook"));
        assertEquals(1, hostClicks("https://example.org/a", "example.org/a").hostClicks);
    }
}
