/*
 * Checks the two splash hooks. SystemSplashHook, installed for the system UI process, makes
 * SplashScreenView.Builder.build use a dark background when night mode is on. LaunchSplashHook,
 * installed for the host process, darkens MainTabActivity's window background and a view sharing
 * it when onCreate runs; it shows the module's image when the module archive has one. Each test
 * installs a plan, then calls the hooked method through the framework so the hook applies.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreenView;

import com.baidu.tieba.tblauncher.MainTabActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The system splash screen of the app is built dark while the system is in night mode (in
 * the system UI process). The launch window of the main tab activity turns dark likewise.
 * No setting; the module APK of the framework stand-in has no splash image, or no path, or is an
 * archive holding the module's own splash image, which the dark launch window then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsSplashTest {
    /**
     * The background colour the hooks are expected to set, compared as a packed int colour.
     */
    private static final int DARK = -15592942;
    private final AdHost host = new AdHost();

    {
        // An empty module path leaves no archive to read an image from, and the host package name
        // is what the launch hook's process is matched against by default.
        host.framework.getModuleApplicationInfo().sourceDir = "";
        host.app.getApplicationInfo().packageName = "com.baidu.tieba";
    }

    /**
     * Builds a white splash through the framework so a hook on build can act. It returns the
     * initial background colour, so WHITE means untouched and DARK means recoloured.
     */
    private int buildSplash() throws Exception {
        Method build = SplashScreenView.Builder.class.getMethod("build");
        SplashScreenView.Builder builder = new SplashScreenView.Builder(host.app).setBackgroundColor(Color.WHITE);
        return ((SplashScreenView) host.framework.call(build, builder)).getInitBackgroundColor();
    }

    @Test
    @Config(qualifiers = "night")
    public void theSystemSplashIsBuiltDarkInNightMode() throws Exception {
        // This install overload takes an explicit process name.
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, "com.android.systemui", host.symbols(), host.settings());
        HookOutcome outcome = outcomes.get("SystemSplashHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        // The vendor-specific background step is reported as skipped because its class is absent,
        // yet the hook as a whole counts as installed.
        assertEquals("ColorOS background: SKIPPED (OEM class absent)", outcome.message);
        assertEquals(DARK, buildSplash());
    }

    @Test
    public void inDayModeTheSplashesKeepTheirColours() throws Exception {
        host.install(HookKind.POST_ATTACH, "com.android.systemui", host.symbols(), host.settings());
        assertEquals(Color.WHITE, buildSplash());
        // Without a process name, the plan is the one for the host app.
        host.install(HookKind.POST_ATTACH, host.symbols(), host.settings());
        MainTabActivity activity = launch(new ColorDrawable(Color.WHITE));
        assertEquals(Color.WHITE, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }

    /** The launch window and a cover view sharing its background, then onCreate as the host calls it. */
    private MainTabActivity launch(Drawable launch) throws Exception {
        // get() without create, so onCreate runs only through the framework call below, where the
        // hook sees it.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).get();
        activity.getWindow().setBackgroundDrawable(launch);
        View cover = new View(activity);
        cover.setBackground(launch);
        activity.setContentView(cover);
        // The (Object) cast passes null as a single Bundle argument instead of as a null varargs
        // array.
        host.framework.call(MainTabActivity.class.getDeclaredMethod("onCreate", Bundle.class), activity, (Object) null);
        return activity;
    }

    @Test
    @Config(qualifiers = "night")
    public void theLaunchWindowAndItsCoverTurnDarkInNightMode() throws Exception {
        // A module location without an APK path: the launch hook goes in without an image.
        host.framework.getModuleApplicationInfo().sourceDir = null;
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, host.symbols(), host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("LaunchSplashHook").status);
        // One handle: the activity's onCreate.
        assertEquals(1, outcomes.get("LaunchSplashHook").count);

        MainTabActivity activity = launch(new ColorDrawable(Color.WHITE));
        // The cover is the first child of the content frame, where setContentView put it.
        View cover = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(DARK, ((ColorDrawable) cover.getBackground()).getColor());
        assertEquals(DARK, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        // Not planned in another process.
        assertFalse(host.install(HookKind.POST_ATTACH, "com.android.systemui", host.symbols(), host.settings()).containsKey("LaunchSplashHook"));
    }

    @Test
    @Config(qualifiers = "night")
    public void theDarkLaunchWindowShowsTheModulesSplashImage() throws Exception {
        // The module's archive holding its own splash resource.
        File apk = File.createTempFile("module", ".apk");
        apk.deleteOnExit();
        // The entry path matches the test resource path, assets/splash.png.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
             InputStream png = getClass().getResourceAsStream("/assets/splash.png")) {
            zip.putNextEntry(new ZipEntry("assets/splash.png"));
            zip.write(png.readAllBytes());
        }
        // The module path now points at the archive, where the hook's image is read from.
        host.framework.getModuleApplicationInfo().sourceDir = apk.getPath();
        host.install(HookKind.POST_ATTACH, host.symbols(), host.settings());

        Bitmap logo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A launch background of a white layer over a 1x1 logo. The hook turns the first layer
        // dark and swaps the second layer's image.
        MainTabActivity activity = launch(new LayerDrawable(new Drawable[]{new ColorDrawable(Color.WHITE), new BitmapDrawable(host.app.getResources(), logo)}));
        LayerDrawable dark = (LayerDrawable) activity.getWindow().getDecorView().getBackground();
        assertEquals(DARK, ((ColorDrawable) dark.getDrawable(0)).getColor());
        Bitmap shown = ((BitmapDrawable) dark.getDrawable(1)).getBitmap();
        // 48 by 48 rather than the 1x1 logo, so the bitmap shown is the module's image.
        assertEquals(48, shown.getWidth());
        assertEquals(48, shown.getHeight());
    }

    @Test
    public void withoutTheHostClassesBothSplashFeaturesFailWithTheClassName() throws Exception {
        // The host's loader as the module gets it, but lacking the splash classes.
        ClassLoader lacking = new ClassLoader(host.loader) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only the two splash classes are refused; every other name goes to the host
                // loader as usual.
                if (name.equals("android.window.SplashScreenView$Builder") || name.equals(MainTabActivity.class.getName())) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };
        int failed = 0;
        for (String process : new String[]{"com.android.systemui", "com.baidu.tieba"}) {
            // The results list is static, so it is cleared before each process's run to count that
            // run alone.
            HookRunner.results.clear();
            // Runs the plan directly with an empty config, resolving classes through the loader
            // that lacks the splash classes.
            HookRunner.runHooks(HookRegistry.runHooks(HookKind.POST_ATTACH, process, new ConfigBuilder().build(), host.settings()), lacking);
            for (Object item : HookRunner.getResults()) {
                HookInstallRecord record = (HookInstallRecord) item;
                if (record.hookName.endsWith("SplashHook")) {
                    assertEquals(InstallStatus.FAILED, record.outcome.status);
                    assertTrue(record.outcome.message, record.outcome.message.startsWith("ClassNotFoundException: "));
                    failed++;
                }
            }
        }
        // Exactly one failed splash hook per process, each reporting the missing class.
        assertEquals(2, failed);
        assertEquals(0, host.framework.hookCount(SplashScreenView.Builder.class.getMethod("build")));
    }
}
