package unnamed;

import java.util.List;

/**
 * A reflection scan rule: collectNames gives the candidate host class names, matchClass checks
 * one loaded candidate and answers its match or null (HookSymbolResolver drives both).
 */
public abstract class BaseHookFinder {
    public abstract List collectNames(List names, ClassLoader loader, ProgressReporter reporter);

    public abstract ScanMatch matchClass(ProgressReporter reporter, Class cls, ClassLoader loader);
}
