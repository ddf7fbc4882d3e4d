package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DexManualScanTest {

    @Test
    public void theManualScanRunsEveryRuleOnTheStandInAndReportsEverySymbolMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // The host app is not here: its class loader knows no host class (the stand-ins of other
        // tests included), as the stand-in DexKit holds no dex.
        ClassLoader loader = new ClassLoader(null) {
        };
        File cache = new File(app.getFilesDir(), "tbhook_cache");
        cache.delete();

        // SwitchTaskRunner 10 is the settings entry of the manual scan.
        new SwitchTaskRunner(app, loader, 10).invoke();
        assertTrue(cache.isFile());

        List<String> steps = new ArrayList<>();
        AlphaHolder progress = new AlphaHolder();
        ProgressReporter reporter = new ProgressReporter(steps, new BestScore(), new Handler(Looper.getMainLooper()), progress,
                new AnimatedHeaderView(app, 0, 0));
        ConfigStore2 result = BlurFactory.runScan(app, loader, reporter);

        for (HookRegistry2 group : HookRegistries.all) {
            for (Object key : group.hooks) {
                // the code's own "has a value" rule for names, ids and name lists
                Object value = result.get((SymbolKey) key);
                if (value == null || value instanceof String || value instanceof Integer || value instanceof List) {
                    assertEquals(((SymbolKey) key).key, Boolean.FALSE, UiUtils.resolveStatus(result, (SymbolKey) key).second);
                }
            }
        }
        for (HookPointStatus status : BlurFactory.hookPointStatuses(result)) {
            assertTrue(status.describe(), status.isProblem());
        }
        // The problem hook points make the result a failed scan, as the result dialog shows it.
        assertTrue(BlurFactory.hasFailures(result, null));
        assertFalse(BlurFactory.collectIssues(result).isEmpty());
        assertTrue(steps.contains("scan begin"));
        assertTrue(steps.contains("cache updated"));
        assertTrue(steps.get(steps.size() - 1).startsWith("durationMs"));
    }
}
