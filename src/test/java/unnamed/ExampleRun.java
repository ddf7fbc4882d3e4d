package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.baidu.tbadk.core.elementsMaven.view.EMTextView;
import com.baidu.tbadk.core.view.HeadPendantClickableView;
import com.baidu.tbadk.widget.image.TbImage;
import com.baidu.tieba.feed.widget.TbStackImageView;
import com.baidu.tieba.recommendfrs.databinding.SidePersonInfoViewBinding;

import io.github.libxposed.api.LocalFramework;
import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example the README's start command runs (its name keeps it out of the default test run).
 * It plays the framework and the host app: it creates the class named in
 * META-INF/xposed/java_init.list with the stand-in framework, tells it that com.baidu.tieba loaded,
 * plays the host's Application.attach through the framework, and prints what the module installed
 * in each phase, with the registry's definitions that the plan left out and the reason the plan
 * logged; last it opens the module's settings list as a user does, with a long press on the home
 * sidebar profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        String entry;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("META-INF/xposed/java_init.list"), StandardCharsets.UTF_8))) {
            entry = reader.readLine().trim();
        }
        System.out.println("module entry: " + entry);

        // The module's own APK: the framework names its path; the example has none to give.
        ApplicationInfo moduleInfo = new ApplicationInfo();
        moduleInfo.sourceDir = "";
        LocalFramework framework = new LocalFramework(moduleInfo);
        XposedModule.ModuleLoadedParam loaded = () -> "com.baidu.tieba";
        XposedModule module = (XposedModule) Class.forName(entry)
                .getConstructor(XposedInterface.class, XposedModule.ModuleLoadedParam.class)
                .newInstance(framework, loaded);

        ClassLoader hostLoader = getClass().getClassLoader();
        module.onPackageLoaded(new XposedModule.PackageLoadedParam() {
            @Override
            public String getPackageName() {
                return "com.baidu.tieba";
            }

            @Override
            public ClassLoader getClassLoader() {
                return hostLoader;
            }

            @Override
            public boolean isFirstPackage() {
                return true;
            }
        });

        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        Application app = new Application();
        framework.call(attach, app, RuntimeEnvironment.getApplication().getBaseContext());

        for (HookKind kind : HookKind.values()) {
            System.out.println();
            System.out.println("phase " + kind.label + " (com.baidu.tieba):");
            for (Object item : HookRunner.getResults()) {
                HookInstallRecord record = (HookInstallRecord) item;
                if (!record.phase.equals(kind.label)) {
                    continue;
                }
                HookOutcome outcome = record.outcome;
                System.out.println("  " + record.hookName + ": " + outcome.status + ", hooks=" + outcome.count
                        + (outcome.message != null ? ", " + outcome.message : ""));
            }
            // The registry's other definitions of this phase, with the reason the plan logged for each.
            String prefix = "[HookRegistry] " + kind.label + " ";
            for (String line : framework.logs) {
                if (line.startsWith(prefix)) {
                    System.out.println("  " + line.substring(prefix.length()).replace(" not planned: ", ": not planned, "));
                }
            }
        }

        // The module's settings, opened as a user does: a long press on the home sidebar profile,
        // where the sidebar entry hook that the start installed put its listener.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerLayout drawer = new DrawerLayout(activity);
        TbImage profile = new TbImage(activity);
        drawer.addView(profile);
        activity.setContentView(drawer);
        Constructor<SidePersonInfoViewBinding> binding = SidePersonInfoViewBinding.class.getConstructor(RelativeLayout.class, ImageView.class,
                TbStackImageView.class, HeadPendantClickableView.class, EMTextView.class, RelativeLayout.class, TbImage.class, TbImage.class);
        framework.call(binding, null, new RelativeLayout(activity), new ImageView(activity), new TbStackImageView(activity),
                new HeadPendantClickableView(activity), new EMTextView(activity), new RelativeLayout(activity), new TbImage(activity), profile);
        profile.performLongClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println();
        System.out.println("settings list (long press on the sidebar profile): "
                + (dialog == null ? "not shown" : countSwitches(dialog.getWindow().getDecorView()) + " switch rows"));
    }

    private static int countSwitches(View view) {
        int count = view instanceof CompoundButton ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countSwitches(group.getChildAt(i));
            }
        }
        return count;
    }
}
