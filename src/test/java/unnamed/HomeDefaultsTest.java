/*
 * Each test installs one feature through PbHost with cached symbols and settings, then calls host
 * methods through host.framework.call so the installed hooks run, and advances Robolectric's main
 * looper to run delayed work. Calling host.settings again changes the switches seen by hooks
 * already installed; with no arguments it leaves every switch off, as the image and page id tests
 * show. The image test depends on timing: starts run 600 ms after construction or 200 ms after
 * setPrimaryItem, and a model swapped within 300 ms of a start is retried.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.tbadk.coreExtra.view.ImagePagerAdapter;
import com.baidu.tbadk.coreExtra.view.ImageUrlData;
import com.baidu.tbadk.coreExtra.view.UrlDragImageView;
import com.baidu.tieba.homepage.HomePageOpener;
import com.baidu.tieba.immessagecenter.msgtab.ui.vm.MsgCenterContainerViewModel;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "default" switches, each from the start: the image viewer starts the original image,
 * a null or "2" page id becomes "0", the message center opens on the notify tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDefaultsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh host.
     */
    private final PbHost host = new PbHost();

    /**
     * Extra pairs are appended after the seven defaults, so a test can repeat a key with another
     * value; the tests rely on the later value winning, as with a null or "startLoad" start
     * method.
     */
    private ConfigStore2 imageSymbols(Object... extra) throws Exception {
        Object[] pairs = {DefaultOriginalImageHook.keys.viewClassKey, UrlDragImageView.class.getName(),
                DefaultOriginalImageHook.keys.modelFieldKey, "imageData", DefaultOriginalImageHook.keys.urlFieldKey, "imageUrl",
                DefaultOriginalImageHook.keys.startMethodKey, "startLoadOriginal",
                DefaultOriginalImageHook.keys.keyMethodKey, UrlDragImageView.class.getName() + "#keyOf",
                DefaultOriginalImageHook.keys.adapterClassKey, ImagePagerAdapter.class.getName(),
                DefaultOriginalImageHook.keys.retryMethodKey, "reload"};
        // copyOf pads the tail with nulls and arraycopy then fills it; with no extras the array
        // equals pairs.
        Object[] all = Arrays.copyOf(pairs, pairs.length + extra.length);
        System.arraycopy(extra, 0, all, pairs.length, extra.length);
        return host.symbols(all);
    }

    /**
     * A null url leaves the view with no model at all; the view is added to root before any hook
     * runs, so it is already attached when its start fires.
     */
    private UrlDragImageView attachedView(ViewGroup root, String url) {
        UrlDragImageView view = new UrlDragImageView(host.app);
        view.imageData = url == null ? null : new ImageUrlData(url);
        root.addView(view);
        return view;
    }

    @Test
    public void theImageViewerStartsTheOriginalImageOfEachShownView() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, imageSymbols(), host.settings("default_original_image", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("DefaultOriginalImageHook").status);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        // A view built outside setPrimaryItem starts after 600 ms, with the key the host's key method gives.
        UrlDragImageView built = attachedView(root, "https://img/a.jpg");
        // Calling the constructor through the framework on an existing view runs the constructor
        // hooks on that instance without building a new one.
        host.framework.call(UrlDragImageView.class.getConstructor(Context.class), built, activity);
        // The pager's primary item starts 200 ms after setPrimaryItem.
        UrlDragImageView primary = attachedView(root, "https://img/b.jpg");
        host.framework.call(ImagePagerAdapter.class.getMethod("setPrimaryItem", ViewGroup.class, int.class, Object.class),
                new ImagePagerAdapter(), root, 1, primary);
        // A new URL on a shown view starts too.
        UrlDragImageView assisted = attachedView(root, null);
        host.framework.call(UrlDragImageView.class.getMethod("setAssistUrl", ImageUrlData.class), assisted, new ImageUrlData("https://img/c.jpg"));
        // Two seconds covers both the 600 ms and the 200 ms delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("key:https://img/a.jpg"), built.startedKeys);
        assertEquals(Arrays.asList("key:https://img/b.jpg"), primary.startedKeys);
        assertEquals(Arrays.asList("key:https://img/c.jpg"), assisted.startedKeys);
        // Its model never changed after the start, so no retry ran.
        assertEquals(0, built.reloads);

        // A model the host swaps within 300 ms of the start is retried: the view's reload, then a start of the new one.
        UrlDragImageView swapped = attachedView(root, "https://img/e.jpg");
        host.framework.call(UrlDragImageView.class.getConstructor(Context.class), swapped, activity);
        // After 700 ms the 600 ms start has fired; the swap lands about 100 ms after it, inside
        // the 300 ms window, so one reload and a second start follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        swapped.imageData = new ImageUrlData("https://img/f.jpg");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, swapped.reloads);
        assertEquals(Arrays.asList("key:https://img/e.jpg", "key:https://img/f.jpg"), swapped.startedKeys);

        // A view whose model has no URL, or any view while the switch is off, is not started.
        UrlDragImageView blank = attachedView(root, "");
        // An empty URL counts as no URL, so this view is never started.
        host.framework.call(UrlDragImageView.class.getConstructor(Context.class), blank, activity);
        // Turns the switch off before the next view is built, so its delayed start is not
        // scheduled either.
        host.settings();
        UrlDragImageView off = attachedView(root, "https://img/d.jpg");
        host.framework.call(UrlDragImageView.class.getConstructor(Context.class), off, activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(blank.startedKeys.isEmpty());
        assertTrue(off.startedKeys.isEmpty());
    }

    @Test
    public void theOriginalImageLoadNeedsItsSwitchAndEveryRequiredSymbol() throws Exception {
        // With the switch off the feature is not planned at all, so it has no outcome.
        assertFalse(host.install(HookKind.POST_ATTACH, imageSymbols(), host.settings()).containsKey("DefaultOriginalImageHook"));
        // A null start method counts as missing, so the feature is again left out of the plan
        // rather than skipped.
        assertFalse(host.install(HookKind.POST_ATTACH, imageSymbols(DefaultOriginalImageHook.keys.startMethodKey, null),
                host.settings("default_original_image", true)).containsKey("DefaultOriginalImageHook"));
        // A cached start method the view lacks skips the feature with its reason.
        HookOutcome outcome = host.install(HookKind.POST_ATTACH, imageSymbols(DefaultOriginalImageHook.keys.startMethodKey, "startLoad"),
                host.settings("default_original_image", true)).get("DefaultOriginalImageHook");
        // Here the plan runs but the view lacks startLoad, so the outcome is SKIPPED with this
        // message.
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("original image symbols unavailable", outcome.message);
    }

    @Test
    public void aMissingOrSecondPageIdOpensPageZeroWhileTheSwitchIsOn() throws Exception {
        // Without the cached target nothing is planned; a target the host lacks is skipped.
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(), host.settings("default_page_zero", true)).containsKey("PageZeroDefaultHook"));
        // HomePageOpener has no close method, so the named target cannot be found and the hook is
        // skipped.
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, host.symbols(PageZeroDefaultHook.keys.targetMethodKey,
                HomePageOpener.class.getName() + "#close"), host.settings("default_page_zero", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("PageZeroDefaultHook").status);

        ConfigStore2 symbols = host.symbols(PageZeroDefaultHook.keys.targetMethodKey, HomePageOpener.class.getName() + "#open");
        outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("default_page_zero", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("PageZeroDefaultHook").status);
        Method open = HomePageOpener.class.getMethod("open", String.class);
        HomePageOpener opener = new HomePageOpener();
        // Both a null id and "2" become "0"; "1" passes through unchanged.
        host.framework.call(open, opener, (Object) null);
        assertEquals("0", opener.openedPage);
        host.framework.call(open, opener, "2");
        assertEquals("0", opener.openedPage);
        host.framework.call(open, opener, "1");
        assertEquals("1", opener.openedPage);
        // With every switch off the hook remains but passes "2" through.
        host.settings();
        host.framework.call(open, opener, "2");
        assertEquals("2", opener.openedPage);

    }

    @Test
    public void theMessageCenterLocatesTheNotifyTabWhileTheSwitchIsOn() throws Exception {
        Method locate = MsgCenterContainerViewModel.class.getMethod("locateToTab", long.class, String.class);
        // Without the tab id the feature is disabled; an id that is no number places no hook.
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab"),
                host.settings("default_notify_tab", true)).containsKey("MsgTabDefaultNotifyHook"));
        // "notify" is not a number, so no hook is placed on locateToTab.
        host.install(HookKind.SYMBOL, host.symbols(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab", MessageTabHook.NOTIFY_TAB_ID, "notify"),
                host.settings("default_notify_tab", true));
        assertEquals(0, host.framework.hookCount(locate));

        ConfigStore2 symbols = host.symbols(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab", MessageTabHook.NOTIFY_TAB_ID, "3");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("default_notify_tab", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("MsgTabDefaultNotifyHook").status);
        MsgCenterContainerViewModel model = new MsgCenterContainerViewModel();
        // Whatever tab is requested, here 0, the hook locates tab 3 and the call returns 3.
        assertEquals(3L, host.framework.call(locate, model, 0L, "open"));
        assertEquals(3L, model.locatedTab);
        // Switched off, the requested tab 1 passes through.
        host.settings("default_notify_tab", false);
        host.framework.call(locate, model, 1L, "open");
        assertEquals(1L, model.locatedTab);
    }
}
