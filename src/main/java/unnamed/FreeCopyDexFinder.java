/*
 * Searches the host app's dex through a DexKit bridge for the methods and fields two hooks need:
 * an auto-refresh method on the personalize page view, and the title view binding used for free
 * copy. Each search gets a DexKitSession either from the current ReflectCache, which it leaves
 * open, or from ConfigHolder.sessionOpener, which it closes with ClassLoaderBase2.closeFinally on
 * both success and failure. findExactMethods, findMethodsByString and methodSignature are the
 * building blocks the larger searches combine. Thrown failures are caught, turned into
 * "ExceptionClass: message" text and sent through logError, and the caller gets an empty list or
 * null.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.luckypray.dexkit.DexKitBridge;

/**
 * Every method is static and INSTANCE is the only field, so the singleton carries no state.
 */
public final class FreeCopyDexFinder {
    public static final FreeCopyDexFinder INSTANCE = new FreeCopyDexFinder();

    /**
     * Builds "class|method|param1,param2" from the method data, e.g. class a.B, method bind,
     * params [x.Y, int] gives "a.B|bind|x.Y,int". Title matches store these strings as bind and
     * getter signatures, so changing the format changes the match records.
     */
    public static String methodSignature(ResolvedMethod member) {
        return CommonUtils.concat5(member.getMethodData().className, "|", member.getMethodData().methodName, "|", CollectionUtils.joinToString(member.getMethodData().parameterTypes, ",", null, null, 62));
    }

    /**
     * Returns the methods of one class, or an empty list when the bridge finds no class info or
     * the class reports no methods.
     */
    public static List findExactMethods(ProgressReporter reporter, String className, DexKitBridge bridge) {
        EmptyList empty = EmptyList.INSTANCE;
        try {
            ClassInfo classInfo = bridge.m(className);
            Iterable methods = classInfo != null ? classInfo.getMethods() : null;
            return CollectionUtils.toList(methods == null ? empty : methods);
        } catch (Throwable throwable) {
            // The class name is part of the log key, so each looked-up class is reported
            // separately.
            String errorKey = CommonUtils.concat("DexKitSemantic.ExactMethods.", className);
            String safeClassName = throwable.getClass().getName();
            String message = throwable.getMessage();
            // The message is trimmed and used only if something is left, e.g.
            // IllegalStateException with "  boom " logs "java.lang.IllegalStateException: boom"; a
            // null or blank message logs just the class name.
            String trim = message != null ? StringUtils.trim(message).toString() : null;
            if (trim == null) {
                trim = "";
            }
            logError(reporter, errorKey, trim.length() > 0 ? CommonUtils.concat3(safeClassName, ": ", trim) : safeClassName);
            return empty;
        }
    }

    /**
     * Runs a method search limited to the host package prefix with value added to the matcher as a
     * label; errors are logged under the caller's errorKey and give an empty list.
     */
    public static List findMethodsByString(ProgressReporter reporter, String value, String errorKey, DexKitBridge bridge) {
        try {
            MethodSearch searchParams = new MethodSearch(2);
            searchParams.searchPackages = ArrayUtils.toList(new String[]{"com.baidu.tieba"});
            ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
            protoConfigMessage.addLabel(value);
            searchParams.matcher = protoConfigMessage;
            return CollectionUtils.toList(bridge.l(searchParams));
        } catch (Throwable throwable) {
            String safeClassName = throwable.getClass().getName();
            String message = throwable.getMessage();
            String trim = message != null ? StringUtils.trim(message).toString() : null;
            if (trim == null) {
                trim = "";
            }
            logError(reporter, errorKey, trim.length() > 0 ? CommonUtils.concat3(safeClassName, ": ", trim) : safeClassName);
            return EmptyList.INSTANCE;
        }
    }

    /**
     * True when any string the method uses equals str or contains it, e.g. used strings
     * ["copy_title"] and str "title" gives true; a null or empty string list gives false.
     */
    public static boolean containsString(ResolvedMethod memberInfo, String str) {
        List strings = memberInfo.getUsingStrings();
        if (strings != null && !strings.isEmpty()) {
            for (String str2 : (List<String>) strings) {
                if (ObjectUtils.areEqual(str2, str) || StringUtils.contains(str2, str, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the message text is sanitized, not the key. When a ReflectCache is current and has a
     * sinks list, the failure goes to those sinks through logFailure; otherwise it becomes one
     * plain "key: message" log line.
     */
    public static void logError(ProgressReporter progressReporter, String str, String str2) {
        String safeError = ProgressReporter.sanitize(str2);
        ReflectCache reflectCache = ReflectCacheHolder.current();
        ArrayList arrayList = reflectCache != null ? reflectCache.sinks : null;
        if (arrayList != null) {
            ProgressReporter.logFailure(progressReporter, str, arrayList, safeError);
        } else {
            ProgressReporter.log(progressReporter, CommonUtils.concat3(str, ": ", safeError));
        }
    }

    /**
     * Collects auto-refresh candidates from the personalize page view's methods. The list of specs
     * is only passed on to the session source. A null session leaves list2 null, so the caller
     * gets the empty list, as it does when anything throws.
     */
    public static List findAutoRefreshMethods(List list, ProgressReporter progressReporter) {
        EmptyList emptyList = EmptyList.INSTANCE;
        try {
            List list2 = null;
            ReflectCache reflectCache = ReflectCacheHolder.current();
            if (reflectCache != null) {
                // A session from the cache belongs to the cache, so this branch does not close it.
                DexKitSession session = reflectCache.obtainSession(list, progressReporter);
                if (session != null) {
                    Iterable methods = findExactMethods(progressReporter, "com.baidu.tieba.homepage.personalize.PersonalizePageView", session.bridge);
                    list2 = new ArrayList();
                    Iterator it = methods.iterator();
                    while (it.hasNext()) {
                        DexAutoRefreshMatch match = toAutoRefreshMatch((ResolvedMethod) it.next());
                        if (match != null) {
                            list2.add(match);
                        }
                    }
                }
            } else {
                // A session opened here must be closed here, on the normal path and on failure.
                DexKitSession session = ConfigHolder.sessionOpener.open(list, progressReporter);
                if (session != null) {
                    try {
                        Iterable methods2 = findExactMethods(progressReporter, "com.baidu.tieba.homepage.personalize.PersonalizePageView", session.bridge);
                        list2 = new ArrayList();
                        Iterator it2 = methods2.iterator();
                        while (it2.hasNext()) {
                            DexAutoRefreshMatch match2 = toAutoRefreshMatch((ResolvedMethod) it2.next());
                            if (match2 != null) {
                                list2.add(match2);
                            }
                        }
                    } catch (Throwable th) {
                        // Closing with the thrown error attached before rethrowing releases the
                        // session; the rethrow then reaches the outer catch, which logs it under
                        // "AutoRefreshHook.Dex" and returns the empty list.
                        ClassLoaderBase2.closeFinally(session, th);
                        throw th;
                    }
                    ClassLoaderBase2.closeFinally(session, null);
                }
            }
            return list2 == null ? emptyList : list2;
        } catch (Throwable th2) {
            String safeClassName = th2.getClass().getName();
            String message = th2.getMessage();
            String trim = message != null ? StringUtils.trim(message).toString() : null;
            if (trim == null) {
                trim = "";
            }
            logError(progressReporter, "AutoRefreshHook.Dex", trim.length() > 0 ? CommonUtils.concat3(safeClassName, ": ", trim) : safeClassName);
            return emptyList;
        }
    }

    /**
     * @param loader 用于加载定位到的字段类型的 ClassLoader。
     */
    public static List findFreeCopyTitleAnchors(List list, ClassLoader loader, ProgressReporter progressReporter) {
        // Finds where a title text view is bound so a long-press copy hook can attach. The steps
        // are: search anchor methods by a method matcher, keep instance void single-argument
        // anchors that call TextView setText, setMaxLines and setEllipsize, require exactly one
        // resolved text field, collect same-shaped bind methods in the owner class, then scan the
        // argument type for no-argument PostData getters. Each surviving getter yields one
        // DexFreeCopyTitleMatch, and duplicates across anchors are removed at the end.
        List list2;
        EmptyList emptyList = EmptyList.INSTANCE;
        try {
            ReflectCache reflectCache = ReflectCacheHolder.current();
            // The session source decides ownership: the reflectCache null checks further down
            // close the session only when it came from sessionOpener.
            DexKitSession session = reflectCache != null ? reflectCache.obtainSession(list, progressReporter) : ConfigHolder.sessionOpener.open(list, progressReporter);
            list2 = null;
            if (session != null) {
                try {
                    DexKitBridge bridge = session.getBridge();
                    Iterable anchorMethods;
                    try {
                        // The child matcher is given the ThreadData type name, the name "getTitle"
                        // and the String type name, with an empty item list, and is nested under a
                        // root matcher limited to the host package prefix.
                        MethodSearch searchParams = new MethodSearch(2);
                        searchParams.searchPackages = ArrayUtils.toList(new String[]{"com.baidu.tieba"});
                        ProtoConfigMessage rootConfig = new ProtoConfigMessage();
                        ProtoConfigMessage methodConfig = new ProtoConfigMessage();
                        ProtoConfigMessage.setSubtitle(methodConfig, "com.baidu.tbadk.core.data.ThreadData");
                        ProtoConfigMessage.setTitle(methodConfig, "getTitle");
                        ProtoConfigMessage.setFooter(methodConfig, "java.lang.String");
                        ListNode listConfig = new ListNode(1);
                        listConfig.items = new ArrayList<>(emptyList);
                        methodConfig.listConfig = listConfig;
                        rootConfig.addChild(methodConfig);
                        searchParams.matcher = rootConfig;
                        anchorMethods = CollectionUtils.toList(bridge.l(searchParams));
                    } catch (Throwable th) {
                        String safeClassName = th.getClass().getName();
                        String message = th.getMessage();
                        String trim = message != null ? StringUtils.trim(message).toString() : null;
                        if (trim == null) {
                            trim = "";
                        }
                        logError(progressReporter, "DexKitSemantic.FreeCopyTitleAnchor", trim.length() > 0 ? safeClassName + ": " + trim : safeClassName);
                        anchorMethods = emptyList;
                    }
                    ArrayList arrayList = new ArrayList();
                    for (ResolvedMethod memberInfo : (Iterable<ResolvedMethod>) anchorMethods) {
                        Iterable found;
                        // Only an instance method returning void with exactly one parameter can be
                        // an anchor; that single parameter type is reused below as fieldTypeName.
                        if (!Modifier.isStatic(memberInfo.getModifiers()) && ObjectUtils.areEqual(memberInfo.getReturnType(), "void") && memberInfo.getParameterTypes().size() == 1) {
                            // The invoke list is materialized once because the three checks below
                            // each scan it.
                            List methodRefs = CollectionUtils.toList(memberInfo.getInvokes());
                            boolean setsText = false;
                            for (ResolvedMethod methodRef : (List<ResolvedMethod>) methodRefs) {
                                if (ObjectUtils.areEqual(methodRef.getClassName(), "android.widget.TextView") && ObjectUtils.areEqual(methodRef.getMethodName(), "setText")) {
                                    setsText = true;
                                    break;
                                }
                            }
                            boolean setsMaxLines = false;
                            for (ResolvedMethod methodRef : (List<ResolvedMethod>) methodRefs) {
                                if (ObjectUtils.areEqual(methodRef.getClassName(), "android.widget.TextView") && ObjectUtils.areEqual(methodRef.getMethodName(), "setMaxLines")) {
                                    setsMaxLines = true;
                                    break;
                                }
                            }
                            boolean setsEllipsize = false;
                            for (ResolvedMethod methodRef : (List<ResolvedMethod>) methodRefs) {
                                if (ObjectUtils.areEqual(methodRef.getClassName(), "android.widget.TextView") && ObjectUtils.areEqual(methodRef.getMethodName(), "setEllipsize")) {
                                    setsEllipsize = true;
                                    break;
                                }
                            }
                            // All three TextView calls must be present. Owners are compared by
                            // exact class name, so a call recorded against a TextView subclass
                            // does not count.
                            if (setsText && setsMaxLines && setsEllipsize) {
                                String className = memberInfo.getClassName();
                                // single cannot fail here because the anchor filter already
                                // required exactly one parameter.
                                String fieldTypeName = (String) CollectionUtils.single(memberInfo.getParameterTypes());
                                // The fields the anchor uses are deduplicated, passed through a
                                // FieldResolver bound to the owner class and the given loader, and
                                // sorted into FieldLocator entries. The loader is used only in
                                // this step.
                                List textFields = IterableUtils.toListSafe(IterableUtils.sortedDescendingBy(IterableUtils.sortedWith(IterableUtils.distinctBy(CollectionUtils.asSequence(memberInfo.getUsingFields()), new CacheConfig(21)), new FieldResolver(className, loader, 2)), new CacheConfig(6)));
                                // Zero or several candidate fields make the anchor ambiguous: the
                                // field names are logged, e.g. "...: a.B.bind textFields=[x, y]",
                                // and the anchor gives no match.
                                if (textFields.size() != 1) {
                                    String methodName = memberInfo.getMethodName();
                                    ArrayList fieldNames = new ArrayList(CollectionUtils.sizeOrDefault(textFields, 10));
                                    Iterator it5 = textFields.iterator();
                                    while (it5.hasNext()) {
                                        fieldNames.add(((FieldLocator) it5.next()).getDescriptor().fieldName);
                                    }
                                    ProgressReporter.log(progressReporter, "DexKitSemantic.FreeCopyTitleAnchor: " + className + "." + methodName + " textFields=" + fieldNames);
                                    found = emptyList;
                                } else {
                                    FieldLocator fieldLocator = (FieldLocator) CollectionUtils.single(textFields);
                                    ArrayList arrayList3 = new ArrayList();
                                    // Other methods of the owner class with the same shape count
                                    // as bind methods: instance, void, and a parameter list equal
                                    // to the single anchor parameter type. The anchor itself meets
                                    // the same test.
                                    for (Object obj3 : findExactMethods(progressReporter, className, bridge)) {
                                        ResolvedMethod methodInfo = (ResolvedMethod) obj3;
                                        if (!Modifier.isStatic(methodInfo.getModifiers()) && ObjectUtils.areEqual(methodInfo.getReturnType(), "void") && ObjectUtils.areEqual(methodInfo.getParameterTypes(), CollectionUtils.listOf(fieldTypeName))) {
                                            arrayList3.add(obj3);
                                        }
                                    }
                                    // Deduplicates by dex descriptor, keeping the first occurrence
                                    // in search order.
                                    HashSet hashSet = new HashSet();
                                    ArrayList arrayList4 = new ArrayList();
                                    Iterator it6 = arrayList3.iterator();
                                    while (it6.hasNext()) {
                                        ResolvedMethod memberInfo4 = (ResolvedMethod) it6.next();
                                        if (hashSet.add(memberInfo4.getMethodData().dexDescriptor)) {
                                            arrayList4.add(memberInfo4);
                                        }
                                    }
                                    // An owner with no qualifying bind method is logged and gives
                                    // no match.
                                    if (arrayList4.isEmpty()) {
                                        ProgressReporter.log(progressReporter, "DexKitSemantic.FreeCopyTitleAnchor: no bind method for " + className);
                                        found = emptyList;
                                    } else {
                                        // Getter candidates on the parameter type must be instance
                                        // methods taking no arguments and returning PostData.
                                        Iterable methods = findExactMethods(progressReporter, fieldTypeName, bridge);
                                        ArrayList titleMatches = new ArrayList();
                                        found = titleMatches;
                                        for (ResolvedMethod memberInfo5 : (Iterable<ResolvedMethod>) methods) {
                                            DexFreeCopyTitleMatch titleMatch;
                                            if (!Modifier.isStatic(memberInfo5.getModifiers()) && ObjectUtils.areEqual(memberInfo5.getReturnType(), "com.baidu.tieba.tbadkcore.data.PostData") && memberInfo5.getParameterTypes().size() == 0) {
                                                // The getter's invokes are sorted, made distinct by
                                                // a key and then by value, and sorted again if
                                                // needed. A getter with no invoke left after this is
                                                // dropped.
                                                DistinctSequence distinctRefs = IterableUtils.distinct(IterableUtils.distinctBy(IterableUtils.sortedWith(CollectionUtils.asSequence(memberInfo5.getInvokes()), new CacheConfig(7)), new ConfigHolder()));
                                                ArrayList sortedRefs = new ArrayList();
                                                IterableUtils.addAllTo(distinctRefs, sortedRefs);
                                                CollectionUtils.sortIfNeeded(sortedRefs);
                                                Iterator refIterator = sortedRefs.iterator();
                                                List postRefs;
                                                // The copy loop only reproduces sortedRefs, as the
                                                // shared empty list, a one-element list or a full
                                                // list.
                                                if (!refIterator.hasNext()) {
                                                    postRefs = emptyList;
                                                } else {
                                                    Object first = refIterator.next();
                                                    if (refIterator.hasNext()) {
                                                        ArrayList allRefs = new ArrayList();
                                                        allRefs.add(first);
                                                        while (refIterator.hasNext()) {
                                                            allRefs.add(refIterator.next());
                                                        }
                                                        postRefs = allRefs;
                                                    } else {
                                                        postRefs = CollectionUtils.listOf(first);
                                                    }
                                                }
                                                if (!postRefs.isEmpty()) {
                                                    // Sorting the bind signatures keeps the record
                                                    // independent of the order the bridge returned them
                                                    // in.
                                                    ArrayList bindSignatures = new ArrayList(CollectionUtils.sizeOrDefault(arrayList4, 10));
                                                    for (ResolvedMethod bindMethod : (ArrayList<ResolvedMethod>) arrayList4) {
                                                        bindSignatures.add(methodSignature(bindMethod));
                                                    }
                                                    List sortedBindSignatures = CollectionUtils.sorted(bindSignatures);
                                                    String fieldName = fieldLocator.getDescriptor().fieldName;
                                                    String getterSignature = methodSignature(memberInfo5);
                                                    // For example, 2 bind methods and 3 post refs give
                                                    // "threadTitle,textViewBind,maxLines,ellipsize,controllerDataMethods=2,postIntNoArg=3".
                                                    String reason = "threadTitle,textViewBind,maxLines,ellipsize,controllerDataMethods="
                                                            + arrayList4.size() + ",postIntNoArg=" + postRefs.size();
                                                    titleMatch = new DexFreeCopyTitleMatch(className, sortedBindSignatures, fieldName, fieldTypeName, getterSignature, postRefs, reason);
                                                } else {
                                                    titleMatch = null;
                                                }
                                            } else {
                                                titleMatch = null;
                                            }
                                            if (titleMatch != null) {
                                                titleMatches.add(titleMatch);
                                            }
                                        }
                                    }
                                }
                            } else {
                                found = emptyList;
                            }
                        } else {
                            found = emptyList;
                        }
                        // Each anchor adds zero or more matches; the anchors that fail a check add
                        // the empty list.
                        CollectionUtils.addAll(arrayList, found);
                    }
                    // Two anchors can lead to the same owner, field and getter, so matches are
                    // deduplicated on four fields joined with "#", keeping the first.
                    HashSet hashSet2 = new HashSet();
                    ArrayList arrayList5 = new ArrayList();
                    Iterator it7 = arrayList.iterator();
                    while (it7.hasNext()) {
                        Object next = it7.next();
                        DexFreeCopyTitleMatch match = (DexFreeCopyTitleMatch) next;
                        if (hashSet2.add(match.ownerClassName + "#" + match.textFieldName + "#" + match.pageDataClassName + "#" + match.postDataMethodSpec)) {
                            arrayList5.add(next);
                        }
                    }
                    list2 = arrayList5;
                } catch (Throwable th) {
                    // Only sessions opened through HookState are closed here.
                    if (reflectCache == null) {
                        ClassLoaderBase2.closeFinally(session, th);
                    }
                    throw th;
                }
                if (reflectCache == null) {
                    ClassLoaderBase2.closeFinally(session, null);
                }
            }
        } catch (Throwable th2) {
            // Everything that escapes the inner blocks, including rethrown session errors, is
            // logged under "FreeCopyHook.TitleLongPressDex" and gives the empty list.
            String safeClassName2 = th2.getClass().getName();
            String message2 = th2.getMessage();
            String trim2 = message2 != null ? StringUtils.trim(message2).toString() : null;
            if (trim2 == null) {
                trim2 = "";
            }
            logError(progressReporter, "FreeCopyHook.TitleLongPressDex", trim2.length() > 0 ? CommonUtils.concat3(safeClassName2, ": ", trim2) : safeClassName2);
            return emptyList;
        }
        // list2 stays null only when no session was obtained.
        if (list2 != null) {
            return list2;
        }
        return emptyList;
    }

    /**
     * Runs a caller-supplied converter against a bridge, using the same session ownership rules as
     * the finders above. It returns the converter's result, or null when no session is available
     * or anything throws, so a null result from the converter itself looks the same as a failure.
     */
    public static Object runDexKitTask(Converter callback, ProgressReporter progressReporter, String logKey, List specs) {
        String safeErrorString;
        try {
            ReflectCache cache = ReflectCacheHolder.current();
            if (cache != null) {
                DexKitSession session = cache.obtainSession(specs, progressReporter);
                // A cache session is used without closing it, since the cache owns it.
                return session != null ? callback.convert(session.bridge) : null;
            }
            DexKitSession session = ConfigHolder.sessionOpener.open(specs, progressReporter);
            if (session == null) {
                return null;
            }
            Object result;
            try {
                result = callback.convert(session.bridge);
            } catch (Throwable inner) {
                // The session opened here is closed with the error attached before rethrowing into
                // the logging catch below.
                ClassLoaderBase2.closeFinally(session, inner);
                throw inner;
            }
            ClassLoaderBase2.closeFinally(session, null);
            return result;
        } catch (Throwable throwable) {
            String safeClassName = throwable.getClass().getName();
            String message = throwable.getMessage();
            String trim = message != null ? StringUtils.trim(message).toString() : null;
            // Same message formatting as the other catches: the class name alone when the trimmed
            // message is missing or empty.
            if (trim == null) {
                safeErrorString = "";
            } else {
                safeErrorString = trim;
            }
            logError(progressReporter, logKey, safeErrorString.length() > 0 ? CommonUtils.concat3(safeClassName, ": ", safeErrorString) : safeClassName);
        }
        return null;
    }


    /**
     * A PersonalizePageView method that both scrolls the list (BdRecyclerView.setSelection) and
     * shows the refresh spinner (BigdaySwipeRefreshLayout.setRefreshing), else null.
     */
    public static DexAutoRefreshMatch toAutoRefreshMatch(ResolvedMethod method) {
        // Both flags are accumulated over every invoke, so call order does not matter. Owners are
        // matched by class-name suffix, so any package qualifies. Only the method name goes into
        // the match, so overloads that pass give equal matches.
        boolean setSelection = false;
        boolean setRefreshing = false;
        for (Object item : method.getInvokes()) {
            ResolvedMethod invoked = (ResolvedMethod) item;
            String owner = invoked.getClassName();
            setSelection |= owner.endsWith(".BdRecyclerView") && invoked.getMethodName().equals("setSelection");
            setRefreshing |= owner.endsWith(".BigdaySwipeRefreshLayout") && invoked.getMethodName().equals("setRefreshing");
        }
        return setSelection && setRefreshing ? new DexAutoRefreshMatch(method.getMethodName()) : null;
    }
}
