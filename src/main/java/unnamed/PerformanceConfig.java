/*
 * Registers a hook group named "Performance" that records two lists in the config. The first holds
 * the AbTestKey values for which the host helper class declares a no-argument method, and the
 * second the AdChannel names whose class declares its no-argument method. applyHooks runs both
 * scans through the host class loader and stores the lists with setValue. matchesClassLoader later
 * accepts the cached lists only if neither holds duplicates and every entry still loads.
 * resolveMap turns them into one status per flag group, resolveList into a FOUND or MISSING row
 * per hook point.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PerformanceConfig extends HookRegistry2 {
    /**
     * Declared above the static block, which calls hookFlag on this instance; static initializers
     * run in text order, so moving it below would leave it null there.
     */
    public static final PerformanceConfig performance = new PerformanceConfig("Performance");
    public static final SymbolKey performanceAbMethods;
    public static final SymbolKey performanceRuntimeMethods;
    public static final ArrayList flags;

    public PerformanceConfig(String name) {
        super(name);
    }

    static {
        PerformanceConfig performance2 = performance;
        performanceAbMethods = performance2.hookFlag("performanceAbMethods", false);
        performanceRuntimeMethods = performance2.hookFlag("performanceRuntimeMethods", false);
        // Three fixed AB points: the first is tied to force_host_performance_flags and the other
        // two to block_ad_post_page.
        List injectSignatures = ArrayUtils.toList(new PointOwner[]{new PointOwner("PerformanceAB.cookieRepeatedOpt", CollectionUtils.listOf("force_host_performance_flags"), true), new PointOwner("PerformanceAB.isPbCommentFunAdABTest", CollectionUtils.listOf("block_ad_post_page"), true), new PointOwner("PerformanceAB.isPbPageBannerFunAdSdkTest", CollectionUtils.listOf("block_ad_post_page"), true)});
        EntryList entries = AdChannel.ENTRIES;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(entries, 10));
        ArrayIterator iterator = new ArrayIterator(entries);
        while (iterator.hasNext()) {
            AdChannel channel = (AdChannel) iterator.next();
            // Adds one point per AdChannel entry, each named PerformanceRuntime. plus the channel
            // name and tied to disable_ad_sdk_components.
            arrayList.add(new PointOwner(CommonUtils.concat("PerformanceRuntime.", channel.name()), CollectionUtils.listOf("disable_ad_sdk_components"), true));
        }
        // flags lists the AB points first, then the channel points in entry order.
        flags = CollectionUtils.plus(injectSignatures, arrayList);
    }

    @Override
    public final Map resolveMap(ConfigStore2 config) {
        List list = (List) config.get(performanceAbMethods);
        List empty = EmptyList.INSTANCE;
        // A key never stored reads as null and counts as an empty list, so every AbTestKey then
        // counts as unresolved.
        Set resolvedAbTests = CollectionUtils.toSet(list == null ? empty : list);
        // PerformanceFlags.flags maps each group key to the AbTestKeys it needs, and each group
        // gets one HookEntry.
        Map abEntries = PerformanceFlags.flags;
        Map resultMap = new LinkedHashMap(CollectionUtils2.mapCapacity(abEntries.size()));
        Iterator it = abEntries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Iterable iterable = (Iterable) entry.getValue();
            // Entries whose method was not resolved
            ArrayList missing = new ArrayList();
            for (Object element : iterable) {
                if (!resolvedAbTests.contains(((AbTestKey) element).value)) {
                    missing.add(element);
                }
            }
            ArrayList items = new ArrayList(CollectionUtils.sizeOrDefault(missing, 10));
            for (Object element : missing) {
                items.add("PerformanceAB.".concat(((AbTestKey) element).value));
            }
            // One unresolved key marks the whole group disabled, as AB groups have no partial
            // state. E.g. a group needing two keys with one unresolved gives disabled, listing one
            // PerformanceAB. name.
            resultMap.put(key, new HookEntry(items.isEmpty() ? "full" : "disabled", items, null, 4));
        }
        List list2 = (List) config.get(performanceRuntimeMethods);
        Set resolvedRuntime = CollectionUtils.toSet(list2 != null ? list2 : empty);
        LinkedHashMap groupMap = new LinkedHashMap();
        // Every channel goes into the single disable_ad_sdk_components group, so result gets at
        // most one entry, and none when AdChannel.of yields nothing.
        EntryList channels = AdChannel.of(list2);
        ArrayIterator iterator2 = new ArrayIterator(channels);
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            Object listRef = groupMap.get("disable_ad_sdk_components");
            if (listRef == null) {
                listRef = new ArrayList();
                groupMap.put("disable_ad_sdk_components", listRef);
            }
            ((List) listRef).add(element);
        }
        Map result = new LinkedHashMap(CollectionUtils2.mapCapacity(groupMap.size()));
        Iterator mapIterator = groupMap.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry groupEntry = (Map.Entry) mapIterator.next();
            Object groupKey = groupEntry.getKey();
            List channelList = (List) groupEntry.getValue();
            ArrayList missing = new ArrayList();
            for (Object element : channelList) {
                if (!resolvedRuntime.contains(((AdChannel) element).name())) {
                    missing.add(element);
                }
            }
            ArrayList runtimeEntries = new ArrayList(CollectionUtils.sizeOrDefault(missing, 10));
            for (Object element : missing) {
                runtimeEntries.add("PerformanceRuntime." + ((AdChannel) element).name());
            }
            // None unresolved gives full; all unresolved gives disabled, with the names as the
            // second argument; otherwise partial, with the names as the third. E.g. three channels
            // with one unresolved give partial, listing that one.
            result.put(groupKey,
                    runtimeEntries.isEmpty() ? new HookEntry("full", null, null, 6)
                    : runtimeEntries.size() == channelList.size() ? new HookEntry("disabled", runtimeEntries, null, 4)
                    : new HookEntry("partial", null, runtimeEntries, 2));
        }
        Map combined = new LinkedHashMap(resultMap);
        // AB groups come first; putAll would replace an AB group that shared the runtime group's
        // key.
        combined.putAll(result);
        return combined;
    }

    @Override
    public final List getFallbackList() {
        return flags;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 config, ClassLoader classLoader) {
        List list = (List) config.get(performanceAbMethods);
        // && binds tighter than ||, so a null list passes; otherwise the list must have no
        // duplicates and every name must still load. E.g. ["x", "x"] fails on the distinct check
        // before any class is loaded.
        if (list == null || list.size() == CollectionUtils.toList(CollectionUtils.distinct(list)).size() && filterLoadable(classLoader, list).size() == list.size()) {
            List list2 = (List) config.get(performanceRuntimeMethods);
            // Applies the same test to the channel names, reached only when the AB list passed.
            if (list2 == null || list2.size() == CollectionUtils.toList(CollectionUtils.distinct(list2)).size() && filterLoadableRuntime(classLoader, list2).size() == list2.size()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final List resolveList(ConfigStore2 config) {
        List list = (List) config.get(performanceAbMethods);
        List empty = EmptyList.INSTANCE;
        Set resolvedAbTests = CollectionUtils.toSet(list == null ? empty : list);
        // Adds one row per AbTestKey entry, found or not; an unresolved key lists methodOrConsumer
        // as its absent part.
        EntryList abTestKeys = AbTestKey.ENTRIES;
        ArrayList abStatusList = new ArrayList(CollectionUtils.sizeOrDefault(abTestKeys, 10));
        ArrayIterator abTestIterator = new ArrayIterator(abTestKeys);
        while (abTestIterator.hasNext()) {
            String value = ((AbTestKey) abTestIterator.next()).value;
            String name = "PerformanceAB.".concat(value);
            String status = resolvedAbTests.contains(value) ? "FOUND" : "MISSING";
            List missingParts = resolvedAbTests.contains(value) ? empty : CollectionUtils.singletonOf("methodOrConsumer");
            String signature = "com.baidu.tbadk.abtest.UbsABTestHelper." + value + "()";
            abStatusList.add(new HookPointStatus(name, status, signature, missingParts));
        }
        List list2 = (List) config.get(performanceRuntimeMethods);
        Set resolvedRuntime = CollectionUtils.toSet(list2 == null ? empty : list2);
        // Runtime rows come from AdChannel.of on the stored list rather than from every AdChannel
        // entry.
        EntryList channels = AdChannel.of(list2);
        ArrayList runtimeStatusList = new ArrayList(CollectionUtils.sizeOrDefault(channels, 10));
        ArrayIterator channelIterator = new ArrayIterator(channels);
        while (channelIterator.hasNext()) {
            AdChannel channel = (AdChannel) channelIterator.next();
            String name = CommonUtils.concat("PerformanceRuntime.", channel.name());
            String status = resolvedRuntime.contains(channel.name()) ? "FOUND" : "MISSING";
            List missingParts = resolvedRuntime.contains(channel.name()) ? empty : CollectionUtils.singletonOf("methodOrConsumer");
            String signature = channel.className + "." + channel.methodName + "(" + CollectionUtils.joinToString(empty, null, null, null, 63) + ")";
            runtimeStatusList.add(new HookPointStatus(name, status, signature, missingParts));
        }
        // AB rows precede runtime rows.
        return CollectionUtils.plus(abStatusList, runtimeStatusList);
    }

    @Override
    public final void applyHooks(WindowHelper config, ConfigBuilder builder) {
        // The WindowHelper fields carry other payloads here: showMethod holds the class loader,
        // ctor the Context, toastCtor the reporter and errorSink the error list. A value of
        // another type throws ClassCastException.
        ClassLoader classLoader = (ClassLoader) config.showMethod;
        Context context = (Context) config.ctor;
        ProgressReporter progressSink = (ProgressReporter) config.toastCtor;
        ArrayList errorSink = (ArrayList) config.errorSink;
        List empty = EmptyList.INSTANCE;
        List abMethods;
        try {
            abMethods = loadPerformanceAb(context, classLoader, progressSink);
        } catch (Throwable th) {
            // A failed scan is logged with its stack trace and stored as an empty list, so the
            // resolve methods then treat every AB key as unresolved.
            ProgressReporter.logFailure(progressSink, "PerformanceAB", errorSink, ObjectUtils.stackTraceString(th));
            abMethods = empty;
        }
        builder.setValue(performanceAbMethods, abMethods);
        // Starts empty so a failed runtime scan still stores a list; each scan has its own try, so
        // one failing leaves the other's result in place.
        List runtimeMethods = empty;
        try {
            runtimeMethods = loadPerformanceRuntime(context, classLoader, progressSink);
        } catch (Throwable th) {
            ProgressReporter.logFailure(progressSink, "PerformanceRuntime", errorSink, ObjectUtils.stackTraceString(th));
        }
        builder.setValue(performanceRuntimeMethods, runtimeMethods);
    }

    private static final String AB_HELPER = "com.baidu.tbadk.abtest.UbsABTestHelper";

    /** Whether the class declares a no-argument method of that name (false when it doesn't load). */
    private static boolean hasNoArgMethod(ClassLoader classLoader, String className, String methodName) {
        // An unloadable class gives null here, and so false.
        Class<?> cls = HookSymbolResolver.loadClassSafely(classLoader, className);
        if (cls != null) {
            // getDeclaredMethods covers methods of any access declared on the class itself, not
            // inherited ones; any overload with zero parameters counts.
            for (java.lang.reflect.Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The AB switches whose UbsABTestHelper method exists in the host. */
    public static List loadPerformanceAb(Context context, ClassLoader classLoader, ProgressReporter reporter) {
        ArrayList found = new ArrayList();
        ArrayIterator keys = new ArrayIterator(AbTestKey.ENTRIES);
        while (keys.hasNext()) {
            String value = ((AbTestKey) keys.next()).value;
            if (hasNoArgMethod(classLoader, AB_HELPER, value)) {
                // Names keep AbTestKey entry order.
                found.add(value);
            }
        }
        ProgressReporter.log(reporter, "PerformanceAB found=" + found);
        return found;
    }

    /** The cached AB switch names whose method still loads through this class loader. */
    public static List filterLoadable(ClassLoader classLoader, List names) {
        ArrayList loadable = new ArrayList();
        for (Object name : names) {
            // Keeps the order and duplicates of names; each must be a String or the cast throws.
            if (hasNoArgMethod(classLoader, AB_HELPER, (String) name)) {
                loadable.add(name);
            }
        }
        return loadable;
    }

    /** The ad SDK channels (by name) whose start method exists in the host. */
    public static List loadPerformanceRuntime(Context context, ClassLoader classLoader, ProgressReporter reporter) {
        ArrayList found = new ArrayList();
        ArrayIterator channels = new ArrayIterator(AdChannel.ENTRIES);
        while (channels.hasNext()) {
            AdChannel channel = (AdChannel) channels.next();
            if (hasNoArgMethod(classLoader, channel.className, channel.methodName)) {
                found.add(channel.name());
            }
        }
        ProgressReporter.log(reporter, "PerformanceRuntime found=" + found);
        return found;
    }

    /** The cached channel names that are still channels whose start method loads. */
    public static List filterLoadableRuntime(ClassLoader classLoader, List names) {
        ArrayList loadable = new ArrayList();
        ArrayIterator channels = new ArrayIterator(AdChannel.of(names));
        while (channels.hasNext()) {
            AdChannel channel = (AdChannel) channels.next();
            // A name is kept only if it belongs to a channel from AdChannel.of(names) and that
            // channel's method loads. A stored name matching no such channel leaves the result
            // shorter, failing the size check in matchesClassLoader.
            if (names.contains(channel.name()) && hasNoArgMethod(classLoader, channel.className, channel.methodName)) {
                loadable.add(channel.name());
            }
        }
        return loadable;
    }
}
