package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one YY background install: the symbols it was made for, its hooks by member, the
 * per-thread "inside the wrapped call" mark its interceptors share, and whether they act.
 */
public final class HookState {
    public final BackgroundSymbols symbols;
    public final LinkedHashMap hooks = new LinkedHashMap();
    public final ThreadLocal insideCall = new ThreadLocal();
    public volatile boolean enabled = true;
    public volatile boolean installed;

    public HookState(BackgroundSymbols symbols) {
        this.symbols = symbols;
    }

    // Stops the interceptors and unhooks newest first; hooks that would not unhook stay recorded
    // and are described in the returned list.
    public ArrayList rollback() {
        this.enabled = false;
        this.installed = false;
        ArrayList failures = new ArrayList();
        List entries = CollectionUtils.toList(this.hooks.entrySet());
        Iterator iterator = new ListReverser(1, entries).iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Member member = (Member) entry.getKey();
            try {
                ((XposedInterface.HookHandle) entry.getValue()).unhook();
                this.hooks.remove(member);
            } catch (Throwable th) {
                failures.add(member + " rollback: " + th.getClass().getSimpleName() + ": " + th.getMessage());
            }
        }
        return failures;
    }
}
