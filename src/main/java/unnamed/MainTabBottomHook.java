/*
 * Keeps blocked tabs out of the bottom bar. Both modes read the bottom-tab config from
 * HookConfig.settings at call time and let MainTabBottomRules identify each tab object and judge
 * whether it is blocked; with no config, nothing is filtered. Mode 0 checks the first argument
 * before the original call runs. Every other kind runs the original first and then edits the list
 * it returned, in place. Log lines are written only when verbose logging is on.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 阻止被屏蔽的 Tab 加入底栏：kind 为 0 时拦截 addFragment，否则从 getList 的结果中移除。
 */
public final class MainTabBottomHook implements XposedInterface.Hooker {
    /**
     * 0 selects argument filtering; any other value selects result filtering.
     */
    public final int kind;
    public final MainTabBottomTargets targets;

    public MainTabBottomHook(MainTabBottomTargets mainTabBottomTargets, int i) {
        this.kind = i;
        this.targets = mainTabBottomTargets;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        TabIdentity tabIdentity;
        switch (this.kind) {
            case 0:
                AtomicInteger atomicInteger = MainTabBottomRules.counter;
                BottomTabConfig bottomTabConfig = HookConfig.settings.bottomTabConfig;
                Object arg0 = ChainArgs.firstArg(chain);
                // identify runs only after arg0 and the config are known to be non-null. A blocked
                // tab is dropped by never calling proceed, so the original method does not run for
                // it.
                if (arg0 != null && bottomTabConfig != null && MainTabBottomRules.isBlocked((tabIdentity = MainTabBottomRules.identify(arg0, targets)).targetTab, bottomTabConfig)) {
                    if (HookLogger.verbose.isEnabled()) {
                        HookLogger.log("[MainTabBottomHook] blocked addFragment: tab=" + tabIdentity.targetTab + ", type=" + tabIdentity.type + ", dynamic=" + tabIdentity.hasDynamicIcon + ", fragment=" + tabIdentity.fragmentClassName);
                    }
                    // The caller receives null and the original addFragment is skipped.
                    return null;
                }

                return chain.proceed();
            default:
                // The original always runs first, so when the config is null its result is
                // returned unchanged.
                Object result = chain.proceed();
                AtomicInteger atomicInteger2 = MainTabBottomRules.counter;
                BottomTabConfig bottomTabConfig2 = HookConfig.settings.bottomTabConfig;
                if (bottomTabConfig2 == null) {
                    return result;
                }
                // 仅处理可修改的 List
                List list = result instanceof List && (!(result instanceof LineSource) || result instanceof MutableListMarker) ? (List) result : null;

                // Results that are not Lists, and LineSource results without MutableListMarker,
                // are returned untouched.
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Null entries are skipped and stay in the list.
                        if (next == null) continue;
                        TabIdentity tabIdentity2 = MainTabBottomRules.identify(next, targets);
                        if (MainTabBottomRules.isBlocked(tabIdentity2.targetTab, bottomTabConfig2)) {
                            // Removing through the iterator keeps the loop valid, and it changes
                            // the very list that is returned to the caller.
                            it.remove();
                            if (HookLogger.verbose.isEnabled()) {
                                HookLogger.log("[MainTabBottomHook] removed from getList: tab=" + tabIdentity2.targetTab + ", type=" + tabIdentity2.type + ", dynamic=" + tabIdentity2.hasDynamicIcon + ", fragment=" + tabIdentity2.fragmentClassName);
                            }
                        }
                    }
                }

                return result;
        }
    }
}
