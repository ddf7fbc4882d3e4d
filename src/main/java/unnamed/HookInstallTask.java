/*
 * A Converter whose kind picks one of two hook install jobs, each given the host ClassLoader. Kind
 * 0 resolves UbsABTestHelper's no-arg methods named in the cached symbol list. When any
 * HookTable.HOOKS entry is enabled and the module is loaded, it intercepts the "cookieRepeatedOpt"
 * method once per enabled entry and logs the count. Any other kind resolves the ad channels' start
 * methods. Under the AdHookRegistry lock it then releases stale handles, hooks missing ones,
 * checks that every channel is active, and reports problems as a PARTIAL HookOutcome, or null on
 * success.
 */
package unnamed;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HookInstallTask implements Converter {
    /**
     * Selects the branch in convert: 0 for the cookie-sync hooks, any other value for the ad
     * channel hooks.
     */
    public final int kind;
    /**
     * Source of the symbol cache, read through getSymbols() on every convert call.
     */
    public final PackageHookState context;

    public HookInstallTask(PackageHookState packageHookState, int i) {
        this.kind = i;
        this.context = packageHookState;
    }

    /**
     * obj must be a ClassLoader in both branches; kind 0 always returns null, while the other
     * branch returns null only when every channel is hooked.
     */
    @Override
    public final Object convert(Object obj) {
        switch (this.kind) {
            case 0: {
                ClassLoader loader = (ClassLoader) obj;
                // A missing list lookup yields an empty map, because resolveMethods treats a null
                // list as no names.
                Map<String, Method> map = resolveMethods(loader, (List) this.context.getSymbols().lookup(PerformanceConfig.performanceAbMethods));
                // This loop only tests whether at least one hook is enabled; the break after the
                // first hit keeps the install from running more than once.
                for (UbsAbTestBooleanOverride conditionHolder : HookTable.HOOKS) {
                    if (((Boolean) conditionHolder.enabled.invoke()).booleanValue()) {
                        // Without the loaded module nothing can be hooked, so the install is
                        // skipped without logging.
                        MainHook mainHook = HookLogger.module;
                        if (mainHook != null) {
                            ArrayList<UbsAbTestBooleanOverride> enabledHooks = new ArrayList<>();
                            for (UbsAbTestBooleanOverride candidate : HookTable.HOOKS) {
                                if (((Boolean) candidate.enabled.invoke()).booleanValue()) {
                                    enabledHooks.add(candidate);
                                }
                            }
                            int i = 0;
                            // Each enabled entry hooks the same method with its own callback, so
                            // two enabled entries give two interceptors and the log reads
                            // count=2/2.
                            for (UbsAbTestBooleanOverride conditionHolder2 : enabledHooks) {
                                String resolverKey = "cookieRepeatedOpt";
                                Method method = map.get(resolverKey);
                                // A name absent from the cached list or from the host leaves every
                                // entry uncounted, e.g. count=0/3.
                                if (method == null) {
                                    HookLogger.info("[CookieSyncDedupHook] HookInstall[" + resolverKey + "] state=MISSING methodOrConsumer");
                                } else {
                                    try {
                                        method.setAccessible(true);
                                        FeatureInstaller.newHookRecord(mainHook, "CookieSyncDedupHook", "override", method).intercept(new CallbackHooker(22, conditionHolder2));
                                        i++;
                                        if (HookLogger.verbose.isEnabled()) {
                                            HookLogger.debug("[CookieSyncDedupHook] HookInstall[" + resolverKey + "] state=INSTALLED");
                                        }
                                    } catch (Throwable e) {
                                        // The error is logged and the loop goes on to the next
                                        // enabled entry.
                                        CommonUtils.logError("[CookieSyncDedupHook] HookInstall[" + resolverKey + "] state=ERROR ", e.getMessage(), e);
                                    }
                                }
                            }
                            HookLogger.info("[CookieSyncDedupHook] hooks INSTALLED: count=" + i + "/" + enabledHooks.size());
                        }
                        break;
                    }
                }
                return null;
            }
            default: {
                ClassLoader loader2 = (ClassLoader) obj;
                AdHookRegistry adHookRegistry = AdHookRegistry.INSTANCE;
                // Resolution runs before the config and module checks, so class lookups happen
                // even when the result is SKIPPED.
                Map<AdChannel, Method> map2 = resolveChannelMethods(loader2, (List) this.context.getSymbols().lookup(PerformanceConfig.performanceRuntimeMethods));
                // The flag is true when ad SDK components should be disabled; false ends with
                // SKIPPED and nothing is hooked.
                if (!HookConfig.settings.isAdSdkComponentsDisabled) {
                    return new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2);
                }
                MainHook mainHook2 = HookLogger.module;
                if (mainHook2 == null) {
                    return new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
                }
                // Wraps the registry's isEnabled()Z and is passed as the callback to every channel
                // hook.
                AnimationStepTask isEnabled = new AnimationStepTask(0, adHookRegistry, AdHookRegistry.class, "isEnabled", "isEnabled()Z", 0, 0, 0);
                // The handles map is shared, so the release, install and verify steps run under
                // the registry's monitor as one unit.
                synchronized (adHookRegistry) {
                    List<String> mutableListOf = new ArrayList<>();
                    for (AdChannel channel : map2.keySet()) {
                        Method method2 = map2.get(channel);
                        LinkedHashMap<AdChannel, PreparedPoint> handles = AdHookRegistry.handles;
                        PreparedPoint preparedPoint = handles.get(channel);
                        // Release a handle that targets another method or is no longer active.
                        if (preparedPoint != null && !(preparedPoint.method.equals(method2) && FeatureInstaller.isHandleActive(preparedPoint.handle))) {
                            try {
                                preparedPoint.handle.unhook();
                                handles.remove(channel);
                            } catch (Throwable e2) {
                                mutableListOf.add(channel + " release: " + e2.getClass().getSimpleName() + ": " + e2.getMessage());
                                // A handle that fails to unhook stays registered, and the channel
                                // is not re-hooked this round.
                                continue;
                            }
                        }
                        // Reached after any stale handle is released; a channel with no resolved
                        // method is only recorded as missing.
                        if (method2 == null) {
                            mutableListOf.add(channel + " missing");
                        } else if (!handles.containsKey(channel)) {
                            try {
                                method2.setAccessible(true);
                                XposedInterface.HookHandle handleRun = FeatureInstaller.newHookRecord(mainHook2, "AdSdkInitBlockHook", channel.name(), method2).intercept(new CallbackHooker(0, isEnabled));
                                // Stores the method with its handle so the next run can tell
                                // whether the target changed.
                                handles.put(channel, new PreparedPoint(method2, handleRun));
                            } catch (Throwable e3) {
                                mutableListOf.add(channel + ": " + e3.getClass().getSimpleName() + ": " + e3.getMessage());
                            }
                        }
                    }
                    // Verifies that every resolved channel now has an active handle for its
                    // current method; the first gap stops the scan.
                    boolean allPrepared = true;
                    for (AdChannel channel2 : map2.keySet()) {
                        PreparedPoint preparedPoint3 = AdHookRegistry.handles.get(channel2);
                        if (preparedPoint3 != null && preparedPoint3.method.equals(map2.get(channel2)) && FeatureInstaller.isHandleActive(preparedPoint3.handle)) {
                            continue;
                        }
                        // Adds a generic reason only when no specific error was recorded, so a
                        // failed check always carries a message.
                        if (mutableListOf.isEmpty()) {
                            mutableListOf.add("ad channel handles are not fully prepared");
                        }
                        allPrepared = false;
                        break;
                    }
                    if (allPrepared) {
                        // Snapshot of the prepared handles; the copy is not kept.
                        LinkedHashMap<AdChannel, PreparedPoint> nestedResult = AdHookRegistry.handles;
                        switch (nestedResult.size()) {
                            case 0:
                                break;
                            case 1: {
                                Map.Entry<AdChannel, PreparedPoint> entry = nestedResult.entrySet().iterator().next();
                                Collections.singletonMap(entry.getKey(), entry.getValue());
                                break;
                            }
                            default:
                                new LinkedHashMap<>(nestedResult);
                                break;
                        }
                    }
                    // Any recorded problem makes the result PARTIAL, even a message from a channel
                    // that was hooked later in the same pass.
                    if (mutableListOf.isEmpty()) {
                        return null;
                    }
                    // Problems are joined with "; ", for example "A missing; B:
                    // IllegalStateException: msg".
                    return new HookOutcome(InstallStatus.PARTIAL, 0, CollectionUtils.joinToString(mutableListOf, "; ", null, null, 62), 2);
                }
            }
        }
    }
    /** The no-argument method of a host class, or null when the class or method is absent. */
    public static Method noArgMethod(ClassLoader loader, String className, String methodName) {
        try {
            // initialize=false keeps the class's static initializer from running during lookup;
            // getDeclaredMethod finds non-public methods but not inherited ones.
            Method method = Class.forName(className, false, loader).getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /** UbsABTestHelper's methods named in the cached list, by name (a null list gives none). */
    public static Map<String, Method> resolveMethods(ClassLoader loader, List names) {
        Map<String, Method> map = new LinkedHashMap<>();
        for (Object name : names != null ? names : EmptyList.INSTANCE) {
            Method method = noArgMethod(loader, "com.baidu.tbadk.abtest.UbsABTestHelper", (String) name);
            // Names that do not resolve are dropped, so the map can be smaller than the list; a
            // repeated name keeps a single entry.
            if (method != null) map.put((String) name, method);
        }
        return map;
    }

    /** Each channel of the cached list with its start method (null when the host lacks it). */
    public static Map<AdChannel, Method> resolveChannelMethods(ClassLoader loader, List names) {
        Map<AdChannel, Method> map = new LinkedHashMap<>();
        for (Object channel : AdChannel.of(names)) {
            // Unlike resolveMethods, unresolved channels stay in the map with a null method, so
            // convert can report them as missing.
            map.put((AdChannel) channel, noArgMethod(loader, ((AdChannel) channel).className, ((AdChannel) channel).methodName));
        }
        return map;
    }
}
