/*
 * Tracks installed hooks keyed by Method in a LinkedHashMap and removes them in reverse insertion
 * order. rollback clears pending and tries to unhook every installed entry. It drops each entry
 * that succeeds and returns one message per failure, so a later rollback retries only the hooks
 * still installed.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HookManager {
    public final LinkedHashMap requested;
    public final LinkedHashMap installed;
    public volatile boolean pending;

    public HookManager(LinkedHashMap requested){
        this.requested = requested;
        this.installed = new LinkedHashMap<>();
    }

    public final ArrayList rollback() {
        this.pending = false;
        ArrayList rollbackFailures = new ArrayList();
        Set<Map.Entry> set = this.installed.entrySet();
        // These getClass() calls throw NullPointerException on a null entry set, key or value
        // before any unhook is tried for it.
        set.getClass();
        List rollbackOrder = CollectionUtils.toList(set);
        // The list is walked from its last element backwards, so the most recently inserted hook
        // comes off first.
        Iterator<Map.Entry> iterator = new ListReverser(1, rollbackOrder).iterator();
        while (((ReversedListIterator) iterator).iterator.hasPrevious()) {
            Method method;
            Object prev = ((ReversedListIterator) iterator).iterator.previous();
            prev.getClass();
            Map.Entry<Method, XposedInterface.HookHandle> entry = (Map.Entry<Method, XposedInterface.HookHandle>) prev;
            Object key = entry.getKey();
            key.getClass();
            method = (Method) key;
            Object value = entry.getValue();
            value.getClass();

            // An entry leaves installed only after unhook returns normally; on any Throwable it
            // stays, and the message records the method, exception class and message.
            try {
                ((XposedInterface.HookHandle) value).unhook();
                this.installed.remove((Object) method);
            } catch (Throwable th) {
                String simpleName = th.getClass().getSimpleName();
                String message = th.getMessage();
                rollbackFailures.add(method + " rollback: " + simpleName + ": " + message);
            }
        }
        return rollbackFailures;
    }
}
