/*
 * Tests the search box hint filter. The cache names the hint-list setter plus an owner class, its
 * init method and the getter that returns the owner's search box. After install, init is called
 * through the framework before any hint is set, and from then on only the box returned by the
 * owner's getter loses its hints. The second test checks that the option off, or a getter name the
 * owner lacks, leaves the setter unhooked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.tbadk.widget.TbSearchBoxView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page's search box gets no ad hint texts while the option is on; other search boxes
 * keep theirs (the home page owner is obfuscated in the host: the cache names it, here a class of
 * the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdSearchBoxTextAdTest {
    /**
     * Owner whose init creates the search box and whose getter returns it. The test reads the
     * public field directly to inspect the hints.
     */
    public static final class HomePage {
        public TbSearchBoxView searchBox;

        public void init() {
            searchBox = new TbSearchBoxView(RuntimeEnvironment.getApplication());
        }

        public TbSearchBoxView getSearchBox() {
            return searchBox;
        }
    }

    private final AdHost host = new AdHost();

    private ConfigStore2 cache() throws Exception {
        return host.symbols(SearchBoxTextAdSymbols.setHintMethodKey, "setHintTextDataList",
                SearchBoxTextAdSymbols.ownerClassKey, HomePage.class.getName(),
                SearchBoxTextAdSymbols.ownerInitMethodKey, "init",
                SearchBoxTextAdSymbols.ownerGetterMethodKey, "getSearchBox");
    }

    @Test
    public void theHomeSearchBoxGetsNoAdHints() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_search_box_text", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("SearchBoxTextAdHook").status);

        HomePage page = new HomePage();
        // Init goes through the framework so any hook on it runs before the hint list is set.
        host.framework.call(HomePage.class.getMethod("init"), page);
        Method setHints = TbSearchBoxView.class.getMethod("setHintTextDataList", List.class, boolean.class);
        List<String> hints = Arrays.asList("ad text");
        host.framework.call(setHints, page.searchBox, hints, true);
        // The hints never reach this box, so its field stays null.
        assertNull(page.searchBox.hints);

        TbSearchBoxView other = new TbSearchBoxView(RuntimeEnvironment.getApplication());
        host.framework.call(setHints, other, hints, true);
        // A box made outside the owner keeps the very same list object.
        assertSame(hints, other.hints);

        // Switching the option off after install lets the owner's box take hints again, so the
        // setting is read on each call.
        host.settings("block_ad_search_box_text", false);
        host.framework.call(setHints, page.searchBox, hints, true);
        assertSame(hints, page.searchBox.hints);
    }

    @Test
    public void withTheOptionOffOrAnOwnerMethodMissingNothingIsHooked() throws Exception {
        assertFalse(host.install(HookKind.SYMBOL, cache(), host.settings("block_ad_search_box_text", false)).containsKey("SearchBoxTextAdHook"));
        // HomePage has no getSearchBar method, so the owner cannot be resolved and nothing is
        // hooked, even with the option on.
        host.install(HookKind.SYMBOL, host.symbols(SearchBoxTextAdSymbols.setHintMethodKey, "setHintTextDataList",
                SearchBoxTextAdSymbols.ownerClassKey, HomePage.class.getName(),
                SearchBoxTextAdSymbols.ownerInitMethodKey, "init",
                SearchBoxTextAdSymbols.ownerGetterMethodKey, "getSearchBar"), host.settings("block_ad_search_box_text", true));
        assertEquals(0, host.framework.hookCount(TbSearchBoxView.class.getMethod("setHintTextDataList", List.class, boolean.class)));
    }
}
