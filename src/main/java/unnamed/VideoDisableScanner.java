/*
 * Finds, in the installed app's own code, the methods behind each video feature family and the
 * start method of a PCDN component, and builds the settings menu item tree. The scan method
 * collects the app's base and split APK paths and opens a DexKit session, taken from the
 * ReflectCacheHolder cache or else from ConfigHolder.sessionOpener. For each VideoFamily it finds
 * the one root method, the classes under it, the overrides they declare and their callers, and
 * keeps only families whose methods have callers. Each kept family is checked again by reflection
 * on the given class loader (findRequiredMethod, resolveOverrides), so the dex view and the
 * runtime classes must agree or the family is dropped with a log line. Targets travel as
 * "Class#method" strings, which findPreloadMethod and findPcdnStartMethod turn back into
 * accessible Method objects only when exactly one method matches.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.luckypray.dexkit.DexKitBridge;

/**
 * Stateless: every member is static, and the class is abstract so it cannot be instantiated.
 * During a scan, state lives in locals and in the ReflectCacheHolder and ConfigHolder objects it
 * reads.
 */
public abstract class VideoDisableScanner {

    /**
     * Reads the installed version name through the package manager and picks a variant from the
     * store, falling back to ConfigHolder.defaultVariant. A missing ViewUtils.buildIdentity is
     * reported through Checks.throwIllegalState, and null is returned if that call returns.
     */
    public static TiebaInfo readBuildInfo(Context context, ConfigStore2 store) {
        String version = "";
        // Calling getClass on a null context throws NullPointerException here, before any lookup.
        // The same idiom serves as the argument null check throughout this class.
        context.getClass();
        // Any lookup failure, and a null versionName, leave version at its initial value instead
        // of propagating.
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null) {
                version = versionName;
            }
        } catch (Exception ignored) {
        }
        String variant;
        // The assignment inside the condition only runs when store is non-null. A null store and a
        // null scanTargetVersionType both fall through to ConfigHolder.defaultVariant, called with
        // a null second argument.
        if (store == null || (variant = store.versionInfo.versionSupport.scanTargetVersionType) == null) {
            variant = ConfigHolder.defaultVariant(context, null);
        }
        String value = ObjectUtils.areEqual(variant, "3") ? "" : "";
        if (ViewUtils.buildIdentity == null) {
            Checks.throwIllegalState("Build identity has not been supplied by app");
            return null;
        }
        if (ViewUtils.buildIdentity == null) {
            Checks.throwIllegalState("Build identity has not been supplied by app");
            return null;
        }
        return new TiebaInfo(version, value);
    }

    /**
     * Builds the settings tree as exactly three untitled sections, in the order lead, display,
     * extension. Worked counts: the lead section has 2 items, or 3 when extended. The secondary
     * group's child list has 14, or 15 when extended. The display section has 5 plus the number of
     * UI_OPTIMIZE features. The extension section has 6 plus the EXTENSION features, or 13 plus
     * them when extended. actions is dereferenced unconditionally, so it must not be null.
     */
    public static List buildSections(boolean extended, SettingsActions actions) {
        SwitchItem[] primaryItems = new SwitchItem[10];
        primaryItems[0] = new SwitchItem(PrimaryGroupKeys.FIRST, null, 14);
        primaryItems[1] = new SwitchItem(PrimaryGroupKeys.SECOND, null, 14);
        primaryItems[2] = new SwitchItem(PrimaryGroupKeys.THIRD, null, 14);
        primaryItems[3] = new SwitchItem(PrimaryGroupKeys.FOURTH, null, 14);
        primaryItems[4] = new SwitchItem(PrimaryGroupKeys.FIFTH, null, 14);
        primaryItems[5] = new SwitchItem(PrimaryGroupKeys.SIXTH, null, 14);
        primaryItems[6] = new SwitchItem(PrimaryGroupKeys.SEVENTH, null, 14);
        primaryItems[7] = new SwitchItem(PrimaryGroupKeys.EIGHTH, null, 14);
        primaryItems[8] = new SwitchItem(PrimaryGroupKeys.NINTH, null, 14);
        primaryItems[9] = new SwitchItem(SharedKeys.PRIMARY_EXTRA, null, 14);
        // Fixed list of ten toggles. It is only reachable through the primary group route, which
        // is added only when extended is true.
        List primaryChildren = ArrayUtils.listOf(primaryItems);
        SwitchItem[] secondaryItems = new SwitchItem[11];
        secondaryItems[0] = new SwitchItem(SecondaryGroupKeys.FIRST, null, 14);
        secondaryItems[1] = new SwitchItem(SecondaryGroupKeys.SECOND, null, 14);
        secondaryItems[2] = new SwitchItem(SecondaryGroupKeys.THIRD, null, 14);
        secondaryItems[3] = new SwitchItem(SecondaryGroupKeys.FOURTH, null, 14);
        secondaryItems[4] = new SwitchItem(SecondaryGroupKeys.FIFTH, null, 14);
        secondaryItems[5] = new SwitchItem(SecondaryGroupKeys.SIXTH, null, 14);
        secondaryItems[6] = new SwitchItem(SecondaryGroupKeys.SEVENTH, null, 14);
        secondaryItems[7] = new SwitchItem(SecondaryGroupKeys.EIGHTH, null, 14);
        secondaryItems[8] = new SwitchItem(SecondaryGroupKeys.NINTH, null, 14);
        secondaryItems[9] = new SwitchItem(SecondaryGroupKeys.TENTH, null, 14);
        secondaryItems[10] = new SwitchItem(SecondaryGroupKeys.ELEVENTH, null, 14);
        // A mutable list is needed because later entries are appended, with OPTIONAL inserted only
        // in extended mode.
        ArrayList secondaryChildren = ArrayUtils.arrayListOf(secondaryItems);
        if (extended) {
            // Appended right after the eleven fixed items, so when present it sits at index 11,
            // ahead of TWELFTH.
            secondaryChildren.add(new SwitchItem(SecondaryGroupKeys.OPTIONAL, actions.optionalAction, 4));
        }
        secondaryChildren.add(new SwitchItem(SecondaryGroupKeys.TWELFTH, null, 14));
        secondaryChildren.add(new SwitchItem(SecondaryGroupKeys.THIRTEENTH, actions.thirteenthAction, 4));
        secondaryChildren.add(new SwitchItem(SecondaryGroupKeys.FOURTEENTH, actions.fourteenthAction, 4));
        ArrayList leadItems = new ArrayList<>();
        leadItems.add(new SwitchItem(LeadKeys.ENTRY, new SettingsRoute(actions, 1), 4));
        // The primary group and its ten children enter the menu only in extended mode.
        if (extended) {
            leadItems.add(new SwitchItem(PrimaryGroupKeys.GROUP, new GroupRoute(actions, primaryChildren, 0), 4));
        }
        // The secondary group route carries the mutable child list built above, including any
        // OPTIONAL entry.
        leadItems.add(new SwitchItem(SecondaryGroupKeys.GROUP, new ListRoute(actions, secondaryChildren, 11), 4));
        SwitchItem[] extensionGroupItems = new SwitchItem[4];
        extensionGroupItems[0] = new SwitchItem(ExtensionGroupKeys.FIRST, null, 14);
        extensionGroupItems[1] = new SwitchItem(ExtensionGroupKeys.SECOND, null, 14);
        extensionGroupItems[2] = new SwitchItem(ExtensionGroupKeys.THIRD, null, 14);
        extensionGroupItems[3] = new SwitchItem(ExtensionGroupKeys.FOURTH, null, 14);
        List extensionGroupChildren = ArrayUtils.listOf(extensionGroupItems);
        ItemListBuilder extensionBuilder = new ItemListBuilder(7);
        // Reads the builder's item list so its contents can be copied once all the adds below are
        // done. That copy, not this list, receives the extended-mode inserts.
        ArrayList extensionItems = (ArrayList) extensionBuilder.items;
        extensionBuilder.add(new SwitchItem(SharedKeys.EXTENSION_FIRST, null, 14));
        extensionBuilder.add(new SwitchItem(ExtensionActionKeys.ENTRY, "", "", actions.extensionAction));
        extensionBuilder.add(new SwitchItem(ExtensionGroupKeys.GROUP, new GroupRoute(actions, extensionGroupChildren, 1), 4));
        extensionBuilder.add(new SwitchItem(SharedKeys.EXTENSION_SECOND, null, 14));
        extensionBuilder.add(new SwitchItem(SharedKeys.EXTENSION_THIRD, null, 14));
        ArrayList extensionFeatures = new ArrayList<>();
        // Walks every Feature entry in declaration order and keeps those in the EXTENSION
        // category, so the toggles follow the order of the entries.
        ArrayIterator extensionCursor = new ArrayIterator(Feature.entries);
        while (extensionCursor.hasNext()) {
            Object feature = extensionCursor.next();
            if (((Feature) feature).category == FeatureType.EXTENSION) {
                extensionFeatures.add(feature);
            }
        }
        // The argument is only an initial capacity hint. The list still grows to hold one
        // SwitchItem per filtered feature.
        ArrayList extensionFeatureItems = new ArrayList<>(CollectionUtils.sizeOrDefault(extensionFeatures, 10));
        for (Feature feature : (ArrayList<Feature>) extensionFeatures) {
            extensionFeatureItems.add(new SwitchItem(feature));
        }
        // Feature toggles go between the fixed EXTENSION_THIRD item and the closing EXTENSION_LAST
        // item.
        extensionBuilder.addAll(extensionFeatureItems.toArray(new SwitchItem[0]));
        extensionBuilder.add(new SwitchItem(SharedKeys.EXTENSION_LAST, null, 14));
        // Copying the array into a new ArrayList gives a list that can be changed by index. With n
        // extension features it holds 6 + n items before the extended additions.
        ArrayList extensionSection = ArrayUtils.arrayListOf(extensionItems.toArray(new SwitchItem[extensionItems.size()]));
        if (extended) {
            // Index 1 places the leading entry straight after EXTENSION_FIRST, shifting the action
            // entry and everything after it down one place. The remaining six extended entries go
            // after EXTENSION_LAST in the order written.
            extensionSection.add(1, new SwitchItem(ExtraKeys.LEADING, actions.extraLeadingAction, 4));
            extensionSection.add(new SwitchItem(ExtraKeys.TRAILING, null, 14));
            SwitchItem[] extraGroupItems = new SwitchItem[5];
            extraGroupItems[0] = new SwitchItem(ExtraGroupKeys.FIRST, null, 14);
            extraGroupItems[1] = new SwitchItem(ExtraGroupKeys.SECOND, null, 14);
            extraGroupItems[2] = new SwitchItem(ExtraGroupKeys.THIRD, null, 14);
            extraGroupItems[3] = new SwitchItem(ExtraGroupKeys.FOURTH, null, 14);
            extraGroupItems[4] = new SwitchItem(ExtraGroupKeys.FIFTH, null, 14);
            List extraGroupChildren = ArrayUtils.listOf(extraGroupItems);
            // The primary and extension groups receive bare item lists. This group instead
            // receives its five items wrapped in one untitled SettingSection.
            List extraGroupSections = ArrayUtils.singletonList(new SettingSection("", extraGroupChildren));
            extensionSection.add(new SwitchItem(ExtraGroupKeys.GROUP, new GroupRoute(actions, extraGroupSections, 2), 4));
            extensionSection.add(new SwitchItem(SignInKeys.RESULT, "", "\u81ea\u52a8\u7b7e\u5230\u7ed3\u679c", actions.signInResultAction));
            extensionSection.add(new SwitchItem(SignInKeys.AFTER_RESULT, null, 14));
            extensionSection.add(new SwitchItem(ExtraKeys.ACTION, actions.extraAction, 4));
            extensionSection.add(new SwitchItem(SignInKeys.SAVE_LOG, "", "\u6b63\u5728\u4fdd\u5b58\u65e5\u5fd7", actions.saveLogAction));
        }
        // The returned list always holds three sections in the order lead, display, extension.
        SettingSection leadSection = new SettingSection("", leadItems);
        ItemListBuilder displayBuilder = new ItemListBuilder(6);
        ArrayList displayItems = (ArrayList) displayBuilder.items;
        displayBuilder.add(new SwitchItem(DisplayKeys.ENTRY, "", "", new SettingsRoute(actions, 0)));
        displayBuilder.add(new SwitchItem(DisplayKeys.FIRST, null, 14));
        ArrayList displayFeatures = new ArrayList<>();
        ArrayIterator displayCursor = new ArrayIterator(Feature.entries);
        while (displayCursor.hasNext()) {
            Object feature = displayCursor.next();
            // Same filter as for the extension toggles, but selecting the UI_OPTIMIZE category.
            if (((Feature) feature).category == FeatureType.UI_OPTIMIZE) {
                displayFeatures.add(feature);
            }
        }
        ArrayList displayFeatureItems = new ArrayList<>(CollectionUtils.sizeOrDefault(displayFeatures, 10));
        for (Feature feature : (ArrayList<Feature>) displayFeatures) {
            displayFeatureItems.add(new SwitchItem(feature));
        }
        displayBuilder.addAll(displayFeatureItems.toArray(new SwitchItem[0]));
        displayBuilder.add(new SwitchItem(SharedKeys.DISPLAY_FIRST, null, 14));
        displayBuilder.add(new SwitchItem(SharedKeys.DISPLAY_SECOND, null, 14));
        displayBuilder.add(new SwitchItem(DisplayActionKeys.ENTRY, actions.displayAction, 4));
        SettingSection[] sections = new SettingSection[3];
        sections[0] = leadSection;
        // Copies the display items out once the builder is done. With m UI_OPTIMIZE features it
        // holds 5 + m items.
        List displaySection = ArrayUtils.listOf(displayItems.toArray(new SwitchItem[displayItems.size()]));
        sections[1] = new SettingSection("", displaySection);
        sections[2] = new SettingSection("", extensionSection);
        return ArrayUtils.listOf(sections);
    }

    /**
     * Reads the reader to end of stream in 8 KiB chunks and returns everything read. The reader is
     * left open, so closing it stays with the caller. An empty stream yields an empty string, and
     * an IOException from read propagates with no partial output returned.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[8 * 1024];
        // Reader.read returns -1 at end of stream, which ends the loop. Each non-negative count
        // appends exactly that many chars from the start of the buffer.
        for (int amount = reader.read(buffer); amount >= 0; amount = reader.read(buffer)) {
            writer.write(buffer, 0, amount);
        }
        String result = writer.toString();
        result.getClass();
        return result;
    }

    /**
     * Accepts only a static, non-abstract method returning void with exactly one parameter whose
     * type name is boolean. Type names are compared as strings, so static void f(boolean) passes.
     * static void f(java.lang.Boolean) fails, and so does an instance method of the same shape. A
     * null returnType or parameterTypes throws NullPointerException.
     */
    public static boolean isStaticVoidBoolean(int modifiers, String returnType, List parameterTypes) {
        returnType.getClass();
        parameterTypes.getClass();
        return Modifier.isStatic(modifiers) && !Modifier.isAbstract(modifiers) && returnType.equals("void") && parameterTypes.equals(ArrayUtils.singletonList("boolean"));
    }

    /**
     * Checks the two entry shapes used by the preload targets; both also require static,
     * non-abstract and a void return. With hasBundle false the parameters must be exactly Context
     * then Bundle. With hasBundle true there must be three, Context first and Bundle last, with
     * any type in the middle. Example: static void f(Context, String, Bundle) passes only with
     * true, and static void f(Context, Bundle) only with false.
     */
    public static boolean isValidEntryMethod(int modifiers, String returnType, List parameterTypes, boolean hasBundle) {
        returnType.getClass();
        parameterTypes.getClass();
        return Modifier.isStatic(modifiers) && !Modifier.isAbstract(modifiers) && returnType.equals("void") && (hasBundle ? parameterTypes.size() == 3 && ObjectUtils.areEqual(CollectionUtils.first(parameterTypes), "android.content.Context") && ObjectUtils.areEqual(CollectionUtils.last(parameterTypes), "android.os.Bundle") : parameterTypes.equals(ArrayUtils.listOf(new String[]{"android.content.Context", "android.os.Bundle"})));
    }

    /**
     * True when the method is neither static, private nor final. The finality of the declaring
     * class is not considered, so a non-final method of a final class still counts.
     */
    public static boolean isOverridable(Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !Modifier.isPrivate(method.getModifiers()) && !Modifier.isFinal(method.getModifiers());
    }

    /**
     * Finds the two preload entry points from dex data and returns them as "Class#method" strings,
     * dispatch first and schedule second. Both searches scan the same pool: every method of every
     * class that uses the preload-next action string. Each side goes through
     * ProgressReporter.pickUnique, whose label names it in the log. It is then checked again by
     * reflection through onClick before its string is built.
     */
    public static Pair findSwanPreloadTargets(ClassLoader loader, ProgressReporter log) {
        Iterable owners = DexQueries.findUsingClasses(log, "com.baidu.searchbox.action.SWAN_APP_MSG_SERVICE_PRELOAD_NEXT");
        ArrayList methods = new ArrayList<>();
        for (String owner : (Iterable<String>) owners) {
            CollectionUtils.addAll(methods, DexQueries.findMethods(log, owner));
        }
        ArrayList dispatchCandidates = new ArrayList<>();
        for (Object element : methods) {
            ResolvedMethod member = (ResolvedMethod) element;
            // Dispatch shape: static void (Context, Bundle), referencing the action string and
            // calling Context.startService.
            if (isValidEntryMethod(member.modifierFlags, member.signature().returnType, member.signature().parameterTypes, false)
                    && member.usingStrings().contains("com.baidu.searchbox.action.SWAN_APP_MSG_SERVICE_PRELOAD_NEXT")
                    && ProgressReporter.invokesMethod(member, "android.content.Context", "startService")) {
                dispatchCandidates.add(element);
            }
        }
        ResolvedMethod dispatch = (ResolvedMethod) ProgressReporter.pickUnique(log, "SwanPreload.Dispatch", dispatchCandidates);
        ArrayList scheduleCandidates = new ArrayList<>();
        for (Object element : methods) {
            ResolvedMethod member = (ResolvedMethod) element;
            // Schedule shape: static void with three parameters, Context first and Bundle last,
            // using all three scene strings and calling the main-process check.
            if (isValidEntryMethod(member.modifierFlags, member.signature().returnType, member.signature().parameterTypes, true) && member.usingStrings()
                    .containsAll(ArrayUtils.listOf(new String[]{"bundle_key_preload_preload_scene", "by_host_launch", "by_preload"}))
                    && ProgressReporter.invokesMethod(member, "com.baidu.searchbox.process.ipc.util.ProcessUtils", "isMainProcess")) {
                scheduleCandidates.add(element);
            }
        }
        ResolvedMethod schedule = (ResolvedMethod) ProgressReporter.pickUnique(log, "SwanPreload.Schedule", scheduleCandidates);
        // A null pick comes back as a null string rather than an error, because onClick returns
        // null for a null member.
        String dispatchTarget = onClick(loader, dispatch, false);
        String scheduleTarget = onClick(loader, schedule, true);
        return new Pair(dispatchTarget, scheduleTarget);
    }

    /**
     * Reloads a dex-level match through the given class loader, rechecks its shape by reflection
     * and returns it as "Class#method". param chooses the three-parameter shape when true and the
     * two-parameter shape when false. A null member returns null. A method that fails the check
     * goes to Checks.throwIllegalState, and null is returned if that call returns.
     */
    public static final String onClick(ClassLoader owners, ResolvedMethod member, boolean param) {
        if (member != null) {
            Method method = member.resolve(owners);
            int modifiers = method.getModifiers();
            String name2 = method.getReturnType().getName();
            Class[] params = method.getParameterTypes();
            params.getClass();
            ArrayList list = new ArrayList<>(params.length);
            for (Class cls : params) {
                list.add(cls.getName());
            }
            if (isValidEntryMethod(modifiers, name2, list, param)) {
                // Uses the runtime declaring class name, giving the same "Class#method" form that
                // findPreloadMethod parses.
                return CommonUtils.concat3(method.getDeclaringClass().getName(), "#", method.getName());
            }
            Checks.throwIllegalState("Check failed.");
        }
        return null;
    }

    /**
     * Parses a "Class#method" string and returns the single declared method of that name with the
     * requested entry shape, made accessible. The string must split into exactly two non-blank
     * parts: "a.B#run" passes, while "a.B", "#run" or "a.B#run#x" are rejected. Only methods
     * declared on that class are searched, not inherited ones.
     */
    public static Method findPreloadMethod(ClassLoader classLoader, String str, boolean z) throws ClassNotFoundException {
        classLoader.getClass();
        List split = StringUtils.split(str, new char[]{'#'}, 0, 6);
        if (split.size() != 2 || StringUtils.isBlank((CharSequence) split.get(0)) || StringUtils.isBlank((CharSequence) split.get(1))) {
            Checks.throwIllegalArgument("Failed requirement.");
            return null;
        }
        // Passing false to Class.forName loads the class without running its static initializers.
        // A missing class throws ClassNotFoundException from here.
        Method[] methods = Class.forName((String) split.get(0), false, classLoader).getDeclaredMethods();
        methods.getClass();
        int i = 0;
        int matchCount = 0;
        Method method = null;
        // Linear scan that stops early on a second match. Zero matches and two or more both end
        // with method null, so only a unique match survives the loop.
        while (true) {
            int length = methods.length;
            if (i >= length) {
                if (matchCount == 0) {
                    method = null;
                }
                break;
            }
            Method method2 = methods[i];
            i++;
            if (ObjectUtils.areEqual(method2.getName(), split.get(1))) {
                int modifiers = method2.getModifiers();
                String name = method2.getReturnType().getName();
                Class[] query = method2.getParameterTypes();
                query.getClass();
                ArrayList list = new ArrayList<>(query.length);
                for (Class cls : query) {
                    list.add(cls.getName());
                }
                if (isValidEntryMethod(modifiers, name, list, z)) {
                    // a second match makes the target ambiguous
                    if (matchCount != 0) {
                        method = null;
                        break;
                    }
                    matchCount = 1;
                    method = method2;
                }
            }
        }
        // setAccessible lets later reflective calls reach non-public targets. A name that is
        // unresolved or ambiguous goes to Checks.throwIllegalState instead.
        if (method != null) {
            method.setAccessible(true);
            return method;
        }
        Checks.throwIllegalState("Invalid Swan preload target");
        return null;
    }

    /**
     * Works like findPreloadMethod, but the class part must begin with the required package prefix
     * and the method must have the static void(boolean) shape. A descriptor for a class outside
     * that package is rejected before any class is loaded. Any Throwable, including the checked
     * ClassNotFoundException, leaves through sneakyThrow without being declared.
     */
    public static Method findPcdnStartMethod(ClassLoader classLoader, String str) {
        try {
            classLoader.getClass();
            List split = StringUtils.split(str, new char[]{'#'}, 0, 6);
            if (split.size() != 2 || !StringUtils.startsWithCase((String) split.get(0), "com.baidu.tieba.", false) || StringUtils.isBlank((CharSequence) split.get(1))) {
                Checks.throwIllegalArgument("invalid PCDN descriptor");
                return null;
            }
            Method[] methods = Class.forName((String) split.get(0), false, classLoader).getDeclaredMethods();
            methods.getClass();
            int i = 0;
            int matchCount = 0;
            Method method = null;
            while (true) {
                int length = methods.length;
                if (i >= length) {
                    if (matchCount == 0) {
                        method = null;
                    }
                    break;
                }
                Method method2 = methods[i];
                i++;
                if (ObjectUtils.areEqual(method2.getName(), split.get(1))) {
                    int modifiers = method2.getModifiers();
                    String name = method2.getReturnType().getName();
                    Class[] classArr = method2.getParameterTypes();
                    classArr.getClass();
                    ArrayList list = new ArrayList<>(classArr.length);
                    for (Class cls : classArr) {
                        list.add(cls.getName());
                    }
                    // Uses the one-boolean shape instead of the entry-method shape. Otherwise the
                    // unique-match loop behaves as in findPreloadMethod.
                    if (isStaticVoidBoolean(modifiers, name, list)) {
                        if (matchCount != 0) {
                            method = null;
                            break;
                        }
                        matchCount = 1;
                        method = method2;
                    }
                }
            }
            if (method != null) {
                method.setAccessible(true);
                return method;
            }
            Checks.throwIllegalState("invalid PCDN start signature");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs the full discovery against the app's APK files and always returns a VideoDisableScan,
     * never null. Each VideoFamily is scanned inside its own try, so a failing family is logged
     * and skipped while the others continue. The PCDN start owner is looked up last, also in its
     * own try. The two branches do the same work and differ only in where the session comes from
     * and who closes it, so a change to the per-family steps must be made in both.
     */
    public static VideoDisableScan scan(Context context, ClassLoader loader, ProgressReporter log) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // The base APK path comes first, followed by any split APK paths. A base and two
            // splits give three files to scan.
            List sourcePaths = ArrayUtils.filterNotNull(applicationInfo != null ? applicationInfo.sourceDir : null);
            ApplicationInfo applicationInfo1 = context.getApplicationInfo();
            String[] splitSourceDirs;
            if (applicationInfo1 != null) {
                splitSourceDirs = applicationInfo1.splitSourceDirs;
            } else {
                splitSourceDirs = null;
            }
            // A null splitSourceDirs is treated as no splits rather than as an error.
            ArrayList paths = CollectionUtils.plus(sourcePaths, splitSourceDirs == null ? new String[0] : splitSourceDirs);
            // A session taken from the cached ReflectCache is not closed in this method. Only a
            // session opened through ConfigHolder.sessionOpener is closed here, in the finally
            // block of the other branch.
            ReflectCache cache = ReflectCacheHolder.get();
            // Shared empty fallback for classes that are absent from the dex data or report no
            // methods.
            Iterable empty = EmptyList.INSTANCE;
            VideoDisableScan result;
            if (cache != null) {
                DexKitSession session = cache.openSession(paths, log);
                // A null session gives a null result, which becomes the empty scan at the end.
                if (session != null) {
                    // Memoizes the subtype walk per root class name, so families declared on the
                    // same owner class query the dex data only once per scan.
                    HashMap descendantsCache = new HashMap<>();
                    ArrayList target = new ArrayList<>();
                    Iterator familyIterator = VideoFamily.entries.iterator();
                    while (familyIterator.hasNext()) {
                        VideoFamily family = (VideoFamily) familyIterator.next();
                        // Label used both in log lines and in the recoverable-error decisions in
                        // the catch block below.
                        String scanLabel = CommonUtils.concat("VideoDisable.", family.name());
                        Pair entry;
                        try {
                            ClassInfo rootClass = session.bridge().m(family.getOwnerClass());
                            Iterable rootMethods = rootClass != null ? rootClass.methods() : null;
                            if (rootMethods == null) {
                                rootMethods = empty;
                            }
                            ArrayList rootCandidates = new ArrayList<>();
                            for (Object element : rootMethods) {
                                ResolvedMethod member = (ResolvedMethod) element;
                                // A root candidate must both carry the family's method name and
                                // pass its full signature check. A class missing from the dex data
                                // gives zero candidates.
                                if (ObjectUtils.areEqual(member.methodName(), family.getMethodName()) && family.matchesSignature(member.modifiers(), member.returnTypeName(), member.parameterTypeNames())) {
                                    rootCandidates.add(element);
                                }
                            }
                            // Exactly one root method is required. Zero or several matches are
                            // logged with their count, and the family is skipped without an
                            // exception.
                            if (rootCandidates.size() != 1) {
                                ProgressReporter.log(log, "VideoDisable." + family.name() + ": unavailable candidates=" + rootCandidates.size());
                                entry = null;
                            } else {
                                List owners;
                                // findRequiredMethod loads the root through reflection and throws
                                // if it is missing or ambiguous; the catch below turns that into a
                                // skipped family. A root that can be overridden widens the owner
                                // list to the root plus every class descending from it. Otherwise
                                // the list keeps just the owner class.
                                if (isOverridable(findRequiredMethod(loader, family))) {
                                    String className = family.getOwnerClass();
                                    Object cached = descendantsCache.get(className);
                                    if (cached == null) {
                                        DexKitBridge bridge = session.bridge();
                                        cached = findSubtypeNames(family.getOwnerClass(), bridge);
                                        descendantsCache.put(className, cached);
                                    }
                                    owners = (List) cached;
                                } else {
                                    owners = ArrayUtils.singletonList(family.getOwnerClass());
                                }
                                // Per owner, at most one declared method may share the family's
                                // name and parameter types. Two such methods abort the family as
                                // ambiguous, and one that fails the signature check aborts it as
                                // invalid. An owner without one contributes nothing.
                                ArrayList members = new ArrayList<>();
                                for (String owner : (List<String>) owners) {
                                    ClassInfo ownerClass = session.bridge().m(owner);
                                    Iterable ownerMethods = ownerClass != null ? ownerClass.methods() : null;
                                    Iterable ownerMethods1 = ownerMethods == null ? empty : ownerMethods;
                                    ArrayList reloadedMethods = new ArrayList<>();
                                    for (Object element : ownerMethods1) {
                                        ResolvedMethod member = (ResolvedMethod) element;
                                        if (ObjectUtils.areEqual(member.methodName(), family.getMethodName()) && ObjectUtils.areEqual(member.parameterTypeNames(), family.parameterTypes)) {
                                            reloadedMethods.add(element);
                                        }
                                    }
                                    if (reloadedMethods.size() > 1) {
                                        throw new IllegalStateException(("ambiguous override: " + owner + "." + family.getMethodName()).toString());
                                    }
                                    ResolvedMethod override = (ResolvedMethod) CollectionUtils.singleOrNull(reloadedMethods);
                                    if (override != null && !family.matchesSignature(override.modifiers(), override.returnTypeName(), override.parameterTypeNames())) {
                                        throw new IllegalStateException(("invalid override: " + owner + "." + family.getMethodName()).toString());
                                    }
                                    if (override != null) {
                                        members.add(override);
                                    }
                                }
                                // Builds the override keys as "Class#method" strings in owner
                                // order. For owners [A, B, C] where only A and C declare the
                                // method, the keys are A#method and C#method.
                                ArrayList desired = new ArrayList<>(CollectionUtils.sizeOrDefault(members, 10));
                                for (ResolvedMethod member : (ArrayList<ResolvedMethod>) members) {
                                    desired.add(member.className() + "#" + member.methodName());
                                }
                                List desiredOverrideKeys = CollectionUtils.toList(desired);
                                VideoDisableFamily videoDisableFamily = new VideoDisableFamily(CollectionUtils.toList(owners), desiredOverrideKeys);
                                // Cross-checks the dex view against the runtime classes. Any
                                // mismatch in hierarchy or override coverage throws here, so a
                                // family is only accepted when both views agree.
                                resolveOverrides(loader, family, videoDisableFamily);
                                // Adds the matching methods found by walking upward from every
                                // owner through superclasses and interfaces. This is empty for
                                // non-virtual families.
                                Iterable matchedMethods = findMatchingMethods(session.bridge(), family, owners);
                                ArrayList combinedMembers = CollectionUtils.plus(members, matchedMethods);
                                // An override and an inherited match can be the same method, so
                                // duplicates are removed by descriptor. The first occurrence is
                                // kept, which preserves the order of the override list.
                                HashSet seen = new HashSet<>();
                                ArrayList distinctMembers = new ArrayList<>();
                                for (Object element : combinedMembers) {
                                    if (seen.add(((ResolvedMethod) element).descriptor)) {
                                        distinctMembers.add(element);
                                    }
                                }
                                Iterator callerIterator = distinctMembers.iterator();
                                // Sums every caller of every distinct method. This total alone
                                // decides whether the family is usable.
                                int totalCallerCount = 0;
                                while (callerIterator.hasNext()) {
                                    totalCallerCount += ((ResolvedMethod) callerIterator.next()).getCallers().size();
                                }
                                // Counts callers that live in a different class from the method
                                // they call. Example: if A#play is called from A#init and B#start,
                                // it adds 2 to the total count and 1 to the external count. The
                                // overflow check throws once the count wraps below zero.
                                Iterator memberIterator = distinctMembers.iterator();
                                int externalCallerCount = 0;
                                while (memberIterator.hasNext()) {
                                    ResolvedMethod member = (ResolvedMethod) memberIterator.next();
                                    ArrayList callers = member.callers();
                                    int count;
                                    if (callers == null || callers.isEmpty()) {
                                        count = 0;
                                    } else {
                                        Iterator it = callers.iterator();
                                        count = 0;
                                        while (it.hasNext()) {
                                            if (!ObjectUtils.areEqual(((ResolvedMethod) it.next()).getClassName(), member.getClassName())
                                                    && ++count < 0) {
                                                ArrayUtils.throwCountOverflow();
                                                throw null;
                                            }
                                        }
                                    }
                                    externalCallerCount += count;
                                }
                                boolean usable;
                                // A family with no callers anywhere among its distinct methods is
                                // logged but left out of the result.
                                if (totalCallerCount > 0) {
                                    usable = true;
                                } else {
                                    usable = false;
                                }
                                String familyName = family.name();
                                int familySize = desiredOverrideKeys.size();
                                int hierarchySize = owners.size();
                                // single is valid here because this branch is only reached when
                                // exactly one root candidate was found.
                                int rootCallerCount = ((ResolvedMethod) CollectionUtils.single(rootCandidates)).getCallers().size();
                                ArrayList calledMethods = new ArrayList<>();
                                // Collects the classes of the upward-walk matches that have at
                                // least one caller. Sorted and deduplicated, they appear in the
                                // log as dispatchOwners.
                                for (Object element : matchedMethods) {
                                    if (!((ResolvedMethod) element).getCallers().isEmpty()) {
                                        calledMethods.add(element);
                                    }
                                }
                                ArrayList dispatchOwnerNames = new ArrayList<>(CollectionUtils.sizeOrDefault(calledMethods, 10));
                                for (ResolvedMethod member : (ArrayList<ResolvedMethod>) calledMethods) {
                                    dispatchOwnerNames.add(member.className());
                                }
                                String dispatchSummary = CollectionUtils.joinToString(CollectionUtils.toSortedSet(dispatchOwnerNames), null, null, null, 63);
                                // Writes one summary log line per scanned family, whether or not
                                // it turns out usable.
                                ProgressReporter.log(log,
                                        new StringBuilder().append("VideoDisable.").append(familyName)
                                        .append(": family=").append(familySize).append(" hierarchy=")
                                        .append(hierarchySize).append(" rootCallers=").append(rootCallerCount)
                                        .append(" callers=").append(totalCallerCount).append(" external=")
                                        .append(externalCallerCount).append(" usable=").append(usable)
                                        .append(" dispatchOwners=").append(dispatchSummary).toString());
                                // Only usable families enter the result map, keyed by family name.
                                if (usable) {
                                    String name = family.name();
                                    entry = new Pair(name, videoDisableFamily);
                                } else {
                                    entry = null;
                                }
                            }
                        } catch (Throwable scanError) {
                            String summary = ProgressReporter.describeError(scanError);
                            if (ProgressReporter.isRecoverable(scanLabel, scanError)) {
                                ReflectCache reflectCache = ReflectCacheHolder.get();
                                if (reflectCache != null && reflectCache.reportsRecoverable(scanLabel)) {
                                    ProgressReporter.log(log, CommonUtils.concat3(scanLabel, " recoverable probe skipped: ", ProgressReporter.shorten(summary)));
                                }
                            } else {
                                ReflectCache reflectCache2 = ReflectCacheHolder.get();
                                if (reflectCache2 != null) {
                                    ArrayList hints = reflectCache2.failureHints;
                                    if (hints != null) {
                                        ProgressReporter.logFailure(log, scanLabel, hints, summary);
                                    } else {
                                        ProgressReporter.log(log, CommonUtils.concat3(scanLabel, " scan exception: ", summary));
                                    }
                                } else {
                                    ProgressReporter.log(log, CommonUtils.concat3(scanLabel, " scan exception: ", summary));
                                }
                            }
                            entry = null;
                        }
                        if (entry != null) {
                            target.add(entry);
                        }
                    }
                    // Turns the collected name and family pairs into the map held by
                    // VideoDisableCache.
                    Map familiesByName = ViewUtils.toMap(target);
                    String pcdnClassName;
                    // The PCDN lookup runs after all families and in its own try. A failure there
                    // only leaves the PCDN owner null and keeps the families already found.
                    try {
                        pcdnClassName = findPcdnStartOwner(session.bridge(), loader, log);
                    } catch (Throwable pcdnError) {
                        String summary = ProgressReporter.describeError(pcdnError);
                        if (ProgressReporter.isRecoverable("VideoDisable.PCDN_START", pcdnError)) {
                            ReflectCache reflectCache = ReflectCacheHolder.get();
                            if (reflectCache != null && reflectCache.reportsRecoverable("VideoDisable.PCDN_START")) {
                                ProgressReporter.log(log, CommonUtils.concat(summary, "VideoDisable.PCDN_START recoverable probe skipped: "));
                            }
                        } else {
                            ReflectCache reflectCache2 = ReflectCacheHolder.get();
                            if (reflectCache2 != null) {
                                ArrayList hints = reflectCache2.failureHints;
                                if (hints != null) {
                                    ProgressReporter.logFailure(log, "VideoDisable.PCDN_START", hints, summary);
                                } else {
                                    ProgressReporter.log(log, "VideoDisable.PCDN_START scan exception: ".concat(summary));
                                }
                            } else {
                                ProgressReporter.log(log, "VideoDisable.PCDN_START scan exception: ".concat(summary));
                            }
                        }
                        pcdnClassName = null;
                    }
                    result = new VideoDisableScan(new VideoDisableCache(familiesByName), pcdnClassName);
                } else {
                    result = null;
                }
            } else {
                // Fallback when no ReflectCache exists: a fresh session is opened, and unlike in
                // the cached branch, this method owns it and closes it.
                DexKitSession session = ConfigHolder.sessionOpener.open(paths, log);
                if (session != null) {
                    // the session is closed once scanning ends, also on failure
                    Throwable failure = null;
                    try {
                        // Same per-family pipeline as in the cached branch, with its own memo map.
                        HashMap descendantsCache2 = new HashMap<>();
                        ArrayList target2 = new ArrayList<>();
                        Iterator familyIterator = VideoFamily.entries.iterator();
                        while (familyIterator.hasNext()) {
                            VideoFamily family2 = (VideoFamily) familyIterator.next();
                            String scanLabel = "VideoDisable." + family2.name();
                            Pair entry;
                            try {
                                ClassInfo rootClass = session.bridge().m(family2.getOwnerClass());
                                Iterable rootMethods = rootClass != null ? rootClass.methods() : null;
                                if (rootMethods == null) {
                                    rootMethods = empty;
                                }
                                ArrayList rootCandidates2 = new ArrayList<>();
                                for (Object element : rootMethods) {
                                    ResolvedMethod member = (ResolvedMethod) element;
                                    if (ObjectUtils.areEqual(member.methodName(), family2.getMethodName())
                                            && family2.matchesSignature(member.modifiers(), member.returnTypeName(), member.parameterTypeNames())) {
                                        rootCandidates2.add(element);
                                    }
                                }
                                if (rootCandidates2.size() == 1) {
                                    List owners3;
                                    if (isOverridable(findRequiredMethod(loader, family2))) {
                                        String className3 = family2.getOwnerClass();
                                        Object cached = descendantsCache2.get(className3);
                                        if (cached == null) {
                                            DexKitBridge bridge = session.bridge();
                                            cached = findSubtypeNames(family2.getOwnerClass(), bridge);
                                            descendantsCache2.put(className3, cached);
                                        }
                                        owners3 = (List) cached;
                                    } else {
                                        owners3 = ArrayUtils.singletonList(family2.getOwnerClass());
                                    }
                                    ArrayList overrideMethods2 = new ArrayList<>();
                                    for (String owner2 : (List<String>) owners3) {
                                        ClassInfo ownerClass = session.bridge().m(owner2);
                                        Iterable ownerMethods = ownerClass != null ? ownerClass.methods() : null;
                                        Iterable ownerMethods1 = ownerMethods == null ? empty : ownerMethods;
                                        ArrayList methodList2 = new ArrayList<>();
                                        for (Object element : ownerMethods1) {
                                            ResolvedMethod member = (ResolvedMethod) element;
                                            if (ObjectUtils.areEqual(member.methodName(), family2.getMethodName()) && ObjectUtils.areEqual(member.parameterTypeNames(), family2.parameterTypes)) {
                                                methodList2.add(element);
                                            }
                                        }
                                        if (methodList2.size() > 1) {
                                            throw new IllegalStateException(("ambiguous override: " + owner2 + "." + family2.getMethodName()).toString());
                                        }
                                        ResolvedMethod override = (ResolvedMethod) CollectionUtils.singleOrNull(methodList2);
                                        if (override != null && !family2.matchesSignature(override.modifiers(), override.returnTypeName(), override.parameterTypeNames())) {
                                            throw new IllegalStateException(("invalid override: " + owner2 + "." + family2.getMethodName()).toString());
                                        }
                                        if (override != null) {
                                            overrideMethods2.add(override);
                                        }
                                    }
                                    ArrayList localHierarchy = new ArrayList<>(CollectionUtils.sizeOrDefault(overrideMethods2, 10));
                                    for (ResolvedMethod member : (ArrayList<ResolvedMethod>) overrideMethods2) {
                                        localHierarchy.add(member.className() + "#" + member.methodName());
                                    }
                                    List overrideKeys = CollectionUtils.toList(localHierarchy);
                                    VideoDisableFamily videoDisableFamily2 = new VideoDisableFamily(CollectionUtils.toList(owners3), overrideKeys);
                                    resolveOverrides(loader, family2, videoDisableFamily2);
                                    Iterable allMethods = findMatchingMethods(session.bridge(), family2, owners3);
                                    ArrayList combinedMethods = CollectionUtils.plus(overrideMethods2, allMethods);
                                    HashSet seen = new HashSet<>();
                                    ArrayList localMethods = new ArrayList<>();
                                    for (Object element : combinedMethods) {
                                        if (seen.add(((ResolvedMethod) element).descriptor)) {
                                            localMethods.add(element);
                                        }
                                    }
                                    Iterator callerIterator = localMethods.iterator();
                                    int totalCallerCount2 = 0;
                                    while (callerIterator.hasNext()) {
                                        totalCallerCount2 += ((ResolvedMethod) callerIterator.next()).getCallers().size();
                                    }
                                    Iterator memberIterator = localMethods.iterator();
                                    int externalCallerCount2 = 0;
                                    while (memberIterator.hasNext()) {
                                        ResolvedMethod member = (ResolvedMethod) memberIterator.next();
                                        ArrayList callers = member.callers();
                                        int count;
                                        if (callers == null || callers.isEmpty()) {
                                            count = 0;
                                        } else {
                                            Iterator it = callers.iterator();
                                            count = 0;
                                            while (it.hasNext()) {
                                                if (!ObjectUtils.areEqual(((ResolvedMethod) it.next()).getClassName(), member.getClassName())
                                                        && ++count < 0) {
                                                    ArrayUtils.throwCountOverflow();
                                                    throw null;
                                                }
                                            }
                                        }
                                        externalCallerCount2 += count;
                                    }
                                    boolean usable2 = totalCallerCount2 > 0;
                                    String familyName = family2.name();
                                    int familySize = overrideKeys.size();
                                    int hierarchySize = owners3.size();
                                    int rootCallerCount = ((ResolvedMethod) CollectionUtils.single(rootCandidates2)).getCallers().size();
                                    ArrayList localCallers = new ArrayList<>();
                                    for (Object element : allMethods) {
                                        if (!((ResolvedMethod) element).getCallers().isEmpty()) {
                                            localCallers.add(element);
                                        }
                                    }
                                    ArrayList dispatchOwnerNames = new ArrayList<>(CollectionUtils.sizeOrDefault(localCallers, 10));
                                    for (ResolvedMethod member : (ArrayList<ResolvedMethod>) localCallers) {
                                        dispatchOwnerNames.add(member.className());
                                    }
                                    String dispatchSummary2 = CollectionUtils.joinToString(CollectionUtils.toSortedSet(dispatchOwnerNames), null, null, null,
                                            63);
                                    ProgressReporter.log(log,
                                            new StringBuilder().append("VideoDisable.")
                                            .append(familyName).append(": family=")
                                            .append(familySize).append(" hierarchy=")
                                            .append(hierarchySize).append(" rootCallers=")
                                            .append(rootCallerCount).append(" callers=")
                                            .append(totalCallerCount2).append(" external=").append(externalCallerCount2)
                                            .append(" usable=").append(usable2)
                                            .append(" dispatchOwners=").append(dispatchSummary2)
                                            .toString());
                                    if (usable2) {
                                        String name = family2.name();
                                        entry = new Pair(name, videoDisableFamily2);
                                    } else {
                                        entry = null;
                                    }
                                } else {
                                    ProgressReporter.log(log, "VideoDisable." + family2.name() + ": unavailable candidates=" + rootCandidates2.size());
                                    entry = null;
                                }
                            } catch (Throwable scanError3) {
                                String summary = ProgressReporter.describeError(scanError3);
                                boolean recoverable = ProgressReporter.isRecoverable(scanLabel, scanError3);
                                if (recoverable) {
                                    ReflectCache reflectCache3 = ReflectCacheHolder.get();
                                    if (reflectCache3 != null && reflectCache3.reportsRecoverable(scanLabel)) {
                                        ProgressReporter.log(log, scanLabel + " recoverable probe skipped: " + ProgressReporter.shorten(summary));
                                    }
                                } else {
                                    ReflectCache reflectCache4 = ReflectCacheHolder.get();
                                    ArrayList hints;
                                    if (reflectCache4 != null && (hints = reflectCache4.failureHints) != null) {
                                        ProgressReporter.logFailure(log, scanLabel, hints, summary);
                                    } else {
                                        ProgressReporter.log(log, scanLabel + " scan exception: " + summary);
                                    }
                                }
                                entry = null;
                            }
                            if (entry != null) {
                                target2.add(entry);
                            }
                        }
                        Map pairs = ViewUtils.toMap(target2);
                        String pcdnClassName;
                        try {
                            pcdnClassName = findPcdnStartOwner(session.bridge(), loader, log);
                        } catch (Throwable pcdnError) {
                            String summary = ProgressReporter.describeError(pcdnError);
                            if (ProgressReporter.isRecoverable("VideoDisable.PCDN_START", pcdnError)) {
                                ReflectCache reflectCache5 = ReflectCacheHolder.get();
                                if (reflectCache5 != null && reflectCache5.reportsRecoverable("VideoDisable.PCDN_START")) {
                                    ProgressReporter.log(log,
                                            "VideoDisable.PCDN_START recoverable probe skipped: "
                                            + ProgressReporter.shorten(summary));
                                }
                            } else {
                                ReflectCache reflectCache6 = ReflectCacheHolder.get();
                                ArrayList hints;
                                if (reflectCache6 != null && (hints = reflectCache6.failureHints) != null) {
                                    ProgressReporter.logFailure(log, "VideoDisable.PCDN_START", hints, summary);
                                } else {
                                    ProgressReporter.log(log, "VideoDisable.PCDN_START scan exception: " + summary);
                                }
                            }
                            pcdnClassName = null;
                        }
                        result = new VideoDisableScan(new VideoDisableCache(pairs), pcdnClassName);
                    } catch (Throwable scanFailure) {
                        // Records the failure before rethrowing, so closeFinally receives it
                        // together with the session.
                        failure = scanFailure;
                        throw scanFailure;
                    } finally {
                        DexQueries.closeFinally(session, failure);
                    }
                } else {
                    result = null;
                }
            }
            // A missing session on either branch produces an empty scan, with an empty
            // VideoDisableCache and no PCDN owner, so callers get a usable value instead of null.
            return result == null ? new VideoDisableScan(new VideoDisableCache(), null) : result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the given class name followed by every class descending from it, in breadth-first
     * order, one level at a time. Each queue step runs a query keyed on the current parent and
     * keeps only results whose direct superclass has exactly that name. A class that only
     * implements an interface of that name is therefore not included. Example: with B extends A
     * and C extends B, the result is [A, B, C].
     */
    public static List findSubtypeNames(String parentClassName, DexKitBridge dexKitBridge) {
        java.util.ArrayDeque queue = new java.util.ArrayDeque();
        String[] roots = {parentClassName};
        LinkedHashSet names = new LinkedHashSet<>(ViewUtils.mapCapacity(1));
        ArrayUtils.addAll(roots, names);
        queue.addLast(parentClassName);
        while (!queue.isEmpty()) {
            String parentName = (String) queue.removeFirst();
            MethodSearch query = new MethodSearch(0);
            ValueNode matcher = new ValueNode();
            ValueNode.setKey(matcher, parentName);
            query.matcher = matcher;
            ArrayList results = dexKitBridge.k(query);
            ArrayList subTypes = new ArrayList<>();
            for (Object element : results) {
                ClassInfo superClass = ((ClassInfo) element).superClass();
                if (ObjectUtils.areEqual(superClass != null ? superClass.name() : null, parentName)) {
                    subTypes.add(element);
                }
            }
            for (ClassInfo subTypeClass : (ArrayList<ClassInfo>) subTypes) {
                // LinkedHashSet.add returns false for a name already seen, so each class is queued
                // at most once and insertion order becomes the output order.
                if (names.add(subTypeClass.name())) {
                    queue.addLast(subTypeClass.name());
                }
            }
        }
        return CollectionUtils.toList(names);
    }

    /**
     * For a virtual family, collects every matching method on the given classes and on all their
     * ancestors, reached through superclasses and implemented interfaces. Non-virtual families
     * return an empty list at once. Owner names not present in the dex data are skipped.
     */
    public static List findMatchingMethods(DexKitBridge dexKitBridge, VideoFamily family, List classNames) {
        boolean nonVirtual = family.nonVirtual;
        if (nonVirtual) {
            return EmptyList.INSTANCE;
        }
        java.util.ArrayDeque bfs = new java.util.ArrayDeque();
        ArrayList roots = new ArrayList<>();
        Iterator nameIterator = classNames.iterator();
        while (nameIterator.hasNext()) {
            ClassInfo root = dexKitBridge.m((String) nameIterator.next());
            if (root != null) {
                roots.add(root);
            }
        }
        for (ClassInfo current : (ArrayList<ClassInfo>) roots) {
            bfs.addLast(current);
        }
        HashSet visitedClasses = new HashSet<>();
        ArrayList found = new ArrayList<>();
        while (!bfs.isEmpty()) {
            ClassInfo currentClass = (ClassInfo) bfs.removeFirst();
            // Classes are marked visited by name, so an interface reached through several paths is
            // scanned once.
            if (visitedClasses.add(currentClass.name())) {
                ArrayList methods = currentClass.methods();
                ArrayList matchingMethods = new ArrayList<>();
                for (Object element : methods) {
                    ResolvedMethod method = (ResolvedMethod) element;
                    if (ObjectUtils.areEqual(method.signature().name, family.methodName)) {
                        int modifiers = method.modifierFlags;
                        String returnType = method.signature().returnType;
                        ArrayList parameterTypes = method.signature().parameterTypes;
                        // Only non-static, non-private methods declared public or protected
                        // qualify. Package-private methods are not counted.
                        if (!nonVirtual && !Modifier.isStatic(modifiers) && !Modifier.isPrivate(modifiers)
                                && (Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers))) {
                            // The family's returnKind ordinal picks the expected return type: 0
                            // means boolean, 1 means void, and any other value throws.
                            int ordinal = family.returnKind.ordinal();
                            String expectedReturnType;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                expectedReturnType = "void";
                            } else {
                                expectedReturnType = "boolean";
                            }
                            // Both the return type name and the full parameter type list must
                            // match exactly.
                            if (returnType.equals(expectedReturnType) && parameterTypes.equals(family.parameterTypes)) {
                                matchingMethods.add(element);
                            }
                        }
                    }
                }
                CollectionUtils.addAll(found, matchingMethods);
                // The superclass and each interface are all queued, so the walk climbs the whole
                // type graph breadth first.
                ClassInfo superClass = currentClass.superClass();
                if (superClass != null) {
                    bfs.addLast(superClass);
                }
                Iterator interfaceIterator = ((TypedList) currentClass.interfacesLazy.getValue()).iterator();
                while (interfaceIterator.hasNext()) {
                    bfs.addLast((ClassInfo) interfaceIterator.next());
                }
            }
        }
        // The same method can be reached from several owners, so results are deduplicated by
        // descriptor, keeping the first one found.
        HashSet seen = new HashSet<>();
        ArrayList result = new ArrayList<>();
        for (Object element : found) {
            if (seen.add(((ResolvedMethod) element).descriptor)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Loads the family's owner class through the given class loader, without initializing it.
     * Returns the one declared method that has the family's name and passes its signature check,
     * made accessible. Zero or several matches go to CountedCallback.throwIllegalStateWithPrefix
     * with the family name. Checked exceptions such as ClassNotFoundException leave through
     * sneakyThrow.
     */
    public static Method findRequiredMethod(ClassLoader classLoader, VideoFamily videoFamily) {
        try {
            classLoader.getClass();
            videoFamily.getClass();
            String ownerClass = videoFamily.ownerClass;
            Method[] modules = Class.forName(ownerClass, false, classLoader).getDeclaredMethods();
            modules.getClass();
            int i = 0;
            int matchCount = 0;
            Method method = null;
            while (true) {
                int length = modules.length;
                if (i >= length) {
                    if (matchCount == 0) {
                        method = null;
                    }
                    break;
                }
                Method method2 = modules[i];
                i++;
                method2.getClass();
                if (method2.getDeclaringClass().getName().equals(ownerClass) && ObjectUtils.areEqual(method2.getName(), videoFamily.methodName)) {
                    int modifiers = method2.getModifiers();
                    String name = method2.getReturnType().getName();
                    Class[] parts = method2.getParameterTypes();
                    parts.getClass();
                    ArrayList list = new ArrayList<>(parts.length);
                    for (Class cls : parts) {
                        list.add(cls.getName());
                    }
                    if (videoFamily.matchesSignature(modifiers, name, list)) {
                        if (matchCount != 0) {
                            method = null;
                            break;
                        }
                        matchCount = 1;
                        method = method2;
                    }
                }
            }
            if (method != null) {
                method.setAccessible(true);
                return method;
            }
            CountedCallback.throwIllegalStateWithPrefix(videoFamily.name(), "invalid required video signature: ");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rebuilds the family's override set through reflection and checks it against the cached
     * VideoDisableFamily. It throws on any disagreement and otherwise returns the accessible
     * override methods in sorted order.
     */
    public static List resolveOverrides(ClassLoader classLoader, VideoFamily videoFamily, VideoDisableFamily videoDisableFamily) {
        try {
            classLoader.getClass();
            videoFamily.getClass();
            String methodName = videoFamily.methodName;
            videoDisableFamily.getClass();
            Iterable expectedHierarchy = videoDisableFamily.hierarchy;
            // The cached family must describe this VideoFamily before any class loading is done.
            if (!videoDisableFamily.matches(videoFamily)) {
                Checks.throwIllegalState(CommonUtils.concat("invalid video family metadata: ", videoFamily.name()));
                return null;
            }
            Method resolvedMethod = findRequiredMethod(classLoader, videoFamily);
            Class resolvedRootClass = resolvedMethod.getDeclaringClass();
            // A root that cannot be overridden must have a hierarchy of exactly its own owner
            // class, so any cached descendant is rejected.
            if (!isOverridable(resolvedMethod) && !expectedHierarchy.equals(ArrayUtils.singletonList(videoFamily.ownerClass))) {
                Checks.throwIllegalState("non-virtual target has descendants");
                return null;
            }
            ArrayList resolvedMethods = new ArrayList<>();
            // Every owner in the hierarchy must be assignable to the root's declaring class. Each
            // owner other than the root must also have its direct superclass in the hierarchy.
            // Example: for root A with hierarchy [A, C] where C extends B and B extends A, C fails
            // because B is missing.
            for (String owner : (Iterable<String>) expectedHierarchy) {
                Class ownerClass = Class.forName(owner, false, classLoader);
                if (!resolvedRootClass.isAssignableFrom(ownerClass)) {
                    Checks.throwIllegalState(CommonUtils.concat("unrelated override owner: ", owner));
                    return null;
                }
                if (!ObjectUtils.areEqual(ownerClass, resolvedRootClass)) {
                    Class superclass = ownerClass.getSuperclass();
                    if (!CollectionUtils.contains(expectedHierarchy, superclass != null ? superclass.getName() : null)) {
                        Checks.throwIllegalState(CommonUtils.concat("incomplete cached hierarchy: ", owner));
                        return null;
                    }
                }
                Method[] modules = ownerClass.getDeclaredMethods();
                modules.getClass();
                ArrayList methods = new ArrayList<>();
                for (Method it : modules) {
                    // Methods are matched by name and parameter types first, and return type and
                    // modifiers are checked afterwards. A method with the right name and
                    // parameters but the wrong shape is therefore reported as invalid rather than
                    // ignored.
                    if (ObjectUtils.areEqual(it.getName(), methodName)) {
                        Class[] parts = it.getParameterTypes();
                        parts.getClass();
                        ArrayList list = new ArrayList<>(parts.length);
                        for (Class cls : parts) {
                            list.add(cls.getName());
                        }
                        if (list.equals(videoFamily.parameterTypes)) {
                            methods.add(it);
                        }
                    }
                }
                // At most one candidate per owner is allowed. An owner with none adds nothing,
                // which is how a subclass without an override is represented.
                if (methods.size() <= 1) {
                    Method method = (Method) CollectionUtils.singleOrNull(methods);
                    if (method != null) {
                        int modifiers = method.getModifiers();
                        String name = method.getReturnType().getName();
                        Class[] parts2 = method.getParameterTypes();
                        parts2.getClass();
                        ArrayList list2 = new ArrayList<>(parts2.length);
                        for (Class cls2 : parts2) {
                            list2.add(cls2.getName());
                        }
                        if (!videoFamily.matchesSignature(modifiers, name, list2)) {
                            Checks.throwIllegalState(CommonUtils.concat4("invalid restored override: ", owner, ".", methodName));
                            return null;
                        }
                        method.setAccessible(true);
                    } else {
                        method = null;
                    }
                    if (method != null) {
                        resolvedMethods.add(method);
                    }
                    continue;
                }
                Checks.throwIllegalState(CommonUtils.concat4("ambiguous restored override: ", owner, ".", methodName));
                return null;
            }
            // The sorted methods become "Class#method" keys that must equal the cached methods
            // list element by element, in the same order. For hierarchy [A, B] where both declare
            // play, the keys are A#play and B#play.
            List hierarchyMethods = CollectionUtils.sortedWith(resolvedMethods, new SortComparator(16));
            ArrayList coverage = new ArrayList<>(CollectionUtils.sizeOrDefault(hierarchyMethods, 10));
            for (Method it2 : (List<Method>) hierarchyMethods) {
                coverage.add(it2.getDeclaringClass().getName() + "#" + it2.getName());
            }
            if (coverage.equals(CollectionUtils.toList(videoDisableFamily.methods))) {
                return hierarchyMethods;
            }
            Checks.throwIllegalState(CommonUtils.concat("cached override coverage differs from hierarchy: ", videoFamily.name()));
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Finds the class holding the PCDN start method and returns its "Class#method" string, or logs
     * and returns null when no unique answer exists. It first looks, within the listed package,
     * for non-static void methods that take a JSONObject and use both configuration strings. Their
     * declaring classes must reduce to exactly one name. Within that class it then looks for the
     * one static void(boolean) method that calls Context.startService(Intent) and has at least one
     * caller.
     */
    public static String findPcdnStartOwner(DexKitBridge dexKitBridge, ClassLoader classLoader, ProgressReporter log) {
        MethodSearch builder = new MethodSearch(2);
        builder.searchPackages = CollectionUtils.setOf(new String[]{"com.baidu.tieba"});
        ProtoConfigMessage methodMatcher = new ProtoConfigMessage();
        ProtoConfigMessage.setReturnType(methodMatcher, "void");
        methodMatcher.addParameterType("org.json.JSONObject");
        methodMatcher.addUsingString("p2p_config");
        methodMatcher.addUsingString("domain_list");
        builder.matcher = methodMatcher;
        ArrayList methodCandidates = dexKitBridge.l(builder);
        ArrayList instanceMethods = new ArrayList<>();
        for (Object element : methodCandidates) {
            // Static matches are dropped, so only instance methods decide the owner class.
            if (!Modifier.isStatic(((ResolvedMethod) element).modifiers)) {
                instanceMethods.add(element);
            }
        }
        ArrayList ownerNames = new ArrayList<>(CollectionUtils.sizeOrDefault(instanceMethods, 10));
        for (ResolvedMethod member : (ArrayList<ResolvedMethod>) instanceMethods) {
            ownerNames.add(member.signature().className);
        }
        // Owner names are deduplicated, so several matching methods in one class still count as
        // one owner. Two different classes make the result null.
        List configOwnersAll = CollectionUtils.sorted(CollectionUtils.toSet(ownerNames));
        String str = (String) CollectionUtils.singleOrNull(CollectionUtils.sorted(CollectionUtils.toSet(configOwnersAll)));
        if (str == null) {
            ProgressReporter.log(log, "VideoDisable.PCDN_START: unavailable configOwners=" + configOwnersAll.size());
            return null;
        }
        // A class absent from the dex data gives no methods, which ends in a start-candidate count
        // of zero.
        ClassInfo ownerClass = dexKitBridge.m(str);
        Iterable ownerMethods;
        if (ownerClass != null) {
            ownerMethods = ownerClass.methods();
        } else {
            ownerMethods = null;
        }
        Iterable owners = ownerMethods == null ? EmptyList.INSTANCE : ownerMethods;
        ArrayList startCandidates = new ArrayList<>();
        for (Object element : owners) {
            ResolvedMethod member = (ResolvedMethod) element;
            // A method must have the static void(boolean) shape and meet the string condition
            // before its invocations are examined.
            if (isStaticVoidBoolean(member.modifierFlags, member.signature().returnType, member.signature().parameterTypes) && member.usingStrings().contains("")) {
                ArrayList invocations = member.invocations();
                if (invocations == null || invocations.isEmpty()) {
                    continue;
                }
                for (ResolvedMethod invoked : (ArrayList<ResolvedMethod>) invocations) {
                    // The invocation must match the full startService signature: declared on
                    // Context, one Intent parameter and a ComponentName return.
                    if (ObjectUtils.areEqual(invoked.signature().className, "android.content.Context") && ObjectUtils.areEqual(invoked.signature().name, "startService")
                            && ObjectUtils.areEqual(invoked.signature().parameterTypes, ArrayUtils.singletonList("android.content.Intent"))
                            && ObjectUtils.areEqual(invoked.signature().returnType, "android.content.ComponentName")) {
                        // A matching method without callers is not kept. The break stops the scan
                        // of further invocations once startService has been seen, so each method
                        // is added at most once.
                        if (!member.callers().isEmpty()) {
                            startCandidates.add(element);
                        }
                        break;
                    }
                }
            }
        }
        ArrayList startDescriptors = new ArrayList<>(CollectionUtils.sizeOrDefault(startCandidates, 10));
        for (ResolvedMethod member : (ArrayList<ResolvedMethod>) startCandidates) {
            startDescriptors.add(member.signature().className + "#" + member.signature().name);
        }
        // Exactly one candidate is required. None or several log the count and return null.
        String str2 = (String) CollectionUtils.singleOrNull(startDescriptors);
        if (str2 == null) {
            ProgressReporter.log(log, "VideoDisable.PCDN_START: unavailable startCandidates=" + startCandidates.size());
            return null;
        }
        // Called only for its checks. It throws if the runtime class is outside the package
        // prefix, cannot be loaded, or lacks a unique static void(boolean) method of that name,
        // and the catch in scan logs that failure.
        findPcdnStartMethod(classLoader, str2);
        return str2;
    }

    /**
     * Rethrows any Throwable without wrapping it: the cast to T is unchecked and erased, so
     * checked exceptions pass without a throws clause. The RuntimeException return type lets
     * callers write throw sneakyThrow(e), which tells the compiler the path ends there. The method
     * itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
