/*
 * Collects the reflective symbols that the home glass styling needs from the host, stores them
 * under this class's keys, and reports how complete they are. applyHooks calls one ResourceLoader
 * lookup per group, catches and logs a group's failure, and then writes every key into the
 * ConfigBuilder. resolveMap reduces the stored values to one full, partial or disabled entry, and
 * resolveList turns them into one status row per group through createCheck. matchesClassLoader
 * checks each group whose values are set against a concrete class loader and fails on the first
 * group whose shape does not match. All keys belong to the single nativeGlass registry instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The keys come in groups: view ids, color ids, top-chrome specs, sub-page setter, sort switch,
 * forum capsule, dark-mode switch, preloader and page classes. applyHooks fills each group from a
 * single ResourceLoader call, and resolveList reports each group as one row.
 */
public final class HomeNativeGlassSymbols extends HookRegistry2 {
    /**
     * This must stay the first static field. Java runs static initializers in textual order, and
     * every key below is registered by calling a method on this instance, so moving it lower would
     * hit a null instance during class initialization.
     */
    public static final HomeNativeGlassSymbols nativeGlass = new HomeNativeGlassSymbols("NativeGlass");

    /**
     * View id of the sub-page "more" view, read back as an Integer. Both resolveMap and
     * resolveList treat a null or 0 id as unresolved, and matchesClassLoader does not check it.
     */
    public static final SymbolKey subPbNextPageMoreViewKey = nativeGlass.hookName("homeNativeGlassSubPbNextPageMoreViewId");
    /**
     * View id of the reply-title divider. It follows the same null-or-zero rule as the id above.
     */
    public static final SymbolKey pbReplyTitleDividerViewKey = nativeGlass.hookName("homeNativeGlassPbReplyTitleDividerViewId");
    /**
     * This is the only key registered with an explicit default, an empty list. Its helper
     * arguments are kept exactly as they are.
     */
    public static final SymbolKey dynamicBackgroundColorIdsKey = nativeGlass.addHook("homeNativeGlassDynamicBackgroundColorIds", EmptyList.INSTANCE, new SwitchFunction(19), new HookTask3(16));
    /**
     * A list of "Class#method" strings. applyHooks stores null in place of an empty list, and
     * matchesClassLoader then skips the whole top-chrome group.
     */
    public static final SymbolKey topChromeTabSelectedMethodSpecsKey = nativeGlass.hookFlag("homeNativeGlassTopChromeTabSelectedMethodSpecs", false);
    /**
     * Name of the setter on BdListView. It is checked together with the parameter type below, and
     * neither value is accepted alone.
     */
    public static final SymbolKey subPbSetNextPageMethodKey = nativeGlass.hookCall("homeNativeGlassSubPbSetNextPageMethod");
    /**
     * Class name of that setter's single parameter. It is loaded through ReflectUtil2.loadClass in
     * matchesClassLoader.
     */
    public static final SymbolKey subPbSetNextPageParamTypeKey = nativeGlass.hookCall("homeNativeGlassSubPbSetNextPageParamType");
    /**
     * Name of a non-static android.graphics.Paint field declared on SortSwitchButton.
     */
    public static final SymbolKey sortSwitchBackgroundPaintFieldKey = nativeGlass.hookCall("homeNativeGlassSortSwitchBackgroundPaintField");
    /**
     * Name of a non-static void method on SortSwitchButton that takes one Canvas.
     */
    public static final SymbolKey sortSwitchSlideDrawMethodKey = nativeGlass.hookCall("homeNativeGlassSortSwitchSlideDrawMethod");
    /**
     * Name of a non-static android.graphics.Path field on SortSwitchButton. resolveList reports it
     * in the same row as the draw method.
     */
    public static final SymbolKey sortSwitchSlidePathFieldKey = nativeGlass.hookCall("homeNativeGlassSortSwitchSlidePathField");
    /**
     * The five capsule keys form one group. When any of them is set, matchesClassLoader requires
     * all five to be non-null and to resolve on the class named here.
     */
    public static final SymbolKey enterForumCapsuleControllerClassKey = nativeGlass.hookCall("homeNativeGlassEnterForumCapsuleControllerClass");
    /**
     * Name of a no-argument void instance method on the capsule controller.
     */
    public static final SymbolKey enterForumCapsuleInitMethodKey = nativeGlass.hookCall("homeNativeGlassEnterForumCapsuleInitMethod");
    /**
     * Name of a second no-argument void instance method on the controller, looked up the same way
     * as the init method.
     */
    public static final SymbolKey enterForumCapsuleRefreshMethodKey = nativeGlass.hookCall("homeNativeGlassEnterForumCapsuleRefreshMethod");
    /**
     * Name of an instance field on the controller whose type is View or a subtype.
     */
    public static final SymbolKey enterForumCapsuleViewFieldKey = nativeGlass.hookCall("homeNativeGlassEnterForumCapsuleViewField");
    /**
     * Name of a controller field whose type is exactly String. resolveList checks it for presence
     * but leaves it out of the row's detail text.
     */
    public static final SymbolKey enterForumCapsuleTitleFieldKey = nativeGlass.hookCall("homeNativeGlassEnterForumCapsuleTitleField");
    /**
     * The seven dark-mode keys form one group. This key names the activity class that holds the
     * controller field and the callback method.
     */
    public static final SymbolKey hostDarkModeMoreActivityClassKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeMoreActivityClass");
    /**
     * Name of a non-static field on that activity, which must be unique by name. Its declared type
     * is where the switch getter is searched.
     */
    public static final SymbolKey hostDarkModeControllerFieldKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeControllerField");
    /**
     * Name of a no-argument instance method on the controller's type. It must return BdSwitchView
     * or a subtype, and exactly one such method may exist.
     */
    public static final SymbolKey hostDarkModeSwitchGetterMethodKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeSwitchGetterMethod");
    /**
     * Name of a non-static enum-typed field on BdSwitchView. Its type must equal the callback's
     * second parameter type.
     */
    public static final SymbolKey hostDarkModeSwitchStateFieldKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeSwitchStateField");
    /**
     * Name of a no-argument void instance method declared directly on BdSwitchView.
     */
    public static final SymbolKey hostDarkModeSwitchSetOnMethodKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeSwitchSetOnMethod");
    /**
     * Name of a second no-argument void method declared directly on BdSwitchView. It is looked up
     * only after the set-on method has matched.
     */
    public static final SymbolKey hostDarkModeSwitchSetOffMethodKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeSwitchSetOffMethod");
    /**
     * Name of the activity's two-parameter void callback, taking a View type and the state enum.
     */
    public static final SymbolKey hostDarkModeSwitchCallbackMethodKey = nativeGlass.hookCall("homeNativeGlassHostDarkModeSwitchCallbackMethod");
    /**
     * Name of a preloader method. Only resolveMap and resolveList look at it, as a plain presence
     * check; matchesClassLoader never checks its shape.
     */
    public static final SymbolKey commonLayoutPreloaderGetOrDefaultMethodKey = nativeGlass.hookCall("pbCommonLayoutPreloaderGetOrDefaultMethod");
    /** Home page classes the host has; resolveMap needs PersonalizePageView among them. */
    public static final SymbolKey personalizePageClassesKey = nativeGlass.hookFlag("homeNativeGlassPersonalizePageClasses", false);

    /**
     * Assigned once in the static block near the end of the class and returned as is by
     * getFallbackList.
     */
    public static final List hooks5;

    /**
     * A value that is null or blank raises MissingValueException with the text "missing " followed
     * by the name. Any other value comes back unchanged, without trimming.
     */
    public static final String requireNonBlank(String name, String value) {
        if (value != null) {
            // A blank value is folded into null so that the single throw below covers both the
            // null and the blank case. For example, ("x", "  ") throws "missing x", while ("x", "
            // a ") returns " a ".
            if (StringUtils.isBlank(value)) {
                value = null;
            }
            if (value != null) {
                return value;
            }
        }
        throw new MissingValueException("missing ".concat(name));
    }

    @Override
    public final Map<String, HookEntry> resolveMap(ConfigStore2 store) {
        // Worked cases: a set feed-card spec with every optional value resolved gives "full". The
        // same spec with a sub-page view id of 0 gives "partial" with that one name listed. A
        // blank spec gives "disabled" whatever the optional values are.
        LinkedHashMap<String, HookEntry> result = new LinkedHashMap<>();

        // Only one name can ever be added here, feedCardBindMethodSpec. The initial capacities are
        // sizing hints only.
        List<String> requiredUnresolved = new ArrayList<>(1);
        List<String> optionalUnresolved = new ArrayList<>(12);

        // This value comes from the feed-card symbol set, and it is the one gate that can disable
        // the whole hook.
        CharSequence clickSpec = (CharSequence) store.get(FeedAdKeys.feedCardBindMethodSpecKey);
        // The present case does nothing. Only a null or blank spec records the required name.
        if (clickSpec != null && !StringUtils.isBlank(clickSpec)) {} else {
            requiredUnresolved.add("feedCardBindMethodSpec");
        }
        // A null value is possible because applyHooks stores null when the page class does not
        // load.
        List<String> pageClasses = (List<String>) store.get(personalizePageClassesKey);
        // The page class list must contain this exact class name. A null list is read as empty.
        if (!(pageClasses != null ? pageClasses : EmptyList.INSTANCE).contains("com.baidu.tieba.homepage.personalize.PersonalizePageView")) {
            // The reported name is homeNativeGlassPageClass, not the key's own name. resolveList
            // uses the same label, so the two reports line up.
            optionalUnresolved.add("homeNativeGlassPageClass");
        }
        // A view id of 0 counts as unresolved, the same as a null id.
        if (store.get(subPbNextPageMoreViewKey) == null || ((Integer) store.get(subPbNextPageMoreViewKey)).intValue() == 0) {
            optionalUnresolved.add("homeNativeGlassSubPbNextPageMoreViewId");
        }
        if (store.get(pbReplyTitleDividerViewKey) == null || ((Integer) store.get(pbReplyTitleDividerViewKey)).intValue() == 0) {
            optionalUnresolved.add("homeNativeGlassPbReplyTitleDividerViewId");
        }
        // Like the other string keys, the preloader name only has to be non-null and non-blank
        // here. Its shape is never checked against a class.
        CharSequence preloader = (CharSequence) store.get(commonLayoutPreloaderGetOrDefaultMethodKey);
        if (preloader == null || StringUtils.isBlank(preloader)) {
            optionalUnresolved.add("pbCommonLayoutPreloaderGetOrDefaultMethod");
        }
        boolean anyColorId = false;
        // Every element is cast to Number. With the default empty list the loop runs zero times
        // and the ids count as missing. For example, [0, 0] is missing, while [0, 12] stops at 12
        // and counts as found.
        for (Object id : (List<?>) store.get(dynamicBackgroundColorIdsKey)) {
            if (((Number) id).intValue() != 0) {
                anyColorId = true;
                break;
            }
        }
        if (!anyColorId) {
            optionalUnresolved.add("homeNativeGlassDynamicBackgroundColorIds");
        }
        // A spec counts when '#' is neither first nor last, for example "a.B#onTab" with '#' at
        // index 3. "#onTab" and "a.B#" do not count, and an empty or null list never counts.
        List<String> tabSpecs = (List<String>) store.get(topChromeTabSelectedMethodSpecsKey);
        // at least one spec must have the form "Class#method"
        boolean valid = false;
        if (!(tabSpecs != null ? tabSpecs : EmptyList.INSTANCE).isEmpty()) {
            Iterator<String> specIter = (tabSpecs != null ? tabSpecs : EmptyList.INSTANCE).iterator();
            while (specIter.hasNext()) {
                String spec = specIter.next();
                // Position of the first '#' at or after index 0, or a non-positive result when
                // there is none. Only positions strictly inside the string are accepted below.
                int col = StringUtils.indexOfChar(spec, '#', 0, 6);
                if (col > 0 && col < spec.length() - 1) {
                    valid = true;
                    break;
                }
            }
        }
        if (!valid) {
            optionalUnresolved.add("homeNativeGlassTopChromeTabSelectedMethodSpecs");
        }
        // From here on, each check follows the same rule: a null or blank string appends its key
        // name to the optional list. Each one alone can lower the status from full to partial, but
        // never to disabled.
        CharSequence setPageMethod = (CharSequence) store.get(subPbSetNextPageMethodKey);
        if (setPageMethod == null || StringUtils.isBlank(setPageMethod)) {
            optionalUnresolved.add("homeNativeGlassSubPbSetNextPageMethod");
        }
        CharSequence setPageParamType = (CharSequence) store.get(subPbSetNextPageParamTypeKey);
        if (setPageParamType == null || StringUtils.isBlank(setPageParamType)) {
            optionalUnresolved.add("homeNativeGlassSubPbSetNextPageParamType");
        }
        CharSequence switchBgPaint = (CharSequence) store.get(sortSwitchBackgroundPaintFieldKey);
        if (switchBgPaint == null || StringUtils.isBlank(switchBgPaint)) {
            optionalUnresolved.add("homeNativeGlassSortSwitchBackgroundPaintField");
        }
        CharSequence switchDrawMethod = (CharSequence) store.get(sortSwitchSlideDrawMethodKey);
        if (switchDrawMethod == null || StringUtils.isBlank(switchDrawMethod)) {
            optionalUnresolved.add("homeNativeGlassSortSwitchSlideDrawMethod");
        }
        CharSequence switchSlidePath = (CharSequence) store.get(sortSwitchSlidePathFieldKey);
        if (switchSlidePath == null || StringUtils.isBlank(switchSlidePath)) {
            optionalUnresolved.add("homeNativeGlassSortSwitchSlidePathField");
        }
        // The five capsule names are checked one by one here, so a partly set group lists only its
        // blank members. matchesClassLoader instead rejects the loader when any one of them is
        // null.
        CharSequence capsuleControllerClass = (CharSequence) store.get(enterForumCapsuleControllerClassKey);
        if (capsuleControllerClass == null || StringUtils.isBlank(capsuleControllerClass)) {
            optionalUnresolved.add("homeNativeGlassEnterForumCapsuleControllerClass");
        }
        CharSequence capsuleInitMethod = (CharSequence) store.get(enterForumCapsuleInitMethodKey);
        if (capsuleInitMethod == null || StringUtils.isBlank(capsuleInitMethod)) {
            optionalUnresolved.add("homeNativeGlassEnterForumCapsuleInitMethod");
        }
        CharSequence capsuleRefreshMethod = (CharSequence) store.get(enterForumCapsuleRefreshMethodKey);
        if (capsuleRefreshMethod == null || StringUtils.isBlank(capsuleRefreshMethod)) {
            optionalUnresolved.add("homeNativeGlassEnterForumCapsuleRefreshMethod");
        }
        CharSequence capsuleViewField = (CharSequence) store.get(enterForumCapsuleViewFieldKey);
        if (capsuleViewField == null || StringUtils.isBlank(capsuleViewField)) {
            optionalUnresolved.add("homeNativeGlassEnterForumCapsuleViewField");
        }
        CharSequence capsuleTitleField = (CharSequence) store.get(enterForumCapsuleTitleFieldKey);
        if (capsuleTitleField == null || StringUtils.isBlank(capsuleTitleField)) {
            optionalUnresolved.add("homeNativeGlassEnterForumCapsuleTitleField");
        }
        // The seven dark-mode names follow the same per-key rule. A host that lacks the whole
        // group adds seven names to the optional list.
        CharSequence darkModeMoreClass = (CharSequence) store.get(hostDarkModeMoreActivityClassKey);
        if (darkModeMoreClass == null || StringUtils.isBlank(darkModeMoreClass)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeMoreActivityClass");
        }
        CharSequence darkModeControllerField = (CharSequence) store.get(hostDarkModeControllerFieldKey);
        if (darkModeControllerField == null || StringUtils.isBlank(darkModeControllerField)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeControllerField");
        }
        CharSequence darkModeSwitchGetter = (CharSequence) store.get(hostDarkModeSwitchGetterMethodKey);
        if (darkModeSwitchGetter == null || StringUtils.isBlank(darkModeSwitchGetter)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeSwitchGetterMethod");
        }
        CharSequence darkModeStateField = (CharSequence) store.get(hostDarkModeSwitchStateFieldKey);
        if (darkModeStateField == null || StringUtils.isBlank(darkModeStateField)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeSwitchStateField");
        }
        CharSequence darkModeSwitchOnMethod = (CharSequence) store.get(hostDarkModeSwitchSetOnMethodKey);
        if (darkModeSwitchOnMethod == null || StringUtils.isBlank(darkModeSwitchOnMethod)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeSwitchSetOnMethod");
        }
        CharSequence darkModeSwitchOffMethod = (CharSequence) store.get(hostDarkModeSwitchSetOffMethodKey);
        if (darkModeSwitchOffMethod == null || StringUtils.isBlank(darkModeSwitchOffMethod)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeSwitchSetOffMethod");
        }
        CharSequence darkModeSwitchCallback = (CharSequence) store.get(hostDarkModeSwitchCallbackMethodKey);
        if (darkModeSwitchCallback == null || StringUtils.isBlank(darkModeSwitchCallback)) {
            optionalUnresolved.add("homeNativeGlassHostDarkModeSwitchCallbackMethod");
        }

        // The status text must match what resolveMap's callers read. "disabled" carries both the
        // required and the optional missing lists.
        result.put("enable_home_native_glass", requiredUnresolved.isEmpty() ? (optionalUnresolved.isEmpty() ? new HookEntry("full", null, null, 6) : new HookEntry("partial", null, optionalUnresolved, 2)) : new HookEntry("disabled", requiredUnresolved, optionalUnresolved));
        // Callers receive a single entry, and the LinkedHashMap keeps that key first for anything
        // that iterates the map.
        return result;
    }

    /**
     * The fallback list is shared and returned without copying.
     */
    @Override
    public final List getFallbackList() {
        return hooks5;
    }

    /**
     * Checks, group by group, that the stored names really resolve on classes from this loader,
     * and returns false at the first mismatch. A group whose keys are all null is skipped. The
     * view ids, color ids, preloader method and page classes are not checked here. An empty store
     * therefore returns true.
     */
    @Override
    public final boolean matchesClassLoader(ConfigStore2 store, ClassLoader classLoader) {
        // The group is entered only for a non-null, non-empty list. Because applyHooks writes null
        // in place of an empty list, a host without specs passes straight through.
        if (((Collection<?>) store.get(topChromeTabSelectedMethodSpecsKey)) != null && !((Collection<?>) store.get(topChromeTabSelectedMethodSpecsKey)).isEmpty()) {
            // Unlike resolveMap, which accepts the list when any one spec is well formed, this
            // check needs every spec in the list to parse, load and resolve. One bad entry rejects
            // the whole class loader.
            List<String> tabList = (List<String>) store.get(topChromeTabSelectedMethodSpecsKey);
            if (tabList == null) {
                tabList = EmptyList.INSTANCE;
            }
            List<String> tabValue = tabList;
            if (tabValue.isEmpty()) {
                return false;
            }
            try {
                if (!tabValue.isEmpty()) {
                    Iterator<String> it = tabValue.iterator();
                    // parsed is reassigned on every pass, so one spec's result never carries over
                    // to the next.
                    Pair parsed = null;
                    while (it.hasNext()) {
                        String raw = it.next();
                        int idx = StringUtils.indexOfChar(raw, '#', 0, 6);
                        // Given idx > 0, checking idx != length - 1 is the same as requiring at
                        // least one character after '#'. For example, "#m" and "C#" are both
                        // rejected.
                        if (idx > 0 && idx != raw.length() - 1) {
                            // Each side is cut out around the first '#' only. With "a#b#c", for
                            // example, the class part is "a" and the method part is "b#c", which
                            // then has to be found as a method name.
                            String cls = StringUtils.trim(raw.substring(0, idx)).toString();
                            String mth = StringUtils.trim(raw.substring(idx + 1)).toString();
                            // Both halves are trimmed before the empty test. For example, " a.B #
                            // onTab " becomes ("a.B", "onTab"), while " #m" trims its class part
                            // to "" and is rejected even though '#' is not at index 0.
                            parsed = cls.length() == 0 || mth.length() == 0 ? null : new Pair(cls, mth);
                        } else {
                            parsed = null;
                        }
                        if (parsed == null) {
                            return false;
                        }
                        // A class that this loader cannot load rejects the loader, even when other
                        // specs would resolve.
                        Class<?> clazz = HookSymbolResolver.loadClassSafely(classLoader, (String) parsed.first);
                        if (clazz == null) {
                            return false;
                        }
                        // The method must be declared directly on the loaded class, taking two
                        // ints, not static and returning void. An inherited method is not found by
                        // getDeclaredMethod, and the resulting exception lands in the catch below
                        // and returns false.
                        Method mth = clazz.getDeclaredMethod((String) parsed.second, Integer.TYPE, Integer.TYPE);
                        // For example, "void onTab(int, int)" passes, while "boolean onTab(int,
                        // int)" or a static version returns false.
                        if (Modifier.isStatic(mth.getModifiers()) || !ObjectUtils.areEqual(mth.getReturnType(), Void.TYPE)) {
                            return false;
                        }
                    }
                }
            } catch (Throwable th) {
                // Covers NoSuchMethodException from getDeclaredMethod as well as any other
                // reflective failure.
                return false;
            }
        }
        // The method name and parameter type only make sense together. If either is set, both must
        // be present, and the method must be declared on the list view class itself.
        if (store.get(subPbSetNextPageMethodKey) != null || store.get(subPbSetNextPageParamTypeKey) != null) {
            // The method name is read first, so a set parameter type with no method name returns
            // false here before any class is loaded. A blank name passes this test and then fails
            // getDeclaredMethod inside the try.
            String pageMethod = (String) store.get(subPbSetNextPageMethodKey);
            if (pageMethod == null) {
                return false;
            }
            String paramType = (String) store.get(subPbSetNextPageParamTypeKey);
            if (paramType == null) {
                return false;
            }
            // The owner class name is fixed. Only the method name and parameter type come from the
            // store.
            Class<?> listViewClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.widget.ListView.BdListView");
            if (listViewClass == null) {
                return false;
            }
            // The parameter type is loaded through ReflectUtil2.loadClass instead of
            // loadClassSafely, and a null result rejects the loader.
            Class<?> paramClass = ReflectUtil2.loadClass(classLoader, paramType);
            if (paramClass == null) {
                return false;
            }
            try {
                // getDeclaredMethod needs an exact parameter class match. A method declared with a
                // supertype of paramClass is therefore not found and ends in the catch.
                Method method2 = listViewClass.getDeclaredMethod(pageMethod, paramClass);
                if (Modifier.isStatic(method2.getModifiers()) || !ObjectUtils.areEqual(method2.getReturnType(), Void.TYPE)) {
                    return false;
                }
            } catch (Throwable th2) {
                return false;
            }
        }
        // The switch button class has to load as soon as any of the three sort-switch values is
        // set. Each value is then checked on its own, and null or blank ones are skipped.
        if (store.get(sortSwitchBackgroundPaintFieldKey) != null || store.get(sortSwitchSlideDrawMethodKey) != null || store.get(sortSwitchSlidePathFieldKey) != null) {
            // SortSwitchButton is loaded once and then used for all three lookups below.
            Class<?> switchButtonClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tieba.view.SortSwitchButton");
            if (switchButtonClass == null) {
                return false;
            }
            try {
                String paintField_ = (String) store.get(sortSwitchBackgroundPaintFieldKey);
                if (paintField_ != null && !StringUtils.isBlank(paintField_)) {
                    Field f = switchButtonClass.getDeclaredField(paintField_);
                    // The field type is compared by exact class name, so a Paint or Path subclass
                    // is rejected, and so is a static field.
                    if (!f.getType().getName().equals("android.graphics.Paint") || Modifier.isStatic(f.getModifiers())) {
                        return false;
                    }
                }
                String pathField_ = (String) store.get(sortSwitchSlidePathFieldKey);
                if (pathField_ != null && !StringUtils.isBlank(pathField_)) {
                    Field f2 = switchButtonClass.getDeclaredField(pathField_);
                    if (!f2.getType().getName().equals("android.graphics.Path") || Modifier.isStatic(f2.getModifiers())) {
                        return false;
                    }
                }
                String drawMethod_ = (String) store.get(sortSwitchSlideDrawMethodKey);
                if (drawMethod_ != null && !StringUtils.isBlank(drawMethod_)) {
                    // The draw method must take exactly one Canvas parameter, be an instance
                    // method and return void.
                    Method drawMethod = switchButtonClass.getDeclaredMethod(drawMethod_, Canvas.class);
                    if (Modifier.isStatic(drawMethod.getModifiers()) || !ObjectUtils.areEqual(drawMethod.getReturnType(), Void.TYPE)) {
                        return false;
                    }
                }
            } catch (Throwable th3) {
                // A missing field or draw method throws inside the try and lands here, so a name
                // that does not exist rejects the loader.
                return false;
            }
        }
        // All five capsule values must be non-null once any one is set. Blank strings pass this
        // null test and then fail the field or method lookup below.
        if (store.get(enterForumCapsuleControllerClassKey) != null || store.get(enterForumCapsuleInitMethodKey) != null || store.get(enterForumCapsuleRefreshMethodKey) != null || store.get(enterForumCapsuleViewFieldKey) != null || store.get(enterForumCapsuleTitleFieldKey) != null) {
            // The null tests come before any class loading. A single unset capsule value therefore
            // rejects the loader without touching reflection.
            String controllerClass_ = (String) store.get(enterForumCapsuleControllerClassKey);
            if (controllerClass_ == null) {
                return false;
            }
            String initMethod_ = (String) store.get(enterForumCapsuleInitMethodKey);
            if (initMethod_ == null) {
                return false;
            }
            String refreshMethod_ = (String) store.get(enterForumCapsuleRefreshMethodKey);
            if (refreshMethod_ == null) {
                return false;
            }
            String viewField_ = (String) store.get(enterForumCapsuleViewFieldKey);
            if (viewField_ == null) {
                return false;
            }
            String titleField_ = (String) store.get(enterForumCapsuleTitleFieldKey);
            if (titleField_ == null) {
                return false;
            }
            try {
                // The controller class name comes from the store, unlike the fixed class names
                // used by the sort-switch and sub-page groups.
                Class<?> controllerClass = HookSymbolResolver.loadClassSafely(classLoader, controllerClass_);
                if (controllerClass == null) {
                    return false;
                }
                // The field list is searched twice: first for the view field and then for the
                // title field. Each search returns false when it runs off the end without a match.
                List<Field> fields = HookSymbolResolver.getInstanceFields(controllerClass);
                if (fields.isEmpty()) {
                    return false;
                }
                Iterator<Field> it2 = fields.iterator();
                // This loop only leaves normally through break, on the first matching view field.
                // Otherwise it returns false from inside.
                while (true) {
                    if (!it2.hasNext()) {
                        return false;
                    }
                    Field field = it2.next();
                    // The view field may be any View subtype, but the title field must be exactly
                    // String. For each of the two fields, the first one with the matching name and
                    // type ends the search.
                    if (ObjectUtils.areEqual(field.getName(), viewField_) && View.class.isAssignableFrom(field.getType())) {
                        break;
                    }
                }
                if (fields.isEmpty()) {
                    return false;
                }
                Iterator<Field> it3 = fields.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        return false;
                    }
                    Field field2 = it3.next();
                    if (ObjectUtils.areEqual(field2.getName(), titleField_) && ObjectUtils.areEqual(field2.getType(), String.class)) {
                        break;
                    }
                }
                // The method list is fetched once and reused for both the init and the refresh
                // search.
                List<Method> methods = HookSymbolResolver.getInstanceMethods(controllerClass);
                if (methods.isEmpty()) {
                    return false;
                }
                Iterator<Method> it4 = methods.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        return false;
                    }
                    Method method = it4.next();
                    // Any overload with the configured name is accepted for init or refresh, as
                    // long as one of them takes no arguments and returns void.
                    if (ObjectUtils.areEqual(method.getName(), initMethod_)) {
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 0 && ObjectUtils.areEqual(method.getReturnType(), Void.TYPE)) {
                            break;
                        }
                    }
                }
                if (methods.isEmpty()) {
                    return false;
                }
                // When this search breaks on a match, control leaves the try without returning, so
                // a fully matched capsule group moves on to the dark-mode checks instead of ending
                // the method.
                Iterator<Method> it5 = methods.iterator();
                while (true) {
                    if (!it5.hasNext()) {
                        return false;
                    }
                    Method method2 = it5.next();
                    if (ObjectUtils.areEqual(method2.getName(), refreshMethod_)) {
                        Class<?>[] parameterTypes2 = method2.getParameterTypes();
                        if (parameterTypes2.length == 0 && ObjectUtils.areEqual(method2.getReturnType(), Void.TYPE)) {
                            break;
                        }
                    }
                }
            } catch (Throwable th4) {
                // A controller class or member that fails reflectively rejects the loader, the
                // same as a name that does not match.
                return false;
            }
        }
        // The dark-mode group must stay the last check in this method. When any of its seven keys
        // is set, the group ends by returning true as soon as the callback method matches, so any
        // check placed after it would be skipped whenever dark-mode values are present.
        if (store.get(hostDarkModeMoreActivityClassKey) != null || store.get(hostDarkModeControllerFieldKey) != null || store.get(hostDarkModeSwitchGetterMethodKey) != null || store.get(hostDarkModeSwitchStateFieldKey) != null || store.get(hostDarkModeSwitchSetOnMethodKey) != null || store.get(hostDarkModeSwitchSetOffMethodKey) != null || store.get(hostDarkModeSwitchCallbackMethodKey) != null) {
            // As with the capsule group, all seven names must be non-null before any class is
            // loaded. A blank name passes here and then fails its lookup.
            String moreActivityClass = (String) store.get(hostDarkModeMoreActivityClassKey);
            if (moreActivityClass == null) {
                return false;
            }
            String controllerField_ = (String) store.get(hostDarkModeControllerFieldKey);
            if (controllerField_ == null) {
                return false;
            }
            String switchGetterMethod_ = (String) store.get(hostDarkModeSwitchGetterMethodKey);
            if (switchGetterMethod_ == null) {
                return false;
            }
            String switchStateField_ = (String) store.get(hostDarkModeSwitchStateFieldKey);
            if (switchStateField_ == null) {
                return false;
            }
            String switchSetOnMethod_ = (String) store.get(hostDarkModeSwitchSetOnMethodKey);
            if (switchSetOnMethod_ == null) {
                return false;
            }
            String switchSetOffMethod_ = (String) store.get(hostDarkModeSwitchSetOffMethodKey);
            if (switchSetOffMethod_ == null) {
                return false;
            }
            String switchCallbackMethod_ = (String) store.get(hostDarkModeSwitchCallbackMethodKey);
            if (switchCallbackMethod_ == null) {
                return false;
            }
            try {
                // The activity class name comes from the store. The switch view class below has a
                // fixed name.
                Class<?> moreClass = HookSymbolResolver.loadClassSafely(classLoader, moreActivityClass);
                if (moreClass == null) {
                    return false;
                }
                Class<?> switchViewClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.widget.BdSwitchView.BdSwitchView");
                if (switchViewClass == null) {
                    return false;
                }
                // Static fields with the name are ignored, not counted. For example, one instance
                // and one static field named "c" still match once, but two instance fields named
                // "c" leave controllerField null.
                List<Field> moreFields = HookSymbolResolver.getInstanceFields(moreClass);
                // the field must match exactly once, otherwise it stays null
                int count = 0;
                Field controllerField = null;
                for (Field f : moreFields) {
                    if (ObjectUtils.areEqual(f.getName(), controllerField_) && !Modifier.isStatic(f.getModifiers())) {
                        count++;
                        if (count == 1) {
                            controllerField = f;
                        } else {
                            controllerField = null;
                            break;
                        }
                    }
                }
                if (controllerField == null) {
                    return false;
                }
                // The field's declared type, not the runtime type of any value it holds, is where
                // the getter is searched.
                Class<?> controllerType = controllerField.getType();
                List<Method> controllerMethods = HookSymbolResolver.getInstanceMethods(controllerType);
                boolean hasGetter = false;
                if (!controllerMethods.isEmpty()) {
                    Iterator<Method> it6 = controllerMethods.iterator();
                    while (true) {
                        if (!it6.hasNext()) {
                            break;
                        }
                        Method m = it6.next();
                        if (ObjectUtils.areEqual(m.getName(), switchGetterMethod_) && !Modifier.isStatic(m.getModifiers())) {
                            Class<?>[] parameterTypes3 = m.getParameterTypes();
                            if (parameterTypes3.length == 0 && switchViewClass.isAssignableFrom(m.getReturnType())) {
                                hasGetter = true;
                                break;
                            }
                        }
                    }
                }
                // The getter is scanned a second time to make sure exactly one no-arg instance
                // method with that name returns the switch view type or a subtype. Both this
                // uniqueness test and the existence flag above must pass.
                Class<?> controllerType2 = controllerField.getType();
                List<Method> allMethods = HookSymbolResolver.getInstanceMethods(controllerType2);
                int matchCount = 0;
                Method switchGetter = null;
                for (Method m2 : allMethods) {
                    if (ObjectUtils.areEqual(m2.getName(), switchGetterMethod_) && !Modifier.isStatic(m2.getModifiers())) {
                        Class<?>[] parameterTypes4 = m2.getParameterTypes();
                        if (parameterTypes4.length == 0 && switchViewClass.isAssignableFrom(m2.getReturnType())) {
                            matchCount++;
                            if (matchCount == 1) {
                                switchGetter = m2;
                            } else {
                                switchGetter = null;
                                break;
                            }
                        }
                    }
                }
                // A null switchGetter covers both cases: no match at all, and more than one match.
                if (switchGetter == null || !hasGetter) {
                    return false;
                }
                // The state field is searched among the instance fields of BdSwitchView. Only
                // enum-typed candidates are counted toward uniqueness.
                List<Field> switchFields = HookSymbolResolver.getInstanceFields(switchViewClass);
                int enumMatchCount = 0;
                Field stateField = null;
                for (Field f2 : switchFields) {
                    // The state field must be an instance field of an enum type, and it must be
                    // unique by name. Its type later has to match the callback's second parameter
                    // exactly.
                    if (ObjectUtils.areEqual(f2.getName(), switchStateField_) && !Modifier.isStatic(f2.getModifiers()) && f2.getType().isEnum()) {
                        enumMatchCount++;
                        if (enumMatchCount == 1) {
                            stateField = f2;
                        } else {
                            stateField = null;
                            break;
                        }
                    }
                }
                if (stateField == null) {
                    return false;
                }
                // setOn and setOff are looked up only among methods declared directly on the
                // switch view class, not among inherited ones as getInstanceMethods is used
                // elsewhere. A host that moves them to a superclass fails this check.
                Method[] switchMethods = switchViewClass.getDeclaredMethods();
                // An empty declared-method list rejects the loader before any name is compared.
                List<Method> switchMethodList = ArrayUtils.toList(switchMethods);
                if (switchMethodList.isEmpty()) {
                    return false;
                }
                // The outer loop returns false when no no-argument void set-on method with the
                // configured name exists.
                Iterator<Method> it7 = switchMethodList.iterator();
                while (true) {
                    if (!it7.hasNext()) {
                        return false;
                    }
                    Method m3 = it7.next();
                    if (ObjectUtils.areEqual(m3.getName(), switchSetOnMethod_) && !Modifier.isStatic(m3.getModifiers())) {
                        Class<?>[] parameterTypes5 = m3.getParameterTypes();
                        if (parameterTypes5.length == 0 && ObjectUtils.areEqual(m3.getReturnType(), Void.TYPE)) {
                            // This point is reached only after a no-arg void setOn method was
                            // found. From here, a missing setOff method or a missing callback
                            // returns false instead of letting the outer loop keep scanning.
                            if (switchMethodList.isEmpty()) {
                                return false;
                            }
                            // The set-off search walks the same declared-method list from the
                            // start. A break here leads on to the callback search.
                            Iterator<Method> it8 = switchMethodList.iterator();
                            while (true) {
                                if (!it8.hasNext()) {
                                    return false;
                                }
                                Method m4 = it8.next();
                                if (ObjectUtils.areEqual(m4.getName(), switchSetOffMethod_) && !Modifier.isStatic(m4.getModifiers())) {
                                    Class<?>[] parameterTypes6 = m4.getParameterTypes();
                                    if (parameterTypes6.length == 0 && ObjectUtils.areEqual(m4.getReturnType(), Void.TYPE)) {
                                        break;
                                    }
                                }
                            }
                            // The callback is searched among the activity's instance methods. That
                            // list is separate from the switch view's declared methods used above.
                            List<Method> moreMethods = HookSymbolResolver.getInstanceMethods(moreClass);
                            if (moreMethods.isEmpty()) {
                                return false;
                            }
                            Iterator<Method> it9 = moreMethods.iterator();
                            while (true) {
                                if (!it9.hasNext()) {
                                    return false;
                                }
                                Method m5 = it9.next();
                                // For example, callback(View, State) accepts a getter that returns
                                // BdSwitchView, provided State is the state field's enum type.
                                // callback(TextView, State) fails, because BdSwitchView is not
                                // assignable to TextView.
                                Class<?>[] parameterTypes7 = m5.getParameterTypes();
                                // The callback must be an instance method returning void with
                                // exactly two parameters. The first must be a View type that can
                                // accept what the switch getter returns. The second must be
                                // exactly the state field's enum type. This is the only path in
                                // the dark-mode group that returns true.
                                if (ObjectUtils.areEqual(m5.getName(), switchCallbackMethod_) && !Modifier.isStatic(m5.getModifiers()) && ObjectUtils.areEqual(m5.getReturnType(), Void.TYPE) && parameterTypes7.length == 2 && View.class.isAssignableFrom(parameterTypes7[0]) && parameterTypes7[0].isAssignableFrom(switchGetter.getReturnType()) && ObjectUtils.areEqual(parameterTypes7[1], stateField.getType())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th5) {
                // Any reflective failure in the dark-mode group rejects the loader.
                return false;
            }
        }
        // Reached when no dark-mode value is set and every other group that was set has passed, or
        // when no group was set at all.
        return true;
    }

    /**
     * Produces ten status rows, one per group, each built by createCheck with "MISSING" as the
     * failing status. These rows follow whatever entries CommonUtils.newEmptyList places in the
     * list from the store.
     */
    @Override
    public final List resolveList(ConfigStore2 store) {
        List result = CommonUtils.newEmptyList(store);
        // Ten is the row count added below, so the list never has to grow.
        List list2 = new ArrayList<>(10);

        SymbolKey clickKey = FeedAdKeys.feedCardBindMethodSpecKey;
        // String concatenation turns an unset spec into the text "null" in the detail. The pass
        // flag comes separately from CollectionUtils.isPresent.
        String feedDetail = "com.baidu.tieba.homepage.personalize.PersonalizePageView.<init> / com.baidu.tieba.feed.card.FeedCardView." + store.get(clickKey);
        List pageClasses = (List) store.get(personalizePageClassesKey);
        List pageClassList = pageClasses == null ? EmptyList.INSTANCE : pageClasses;
        // The first row combines the page class and the feed-card spec. It fails when either one
        // is not Boolean.TRUE, and it lists the failing parts in that order.
        list2.add(createCheck("HomeNativeGlassSymbols", feedDetail, "MISSING", CollectionUtils.listOf(new Pair[]{new Pair("homeNativeGlassPageClass", Boolean.valueOf(pageClassList.contains("com.baidu.tieba.homepage.personalize.PersonalizePageView"))), new Pair("feedCardBindMethodSpec", CollectionUtils.isPresent((String) store.get(clickKey)))})));

        // The detail shows both view ids through integerToText, whatever their values. The pass
        // flags below apply the same non-null, non-zero rule as resolveMap.
        String detail = CommonUtils.concat4("subPbNext=", CollectionUtils.integerToText((Integer) store.get(subPbNextPageMoreViewKey)), ", titleDivider=", CollectionUtils.integerToText((Integer) store.get(pbReplyTitleDividerViewKey)));
        boolean subPbNextOk = store.get(subPbNextPageMoreViewKey) != null && ((Integer) store.get(subPbNextPageMoreViewKey)).intValue() != 0;
        boolean titleDividerOk = store.get(pbReplyTitleDividerViewKey) != null && ((Integer) store.get(pbReplyTitleDividerViewKey)).intValue() != 0;
        list2.add(createCheck("HomeNativeGlassSymbols.Resources", detail, "MISSING", CollectionUtils.listOf(new Pair[]{new Pair("homeNativeGlassSubPbNextPageMoreViewId", Boolean.valueOf(subPbNextOk)), new Pair("homeNativeGlassPbReplyTitleDividerViewId", Boolean.valueOf(titleDividerOk))})));

        List colorIds = (List) store.get(dynamicBackgroundColorIdsKey);
        if (colorIds == null) {
            colorIds = EmptyList.INSTANCE;
        }
        // Zero ids are left out of the count. For example, [0, 5, 7] gives "count=2" and passes,
        // while [0] gives "-" and fails. Every element must be a Number, otherwise the cast
        // throws.
        List<Object> nonZeroIds = new ArrayList<>();
        for (Object id : colorIds) {
            if (((Number) id).intValue() != 0) {
                nonZeroIds.add(id);
            }
        }
        String colorDetail = nonZeroIds.isEmpty() ? "-" : "count=" + nonZeroIds.size();
        // The list is read again for the pass flag. The flag is true exactly when nonZeroIds is
        // non-empty, so the detail and the flag always agree.
        List colorValue = (List) store.get(dynamicBackgroundColorIdsKey);
        if (colorValue == null) {
            colorValue = EmptyList.INSTANCE;
        }
        boolean anyNonZero = false;
        if (!colorValue.isEmpty()) {
            for (Object v : colorValue) {
                if (((Number) v).intValue() != 0) {
                    anyNonZero = true;
                    break;
                }
            }
        }
        list2.add(createCheck("HomeNativeGlassSymbols.DynamicBackgroundColors", colorDetail, "MISSING", CollectionUtils.listOf(new Pair("homeNativeGlassDynamicBackgroundColorIds", Boolean.valueOf(anyNonZero)))));

        List<String> tabValue2 = (List<String>) store.get(topChromeTabSelectedMethodSpecsKey);
        if (tabValue2 == null) {
            tabValue2 = EmptyList.INSTANCE;
        }
        // The detail lists every spec joined with ",", but the row passes under the same
        // one-valid-spec rule that resolveMap uses.
        String tabDetail = tabValue2.isEmpty() ? "-" : String.join(",", tabValue2);
        // The list is read a third time for the flag. The '#' position rule matches the one used
        // in resolveMap.
        List<String> tabValue3 = (List<String>) store.get(topChromeTabSelectedMethodSpecsKey);
        if (tabValue3 == null) {
            tabValue3 = EmptyList.INSTANCE;
        }
        boolean tabValid = false;
        if (!tabValue3.isEmpty()) {
            Iterator<String> tabIter2 = tabValue3.iterator();
            while (tabIter2.hasNext()) {
                String spec2 = tabIter2.next();
                int col2 = StringUtils.indexOfChar(spec2, '#', 0, 6);
                if (col2 > 0 && col2 < spec2.length() - 1) {
                    tabValid = true;
                    break;
                }
            }
        }
        list2.add(createCheck("HomeNativeGlassSymbols.TopChrome", tabDetail, "MISSING", CollectionUtils.listOf(new Pair("homeNativeGlassTopChromeTabSelectedMethodSpecs", Boolean.valueOf(tabValid)))));

        // The detail has the form "BdListView.method(type)". An unset value appears as "null" in
        // the text, and the row passes only when both parts are present.
        list2.add(createCheck("HomeNativeGlassSymbols.SubPbNextPage", "com.baidu.adp.widget.ListView.BdListView." + store.get(subPbSetNextPageMethodKey) + "(" + store.get(subPbSetNextPageParamTypeKey) + ")", "MISSING", CollectionUtils.listOf(new Pair[]{new Pair("homeNativeGlassSubPbSetNextPageMethod", CollectionUtils.isPresent((String) store.get(subPbSetNextPageMethodKey))), new Pair("homeNativeGlassSubPbSetNextPageParamType", CollectionUtils.isPresent((String) store.get(subPbSetNextPageParamTypeKey)))})));

        // The background row depends on the paint field alone. The path field is reported in the
        // selected-slide row below, together with the draw method.
        list2.add(createCheck("HomeNativeGlassSymbols.SortSwitchBackground", "com.baidu.tieba.view.SortSwitchButton." + store.get(sortSwitchBackgroundPaintFieldKey), "MISSING", CollectionUtils.listOf(new Pair("homeNativeGlassSortSwitchBackgroundPaintField", CollectionUtils.isPresent((String) store.get(sortSwitchBackgroundPaintFieldKey))))));

        // The detail reads "drawMethod(Canvas)[pathField]". Either part missing makes the row
        // fail, and the missing part is listed by name.
        list2.add(createCheck("HomeNativeGlassSymbols.SortSwitchSelectedSlide", "com.baidu.tieba.view.SortSwitchButton." + store.get(sortSwitchSlideDrawMethodKey) + "(Canvas)[" + store.get(sortSwitchSlidePathFieldKey) + "]", "MISSING", CollectionUtils.listOf(new Pair[]{new Pair("homeNativeGlassSortSwitchSlideDrawMethod", CollectionUtils.isPresent((String) store.get(sortSwitchSlideDrawMethodKey))), new Pair("homeNativeGlassSortSwitchSlidePathField", CollectionUtils.isPresent((String) store.get(sortSwitchSlidePathFieldKey)))})));

        // The detail reads "Controller.init/refresh[viewField]" and leaves out the title field.
        // The pass list still checks all five names, so a missing title field shows only in the
        // missing list.
        list2.add(createCheck("HomeNativeGlassSymbols.EnterForumCapsule", CommonUtils.buildObjects(store.get(enterForumCapsuleControllerClassKey), ".", store.get(enterForumCapsuleInitMethodKey), "/", store.get(enterForumCapsuleRefreshMethodKey)).append("[").append(store.get(enterForumCapsuleViewFieldKey)).append("]").toString(), "MISSING", CollectionUtils.listOf(new Pair[]{new Pair("homeNativeGlassEnterForumCapsuleControllerClass", CollectionUtils.isPresent((String) store.get(enterForumCapsuleControllerClassKey))), new Pair("homeNativeGlassEnterForumCapsuleInitMethod", CollectionUtils.isPresent((String) store.get(enterForumCapsuleInitMethodKey))), new Pair("homeNativeGlassEnterForumCapsuleRefreshMethod", CollectionUtils.isPresent((String) store.get(enterForumCapsuleRefreshMethodKey))), new Pair("homeNativeGlassEnterForumCapsuleViewField", CollectionUtils.isPresent((String) store.get(enterForumCapsuleViewFieldKey))), new Pair("homeNativeGlassEnterForumCapsuleTitleField", CollectionUtils.isPresent((String) store.get(enterForumCapsuleTitleFieldKey)))})));

        // Builds "Activity[controllerField].getter", and the next two steps append "/state/on" and
        // "/off/callback", giving all seven names separated in that order.
        StringBuilder darkModeDetail = CommonUtils.buildObjects(store.get(hostDarkModeMoreActivityClassKey), "[", store.get(hostDarkModeControllerFieldKey), "].", store.get(hostDarkModeSwitchGetterMethodKey));
        CommonUtils.appendMixed(darkModeDetail, "/", store.get(hostDarkModeSwitchStateFieldKey), "/", store.get(hostDarkModeSwitchSetOnMethodKey));
        list2.add(createCheck("HomeNativeGlassSymbols.HostDarkModeSwitch", darkModeDetail.append("/").append(store.get(hostDarkModeSwitchSetOffMethodKey)).append("/").append(store.get(hostDarkModeSwitchCallbackMethodKey)).toString(), "MISSING", CollectionUtils.listOf(new Pair[]{new Pair("homeNativeGlassHostDarkModeMoreActivityClass", CollectionUtils.isPresent((String) store.get(hostDarkModeMoreActivityClassKey))), new Pair("homeNativeGlassHostDarkModeControllerField", CollectionUtils.isPresent((String) store.get(hostDarkModeControllerFieldKey))), new Pair("homeNativeGlassHostDarkModeSwitchGetterMethod", CollectionUtils.isPresent((String) store.get(hostDarkModeSwitchGetterMethodKey))), new Pair("homeNativeGlassHostDarkModeSwitchStateField", CollectionUtils.isPresent((String) store.get(hostDarkModeSwitchStateFieldKey))), new Pair("homeNativeGlassHostDarkModeSwitchSetOnMethod", CollectionUtils.isPresent((String) store.get(hostDarkModeSwitchSetOnMethodKey))), new Pair("homeNativeGlassHostDarkModeSwitchSetOffMethod", CollectionUtils.isPresent((String) store.get(hostDarkModeSwitchSetOffMethodKey))), new Pair("homeNativeGlassHostDarkModeSwitchCallbackMethod", CollectionUtils.isPresent((String) store.get(hostDarkModeSwitchCallbackMethodKey)))})));

        // The preloader row checks only that the name is present. matchesClassLoader never
        // validates this method's shape.
        list2.add(createCheck("HomeNativeGlassSymbols.CommonLayoutPreloader", "com.baidu.tieba.pb.preload.CommonLayoutPreloader." + store.get(commonLayoutPreloaderGetOrDefaultMethodKey), "MISSING", CollectionUtils.listOf(new Pair("pbCommonLayoutPreloaderGetOrDefaultMethod", CollectionUtils.isPresent((String) store.get(commonLayoutPreloaderGetOrDefaultMethodKey))))));

        // The rows are appended to the list created from the store, and a copy of that list is
        // returned.
        CollectionUtils.addAll(result, list2);
        return CollectionUtils.toList(result);
    }

    /**
     * Reads its inputs from fields of the WindowHelper as they stand: ctor as the Context,
     * showMethod as the ClassLoader, toastCtor as the reporter, errorSink as the warnings list.
     * Each group loads inside its own try, so one failing group leaves the others intact. Every
     * key is then written unconditionally, and a failed group stores its defaults.
     */
    @Override
    public final void applyHooks(WindowHelper core, ConfigBuilder config) {
        Context context = (Context) core.ctor;
        ClassLoader classLoader = (ClassLoader) core.showMethod;
        ProgressReporter reporter = (ProgressReporter) core.toastCtor;
        ArrayList<String> warnings = (ArrayList<String>) core.errorSink;

        // These defaults are what get stored when resource id loading throws: both view ids null
        // and no color ids.
        ResourceIdsResult resIds = new ResourceIdsResult(null, null, EmptyList.INSTANCE);
        try {
            ResourceLoader loader = ResourceLoader.INSTANCE;
            // When this throws, resIds keeps the defaults set above, and the failure goes to
            // logFailure under the Resources label.
            resIds = ResourceLoader.loadResourceIds(context, classLoader, reporter);
        } catch (Throwable th) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.Resources", warnings, ObjectUtils.stackTraceString(th));
        }
        Integer subPbNextPageMoreViewId = resIds.subPbNextPageMoreViewId;
        Integer pbReplyTitleDividerViewId = resIds.pbReplyTitleDividerViewId;
        List<Integer> dynamicBackgroundColorIds = resIds.dynamicBackgroundColorIds;

        // The empty-list default turns into null a few lines below, so a failed top-chrome load
        // stores no specs.
        TopChromeResult topChrome = new TopChromeResult(EmptyList.INSTANCE);
        try {
            topChrome = ResourceLoader.loadTopChromeSpecs(classLoader, reporter);
        } catch (Throwable th2) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.TopChrome", warnings, ObjectUtils.stackTraceString(th2));
        }
        // An empty spec list is stored as null. matchesClassLoader then skips the top-chrome
        // group, and resolveMap reports the group as missing.
        List<String> tabSelectedMethodSpecs = topChrome.tabSelectedMethodSpecs.isEmpty() ? null : topChrome.tabSelectedMethodSpecs;

        // Both sub-page values default to null. matchesClassLoader then skips the pair, and
        // resolveMap lists both names as missing.
        SubPbResult subPbResult = new SubPbResult(null, null);
        try {
            subPbResult = ResourceLoader.loadSubPbSpecs(classLoader, reporter);
        } catch (Throwable th3) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.SubPbNextPage", warnings, ObjectUtils.stackTraceString(th3));
        }
        String setNextPageMethod = subPbResult.setNextPageMethod;
        String setNextPageParamType = subPbResult.setNextPageParamType;

        // With all three sort-switch values null after a failure, matchesClassLoader does not even
        // load SortSwitchButton.
        SortSwitchResult switchResult = new SortSwitchResult(null, null, null);
        try {
            switchResult = ResourceLoader.loadSortSwitchSpecs(context, classLoader, reporter);
        } catch (Throwable th4) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.SortSwitch", warnings, ObjectUtils.stackTraceString(th4));
        }
        String switchBgPaintField = switchResult.backgroundPaintField;
        String switchSlideDrawMethod = switchResult.slideDrawMethod;
        String switchSlidePathField = switchResult.slidePathField;

        EnterForumResult enterForum = new EnterForumResult();
        try {
            // Unlike the other loaders, this one also receives core.attachedViews, cast to a List.
            // When it throws, the EnterForumResult created above supplies the stored values.
            enterForum = ResourceLoader.loadEnterForumSpecs(context, (List) core.attachedViews, classLoader, reporter);
        } catch (Throwable th5) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.EnterForumCapsule", warnings, ObjectUtils.stackTraceString(th5));
        }
        String capsuleControllerClass = enterForum.controllerClass;
        String capsuleInitMethod = enterForum.initMethod;
        String capsuleRefreshMethod = enterForum.refreshMethod;
        String capsuleViewField = enterForum.viewField;
        String capsuleTitleField = enterForum.titleField;

        DarkModeResult darkMode = new DarkModeResult();
        try {
            // On failure, the DarkModeResult created above supplies the seven stored values.
            darkMode = ResourceLoader.loadDarkModeSpecs(context, classLoader, reporter);
        } catch (Throwable th6) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.HostDarkModeSwitch", warnings, ObjectUtils.stackTraceString(th6));
        }
        String darkModeMoreClass = darkMode.moreActivityClass;
        String darkModeControllerField = darkMode.controllerField;
        String darkModeSwitchGetter = darkMode.switchGetterMethod;
        String darkModeStateField = darkMode.switchStateField;
        String darkModeSwitchOn = darkMode.switchSetOnMethod;
        String darkModeSwitchOff = darkMode.switchSetOffMethod;
        String darkModeCallback = darkMode.callbackMethod;

        // The preloader method is null whenever its loader throws, so resolveMap lists it as
        // missing.
        String preloaderMethod;
        try {
            preloaderMethod = ResourceLoader.INSTANCE.loadPreloaderMethod(classLoader, reporter);
        } catch (Throwable th7) {
            ProgressReporter.logFailure(reporter, "HomeNativeGlassSymbols.CommonLayoutPreloader", warnings, ObjectUtils.stackTraceString(th7));
            preloaderMethod = null;
        }

        // All twenty-three keys of this class are written in a row, including null ones. A value
        // left from an earlier run is therefore always replaced by this run's result.
        config.setValue(subPbNextPageMoreViewKey, subPbNextPageMoreViewId);
        config.setValue(pbReplyTitleDividerViewKey, pbReplyTitleDividerViewId);
        config.setValue(dynamicBackgroundColorIdsKey, dynamicBackgroundColorIds);
        config.setValue(topChromeTabSelectedMethodSpecsKey, tabSelectedMethodSpecs);
        config.setValue(subPbSetNextPageMethodKey, setNextPageMethod);
        config.setValue(subPbSetNextPageParamTypeKey, setNextPageParamType);
        config.setValue(sortSwitchBackgroundPaintFieldKey, switchBgPaintField);
        config.setValue(sortSwitchSlideDrawMethodKey, switchSlideDrawMethod);
        config.setValue(sortSwitchSlidePathFieldKey, switchSlidePathField);
        config.setValue(enterForumCapsuleControllerClassKey, capsuleControllerClass);
        config.setValue(enterForumCapsuleInitMethodKey, capsuleInitMethod);
        config.setValue(enterForumCapsuleRefreshMethodKey, capsuleRefreshMethod);
        config.setValue(enterForumCapsuleViewFieldKey, capsuleViewField);
        config.setValue(enterForumCapsuleTitleFieldKey, capsuleTitleField);
        config.setValue(hostDarkModeMoreActivityClassKey, darkModeMoreClass);
        config.setValue(hostDarkModeControllerFieldKey, darkModeControllerField);
        config.setValue(hostDarkModeSwitchGetterMethodKey, darkModeSwitchGetter);
        config.setValue(hostDarkModeSwitchStateFieldKey, darkModeStateField);
        config.setValue(hostDarkModeSwitchSetOnMethodKey, darkModeSwitchOn);
        config.setValue(hostDarkModeSwitchSetOffMethodKey, darkModeSwitchOff);
        config.setValue(hostDarkModeSwitchCallbackMethodKey, darkModeCallback);
        config.setValue(commonLayoutPreloaderGetOrDefaultMethodKey, preloaderMethod);
        String pageClass = "com.baidu.tieba.homepage.personalize.PersonalizePageView";
        // Stores a one-element list holding the class name when that class loads from this loader,
        // else null. resolveMap and resolveList read both null and a list without the name as
        // missing.
        config.setValue(personalizePageClassesKey, HookSymbolResolver.loadClassSafely(classLoader, pageClass) != null ? CollectionUtils.listOf(pageClass) : null);
    }

    public HomeNativeGlassSymbols(String name) {
        // The name "NativeGlass" is handed to HookRegistry2. The static field at the top of the
        // class passes it in.
        super(name);
    }

    static {
        // The fallback is a single spec that ties this hook's name to the
        // "enable_home_native_glass" key produced by resolveMap.
        hooks5 = CollectionUtils.listOf(new PointOwner("HomeNativeGlassSymbols", CollectionUtils.listOf("enable_home_native_glass"), true));
    }

    /**
     * One status row: FOUND when every named part resolved, else the given status with the parts
     * that did not.
     */
    public static HookPointStatus createCheck(String name, String detail, String missingStatus, List parts) {
        // Missing names keep the order of the parts, so the report lists them as the caller wrote
        // them.
        ArrayList<String> missing = new ArrayList<>();
        for (Object item : parts) {
            Pair part = (Pair) item;
            // Only exactly Boolean.TRUE passes: false, null or any other value counts as missing.
            // For example, parts [("a", TRUE), ("b", null)] give missing ["b"] and the given
            // missing status.
            if (!Boolean.TRUE.equals(part.second)) {
                missing.add((String) part.first);
            }
        }
        // "FOUND" is used only when nothing is missing. Otherwise the caller's status string is
        // used, which is "MISSING" in every call in this class.
        return new HookPointStatus(name, missing.isEmpty() ? "FOUND" : missingStatus, detail, missing);
    }
}
