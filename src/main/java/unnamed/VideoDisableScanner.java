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

public abstract class VideoDisableScanner {

    public static TiebaInfo readBuildInfo(Context context, ConfigStore store) {
        String version = "";
        context.getClass();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null) {
                version = versionName;
            }
        } catch (Exception ignored) {
        }
        String variant;
        if (store == null || (variant = store.settings.build.variant) == null) {
            variant = ConfigHolder.defaultVariant(context, null);
        }
        String value = ObjectUtils.areEqual(variant, "3") ? "" : "";
        if (ViewUtils.buildIdentity == null) {
            CountedCallback.throwIllegalState("Build identity has not been supplied by app");
            return null;
        }
        if (ViewUtils.buildIdentity == null) {
            CountedCallback.throwIllegalState("Build identity has not been supplied by app");
            return null;
        }
        return new TiebaInfo(version, value);
    }

    public static List buildSections(boolean extended, SettingsActions actions) {
        SettingItem[] primaryItems = new SettingItem[10];
        primaryItems[0] = new SettingItem(PrimaryGroupKeys.FIRST, null, 14);
        primaryItems[1] = new SettingItem(PrimaryGroupKeys.SECOND, null, 14);
        primaryItems[2] = new SettingItem(PrimaryGroupKeys.THIRD, null, 14);
        primaryItems[3] = new SettingItem(PrimaryGroupKeys.FOURTH, null, 14);
        primaryItems[4] = new SettingItem(PrimaryGroupKeys.FIFTH, null, 14);
        primaryItems[5] = new SettingItem(PrimaryGroupKeys.SIXTH, null, 14);
        primaryItems[6] = new SettingItem(PrimaryGroupKeys.SEVENTH, null, 14);
        primaryItems[7] = new SettingItem(PrimaryGroupKeys.EIGHTH, null, 14);
        primaryItems[8] = new SettingItem(PrimaryGroupKeys.NINTH, null, 14);
        primaryItems[9] = new SettingItem(SharedKeys.PRIMARY_EXTRA, null, 14);
        List primaryChildren = ArrayUtils.listOf(primaryItems);
        SettingItem[] secondaryItems = new SettingItem[11];
        secondaryItems[0] = new SettingItem(SecondaryGroupKeys.FIRST, null, 14);
        secondaryItems[1] = new SettingItem(SecondaryGroupKeys.SECOND, null, 14);
        secondaryItems[2] = new SettingItem(SecondaryGroupKeys.THIRD, null, 14);
        secondaryItems[3] = new SettingItem(SecondaryGroupKeys.FOURTH, null, 14);
        secondaryItems[4] = new SettingItem(SecondaryGroupKeys.FIFTH, null, 14);
        secondaryItems[5] = new SettingItem(SecondaryGroupKeys.SIXTH, null, 14);
        secondaryItems[6] = new SettingItem(SecondaryGroupKeys.SEVENTH, null, 14);
        secondaryItems[7] = new SettingItem(SecondaryGroupKeys.EIGHTH, null, 14);
        secondaryItems[8] = new SettingItem(SecondaryGroupKeys.NINTH, null, 14);
        secondaryItems[9] = new SettingItem(SecondaryGroupKeys.TENTH, null, 14);
        secondaryItems[10] = new SettingItem(SecondaryGroupKeys.ELEVENTH, null, 14);
        ArrayList secondaryChildren = ArrayUtils.arrayListOf(secondaryItems);
        if (extended) {
            secondaryChildren.add(new SettingItem(SecondaryGroupKeys.OPTIONAL, actions.optionalAction, 4));
        }
        secondaryChildren.add(new SettingItem(SecondaryGroupKeys.TWELFTH, null, 14));
        secondaryChildren.add(new SettingItem(SecondaryGroupKeys.THIRTEENTH, actions.thirteenthAction, 4));
        secondaryChildren.add(new SettingItem(SecondaryGroupKeys.FOURTEENTH, actions.fourteenthAction, 4));
        ArrayList leadItems = new ArrayList<>();
        leadItems.add(new SettingItem(LeadKeys.ENTRY, new SettingsRoute(actions, 1), 4));
        if (extended) {
            leadItems.add(new SettingItem(PrimaryGroupKeys.GROUP, new GroupRoute(actions, primaryChildren, 0), 4));
        }
        leadItems.add(new SettingItem(SecondaryGroupKeys.GROUP, new ListRoute(actions, secondaryChildren, 11), 4));
        SettingItem[] extensionGroupItems = new SettingItem[4];
        extensionGroupItems[0] = new SettingItem(ExtensionGroupKeys.FIRST, null, 14);
        extensionGroupItems[1] = new SettingItem(ExtensionGroupKeys.SECOND, null, 14);
        extensionGroupItems[2] = new SettingItem(ExtensionGroupKeys.THIRD, null, 14);
        extensionGroupItems[3] = new SettingItem(ExtensionGroupKeys.FOURTH, null, 14);
        List extensionGroupChildren = ArrayUtils.listOf(extensionGroupItems);
        ItemListBuilder extensionBuilder = new ItemListBuilder(7);
        ArrayList extensionItems = (ArrayList) extensionBuilder.items;
        extensionBuilder.add(new SettingItem(SharedKeys.EXTENSION_FIRST, null, 14));
        extensionBuilder.add(new SettingItem(ExtensionActionKeys.ENTRY, "", "", actions.extensionAction));
        extensionBuilder.add(new SettingItem(ExtensionGroupKeys.GROUP, new GroupRoute(actions, extensionGroupChildren, 1), 4));
        extensionBuilder.add(new SettingItem(SharedKeys.EXTENSION_SECOND, null, 14));
        extensionBuilder.add(new SettingItem(SharedKeys.EXTENSION_THIRD, null, 14));
        ArrayList extensionFeatures = new ArrayList<>();
        ArrayCursor extensionCursor = new ArrayCursor(Feature.entries);
        while (extensionCursor.hasNext()) {
            Object feature = extensionCursor.next();
            if (((Feature) feature).category == FeatureCategory.EXTENSION) {
                extensionFeatures.add(feature);
            }
        }
        ArrayList extensionFeatureItems = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(extensionFeatures, 10));
        for (Feature feature : (ArrayList<Feature>) extensionFeatures) {
            extensionFeatureItems.add(new SettingItem(feature));
        }
        extensionBuilder.addAll(extensionFeatureItems.toArray(new SettingItem[0]));
        extensionBuilder.add(new SettingItem(SharedKeys.EXTENSION_LAST, null, 14));
        ArrayList extensionSection = ArrayUtils.arrayListOf(extensionItems.toArray(new SettingItem[extensionItems.size()]));
        if (extended) {
            extensionSection.add(1, new SettingItem(ExtraKeys.LEADING, actions.extraLeadingAction, 4));
            extensionSection.add(new SettingItem(ExtraKeys.TRAILING, null, 14));
            SettingItem[] extraGroupItems = new SettingItem[5];
            extraGroupItems[0] = new SettingItem(ExtraGroupKeys.FIRST, null, 14);
            extraGroupItems[1] = new SettingItem(ExtraGroupKeys.SECOND, null, 14);
            extraGroupItems[2] = new SettingItem(ExtraGroupKeys.THIRD, null, 14);
            extraGroupItems[3] = new SettingItem(ExtraGroupKeys.FOURTH, null, 14);
            extraGroupItems[4] = new SettingItem(ExtraGroupKeys.FIFTH, null, 14);
            List extraGroupChildren = ArrayUtils.listOf(extraGroupItems);
            List extraGroupSections = ArrayUtils.singletonList(new SettingSection("", extraGroupChildren));
            extensionSection.add(new SettingItem(ExtraGroupKeys.GROUP, new GroupRoute(actions, extraGroupSections, 2), 4));
            extensionSection.add(new SettingItem(SignInKeys.RESULT, "", "\u81ea\u52a8\u7b7e\u5230\u7ed3\u679c", actions.signInResultAction));
            extensionSection.add(new SettingItem(SignInKeys.AFTER_RESULT, null, 14));
            extensionSection.add(new SettingItem(ExtraKeys.ACTION, actions.extraAction, 4));
            extensionSection.add(new SettingItem(SignInKeys.SAVE_LOG, "", "\u6b63\u5728\u4fdd\u5b58\u65e5\u5fd7", actions.saveLogAction));
        }
        SettingSection leadSection = new SettingSection("", leadItems);
        ItemListBuilder displayBuilder = new ItemListBuilder(6);
        ArrayList displayItems = (ArrayList) displayBuilder.items;
        displayBuilder.add(new SettingItem(DisplayKeys.ENTRY, "", "", new SettingsRoute(actions, 0)));
        displayBuilder.add(new SettingItem(DisplayKeys.FIRST, null, 14));
        ArrayList displayFeatures = new ArrayList<>();
        ArrayCursor displayCursor = new ArrayCursor(Feature.entries);
        while (displayCursor.hasNext()) {
            Object feature = displayCursor.next();
            if (((Feature) feature).category == FeatureCategory.UI_OPTIMIZE) {
                displayFeatures.add(feature);
            }
        }
        ArrayList displayFeatureItems = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(displayFeatures, 10));
        for (Feature feature : (ArrayList<Feature>) displayFeatures) {
            displayFeatureItems.add(new SettingItem(feature));
        }
        displayBuilder.addAll(displayFeatureItems.toArray(new SettingItem[0]));
        displayBuilder.add(new SettingItem(SharedKeys.DISPLAY_FIRST, null, 14));
        displayBuilder.add(new SettingItem(SharedKeys.DISPLAY_SECOND, null, 14));
        displayBuilder.add(new SettingItem(DisplayActionKeys.ENTRY, actions.displayAction, 4));
        SettingSection[] sections = new SettingSection[3];
        sections[0] = leadSection;
        List displaySection = ArrayUtils.listOf(displayItems.toArray(new SettingItem[displayItems.size()]));
        sections[1] = new SettingSection("", displaySection);
        sections[2] = new SettingSection("", extensionSection);
        return ArrayUtils.listOf(sections);
    }

    public static final String readAll(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[8 * 1024];
        for (int amount = reader.read(buffer); amount >= 0; amount = reader.read(buffer)) {
            writer.write(buffer, 0, amount);
        }
        String result = writer.toString();
        result.getClass();
        return result;
    }

    public static boolean isStaticVoidBoolean(int modifiers, String returnType, List parameterTypes) {
        returnType.getClass();
        parameterTypes.getClass();
        return Modifier.isStatic(modifiers) && !Modifier.isAbstract(modifiers) && returnType.equals("void") && parameterTypes.equals(ArrayUtils.singletonList("boolean"));
    }

    public static boolean isValidEntryMethod(int modifiers, String returnType, List parameterTypes, boolean hasBundle) {
        returnType.getClass();
        parameterTypes.getClass();
        return Modifier.isStatic(modifiers) && !Modifier.isAbstract(modifiers) && returnType.equals("void") && (hasBundle ? parameterTypes.size() == 3 && ObjectUtils.areEqual(CollectionUtils.first(parameterTypes), "android.content.Context") && ObjectUtils.areEqual(CollectionUtils.last(parameterTypes), "android.os.Bundle") : parameterTypes.equals(ArrayUtils.listOf(new String[]{"android.content.Context", "android.os.Bundle"})));
    }

    public static boolean isOverridable(Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !Modifier.isPrivate(method.getModifiers()) && !Modifier.isFinal(method.getModifiers());
    }

    public static FieldValue findSwanPreloadTargets(ClassLoader loader, ScanLog log) {
        Iterable owners = ReflectUtil.findUsingClasses(log, "com.baidu.searchbox.action.SWAN_APP_MSG_SERVICE_PRELOAD_NEXT");
        ArrayList methods = new ArrayList<>();
        for (String owner : (Iterable<String>) owners) {
            ListAddUtils.addAllTo(ReflectUtil.findMethods(log, owner), methods);
        }
        ArrayList dispatchCandidates = new ArrayList<>();
        for (Object element : methods) {
            MemberInfo member = (MemberInfo) element;
            if (isValidEntryMethod(member.modifierFlags, member.signature().returnType, member.signature().parameterTypes, false)
                    && member.usingStrings().contains("com.baidu.searchbox.action.SWAN_APP_MSG_SERVICE_PRELOAD_NEXT")
                    && ObjectUtils.invokesMethod(member, "android.content.Context", "startService")) {
                dispatchCandidates.add(element);
            }
        }
        MemberInfo dispatch = (MemberInfo) ObjectUtils.pickUnique(log, "SwanPreload.Dispatch", dispatchCandidates);
        ArrayList scheduleCandidates = new ArrayList<>();
        for (Object element : methods) {
            MemberInfo member = (MemberInfo) element;
            if (isValidEntryMethod(member.modifierFlags, member.signature().returnType, member.signature().parameterTypes, true) && member.usingStrings()
                    .containsAll(ArrayUtils.listOf(new String[]{"bundle_key_preload_preload_scene", "by_host_launch", "by_preload"}))
                    && ObjectUtils.invokesMethod(member, "com.baidu.searchbox.process.ipc.util.ProcessUtils", "isMainProcess")) {
                scheduleCandidates.add(element);
            }
        }
        MemberInfo schedule = (MemberInfo) ObjectUtils.pickUnique(log, "SwanPreload.Schedule", scheduleCandidates);
        String dispatchTarget = onClick(loader, dispatch, false);
        String scheduleTarget = onClick(loader, schedule, true);
        return new FieldValue(dispatchTarget, scheduleTarget);
    }

    public static final String onClick(ClassLoader owners, MemberInfo member, boolean param) {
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
                return LogUtil.join3(method.getDeclaringClass().getName(), "#", method.getName());
            }
            CountedCallback.throwIllegalState("Check failed.");
        }
        return null;
    }

    public static Method findPreloadMethod(ClassLoader classLoader, String str, boolean z) throws ClassNotFoundException {
        classLoader.getClass();
        List split = StringUtils.split(str, new char[]{}, 0, 6);
        if (split.size() != 2 || StringUtils.isBlankText((CharSequence) split.get(0)) || StringUtils.isBlankText((CharSequence) split.get(1))) {
            Checks.throwIllegalArgument("Failed requirement.");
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
        if (method != null) {
            method.setAccessible(true);
            return method;
        }
        CountedCallback.throwIllegalState("Invalid Swan preload target");
        return null;
    }

    public static Method findPcdnStartMethod(ClassLoader classLoader, String str) {
        try {
            classLoader.getClass();
            List split = StringUtils.split(str, new char[]{}, 0, 6);
            if (split.size() != 2 || !StringCompare.startsWith((String) split.get(0), "com.baidu.tieba.", false) || StringUtils.isBlankText((CharSequence) split.get(1))) {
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
            CountedCallback.throwIllegalState("invalid PCDN start signature");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static VideoDisableScan scan(Context context, ClassLoader loader, ScanLog log) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            List sourcePaths = ArrayUtils.listOfNotNull(applicationInfo != null ? applicationInfo.sourceDir : null);
            ApplicationInfo applicationInfo1 = context.getApplicationInfo();
            String[] splitSourceDirs;
            if (applicationInfo1 != null) {
                splitSourceDirs = applicationInfo1.splitSourceDirs;
            } else {
                splitSourceDirs = null;
            }
            ArrayList paths = CollectionUtils.plusArray(sourcePaths, splitSourceDirs == null ? new String[0] : splitSourceDirs);
            ReflectCache cache = ReflectCacheHolder.get();
            Iterable empty = EmptyLists.EMPTY;
            VideoDisableScan result;
            if (cache != null) {
                DexKitSession session = cache.openSession(paths, log);
                if (session != null) {
                    HashMap descendantsCache = new HashMap<>();
                    ArrayList target = new ArrayList<>();
                    Iterator familyIterator = VideoFamily.entries.iterator();
                    while (familyIterator.hasNext()) {
                        VideoFamily family = (VideoFamily) familyIterator.next();
                        String scanLabel = ChainArgs.concat("VideoDisable.", family.name());
                        FieldValue entry;
                        try {
                            ClassInfo rootClass = session.bridge().m(family.getOwnerClass());
                            Iterable rootMethods = rootClass != null ? rootClass.methods() : null;
                            if (rootMethods == null) {
                                rootMethods = empty;
                            }
                            ArrayList rootCandidates = new ArrayList<>();
                            for (Object element : rootMethods) {
                                MemberInfo member = (MemberInfo) element;
                                if (ObjectUtils.areEqual(member.methodName(), family.getMethodName()) && family.matchesSignature(member.modifiers(), member.returnTypeName(), member.parameterTypeNames())) {
                                    rootCandidates.add(element);
                                }
                            }
                            if (rootCandidates.size() != 1) {
                                ObjectUtils.log(log, "VideoDisable." + family.name() + ": unavailable candidates=" + rootCandidates.size());
                                entry = null;
                            } else {
                                List owners;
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
                                ArrayList members = new ArrayList<>();
                                for (String owner : (List<String>) owners) {
                                    ClassInfo ownerClass = session.bridge().m(owner);
                                    Iterable ownerMethods = ownerClass != null ? ownerClass.methods() : null;
                                    Iterable ownerMethods1 = ownerMethods == null ? empty : ownerMethods;
                                    ArrayList reloadedMethods = new ArrayList<>();
                                    for (Object element : ownerMethods1) {
                                        MemberInfo member = (MemberInfo) element;
                                        if (ObjectUtils.areEqual(member.methodName(), family.getMethodName()) && ObjectUtils.areEqual(member.parameterTypeNames(), family.parameterTypes)) {
                                            reloadedMethods.add(element);
                                        }
                                    }
                                    if (reloadedMethods.size() > 1) {
                                        throw new IllegalStateException(("ambiguous override: " + owner + "." + family.getMethodName()).toString());
                                    }
                                    MemberInfo override = (MemberInfo) CollectionUtils.singleOrNull(reloadedMethods);
                                    if (override != null && !family.matchesSignature(override.modifiers(), override.returnTypeName(), override.parameterTypeNames())) {
                                        throw new IllegalStateException(("invalid override: " + owner + "." + family.getMethodName()).toString());
                                    }
                                    if (override != null) {
                                        members.add(override);
                                    }
                                }
                                ArrayList desired = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(members, 10));
                                for (MemberInfo member : (ArrayList<MemberInfo>) members) {
                                    desired.add(member.className() + "#" + member.methodName());
                                }
                                List desiredOverrideKeys = CollectionUtils.toList(desired);
                                VideoDisableFamily videoDisableFamily = new VideoDisableFamily(CollectionUtils.toList(owners), desiredOverrideKeys);
                                resolveOverrides(loader, family, videoDisableFamily);
                                Iterable matchedMethods = findMatchingMethods(session.bridge(), family, owners);
                                ArrayList combinedMembers = CollectionUtils.plusAll(members, matchedMethods);
                                HashSet seen = new HashSet<>();
                                ArrayList distinctMembers = new ArrayList<>();
                                for (Object element : combinedMembers) {
                                    if (seen.add(((MemberInfo) element).descriptor)) {
                                        distinctMembers.add(element);
                                    }
                                }
                                Iterator callerIterator = distinctMembers.iterator();
                                int totalCallerCount = 0;
                                while (callerIterator.hasNext()) {
                                    totalCallerCount += ((MemberInfo) callerIterator.next()).callers().size();
                                }
                                Iterator memberIterator = distinctMembers.iterator();
                                int externalCallerCount = 0;
                                while (memberIterator.hasNext()) {
                                    MemberInfo member = (MemberInfo) memberIterator.next();
                                    ArrayList callers = member.callers();
                                    int count;
                                    if (callers != null && callers.isEmpty()) {
                                        count = 0;
                                    } else {
                                        Iterator it = callers.iterator();
                                        count = 0;
                                        while (it.hasNext()) {
                                            if (!ObjectUtils.areEqual(((MemberInfo) it.next()).className(), member.className())
                                                    && ++count < 0) {
                                                ArrayUtils.throwCountOverflow();
                                                throw null;
                                            }
                                        }
                                    }
                                    externalCallerCount += count;
                                }
                                boolean usable;
                                if (totalCallerCount > 0) {
                                    usable = true;
                                } else {
                                    usable = false;
                                }
                                String familyName = family.name();
                                int familySize = desiredOverrideKeys.size();
                                int hierarchySize = owners.size();
                                int rootCallerCount = ((MemberInfo) CollectionUtils.single(rootCandidates)).callers().size();
                                ArrayList calledMethods = new ArrayList<>();
                                for (Object element : matchedMethods) {
                                    if (!((MemberInfo) element).callers().isEmpty()) {
                                        calledMethods.add(element);
                                    }
                                }
                                ArrayList dispatchOwnerNames = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(calledMethods, 10));
                                for (MemberInfo member : (ArrayList<MemberInfo>) calledMethods) {
                                    dispatchOwnerNames.add(member.className());
                                }
                                String dispatchSummary = CollectionUtils.joinToString(CollectionUtils.toSortedSet(dispatchOwnerNames), null, null, null, 63);
                                ObjectUtils.log(log,
                                        new StringBuilder().append("VideoDisable.").append(familyName)
                                        .append(": family=").append(familySize).append(" hierarchy=")
                                        .append(hierarchySize).append(" rootCallers=").append(rootCallerCount)
                                        .append(" callers=").append(totalCallerCount).append(" external=")
                                        .append(externalCallerCount).append(" usable=").append(usable)
                                        .append(" dispatchOwners=").append(dispatchSummary).toString());
                                if (usable) {
                                    String name = family.name();
                                    entry = new FieldValue(name, videoDisableFamily);
                                } else {
                                    entry = null;
                                }
                            }
                        } catch (Throwable scanError) {
                            String summary = ObjectUtils.summarize(scanError);
                            if (ViewUtils.isRecoverable(scanLabel, scanError)) {
                                ReflectCache reflectCache = ReflectCacheHolder.get();
                                if (reflectCache != null && reflectCache.reportsRecoverable(scanLabel)) {
                                    ChainArgs.logJoined(scanLabel, " recoverable probe skipped: ", ObjectUtils.shorten(summary), log);
                                }
                            } else {
                                ReflectCache reflectCache2 = ReflectCacheHolder.get();
                                if (reflectCache2 != null) {
                                    ArrayList hints = reflectCache2.failureHints;
                                    if (hints != null) {
                                        ObjectUtils.logFailure(log, scanLabel, hints, summary);
                                    } else {
                                        ChainArgs.logJoined(scanLabel, " scan exception: ", summary, log);
                                    }
                                } else {
                                    ChainArgs.logJoined(scanLabel, " scan exception: ", summary, log);
                                }
                            }
                            entry = null;
                        }
                        if (entry != null) {
                            target.add(entry);
                        }
                    }
                    Map familiesByName = ViewUtils.toMap(target);
                    String pcdnClassName;
                    try {
                        pcdnClassName = findPcdnStartOwner(session.bridge(), loader, log);
                    } catch (Throwable pcdnError) {
                        String summary = ObjectUtils.summarize(pcdnError);
                        if (ViewUtils.isRecoverable("VideoDisable.PCDN_START", pcdnError)) {
                            ReflectCache reflectCache = ReflectCacheHolder.get();
                            if (reflectCache != null && reflectCache.reportsRecoverable("VideoDisable.PCDN_START")) {
                                ChainArgs.logPrefixed(log, summary, "VideoDisable.PCDN_START recoverable probe skipped: ");
                            }
                        } else {
                            ReflectCache reflectCache2 = ReflectCacheHolder.get();
                            if (reflectCache2 != null) {
                                ArrayList hints = reflectCache2.failureHints;
                                if (hints != null) {
                                    ObjectUtils.logFailure(log, "VideoDisable.PCDN_START", hints, summary);
                                } else {
                                    ObjectUtils.log(log, "VideoDisable.PCDN_START scan exception: ".concat(summary));
                                }
                            } else {
                                ObjectUtils.log(log, "VideoDisable.PCDN_START scan exception: ".concat(summary));
                            }
                        }
                        pcdnClassName = null;
                    }
                    result = new VideoDisableScan(new VideoDisableCache(familiesByName), pcdnClassName);
                } else {
                    result = null;
                }
            } else {
                DexKitSession session = ConfigHolder.sessionOpener.open(paths, log);
                if (session != null) {
                    // the session is closed once scanning ends, also on failure
                    Throwable failure = null;
                    try {
                        HashMap descendantsCache2 = new HashMap<>();
                        ArrayList target2 = new ArrayList<>();
                        Iterator familyIterator = VideoFamily.entries.iterator();
                        while (familyIterator.hasNext()) {
                            VideoFamily family2 = (VideoFamily) familyIterator.next();
                            String scanLabel = "VideoDisable." + family2.name();
                            FieldValue entry;
                            try {
                                ClassInfo rootClass = session.bridge().m(family2.getOwnerClass());
                                Iterable rootMethods = rootClass != null ? rootClass.methods() : null;
                                if (rootMethods == null) {
                                    rootMethods = empty;
                                }
                                ArrayList rootCandidates2 = new ArrayList<>();
                                for (Object element : rootMethods) {
                                    MemberInfo member = (MemberInfo) element;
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
                                            MemberInfo member = (MemberInfo) element;
                                            if (ObjectUtils.areEqual(member.methodName(), family2.getMethodName()) && ObjectUtils.areEqual(member.parameterTypeNames(), family2.parameterTypes)) {
                                                methodList2.add(element);
                                            }
                                        }
                                        if (methodList2.size() > 1) {
                                            throw new IllegalStateException(("ambiguous override: " + owner2 + "." + family2.getMethodName()).toString());
                                        }
                                        MemberInfo override = (MemberInfo) CollectionUtils.singleOrNull(methodList2);
                                        if (override != null && !family2.matchesSignature(override.modifiers(), override.returnTypeName(), override.parameterTypeNames())) {
                                            throw new IllegalStateException(("invalid override: " + owner2 + "." + family2.getMethodName()).toString());
                                        }
                                        if (override != null) {
                                            overrideMethods2.add(override);
                                        }
                                    }
                                    ArrayList localHierarchy = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(overrideMethods2, 10));
                                    for (MemberInfo member : (ArrayList<MemberInfo>) overrideMethods2) {
                                        localHierarchy.add(member.className() + "#" + member.methodName());
                                    }
                                    List overrideKeys = CollectionUtils.toList(localHierarchy);
                                    VideoDisableFamily videoDisableFamily2 = new VideoDisableFamily(CollectionUtils.toList(owners3), overrideKeys);
                                    resolveOverrides(loader, family2, videoDisableFamily2);
                                    Iterable allMethods = findMatchingMethods(session.bridge(), family2, owners3);
                                    ArrayList combinedMethods = CollectionUtils.plusAll(overrideMethods2, allMethods);
                                    HashSet seen = new HashSet<>();
                                    ArrayList localMethods = new ArrayList<>();
                                    for (Object element : combinedMethods) {
                                        if (seen.add(((MemberInfo) element).descriptor)) {
                                            localMethods.add(element);
                                        }
                                    }
                                    Iterator callerIterator = localMethods.iterator();
                                    int totalCallerCount2 = 0;
                                    while (callerIterator.hasNext()) {
                                        totalCallerCount2 += ((MemberInfo) callerIterator.next()).callers().size();
                                    }
                                    Iterator memberIterator = localMethods.iterator();
                                    int externalCallerCount2 = 0;
                                    while (memberIterator.hasNext()) {
                                        MemberInfo member = (MemberInfo) memberIterator.next();
                                        ArrayList callers = member.callers();
                                        int count;
                                        if (callers != null && callers.isEmpty()) {
                                            count = 0;
                                        } else {
                                            Iterator it = callers.iterator();
                                            count = 0;
                                            while (it.hasNext()) {
                                                if (!ObjectUtils.areEqual(((MemberInfo) it.next()).className(), member.className())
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
                                    int rootCallerCount = ((MemberInfo) CollectionUtils.single(rootCandidates2)).callers().size();
                                    ArrayList localCallers = new ArrayList<>();
                                    for (Object element : allMethods) {
                                        if (!((MemberInfo) element).callers().isEmpty()) {
                                            localCallers.add(element);
                                        }
                                    }
                                    ArrayList dispatchOwnerNames = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(localCallers, 10));
                                    for (MemberInfo member : (ArrayList<MemberInfo>) localCallers) {
                                        dispatchOwnerNames.add(member.className());
                                    }
                                    String dispatchSummary2 = CollectionUtils.joinToString(CollectionUtils.toSortedSet(dispatchOwnerNames), null, null, null,
                                            63);
                                    ObjectUtils.log(log,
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
                                        entry = new FieldValue(name, videoDisableFamily2);
                                    } else {
                                        entry = null;
                                    }
                                } else {
                                    ObjectUtils.log(log, "VideoDisable." + family2.name() + ": unavailable candidates=" + rootCandidates2.size());
                                    entry = null;
                                }
                            } catch (Throwable scanError3) {
                                String summary = ObjectUtils.summarize(scanError3);
                                boolean recoverable = ViewUtils.isRecoverable(scanLabel, scanError3);
                                if (recoverable) {
                                    ReflectCache reflectCache3 = ReflectCacheHolder.get();
                                    if (reflectCache3 != null && reflectCache3.reportsRecoverable(scanLabel)) {
                                        ObjectUtils.log(log, scanLabel + " recoverable probe skipped: " + ObjectUtils.shorten(summary));
                                    }
                                } else {
                                    ReflectCache reflectCache4 = ReflectCacheHolder.get();
                                    ArrayList hints;
                                    if (reflectCache4 != null && (hints = reflectCache4.failureHints) != null) {
                                        ObjectUtils.logFailure(log, scanLabel, hints, summary);
                                    } else {
                                        ObjectUtils.log(log, scanLabel + " scan exception: " + summary);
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
                            String summary = ObjectUtils.summarize(pcdnError);
                            if (ViewUtils.isRecoverable("VideoDisable.PCDN_START", pcdnError)) {
                                ReflectCache reflectCache5 = ReflectCacheHolder.get();
                                if (reflectCache5 != null && reflectCache5.reportsRecoverable("VideoDisable.PCDN_START")) {
                                    ObjectUtils.log(log,
                                            "VideoDisable.PCDN_START recoverable probe skipped: "
                                            + ObjectUtils.shorten(summary));
                                }
                            } else {
                                ReflectCache reflectCache6 = ReflectCacheHolder.get();
                                ArrayList hints;
                                if (reflectCache6 != null && (hints = reflectCache6.failureHints) != null) {
                                    ObjectUtils.logFailure(log, "VideoDisable.PCDN_START", hints, summary);
                                } else {
                                    ObjectUtils.log(log, "VideoDisable.PCDN_START scan exception: " + summary);
                                }
                            }
                            pcdnClassName = null;
                        }
                        result = new VideoDisableScan(new VideoDisableCache(pairs), pcdnClassName);
                    } catch (Throwable scanFailure) {
                        failure = scanFailure;
                        throw scanFailure;
                    } finally {
                        ReflectUtil.closeFinally(session, failure);
                    }
                } else {
                    result = null;
                }
            }
            return result == null ? new VideoDisableScan(new VideoDisableCache(), null) : result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static List findSubtypeNames(String parentClassName, DexKitBridge dexKitBridge) {
        WorkQueue queue = new WorkQueue();
        String[] roots = {parentClassName};
        LinkedHashSet names = new LinkedHashSet<>(ViewUtils.mapCapacity(1));
        StringPrefixKt.toCollection(roots, names);
        queue.addLast(parentClassName);
        while (!queue.isEmpty()) {
            String parentName = (String) queue.removeFirst();
            QueryBuilder query = new QueryBuilder(0);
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
                if (names.add(subTypeClass.name())) {
                    queue.addLast(subTypeClass.name());
                }
            }
        }
        return CollectionUtils.toList(names);
    }

    public static List findMatchingMethods(DexKitBridge dexKitBridge, VideoFamily family, List classNames) {
        boolean nonVirtual = family.nonVirtual;
        if (nonVirtual) {
            return EmptyLists.EMPTY;
        }
        WorkQueue bfs = new WorkQueue();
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
            if (visitedClasses.add(currentClass.name())) {
                ArrayList methods = currentClass.methods();
                ArrayList matchingMethods = new ArrayList<>();
                for (Object element : methods) {
                    MemberInfo method = (MemberInfo) element;
                    if (ObjectUtils.areEqual(method.signature().name, family.methodName)) {
                        int modifiers = method.modifierFlags;
                        String returnType = method.signature().returnType;
                        ArrayList parameterTypes = method.signature().parameterTypes;
                        if (!nonVirtual && !Modifier.isStatic(modifiers) && !Modifier.isPrivate(modifiers)
                                && (Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers))) {
                            int ordinal = family.returnKind.ordinal();
                            String expectedReturnType;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw new UnmatchedBranchException();
                                }
                                expectedReturnType = "void";
                            } else {
                                expectedReturnType = "boolean";
                            }
                            if (returnType.equals(expectedReturnType) && parameterTypes.equals(family.parameterTypes)) {
                                matchingMethods.add(element);
                            }
                        }
                    }
                }
                ListAddUtils.addAllTo(matchingMethods, found);
                ClassInfo superClass = currentClass.superClass();
                if (superClass != null) {
                    bfs.addLast(superClass);
                }
                Iterator interfaceIterator = ((ClassInfoList) currentClass.interfaces.getValue()).iterator();
                while (interfaceIterator.hasNext()) {
                    bfs.addLast((ClassInfo) interfaceIterator.next());
                }
            }
        }
        HashSet seen = new HashSet<>();
        ArrayList result = new ArrayList<>();
        for (Object element : found) {
            if (seen.add(((MemberInfo) element).descriptor)) {
                result.add(element);
            }
        }
        return result;
    }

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

    public static List resolveOverrides(ClassLoader classLoader, VideoFamily videoFamily, VideoDisableFamily videoDisableFamily) {
        try {
            classLoader.getClass();
            videoFamily.getClass();
            String methodName = videoFamily.methodName;
            videoDisableFamily.getClass();
            Iterable expectedHierarchy = videoDisableFamily.hierarchy;
            if (!videoDisableFamily.accepts(videoFamily)) {
                StageCallback.fail(ChainArgs.concat("invalid video family metadata: ", videoFamily.name()));
                return null;
            }
            Method resolvedMethod = findRequiredMethod(classLoader, videoFamily);
            Class resolvedRootClass = resolvedMethod.getDeclaringClass();
            if (!isOverridable(resolvedMethod) && !expectedHierarchy.equals(ArrayUtils.singletonList(videoFamily.ownerClass))) {
                CountedCallback.throwIllegalState("non-virtual target has descendants");
                return null;
            }
            ArrayList resolvedMethods = new ArrayList<>();
            for (String owner : (Iterable<String>) expectedHierarchy) {
                Class ownerClass = Class.forName(owner, false, classLoader);
                if (!resolvedRootClass.isAssignableFrom(ownerClass)) {
                    StageCallback.fail(ChainArgs.concat("unrelated override owner: ", owner));
                    return null;
                }
                if (!ObjectUtils.areEqual(ownerClass, resolvedRootClass)) {
                    Class superclass = ownerClass.getSuperclass();
                    if (!CollectionUtils.contains(expectedHierarchy, superclass != null ? superclass.getName() : null)) {
                        StageCallback.fail(ChainArgs.concat("incomplete cached hierarchy: ", owner));
                        return null;
                    }
                }
                Method[] modules = ownerClass.getDeclaredMethods();
                modules.getClass();
                ArrayList methods = new ArrayList<>();
                for (Method it : modules) {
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
                            StageCallback.fail(LogUtil.join4("invalid restored override: ", owner, ".", methodName));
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
                StageCallback.fail(LogUtil.join4("ambiguous restored override: ", owner, ".", methodName));
                return null;
            }
            List hierarchyMethods = CollectionUtils.sortedWith(resolvedMethods, new SortComparator(16));
            ArrayList coverage = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(hierarchyMethods, 10));
            for (Method it2 : (List<Method>) hierarchyMethods) {
                coverage.add(it2.getDeclaringClass().getName() + "#" + it2.getName());
            }
            if (coverage.equals(CollectionUtils.toList(videoDisableFamily.overrideKeys))) {
                return hierarchyMethods;
            }
            StageCallback.fail(ChainArgs.concat("cached override coverage differs from hierarchy: ", videoFamily.name()));
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static String findPcdnStartOwner(DexKitBridge dexKitBridge, ClassLoader classLoader, ScanLog log) {
        QueryBuilder builder = new QueryBuilder(2);
        builder.searchPackages = StringPrefixKt.toSet(new String[]{"com.baidu.tieba"});
        ProtoConfigMessage methodMatcher = new ProtoConfigMessage();
        ProtoConfigMessage.setReturnType(methodMatcher, "void");
        methodMatcher.addParameterType("org.json.JSONObject");
        methodMatcher.addUsingString("p2p_config");
        methodMatcher.addUsingString("domain_list");
        builder.matcher = methodMatcher;
        ArrayList methodCandidates = dexKitBridge.l(builder);
        ArrayList instanceMethods = new ArrayList<>();
        for (Object element : methodCandidates) {
            if (!Modifier.isStatic(((MemberInfo) element).modifierFlags)) {
                instanceMethods.add(element);
            }
        }
        ArrayList ownerNames = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(instanceMethods, 10));
        for (MemberInfo member : (ArrayList<MemberInfo>) instanceMethods) {
            ownerNames.add(member.signature().className);
        }
        List configOwnersAll = CollectionUtils.sorted(CollectionUtils.toSet(ownerNames));
        String str = (String) CollectionUtils.singleOrNull(CollectionUtils.sorted(CollectionUtils.toSet(configOwnersAll)));
        if (str == null) {
            ObjectUtils.log(log, "VideoDisable.PCDN_START: unavailable configOwners=" + configOwnersAll.size());
            return null;
        }
        ClassInfo ownerClass = dexKitBridge.m(str);
        Iterable ownerMethods;
        if (ownerClass != null) {
            ownerMethods = ownerClass.methods();
        } else {
            ownerMethods = null;
        }
        Iterable owners = ownerMethods == null ? EmptyLists.EMPTY : ownerMethods;
        ArrayList startCandidates = new ArrayList<>();
        for (Object element : owners) {
            MemberInfo member = (MemberInfo) element;
            if (isStaticVoidBoolean(member.modifierFlags, member.signature().returnType, member.signature().parameterTypes) && member.usingStrings().contains("")) {
                ArrayList invocations = member.invocations();
                if (invocations != null && invocations.isEmpty()) {
                    continue;
                }
                for (MemberInfo invoked : (ArrayList<MemberInfo>) invocations) {
                    if (ObjectUtils.areEqual(invoked.signature().className, "android.content.Context") && ObjectUtils.areEqual(invoked.signature().name, "startService")
                            && ObjectUtils.areEqual(invoked.signature().parameterTypes, ArrayUtils.singletonList("android.content.Intent"))
                            && ObjectUtils.areEqual(invoked.signature().returnType, "android.content.ComponentName")) {
                        if (!member.callers().isEmpty()) {
                            startCandidates.add(element);
                        }
                        break;
                    }
                }
            }
        }
        ArrayList startDescriptors = new ArrayList<>(ArrayUtils2.collectionSizeOrDefault(startCandidates, 10));
        for (MemberInfo member : (ArrayList<MemberInfo>) startCandidates) {
            startDescriptors.add(member.signature().className + "#" + member.signature().name);
        }
        String str2 = (String) CollectionUtils.singleOrNull(startDescriptors);
        if (str2 == null) {
            ObjectUtils.log(log, "VideoDisable.PCDN_START: unavailable startCandidates=" + startCandidates.size());
            return null;
        }
        findPcdnStartMethod(classLoader, str2);
        return str2;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
