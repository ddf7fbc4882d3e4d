package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.TbSingleton;
import com.baidu.tbadk.widget.richText.LinkClickableSpan;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J94: with open_web_link_in_system_browser on, a click on a plain link in post text opens the
 * system browser instead of the host's handling; links that are no web address stay with the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PbPlainUrlTest {
    private final PbHost host = new PbHost();

    private Map<String, HookOutcome> install(boolean on) throws Exception {
        ConfigStore2 symbols = host.symbols(BlurFactory.plainUrlSpanClassKey, LinkClickableSpan.class.getName(),
                BlurFactory.plainUrlSpanOnClickKey, "onClick",
                BlurFactory.plainUrlSpanOwnersKey, Collections.singletonList(LinkClickableSpan.class.getName()),
                BlurFactory.plainUrlSpanTypeFieldKey, "linkType",
                BlurFactory.plainUrlSpanUrlFieldKey, "url",
                BlurFactory.plainUrlSpanTextFieldKey, "text");
        return host.install(HookKind.SYMBOL, symbols, host.settings("open_web_link_in_system_browser", on));
    }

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
        TbSingleton.isClickSpan = false;
        LinkClickableSpan span = hostClicks("https://example.org/a", "example.org/a");
        assertEquals(0, span.hostClicks);
        assertTrue(TbSingleton.isClickSpan);
        Intent started = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/a", started.getDataString());
    }

    @Test
    public void aLinkThatIsNoWebAddressStaysWithTheHost() throws Exception {
        install(true);
        LinkClickableSpan span = hostClicks("tiebaapp://router/portal", "#topic#");
        assertEquals(1, span.hostClicks);
        assertNull(Shadows.shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void withTheOptionOffTheHookIsNotPlanned() throws Exception {
        assertFalse(install(false).containsKey("PlainUrlDirectBrowserHook"));
        assertEquals(1, hostClicks("https://example.org/a", "example.org/a").hostClicks);
    }
}
