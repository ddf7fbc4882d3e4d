/*
 * Resolves, by reflection on the host's class loader, the classes, fields and methods the
 * collection search works on, from names held in the symbol cache, and hooks them. resolveTargets
 * first checks the required keys, then walks from the fragment's presenter field to the presenter
 * class, and from its model field to the model class, collecting members into one
 * CollectionSearchSymbols bundle. install calls it, hands the bundle to CollectionSearchHelper and
 * attaches a ChainHooker with a numeric id to each lifecycle and callback member it finds. The
 * field and method helpers search a class and its superclasses up to, but not including, Object.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Symbol keys of the collection search (我的收藏): the collection activity, its fragment and the
 * collected item class, the seventeen member names of CollectionSearchScanSymbols, the item's text
 * getters and the presenter's first-page callback. No scan rule of the code writes them, so they
 * come from the symbol cache alone. The host's request class, its config and the account getter
 * are those the sign-in names (SignInStatus, AutoSignIn); the fragment-manager lookups
 * (CollectionPageTargets) stay unset, as no caller reads them.
 */
public final class CollectionSearchKeys extends HookRegistry2 {
    /**
     * INSTANCE comes before the keys because static fields initialize in textual order; each key
     * below calls hookCall on it and would meet a null reference if it were declared later.
     */
    public static final CollectionSearchKeys INSTANCE = new CollectionSearchKeys("CollectionSearch");
    public static final SymbolKey activityClassKey = INSTANCE.hookCall("collectionActivityClass");
    public static final SymbolKey fragmentClassKey = INSTANCE.hookCall("collectionFragmentClass");
    public static final SymbolKey markClassKey = INSTANCE.hookCall("collectionMarkClass");
    public static final SymbolKey presenterFieldKey = INSTANCE.hookCall("collectionPresenterField");
    /**
     * Each "...Spec" key pairs with the name key above it; when set, method() also requires
     * ObjectUtils.methodKey of a candidate to equal it, which separates overloads sharing a name
     * and parameter count.
     */
    public static final SymbolKey presenterListSetterMethodKey = INSTANCE.hookCall("collectionPresenterListSetterMethod");
    public static final SymbolKey presenterListSetterMethodSpecKey = INSTANCE.hookCall("collectionPresenterListSetterMethodSpec");
    public static final SymbolKey presenterAdapterFieldKey = INSTANCE.hookCall("collectionPresenterAdapterField");
    public static final SymbolKey modelFieldKey = INSTANCE.hookCall("collectionModelField");
    public static final SymbolKey modelListGetterMethodKey = INSTANCE.hookCall("collectionModelListGetterMethod");
    public static final SymbolKey modelListGetterMethodSpecKey = INSTANCE.hookCall("collectionModelListGetterMethodSpec");
    public static final SymbolKey modelParseMethodKey = INSTANCE.hookCall("collectionModelParseMethod");
    public static final SymbolKey modelParseMethodSpecKey = INSTANCE.hookCall("collectionModelParseMethodSpec");
    public static final SymbolKey modelListFieldKey = INSTANCE.hookCall("collectionModelListField");
    public static final SymbolKey fragmentDisplayListFieldKey = INSTANCE.hookCall("collectionFragmentDisplayListField");
    public static final SymbolKey activityNavControllerFieldKey = INSTANCE.hookCall("collectionActivityNavControllerField");
    public static final SymbolKey navBarFieldKey = INSTANCE.hookCall("collectionNavBarField");
    public static final SymbolKey adapterShowFooterMethodKey = INSTANCE.hookCall("collectionAdapterShowFooterMethod");
    public static final SymbolKey adapterLoadingMethodKey = INSTANCE.hookCall("collectionAdapterLoadingMethod");
    public static final SymbolKey adapterHasMoreMethodKey = INSTANCE.hookCall("collectionAdapterHasMoreMethod");
    public static final SymbolKey editModeMethodKey = INSTANCE.hookCall("collectionEditModeMethod");
    /** The item's getters in this order: title, author, forum, thread id, post id, id (unset ones stay null). */
    public static final SymbolKey markGettersKey = INSTANCE.hookFlag("collectionMarkGetters", false);
    /** The presenter's (int code, int type) callback after which the first page is synced (ChainHooker 20); optional. */
    public static final SymbolKey presenterSyncMethodKey = INSTANCE.hookCall("collectionPresenterSyncMethod");

    public CollectionSearchKeys(String name) {
        super(name);
    }

    /**
     * Twelve keys are required; the spec keys, the adapter field, the nav controller field, the
     * edit-mode method and the sync method are left out because the code below accepts each as
     * unset (isSet checks or optionalField).
     */
    public static List requiredKeys() {
        List keys = new ArrayList();
        keys.add(activityClassKey);
        keys.add(fragmentClassKey);
        keys.add(markClassKey);
        keys.add(presenterFieldKey);
        keys.add(presenterListSetterMethodKey);
        keys.add(modelFieldKey);
        keys.add(modelListGetterMethodKey);
        keys.add(modelParseMethodKey);
        keys.add(modelListFieldKey);
        keys.add(fragmentDisplayListFieldKey);
        keys.add(navBarFieldKey);
        keys.add(markGettersKey);
        return keys;
    }

    /** The names as the scan result class holds them. */
    public static CollectionSearchScanSymbols scanSymbols(ConfigStore2 store) {
        // Arguments follow the constructor's parameter order; a key with no value arrives as null,
        // and each cast assumes the stored value is a String.
        return new CollectionSearchScanSymbols((String) store.get(presenterFieldKey), (String) store.get(presenterListSetterMethodKey),
                (String) store.get(presenterListSetterMethodSpecKey), (String) store.get(presenterAdapterFieldKey), (String) store.get(modelFieldKey),
                (String) store.get(modelListGetterMethodKey), (String) store.get(modelListGetterMethodSpecKey), (String) store.get(modelParseMethodKey),
                (String) store.get(modelParseMethodSpecKey), (String) store.get(modelListFieldKey), (String) store.get(fragmentDisplayListFieldKey),
                (String) store.get(activityNavControllerFieldKey), (String) store.get(navBarFieldKey), (String) store.get(adapterShowFooterMethodKey),
                (String) store.get(adapterLoadingMethodKey), (String) store.get(adapterHasMoreMethodKey), (String) store.get(editModeMethodKey));
    }

    /**
     * Resolves the collection search symbols; null (logged) when a required member is missing.
     * A method is found by name among the owner's and its superclasses' methods with the shape its
     * caller uses; when its spec ("Class#name(types)") is cached, the spec must match too.
     */
    public static CollectionSearchSymbols resolveTargets(ConfigStore2 store, ClassLoader loader) {
        try {
            // Missing required keys end resolution with a log line instead of an exception, so
            // callers only ever see null.
            List missing = HomeTabSymbols.missing(store, requiredKeys());
            if (!missing.isEmpty()) {
                HookLogger.info("[CollectionSearchHook] skipped: missing " + missing);
                return null;
            }
            CollectionSearchScanSymbols names = scanSymbols(store);
            // Classes load with initialize set to false, so no static initializer of a host class
            // runs during resolution.
            Class activityClass = Class.forName((String) store.get(activityClassKey), false, loader);
            Class fragmentClass = Class.forName((String) store.get(fragmentClassKey), false, loader);
            Field presenterField = field(fragmentClass, names.presenterField);
            // The presenter and model classes come from declared field types, not cached names:
            // fragment, presenter field, presenter class, model field, model class; changing a
            // field name therefore changes which class every later lookup searches.
            Class presenterClass = presenterField.getType();
            // One parameter that accepts a List: types[0].isAssignableFrom(List.class) also lets a
            // parameter typed Collection or Object match.
            Method listSetter = method(presenterClass, names.presenterListSetterMethod, names.presenterListSetterMethodSpec, 1, List.class, null);
            Field modelField = field(presenterClass, names.modelField);
            Class modelClass = modelField.getType();
            // No parameters, and a return type assignable to List.
            Method listGetter = method(modelClass, names.modelListGetterMethod, names.modelListGetterMethodSpec, 0, null, List.class);
            // One parameter of any type; only the name and, when cached, the spec narrow the
            // choice.
            Method parse = method(modelClass, names.modelParseMethod, names.modelParseMethodSpec, 1, null, null);
            Field modelListField = field(modelClass, names.modelListField);
            Field displayListField = field(fragmentClass, names.fragmentDisplayListField);
            Field navControllerField = optionalField(activityClass, names.activityNavControllerField);
            // The nav bar field is looked up on the nav controller's type when that optional field
            // is named, else directly on the activity.
            Field navBarField = field(navControllerField != null ? navControllerField.getType() : activityClass, names.navBarField);
            Field adapterField = optionalField(presenterClass, names.presenterAdapterField);
            // The edit-mode method is matched by name and zero parameters only, with no spec.
            Method editMode = isSet(names.editModeMethod) ? method(activityClass, names.editModeMethod, null, 0, null, null) : null;
            // Adapter members are resolved only when the presenter's adapter field is named;
            // otherwise the bundle carries null.
            CollectionAdapterTargets adapter = adapterField == null ? null : adapterTargets(adapterField.getType(), names);
            Class accountClass = Class.forName(AutoSignIn.ACCOUNT_CLASS, false, loader);
            Method currentAccount = accountClass.getMethod("getCurrentAccount");
            Class markClass = Class.forName((String) store.get(markClassKey), false, loader);
            List getters = (List) store.get(markGettersKey);
            // Six fixed slots: a cached list of four names fills title, author, forum and thread
            // id, leaving post id and id null; names past the sixth are ignored.
            Method[] mark = new Method[6];
            for (int i = 0; i < mark.length && i < getters.size(); i++) {
                mark[i] = HistorySearchKeys.noArg(markClass, (String) getters.get(i));
            }
            Class netClass = Class.forName(SignInStatus.NET_CLASS, false, loader);
            Class configClass = Class.forName(SignInStatus.CONFIG_CLASS, false, loader);
            // getConstructor, getMethod and getField see public members only; any one that is
            // absent throws and, through the catch below, makes the whole resolution return null.
            CollectionNetworkTargets network = new CollectionNetworkTargets(netClass.getConstructor(String.class),
                    netClass.getMethod("addPostData", String.class, String.class), netClass.getMethod("postNetData"),
                    configClass.getField("SERVER_ADDRESS"), configClass.getField("MARK_GETSTORE"));
            return new CollectionSearchSymbols(activityClass, fragmentClass, presenterField, listSetter, modelField, listGetter, parse,
                    modelListField, displayListField, navControllerField, navBarField, adapterField, editMode, currentAccount,
                    new CollectionMarkTargets(mark[0], mark[1], mark[2], mark[3], mark[4], mark[5]), adapter, network, null);
        } catch (Throwable t) {
            // Catching Throwable covers ClassNotFoundException, the NoSuch... exceptions and
            // ClassCastException from the store reads alike, so every failure is logged and turned
            // into null.
            HookLogger.info("[CollectionSearchHook] symbol resolve FAILED: " + t);
            return null;
        }
    }

    /**
     * The installer (CountedCallback 15): resolves the symbols, hands them to the helper and hooks
     * the collection activity's lifecycle (ChainHooker 15-17) and the presenter: its constructors
     * (18, which hooks the model's update method with 14 and the adapter with 11-13 once seen),
     * onResume (19), the cached first-page callback (20), onDestroy (21), the list's onItemClick
     * (22) and the row buttons' onClick (10). A member the host class lacks is left out.
     */
    public static Object install(PackageHookState state, ClassLoader loader) {
        CollectionSearchSymbols symbols = resolveTargets(state.getSymbols(), loader);
        if (symbols == null) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "collection search symbols unavailable");
        }
        // The module check comes after resolution, so a missing module still pays for resolution
        // but leaves the helper's symbols unchanged.
        MainHook module = HookLogger.module;
        if (module == null) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable");
        }
        CollectionSearchHelper.setSymbols(symbols);
        Class activity = symbols.activityClass;
        Class presenter = symbols.presenterField.getType();
        // Each entry pairs a member with the ChainHooker id that handles it; entries whose member
        // is null are skipped by the null check in the loop below.
        ArrayList<Object[]> targets = new ArrayList<>();
        targets.add(new Object[]{HistorySearchKeys.declared(activity, "onCreate", Bundle.class), 15});
        targets.add(new Object[]{HistorySearchKeys.declared(activity, "onResume"), 16});
        targets.add(new Object[]{HistorySearchKeys.declared(activity, "onDestroy"), 17});
        // Every declared constructor gets id 18, whatever its parameters.
        for (Constructor constructor : presenter.getDeclaredConstructors()) {
            targets.add(new Object[]{constructor, 18});
        }
        targets.add(new Object[]{HistorySearchKeys.declared(presenter, "onResume"), 19});
        String syncName = (String) state.getSymbols().get(presenterSyncMethodKey);
        if (isSet(syncName)) {
            // Matches by name and by the first two parameters being int; more parameters are
            // allowed, so with name "m", both m(int, int) and m(int, int, boolean) get id 20 while
            // m(int) does not.
            for (Method method : presenter.getDeclaredMethods()) {
                Class[] types = method.getParameterTypes();
                if (method.getName().equals(syncName) && types.length >= 2 && types[0] == int.class && types[1] == int.class) {
                    targets.add(new Object[]{method, 20});
                }
            }
        }
        targets.add(new Object[]{HistorySearchKeys.declared(presenter, "onDestroy"), 21});
        targets.add(new Object[]{HistorySearchKeys.declared(presenter, "onItemClick", AdapterView.class, View.class, int.class, long.class), 22});
        targets.add(new Object[]{HistorySearchKeys.declared(presenter, "onClick", View.class), 10});
        for (Object[] target : targets) {
            Executable member = (Executable) target[0];
            if (member != null) {
                // Made accessible before hooking, since these members may be private or protected.
                member.setAccessible(true);
                FeatureInstaller.newHookRecord(module, "CollectionSearchHook", "hook:" + member.getName(), member)
                        .intercept(new ChainHooker((Integer) target[1]));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Null and blank names both count as unset; the null test runs first.
     */
    private static boolean isSet(String name) {
        return name != null && !StringUtils.isBlank(name);
    }

    /**
     * Searches the owner, then each superclass, stopping before Object; the first declaration
     * found wins, so a subclass field hides a parent field of the same name.
     */
    public static Field field(Class owner, String name) throws NoSuchFieldException {
        for (Class cls = owner; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the name; the message names the
        // starting class, not the one where the search ended.
        throw new NoSuchFieldException(owner.getName() + "." + name);
    }

    /**
     * An unset name gives null, but a set name that is not found still throws and fails the whole
     * resolution.
     */
    private static Field optionalField(Class owner, String name) throws NoSuchFieldException {
        return isSet(name) ? field(owner, name) : null;
    }

    /** The one method named name with that many parameters (the first assignable from argType, the result to returnType). */
    private static Method method(Class owner, String name, String spec, int count, Class argType, Class returnType) throws NoSuchMethodException {
        // Subclass methods are tried before superclass ones, and the first candidate passing every
        // test is returned; argType is only examined when non-null, and callers pass one only with
        // count 1, so types[0] always exists there.
        for (Class cls = owner; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Class[] types = method.getParameterTypes();
                if (method.getName().equals(name) && types.length == count
                        && (argType == null || types[0].isAssignableFrom(argType))
                        && (returnType == null || returnType.isAssignableFrom(method.getReturnType()))
                        && (!isSet(spec) || ObjectUtils.methodKey(method).equals(spec))) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        // The spec is appended to the message when set, showing which overload was expected.
        throw new NoSuchMethodException(owner.getName() + "." + name + (isSet(spec) ? " " + spec : ""));
    }

    /**
     * Unlike method(), absence gives null instead of throwing, so a missing Android adapter method
     * does not stop the other adapter targets from resolving; getMethod also finds inherited
     * public methods.
     */
    private static Method publicMethod(Class owner, String name, Class... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The adapter's footer/loading/has-more methods by their cached names, the list adapter methods by Android's names. */
    private static CollectionAdapterTargets adapterTargets(Class adapterClass, CollectionSearchScanSymbols names) {
        // The first three names come from the cache; the remaining four use fixed Android adapter
        // signatures such as getView(int, View, ViewGroup).
        return new CollectionAdapterTargets(HomeTabSymbols.findMethod(adapterClass, names.adapterShowFooterMethod),
                HomeTabSymbols.findMethod(adapterClass, names.adapterLoadingMethod),
                HomeTabSymbols.findMethod(adapterClass, names.adapterHasMoreMethod), publicMethod(adapterClass, "getCount"),
                publicMethod(adapterClass, "isEnabled", int.class), publicMethod(adapterClass, "getView", int.class, View.class, ViewGroup.class),
                publicMethod(adapterClass, "notifyDataSetChanged"));
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        // The collection search has no setting of its own; its status is reported under its name.
        return HomeTabSymbols.statusMap("collection_search", configStore, requiredKeys());
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        // With no activity name cached the loader is accepted; otherwise it is accepted only when
        // the named class loads through it.
        String className = (String) configStore.get(activityClassKey);
        return className == null || StringUtils.isBlank(className) || HookSymbolResolver.loadClassSafely(classLoader, className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        // String.valueOf turns a missing activity name into the text "null" rather than failing.
        return HomeTabSymbols.pointList("CollectionSearchHook", String.valueOf(configStore.get(activityClassKey)), configStore, requiredKeys());
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        // No scan rule for these symbols exists; the keys keep the values the cache gives them.
    }
}
