/*
 * Runs each intercepted call down one of two paths, chosen by hookId, using the class and method
 * given to the constructor. With id 0 it runs the original call. When that returns an ArrayList of
 * two or more entries, it drops each later entry whose id, read through the target method, repeats
 * an earlier one. With any other id it checks a settings flag. When the flag is on and the
 * receiver is an instance of the target class, it calls the target method with -2 on the receiver
 * instead of running the original call.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

public final class FilterHooker implements XposedInterface.Hooker {
    /**
     * Selects the branch in intercept: 0 for list deduplication, every other value for the
     * receiver branch.
     */
    public final int hookId;
    public final Class targetClass;
    public final Method targetMethod;

    public FilterHooker(Class targetClass, Method targetMethod, int hookId) {
        this.hookId = hookId;
        this.targetClass = targetClass;
        this.targetMethod = targetMethod;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = null;
        switch (this.hookId) {
            case 0:
                Class expectedAccountClass = this.targetClass;
                Method getUserIdMethod = this.targetMethod;
                result = chain.proceed();
                // Any other result type, including null, fails the cast check and is returned
                // unchanged.
                ArrayList<?> list = (ArrayList<?>) (result instanceof ArrayList ? result : null);
                if (list != null && list.size() >= 2) {

                    // Holds ids already seen; add returns false for a repeat, and that false marks
                    // the entry to be dropped.
                    HashSet identities = new HashSet<String>(list.size());

                    int size = list.size();
                    // Stays null until the first duplicate, so a list without repeats is returned
                    // as the original object and no copy is made.
                    ArrayList deduped = null;
                    for (int i = 0; i < size; i++) {
                        Object item = list.get(i);
                        String identity = null;
                        // An entry that is null, of another class, has a non-String id, or whose
                        // id read throws ends with identity null and is kept.
                        if (item != null && expectedAccountClass.isInstance(item)) {
                            try {
                                Object raw = getUserIdMethod.invoke(item, null);
                                String value = raw instanceof String ? (String) raw : null;
                                if (value != null) {
                                    identity = StringUtils.trim(value).toString();
                                }
                            } catch (Throwable error) {
                                if (HookLogger.verbose.isEnabled()) {
                                    HookLogger.debug(
                                            "[AccountListDedupHook] id read failed, entry kept: "
                                                    + error.getMessage());
                                }
                            }
                        }

                        // Empty ids are kept as well. Example: ids "7", "7", "9" keep the first
                        // entry. At the second, deduped is built holding the first entry, and the
                        // third is then appended, giving a 3 -> 2 result.
                        boolean keep = identity == null || identity.length() == 0 || identities.add(identity);
                        if (keep) {
                            if (deduped != null) {
                                deduped.add(item);
                            }
                        } else if (deduped == null) {
                            // First duplicate: copy every entry before it, then skip it.
                            deduped = new ArrayList(list.size() - 1);
                            for (int j = 0; j < i; j++) {
                                deduped.add(list.get(j));
                            }
                        }
                    }
                    if (deduped != null) {
                        if (HookLogger.verbose.isEnabled()) {
                            HookLogger.debug(
                                    "[AccountListDedupHook] duplicate accounts collapsed: "
                                            + list.size()
                                            + " -> "
                                            + deduped.size());
                        }
                        return deduped;
                    }
                }
                return result;
            default:
                Class postInfoClass = this.targetClass;
                Method adBidSetter = this.targetMethod;
                // With the flag off the call always proceeds. With the flag on and a matching
                // receiver, the original call is skipped and intercept returns null.
                if (!HookConfig.settings.isPostPageAdBlockEnabled) {
                    result = chain.proceed();
                } else {
                    Object thisObject = chain.getThisObject();
                    if (thisObject != null && postInfoClass.isInstance(thisObject)) {
                        try {
                            // Report the ad bid as failed instead of running the original call.
                            adBidSetter.invoke(thisObject, -2);
                        } catch (Throwable throwable) {
                            // compareAndSet lets only the first failure across all calls be
                            // logged; later failures are silent.
                            if (AdBlockState.warned.compareAndSet(false, true)) {
                                HookLogger.error(
                                        "[PbAdRequestBlockHook] notify common AdBid failure FAILED: "
                                                + throwable.getMessage(),
                                        throwable);
                            }
                        }
                    } else {
                        result = chain.proceed();
                    }
                }
                return result;
        }
    }
}
