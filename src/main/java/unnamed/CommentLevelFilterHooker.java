/*
 * Intercepts a call whose first argument carries comment data and may replace that argument with a
 * filtered copy. Filtering runs only while this hooker's target is the one recorded in
 * CommentLevelFilterState and the shared disabled flag is clear. The global level settings apply
 * unless the shortcut is on and exactly one stored visit matches the argument's tid; in that case,
 * that visit's enabled value decides. The first exception from the filter sets the shared flag,
 * which turns filtering off for later calls too.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CommentLevelFilterHooker implements XposedInterface.Hooker {
    public final Object target;
    public final AtomicBoolean disabled;
    public final CommentProtocolFilter filter;
    public final boolean flag;

    public CommentLevelFilterHooker(Object obj, AtomicBoolean atomicBoolean, CommentProtocolFilter configStore, boolean z) {
        this.target = obj;
        this.disabled = atomicBoolean;
        this.filter = configStore;
        this.flag = z;
    }

    private Object filterArguments(XposedInterface.Chain c, Object target, AtomicBoolean disabled, CommentProtocolFilter filter, boolean flag) {
        c.getClass();
        // Any other target, or a set disabled flag, passes the call through untouched.
        if (CommentLevelFilterState.currentTarget != target || disabled.get()) {
            return c.proceed();
        }
        Object objectArg = ChainArgs.firstArg(c);
        if (objectArg == null) {
            return c.proceed();
        }
        // Starts from the global settings; the lookup block may swap them for a copy with a
        // different enabled flag.
        SettingsSnapshot settings = HookConfig.settings;
        CommentLevelFilterSettings levelSettings = settings.commentLevelFilter;
        lookup: {
            // With the shortcut off, all stored visits are cleared and the global settings stay.
            if (!settings.isCommentShortcutEnabled) {
                HookHolder.defaultHolder.clearAll();
            } else {
                FunctionDispatcher reader = HookHolder.current;
                if (reader != null) {
                    String tid;
                    try {
                        // If reading the tid from the argument fails, control leaves the lookup
                        // block and the global settings apply.
                        tid = (String) reader.convert(objectArg);
                    } catch (Exception e) {
                        break lookup;
                    }
                    VisitStore store = HookHolder.defaultHolder;
                    boolean existsEnabled = levelSettings.enabled;
                    synchronized (store) {
                        // The override applies only when exactly one visit has this id
                        Iterator iterator = ((WeakHashMap) store.map).values().iterator();
                        Object single = null;
                        boolean found = false;
                        Object candidate = null;
                        // A second match breaks out with single still null, so no override
                        // applies. A lone match is copied to single only once the iterator runs
                        // out. No match leaves single null.
                        while (true) {
                            if (!iterator.hasNext()) {
                                if (found) {
                                    single = candidate;
                                }
                                break;
                            }
                            Object item = iterator.next();
                            if (!((Visit) item).tid.equals(tid)) {
                                continue;
                            }
                            if (found) {
                                break;
                            }
                            found = true;
                            candidate = item;
                        }
                        Visit visit = (Visit) single;
                        if (visit != null) {
                            // A matching visit whose enabled value is null keeps the global value.
                            Boolean bool = visit.enabled;
                            if (bool != null) {
                                existsEnabled = bool;
                            }
                        }
                    }
                    // A new settings object is built only when enabled differs; the minimum level,
                    // keep-with-replies and skip-nested values always carry over.
                    if (existsEnabled != levelSettings.enabled) {
                        levelSettings = new CommentLevelFilterSettings(existsEnabled, levelSettings.minimumLevel, levelSettings.keepWithReplies, levelSettings.skipNested);
                    }
                }
            }
        }
        if (!levelSettings.enabled) {
            return c.proceed();
        }
        Object obj;
        try {
            obj = filter.filterObject(objectArg, flag, levelSettings);
        } catch (Throwable throwable) {
            // compareAndSet lets only the first failure log and set
            // CommentLevelFilterState.failed. After that, the original argument is used.
            if (disabled.compareAndSet(false, true)) {
                CommentLevelFilterState.failed = true;
                CommonUtils.logInfo("[CommentLevelFilter] disabled for this process: ", throwable.getMessage());
            }
            obj = objectArg;
        }
        // When the filter returns the same object, the call keeps its original arguments;
        // otherwise it proceeds with a one-element array holding the filtered object.
        if (obj == objectArg) {
            return c.proceed();
        }
        return c.proceed(new Object[]{obj});
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        return filterArguments(chain, this.target, this.disabled, this.filter, this.flag);
    }
}
