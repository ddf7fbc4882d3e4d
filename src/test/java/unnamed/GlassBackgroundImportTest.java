package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: the dialog's picker result reaches the module through the host activity's
 * onActivityResult (SwitchHooker 27 on Activity from the start, 28 on the activity's own override
 * once the picker opens); the picked image is copied into files/home_native_glass and analysed
 * (SwitchRunnable 2 → HookTask 4), the saved style gets its blur cache there (Config.applyStyle →
 * NativeBlurCacheTask → BlurCallbackTask), the next start plans the home glass, and the saved
 * image is decoded and drawn (BitmapFitDrawable) on the page and under the saved tint in the
 * dialog's backdrop. A cancelled pick ends the run and imports nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlassBackgroundImportTest {

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A host activity that handles its own results (and does not call super). */
    public static final class PickerHostActivity extends Activity {
        int hostResults;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            hostResults++;
        }
    }

    private static Map<String, HookOutcome> start(PbHost host) throws Exception {
        return host.install(HookKind.POST_ATTACH, host.symbols(), host.settings());
    }

    @Test
    public void pickedImageIsCachedAndDrawnAtSavedTint() throws Exception {
        PbHost host = new PbHost();
        assertEquals(InstallStatus.INSTALLED, start(host).get("GlassBackgroundPickerHook").status);
        PickerHostActivity activity = Robolectric.buildActivity(PickerHostActivity.class).setup().get();
        int color = Color.rgb(200, 60, 30);
        File dir = new File(activity.getCacheDir(), "gallery");
        dir.mkdirs();
        Uri picked = Uri.fromFile(new File(GlassHomeFeedTest.savedImage(dir, color)));

        // the pick: the dialog opens the picker; the host's result for it is copied and analysed
        // off the dialog and handed to the dialog's bucket, other results reach the host
        NamedBucket bucket = new NamedBucket(0, "");
        SerializableFlag previewDirty = new SerializableFlag();
        final int[] rowRefreshes = {0};
        PickerState progress = new PickerState();
        FilePickerController.refresh(activity, bucket, new TextView(activity), false,
                new PickerCallback(() -> rowRefreshes[0]++, previewDirty, new PatternHolder(), new PatternHolder()), progress);
        Method onResult = PickerHostActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        host.framework.call(onResult, activity, 1, Activity.RESULT_OK, null);
        assertEquals(1, activity.hostResults);
        host.framework.call(onResult, activity, FilePickerController.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, activity.hostResults);
        idleUntil(() -> FilePickerController.pending == null);
        File imported = new File(new File(activity.getFilesDir(), "home_native_glass"), "background_light.img");
        assertEquals(imported.getAbsolutePath(), bucket.name);
        assertEquals(bucket.items.get(0), bucket.boxedValue);
        assertTrue(previewDirty.enabled && rowRefreshes[0] == 1 && progress.cancelled);

        // the save: the light mode with tint -40; its blur cache is built under home_native_glass
        GlassModeConfig light = new GlassModeConfig(bucket, -40, 60, 16, true, 30, "", false);
        NativeGlassStyle saved = GlassConfigParser.toStyle(light);
        SharedPreferences prefs = HookConfig.prefs(host.app);
        SharedPreferences.Editor editor = prefs.edit().putBoolean("enable_home_native_glass", true);
        PathUtils.writeStyle(editor, PathUtils.lightStyleKey, saved);
        editor.commit();
        final String[] told = {null};
        Config.applyStyle(activity, prefs, PathUtils.lightStyleKey, saved, "light", path -> told[0] = (String) path);
        idleUntil(() -> told[0] != null);
        NativeGlassStyle stored = PathUtils.readStyle(prefs, PathUtils.lightStyleKey);
        assertEquals(told[0], stored.blurCacheImagePath);
        assertEquals(new File(activity.getFilesDir(), "home_native_glass"), new File(stored.blurCacheImagePath).getParentFile());
        assertTrue(new File(stored.blurCacheImagePath).length() > 0);
        assertEquals(-40, stored.tintAlphaPercent);

        // the next start plans the home glass, which has a style now
        HookConfig.setCurrent(HookConfig.load(prefs));
        ConfigStore2 symbols = host.symbols(FeedAdKeys.feedCardBindMethodKey, "bind",
                FeedAdKeys.feedCardBindMethodSpecKey, "com.baidu.tieba.feed.card.FeedCardView#bind(java.lang.Object)");
        boolean planned = false;
        for (Object entry : HookRegistry.runHooks(HookKind.SYMBOL, "com.baidu.tieba", symbols, HookConfig.settings).entries) {
            planned |= ((HookInstallEntry) entry).id.equals("HomeNativeGlassHook");
        }
        assertTrue(planned);

        // drawn: the page shows the decoded image, the dialog's backdrop lays the saved tint over it
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        final BitmapFitDrawable[] shown = {null};
        idleUntil(() -> (shown[0] = HomeNativeGlassHook.createGlassBackground(page, stored)) != null);
        Bitmap decoded = shown[0].bitmap;
        assertEquals(color, decoded.getPixel(decoded.getWidth() / 2, decoded.getHeight() / 2));

        PatternHolder preview = new PatternHolder();
        preview.value = decoded;
        GlassModeConfig shownMode = GlassConfigParser.parseConfig(stored);
        LinearLayout root = new LinearLayout(activity);
        Config.showContent(root, activity, 1f, new PatternHolder(), Config.resolveAppearance(preview, new SerializableFlag(),
                shownMode, shownMode, new PatternHolder(), true));
        LayerDrawable backdrop = (LayerDrawable) root.getBackground();
        assertEquals(decoded, ((BitmapFitDrawable) backdrop.getDrawable(0)).bitmap);
        assertEquals(ColorMath.overlayColor(-40), ((ColorDrawable) backdrop.getDrawable(1)).getColor());
    }

    @Test
    public void cancelledPickEndsTheRunAndImportsNothing() throws Exception {
        PbHost host = new PbHost();
        start(host);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NamedBucket bucket = new NamedBucket(0, "");
        PickerState progress = new PickerState();
        FilePickerController.refresh(activity, bucket, new TextView(activity), false,
                new PickerCallback(() -> null, new SerializableFlag(), new PatternHolder(), new PatternHolder()), progress);
        assertTrue(FilePickerController.pickerReady.get());
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        host.framework.call(onResult, activity, FilePickerController.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertNull(FilePickerController.pending);
        assertFalse(FilePickerController.pickerReady.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", bucket.name);
        assertFalse(progress.cancelled);
    }
}
