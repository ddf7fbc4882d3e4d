package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Install bookkeeping of the post page ad request block: one lock for every install, the hook
 * record counter, and the per-target install/skip steps that fill the counts.
 */
public final class PbAdRequestBlockState {
    public static final Object lock = new Object();
    public static final Lazy counter = new SynchronizedLazy(() -> new HookCounter());

    /** A null method is skipped; else installer hooks it (a throw is recorded as a problem). */
    public static void install(BestScore installed, ArrayList problems, BestScore skipped, String label, Method method, Converter installer) {
        if (method == null) {
            skip(skipped, problems, label);
            return;
        }
        try {
            installer.convert(method);
            installed.value++;
        } catch (Throwable e) {
            problems.add(label + ": " + e);
        }
    }

    public static void skip(BestScore skipped, ArrayList problems, String label) {
        skipped.value++;
        problems.add(label + " unavailable");
    }
}
