/*
 * Runs the post-attach plan against an AdHost whose symbol map binds the share-dialog keys to the
 * nested classes below, then calls the hooked host methods through the framework. The share test
 * sends the same config through MessageManager.sendMessage twice and checks that a single outside
 * entry is added. It then names that entry through the hooked setName, taps it and waits for the
 * chooser intent, and finally repeats the tap with an empty image to reach the failure toast. Two
 * more tests check that a zero icon id keeps the share hook out of the plan, and that the hooked
 * guide setters leave the swipe layout's guide fields false. The installed flags and the injected
 * items are static, so they are reset before each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.coreExtra.view.GallerySwipeLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * After the last image no swipe leads to the forum (the guide is never shown or armed).
 * The image viewer's share dialog gets a system-share entry; tapping it copies the image
 * into the module's share file and opens the share sheet with a content uri of the host's
 * FileProvider. The dialog's config, image and entry view are obfuscated in the host: the symbol
 * cache names them, here classes of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscImageViewerTest {
    /**
     * Config class bound by the symbol map. Its fields and methods are found by the names passed
     * in symbols, not by their types.
     */
    public static final class ShareConfig {
        public boolean isDialog = true;
        public Image image;
        /**
         * Each addOutside call stores the name id, the icon id and the listener, in that order, so
         * the test reads indexes 0, 1 and 2.
         */
        public final List<Object[]> outside = new ArrayList<>();
        /**
         * Stays null until the hook sets a map. The test later reads the hook's marker key from
         * that map.
         */
        private Map requestData;
        private final Context context;

        public ShareConfig(Context context, Image image) {
            this.context = context;
            this.image = image;
        }

        public void addOutside(int nameRes, int iconRes, View.OnClickListener listener) {
            outside.add(new Object[]{nameRes, iconRes, listener});
        }

        public Map getRequestData() {
            return requestData;
        }

        public void setRequestData(Map data) {
            requestData = data;
        }

        public Context getContext() {
            return context;
        }
    }

    /**
     * Field names match the image-uri, title and local-file keys. The share test fills only title
     * and localPath; the failure case leaves all three null.
     */
    public static final class Image {
        public String imageUri;
        public String title;
        public String localPath;
    }

    /**
     * Has both setName overloads, so the two symbol keys bound to setName resolve by parameter
     * type.
     */
    public static final class EntryView {
        public String name;

        /**
         * An id the hook leaves alone reaches this body, for example 7 gives #7.
         */
        public void setName(int res) {
            name = "#" + res;
        }

        public void setName(String text) {
            name = text;
        }
    }

    private final AdHost host = new AdHost();

    @Before
    public void freshProcess() {
        // The installed flags are static; without this reset, a hook from an earlier test would
        // report itself as installed.
        ImageViewerNativeShareState.installed.set(false);
        ImageViewerSwipeState.installed.set(false);
        ImageViewerHelper.injectedItems.clear();
    }

    /**
     * Keys and values alternate. withIcon false passes 0 as the icon id, which keeps the share
     * hook out of the plan.
     */
    private ConfigStore2 symbols(boolean withIcon) throws Exception {
        return host.symbols(ImageViewerShareSymbols.configClassKey, ShareConfig.class.getName(),
                ImageViewerShareSymbols.isDialogFieldKey, "isDialog",
                ImageViewerShareSymbols.itemFieldKey, "image",
                ImageViewerShareSymbols.addOutsideMethodKey, "addOutside",
                ImageViewerShareSymbols.getRequestDataMethodKey, "getRequestData",
                ImageViewerShareSymbols.setRequestDataMethodKey, "setRequestData",
                ImageViewerShareSymbols.getContextMethodKey, "getContext",
                ImageViewerShareSymbols.itemClassKey, Image.class.getName(),
                ImageViewerShareSymbols.itemImageUriFieldKey, "imageUri",
                ImageViewerShareSymbols.itemViewClassKey, EntryView.class.getName(),
                ImageViewerShareSymbols.itemNameByResMethodKey, "setName",
                ImageViewerShareSymbols.itemNameByTextMethodKey, "setName",
                ImageViewerShareSymbols.iconResIdKey, withIcon ? 0x7f080123 : 0,
                ImageViewerShareSymbols.itemTitleFieldKey, "title",
                ImageViewerShareSymbols.itemLocalFileFieldKey, "localPath");
    }

    @Test
    public void theShareEntrySharesTheImageThroughTheHostFileProvider() throws Exception {
        // Registers a FileProvider whose authority is the app's package plus .files. The expected
        // share uri below is built from this authority.
        ProviderInfo provider = new ProviderInfo();
        provider.name = "androidx.core.content.FileProvider";
        provider.authority = host.app.getPackageName() + ".files";
        provider.packageName = host.app.getPackageName();
        shadowOf(host.app.getPackageManager()).addOrUpdateProvider(provider);
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols(true), host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("ImageViewerNativeShareHook").status);

        byte[] photo = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        File local = new File(host.app.getFilesDir(), "photo.jpg");
        Files.write(local.toPath(), photo);
        Image image = new Image();
        image.title = "楼主的图";
        image.localPath = local.getPath();
        ShareConfig config = new ShareConfig(host.app, image);
        MessageManager manager = new MessageManager();
        Method send = MessageManager.class.getMethod("sendMessage", Message.class);
        // Sent twice with the same config. The request-data marker set on the first send stops the
        // second send from adding another entry.
        host.framework.call(send, manager, new CustomMessage(config));
        host.framework.call(send, manager, new CustomMessage(config));
        // The message still goes out; the entry is added once.
        assertEquals(2, manager.sent.size());
        assertEquals(1, config.outside.size());
        assertEquals(0x7f080123, config.outside.get(0)[1]);
        assertEquals(Boolean.TRUE, config.getRequestData().get("tbhook_image_viewer_native_share_added"));
        // The entry is added under a name id the host has no text for: it is named here.
        EntryView entry = new EntryView();
        Method setName = EntryView.class.getMethod("setName", int.class);
        // The name id the hook passed to addOutside is fed back through the hooked setName, to
        // show that the hook supplies text for that id.
        host.framework.call(setName, entry, config.outside.get(0)[0]);
        assertEquals("分享", entry.name);
        host.framework.call(setName, entry, 7);
        assertEquals("#7", entry.name);

        ((View.OnClickListener) config.outside.get(0)[2]).onClick(new View(host.app));
        Intent started = null;
        // The share finishes asynchronously. The test polls up to 200 times, 10 ms apart (about 2
        // s), idling the main looper each time, until an activity start appears.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is copied to cache/com_qq_e_download/tbhook_share, and the uri maps that cache
        // path under the provider authority. The byte comparison below confirms the copy matches
        // the local file.
        assertEquals("content://" + provider.authority + "/cache/com_qq_e_download/tbhook_share", uri.toString());
        assertEquals("楼主的图", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(photo, Files.readAllBytes(new File(host.app.getCacheDir(), "com_qq_e_download/tbhook_share").toPath()));

        // An image with neither a copy nor a url: the share ends in a failure toast.
        ShareConfig empty = new ShareConfig(host.app, new Image());
        // An Image with no title, url or local path still gets an entry. Tapping it fails, and the
        // toast is polled for in the same way as above.
        host.framework.call(send, manager, new CustomMessage(empty));
        ((View.OnClickListener) empty.outside.get(0)[2]).onClick(new View(host.app));
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheIconIdNothingIsHooked() throws Exception {
        // No outcome is recorded for the share hook, and sendMessage carries no hook.
        assertFalse(host.install(HookKind.POST_ATTACH, symbols(false), host.settings()).containsKey("ImageViewerNativeShareHook"));
        assertEquals(0, host.framework.hookCount(MessageManager.class.getMethod("sendMessage", Message.class)));
    }

    @Test
    public void theSwipeToForumGuideIsNeverShown() throws Exception {
        // Installed with the icon-less symbols. The installed flag checked below shows that the
        // swipe hook does not need the icon id.
        host.install(HookKind.POST_ATTACH, symbols(false), host.settings());
        GallerySwipeLayout layout = new GallerySwipeLayout();
        // Both setters are called with true, yet the layout's fields stay false, so the hooked
        // calls never set them.
        host.framework.call(GallerySwipeLayout.class.getMethod("setGuideVisibility", boolean.class), layout, true);
        host.framework.call(GallerySwipeLayout.class.getMethod("setGuideTouching", boolean.class), layout, true);
        assertFalse(layout.guideVisible);
        assertFalse(layout.guideTouching);
        assertTrue(ImageViewerSwipeState.installed.get());
    }
}
