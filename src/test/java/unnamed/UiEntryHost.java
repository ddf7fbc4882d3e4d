package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.baidu.tbadk.core.elementsMaven.view.EMTextView;
import com.baidu.tbadk.core.view.HeadPendantClickableView;
import com.baidu.tbadk.widget.image.TbImage;
import com.baidu.tieba.feed.widget.TbStackImageView;
import com.baidu.tieba.recommendfrs.databinding.SidePersonInfoViewBinding;
import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.LocalFramework;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opens the settings the way a user does (not a test itself): the module started with the
 * framework stand-in, the after-attach plan installed (it places the sidebar entry hook), the
 * host's sidebar binding built and its profile long-pressed; then a row's action is tapped in the
 * dialog on top.
 */
final class UiEntryHost {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final LocalFramework framework = new LocalFramework(new ApplicationInfo());
    final SharedPreferences prefs;
    /** Held as the module holds it: the preferences keep their listeners weakly. */
    private final PreferenceChangeListener listener = new PreferenceChangeListener();
    private final TbImage profile;

    UiEntryHost() throws Exception {
        new MainHook(framework, () -> "com.baidu.tieba");
        synchronized (FeatureInstaller.hookRegistry) {
            FeatureInstaller.hookRegistry.entries.clear();
        }
        prefs = HookConfig.prefs(activity);
        prefs.edit().clear().commit();
        HookConfig.prefs = prefs;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        HookConfig.setCurrent(HookConfig.load(prefs));
        ClassLoader loader = getClass().getClassLoader();
        // The after-attach plan, as the module runs it at start, places the sidebar entry hook.
        HookRunner.results.clear();
        HookRunner.runHooks(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba", new ConfigBuilder().build(), HookConfig.settings), loader);
        DrawerLayout drawer = new DrawerLayout(activity);
        profile = new TbImage(activity);
        drawer.addView(profile);
        activity.setContentView(drawer);
        Constructor<SidePersonInfoViewBinding> ctor = SidePersonInfoViewBinding.class.getConstructor(RelativeLayout.class, ImageView.class,
                TbStackImageView.class, HeadPendantClickableView.class, EMTextView.class, RelativeLayout.class, TbImage.class, TbImage.class);
        framework.call(ctor, null, new RelativeLayout(activity), new ImageView(activity), new TbStackImageView(activity),
                new HeadPendantClickableView(activity), new EMTextView(activity), new RelativeLayout(activity), new TbImage(activity), profile);
    }

    /** SymbolKey/value pairs saved as the module's symbol cache, which the settings list reads. */
    void symbols(Object... pairs) throws Exception {
        ConfigBuilder builder = new ConfigBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.setValue((SymbolKey) pairs[i], pairs[i + 1]);
        }
        android.app.Application app = activity.getApplication();
        BlurFactory.saveSymbols(app, builder.build(), BlurFactory.fingerprint(app));
    }

    /** Long-presses the sidebar profile; the settings list, or null when none opened. */
    AlertDialog openSettings() {
        Object before = ShadowDialog.getLatestDialog();
        profile.performLongClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Object latest = ShadowDialog.getLatestDialog();
        return latest != before ? (AlertDialog) latest : null;
    }

    static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                all(group.getChildAt(i), type, out);
            }
        }
        return out;
    }

    static <T extends View> List<T> all(AlertDialog dialog, Class<T> type) {
        return all(dialog.getWindow().getDecorView(), type, new ArrayList<>());
    }

    /** The row (label, switch and action) whose label starts with label. */
    static ViewGroup row(AlertDialog dialog, String label) {
        for (TextView text : all(dialog, TextView.class)) {
            if (!(text instanceof Switch) && text.getText().toString().startsWith(label)) {
                return (ViewGroup) text.getParent().getParent();
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The action view of the row: the clickable text between the labels and the switch. */
    static TextView action(AlertDialog dialog, String label) {
        ViewGroup row = row(dialog, label);
        return (TextView) row.getChildAt(1);
    }

    /** Taps the row's action; the dialog it opened. */
    static AlertDialog tapAction(AlertDialog dialog, String label) {
        action(dialog, label).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A text of the dialog that starts with prefix, or null. */
    static String text(AlertDialog dialog, String prefix) {
        for (TextView text : all(dialog, TextView.class)) {
            if (text.getText().toString().startsWith(prefix)) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
