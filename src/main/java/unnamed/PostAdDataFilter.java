/*
 * Registry for the post-page ad data filter. applyHooks scans the host class loader for four
 * reflective symbol names and stores them under SymbolKeys. matchesClassLoader re-checks the
 * stored names against a class loader. resolveList and buildFilterState turn the stored values
 * into status entries. The four keys come from the single postAdData instance and are shared by
 * every method. The static helpers do the reflection: hasListSetter confirms a setter exists,
 * findListMethod resolves it for use, and collectAdvertTypes reads the advert type constants from
 * AdvertAppInfo.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PostAdDataFilter extends HookRegistry2 {

    /**
     * Declared before the keys so it is already set when their initializers call hookCall on it;
     * static fields initialize in text order, so moving this below them would leave it null there.
     */
    public static final PostAdDataFilter postAdData = new PostAdDataFilter("PostAdData");

    public static final SymbolKey typeAdapterSetDataMethodKey = PostAdDataFilter.postAdData.hookCall("typeAdapterSetDataMethod");
    public static final SymbolKey recyclerViewTypeAdapterSetDataMethodKey = PostAdDataFilter.postAdData.hookCall("recyclerViewTypeAdapterSetDataMethod");
    public static final SymbolKey typeAdapterDataItemClassKey = PostAdDataFilter.postAdData.hookCall("typeAdapterDataItemClass");
    public static final SymbolKey typeAdapterDataGetTypeMethodKey = PostAdDataFilter.postAdData.hookCall("typeAdapterDataGetTypeMethod");

    /**
     * Names of static fields on com.baidu.tbadk.core.data.AdvertAppInfo; collectAdvertTypes reads
     * each one and skips any it cannot resolve.
     */
    public static final String[] advertTypeNames = {
            "TYPE_FRS_ADVERT_APP_EMPTY",
            "TYPE_FRS_ADVERT_APP_SINGLE_PIC",
            "TYPE_FRS_ADVERT_APP_MULTI_PIC",
            "TYPE_FRS_ADVERT_APP_VIDEO",
            "TYPE_FRS_ADVERT_APP_VR_VIDEO",
            "TYPE_PB_ADVERT_APP_EMPTY",
            "TYPE_RECOMMEND_ADVERT_APP_EMPTY",
            "TYPE_RECOMMEND_ADVERT_APP_SINGLE_PIC",
            "TYPE_RECOMMEND_ADVERT_APP_VIDEO",
            "TYPE_ADVERT_LEGO_APP",
            "TYPE_ADVERT_LEGO_APP_SINGLE",
            "TYPE_ADVERT_LEGO_APP_MULTI",
            "TYPE_ADVERT_LEGO_APP_VIDEO",
            "TYPE_ADVERT_LEGO_APP_SMALL_PIC",
            "TYPE_ADVERT_LEGO_APP_SMALL_VIDEO_PIC",
            "TYPE_ADVERT_FUN_AD_TEMPLETE",
            "TYPE_ADVERT_FUN_AD_EMPTY",
            "TYPE_ADVERT_FUN_AD_PLACEHOLDER",
            "TYPE_ADVERT_FUN_AD_COMMENT_PLACEHOLDER"
    };

    /**
     * Returned by getFallbackList: one PointOwner for PostAdHook.DataFilter with the single string
     * block_ad_post_page and a true flag.
     */
    public static final List hookFilters = CollectionUtils.listOf(
            new PointOwner(
                    "PostAdHook.DataFilter",
                    CollectionUtils.listOf("block_ad_post_page"),
                    true
            )
    );

    public static SymbolKey getTypeAdapterSetDataMethodKey() {
        return typeAdapterSetDataMethodKey;
    }

    public static SymbolKey getRecyclerViewTypeAdapterSetDataMethodKey() {
        return recyclerViewTypeAdapterSetDataMethodKey;
    }

    public static SymbolKey getTypeAdapterDataItemClassKey() {
        return typeAdapterDataItemClassKey;
    }

    public static SymbolKey getTypeAdapterDataGetTypeMethodKey() {
        return typeAdapterDataGetTypeMethodKey;
    }

    /**
     * Returns true only if the class loads and itself declares a non-static void method with this
     * name and exactly one parameter whose type is List or a List implementation.
     * getDeclaredMethods does not see inherited methods.
     */
    public static final boolean hasListSetter(ClassLoader classLoader, String className, String methodName) {
        Class<?> clazz = HookSymbolResolver.loadClassSafely(classLoader, className);
        if (clazz == null) return false;
        for (Method method : clazz.getDeclaredMethods()) {
            if (ObjectUtils.equal(method.getName(), methodName)
                    && !Modifier.isStatic(method.getModifiers())
                    && ObjectUtils.equal(method.getReturnType(), void.class)) {
                Class<?>[] paramTypes = method.getParameterTypes();
                if (paramTypes.length == 1) {
                    Class<?> paramType = paramTypes[0];
                    paramType.getClass();
                    if (List.class.isAssignableFrom(paramType) || ArrayList.class.isAssignableFrom(paramType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static Set collectAdvertTypes(ClassLoader classLoader) {
        // Identity-based set, so collected constants are compared by reference, not by equals; a
        // missing AdvertAppInfo class gives an empty set.
        Set<Object> advertTypes = Collections.newSetFromMap(new IdentityHashMap());
        Class<?> clazz = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tbadk.core.data.AdvertAppInfo");
        if (clazz == null) {
            advertTypes.getClass();
            return advertTypes;
        }
        for (String fieldName : advertTypeNames) {
            try {
                String fieldName2 = fieldName;
                fieldName2.getClass();
                Field field = null;
                Class<?> current = clazz;
                // Walks from the class up through its superclasses, because getDeclaredField sees
                // only a class's own fields; the first match is made accessible.
                while (current != null) {
                    try {
                        java.lang.reflect.Field f = current.getDeclaredField(fieldName2);
                        f.setAccessible(true);
                        field = f;
                        break;
                    } catch (NoSuchFieldException e) {
                        current = current.getSuperclass();
                    }
                }
                if (field == null) {
                    throw new NoSuchFieldError(fieldName2);
                }
                // get(null) reads a static field, and a null value is not added.
                Object fieldValue = field.get(null);
                if (fieldValue != null) {
                    advertTypes.add(fieldValue);
                }
            } catch (Throwable e) {
            }
        }
        advertTypes.getClass();
        return advertTypes;
    }

    public static Method findListMethod(ClassLoader classLoader, String className, String methodName) {
        String name = methodName;
        // A null or blank name returns null before any class is loaded.
        if (name == null) return null;
        if (StringUtils.isBlank((CharSequence) name)) {
            name = null;
        }
        if (name == null) return null;
        Class<?> clazz = HookSymbolResolver.loadClassSafely(classLoader, className);
        if (clazz == null) {
            String msg = "[PostAdHook] class NOT FOUND: ".concat(className);
            // The not-found message is logged only when HookLogger.sink is non-null.
            if (HookLogger.sink != null) {
                HookLogger.logInfo(msg);
            }
            return null;
        }
        java.lang.reflect.Method method;
        try {
            // Exact lookup of a declared method taking java.util.List; a static or non-void match
            // is treated as not found, and a found method is made accessible.
            java.lang.reflect.Method foundMethod = clazz.getDeclaredMethod(name, List.class);
            if (Modifier.isStatic(foundMethod.getModifiers())
                    || !ObjectUtils.equal(foundMethod.getReturnType(), void.class)) {
                foundMethod = null;
            }
            method = foundMethod;
            if (method != null) {
                method.setAccessible(true);
            } else {
                method = null;
            }
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method != null) return method;
        // Logged as, e.g., "[PostAdHook] method NOT FOUND: <className>.setData(List)", again only
        // when a sink exists.
        String msg2 = CommonUtils.concat5("[PostAdHook] method NOT FOUND: ", className, ".", name, "(List)");
        if (HookLogger.sink != null) {
            HookLogger.logInfo(msg2);
        }
        return null;
    }

    @Override
    public final Map resolveMap(ConfigStore2 store) {
        return EmptyEntryMap.INSTANCE;
    }

    @Override
    public final List getFallbackList() {
        return hookFilters;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 store, ClassLoader classLoader) {
        // When none of the four keys has a value, nothing stored contradicts this loader, so it
        // counts as a match.
        Object setDataValue = store.get(typeAdapterSetDataMethodKey);
        if (setDataValue == null
                && store.get(recyclerViewTypeAdapterSetDataMethodKey) == null
                && store.get(typeAdapterDataItemClassKey) == null
                && store.get(typeAdapterDataGetTypeMethodKey) == null) {
            return true;
        }
        // Otherwise a match needs at least one adapter method name plus both the item class and
        // get-type names. Only null counts as absent here; a blank name goes on to the reflective
        // checks.
        String typeAdapterSetDataMethod = (String) store.get(typeAdapterSetDataMethodKey);
        String recyclerViewTypeAdapterSetDataMethod = (String) store.get(recyclerViewTypeAdapterSetDataMethodKey);
        if (typeAdapterSetDataMethod != null || recyclerViewTypeAdapterSetDataMethod != null) {
            String typeAdapterDataItemClass = (String) store.get(typeAdapterDataItemClassKey);
            if (typeAdapterDataItemClass != null) {
                String typeAdapterDataGetTypeMethod = (String) store.get(typeAdapterDataGetTypeMethodKey);
                if (typeAdapterDataGetTypeMethod != null) {
                    try {
                        Class<?> dataItemClass = HookSymbolResolver.loadClassSafely(classLoader, typeAdapterDataItemClass);
                        if (dataItemClass != null) {
                            Class<?> bdUniqueIdClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.BdUniqueId");
                            // Each adapter name that is present must pass hasListSetter on its own
                            // adapter class, and an absent one is skipped; e.g. with only
                            // typeAdapterSetDataMethod set, RecyclerViewTypeAdapter is not
                            // checked.
                            if (bdUniqueIdClass != null
                                    && (typeAdapterSetDataMethod == null
                                    || hasListSetter(classLoader, "com.baidu.adp.widget.ListView.TypeAdapter", typeAdapterSetDataMethod))
                                    && (recyclerViewTypeAdapterSetDataMethod == null
                                    || hasListSetter(classLoader, "com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter", recyclerViewTypeAdapterSetDataMethod))) {
                                // getMethods covers public methods, inherited ones included; a
                                // zero-argument method returning BdUniqueId or a subtype confirms
                                // the match.
                                for (java.lang.reflect.Method candidate : dataItemClass.getMethods()) {
                                    if (ObjectUtils.equal(candidate.getName(), typeAdapterDataGetTypeMethod)) {
                                        Class<?>[] paramTypes = candidate.getParameterTypes();
                                        paramTypes.getClass();
                                        if (paramTypes.length == 0
                                                && bdUniqueIdClass.isAssignableFrom(candidate.getReturnType())) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final List resolveList(ConfigStore2 store) {
        ArrayList entries = CommonUtils.newEmptyList(store);

        Object typeAdapterSetDataMethodValue = store.get(typeAdapterSetDataMethodKey);
        Object recyclerViewTypeAdapterSetDataMethodValue = store.get(recyclerViewTypeAdapterSetDataMethodKey);

        // Detail strings join the raw stored values, so an absent value prints as "null".
        String detail = "type=com.baidu.adp.widget.ListView.TypeAdapter."
                + typeAdapterSetDataMethodValue
                + "(List) recycler=com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter."
                + recyclerViewTypeAdapterSetDataMethodValue
                + "(List) item="
                + store.get(typeAdapterDataItemClassKey)
                + "."
                + store.get(typeAdapterDataGetTypeMethodKey)
                + "()";

        String typeMethod = (String) store.get(typeAdapterSetDataMethodKey);
        // The overall adapterSetDataMethod flag is true when either adapter name is non-blank.
        boolean hasTypeAdapterMethod = !(typeMethod == null || StringUtils.isBlank((CharSequence) typeMethod));
        if (!hasTypeAdapterMethod) {
            String recyclerMethod = (String) store.get(recyclerViewTypeAdapterSetDataMethodKey);
            hasTypeAdapterMethod = !(recyclerMethod == null || StringUtils.isBlank((CharSequence) recyclerMethod));
        }

        Pair[] outerMetadata = new Pair[3];
        outerMetadata[0] = new Pair("adapterSetDataMethod", hasTypeAdapterMethod);
        outerMetadata[1] = UiUtils.resolveStatus(store, typeAdapterDataItemClassKey);
        outerMetadata[2] = UiUtils.resolveStatus(store, typeAdapterDataGetTypeMethodKey);
        HookPointStatus outerEntry = HookPointStatus.of(
                "PostAdHook.DataFilter",
                detail,
                "MISSING",
                CollectionUtils.listOf(outerMetadata)
        );
        // Three entries in fixed order, overall, TypeAdapter and RecyclerViewTypeAdapter, each
        // with its own metadata pairs.
        entries.add(outerEntry);

        HookPointStatus typeAdapterEntry = HookPointStatus.of(
                "PostAdHook.DataFilter.TypeAdapter",
                "com.baidu.adp.widget.ListView.TypeAdapter." + store.get(typeAdapterSetDataMethodKey) + "(List)",
                "MISSING",
                CollectionUtils.listOf(new Pair[]{
                        UiUtils.resolveStatus(store, typeAdapterSetDataMethodKey),
                        UiUtils.resolveStatus(store, typeAdapterDataItemClassKey),
                        UiUtils.resolveStatus(store, typeAdapterDataGetTypeMethodKey)
                })
        );
        entries.add(typeAdapterEntry);

        String recyclerDetail = "com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter."
                + store.get(recyclerViewTypeAdapterSetDataMethodKey)
                + "(List)";

        String recyclerMethodName = (String) store.get(recyclerViewTypeAdapterSetDataMethodKey);
        boolean recyclerMissing = recyclerMethodName == null || StringUtils.isBlank((CharSequence) recyclerMethodName);

        Pair[] recyclerMetadata = new Pair[3];
        recyclerMetadata[0] = new Pair("recyclerViewTypeAdapterSetDataMethod", !recyclerMissing);
        recyclerMetadata[1] = UiUtils.resolveStatus(store, typeAdapterDataItemClassKey);
        recyclerMetadata[2] = UiUtils.resolveStatus(store, typeAdapterDataGetTypeMethodKey);
        HookPointStatus recyclerEntry = HookPointStatus.of(
                "PostAdHook.DataFilter.RecyclerViewTypeAdapter",
                recyclerDetail,
                "MISSING",
                CollectionUtils.listOf(recyclerMetadata)
        );
        entries.add(recyclerEntry);

        return CollectionUtils.toList(entries);
    }

    @Override
    public final void applyHooks(WindowHelper settings, ConfigBuilder builder) {
        // Fields of WindowHelper are reused here: toastCtor as the progress reporter, errorSink as
        // the error list, and showMethod as the class loader to scan.
        ProgressReporter reporter = (ProgressReporter) settings.toastCtor;
        ArrayList errorSink = (ArrayList) settings.errorSink;

        TypeAdapterDataFilterScanSymbols symbols = new TypeAdapterDataFilterScanSymbols(null, null, null, null);
        // If the scan throws, the failure is reported and symbols stays all-null, so all four keys
        // are set to null. matchesClassLoader then returns true and buildFilterState returns
        // disabled.
        try {
            symbols = PostAdDataScanner.scan((ClassLoader) settings.showMethod, reporter);
        } catch (Throwable error) {
            String hookName = "PostAdHook.DataFilter";
            ProgressReporter.logFailure(reporter, hookName, errorSink, ProgressReporter.describeError(error));
        }

        String typeAdapterSetDataMethod = symbols.typeAdapterSetDataMethod;
        String recyclerViewTypeAdapterSetDataMethod = symbols.recyclerViewTypeAdapterSetDataMethod;
        String typeAdapterDataItemClass = symbols.dataItemClass;
        String typeAdapterDataGetTypeMethod = symbols.dataGetTypeMethod;

        // All four keys are set from one scan result, null or not.
        builder.setValue(typeAdapterSetDataMethodKey, typeAdapterSetDataMethod);
        builder.setValue(recyclerViewTypeAdapterSetDataMethodKey, recyclerViewTypeAdapterSetDataMethod);
        builder.setValue(typeAdapterDataItemClassKey, typeAdapterDataItemClass);
        builder.setValue(typeAdapterDataGetTypeMethodKey, typeAdapterDataGetTypeMethod);
    }

    /**
     * Classifies the stored symbols, with blank counting as absent. Both adapter names blank gives
     * disabled with both listed missing. Only the recycler name blank, with the item class and
     * get-type present, gives partial with that name listed unknown. All four present gives full.
     */
    public final HookEntry buildFilterState(ConfigStore2 store) {
        ArrayList missingList = new ArrayList<>(4);
        ArrayList unknownList = new ArrayList<>(2);

        String typeAdapterMethod = (String) store.get(typeAdapterSetDataMethodKey);
        boolean isTypeAdapterIdMissing = typeAdapterMethod == null || StringUtils.isBlank((CharSequence) typeAdapterMethod);

        String recyclerAdapterMethod = (String) store.get(recyclerViewTypeAdapterSetDataMethodKey);
        boolean isRecyclerAdapterIdMissing = recyclerAdapterMethod == null || StringUtils.isBlank((CharSequence) recyclerAdapterMethod);

        // The two adapter names are alternatives: only losing both makes them missing, and one
        // absent is merely unknown.
        if (isTypeAdapterIdMissing && isRecyclerAdapterIdMissing) {
            missingList.add("typeAdapterSetDataMethod");
            missingList.add("recyclerViewTypeAdapterSetDataMethod");
        } else {
            if (isTypeAdapterIdMissing) {
                unknownList.add("typeAdapterSetDataMethod");
            }
            if (isRecyclerAdapterIdMissing) {
                unknownList.add("recyclerViewTypeAdapterSetDataMethod");
            }
        }

        String dataItemClass = (String) store.get(typeAdapterDataItemClassKey);
        if (dataItemClass == null || StringUtils.isBlank((CharSequence) dataItemClass)) {
            missingList.add("typeAdapterDataItemClass");
        }

        String dataGetTypeMethod = (String) store.get(typeAdapterDataGetTypeMethodKey);
        if (dataGetTypeMethod == null || StringUtils.isBlank((CharSequence) dataGetTypeMethod)) {
            missingList.add("typeAdapterDataGetTypeMethod");
        }

        // Missing outranks unknown, so a missing item class gives disabled even when an adapter
        // name is also unknown.
        if (!missingList.isEmpty()) {
            return new HookEntry("disabled", missingList, unknownList);
        } else if (!unknownList.isEmpty()) {
            return new HookEntry("partial", null, unknownList, 2);
        } else {
            return new HookEntry("full", null, null, 6);
        }
    }

    public PostAdDataFilter(String locator) {
        super(locator);
    }

}
