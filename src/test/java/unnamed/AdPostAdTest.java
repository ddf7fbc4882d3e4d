/*
 * Tests the post page ad filter by installing symbol hooks through AdHost, using a cache built by
 * the cache helper and a settings map, then calling each adapter's setData through host.framework
 * so the hook runs. The first test checks that both adapters receive lists with ad items removed,
 * that an ad-free list is passed on as the same object, and that switching the setting off later
 * lets the full list through without reinstalling. The other tests check the outcome map for three
 * cases: the setting off, an empty cache, and a cached item class that does not exist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.IAdapterData;
import com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.data.AdvertAppInfo;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The post page adapters get their item lists without ads — items of the ad class and items
 * whose type id is an advert type — while post page ad blocking is on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPostAdTest {
    /**
     * Minimal list item whose type id is set by the test, so a plain item and one carrying an
     * advert type id can share one class.
     */
    static final class Post implements IAdapterData {
        final BdUniqueId type;

        Post(BdUniqueId type) {
            this.type = type;
        }

        @Override
        public BdUniqueId getType() {
            return type;
        }
    }

    /**
     * JUnit builds a new instance for each test method, so each test starts with its own AdHost.
     */
    private final AdHost host = new AdHost();

    /**
     * Builds a symbol cache from key/value pairs: the setData name for both adapters, the item
     * class, and the getter for the item type. IAdapterData's name lets the test's own items
     * resolve. A missing class name yields a cache that does not match the host.
     */
    private ConfigStore2 cache(String itemClass) throws Exception {
        return host.symbols(PostAdDataFilter.typeAdapterSetDataMethodKey, "setData",
                PostAdDataFilter.recyclerViewTypeAdapterSetDataMethodKey, "setData",
                PostAdDataFilter.typeAdapterDataItemClassKey, itemClass,
                PostAdDataFilter.typeAdapterDataGetTypeMethodKey, "getType");
    }

    @Test
    public void adItemsAreDroppedFromBothAdaptersWhileTheOptionIsOn() throws Exception {
        // Installs with the option on. The PostAdHook outcome counts two hooks, one for each
        // adapter's setData.
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, cache(IAdapterData.class.getName()),
                host.settings("block_ad_post_page", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PostAdHook").status);
        assertEquals(2, outcomes.get("PostAdHook").count);

        Post first = new Post(BdUniqueId.gen());
        Post second = new Post(BdUniqueId.gen());
        // Four items: the two plain posts, an AdvertAppInfo, and a Post carrying an advert type
        // id. Only first and second are expected to survive, so removal by class and removal by
        // type id are both exercised in one list.
        List<IAdapterData> list = Arrays.asList(first, new AdvertAppInfo(AdvertAppInfo.TYPE_PB_ADVERT_APP_EMPTY),
                new Post(AdvertAppInfo.TYPE_ADVERT_FUN_AD_TEMPLETE), second);
        TypeAdapter adapter = new TypeAdapter();
        // The call goes through the framework so the installed hook runs before setData stores the
        // list. adapter.data then holds what setData actually received.
        host.framework.call(TypeAdapter.class.getMethod("setData", List.class), adapter, list);
        assertEquals(Arrays.asList(first, second), adapter.data);
        RecyclerViewTypeAdapter recycler = new RecyclerViewTypeAdapter();
        host.framework.call(RecyclerViewTypeAdapter.class.getMethod("setData", List.class), recycler, list);
        assertEquals(Arrays.asList(first, second), recycler.data);

        // A list without ads is handed on as it is; with the option off again, nothing is dropped.
        List<IAdapterData> clean = Arrays.asList(first, second);
        host.framework.call(TypeAdapter.class.getMethod("setData", List.class), adapter, clean);
        // assertSame, not assertEquals: a list with nothing to remove reaches setData as the very
        // same object.
        assertSame(clean, adapter.data);
        // Only the setting changes and the hooks stay installed, so the option is read at each
        // call and the unfiltered list passes through by identity.
        host.settings("block_ad_post_page", false);
        host.framework.call(TypeAdapter.class.getMethod("setData", List.class), adapter, list);
        assertSame(list, adapter.data);
    }

    @Test
    public void withTheOptionOffOrTheSymbolsMissingNothingIsHooked() throws Exception {
        Method setData = TypeAdapter.class.getMethod("setData", List.class);
        // With the option off, no PostAdHook entry is planned, and setData carries no hook.
        Map<String, HookOutcome> off = host.install(HookKind.SYMBOL, cache(IAdapterData.class.getName()),
                host.settings("block_ad_post_page", false));
        assertFalse(off.containsKey("PostAdHook"));
        assertEquals(0, host.framework.hookCount(setData));

        // The post page switch also stands for the request paths, so the hook is planned and skips itself.
        Map<String, HookOutcome> noCache = host.install(HookKind.SYMBOL, host.symbols(),
                host.settings("block_ad_post_page", true));
        // The skip is reported through this message on the outcome, not by leaving the entry out
        // of the map.
        assertEquals("item symbols unavailable", noCache.get("PostAdHook").message);
        assertEquals(0, host.framework.hookCount(setData));
    }

    @Test
    public void anItemClassTheHostLacksSkipsTheFeatureWithItsReason() throws Exception {
        // Built with ConfigBuilder instead of host.symbols, and with the recycler adapter key left
        // out.
        ConfigBuilder builder = new ConfigBuilder();
        builder.setValue(PostAdDataFilter.typeAdapterSetDataMethodKey, "setData");
        builder.setValue(PostAdDataFilter.typeAdapterDataItemClassKey, "com.baidu.adp.widget.ListView.Missing");
        builder.setValue(PostAdDataFilter.typeAdapterDataGetTypeMethodKey, "getType");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, builder.build(), host.settings("block_ad_post_page", true));
        // The unknown item class makes the feature skip, with a message naming that class, and
        // setData is left without a hook.
        assertEquals(InstallStatus.SKIPPED, outcomes.get("PostAdHook").status);
        assertEquals("class not found: com.baidu.adp.widget.ListView.Missing", outcomes.get("PostAdHook").message);
        assertEquals(0, host.framework.hookCount(TypeAdapter.class.getMethod("setData", List.class)));

        // Saved to the cache, such symbols do not match the host: the cache is dropped at start.
        assertEquals("item symbols unavailable", host.install(HookKind.SYMBOL, cache("com.baidu.adp.widget.ListView.Missing"),
                host.settings("block_ad_post_page", true)).get("PostAdHook").message);
    }
}
