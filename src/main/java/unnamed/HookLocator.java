/*
 * Finds the host-app classes, methods and fields that later hooks attach to, using reflection and
 * dex lookups through DexQueries, with the constructor's kind choosing the target. collectNames
 * runs first and returns the class names worth inspecting for that kind: fixed names, names taken
 * from a class loaded by reflection, or classes found by dex string or type searches. matchClass
 * then checks each loaded candidate and returns a ScanMatch, or null when the class does not fit.
 * A ScanMatch holds the class name, a comma-joined method-name string and a third string, which is
 * usually field names and for kind 10 a listener class name. Many steps demand exactly one match,
 * so duplicates count as failure, and dex results that may be ambiguous go through
 * ProgressReporter.pickUnique with a label.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Locates hook targets in the host app by reflection; {@link #kind} selects which target is searched.
 */
public final class HookLocator extends BaseHookFinder {
    /**
     * Selects the branch in both collectNames and matchClass. Values 0 to 12 have their own cases,
     * and every other value, negatives included, falls to the default case; because the field is
     * final, one instance always searches the same target.
     */
    public final int kind;

    public HookLocator(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 11 accepts only ViewGroup subclasses that declare one instance method
     * setHintTextDataList returning void and taking a List-compatible first parameter and a
     * boolean. The match carries that method's name and an empty field string.
     */
    private final ScanMatch findHintDataSetter(ProgressReporter reporter, Class hostClass, ClassLoader classLoader) {
        if (ViewGroup.class.isAssignableFrom(hostClass)) {
            // exactly one matching setter, otherwise null
            Method setter = null;
            boolean found = false;
            for (Method method : hostClass.getDeclaredMethods()) {
                // Each condition rejects a method on its own, so a static variant, a non-void
                // return, a wrong arity or a first parameter that is not List or a subtype skips
                // it before the uniqueness check.
                if (!ObjectUtils.areEqual(method.getName(), "setHintTextDataList") || Modifier.isStatic(method.getModifiers())
                        || !ObjectUtils.areEqual(method.getReturnType(), void.class) || method.getParameterCount() != 2
                        || !List.class.isAssignableFrom(method.getParameterTypes()[0])
                        || !ObjectUtils.areEqual(method.getParameterTypes()[1], boolean.class)) {
                    continue;
                }
                // A second hit clears the earlier one and ends the loop, so two qualifying
                // overloads lead to the null return below instead of an arbitrary pick.
                if (found) {
                    setter = null;
                    break;
                }
                setter = method;
                found = true;
            }
            if (setter == null) {
                return null;
            }
            return new ScanMatch(hostClass.getName(), setter.getName(), "");
        }
        return null;
    }

    /**
     * Kind 12 finds two static helpers among the dex methods of the candidate class: a composer,
     * and a query appender that the composer calls. The composer must be chosen first because the
     * appender filter reads the composer's invoke list. The result joins their reflected names as
     * composer, comma, appender.
     */
    private final ScanMatch findShareUrlQuery(ProgressReporter reporter, Class hostClass, ClassLoader classLoader) {
        // The same dex method list feeds both filters, so it is fetched only once.
        List candidates = DexQueries.methodsOf(reporter, hostClass.getName());
        ArrayList<ResolvedMethod> composeCandidates = new ArrayList<>();
        for (Object candidate : candidates) {
            ResolvedMethod resolved = (ResolvedMethod) candidate;
            // A composer must be static, return String, take exactly (String, String, String,
            // boolean) in that order and reference all four query strings. The parameter check
            // compares lists, so the order of the parameters matters.
            if (Modifier.isStatic(resolved.modifiers)
                    && ObjectUtils.areEqual(resolved.getMethodData().returnType, "java.lang.String")
                    && ObjectUtils.areEqual(resolved.getMethodData().parameterTypes,
                    CollectionUtils.listOf(new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "boolean"}))
                    && resolved.getUsingStrings()
                    .containsAll(CollectionUtils.listOf(new String[]{"sfc=", "client_type=2", "client_version=", "android_url_need_cuid"}))) {
                composeCandidates.add(resolved);
            }
        }
        // pickUnique receives the label and the filtered list; a null result ends the search with
        // null.
        ResolvedMethod composeMethod = (ResolvedMethod) ProgressReporter.pickUnique(reporter, "ShareUrl.Compose", composeCandidates);
        if (composeMethod != null) {
            ArrayList<ResolvedMethod> appendCandidates = new ArrayList<>();
            for (Object candidate : candidates) {
                ResolvedMethod resolved = (ResolvedMethod) candidate;
                // Appender candidates are static String(String, String) methods whose string
                // constants include both "?" and "&".
                if (Modifier.isStatic(resolved.modifiers)
                        && ObjectUtils.areEqual(resolved.getMethodData().returnType, "java.lang.String")
                        && ObjectUtils.areEqual(resolved.getMethodData().parameterTypes,
                        CollectionUtils.listOf(new String[]{"java.lang.String", "java.lang.String"}))
                        && resolved.getUsingStrings().containsAll(CollectionUtils.listOf(new String[]{"?", "&"}))) {
                    // the query appender must be called from the compose method
                    ArrayList calls = composeMethod.getInvokes();
                    // If the composer has no recorded invokes it cannot call any appender, so each
                    // candidate is skipped and the appender list stays empty.
                    if (calls == null || calls.isEmpty()) {
                        continue;
                    }
                    for (Object call : calls) {
                        // Calls are compared by descriptor. The break adds an appender once even
                        // when the composer calls it several times, which keeps duplicates from
                        // reaching pickUnique.
                        if (ObjectUtils.areEqual(((ResolvedMethod) call).descriptor, resolved.descriptor)) {
                            appendCandidates.add(resolved);
                            break;
                        }
                    }
                }
            }
            ResolvedMethod appendMethod = (ResolvedMethod) ProgressReporter.pickUnique(reporter, "ShareUrl.AppendQuery", appendCandidates);
            if (appendMethod != null) {
                // The dex results are turned into reflected methods through the class loader only
                // after both picks succeed, and the returned names come from these reflected
                // methods.
                Method composeRaw = composeMethod.getMethod(classLoader);
                Method appendRaw = appendMethod.getMethod(classLoader);
                return new ScanMatch(hostClass.getName(), CommonUtils.concat3(composeRaw.getName(), ",", appendRaw.getName()), "");
            }
        }
        return null;
    }

    /**
     * Returns the unique method whose strings contain fieldName. The label is derived from it,
     * e.g. "BiddingCodec.biddingStr".
     */
    public static final Method findBiddingMethod(ProgressReporter reporter, String fieldName, ArrayList methods) {
        // The label only tags the pickUnique call; for fieldName "biddingContext" it becomes
        // "BiddingCodec.biddingContext".
        String label = "BiddingCodec.".concat(fieldName);
        ArrayList<Method> matches = new ArrayList<>();
        for (Object item : methods) {
            Method method = (Method) item;
            // A method that the dex index cannot resolve, or whose string list is null, is skipped
            // rather than failing the whole search.
            ResolvedMethod sig = DexQueries.resolveMethod(method, reporter);
            if (sig != null) {
                List refs = sig.getUsingStrings();
                // List.contains tests whole string constants by equality, so a method referencing
                // only "biddingContextV2" does not count for "biddingContext".
                if (refs != null && refs.contains(fieldName)) {
                    matches.add(method);
                }
            }
        }
        return (Method) ProgressReporter.pickUnique(reporter, label, matches);
    }

    /**
     * Returns fieldName itself when exactly one field in the list has that name and exactly that
     * type, and returns null when none or more than one does. Kind 6 calls it once for each field
     * it reports.
     */
    public static final String findFieldName(ArrayList fields, String fieldName, Class type) {
        // exactly one matching field, otherwise null
        Field match = null;
        boolean found = false;
        for (Object item : fields) {
            Field field = (Field) item;
            // The type is compared by equality, not assignability, so a field declared as a
            // subclass of the requested type is rejected.
            if (!ObjectUtils.areEqual(field.getName(), fieldName) || !ObjectUtils.areEqual(field.getType(), type)) {
                continue;
            }
            if (found) {
                match = null;
                break;
            }
            match = field;
            found = true;
        }
        if (match != null) {
            return match.getName();
        }
        return null;
    }

    /**
     * Unlike findFieldName, this checks the return type with isAssignableFrom, so a subtype
     * passes. For example, a getter returning ImageView satisfies a request for View, and a getter
     * returning View fails a request for ImageView.
     */
    public static final Method findZeroArgGetter(ArrayList methods, String name, Class returnType) {
        // exactly one matching getter, otherwise null
        Method match = null;
        boolean found = false;
        for (Object item : methods) {
            Method method = (Method) item;
            if (!ObjectUtils.areEqual(method.getName(), name) || method.getParameterCount() != 0
                    || !returnType.isAssignableFrom(method.getReturnType())) {
                continue;
            }
            if (found) {
                // A second match returns null at once instead of clearing and breaking; the
                // outcome is the same as in the other exactly-one loops.
                return null;
            }
            match = method;
            found = true;
        }
        return match;
    }

    /**
     * Returns the class names to inspect for the current kind. Most kinds return one fixed name.
     * Kinds 0 and 4 derive names by loading a class through the given loader, and kinds 1, 10 and
     * 12 ask DexQueries.
     */
    @Override
    public final List collectNames(List refStrings, ClassLoader classLoader, ProgressReporter reporter) {
        int kind = this.kind;
        // The empty list is the answer for kinds 0 and 4 when their source class cannot be loaded.
        List result = EmptyList.INSTANCE;
        switch (kind) {
            case 0:
                {
                    // Kind 0 loads the config parser class, and a null result falls through to the
                    // empty list.
                    Class parserClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tieba.homepage.switchs.HomePreloadMoreConfigParser");
                    if (parserClass != null) {
                        ArrayList<Field> staticFields = new ArrayList<>();
                        for (Field field : parserClass.getDeclaredFields()) {
                            // Only static fields whose type is a class nested directly in the
                            // parser are kept. Those nested classes are what matchClass kind 0
                            // later recognises through getEnclosingClass.
                            if (Modifier.isStatic(field.getModifiers())
                                    && ObjectUtils.areEqual(field.getType().getEnclosingClass(), parserClass)) {
                                staticFields.add(field);
                            }
                        }
                        ArrayList<String> typeNames = new ArrayList<>(CollectionUtils.sizeOrDefault(staticFields, 10));
                        for (Field field : staticFields) {
                            typeNames.add(field.getType().getName());
                        }
                        // Going through a set drops duplicates, so two static fields of the same
                        // nested type yield its name only once.
                        result = CollectionUtils.toList(CollectionUtils.toSet(typeNames));
                    }
                    return result;
                }
            case 1:
                // Kind 1 returns classes whose code references "biddingContext", the same string
                // that findBiddingMethod later requires of one codec method.
                return DexQueries.findClassesByStrings(reporter, "biddingContext");
            case 2:
                return CollectionUtils.listOf("com.baidu.tbadk.data.CloseAdData");
            case 3:
                return CollectionUtils.listOf("com.baidu.tieba.feed.component.uistate.CardHeadUiState");
            case 4:
                {
                    // Kind 4 reads the view-holder class's declared field types and keeps only the
                    // interfaces as candidates. matchClass kind 4 then checks again that each
                    // candidate appears as a field type of that holder.
                    Class templateVH = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tieba.feed.list.TemplateAdapter$TemplateVH");
                    if (templateVH != null) {
                        Field[] fields = templateVH.getDeclaredFields();
                        ArrayList<Class> fieldTypes = new ArrayList<>(fields.length);
                        for (Field field : fields) {
                            fieldTypes.add(field.getType());
                        }
                        ArrayList<Class> interfaceTypes = new ArrayList<>();
                        for (Class type : fieldTypes) {
                            if (type.isInterface()) {
                                interfaceTypes.add(type);
                            }
                        }
                        ArrayList<String> typeNames = new ArrayList<>(CollectionUtils.sizeOrDefault(interfaceTypes, 10));
                        for (Class type : interfaceTypes) {
                            typeNames.add(type.getName());
                        }
                        result = CollectionUtils.toList(CollectionUtils.toSet(typeNames));
                    }
                    return result;
                }
            case 5:
                return CollectionUtils.listOf("com.baidu.tieba.homepage.personalize.view.HomeTabBarRightSlot");
            case 6:
                return CollectionUtils.listOf("com.baidu.tbadk.coreExtra.share.ShareItem");
            case 7:
                return CollectionUtils.listOf("com.baidu.tieba.sharesdk.view.ShareDialogItemView");
            case 8:
                return CollectionUtils.listOf("com.baidu.tbadk.mainTab.MaintabAddResponedData");
            case 9:
                return CollectionUtils.listOf("com.baidu.tieba.pb.view.PbFallingView");
            case 10:
                // Kind 10 returns any class that uses ScaleGestureDetector as a type, looked up by
                // name through DexQueries. matchClass narrows these to concrete classes that
                // declare a detector field.
                return DexQueries.findClassesByType(reporter, ScaleGestureDetector.class.getName());
            case 11:
                return CollectionUtils.listOf("com.baidu.tbadk.widget.TbSearchBoxView");
            case 12:
                // Kind 12 returns classes referencing both "sfc=" and "client_type=2", which are
                // two of the four strings findShareUrlQuery requires of the composer.
                return DexQueries.findClassesByStrings(reporter, "sfc=", "client_type=2");
            default:
                // Each kind without its own case, including negative values, ends here and names a
                // single class for the default branch of matchClass.
                return CollectionUtils.listOf("com.baidu.tieba.ad.under.utils.SplashForbidAdHelperKt");
        }
    }

    /**
     * Checks one candidate class for the current kind and returns a ScanMatch, or null when any
     * required member is missing or ambiguous. The three Class locals are primitive types used for
     * return and parameter checks. They are compared by equality, so a boxed type such as Integer
     * never matches int.
     */
    @Override
    public final ScanMatch matchClass(ProgressReporter reporter, Class hostClass, ClassLoader classLoader) {
        int kind = this.kind;
        Class<Boolean> booleanType = boolean.class;
        Class<Integer> intType = int.class;
        Class<Void> voidType = void.class;
        switch (kind) {
            case 0:
                {
                    // Kind 0 requires the candidate to be nested inside the config parser. A
                    // top-level class has no enclosing class, and the null-safe name comparison
                    // then rejects it.
                    Class enclosingClass = hostClass.getEnclosingClass();
                    if (ObjectUtils.areEqual(enclosingClass != null ? enclosingClass.getName() : null,
                            "com.baidu.tieba.homepage.switchs.HomePreloadMoreConfigParser")) {
                        ArrayList<Method> candidates = new ArrayList<>();
                        for (Method method : hostClass.getDeclaredMethods()) {
                            // A getter qualifies only if it is an instance method returning int
                            // with no parameters, references the preference key string and invokes
                            // getInt on the shared-preference helper. Methods that dex cannot
                            // resolve are dropped.
                            if (!Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0
                                    && ObjectUtils.areEqual(method.getReturnType(), intType)) {
                                ResolvedMethod sig = DexQueries.resolveMethod(method, reporter);
                                if (sig != null && sig.getUsingStrings().contains("home_preload_not_see_thread_num_sp_key")
                                        && ProgressReporter.invokesMethod(sig, "com.baidu.tbadk.core.sharedPref.SharedPrefHelper", "getInt")) {
                                    candidates.add(method);
                                }
                            }
                        }
                        Method getter = (Method) ProgressReporter.pickUnique(reporter, "AutoLoadMore.Config", candidates);
                        if (getter != null) {
                            return new ScanMatch(hostClass.getName(), getter.getName(), "");
                        }
                    }
                    return null;
                }
            case 1:
                {
                    // Kind 1 collects static String(String) methods, the shape that both codec
                    // targets share, then searches that pool once per marker string.
                    ArrayList<Method> codecMethods = new ArrayList<>();
                    for (Method method : hostClass.getDeclaredMethods()) {
                        if (Modifier.isStatic(method.getModifiers()) && ObjectUtils.areEqual(method.getReturnType(), String.class)
                                && Arrays.equals(method.getParameterTypes(), new Class[]{String.class})) {
                            codecMethods.add(method);
                        }
                    }
                    Method bidding = findBiddingMethod(reporter, "biddingContext", codecMethods);
                    if (bidding != null) {
                        Method biddingStr = findBiddingMethod(reporter, "biddingStr", codecMethods);
                        // Both lookups must succeed and land on different methods, so a class
                        // whose only such method references both strings is rejected.
                        if (biddingStr != null && !bidding.equals(biddingStr)) {
                            // The names are sorted before joining, so the string does not record
                            // which name matched which marker; methods named "b" and "a" give
                            // "a,b".
                            String methodNames = CollectionUtils.joinToString(CollectionUtils.sorted(
                                    CollectionUtils.listOf(new String[]{bidding.getName(), biddingStr.getName()})), ",", null,
                                    null, 62);
                            return new ScanMatch(hostClass.getName(), methodNames, "");
                        }
                    }
                    return null;
                }
            case 2:
                {
                    // Kind 2 passes only the exact close-ad data class whose direct superclass is
                    // the ORM base class. After that, the shape of its instance fields serves as a
                    // fingerprint.
                    if (hostClass.getName().equals("com.baidu.tbadk.data.CloseAdData")) {
                        Class superClass = hostClass.getSuperclass();
                        if (ObjectUtils.areEqual(superClass != null ? superClass.getName() : null,
                                "com.baidu.adp.lib.OrmObject.toolsystem.orm.object.OrmObject")) {
                            ArrayList<Field> ormFields = new ArrayList<>();
                            for (Field field : hostClass.getDeclaredFields()) {
                                if (!Modifier.isStatic(field.getModifiers())) {
                                    ormFields.add(field);
                                }
                            }
                            // Counts the instance int fields. The ++count < 0 test fires only if
                            // the counter overflows past Integer.MAX_VALUE, and in that case it
                            // throws.
                            int intFieldCount = 0;
                            for (Field field : ormFields) {
                                if (ObjectUtils.areEqual(field.getType(), intType) && ++intFieldCount < 0) {
                                    CollectionUtils.throwCountOverflow();
                                    throw null;
                                }
                            }
                            // The class needs at least three int fields, then exactly one boolean
                            // and exactly one String field. For example, int a, b, c with boolean
                            // d and String e passes, while adding a second String field fails.
                            if (intFieldCount >= 3) {
                                int booleanFieldCount = 0;
                                for (Field field : ormFields) {
                                    if (ObjectUtils.areEqual(field.getType(), booleanType) && ++booleanFieldCount < 0) {
                                        CollectionUtils.throwCountOverflow();
                                        throw null;
                                    }
                                }
                                if (booleanFieldCount == 1) {
                                    int stringFieldCount = 0;
                                    for (Field field : ormFields) {
                                        if (ObjectUtils.areEqual(field.getType(), String.class) && ++stringFieldCount < 0) {
                                            CollectionUtils.throwCountOverflow();
                                            throw null;
                                        }
                                    }
                                    if (stringFieldCount == 1) {
                                        // Instance no-arg int methods are gathered next. Two or
                                        // three pass, and any other count, for example one or
                                        // four, rejects the class.
                                        ArrayList<Method> ormMethods = new ArrayList<>();
                                        for (Method method : hostClass.getDeclaredMethods()) {
                                            if (!Modifier.isStatic(method.getModifiers())
                                                    && ObjectUtils.areEqual(method.getReturnType(), intType)
                                                    && method.getParameterCount() == 0) {
                                                ormMethods.add(method);
                                            }
                                        }
                                        int countCheck = ormMethods.size();
                                        if (2 <= countCheck && countCheck < 4) {
                                            ArrayList<String> methodNames = new ArrayList<>(CollectionUtils.sizeOrDefault(ormMethods, 10));
                                            for (Method method : ormMethods) {
                                                methodNames.add(method.getName());
                                            }
                                            // Sorted names are joined with commas, so getters "c"
                                            // and "a" become "a,c".
                                            String methodNamesStr = CollectionUtils.joinToString(CollectionUtils.sorted(methodNames), ",", null, null, 62);
                                            return new ScanMatch(hostClass.getName(), methodNamesStr, "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }
            case 3:
                {
                    // Kind 3 works on the dex method data of the feed head state class. A
                    // String-returning method that references "feed_head" must exist first as a
                    // fingerprint, and only then are the Map getter and the field it reads
                    // resolved.
                    if (hostClass.getName().equals("com.baidu.tieba.feed.component.uistate.CardHeadUiState")) {
                        List candidates = DexQueries.methodsOf(reporter, hostClass.getName());
                        if (!candidates.isEmpty()) {
                            // The scan stops at the first method that both references "feed_head"
                            // and returns String by dex type name.
                            boolean hasHeadMarker = false;
                            for (Object candidate : candidates) {
                                ResolvedMethod resolved = (ResolvedMethod) candidate;
                                if (resolved.getUsingStrings().contains("feed_head")
                                        && ObjectUtils.areEqual(resolved.getMethodData().returnType, "java.lang.String")) {
                                    hasHeadMarker = true;
                                    break;
                                }
                            }
                            if (!hasHeadMarker) {
                                return null;
                            }
                            ArrayList<ResolvedMethod> getterCandidates = new ArrayList<>();
                            for (Object candidate : candidates) {
                                ResolvedMethod resolved = (ResolvedMethod) candidate;
                                // Getter candidates are instance methods whose extraData list is
                                // empty and whose dex return type name is java.util.Map.
                                if (!Modifier.isStatic(resolved.modifiers) && resolved.extraData.size() == 0
                                        && ObjectUtils.areEqual(resolved.getMethodData().returnType, "java.util.Map")) {
                                    getterCandidates.add(resolved);
                                }
                            }
                            ResolvedMethod getter = (ResolvedMethod) ProgressReporter.pickUnique(reporter, "Feed.HeadParamsGetter", getterCandidates);
                            if (getter == null) {
                                return null;
                            }
                            // DexQueries.fieldCandidates is given the getter, the owning class
                            // name, the Map type name and the value 1. pickUnique then chooses
                            // among the fields it reports.
                            FieldLocator fieldLoc = (FieldLocator) ProgressReporter.pickUnique(reporter, "Feed.HeadParamsField",
                                    DexQueries.fieldCandidates(getter, hostClass.getName(), "java.util.Map", 1));
                            if (fieldLoc != null) {
                                // The dex field is resolved to a reflected Field so that the
                                // static modifier and Map assignability can be checked again at
                                // runtime.
                                Field field = fieldLoc.findField(classLoader);
                                if (!Modifier.isStatic(field.getModifiers())
                                        && Map.class.isAssignableFrom(field.getType())) {
                                    // This kind reports no method, so the field name goes in the
                                    // third slot.
                                    return new ScanMatch(hostClass.getName(), "", field.getName());
                                }
                            }
                        }
                    }
                    return null;
                }
            case 4:
                {
                    // Kind 4 needs an interface that is both a field type of the view holder and a
                    // parameter of one of its void methods. It then takes one String getter and
                    // one object getter from that interface.
                    if (hostClass.isInterface()) {
                        Class templateVH = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tieba.feed.list.TemplateAdapter$TemplateVH");
                        if (templateVH != null) {
                            for (Field field : templateVH.getDeclaredFields()) {
                                // Only the first field of this interface type is examined. The
                                // break after the method loop ends the field search even when no
                                // void method takes the interface.
                                if (ObjectUtils.areEqual(field.getType(), hostClass)) {
                                    for (Method onBind : templateVH.getDeclaredMethods()) {
                                        // ArrayUtils.contains searches all parameters, so a void
                                        // method taking (int, thisInterface) also qualifies.
                                        if (ObjectUtils.areEqual(onBind.getReturnType(), voidType)
                                                && ArrayUtils.contains(onBind.getParameterTypes(), hostClass)) {
                                            Method[] interfaceMethods = hostClass.getDeclaredMethods();
                                            // exactly one String getter, otherwise null
                                            Method typeMethod = null;
                                            boolean typeFound = false;
                                            for (Method method : interfaceMethods) {
                                                if (method.getParameterCount() != 0
                                                        || !ObjectUtils.areEqual(method.getReturnType(), String.class)) {
                                                    continue;
                                                }
                                                if (typeFound) {
                                                    typeMethod = null;
                                                    break;
                                                }
                                                typeMethod = method;
                                                typeFound = true;
                                            }
                                            if (typeMethod == null) {
                                                return null;
                                            }
                                            // exactly one object getter other than String, otherwise null
                                            Method extraMethod = null;
                                            boolean extraFound = false;
                                            // The second getter must return an object type other
                                            // than String. For example, methods getType(): String
                                            // and getData(): SomeModel give "getType" as the
                                            // method slot and "getData" as the third slot.
                                            for (Method method : interfaceMethods) {
                                                if (method.getParameterCount() != 0
                                                        || method.getReturnType().isPrimitive()
                                                        || ObjectUtils.areEqual(method.getReturnType(), String.class)) {
                                                    continue;
                                                }
                                                if (extraFound) {
                                                    extraMethod = null;
                                                    break;
                                                }
                                                extraMethod = method;
                                                extraFound = true;
                                            }
                                            if (extraMethod == null) {
                                                return null;
                                            }
                                            return new ScanMatch(hostClass.getName(), typeMethod.getName(), extraMethod.getName());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    return null;
                }
            case 5:
                {
                    // Kind 5 needs the exact right-slot view class, and it must be a ViewGroup.
                    // Its declared non-static, non-synthetic methods are the pool for every later
                    // check.
                    if (hostClass.getName().equals("com.baidu.tieba.homepage.personalize.view.HomeTabBarRightSlot")
                            && ViewGroup.class.isAssignableFrom(hostClass)) {
                        ArrayList<Method> ownMethods = new ArrayList<>();
                        for (Method method : hostClass.getDeclaredMethods()) {
                            if (!Modifier.isStatic(method.getModifiers()) && !method.isSynthetic()) {
                                ownMethods.add(method);
                            }
                        }
                        // The four getters act as a fingerprint. Each must appear once, with no
                        // parameters and a compatible return type, before any target methods are
                        // collected.
                        if (findZeroArgGetter(ownMethods, "getSearchIconView", ImageView.class) != null
                                && findZeroArgGetter(ownMethods, "getGameIconView", View.class) != null
                                && findZeroArgGetter(ownMethods, "getRedDotView", View.class) != null
                                && findZeroArgGetter(ownMethods, "getTopBarTip", View.class) != null) {
                            ArrayList<Method> parentMethods = new ArrayList<>();
                            // Only public and protected ViewGroup instance methods are kept, and
                            // these form the set used to recognise overrides.
                            for (Object item : HookSymbolResolver.getInstanceMethods(ViewGroup.class)) {
                                Method method = (Method) item;
                                if (!Modifier.isPublic(method.getModifiers())
                                        && !Modifier.isProtected(method.getModifiers())) {
                                    continue;
                                }
                                parentMethods.add(method);
                            }
                            // void no-arg methods that do not override a ViewGroup method
                            ArrayList<Method> targets = new ArrayList<>();
                            outer: for (Method method : ownMethods) {
                                if (ObjectUtils.areEqual(method.getReturnType(), voidType) && method.getParameterCount() == 0) {
                                    for (Method parentMethod : parentMethods) {
                                        // A method counts as an override when a ViewGroup method
                                        // has the same name and parameter types. continue outer
                                        // then moves on to the next own method without adding it.
                                        if (ObjectUtils.areEqual(parentMethod.getName(), method.getName())
                                                && Arrays.equals(parentMethod.getParameterTypes(),
                                                method.getParameterTypes())) {
                                            continue outer;
                                        }
                                    }
                                    targets.add(method);
                                }
                            }
                            ArrayList<String> names = new ArrayList<>(CollectionUtils.sizeOrDefault(targets, 10));
                            for (Method method : targets) {
                                names.add(method.getName());
                            }
                            // Names are deduplicated and then sorted before joining. An empty list
                            // means there is nothing to hook and gives null.
                            List targetNames = CollectionUtils.sorted(CollectionUtils.toList(CollectionUtils.toSet(names)));
                            if (!targetNames.isEmpty()) {
                                String targetNamesStr = CollectionUtils.joinToString(targetNames, ",", null, null, 62);
                                return new ScanMatch(hostClass.getName(), targetNamesStr, "");
                            }
                        }
                    }
                    return null;
                }
            case 6:
                {
                    // Kind 6 accepts only the exact share-item class. The Uri field imageUri is
                    // the one required member; the five String fields are looked up too but may
                    // come back null.
                    if (hostClass.getName().equals("com.baidu.tbadk.coreExtra.share.ShareItem")) {
                        ArrayList<Field> shareItemFields = new ArrayList<>();
                        for (Field field : hostClass.getDeclaredFields()) {
                            if (!Modifier.isStatic(field.getModifiers())) {
                                shareItemFields.add(field);
                            }
                        }
                        String uriField = findFieldName(shareItemFields, "imageUri", Uri.class);
                        if (uriField != null) {
                            // The order is fixed as qqTitle, content, linkUrl, imageUri, imageUrl,
                            // localFile, so readers of the result can pick fields by position.
                            List targetFields = CollectionUtils.listOf(new String[]{findFieldName(shareItemFields, "qqTitle", String.class),
                                    findFieldName(shareItemFields, "content", String.class), findFieldName(shareItemFields, "linkUrl", String.class), uriField,
                                    findFieldName(shareItemFields, "imageUrl", String.class), findFieldName(shareItemFields, "localFile", String.class)});
                            // joinToString receives all six entries, nulls included, with
                            // ValueExtractor(9) as the element transform.
                            String fieldNames = CollectionUtils.joinToString(targetFields, ",", null, new ValueExtractor(9), 30);
                            return new ScanMatch(hostClass.getName(), "", fieldNames);
                        }
                    }
                    return null;
                }
            case 7:
                {
                    // Kind 7 accepts any View subclass. Its instance void setItemName overloads
                    // are collected and then split by parameter list.
                    if (View.class.isAssignableFrom(hostClass)) {
                        ArrayList<Method> setItemName = new ArrayList<>();
                        for (Method method : hostClass.getDeclaredMethods()) {
                            if (ObjectUtils.areEqual(method.getName(), "setItemName") && ObjectUtils.areEqual(method.getReturnType(), voidType)
                                    && !Modifier.isStatic(method.getModifiers())) {
                                setItemName.add(method);
                            }
                        }
                        // exactly one int overload, otherwise null
                        Method intSetter = null;
                        boolean intFound = false;
                        for (Method method : setItemName) {
                            // Arrays.equals on the parameter types demands exactly one int
                            // parameter, so a (int, int) overload does not count.
                            if (!Arrays.equals(method.getParameterTypes(), new Class[]{intType})) {
                                continue;
                            }
                            if (intFound) {
                                intSetter = null;
                                break;
                            }
                            intSetter = method;
                            intFound = true;
                        }
                        if (intSetter == null) {
                            return null;
                        }
                        // exactly one String overload, otherwise null
                        Method strSetter = null;
                        boolean strFound = false;
                        for (Method method : setItemName) {
                            if (!Arrays.equals(method.getParameterTypes(), new Class[]{String.class})) {
                                continue;
                            }
                            if (strFound) {
                                strSetter = null;
                                break;
                            }
                            strSetter = method;
                            strFound = true;
                        }
                        if (strSetter == null) {
                            return null;
                        }
                        // Both names are "setItemName", so the result is
                        // "setItemName,setItemName", with the int overload first and the String
                        // overload second; the two are told apart only by position.
                        String methodNames = CommonUtils.concat3(intSetter.getName(), ",", strSetter.getName());
                        return new ScanMatch(hostClass.getName(), methodNames, "");
                    }
                    return null;
                }
            case 8:
                {
                    // Kind 8 needs the exact tab-response class to hold an instance Context field.
                    // The code then follows a chain: the addFragment parameter type, that type's
                    // getFragmentTabStructure return type, and that return type's instance fields.
                    if (hostClass.getName().equals("com.baidu.tbadk.mainTab.MaintabAddResponedData")) {
                        boolean hasContextField = false;
                        for (Field field : hostClass.getDeclaredFields()) {
                            if (!Modifier.isStatic(field.getModifiers())
                                    && Context.class.isAssignableFrom(field.getType())) {
                                hasContextField = true;
                                break;
                            }
                        }
                        if (!hasContextField) {
                            return null;
                        }
                        ArrayList<Method> instanceMethods = new ArrayList<>();
                        for (Method method : hostClass.getDeclaredMethods()) {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                instanceMethods.add(method);
                            }
                        }
                        // exactly one addFragment(x), otherwise null
                        Method addFragment = null;
                        boolean addFound = false;
                        for (Method method : instanceMethods) {
                            if (!ObjectUtils.areEqual(method.getName(), "addFragment")
                                    || !ObjectUtils.areEqual(method.getReturnType(), voidType) || method.getParameterCount() != 1) {
                                continue;
                            }
                            if (addFound) {
                                addFragment = null;
                                break;
                            }
                            addFragment = method;
                            addFound = true;
                        }
                        if (addFragment == null) {
                            return null;
                        }
                        // exactly one getList(), otherwise null
                        Method getList = null;
                        boolean listFound = false;
                        for (Method method : instanceMethods) {
                            // getList must take no parameters and return List or a subtype.
                            if (!ObjectUtils.areEqual(method.getName(), "getList") || method.getParameterCount() != 0
                                    || !List.class.isAssignableFrom(method.getReturnType())) {
                                continue;
                            }
                            if (listFound) {
                                getList = null;
                                break;
                            }
                            getList = method;
                            listFound = true;
                        }
                        if (getList == null) {
                            return null;
                        }
                        // The single parameter type of addFragment is the class searched for
                        // getFragmentTabStructure. ArrayUtils.first has an element to return
                        // because the filter above required exactly one parameter.
                        Method[] delegateMethods = ((Class) ArrayUtils.first(addFragment.getParameterTypes())).getDeclaredMethods();
                        // exactly one getFragmentTabStructure(), otherwise null
                        Method getTabStructure = null;
                        boolean structureFound = false;
                        for (Method method : delegateMethods) {
                            // Static, parameterised or primitive-returning variants are skipped,
                            // because the fields of the return type are read next.
                            if (Modifier.isStatic(method.getModifiers())
                                    || !ObjectUtils.areEqual(method.getName(), "getFragmentTabStructure")
                                    || method.getParameterCount() != 0
                                    || method.getReturnType().isPrimitive()) {
                                continue;
                            }
                            if (structureFound) {
                                getTabStructure = null;
                                break;
                            }
                            getTabStructure = method;
                            structureFound = true;
                        }
                        if (getTabStructure == null) {
                            return null;
                        }
                        ArrayList<Field> structureFields = new ArrayList<>();
                        // All three lookups below scan this same list of instance fields of the
                        // structure class.
                        for (Field field : getTabStructure.getReturnType().getDeclaredFields()) {
                            if (!Modifier.isStatic(field.getModifiers())) {
                                structureFields.add(field);
                            }
                        }
                        // exactly one int "type" field, otherwise null
                        Field tabType = null;
                        boolean typeFound = false;
                        for (Field field : structureFields) {
                            // The tab type field must be named "type" and declared exactly as int;
                            // it is the one required field of the three.
                            if (!ObjectUtils.areEqual(field.getName(), "type") || !ObjectUtils.areEqual(field.getType(), intType)) {
                                continue;
                            }
                            if (typeFound) {
                                tabType = null;
                                break;
                            }
                            tabType = field;
                            typeFound = true;
                        }
                        if (tabType == null) {
                            return null;
                        }
                        // exactly one field whose type extends androidx Fragment, otherwise null
                        Field fragment = null;
                        boolean fragmentFound = false;
                        for (Field field : structureFields) {
                            boolean isFragment = false;
                            // Walks the superclass chain up to Object, so a field typed as an
                            // indirect Fragment subclass matches too; implemented interfaces are
                            // not followed.
                            for (Class type = field.getType(); type != null && !type.equals(Object.class); type = type.getSuperclass()) {
                                if (type.getName().equals("androidx.fragment.app.Fragment")) {
                                    isFragment = true;
                                    break;
                                }
                            }
                            if (!isFragment) {
                                continue;
                            }
                            if (fragmentFound) {
                                fragment = null;
                                break;
                            }
                            fragment = field;
                            fragmentFound = true;
                        }
                        // exactly one DynamicIconData field, otherwise null
                        Field dynamicIconData = null;
                        boolean iconFound = false;
                        for (Field field : structureFields) {
                            // The icon class is loaded by name inside the loop, once for each
                            // field compared.
                            if (!ObjectUtils.areEqual(field.getType(),
                                    HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tbadk.mainTab.dynamicIcon.DynamicIconData"))) {
                                continue;
                            }
                            if (iconFound) {
                                dynamicIconData = null;
                                break;
                            }
                            dynamicIconData = field;
                            iconFound = true;
                        }
                        String className = hostClass.getName();
                        // Methods stay in the fixed order addFragment, getList,
                        // getFragmentTabStructure and are not sorted.
                        String methodNames = CollectionUtils.joinToString(CollectionUtils.listOf(new String[]{addFragment.getName(), getList.getName(),
                                getTabStructure.getName()}), ",", null, null, 62);
                        String typeName = tabType.getName();
                        // The icon and fragment fields are optional, and a missing or ambiguous
                        // one becomes an empty string. For example, a structure with fields type
                        // and mFragment and no icon field gives "type,,mFragment".
                        String iconName = dynamicIconData != null ? dynamicIconData.getName() : null;
                        if (iconName == null) {
                            iconName = "";
                        }
                        String fragName = fragment != null ? fragment.getName() : null;
                        String fieldNames = CollectionUtils.joinToString(CollectionUtils.listOf(new String[]{typeName, iconName, fragName != null ? fragName : ""}), ",",
                                null, null, 62);
                        return new ScanMatch(className, methodNames, fieldNames);
                    }
                    return null;
                }
            case 9:
                {
                    // Kind 9 needs the exact falling-view class, a ViewGroup. Three instance
                    // methods are found in the order init, show, clear, and each step runs only
                    // after the previous one succeeds.
                    if (hostClass.getName().equals("com.baidu.tieba.pb.view.PbFallingView")
                            && ViewGroup.class.isAssignableFrom(hostClass)) {
                        ArrayList<Method> instanceMethods = new ArrayList<>();
                        for (Method method : hostClass.getDeclaredMethods()) {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                instanceMethods.add(method);
                            }
                        }
                        ArrayList<Method> initCandidates = new ArrayList<>();
                        for (Method method : instanceMethods) {
                            // Init candidates are void(Context) methods whose dex invoke list
                            // contains a call named addView, whatever its owner or signature.
                            if (ObjectUtils.areEqual(method.getReturnType(), voidType)
                                    && Arrays.equals(method.getParameterTypes(), new Class[]{Context.class})) {
                                ResolvedMethod sig = DexQueries.resolveMethod(method, reporter);
                                if (sig != null) {
                                    ArrayList calls = sig.getInvokes();
                                    if (calls != null && !calls.isEmpty()) {
                                        for (Object call : calls) {
                                            if (ObjectUtils.areEqual(((ResolvedMethod) call).getMethodData().methodName, "addView")) {
                                                initCandidates.add(method);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Method init = (Method) ProgressReporter.pickUnique(reporter, "PbFalling.Init", initCandidates);
                        if (init != null) {
                            ArrayList<Method> showCandidates = new ArrayList<>();
                            for (Method method : instanceMethods) {
                                if (ObjectUtils.areEqual(method.getReturnType(), voidType)) {
                                    Class[] paramTypes = method.getParameterTypes();
                                    ArrayList<String> paramNames = new ArrayList<>(paramTypes.length);
                                    for (Class paramType : paramTypes) {
                                        paramNames.add(paramType.getName());
                                    }
                                    // The parameter types are compared by class name in the exact
                                    // order (AdverSegmentData, TbPageContext, int, boolean), so a
                                    // reordered overload does not match.
                                    if (paramNames.equals(CollectionUtils.listOf(new String[]{"com.baidu.tbadk.data.AdverSegmentData",
                                            "com.baidu.tbadk.TbPageContext", "int", "boolean"}))) {
                                        showCandidates.add(method);
                                    }
                                }
                            }
                            Method show = (Method) ProgressReporter.pickUnique(reporter, "PbFalling.Show", showCandidates);
                            if (show != null) {
                                ArrayList<Method> clearCandidates = new ArrayList<>();
                                for (Method method : instanceMethods) {
                                    if (ObjectUtils.areEqual(method.getReturnType(), voidType) && method.getParameterCount() == 0) {
                                        ResolvedMethod sig = DexQueries.resolveMethod(method, reporter);
                                        // A clear candidate must invoke both cancel and
                                        // removeAllListeners on AnimatorSet.
                                        if (sig != null && ProgressReporter.invokesMethod(sig, "android.animation.AnimatorSet", "cancel")
                                                && ProgressReporter.invokesMethod(sig, "android.animation.AnimatorSet", "removeAllListeners")) {
                                            clearCandidates.add(method);
                                        }
                                    }
                                }
                                Method clear = (Method) ProgressReporter.pickUnique(reporter, "PbFalling.Clear", clearCandidates);
                                if (clear != null) {
                                    // The result lists the names in the order init, show, clear,
                                    // separated by commas.
                                    String methodNames = CommonUtils.concat5(init.getName(), ",", show.getName(), ",", clear.getName());
                                    return new ScanMatch(hostClass.getName(), methodNames, "");
                                }
                            }
                        }
                    }
                    return null;
                }
            case 10:
                {
                    // Kind 10 accepts only concrete classes, and the detector field is checked
                    // before any dex lookups.
                    if (!hostClass.isInterface() && !Modifier.isAbstract(hostClass.getModifiers())) {
                        boolean hasDetector = false;
                        for (Field field : hostClass.getDeclaredFields()) {
                            if (ObjectUtils.areEqual(field.getType(), ScaleGestureDetector.class)) {
                                hasDetector = true;
                                break;
                            }
                        }
                        if (!hasDetector) {
                            return null;
                        }
                        ArrayList<Method> instanceMethods = new ArrayList<>();
                        for (Method method : hostClass.getDeclaredMethods()) {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                instanceMethods.add(method);
                            }
                        }
                        ArrayList<Method> dispatchCandidates = new ArrayList<>();
                        for (Method method : instanceMethods) {
                            // The dispatch method is a boolean(MotionEvent) instance method that
                            // invokes ScaleGestureDetector.onTouchEvent.
                            if (ObjectUtils.areEqual(method.getReturnType(), booleanType)
                                    && Arrays.equals(method.getParameterTypes(), new Class[]{MotionEvent.class})) {
                                ResolvedMethod sig = DexQueries.resolveMethod(method, reporter);
                                if (sig != null
                                        && ProgressReporter.invokesMethod(sig, ScaleGestureDetector.class.getName(), "onTouchEvent")) {
                                    dispatchCandidates.add(method);
                                }
                            }
                        }
                        Method forward = (Method) ProgressReporter.pickUnique(reporter, "PbScale.Dispatch", dispatchCandidates);
                        if (forward == null) {
                            return null;
                        }
                        ArrayList<Method> setterCandidates = new ArrayList<>();
                        for (Method method : instanceMethods) {
                            if (ObjectUtils.areEqual(method.getReturnType(), voidType) && method.getParameterCount() == 1) {
                                // The setter takes one interface parameter whose first abstract
                                // declared method is void(boolean). Which method comes first
                                // follows getDeclaredMethods, which does not promise any order.
                                Class<?> type = method.getParameterTypes()[0];
                                if (type.isInterface()) {
                                    ArrayList<Method> abstractMethods = new ArrayList<>();
                                    for (Method interfaceMethod : type.getDeclaredMethods()) {
                                        if (Modifier.isAbstract(interfaceMethod.getModifiers())) {
                                            abstractMethods.add(interfaceMethod);
                                        }
                                    }
                                    // firstOrNull gives null for an interface with no abstract
                                    // declared methods, and that rejects the setter.
                                    Method onChanged = (Method) CollectionUtils.firstOrNull(abstractMethods);
                                    if (onChanged != null && ObjectUtils.areEqual(onChanged.getReturnType(), voidType)
                                            && Arrays.equals(onChanged.getParameterTypes(), new Class[]{booleanType})) {
                                        setterCandidates.add(method);
                                    }
                                }
                            }
                        }
                        Method setter = (Method) ProgressReporter.pickUnique(reporter, "PbScale.ListenerSetter", setterCandidates);
                        if (setter == null) {
                            return null;
                        }
                        ArrayList<Class> listenerCandidates = new ArrayList<>();
                        // Nested classes that extend SimpleOnScaleGestureListener, directly or
                        // indirectly, are the listener candidates.
                        for (Class nested : hostClass.getDeclaredClasses()) {
                            if (ScaleGestureDetector.SimpleOnScaleGestureListener.class.isAssignableFrom(nested)) {
                                listenerCandidates.add(nested);
                            }
                        }
                        Class listenerClass = (Class) ProgressReporter.pickUnique(reporter, "PbScale.Listener", listenerCandidates);
                        if (listenerClass == null) {
                            return null;
                        }
                        // exactly one onScale(ScaleGestureDetector), otherwise null
                        Method onScale = null;
                        boolean scaleFound = false;
                        for (Method method : listenerClass.getDeclaredMethods()) {
                            if (!ObjectUtils.areEqual(method.getName(), "onScale") || !ObjectUtils.areEqual(method.getReturnType(), booleanType)
                                    || !Arrays.equals(method.getParameterTypes(),
                                    new Class[]{ScaleGestureDetector.class})) {
                                continue;
                            }
                            if (scaleFound) {
                                onScale = null;
                                break;
                            }
                            onScale = method;
                            scaleFound = true;
                        }
                        if (onScale == null) {
                            return null;
                        }
                        String methodNames = CommonUtils.concat5(forward.getName(), ",", setter.getName(), ",", onScale.getName());
                        // The third slot holds the listener's class name here instead of field
                        // names.
                        return new ScanMatch(hostClass.getName(), methodNames, listenerClass.getName());
                    }
                    return null;
                }
            // Kinds 11 and 12 are handed to the private helpers above, which return the class name
            // with their chosen method names.
            case 11:
                return findHintDataSetter(reporter, hostClass, classLoader);
            case 12:
                return findShareUrlQuery(reporter, hostClass, classLoader);
            default:
                {
                    // In the default case a static kotlin.Lazy field is required first. The type
                    // is compared by name, so the Kotlin class is never referenced directly here.
                    boolean hasLazyField = false;
                    for (Field field : hostClass.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals("kotlin.Lazy")) {
                            hasLazyField = true;
                            break;
                        }
                    }
                    if (!hasLazyField) {
                        return null;
                    }
                    ArrayList<Method> candidates = new ArrayList<>();
                    for (Method method : hostClass.getDeclaredMethods()) {
                        // Candidates are static no-arg boolean methods whose strings contain
                        // "disable_all_ad". Exactly one must remain.
                        if (Modifier.isStatic(method.getModifiers()) && ObjectUtils.areEqual(method.getReturnType(), booleanType)
                                && method.getParameterCount() == 0) {
                            ResolvedMethod sig = DexQueries.resolveMethod(method, reporter);
                            if (sig != null) {
                                List refs = sig.getUsingStrings();
                                if (refs != null && refs.contains("disable_all_ad")) {
                                    candidates.add(method);
                                }
                            }
                        }
                    }
                    // The single switch method is reported by name, with an empty field slot.
                    Method m = (Method) ProgressReporter.pickUnique(reporter, "SplashAd.Switch", candidates);
                    if (m != null) {
                        return new ScanMatch(hostClass.getName(), m.getName(), "");
                    }
                    return null;
                }
        }
    }
}
