/*
 * Checks that the easter-egg ad hook lands on the void parse(JSONObject) overload that the cached
 * class and method name point to. While the option is on, the hook skips that call so nothing is
 * stored; once the option is off, the call goes through. The option off at plan time, or a name
 * with no such overload, hooks nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home bottom easter-egg ad is never parsed while its option is on (the parser class is
 * obfuscated in the host: the cache names it, here a class of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdHomeBottomEasterEggTest {
    public static final class Parser {
        public JSONObject parsed;

        public void parse(JSONObject json) {
            parsed = json;
        }

        /**
         * This String overload shares the name, so the hook must pick the JSONObject one; the hook
         * count of that overload shows it did.
         */
        public void parse(String text) {
        }
    }

    private final AdHost host = new AdHost();

    private ConfigStore2 cache(String method) throws Exception {
        return host.symbols(EasterEggAdKeys.parserClassKey, Parser.class.getName(), EasterEggAdKeys.parserMethodKey, method);
    }

    @Test
    public void theAdIsNotParsedWhileTheOptionIsOn() throws Exception {
        host.install(HookKind.SYMBOL, cache("parse"), host.settings("block_ad_home_bottom_easter_egg", true));
        Method parse = Parser.class.getMethod("parse", JSONObject.class);
        assertEquals(1, host.framework.hookCount(parse));

        Parser parser = new Parser();
        host.framework.call(parse, parser, new JSONObject());
        // The skipped call leaves parsed null.
        assertNull(parser.parsed);

        host.settings("block_ad_home_bottom_easter_egg", false);
        JSONObject json = new JSONObject();
        host.framework.call(parse, parser, json);
        // The option is read at call time: off now, the very object passed in is stored.
        assertSame(json, parser.parsed);
    }

    @Test
    public void theOptionOffOrAParserMethodOfAnotherShapeHooksNothing() throws Exception {
        Method parse = Parser.class.getMethod("parse", JSONObject.class);
        assertFalse(host.install(HookKind.SYMBOL, cache("parse"), host.settings("block_ad_home_bottom_easter_egg", false))
                .containsKey("HomeBottomEasterEggAdHook"));
        // A name without the one void m(JSONObject) overload is rejected.
        host.install(HookKind.SYMBOL, cache("toString"), host.settings("block_ad_home_bottom_easter_egg", true));
        // "toString" has no void (JSONObject) overload, so the parse method stays unhooked.
        assertEquals(0, host.framework.hookCount(parse));
    }
}
