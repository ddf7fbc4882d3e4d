/*
 * Installs the forum page ad hook in the symbol phase from a cache that names a response parser
 * with its ad field, a game method, a rain method, and a dialog method with its view field, and
 * leaves three groups unnamed. While the option is on, the response's ad field ends null, the game
 * method answers false without running, the rain and dialog methods don't run, and the dialog view
 * is hidden. With the option off, the host runs as usual. It also covers a plan that leaves the
 * feature out and specs that resolve to nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forum page ad groups — the response's ad data cleared, the ad views and banners never
 * shown — while forum page ad blocking is on (the classes are obfuscated in the host: the cache
 * names them, here classes of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdForumPageAdTest {
    public static final class Response {
        public Object adData;
        public Object threads;

        public void parse(Object ad, Object list) {
            adData = ad;
            threads = list;
        }
    }

    public static final class Page {
        public View dialog;
        /**
         * Each page method body raises shown, so zero after the three calls proves none of them
         * ran.
         */
        public int shown;

        public boolean showGame() {
            shown++;
            return true;
        }

        public void showRain() {
            shown++;
        }

        public void showDialog() {
            dialog.setVisibility(View.VISIBLE);
            shown++;
        }
    }

    private final AdHost host = new AdHost();

    private ConfigStore2 cache() throws Exception {
        String page = Page.class.getName();
        return host.symbols(ForumAdKeys.responseMethodKey, Response.class.getName() + "#parse",
                ForumAdKeys.responseFieldsKey, Arrays.asList("adData"),
                ForumAdKeys.gameMethodsKey, Arrays.asList(page + "#showGame"),
                ForumAdKeys.rainMethodKey, page + "#showRain",
                ForumAdKeys.dialogMethodKey, page + "#showDialog",
                ForumAdKeys.dialogFieldKey, "dialog");
    }

    @Test
    public void theForumPageAdsAreBlockedGroupByGroup() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_forum_page", true));
        HookOutcome outcome = outcomes.get("ForumPageAdBlockHook");
        // Three of the seven groups have no symbols: the feature is in, with those groups named.
        assertEquals(InstallStatus.PARTIAL, outcome.status);
        // The count of 4 matches the four groups the cache names: response, game, rain and dialog.
        assertEquals(4, outcome.count);
        assertTrue(outcome.message.contains("bottom missing"));

        Response response = new Response();
        // The hook clears only the named ad field: threads keeps the value it was given.
        host.framework.call(Response.class.getMethod("parse", Object.class, Object.class), response, "ad", "threads");
        assertNull(response.adData);
        assertEquals("threads", response.threads);

        Page page = new Page();
        page.dialog = new View(RuntimeEnvironment.getApplication());
        // The game method answers FALSE without running its body.
        assertEquals(Boolean.FALSE, host.framework.call(Page.class.getMethod("showGame"), page));
        host.framework.call(Page.class.getMethod("showRain"), page);
        host.framework.call(Page.class.getMethod("showDialog"), page);
        assertEquals(0, page.shown);
        // A new view starts visible and the dialog body never runs, so GONE here comes from the
        // hook, which reaches the view through the cached field name "dialog".
        assertEquals(View.GONE, page.dialog.getVisibility());

        // Off again: every group lets the host through.
        host.settings("block_ad_forum_page", false);
        assertEquals(Boolean.TRUE, host.framework.call(Page.class.getMethod("showGame"), page));
        host.framework.call(Response.class.getMethod("parse", Object.class, Object.class), response, "ad", "threads");
        // With the option off, parse keeps "ad", so the clearing follows the setting live.
        assertEquals("ad", response.adData);

        // A second install hooks nothing twice.
        outcomes = host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_forum_page", true));
        // The repeated install leaves a single hook on showRain.
        assertEquals(1, host.framework.hookCount(Page.class.getMethod("showRain")));
    }

    @Test
    public void withoutAnyForumSymbolNothingIsPlanned() throws Exception {
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(), host.settings("block_ad_forum_page", true))
                .containsKey("ForumPageAdBlockHook"));
        assertFalse(host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_forum_page", false))
                .containsKey("ForumPageAdBlockHook"));
    }

    @Test
    public void unresolvableSpecsGiveNoTargets() throws Exception {
        // None of these gives a target: the class "no.such.Page" doesn't load, Page has no
        // "missing", and "malformed" lacks the class#method form.
        ConfigStore2 symbols = host.symbols(ForumAdKeys.rainMethodKey, "no.such.Page#showRain",
                ForumAdKeys.gameMethodsKey, Arrays.asList(Page.class.getName() + "#missing", "malformed"));
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("block_ad_forum_page", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("ForumPageAdBlockHook").status);
        assertEquals("resolved targets unavailable", outcomes.get("ForumPageAdBlockHook").message);
    }
}
