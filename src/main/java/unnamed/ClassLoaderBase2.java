package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the DexKit request parts (matchers, string values, list nodes), and static helpers.
 */
public abstract class ClassLoaderBase2 implements MessageRef {

    /** Null-first natural order. */
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * One status for a setting served by several paths: "full" when all are full, "disabled" when
     * all are disabled, else "partial"; missing and unknown points are joined.
     */
    public static HookEntry combineEntries(List entries) {
        boolean allFull = true;
        boolean allDisabled = true;
        ArrayList missing = new ArrayList();
        ArrayList unknown = new ArrayList();
        for (Object item : entries) {
            HookEntry entry = (HookEntry) item;
            allFull &= "full".equals(entry.state);
            allDisabled &= "disabled".equals(entry.state);
            missing.addAll(entry.missing);
            unknown.addAll(entry.unknown);
        }
        String state = allFull ? "full" : allDisabled ? "disabled" : "partial";
        return new HookEntry(state, missing, unknown);
    }

    public static void closeFinally(DexKitSession session, Throwable failure) {
        DexQueries.closeFinally(session, failure);
    }

    public static ResolvedMethod resolveMethod(java.lang.reflect.Method method, ProgressReporter reporter) {
        return DexQueries.resolveMethod(method, reporter);
    }
}
