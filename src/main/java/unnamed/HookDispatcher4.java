/*
 * Dispatches on the integer hookId fixed at construction, either to an installer (invoke) or to a
 * feature check or view action (combine). Installers resolve host classes and members by
 * reflection, mostly from cached symbol names in the package state's ConfigStore2, and register
 * interceptors through FeatureInstaller.newHookRecord(...).intercept. Each installer null-checks
 * its three arguments first and reads the module handle from HookLogger.module, installing nothing
 * when it is null. Several installers share a static installed flag with their state holder, claim
 * it before work and release it on failure so a later call can retry. Reflection errors are caught
 * and logged, and the installers return Unit.INSTANCE, a HookOutcome or null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves one hookId, set at construction. invoke runs the installer for that id and
 * combine runs the filter or view action for it. Installers return Unit or a HookOutcome,
 * and filters return a Boolean.
 */
public final class HookDispatcher4 implements Combiner, HookFilter {
    /**
     * Selects the branch in both invoke and combine, and the same value means different things in
     * the two switches. For example, 30 runs AutoRefreshHook.install in invoke but
     * AutoRefreshHook.isEnabled in combine.
     */
    public final int hookId;

    /**
     * No range check is made here; an id without its own case falls to the default branch of
     * whichever switch is run.
     */
    public HookDispatcher4(int hookId) {
        this.hookId = hookId;
    }

    /**
     * Installs the bottom tab auto-hide at most once at a time per process. The HomeBottomTabState
     * flag is claimed under its lock before any reflection, then released when FragmentTabHost is
     * absent, when either observer count is zero, or when something throws. That way a later call
     * can try again.
     */
    private final Object installHomeBottomTabAutoHide(Object state, Object loader, Object settings) {
        PackageHookState s = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        // The settings argument takes part only in this null check; the feature flag below is read
        // from the global HookConfig.settings instead.
        CommonUtils.checkNotNulls(s, classLoader, (SettingsSnapshot) settings);
        HomeBottomTabState lock = HomeBottomTabState.INSTANCE;
        MainHook hook = HookLogger.module;
        if (hook != null) {
            // A disabled config returns before the installed flag is touched, so enabling it later
            // and calling again still installs.
            if (!HookConfig.settings.isHomeTabAutoHideEnabled) {
                HookLogger.debug("[HomeBottomTabAutoHideHook] disabled by config");
            } else {
                // Checking and setting the flag inside the lock, but doing the reflection outside
                // it, makes a concurrent second caller return at once instead of installing twice,
                // without holding the lock during class loading.
                synchronized (lock) {
                    if (HomeBottomTabState.installed) {
                        return Unit.INSTANCE;
                    }
                    HomeBottomTabState.installed = true;
                }
                Application application = null;
                Class<?> tabHostClass = null;
                try {
                    try {
                        // Passing initialize=false loads the class without running its static
                        // initializers in the host; a missing class leaves tabHostClass null
                        // instead of throwing.
                        tabHostClass = Class.forName("com.baidu.tbadk.core.tabHost.FragmentTabHost", false, classLoader);
                    } catch (ClassNotFoundException ignored) {
                        // class absent in this host version
                    }
                    // The holder is stored before the null check, so
                    // HomeBottomTabState.tabHostHook is replaced even on an attempt that then
                    // fails because the class is missing.
                    HomeBottomTabState.tabHostHook = new TabHostHolder(tabHostClass);
                    if (tabHostClass == null) {
                        synchronized (lock) {
                            HomeBottomTabState.installed = false;
                        }
                        HookLogger.info("[HomeBottomTabAutoHideHook] class NOT FOUND: com.baidu.tbadk.core.tabHost.FragmentTabHost");
                    } else {
                        // The counts from the two scroll helpers are added. The install only
                        // counts as successful when at least one scroll observer and one tab
                        // observer are reported. Example: 2 + 0 scroll and 1 tab is logged as
                        // INSTALLED, while 0 + 0 scroll with 3 tab releases the flag.
                        int scrollObserverCount = HomeBottomTabState.countScrollObservers(hook, classLoader) + HomeBottomTabState.countScrollObserversExtra(hook, classLoader);
                        int tabObserverCount = HomeBottomTabState.countTabObservers(hook, tabHostClass);
                        if (scrollObserverCount != 0 && tabObserverCount != 0) {
                            Context context = HookConfig.context;
                            // StatusBarUtils registration needs an Application. When
                            // HookConfig.context is another Context or null, the hook is still
                            // logged as installed, just without that registration.
                            if (context instanceof Application) {
                                application = (Application) context;
                            }
                            if (application != null) {
                                StatusBarUtils.INSTANCE.register(application);
                            }
                            HookLogger.info("[HomeBottomTabAutoHideHook] hook INSTALLED: scrollObservers=" + scrollObserverCount + ", tabObservers=" + tabObserverCount);
                        } else {
                            synchronized (lock) {
                                HomeBottomTabState.installed = false;
                            }
                            HookLogger.info("[HomeBottomTabAutoHideHook] hook point missing: scrollObservers=" + scrollObserverCount + ", tabObservers=" + tabObserverCount);
                        }
                    }
                } catch (Throwable t) {
                    // Any Throwable from the steps above, including one from a counting helper,
                    // releases the flag so the installer stays retryable.
                    synchronized (lock) {
                        HomeBottomTabState.installed = false;
                    }
                    CommonUtils.logError("[HomeBottomTabAutoHideHook] install FAILED: ", t.getMessage(), t);
                }
            }
        }
        // Unit.INSTANCE comes back on every path, so a caller cannot tell from the return value
        // whether the hook was installed, skipped or failed.
        return Unit.INSTANCE;
    }

    /**
     * Installs the top tab auto-hide under the HomeTopTabState flag. It stores the AppBarLayout
     * scroll flags and the optional view pager class and ScrollingViewBehavior constructor in
     * shared state, then intercepts the declared constructors of two tab host classes. The flag is
     * released when no constructor was hooked or when an error escapes the hooking block.
     */
    private final Object installHomeTopTabAutoHide(Object state, Object loader, Object settings) {
        PackageHookState s = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(s, classLoader, (SettingsSnapshot) settings);
        HomeTopTabState lock = HomeTopTabState.INSTANCE;
        MainHook hook = HookLogger.module;
        if (hook != null) {
            if (!HookConfig.settings.isHomeTabAutoHideEnabled) {
                HookLogger.debug("[HomeTopTabAutoHideHook] disabled by config");
            } else {
                // The same claim-under-lock pattern as the bottom tab installer: a second caller
                // that finds installed set returns without doing anything.
                synchronized (lock) {
                    if (HomeTopTabState.installed) {
                        return Unit.INSTANCE;
                    }
                    HomeTopTabState.installed = true;
                }
                Class<?> scrollFlagsClass = null;
                try {
                    scrollFlagsClass = Class.forName("com.google.android.material.appbar.AppBarLayout$LayoutParams", false, classLoader);
                } catch (ClassNotFoundException ignored) {
                    // class absent in this host version
                }
                // The flag values are read from the library's public constants when the class is
                // present. Any failure falls back to 1 for SCROLL_FLAG_SCROLL, matching the
                // constant's name.
                int flagScroll;
                if (scrollFlagsClass != null) {
                    try {
                        // getInt(null) reads a static field. A missing field, or one that is not
                        // an int, throws here and the fallback is used.
                        flagScroll = scrollFlagsClass.getField("SCROLL_FLAG_SCROLL").getInt(null);
                    } catch (Throwable t) {
                        flagScroll = 1;
                    }
                } else {
                    flagScroll = 1;
                }
                int enterAlwaysFlag;
                if (scrollFlagsClass != null) {
                    try {
                        enterAlwaysFlag = scrollFlagsClass.getField("SCROLL_FLAG_ENTER_ALWAYS").getInt(null);
                    } catch (Throwable t) {
                        enterAlwaysFlag = 4;
                    }
                } else {
                    enterAlwaysFlag = 4;
                }
                // The two flags are combined with a bitwise OR. With both fallbacks in use, 4 | 1
                // gives scrollFlags 5.
                HomeTopTabState.scrollFlags = enterAlwaysFlag | flagScroll;
                Class<?> viewPagerClass = null;
                try {
                    // The view pager class is optional: its absence is only logged below, and
                    // RuntimeTargets receives null.
                    viewPagerClass = Class.forName("com.baidu.tbadk.widget.CustomViewPager", false, classLoader);
                } catch (ClassNotFoundException ignored) {
                    // class absent in this host version
                }
                Class<?> behaviorClass = null;
                Constructor<?> scrollingBehaviorCtor;
                try {
                    try {
                        // The behavior constructor must take no arguments. getDeclaredConstructor
                        // throws when there is none, and the catch below turns that into a null
                        // constructor.
                        behaviorClass = Class.forName("com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior", false, classLoader);
                    } catch (ClassNotFoundException ignored) {
                        // class absent in this host version
                    }
                    if (behaviorClass != null) {
                        scrollingBehaviorCtor = behaviorClass.getDeclaredConstructor();
                        if (scrollingBehaviorCtor != null) {
                            scrollingBehaviorCtor.setAccessible(true);
                        }
                    } else {
                        scrollingBehaviorCtor = null;
                    }
                } catch (Throwable t) {
                    HookLogger.info("[HomeTopTabAutoHideHook] ScrollingViewBehavior ctor NOT FOUND: " + t.getMessage());
                    scrollingBehaviorCtor = null;
                }
                // Missing pieces are only logged. Both may reach RuntimeTargets as null, so code
                // reading HomeTopTabState.viewPagerBehavior must cope with a null class or
                // constructor.
                if (viewPagerClass == null) {
                    HookLogger.info("[HomeTopTabAutoHideHook] class NOT FOUND: com.baidu.tbadk.widget.CustomViewPager");
                }
                if (scrollingBehaviorCtor == null) {
                    HookLogger.info("[HomeTopTabAutoHideHook] class NOT FOUND: com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior");
                }
                // This is stored before any constructor hook is placed, so the interceptors added
                // below can read it as soon as a hooked constructor runs.
                HomeTopTabState.viewPagerBehavior = new RuntimeTargets(viewPagerClass, scrollingBehaviorCtor);
                try {
                    String[] classNames = HomeTopTabState.tabHostClassNames;
                    int hookedCount = 0;
                    // Exactly two entries of tabHostClassNames are read. A shorter array throws
                    // ArrayIndexOutOfBoundsException, which the outer catch turns into a failed
                    // install with the flag released.
                    for (int index = 0; index < 2; index++) {
                        String name = classNames[index];
                        Class<?> clsToHook = null;
                        try {
                            clsToHook = Class.forName(name, false, classLoader);
                        } catch (ClassNotFoundException ignored) {
                            // class absent in this host version
                        }
                        if (clsToHook == null) {
                            HookLogger.info("[HomeTopTabAutoHideHook] class NOT FOUND: " + name);
                        } else {
                            // setAccessible is applied before hooking so that private constructors
                            // of the host class can be intercepted too.
                            for (Constructor<?> ctor : clsToHook.getDeclaredConstructors()) {
                                ctor.setAccessible(true);
                                // Every constructor gets the same interceptor kind, and
                                // hookedCount counts constructors, not classes. Two classes with
                                // three constructors each log constructors=6.
                                FeatureInstaller.newHookRecord(hook, "HomeTopTabAutoHideHook", "hook:ctor", ctor).intercept(new HookInterceptor3(5));
                                hookedCount++;
                            }
                        }
                    }
                    // Success needs just one hooked constructor. If both classes are missing, or
                    // declare nothing, the flag is released and nothing is installed.
                    if (hookedCount == 0) {
                        synchronized (lock) {
                            HomeTopTabState.installed = false;
                        }
                        HookLogger.info("[HomeTopTabAutoHideHook] constructor NOT FOUND");
                    } else {
                        // These observer counts are only logged. Unlike the bottom tab installer,
                        // a zero here does not undo the install.
                        int scrollObservers = HomeTopTabState.countScrollObservers(hook, classLoader);
                        int pageObservers = HomeTopTabState.countPageObservers(hook, classLoader) + HomeTopTabState.countPageObservers2(hook, classLoader);
                        int lockObservers = ClassLoaderUtils.countLockObservers(classLoader);
                        HookLogger.info("[HomeTopTabAutoHideHook] hook INSTALLED: constructors=" + hookedCount
                                + ", scrollObservers=" + scrollObservers
                                + ", pageObservers=" + pageObservers
                                + ", lockObservers=" + lockObservers);
                    }
                } catch (Throwable t) {
                    synchronized (lock) {
                        HomeTopTabState.installed = false;
                    }
                    CommonUtils.logError("[HomeTopTabAutoHideHook] install FAILED: ", t.getMessage(), t);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves the home tab host class, its no-arg rebuild method, a List field and the tab item's
     * fields from cached symbol names, and packs them into HomeTabHookTargets. It then publishes
     * them to HomeTabState and hooks the optional parse method before the rebuild method. Any
     * resolution error leaves symbols null, and nothing is installed. This method keeps no
     * installed flag of its own.
     */
    private final Object installHomeTabHook(Object state, Object loader, Object settings) {
        PackageHookState s = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(s, classLoader, (SettingsSnapshot) settings);
        // The symbol store supplies the class, method and field names used below; every name
        // lookup goes through it.
        ConfigStore2 repo = s.getSymbols();
        HookSymbolResolver resolver = HookSymbolResolver.INSTANCE;
        HomeTabHookTargets symbols = null;
        try {
            // Each name is passed through resolveKey together with a fixed label. The label
            // appears in messages, while the cached value is what the lookups use.
            String hostClassName = HomeTabSymbols.resolveKey("homeTabClass", (String) repo.get(HomeTabSymbols.homeTabClassKey));
            String rebuildMethodName = HomeTabSymbols.resolveKey("homeTabRebuildMethod", (String) repo.get(HomeTabSymbols.homeTabRebuildMethodKey));
            String listFieldName = HomeTabSymbols.resolveKey("homeTabListField", (String) repo.get(HomeTabSymbols.homeTabListFieldKey));
            // loadClassSafely returns null on a missing class instead of throwing, and that is why
            // a null check follows rather than a catch.
            Class<?> hostClass = HookSymbolResolver.loadClassSafely(classLoader, hostClassName);
            if (hostClass == null) {
                String msg = "[HomeTabHook] skipped: class not found: ".concat(hostClassName);
                // Skip messages are written only when a log sink exists; without one this
                // installer returns silently.
                if (HookLogger.sink != null) {
                    HookLogger.info(msg);
                }
            } else {
                Method rebuildMethod;
                try {
                    // getDeclaredMethod with no parameter types finds only a no-arg method
                    // declared on hostClass itself. An inherited rebuild method is not found and
                    // leads to the skip message.
                    rebuildMethod = hostClass.getDeclaredMethod(rebuildMethodName);
                    rebuildMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    rebuildMethod = null;
                }
                if (rebuildMethod == null) {
                    String msg = "[HomeTabHook] skipped: method not found: " + hostClassName + "." + rebuildMethodName + "()";
                    if (HookLogger.sink != null) {
                        HookLogger.info(msg);
                    }
                } else {
                    // walk up the hierarchy until the list field is found
                    Class<?> searchClass = hostClass;
                    Field listField;
                    // Unlike the method lookup, the field search climbs the superclasses and stops
                    // before Object. getDeclaredField throws on a miss, so the catch moves to the
                    // superclass, and the break after the try ends the loop on a hit. Example: a
                    // field declared on hostClass's parent is found on the second pass.
                    while (true) {
                        if (searchClass == null || searchClass.equals(Object.class)) {
                            listField = null;
                            break;
                        }
                        try {
                            listField = searchClass.getDeclaredField(listFieldName);
                        } catch (NoSuchFieldException e) {
                            searchClass = searchClass.getSuperclass();
                            continue;
                        }
                        break;
                    }
                    // A field with the right name but a non-List type is treated as missing,
                    // giving the field mismatch skip.
                    if (listField != null && !List.class.isAssignableFrom(listField.getType())) {
                        listField = null;
                    }
                    if (listField == null) {
                        String msg = "[HomeTabHook] skipped: field mismatch: " + hostClassName + "." + listFieldName;
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                    } else {
                        // From here, failures throw instead of logging a skip. The outer catch
                        // logs them as symbol resolve FAILED and leaves symbols null.
                        listField.setAccessible(true);
                        // The tab item class is derived from the host class and the list field
                        // name. A null result is reported as unavailable or ambiguous.
                        Class<?> tabItemClass = HomeTabSymbols.findFieldOwner(hostClass, listFieldName);
                        if (tabItemClass == null) {
                            throw new IllegalStateException("tab item owner unavailable or ambiguous");
                        }
                        List tabItemFields = HookSymbolResolver.getInstanceFields(tabItemClass);
                        Object ctorResult;
                        // The tab item's no-arg constructor is optional. Its absence is captured
                        // as a Failure value instead of aborting, and tabItemCtor then becomes
                        // null.
                        try {
                            Constructor<?> declaredConstructor = tabItemClass.getDeclaredConstructor();
                            ctorResult = declaredConstructor;
                            declaredConstructor.setAccessible(true);
                        } catch (Throwable t) {
                            ctorResult = new Failure(t);
                        }
                        Constructor<?> tabItemCtor = (Constructor<?>) (ctorResult instanceof Failure ? null : ctorResult);
                        // The type, code, name and URL fields are required and are matched among
                        // the tab item's instance fields by cached name plus a type predicate; the
                        // type field must pass the int-type check. Any null throws and ends
                        // resolution.
                        Field tabTypeField = HomeTabSymbols.findField(repo, tabItemFields, HomeTabSymbols.tabTypeFieldKey,
                                new HookDispatcher6(1, resolver, HookSymbolResolver.class, "isIntType", "isIntType(Ljava/lang/Class;)Z", 0, 0, 8));
                        if (tabTypeField == null) {
                            throw new IllegalArgumentException("invalid tab type field");
                        }
                        Field tabCodeField = HomeTabSymbols.findField(repo, tabItemFields, HomeTabSymbols.tabCodeFieldKey, new ConverterHook(18));
                        if (tabCodeField == null) {
                            throw new IllegalArgumentException("invalid tab code field");
                        }
                        Field tabNameField = HomeTabSymbols.findField(repo, tabItemFields, HomeTabSymbols.tabNameFieldKey, new ConverterHook(19));
                        if (tabNameField == null) {
                            throw new IllegalArgumentException("invalid tab name field");
                        }
                        Field tabUrlField = HomeTabSymbols.findField(repo, tabItemFields, HomeTabSymbols.tabUrlFieldKey, new ConverterHook(20));
                        if (tabUrlField == null) {
                            throw new IllegalArgumentException("invalid tab URL field");
                        }
                        // The main tab setter is optional. A missing or blank name, no
                        // boolean-taking method with that name, a static method or a non-void
                        // return all leave it null without failing.
                        Method mainTabSetter = null;
                        String mainTabSetterName = (String) repo.get(HomeTabSymbols.mainSetterKey);
                        if (mainTabSetterName != null) {
                            // A blank name is treated the same as an absent one.
                            String normalizedName = StringUtils.isBlank(mainTabSetterName) ? null : mainTabSetterName;
                            if (normalizedName != null) {
                                Method setterMethod;
                                try {
                                    setterMethod = tabItemClass.getDeclaredMethod(normalizedName, boolean.class);
                                    setterMethod.setAccessible(true);
                                } catch (NoSuchMethodException e) {
                                    setterMethod = null;
                                }
                                // getDeclaredMethod matches on name and parameter types only, so
                                // the static and return type checks are applied here afterwards.
                                if (setterMethod != null && (Modifier.isStatic(setterMethod.getModifiers()) || !ObjectUtils.areEqual(setterMethod.getReturnType(), void.class))) {
                                    setterMethod = null;
                                }
                                if (setterMethod != null) {
                                    setterMethod.setAccessible(true);
                                    mainTabSetter = setterMethod;
                                }
                            }
                        }
                        // The main tab int and boolean fields are optional: their results are not
                        // null-checked and go into HomeTabItemTargets as they are.
                        Field mainTabIntField = HomeTabSymbols.findField(repo, tabItemFields, HomeTabSymbols.mainIntFieldKey,
                                new HookDispatcher6(1, resolver, HookSymbolResolver.class, "isIntType", "isIntType(Ljava/lang/Class;)Z", 0, 0, 6));
                        Field mainTabBooleanField = HomeTabSymbols.findField(repo, tabItemFields, HomeTabSymbols.mainBooleanFieldKey,
                                new HookDispatcher6(1, resolver, HookSymbolResolver.class, "isBooleanType", "isBooleanType(Ljava/lang/Class;)Z", 0, 0, 7));
                        // The item targets are built only after the four required fields resolved,
                        // so those four are non-null in every HomeTabItemTargets created here.
                        HomeTabItemTargets tabItem = new HomeTabItemTargets(tabItemClass, tabItemCtor, tabTypeField, tabCodeField, tabNameField, tabUrlField, mainTabSetter, mainTabIntField, mainTabBooleanField);
                        rebuildMethod.setAccessible(true);
                        // The parse method is looked up from the tab list method key and may be
                        // null. The install step below treats null as having no parse hook.
                        symbols = new HomeTabHookTargets(hostClass, rebuildMethod, listField, HomeTabSymbols.findMethod(hostClass, (String) repo.get(HomeTabSymbols.tabListMethodKey)), tabItem);
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable in resolution, including the exceptions thrown above, lands here and
            // leaves symbols null, so no hook is installed.
            String msg = CommonUtils.concat("[HomeTabHook] symbol resolve FAILED: ", t.getMessage());
            if (HookLogger.sink != null) {
                HookLogger.info(msg);
            }
            if (HookLogger.sink != null) {
                HookLogger.logError(t);
            }
            symbols = null;
        }
        // Installation also requires the module handle. Without it the resolved symbols are
        // dropped and the shared tab state is left unchanged.
        if (symbols != null) {
            MainHook hook = HookLogger.module;
            if (hook != null) {
                // Publishing new targets resets the cached tab list to empty and clears the
                // fixed-hook record before any hook is placed. State from an earlier install
                // therefore does not carry over to the new targets.
                HomeTabState.homeTabTargets = symbols;
                HomeTabState.tabListState.items = EmptyList.INSTANCE;
                HomeTabState.fixedHookRecord = null;
                HomeTabState.fixedHookInstalled = false;
                // The parse hook is optional. Whether it took hold is recorded in
                // fixedParseInstalled and handed to the rebuild interceptor as its boolean
                // argument.
                Method method = symbols.parseMethod;
                boolean fixedParseInstalled;
                if (method != null) {
                    try {
                        // A failure to hook the parse method is logged but does not stop the
                        // rebuild hook from being installed.
                        FeatureInstaller.newHookRecord(hook, "HomeTabHook.Fixed", "hook:symbols.parseMethod", method).intercept(new HookInterceptor3(4));
                        HookLogger.info("[HomeTabHook.Fixed] hook INSTALLED: " + symbols.hostClass.getName() + "." + method.getName());
                        fixedParseInstalled = true;
                    } catch (Throwable t) {
                        HookLogger.info("[HomeTabHook.Fixed] install FAILED: " + t.getMessage());
                        fixedParseInstalled = false;
                    }
                } else {
                    fixedParseInstalled = false;
                }
                try {
                    // The rebuild hook is placed even when the parse hook failed or was absent.
                    // Its own failure is logged with the host class and method names, and no state
                    // is rolled back.
                    FeatureInstaller.newHookRecord(hook, "HomeTabHook", "hook:symbols.rebuildMethod", symbols.rebuildMethod).intercept(new ConstructorHook(1, fixedParseInstalled));
                    HookLogger.info("[HomeTabHook] hook INSTALLED: " + symbols.hostClass.getName() + "." + symbols.rebuildMethod.getName());
                } catch (Throwable t) {
                    String hostName = symbols.hostClass.getName();
                    String rebuildName = symbols.rebuildMethod.getName();
                    String message = t.getMessage();
                    HookLogger.info(CommonUtils.buildStrings("[HomeTabHook] FAILED (", hostName, ".", rebuildName, "): ").append(message).toString());
                    HookLogger.logError(t);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Collects red dot targets by category and hooks each one behind a runtime predicate. The
     * categories are visibility methods of two view classes, the message red dot view, skin
     * manager resource setters per layer and skin mode, uniquely resolved icon resource ids, and
     * the message navigation overlay. Failures are gathered instead of aborting. The method
     * returns null when disabled or when every step succeeded, and a PARTIAL HookOutcome listing
     * the failures otherwise.
     */
    private final Object installHomeTabRedDotBlock(Object state, Object loader, Object settings) {
        PackageHookState s = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(s, classLoader, (SettingsSnapshot) settings);
        HomeTabRedDotHookInstaller installer = HomeTabRedDotHookInstaller.INSTANCE;
        MainHook hook = HookLogger.module;
        // Unlike the other installers, this one returns null rather than Unit.INSTANCE when the
        // feature is off or the module handle is missing.
        if (hook != null && HookConfig.settings.isHomeTabRedDotHidden) {
            HookOutcome result;
            Context ctx = HookConfig.context;
            // A null context leaves both resources and packageName null. That skips icon id
            // resolution and the navigation overlay and records one failure entry for the
            // resources.
            Resources resources = ctx != null ? ctx.getResources() : null;
            String packageName = ctx != null ? ctx.getPackageName() : null;
            // failureList is passed to each runCollectingErrors call together with a label. A null
            // result means the target is left out of the hooks below.
            ArrayList<String> failureList = new ArrayList<>();
            // Each of these two view classes contributes at most one visibility method.
            List<String> classNames = (List<String>) ArrayUtils.asList(new String[]{"com.baidu.tieba.homepage.framework.indicator.SlidingIndexTabView",
                    "com.baidu.tieba.homepage.personalize.view.HomeTabBarRightSlot"});
            ArrayList<Method> visibilityTargets = new ArrayList<>();
            for (String className : classNames) {
                // The task is built per class name with the same class loader.
                Method method = (Method) ReflectUtil.runCollectingErrors(failureList, className, new SwitchTaskRunner(className, classLoader, 7));
                if (method != null) {
                    visibilityTargets.add(method);
                }
            }
            // The message red dot targets come as one RedDotMessageTargets whose draw method is
            // hooked below.
            RedDotMessageTargets messageRedDotHook = (RedDotMessageTargets) ReflectUtil.runCollectingErrors(failureList, "MessageRedDotView", new ClassLoaderTask(classLoader, 0));
            ArrayList<RedDotResourceSetter> resourceTargets = new ArrayList<>();
            // The skin manager class is needed for the resource setters. Without it no setter is
            // resolved and the resource hooks are skipped.
            Class<?> skinManagerClass = (Class<?>) ReflectUtil.runCollectingErrors(failureList, "SkinManager", new ClassLoaderTask(classLoader, 1));
            if (skinManagerClass != null) {
                // For each RedDotLayer entry, both the default and the skin variant are resolved.
                // With three layers that is up to six setters.
                ArrayIterator it = new ArrayIterator(RedDotLayer.entries);
                while (it.hasNext()) {
                    RedDotLayer redDotLayer = (RedDotLayer) it.next();
                    for (Boolean useSkin : (List<Boolean>) ArrayUtils.asList(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
                        boolean z = useSkin;
                        // The label joins the layer name and the variant: a layer named TOP gives
                        // TOP.default and TOP.skin in any failure entry.
                        RedDotResourceSetter setter = (RedDotResourceSetter) ReflectUtil.runCollectingErrors(failureList, redDotLayer.name() + (z ? ".skin" : ".default"),
                                new ResourceSetterTask(skinManagerClass, redDotLayer, z));
                        if (setter != null) {
                            resourceTargets.add(setter);
                        }
                    }
                }
            }
            Set resolvedResourceIds;
            // Icon ids are only resolved when both the resources and the package name are
            // available, because each lookup needs both.
            if (resources != null && packageName != null) {
                ArrayList<Integer> resourceIds = new ArrayList<>();
                // Each icon name in redDotIcons is resolved against the resources and the package
                // name; a name that fails adds a failure entry and is skipped.
                for (String name : (Iterable<String>) ReflectUtil.redDotIcons) {
                    Integer num = (Integer) ReflectUtil.runCollectingErrors(failureList, name, new SwitchRunnable(resources, name, packageName, 5));
                    if (num != null) {
                        resourceIds.add(num);
                    }
                }
                ArrayList<Integer> validIds = new ArrayList<>();
                for (Integer item : resourceIds) {
                    // Ids of zero or below are dropped before counting.
                    if (item.intValue() > 0) {
                        validIds.add(item);
                    }
                }
                // count how often each id occurs
                LinkedHashMap countMap = new LinkedHashMap<>();
                // Counts how often each id occurs; the LinkedHashMap keeps the order in which ids
                // were first seen. Example: ids [7, 9, 7] give counts {7=2, 9=1}.
                for (Integer item : validIds) {
                    Integer id = item.intValue();
                    Object existing = countMap.get(id);
                    // A new key starts a fresh counter. Because get and containsKey are both
                    // checked, a key stored with a null value would also get a new counter.
                    if (existing == null && !countMap.containsKey(id)) {
                        existing = new BestScore();
                    }
                    BestScore counter = (BestScore) existing;
                    counter.value++;
                    countMap.put(id, counter);
                }
                // Each BestScore counter is replaced by its int value in place, so the next loop
                // can read the entries as Numbers.
                for (Object item : countMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    entry.setValue(((BestScore) entry.getValue()).value);
                }
                // keep only ids that resolved exactly once
                LinkedHashMap singles = new LinkedHashMap<>();
                // Only ids that occurred once are kept. In the example {7=2, 9=1} only 9 survives,
                // so an id that two icon names both map to is not used.
                for (Object item : countMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (((Number) entry.getValue()).intValue() == 1) {
                        singles.put(entry.getKey(), entry.getValue());
                    }
                }
                // Only the key set is kept, which preserves the first-seen order of the surviving
                // ids.
                resolvedResourceIds = singles.keySet();
            } else {
                // This failure entry makes the final outcome PARTIAL even when every hook
                // installs.
                failureList.add("RedDotResources: application resources unavailable");
                resolvedResourceIds = EmptyKeys.INSTANCE;
            }
            // The navigation overlay needs resources, so it is not resolved, and no failure is
            // recorded for it, when resources are null.
            NavigationHook overlay = resources == null ? null : (NavigationHook) ReflectUtil.runCollectingErrors(failureList, "MessageNavigation", new SwitchTaskRunner(resources, classLoader, 8));
            // RedDotTargets keeps failureList itself, so later additions go to the copy made below
            // rather than to this list.
            RedDotTargets targets = new RedDotTargets(visibilityTargets, messageRedDotHook, resourceTargets, resolvedResourceIds, overlay, failureList);
            // One predicate built around the installer's isRuntimeEnabled method is shared by
            // every interceptor installed below.
            AnimationStepTask predicate = new AnimationStepTask(0, installer, HomeTabRedDotHookInstaller.class, "isRuntimeEnabled", "isRuntimeEnabled()Z", 0, 0, 3);
            RedDotState redDotState = RedDotState.INSTANCE;
            // Install failures go into this copy, so the targets keep only resolution failures
            // while fail gathers both for the final report.
            ArrayList<String> fail = new ArrayList<>(failureList);
            // One flag is shared by the message, resource and navigation interceptors, so they act
            // together on whatever it records.
            AtomicBoolean messageLogged = new AtomicBoolean(false);
            // installHook adds to fail on its own failures, and the loop goes on, so one bad
            // visibility method does not block the others.
            for (Method hookMethod : visibilityTargets) {
                HomeTabRedDotHookInstaller.installHook(hook, fail, "visibility", hookMethod, new GatedHook(10, predicate));
            }
            RedDotMessageTargets messageHook = targets.messageTargets;
            // The message draw hook is placed only when the message targets resolved.
            if (messageHook != null) {
                HomeTabRedDotHookInstaller.installHook(hook, fail, "message.draw", messageHook.draw, new MessageDrawHook(predicate, messageHook, messageLogged, 3));
            }
            // Resource setter hooks are placed only when at least one icon id resolved uniquely.
            // With an empty id set, the setters are resolved but left unhooked.
            if (!targets.resourceIds.isEmpty()) {
                for (RedDotResourceSetter item : (List<RedDotResourceSetter>) targets.resourceSetters) {
                    HomeTabRedDotHookInstaller.installHook(hook, fail, CommonUtils.concat("resource.", item.layer.name()), item.method,
                            new ResourceMaskInterceptor(predicate, targets, redDotState, item, messageLogged));
                }
            }
            // The navigation overlay needs a pair of hooks, create and bind, that share state
            // through a weak map.
            NavigationHook navigationHook = targets.navigation;
            if (navigationHook != null) {
                // The weak map is shared by the create and bind interceptors. Its weak keys do not
                // keep the objects they track alive.
                Map navigationWouldHide = WeakMaps.newWeakMap();
                XposedInterface.HookHandle handle = HomeTabRedDotHookInstaller.installHook(hook, fail, "navigation.create", navigationHook.createMethod,
                        new HookAction(predicate, navigationHook, navigationWouldHide, messageLogged, 1));
                // The create hook is kept only if the bind hook also installs. When bind fails,
                // the create handle is unhooked so the pair is not left half installed; when
                // create itself fails, bind is not attempted.
                if (handle != null && HomeTabRedDotHookInstaller.installHook(hook, fail, "navigation.bind", navigationHook.bindMethod,
                        new TargetHook(navigationWouldHide, predicate, 6)) == null) {
                    // roll back the create hook when the bind hook is missing
                    try {
                        ((HookHandleImpl) handle).unhook();
                    } catch (Throwable t) {
                        // A failed rollback is recorded by the exception's simple class name only.
                        fail.add("navigation rollback: ".concat(t.getClass().getSimpleName()));
                    }
                }
            }
            // Any failure, from resolution or from installing, makes the outcome PARTIAL. A fully
            // clean run returns null.
            if (fail.isEmpty()) {
                result = null;
            } else {
                String joined = CollectionUtils.joinToString(fail, "; ", null, null, 62);
                HookLogger.warn("[HomeTabRedDotBlockHook] partial targets: ".concat(joined));
                // The outcome reports zero installed hooks even when some went in; the joined
                // failure list is its detail.
                result = new HookOutcome(InstallStatus.PARTIAL, 0, joined, 2);
            }
            return result;
        }
        return null;
    }

    /**
     * Resolves the top bar right slot class, which must be a ViewGroup, its configured state
     * methods and four view getters. It then hooks each distinct state method once behind an
     * installing/installed guard. Leaving the skip block logs where needed and sets symbols to
     * null; leaving the resolve block keeps the built symbols.
     */
    private final Object installHomeTopBarRightSlotHook(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        HomeTopBarRightSlotSymbols2 symbols;
        // The two labeled blocks replace nested ifs: break skip falls through to symbols = null,
        // while break resolve jumps past it with symbols assigned.
        resolve:
        {
            skip:
            {
                try {
                    String slotClassName = (String) repo.get(HomeTopBarRightSlotSymbols.homeRightSlotClassKey);
                    // A blank class name is treated as missing.
                    String normalizedSlotClassName = (slotClassName == null || StringUtils.isBlank(slotClassName)) ? null : slotClassName;
                    if (normalizedSlotClassName == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[HomeTopBarRightSlotHook] skipped: missing homeRightSlotClass");
                        }
                        break skip;
                    }
                    // A missing method list is read as empty, which produces the skip message
                    // after filtering.
                    Iterable configuredStateMethods = (List) repo.get(HomeTopBarRightSlotSymbols.homeRightSlotStateMethodsKey);
                    if (configuredStateMethods == null) {
                        configuredStateMethods = EmptyList.INSTANCE;
                    }
                    // The capacity hint is the list size, or 10 when the size is not known.
                    ArrayList<String> trimmedNames = new ArrayList<>(CollectionUtils.sizeOrDefault(configuredStateMethods, 10));
                    for (String name : (Iterable<String>) configuredStateMethods) {
                        // Names are trimmed, then blanks dropped, then duplicates removed in
                        // first-seen order. Example: ["a ", "a", " "] becomes ["a", "a", ""], then
                        // ["a", "a"], then ["a"].
                        trimmedNames.add(StringUtils.trim(name).toString());
                    }
                    ArrayList<String> nonBlankNames = new ArrayList<>();
                    for (String name : trimmedNames) {
                        if (!StringUtils.isBlank(name)) {
                            nonBlankNames.add(name);
                        }
                    }
                    // After this step a state method name never repeats, so each name maps to at
                    // most one entry in stateMethods.
                    List<String> stateMethodNames = (List<String>) CollectionUtils.toList(CollectionUtils.distinct(nonBlankNames));
                    if (stateMethodNames.isEmpty()) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[HomeTopBarRightSlotHook] skipped: missing homeRightSlotStateMethods");
                        }
                        break skip;
                    }
                    // The class name is the one from the cache, untrimmed, since only blank-ness
                    // was checked.
                    Class<?> slotClass = HookSymbolResolver.loadClassSafely(classLoader, normalizedSlotClassName);
                    if (slotClass == null) {
                        String msg = "[HomeTopBarRightSlotHook] skipped: class not found: " + normalizedSlotClassName;
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    // Classes that are not ViewGroups are rejected before any method lookup.
                    if (!ViewGroup.class.isAssignableFrom(slotClass)) {
                        String msg = "[HomeTopBarRightSlotHook] skipped: class is not a ViewGroup: " + normalizedSlotClassName;
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    // The same instance method list is searched for each state method and for the
                    // four getters.
                    List<Method> methods = (List<Method>) HookSymbolResolver.getInstanceMethods(slotClass);
                    ArrayList<Method> stateMethods = new ArrayList<>(stateMethodNames.size());
                    for (String methodName : stateMethodNames) {
                        // exactly one void no-arg method with this name must exist
                        Method stateMethod = null;
                        boolean found = false;
                        for (Method candidate : methods) {
                            if (!ObjectUtils.areEqual(candidate.getName(), methodName) || !ObjectUtils.areEqual(candidate.getReturnType(), void.class)) {
                                continue;
                            }
                            if (candidate.getParameterTypes().length != 0) {
                                continue;
                            }
                            // Reaching here means a second candidate qualified, so the name is
                            // ambiguous and the slot is skipped.
                            if (found) {
                                stateMethod = null;
                                break;
                            }
                            found = true;
                            stateMethod = candidate;
                        }
                        if (stateMethod == null) {
                            String msg = "[HomeTopBarRightSlotHook] skipped: method mismatch: " + normalizedSlotClassName + "." + methodName + "()";
                            if (HookLogger.sink != null) {
                                HookLogger.info(msg);
                            }
                            break skip;
                        }
                        stateMethods.add(stateMethod);
                    }
                    // All four getters are required. These skips log nothing in this method,
                    // unlike the state method checks above.
                    Method searchIconViewMethod = HomeTopBarRightSlotSymbols.findMethodOrNull(methods, "getSearchIconView", new ConverterHook(14));
                    if (searchIconViewMethod == null) {
                        break skip;
                    }
                    Method gameIconViewMethod = HomeTopBarRightSlotSymbols.findMethodOrNull(methods, "getGameIconView", new ConverterHook(15));
                    if (gameIconViewMethod == null) {
                        break skip;
                    }
                    Method topBarTipMethod = HomeTopBarRightSlotSymbols.findMethodOrNull(methods, "getTopBarTip", new ConverterHook(16));
                    if (topBarTipMethod == null) {
                        break skip;
                    }
                    Method redDotViewMethod = HomeTopBarRightSlotSymbols.findMethodOrNull(methods, "getRedDotView", new ConverterHook(17));
                    if (redDotViewMethod == null) {
                        break skip;
                    }
                    // The four getters and the state methods are made accessible together, so the
                    // interceptors can call them on the host view.
                    List propertyMethods = ArrayUtils.asList(new Method[]{searchIconViewMethod, gameIconViewMethod, topBarTipMethod, redDotViewMethod});
                    for (Method method : (List<Method>) CollectionUtils.plus(propertyMethods, stateMethods)) {
                        method.setAccessible(true);
                    }
                    // Symbols are built only after every required piece resolved, so none of the
                    // getters in this object is null.
                    symbols = new HomeTopBarRightSlotSymbols2(
                            slotClass,
                            stateMethods,
                            searchIconViewMethod,
                            gameIconViewMethod,
                            topBarTipMethod,
                            redDotViewMethod
                    );
                    // Jumps past the null assignment, keeping the resolved symbols.
                    break resolve;
                } catch (Throwable t) {
                    String msg = CommonUtils.concat("[HomeTopBarRightSlotHook] symbol resolve FAILED: ", t.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.info(msg);
                    }
                    if (HookLogger.sink != null) {
                        HookLogger.logError(t);
                    }
                }
            }
            // Reached by any break skip and by a caught Throwable.
            symbols = null;
        }

        // The install guard below covers only the hooking. Symbol resolution above runs again on
        // each call.
        if (symbols != null) {
            HomeTopBarRightSlotSymbols.InstallLock lock = HomeTopBarRightSlotSymbols.InstallLock.INSTANCE;
            synchronized (lock) {
                // Both flags are checked: installed blocks a repeat after success, and installing
                // blocks a concurrent caller while the first one is still hooking.
                if (HomeTopBarRightSlotSymbols.InstallLock.installed || HomeTopBarRightSlotSymbols.InstallLock.installing) {
                    return Unit.INSTANCE;
                }
                HomeTopBarRightSlotSymbols.InstallLock.installing = true;
            }
            // Passed to finishInstall in the finally, which ends the installing state whether
            // hooking succeeded or threw.
            boolean installedHooks = false;
            try {
                MainHook hook = HookLogger.module;
                if (hook != null) {
                    List<Method> stateMethods = symbols.stateMethods;
                    if (!stateMethods.isEmpty()) {
                        // hook each method name only once
                        HashSet<String> seenNames = new HashSet<>();
                        ArrayList<Method> methodsToHook = new ArrayList<>();
                        for (Method method : stateMethods) {
                            if (seenNames.add(method.getName())) {
                                methodsToHook.add(method);
                            }
                        }
                        for (Method method : methodsToHook) {
                            FeatureInstaller.newHookRecord(hook, "HomeTopBarRightSlotHook", "hook:method", method).intercept(new CallbackHooker(10, symbols));
                        }
                        // Set only after the loop. If one hook throws midway, finishInstall
                        // receives false even though earlier methods may already be hooked.
                        installedHooks = true;
                        HookLogger.info("[HomeTopBarRightSlotHook] hook INSTALLED: " + symbols.slotClass.getName() + " methods="
                                + CollectionUtils.joinToString(stateMethods, ",", null, new ConverterHook(21), 30));
                    }
                }
            } catch (Throwable t) {
                HookLogger.info("[HomeTopBarRightSlotHook] FAILED: " + t.getMessage());
                HookLogger.logError(t);
            } finally {
                // Runs on success, failure and a missing module alike, so the installing flag set
                // above is cleared each time.
                lock.finishInstall(installedHooks);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Needs twelve cached names and a non-zero icon id, the framework message classes, three
     * configured host classes and FileProvider; any missing required piece skips the install. The
     * title, content, link URL, image URL and local file fields are optional. When everything
     * resolves, sendMessage and the set-name-by-resource method are hooked once, guarded by an
     * AtomicBoolean that is released on failure.
     */
    private final Object installImageViewerNativeShare(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        ImageViewerShareTargets symbols;
        resolve:
        {
            skip:
            {
                try {
                    // These thirteen cached keys are the same ones checked in combine case 14, so
                    // the feature check and this installer accept the same symbol set.
                    String configClassName = ImageViewerShareSymbols.resolveKey("imageViewerShareConfigClass", (String) repo.get(ImageViewerShareSymbols.configClassKey));
                    if (configClassName == null) {
                        break skip;
                    }
                    String isDialogFieldName = ImageViewerShareSymbols.resolveKey("imageViewerShareIsDialogField", (String) repo.get(ImageViewerShareSymbols.isDialogFieldKey));
                    if (isDialogFieldName == null) {
                        break skip;
                    }
                    String itemFieldName = ImageViewerShareSymbols.resolveKey("imageViewerShareItemField", (String) repo.get(ImageViewerShareSymbols.itemFieldKey));
                    if (itemFieldName == null) {
                        break skip;
                    }
                    String addOutsideMethodName = ImageViewerShareSymbols.resolveKey("imageViewerShareAddOutsideMethod", (String) repo.get(ImageViewerShareSymbols.addOutsideMethodKey));
                    if (addOutsideMethodName == null) {
                        break skip;
                    }
                    String getRequestDataName = ImageViewerShareSymbols.resolveKey("imageViewerShareGetRequestDataMethod", (String) repo.get(ImageViewerShareSymbols.getRequestDataMethodKey));
                    if (getRequestDataName == null) {
                        break skip;
                    }
                    String setRequestDataName = ImageViewerShareSymbols.resolveKey("imageViewerShareSetRequestDataMethod", (String) repo.get(ImageViewerShareSymbols.setRequestDataMethodKey));
                    if (setRequestDataName == null) {
                        break skip;
                    }
                    String getContextName = ImageViewerShareSymbols.resolveKey("imageViewerShareGetContextMethod", (String) repo.get(ImageViewerShareSymbols.getContextMethodKey));
                    if (getContextName == null) {
                        break skip;
                    }
                    String itemClassName = ImageViewerShareSymbols.resolveKey("imageViewerShareItemClass", (String) repo.get(ImageViewerShareSymbols.itemClassKey));
                    if (itemClassName == null) {
                        break skip;
                    }
                    String itemImageUriFieldName = ImageViewerShareSymbols.resolveKey("imageViewerShareItemImageUriField", (String) repo.get(ImageViewerShareSymbols.itemImageUriFieldKey));
                    if (itemImageUriFieldName == null) {
                        break skip;
                    }
                    String itemViewClassName = ImageViewerShareSymbols.resolveKey("imageViewerShareItemViewClass", (String) repo.get(ImageViewerShareSymbols.itemViewClassKey));
                    if (itemViewClassName == null) {
                        break skip;
                    }
                    String itemNameByResMethodName = ImageViewerShareSymbols.resolveKey("imageViewerShareItemNameByResMethod", (String) repo.get(ImageViewerShareSymbols.itemNameByResMethodKey));
                    if (itemNameByResMethodName == null) {
                        break skip;
                    }
                    String itemNameByTextMethodName = ImageViewerShareSymbols.resolveKey("imageViewerShareItemNameByTextMethod", (String) repo.get(ImageViewerShareSymbols.itemNameByTextMethodKey));
                    if (itemNameByTextMethodName == null) {
                        break skip;
                    }
                    // The icon id is read directly from the store, without resolveKey.
                    Integer iconResId = (Integer) repo.get(ImageViewerShareSymbols.iconResIdKey);
                    // An id of 0 is treated as missing, matching the non-zero rule in combine case
                    // 14.
                    if (iconResId != null && iconResId.intValue() == 0) {
                        iconResId = null;
                    }
                    if (iconResId == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[ImageViewerNativeShareHook] skipped: missing imageViewerShareIconResId");
                        }
                        break skip;
                    }
                    int iconResource = iconResId;
                    // The framework message classes are loaded by fixed names; the other host
                    // classes come from the cached names.
                    Class<?> msgManagerClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.framework.MessageManager");
                    if (msgManagerClass == null) {
                        break skip;
                    }
                    Class<?> msgClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.framework.message.Message");
                    if (msgClass == null) {
                        break skip;
                    }
                    Class<?> customMsgClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.framework.message.CustomMessage");
                    if (customMsgClass == null) {
                        break skip;
                    }
                    Class<?> dialogClass = HookSymbolResolver.loadClassSafely(classLoader, configClassName);
                    if (dialogClass == null) {
                        break skip;
                    }
                    Class<?> imageItemClass = HookSymbolResolver.loadClassSafely(classLoader, itemClassName);
                    if (imageItemClass == null) {
                        break skip;
                    }
                    Class<?> itemViewClass = HookSymbolResolver.loadClassSafely(classLoader, itemViewClassName);
                    if (itemViewClass == null) {
                        break skip;
                    }
                    Class<?> fileProviderClass = HookSymbolResolver.loadClassSafely(classLoader, "androidx.core.content.FileProvider");
                    if (fileProviderClass == null) {
                        break skip;
                    }

                    // sendMessage must take exactly the Message type, looked up by parameter type
                    // rather than by name alone.
                    Method sendMessageMethod = ObjectUtils.findMethod(msgManagerClass, "sendMessage", msgClass);
                    if (sendMessageMethod == null) {
                        break skip;
                    }
                    // The custom message data getter is looked up with no parameters.
                    Method messageDataGetter = ObjectUtils.findMethod(customMsgClass, "getData");
                    if (messageDataGetter == null) {
                        break skip;
                    }
                    // The dialog class must have both the is-dialog field and the item field.
                    Field isDialogField = ImageViewerShareSymbols.findField(dialogClass, isDialogFieldName);
                    if (isDialogField == null) {
                        break skip;
                    }
                    Field itemField = ImageViewerShareSymbols.findField(dialogClass, itemFieldName);
                    if (itemField == null) {
                        break skip;
                    }
                    // The add-outside method must have the signature (int, int,
                    // View.OnClickListener).
                    Method addOutsideMethod = ObjectUtils.findMethod(dialogClass, addOutsideMethodName, int.class, int.class, View.OnClickListener.class);
                    if (addOutsideMethod == null) {
                        break skip;
                    }
                    Method storedRequestGetter = ObjectUtils.findMethod(dialogClass, getRequestDataName);
                    // The stored request getter must take no arguments and return a Map; anything
                    // else is treated as missing.
                    if (storedRequestGetter != null && (storedRequestGetter.getParameterTypes().length != 0 || !Map.class.isAssignableFrom(storedRequestGetter.getReturnType()))) {
                        storedRequestGetter = null;
                    }
                    if (storedRequestGetter == null) {
                        break skip;
                    }
                    // The setter is matched by a single Map parameter.
                    Method storedRequestSetter = ObjectUtils.findMethod(dialogClass, setRequestDataName, Map.class);
                    if (storedRequestSetter == null) {
                        break skip;
                    }
                    Method activityGetter = ObjectUtils.findMethod(dialogClass, getContextName);
                    // The context getter must take no arguments and return a Context subtype.
                    if (activityGetter != null && (activityGetter.getParameterTypes().length != 0 || !Context.class.isAssignableFrom(activityGetter.getReturnType()))) {
                        activityGetter = null;
                    }
                    if (activityGetter == null) {
                        break skip;
                    }
                    Method itemNameByResMethod = ObjectUtils.findMethod(itemViewClass, itemNameByResMethodName, int.class);
                    if (itemNameByResMethod == null) {
                        break skip;
                    }
                    Method itemNameByTextMethod = ObjectUtils.findMethod(itemViewClass, itemNameByTextMethodName, String.class);
                    if (itemNameByTextMethod == null) {
                        break skip;
                    }
                    // getDeclaredMethod throws when getUriForFile is missing, so a missing method
                    // lands in the catch rather than in a null check.
                    Method uriForFileMethod = fileProviderClass.getDeclaredMethod("getUriForFile", Context.class, String.class, File.class);
                    List redirectMethods = ArrayUtils.asList(new Method[]{
                            sendMessageMethod,
                            messageDataGetter,
                            addOutsideMethod,
                            storedRequestGetter,
                            storedRequestSetter,
                            activityGetter,
                            itemNameByResMethod,
                            itemNameByTextMethod,
                            uriForFileMethod
                    });
                    // All nine redirect methods are made accessible here; the fields are not,
                    // which is left to findField.
                    for (Object item : redirectMethods) {
                        ((Method) item).setAccessible(true);
                    }
                    // Each optional field name that is absent from the store gives a null field
                    // without skipping.
                    String titleFieldName = (String) repo.get(ImageViewerShareSymbols.itemTitleFieldKey);
                    Field titleField = titleFieldName != null ? ImageViewerShareSymbols.findField(imageItemClass, titleFieldName) : null;
                    String contentFieldName = (String) repo.get(ImageViewerShareSymbols.itemContentFieldKey);
                    Field contentField = contentFieldName != null ? ImageViewerShareSymbols.findField(imageItemClass, contentFieldName) : null;
                    String linkUrlFieldName = (String) repo.get(ImageViewerShareSymbols.itemLinkUrlFieldKey);
                    Field linkUrlField = linkUrlFieldName != null ? ImageViewerShareSymbols.findField(imageItemClass, linkUrlFieldName) : null;
                    // The image URI field name is required above, but the field found for it is
                    // not null-checked here.
                    Field imageUriField = ImageViewerShareSymbols.findField(imageItemClass, itemImageUriFieldName);
                    String imageUrlFieldName = (String) repo.get(ImageViewerShareSymbols.itemImageUrlFieldKey);
                    Field imageUrlField = imageUrlFieldName != null ? ImageViewerShareSymbols.findField(imageItemClass, imageUrlFieldName) : null;
                    String localFileFieldName = (String) repo.get(ImageViewerShareSymbols.itemLocalFileFieldKey);
                    Field localFileField = localFileFieldName != null ? ImageViewerShareSymbols.findField(imageItemClass, localFileFieldName) : null;
                    // The icon resource id travels with the targets as an int.
                    symbols = new ImageViewerShareTargets(
                            customMsgClass,
                            dialogClass,
                            sendMessageMethod,
                            messageDataGetter,
                            isDialogField,
                            itemField,
                            addOutsideMethod,
                            storedRequestGetter,
                            storedRequestSetter,
                            activityGetter,
                            titleField,
                            contentField,
                            linkUrlField,
                            imageUriField,
                            imageUrlField,
                            localFileField,
                            itemNameByResMethod,
                            itemNameByTextMethod,
                            uriForFileMethod,
                            iconResource
                    );
                    break resolve;
                } catch (Throwable t) {
                    String msg = CommonUtils.concat("[ImageViewerNativeShareHook] symbol resolve FAILED: ", t.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.info(msg);
                    }
                    if (HookLogger.sink != null) {
                        HookLogger.logError(t);
                    }
                }
            }
            // Reached from any break skip or after a caught Throwable.
            symbols = null;
        }

        if (symbols != null) {
            ImageViewerNativeShareState shareState = ImageViewerNativeShareState.INSTANCE;
            AtomicBoolean flag = ImageViewerNativeShareState.installed;
            // compareAndSet lets only one caller through. A later call after a success returns
            // without hooking again.
            if (flag.compareAndSet(false, true)) {
                try {
                    MainHook hook = HookLogger.module;
                    // The flag is released when the module handle is gone, so a later call can
                    // still install.
                    if (hook == null) {
                        flag.set(false);
                        HookLogger.info("[ImageViewerNativeShareHook] skipped: module unavailable");
                    } else {
                        // Two hooks go in: one on sendMessage, and one on the item view's
                        // set-name-by-resource method, each with its own interceptor built from
                        // the same symbols.
                        FeatureInstaller.newHookRecord(hook, "ImageViewerNativeShareHook", "hook:runtime.sendMessageMethod", symbols.sendMessageMethod)
                                .intercept(new ImageViewerNativeShareHook(symbols));
                        // The added share item's name hook (kind 1) is placed with the send hook.
                        FeatureInstaller.newHookRecord(hook, "ImageViewerNativeShareHook", "hook:runtime.setNameResMethod", symbols.setNameResMethod)
                                .intercept(new ImageViewerNativeShareHook(null, symbols));
                        // Targets are stored after both hooks are placed. An interceptor that
                        // fires before this call cannot read them from the shared state.
                        shareState.setTargets(symbols);
                        HookLogger.info("[ImageViewerNativeShareHook] hook INSTALLED: " + symbols.sendMessageMethod.getDeclaringClass().getName()
                                + "." + symbols.sendMessageMethod.getName() + "(Message)");
                    }
                } catch (Throwable t) {
                    // Releasing the flag after a failure leaves the install retryable, though a
                    // hook placed before the throw stays in place.
                    ImageViewerNativeShareState.installed.set(false);
                    CommonUtils.logError("[ImageViewerNativeShareHook] FAILED: ", t.getMessage(), t);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Symbol resolution is handed to InputMemeBarSymbols.resolveTargets. The config flag is
     * checked afterwards, so the symbols are resolved even when the feature is off.
     */
    private final Object installInputMemeBarBlock(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        // A null result skips the install without a message from this method.
        InputMemeBarTargets symbols = InputMemeBarSymbols.resolveTargets(repo, classLoader);
        if (symbols != null) {
            // The live config flag, not the snapshot argument, decides whether to hook.
            if (!HookConfig.settings.isInputMemeBarHidden) {
                HookLogger.info("[InputMemeBarBlockHook] skipped: config disabled");
            } else {
                MainHook hook = HookLogger.module;
                if (hook != null) {
                    // compareAndSet means that of concurrent or repeated callers, only the first
                    // one hooks.
                    if (!InputMemeBarBlockState.installed.compareAndSet(false, true)) {
                        HookLogger.debug("[InputMemeBarBlockHook] already installed, skip");
                    } else {
                        try {
                            FeatureInstaller.newHookRecord(hook, "InputMemeBarBlockHook", "hook:targets.enableMethod", symbols.enableMethod).intercept(new HookInterceptor3(11));
                            HookLogger.info("[InputMemeBarBlockHook] hook INSTALLED: " + symbols.enableMethod.getDeclaringClass().getName() + "."
                                    + symbols.enableMethod.getName() + "(Context,InputShowType,boolean)");
                        } catch (Throwable t) {
                            // Releasing the flag after a failure lets a later call try again.
                            InputMemeBarBlockState.installed.set(false);
                            CommonUtils.logError("[InputMemeBarBlockHook] FAILED: ", t.getMessage(), t);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Five cached names are required. The data class must have exactly one void single-argument
     * add method and one no-arg List getter. The add method's parameter type supplies a delegate
     * whose no-arg structure getter returns an object, and that object's class must have an int
     * type field. Optional index and flag fields are looked up on the same structure class. The
     * add and list methods are then hooked.
     */
    private final Object installMainTabBottomHook(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        MainTabBottomTargets symbols;
        resolve:
        {
            skip:
            {
                try {
                    // Each of the five names treats blank as missing and skips with its own
                    // message.
                    String dataClassName = (String) repo.get(MainTabBottomSymbols.dataClassKey);
                    String normalizedClassName = (dataClassName == null || StringUtils.isBlank(dataClassName)) ? null : dataClassName;
                    if (normalizedClassName == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[MainTabBottomHook] skipped: missing mainTabDataClass");
                        }
                        break skip;
                    }
                    String addMethodName = (String) repo.get(MainTabBottomSymbols.addMethodKey);
                    String normalizedAdd = (addMethodName == null || StringUtils.isBlank(addMethodName)) ? null : addMethodName;
                    if (normalizedAdd == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[MainTabBottomHook] skipped: missing mainTabAddMethod");
                        }
                        break skip;
                    }
                    String getListMethodName = (String) repo.get(MainTabBottomSymbols.getListMethodKey);
                    String normalizedList = (getListMethodName == null || StringUtils.isBlank(getListMethodName)) ? null : getListMethodName;
                    if (normalizedList == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[MainTabBottomHook] skipped: missing mainTabGetListMethod");
                        }
                        break skip;
                    }
                    String getStructureMethodName = (String) repo.get(MainTabBottomSymbols.getStructureMethodKey);
                    String normalizedGetStructure = (getStructureMethodName == null || StringUtils.isBlank(getStructureMethodName)) ? null : getStructureMethodName;
                    if (normalizedGetStructure == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[MainTabBottomHook] skipped: missing mainTabDelegateGetStructureMethod");
                        }
                        break skip;
                    }
                    String structureTypeFieldName = (String) repo.get(MainTabBottomSymbols.structureTypeFieldKey);
                    String normalizedStructureType = (structureTypeFieldName == null || StringUtils.isBlank(structureTypeFieldName)) ? null : structureTypeFieldName;
                    if (normalizedStructureType == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[MainTabBottomHook] skipped: missing mainTabStructureTypeField");
                        }
                        break skip;
                    }
                    // The class name is the cached one as stored; only blank-ness was checked.
                    Class<?> dataClass = HookSymbolResolver.loadClassSafely(classLoader, normalizedClassName);
                    if (dataClass == null) {
                        String msg = "[MainTabBottomHook] skipped: class not found: ".concat(normalizedClassName);
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    // exactly one void one-arg method with the add name
                    Method addMethod = null;
                    boolean addFound = false;
                    for (Method candidate : (List<Method>) HookSymbolResolver.getInstanceMethods(dataClass)) {
                        if (!ObjectUtils.areEqual(candidate.getName(), normalizedAdd)) {
                            continue;
                        }
                        if (!ObjectUtils.areEqual(candidate.getReturnType(), void.class) || candidate.getParameterTypes().length != 1) {
                            continue;
                        }
                        // A second qualifying add method makes the choice ambiguous.
                        if (addFound) {
                            addMethod = null;
                            break;
                        }
                        addFound = true;
                        addMethod = candidate;
                    }
                    if (addMethod == null) {
                        String msg = "[MainTabBottomHook] skipped: method mismatch: " + normalizedClassName + "." + normalizedAdd + "(*)";
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    // exactly one no-arg method with the list name returning a List
                    Method getListMethod = null;
                    boolean listFound = false;
                    for (Method candidate : (List<Method>) HookSymbolResolver.getInstanceMethods(dataClass)) {
                        if (!ObjectUtils.areEqual(candidate.getName(), normalizedList)) {
                            continue;
                        }
                        // The return type check uses isAssignableFrom, so a getter declared as
                        // ArrayList also passes.
                        if (candidate.getParameterTypes().length != 0 || !List.class.isAssignableFrom(candidate.getReturnType())) {
                            continue;
                        }
                        if (listFound) {
                            getListMethod = null;
                            break;
                        }
                        listFound = true;
                        getListMethod = candidate;
                    }
                    if (getListMethod == null) {
                        String msg = "[MainTabBottomHook] skipped: method mismatch: " + normalizedClassName + "." + normalizedList + "()";
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    // The delegate class is the add method's declared parameter type, so the
                    // structure getter is searched on that type, not on a runtime subclass.
                    Class<?>[] addParameterTypes = addMethod.getParameterTypes();
                    Class<?> delegateClass = addParameterTypes.length == 0 ? null : addParameterTypes[0];
                    if (delegateClass == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.info("[MainTabBottomHook] skipped: add method delegate parameter missing");
                        }
                        break skip;
                    }
                    // exactly one no-arg method with the structure name returning an object
                    Method getStructureMethod = null;
                    boolean structureFound = false;
                    for (Method candidate : (List<Method>) HookSymbolResolver.getInstanceMethods(delegateClass)) {
                        if (!ObjectUtils.areEqual(candidate.getName(), normalizedGetStructure)) {
                            continue;
                        }
                        // A void return counts as primitive here, so void methods are skipped too.
                        if (candidate.getParameterTypes().length != 0 || candidate.getReturnType().isPrimitive()) {
                            continue;
                        }
                        if (structureFound) {
                            getStructureMethod = null;
                            break;
                        }
                        structureFound = true;
                        getStructureMethod = candidate;
                    }
                    if (getStructureMethod == null) {
                        String msg = "[MainTabBottomHook] skipped: method mismatch: " + delegateClass.getName() + "." + normalizedGetStructure + "()";
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    // The field search uses the getter's declared return type.
                    Class<?> structureClass = getStructureMethod.getReturnType();
                    Field structureTypeField = MainTabBottomSymbols.findField(structureClass, normalizedStructureType);
                    // The type field must be exactly int; a boxed Integer field is treated as
                    // missing.
                    if (structureTypeField != null && !ObjectUtils.areEqual(structureTypeField.getType(), int.class)) {
                        structureTypeField = null;
                    }
                    if (structureTypeField == null) {
                        String msg = "[MainTabBottomHook] skipped: field mismatch: " + structureClass.getName() + "." + normalizedStructureType;
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        break skip;
                    }
                    structureTypeField.setAccessible(true);
                    String structureIndexFieldName = (String) repo.get(MainTabBottomSymbols.structureIndexFieldKey);
                    // The index and flag fields are optional: a blank or absent name skips the
                    // lookup, and a missing field is only logged in verbose mode.
                    String normalizedIndexField = structureIndexFieldName == null || StringUtils.isBlank(structureIndexFieldName) ? null : structureIndexFieldName;
                    Field indexField = null;
                    if (normalizedIndexField != null) {
                        indexField = MainTabBottomSymbols.findField(structureClass, normalizedIndexField);
                        if (indexField != null) {
                            indexField.setAccessible(true);
                        } else if (HookLogger.sink != null && HookLogger.verbose.isEnabled()) {
                            String msg = "[MainTabBottomHook] optional field missing: " + structureClass.getName() + "." + normalizedIndexField;
                            if (HookLogger.sink != null) {
                                HookLogger.debug(msg);
                            }
                        }
                    }
                    String structureFlagFieldName = (String) repo.get(MainTabBottomSymbols.structureFlagFieldKey);
                    String normalizedFlagField = structureFlagFieldName == null || StringUtils.isBlank(structureFlagFieldName) ? null : structureFlagFieldName;
                    Field flagField = null;
                    if (normalizedFlagField != null) {
                        flagField = MainTabBottomSymbols.findField(structureClass, normalizedFlagField);
                        if (flagField != null) {
                            flagField.setAccessible(true);
                        } else if (HookLogger.sink != null && HookLogger.verbose.isEnabled()) {
                            String msg = "[MainTabBottomHook] optional field missing: " + structureClass.getName() + "." + normalizedFlagField;
                            if (HookLogger.sink != null) {
                                HookLogger.debug(msg);
                            }
                        }
                    }
                    // Methods are made accessible only after every required part resolved.
                    addMethod.setAccessible(true);
                    getListMethod.setAccessible(true);
                    getStructureMethod.setAccessible(true);
                    // indexField and flagField may be null in these targets.
                    symbols = new MainTabBottomTargets(dataClass, addMethod, getListMethod, getStructureMethod, structureTypeField, indexField, flagField);
                    break resolve;
                } catch (Throwable t) {
                    String msg = CommonUtils.concat("[MainTabBottomHook] symbol resolve FAILED: ", t.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.info(msg);
                    }
                    if (HookLogger.sink != null) {
                        HookLogger.logError(t);
                    }
                }
            }
            symbols = null;
        }
        // This installer keeps no installed flag of its own, and both hooks are placed on every
        // call that resolves symbols and has a module.
        if (symbols != null) {
            MainHook hook = HookLogger.module;
            if (hook != null) {
                try {
                    // Both hooks use the same symbols with different mode numbers. If the second
                    // one throws, the first stays installed and the error is logged.
                    FeatureInstaller.newHookRecord(hook, "MainTabBottomHook", "hookAddFragment:symbols.addMethod", symbols.addMethod).intercept(new MainTabBottomHook(symbols, 0));
                    FeatureInstaller.newHookRecord(hook, "MainTabBottomHook", "hookGetList:symbols.getListMethod", symbols.getListMethod).intercept(new MainTabBottomHook(symbols, 1));
                    HookLogger.info("[MainTabBottomHook] hook INSTALLED: " + symbols.dataClass.getName() + "." + symbols.addMethod.getName() + "/" + symbols.getListMethod.getName());
                } catch (Throwable t) {
                    CommonUtils.logError("[MainTabBottomHook] FAILED: ", t.getMessage(), t);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Hooks a cached non-static void loadUrl(String) method on a cached class, after checking that
     * the getUrl method returns String and that the inner WebView getter returns a WebView
     * subtype. Each missing or blank name, a missing class or a method mismatch logs a warning and
     * skips the install.
     */
    private final Object installMineTabWebBlock(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        MainHook hook = HookLogger.module;
        // Returns before touching the symbol store when the module handle is missing.
        if (hook == null) {
            return Unit.INSTANCE;
        }
        try {
            String tabClassName = (String) repo.get(MineTabWebSymbols.classKey);
            Class<?> tabClass = null;
            // Blank and absent class names are treated the same.
            String normalizedClassName = (tabClassName == null || StringUtils.isBlank(tabClassName)) ? null : tabClassName;
            if (normalizedClassName == null) {
                HookLogger.warn("[MineTabWebBlockHook] skipped: missing cached class");
            } else {
                String loadMethodName = (String) repo.get(MineTabWebSymbols.loadUrlMethodKey);
                String normalizedLoadMethod = (loadMethodName == null || StringUtils.isBlank(loadMethodName)) ? null : loadMethodName;
                if (normalizedLoadMethod == null) {
                    HookLogger.warn("[MineTabWebBlockHook] skipped: missing cached loadUrl method");
                } else {
                    String urlMethodName = (String) repo.get(MineTabWebSymbols.getUrlMethodKey);
                    String normalizedUrlMethod = (urlMethodName == null || StringUtils.isBlank(urlMethodName)) ? null : urlMethodName;
                    if (normalizedUrlMethod == null) {
                        HookLogger.warn("[MineTabWebBlockHook] skipped: missing cached getUrl method");
                    } else {
                        String innerWebViewMethodName = (String) repo.get(MineTabWebSymbols.innerWebViewMethodKey);
                        String normalizedInnerWebViewMethod = (innerWebViewMethodName == null || StringUtils.isBlank(innerWebViewMethodName)) ? null : innerWebViewMethodName;
                        if (normalizedInnerWebViewMethod == null) {
                            HookLogger.warn("[MineTabWebBlockHook] skipped: missing cached inner WebView method");
                        } else {
                            try {
                                // initialize=false loads the class without running its static
                                // initializers.
                                tabClass = Class.forName(normalizedClassName, false, classLoader);
                            } catch (ClassNotFoundException ignored) {
                                // class absent in this host version
                            }
                            if (tabClass == null) {
                                HookLogger.warn("[MineTabWebBlockHook] skipped: class not found: ".concat(normalizedClassName));
                            } else {
                                // The load method is matched by one String parameter and must
                                // return void.
                                Method method = ObjectUtils.findMethod(tabClass, normalizedLoadMethod, String.class);
                                if (method == null || !ObjectUtils.areEqual(method.getReturnType(), void.class)) {
                                    method = null;
                                }
                                // The URL getter is looked up with no parameters and must return
                                // exactly String.
                                Method urlGetter = ObjectUtils.findMethod(tabClass, normalizedUrlMethod);
                                if (urlGetter == null || !ObjectUtils.areEqual(urlGetter.getReturnType(), String.class)) {
                                    urlGetter = null;
                                }
                                // The inner WebView getter may return WebView or any subclass.
                                Method innerWebViewGetter = ObjectUtils.findMethod(tabClass, normalizedInnerWebViewMethod);
                                if (innerWebViewGetter != null && !WebView.class.isAssignableFrom(innerWebViewGetter.getReturnType())) {
                                    innerWebViewGetter = null;
                                }
                                // All three methods must resolve; one warning covers any mismatch.
                                if (method == null || urlGetter == null || innerWebViewGetter == null) {
                                    HookLogger.warn("[MineTabWebBlockHook] skipped: cached methods mismatch");
                                } else {
                                    // A static loadUrl target is refused, so the interceptor is
                                    // only attached to instance methods.
                                    if (!Modifier.isStatic(method.getModifiers())) {
                                        MineTabWebTargets record = new MineTabWebTargets(urlGetter, innerWebViewGetter);
                                        // The interceptor receives the URL and WebView getters,
                                        // not the load method, so it reads them from the hooked
                                        // instance.
                                        FeatureInstaller.newHookRecord(hook, "MineTabWebBlockHook", "hook:loadUrlMethod", method).intercept(new CallbackHooker(11, record));
                                        HookLogger.info("[MineTabWebBlockHook] hook INSTALLED");
                                    } else {
                                        HookLogger.warn("[MineTabWebBlockHook] skipped: static loadUrl target");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            CommonUtils.logError("[MineTabWebBlockHook] FAILED: ", t.getMessage(), t);
        }
        return Unit.INSTANCE;
    }

    /**
     * Finds exactly one method on the message center view model with the configured name and the
     * signature long(long, String), and parses the notify tab id from the cache. It then hooks
     * that method with the id. Resolution or parse failures leave symbols null, and nothing is
     * hooked.
     */
    private final Object installMsgTabDefaultNotify(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        MsgTabNotifySymbols symbols = null;
        Long notifyTabId = null;
        try {
            // The locate method name is read under the MessageTabHook constant as the key.
            String locateMethodName = (String) repo.get(MessageTabHook.LOCATE_TO_TAB_METHOD);
            String normalizedLocateMethodName = (locateMethodName == null || StringUtils.isBlank(locateMethodName)) ? null : locateMethodName;
            if (normalizedLocateMethodName == null) {
                if (HookLogger.sink != null) {
                    HookLogger.info("[MsgTabDefaultNotifyHook] skipped: missing msgTabLocateToTabMethod");
                }
            } else {
                // The view model class is loaded by a fixed name, not from the cache.
                Class<?> targetClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.tieba.immessagecenter.msgtab.ui.vm.MsgCenterContainerViewModel");
                if (targetClass == null) {
                    if (HookLogger.sink != null) {
                        HookLogger.info("[MsgTabDefaultNotifyHook] skipped: class not found: com.baidu.tieba.immessagecenter.msgtab.ui.vm.MsgCenterContainerViewModel");
                    }
                } else {
                    // exactly one long(long, String) method with the configured name
                    Method locateMethod = null;
                    boolean found = false;
                    for (Method candidate : targetClass.getDeclaredMethods()) {
                        if (!ObjectUtils.areEqual(candidate.getName(), normalizedLocateMethodName)) {
                            continue;
                        }
                        // The return type must be long, and there must be two parameters, long
                        // then String, checked in that order.
                        if (!ObjectUtils.areEqual(candidate.getReturnType(), long.class) || candidate.getParameterTypes().length != 2
                                || !ObjectUtils.areEqual(candidate.getParameterTypes()[0], long.class)
                                || !ObjectUtils.areEqual(candidate.getParameterTypes()[1], String.class)) {
                            continue;
                        }
                        if (found) {
                            locateMethod = null;
                            break;
                        }
                        found = true;
                        locateMethod = candidate;
                    }
                    if (locateMethod == null) {
                        String msg = "[MsgTabDefaultNotifyHook] skipped: method mismatch: com.baidu.tieba.immessagecenter.msgtab.ui.vm.MsgCenterContainerViewModel."
                                + normalizedLocateMethodName + "(long,String)";
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                    } else {
                        locateMethod.setAccessible(true);
                        // The cached id is trimmed and parsed: " 3 " becomes 3L. A missing value
                        // or a non-numeric one throws into the catch, which leaves symbols null
                        // because it is assigned after the parse.
                        notifyTabId = Long.valueOf(((String) repo.get(MessageTabHook.NOTIFY_TAB_ID)).trim());
                        symbols = new MsgTabNotifySymbols(locateMethod);
                    }
                }
            }
        } catch (Throwable t) {
            String msg = CommonUtils.concat("[MsgTabDefaultNotifyHook] symbol resolve FAILED: ", t.getMessage());
            if (HookLogger.sink != null) {
                HookLogger.info(msg);
            }
            if (HookLogger.sink != null) {
                HookLogger.logError(t);
            }
        }

        // When symbols exist but the module handle is missing, the skip message below is logged.
        if (symbols != null) {
            MainHook hook = HookLogger.module;
            if (hook != null) {
                Method locateMethod = symbols.locateToTabMethod;
                try {
                    FeatureInstaller.newHookRecord(hook, "MsgTabDefaultNotifyHook", "installViewModelStrategy:locateMethod", locateMethod).intercept(new HookInterceptor3(12, notifyTabId));
                    HookLogger.info("[MsgTabDefaultNotifyHook] hook INSTALLED: " + locateMethod.getDeclaringClass().getName() + "." + locateMethod.getName() + "(long,String)");
                    // Returns early on success, so the unavailable message is logged only after a
                    // hook failure or a missing module.
                    return Unit.INSTANCE;
                } catch (Throwable t) {
                    CommonUtils.logError("[MsgTabDefaultNotifyHook] ViewModel strategy FAILED: ", t.getMessage(), t);
                }
            }
            // Reached both when the module handle is missing and when hooking failed.
            HookLogger.info("[MsgTabDefaultNotifyHook] skipped: ViewModel strategy unavailable");
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves the try-show method from a cached method spec, then hooks it once under
     * NotificationGuideState.installed. A failed hook releases the flag.
     */
    private final Object installNotificationGuideBlock(Object state, Object loader, Object settings) {
        PackageHookState ps = (PackageHookState) state;
        ClassLoader classLoader = (ClassLoader) loader;
        CommonUtils.checkNotNulls(ps, classLoader, (SettingsSnapshot) settings);
        ConfigStore2 repo = ps.getSymbols();
        // The cached value must be a NotificationGuideMethodSpec; a different type in the store
        // throws a ClassCastException, which this method does not catch.
        Method tryShowMethod = ReflectUtil.resolveMethod(classLoader, (NotificationGuideMethodSpec) repo.get(NotificationGuideSymbols.tryShowKey));
        if (tryShowMethod != null) {
            MainHook hook = HookLogger.module;
            // The flag is claimed only when the module exists, so a missing module does not block
            // a later attempt.
            if (hook != null && NotificationGuideState.installed.compareAndSet(false, true)) {
                try {
                    FeatureInstaller.newHookRecord(hook, "NotificationGuideBlockHook", "hook:tryShow", tryShowMethod).intercept(new HookInterceptor3(13));
                    HookLogger.info("[NotificationGuideBlockHook] hook INSTALLED: " + tryShowMethod);
                } catch (Throwable t) {
                    // Releasing the flag after a failure keeps this installer retryable.
                    NotificationGuideState.installed.set(false);
                    CommonUtils.logError("[NotificationGuideBlockHook] install failed: ", t.getMessage(), t);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The post page request encode method with its ad targets (the request's fields that carry the
     * ad parameters), from the cached symbols; null when unset.
     */
    public static Pair resolvePbPageRequest(ConfigStore2 repo, ClassLoader classLoader) {
        // The -1 argument is passed as given to CachedMembers.method; a null result ends the
        // lookup.
        Method encode = CachedMembers.method(classLoader, repo.get(PbAdRequestSymbols.encodeMethod), -1);
        // A missing field name list also ends the lookup, even when the method resolved.
        List names = (List) repo.get(PbAdRequestSymbols.encodeAdFields);
        if (encode == null || names == null) {
            return null;
        }
        ArrayList<Field> fields = new ArrayList<>();
        // Walks from the encode method's declaring class up to and including Object, collecting
        // fields at each level.
        for (Class<?> cls = encode.getDeclaringClass(); cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Instance fields whose names are in the list are collected. Names shared across
                // levels add one field per level: a name declared on both a class and its parent
                // yields two fields.
                if (names.contains(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        // The field list may be empty when no name matched; the install step later treats an empty
        // list as no encode target.
        return new Pair(encode, fields);
    }

    /** The page browser addAd method, from the cached symbols; null when unset. */
    public static Method resolvePageBrowserRequest(ConfigStore2 repo, ClassLoader classLoader) {
        return CachedMembers.method(classLoader, repo.get(PbAdRequestSymbols.addAdMethod), -1);
    }

    /**
     * The common ad bid request model with its start methods and the notify method that takes the
     * bid result (an int), from the cached pbAdBid symbols; null when a symbol is unset.
     */
    public static CommonAdBidTargets resolveCommonAdBid(ConfigStore2 repo, ClassLoader classLoader) throws ClassNotFoundException {
        // Three cached values are needed: the model class name, the list of start method names and
        // the notify method name.
        String className = (String) repo.get(PbAdRequestSymbols.commonRequestModelClass);
        List names = (List) repo.get(PbAdRequestSymbols.commonRequestStartMethods);
        String notifyName = (String) repo.get(PbAdRequestSymbols.commonRequestNotifyMethod);
        // An empty start list counts as unset.
        if (className == null || names == null || names.isEmpty() || notifyName == null) {
            return null;
        }
        // A missing class throws ClassNotFoundException to the caller, which logs it and treats
        // this target as absent.
        Class<?> modelClass = Class.forName(className, false, classLoader);
        ArrayList<Method> starts = new ArrayList<>();
        Method notify = null;
        // Only methods declared on the model class itself are considered.
        for (Method method : modelClass.getDeclaredMethods()) {
            // A name in the start list always goes to starts, of any signature, even when it also
            // equals the notify name.
            if (names.contains(method.getName())) {
                method.setAccessible(true);
                starts.add(method);
            } else if (method.getName().equals(notifyName) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == int.class) {
                method.setAccessible(true);
                notify = method;
            }
        }
        // Both parts are needed: no start method or no notify method returns null.
        return starts.isEmpty() || notify == null ? null : new CommonAdBidTargets(modelClass, starts, notify);
    }

    /** The page browser request model and its data method, from the cached symbols; null when unset. */
    public static Pair resolvePageBrowserAdBid(ConfigStore2 repo, ClassLoader classLoader) throws ClassNotFoundException {
        // Both the class name and the method name must be cached.
        String className = (String) repo.get(PbAdRequestSymbols.pageBrowserRequestModelClass);
        String methodName = (String) repo.get(PbAdRequestSymbols.pageBrowserRequestDataMethod);
        if (className == null || methodName == null) {
            return null;
        }
        Class<?> modelClass = Class.forName(className, false, classLoader);
        // The first declared method whose name matches is returned, whatever its parameters;
        // getDeclaredMethods has no guaranteed order, so overloads make the pick uncertain.
        for (Method method : modelClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                return new Pair(modelClass, method);
            }
        }
        return null;
    }

    /**
     * Throws on every call, with the given name as the message.
     */
    public static void fail(String name) {
        throw new IllegalArgumentException(name);
    }

    /**
     * Cases 5 through 26 that have no block of their own hand off to the private installers above,
     * and 30 to 32 to other hook classes. Every id without a case, for example 33, runs the
     * post-page ad request installer in the default branch.
     */
    @Override
    public Object invoke(Object state, Object loader, Object settings) {
        switch (hookId) {
            // Hooks the sidebar person-info binding constructor. All five view classes must load;
            // otherwise nothing is hooked and a skip is logged.
            case 1: {
                PackageHookState packageHookState = (PackageHookState) state;
                ClassLoader classLoader = (ClassLoader) loader;
                CommonUtils.checkNotNulls(packageHookState, classLoader, (SettingsSnapshot) settings);
                MainHook hook = HookLogger.module;
                if (hook != null) {
                    try {
                        Class<?> bindingClass;
                        try {
                            // Each class lookup turns ClassNotFoundException into null, so the
                            // presence check below decides whether to hook.
                            bindingClass = Class.forName("com.baidu.tieba.recommendfrs.databinding.SidePersonInfoViewBinding", false, classLoader);
                        } catch (ClassNotFoundException e) {
                            bindingClass = null;
                        }
                        Class<?> stackImageClass;
                        try {
                            stackImageClass = Class.forName("com.baidu.tieba.feed.widget.TbStackImageView", false, classLoader);
                        } catch (ClassNotFoundException e) {
                            stackImageClass = null;
                        }
                        Class<?> pendantViewClass;
                        try {
                            pendantViewClass = Class.forName("com.baidu.tbadk.core.view.HeadPendantClickableView", false, classLoader);
                        } catch (ClassNotFoundException e) {
                            pendantViewClass = null;
                        }
                        Class<?> textViewClass;
                        try {
                            textViewClass = Class.forName("com.baidu.tbadk.core.elementsMaven.view.EMTextView", false, classLoader);
                        } catch (ClassNotFoundException e) {
                            textViewClass = null;
                        }
                        Class<?> imageClass;
                        try {
                            imageClass = Class.forName("com.baidu.tbadk.widget.image.TbImage", false, classLoader);
                        } catch (ClassNotFoundException e) {
                            imageClass = null;
                        }
                        if (bindingClass != null && stackImageClass != null && pendantViewClass != null && textViewClass != null && imageClass != null) {
                            // The constructor is matched by its exact eight-parameter signature,
                            // with TbImage used twice. A mismatch throws NoSuchMethodException,
                            // which the outer catch logs.
                            Constructor<?> bindingCtor = bindingClass.getDeclaredConstructor(RelativeLayout.class,
                                    ImageView.class, stackImageClass, pendantViewClass, textViewClass, RelativeLayout.class, imageClass, imageClass);
                            bindingCtor.setAccessible(true);
                            // The interceptor receives the class loader for later lookups.
                            FeatureInstaller.newHookRecord(hook, "HomeSideBarSettingsEntryHook", "hook:ctor", bindingCtor)
                                    .intercept(new CallbackHooker(9, classLoader));
                            HookLogger.info("[HomeSideBarSettingsEntryHook] hook INSTALLED: com.baidu.tieba.recommendfrs.databinding.SidePersonInfoViewBinding.<init>");
                        } else {
                            HookLogger.info("[HomeSideBarSettingsEntryHook] SKIP - missing sidebar binding classes");
                        }
                    } catch (Throwable t) {
                        CommonUtils.logError("[HomeSideBarSettingsEntryHook] FAILED: ", t.getMessage(), t);
                    }
                }
                return Unit.INSTANCE;
            }
            // Hooks the sidebar web view's URL load methods named in the cache. The sidebar and
            // web view classes and three getter methods must resolve. Method keys already in
            // HomeSideBarWebState.hookedKeys are not hooked again, even across calls.
            case 3: {
                PackageHookState packageHookState = (PackageHookState) state;
                ClassLoader classLoader = (ClassLoader) loader;
                CommonUtils.checkNotNulls(packageHookState, classLoader, (SettingsSnapshot) settings);
                ConfigStore2 repo = packageHookState.getSymbols();
                MainHook hook = HookLogger.module;
                if (hook != null) {
                    try {
                        String sideBarClassName = (String) repo.get(HomeSideBarWebSymbols.sideBarWebViewClassKey);
                        // Blank names are treated as missing, and each missing name returns early
                        // with its own warning.
                        if (sideBarClassName != null && StringUtils.isBlank(sideBarClassName)) {
                            sideBarClassName = null;
                        }
                        if (sideBarClassName == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: missing cached SideBarWebView class");
                            return Unit.INSTANCE;
                        }
                        String tbWebViewClassName = (String) repo.get(HomeSideBarWebSymbols.tbWebViewClassKey);
                        if (tbWebViewClassName != null && StringUtils.isBlank(tbWebViewClassName)) {
                            tbWebViewClassName = null;
                        }
                        if (tbWebViewClassName == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: missing cached TbWebView class");
                            return Unit.INSTANCE;
                        }
                        String getWebViewMethodName = (String) repo.get(HomeSideBarWebSymbols.getWebViewMethodKey);
                        if (getWebViewMethodName != null && StringUtils.isBlank(getWebViewMethodName)) {
                            getWebViewMethodName = null;
                        }
                        if (getWebViewMethodName == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: missing cached getWebView method");
                            return Unit.INSTANCE;
                        }
                        String getUrlMethodName = (String) repo.get(HomeSideBarWebSymbols.getUrlMethodKey);
                        if (getUrlMethodName != null && StringUtils.isBlank(getUrlMethodName)) {
                            getUrlMethodName = null;
                        }
                        if (getUrlMethodName == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: missing cached getUrl method");
                            return Unit.INSTANCE;
                        }
                        String innerWebViewMethodName = (String) repo.get(HomeSideBarWebSymbols.innerWebViewMethodKey);
                        if (innerWebViewMethodName != null && StringUtils.isBlank(innerWebViewMethodName)) {
                            innerWebViewMethodName = null;
                        }
                        if (innerWebViewMethodName == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: missing cached inner WebView method");
                            return Unit.INSTANCE;
                        }
                        // A missing load method list is read as empty, which leads to the missing
                        // load methods warning.
                        Iterable configuredLoadMethods = (List) repo.get(HomeSideBarWebSymbols.loadMethodsKey);
                        if (configuredLoadMethods == null) {
                            configuredLoadMethods = EmptyList.INSTANCE;
                        }
                        ArrayList<String> nonBlankNames = new ArrayList<>();
                        // Names are not trimmed here, unlike the right slot installer: " load"
                        // stays distinct from "load" and fails the method lookup.
                        for (Object item : configuredLoadMethods) {
                            if (!StringUtils.isBlank((String) item)) {
                                nonBlankNames.add((String) item);
                            }
                        }
                        // Duplicates are removed in first-seen order.
                        List<String> loadMethodNames = (List<String>) CollectionUtils.toList(CollectionUtils.distinct(nonBlankNames));
                        if (loadMethodNames.isEmpty()) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: missing cached load methods");
                            return Unit.INSTANCE;
                        }
                        Class<?> sideBarClass;
                        try {
                            // Both classes are loaded without running their static initializers.
                            sideBarClass = Class.forName(sideBarClassName, false, classLoader);
                        } catch (ClassNotFoundException e) {
                            sideBarClass = null;
                        }
                        if (sideBarClass == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: class not found: " + sideBarClassName);
                            return Unit.INSTANCE;
                        }
                        Class<?> tbWebViewClass;
                        try {
                            tbWebViewClass = Class.forName(tbWebViewClassName, false, classLoader);
                        } catch (ClassNotFoundException e) {
                            tbWebViewClass = null;
                        }
                        if (tbWebViewClass == null) {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: class not found: " + tbWebViewClassName);
                            return Unit.INSTANCE;
                        }
                        Method webViewGetter = ObjectUtils.findMethod(sideBarClass, getWebViewMethodName);
                        // The web view getter must return the TbWebView class or one of its
                        // subclasses.
                        if (webViewGetter == null || !tbWebViewClass.isAssignableFrom(webViewGetter.getReturnType())) {
                            webViewGetter = null;
                        }
                        Method urlGetter = ObjectUtils.findMethod(tbWebViewClass, getUrlMethodName);
                        if (urlGetter == null || !ObjectUtils.areEqual(urlGetter.getReturnType(), String.class)) {
                            urlGetter = null;
                        }
                        Method innerWebViewGetter = ObjectUtils.findMethod(tbWebViewClass, innerWebViewMethodName);
                        if (innerWebViewGetter == null || !WebView.class.isAssignableFrom(innerWebViewGetter.getReturnType())) {
                            innerWebViewGetter = null;
                        }
                        if (webViewGetter != null && urlGetter != null && innerWebViewGetter != null) {
                            // Targets are published before any load method is hooked, so an
                            // interceptor that fires early already finds them.
                            HomeSideBarWebState.webViewTargets = new SideBarWebViewTargets(webViewGetter, urlGetter, innerWebViewGetter);
                            int hookedCount = 0;
                            for (String loadMethodName : loadMethodNames) {
                                Method loadMethod;
                                try {
                                    // Only a method declared on the sidebar class with one String
                                    // parameter is considered.
                                    loadMethod = sideBarClass.getDeclaredMethod(loadMethodName, String.class);
                                    // The method must be non-static, return void and take exactly
                                    // one String; otherwise it is treated as a mismatch.
                                    if (Modifier.isStatic(loadMethod.getModifiers())
                                            || !ObjectUtils.areEqual(loadMethod.getReturnType(), void.class)
                                            || loadMethod.getParameterTypes().length != 1
                                            || !ObjectUtils.areEqual(loadMethod.getParameterTypes()[0], String.class)) {
                                        loadMethod = null;
                                    }
                                    if (loadMethod != null) {
                                        loadMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                    loadMethod = null;
                                }
                                if (loadMethod == null) {
                                    HookLogger.warn("[HomeSideBarWebBlockHook] load method mismatch: " + loadMethodName);
                                    continue;
                                }
                                // The key from ObjectUtils.methodKey is what the cross-call
                                // deduplication compares.
                                String methodKey = ObjectUtils.methodKey(loadMethod);
                                // add returns false for a key seen before, so the same method is
                                // hooked at most once through this set and is not counted again.
                                if (HomeSideBarWebState.hookedKeys.add(methodKey)) {
                                    FeatureInstaller.newHookRecord(hook, "HomeSideBarWebBlockHook", "hook:method", loadMethod)
                                            .intercept(new HookInterceptor3(1));
                                    hookedCount++;
                                }
                            }
                            // A call in which every method was already hooked reports no target
                            // found, even though hooks from an earlier call are active.
                            if (hookedCount > 0) {
                                HookLogger.info("[HomeSideBarWebBlockHook] hooks INSTALLED: " + hookedCount);
                            } else {
                                HookLogger.warn("[HomeSideBarWebBlockHook] no sidebar url load hook target found");
                            }
                        } else {
                            HookLogger.warn("[HomeSideBarWebBlockHook] skipped: cached WebView methods mismatch");
                        }
                    } catch (Throwable t) {
                        CommonUtils.logError("[HomeSideBarWebBlockHook] FAILED: ", t.getMessage(), t);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
                return installHomeBottomTabAutoHide(state, loader, settings);
            case 7:
                return installHomeTopTabAutoHide(state, loader, settings);
            case 9:
                return installHomeTabHook(state, loader, settings);
            case 11:
                return installHomeTabRedDotBlock(state, loader, settings);
            case 13:
                return installHomeTopBarRightSlotHook(state, loader, settings);
            case 15:
                return installImageViewerNativeShare(state, loader, settings);
            // Hooks the gallery swipe layout's guide methods once, under
            // ImageViewerSwipeState.installed. Either method alone is enough, and the flag is
            // released when the class or both methods are missing, or on failure.
            case 16: {
                PackageHookState packageHookState = (PackageHookState) state;
                ClassLoader classLoader = (ClassLoader) loader;
                CommonUtils.checkNotNulls(packageHookState, classLoader, (SettingsSnapshot) settings);
                MainHook hook = HookLogger.module;
                if (hook != null) {
                    // The flag is claimed before reflection, so a concurrent second caller skips.
                    AtomicBoolean installed = ImageViewerSwipeState.installed;
                    if (installed.compareAndSet(false, true)) {
                        try {
                            Class<?> swipeLayoutClass;
                            try {
                                swipeLayoutClass = Class.forName("com.baidu.tbadk.coreExtra.view.GallerySwipeLayout", false, classLoader);
                            } catch (ClassNotFoundException e) {
                                swipeLayoutClass = null;
                            }
                            if (swipeLayoutClass == null) {
                                // Releasing the flag on a missing class lets a later call, perhaps
                                // with another loader, try again.
                                installed.set(false);
                                HookLogger.info("[ImageViewerSwipeEnterForumBlockHook] skipped: class not found");
                            } else {
                                // Both guide methods are looked up with the single parameter type
                                // stored in ImageViewerSwipeState.
                                Class<?> paramType = ImageViewerSwipeState.guideParamType;
                                Method visibilityMethod;
                                try {
                                    visibilityMethod = swipeLayoutClass.getDeclaredMethod("setGuideVisibility", paramType);
                                    visibilityMethod.setAccessible(true);
                                } catch (NoSuchMethodException e) {
                                    visibilityMethod = null;
                                }
                                // The touching method is optional, so its absence is ignored
                                // silently.
                                Method touchingMethod = null;
                                try {
                                    Method declaredTouching = swipeLayoutClass.getDeclaredMethod("setGuideTouching", paramType);
                                    declaredTouching.setAccessible(true);
                                    touchingMethod = declaredTouching;
                                } catch (NoSuchMethodException ignored) {
                                    // optional method
                                }
                                // The install fails only when both methods are missing; one of
                                // them is enough.
                                if (visibilityMethod == null && touchingMethod == null) {
                                    installed.set(false);
                                    HookLogger.info("[ImageViewerSwipeEnterForumBlockHook] skipped: guide methods not found");
                                } else {
                                    if (visibilityMethod != null) {
                                        FeatureInstaller.newHookRecord(hook, "ImageViewerSwipeEnterForumBlockHook", "hook:method", visibilityMethod)
                                                .intercept(new HookInterceptor3(9));
                                    }
                                    if (touchingMethod != null) {
                                        FeatureInstaller.newHookRecord(hook, "ImageViewerSwipeEnterForumBlockHook", "hook:method:2", touchingMethod)
                                                .intercept(new HookInterceptor3(10));
                                    }
                                    HookLogger.info("[ImageViewerSwipeEnterForumBlockHook] hook INSTALLED");
                                }
                            }
                        } catch (Throwable t) {
                            // Hooks already placed before a throw are not removed; only the flag
                            // is released.
                            ImageViewerSwipeState.installed.set(false);
                            CommonUtils.logError("[ImageViewerSwipeEnterForumBlockHook] FAILED: ", t.getMessage(), t);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 18:
                return installInputMemeBarBlock(state, loader, settings);
            case 20:
                return installMainTabBottomHook(state, loader, settings);
            case 23:
                return installMineTabWebBlock(state, loader, settings);
            case 25:
                return installMsgTabDefaultNotify(state, loader, settings);
            case 26:
                return installNotificationGuideBlock(state, loader, settings);
            case 30:
                return AutoRefreshHook.install((PackageHookState) state, (ClassLoader) loader, (SettingsSnapshot) settings);
            case 31:
                return RecommendSearchBoxHideHook.install((PackageHookState) state, (ClassLoader) loader, (SettingsSnapshot) settings);
            case 32:
                return PageZeroDefaultHook.install((PackageHookState) state, (ClassLoader) loader, (SettingsSnapshot) settings);
            // Resolves four independent post-page ad targets: the page request encode fields, the
            // page browser addAd method, the common bid model, and the page browser bid model.
            // Each one that fails is logged and left null. Install goes ahead if any target
            // resolved, under PbAdRequestBlockState.lock, and a HookOutcome with a status and
            // installed count is returned.
            default: {
                PackageHookState packageHookState = (PackageHookState) state;
                ClassLoader classLoader = (ClassLoader) loader;
                CommonUtils.checkNotNulls(packageHookState, classLoader, (SettingsSnapshot) settings);
                ConfigStore2 repo = packageHookState.getSymbols();
                EmptyList noItems = EmptyList.INSTANCE;
                PbAdRequestTargets targets;
                // Three labels: break resolve keeps the targets, break skip yields no targets
                // without logging a failure, and break failed logs the captured failure before
                // targets is set to null.
                resolve:
                {
                    skip:
                    {
                        Throwable failure;
                        failed:
                        {
                            Pair pageRequest;
                            // Each resolver is wrapped on its own, so one failing target does not
                            // stop the others from resolving.
                            try {
                                pageRequest = resolvePbPageRequest(repo, classLoader);
                            } catch (Throwable t) {
                                try {
                                    String msg = "[PbAdRequestBlockHook] PbPageRequest symbol resolve FAILED: " + t.getMessage();
                                    if (HookLogger.sink != null) {
                                        HookLogger.info(msg);
                                    }
                                    if (HookLogger.sink != null) {
                                        HookLogger.logError(t);
                                    }
                                    pageRequest = null;
                                } catch (Throwable t2) {
                                    failure = t2;
                                    break failed;
                                }
                            }
                            // The remaining resolvers share this try; their own catches set nulls,
                            // so the outer catch only sees errors from building the targets.
                            try {
                                Method pageBrowserAddAd;
                                try {
                                    pageBrowserAddAd = resolvePageBrowserRequest(repo, classLoader);
                                } catch (Throwable t) {
                                    String msg = "[PbAdRequestBlockHook] PageBrowserRequest symbol resolve FAILED: " + t.getMessage();
                                    if (HookLogger.sink != null) {
                                        HookLogger.info(msg);
                                    }
                                    if (HookLogger.sink != null) {
                                        HookLogger.logError(t);
                                    }
                                    pageBrowserAddAd = null;
                                }
                                CommonAdBidTargets commonAdBid;
                                try {
                                    commonAdBid = resolveCommonAdBid(repo, classLoader);
                                } catch (Throwable t) {
                                    String msg = "[PbAdRequestBlockHook] CommonAdBid symbol resolve FAILED: " + t.getMessage();
                                    if (HookLogger.sink != null) {
                                        HookLogger.info(msg);
                                    }
                                    if (HookLogger.sink != null) {
                                        HookLogger.logError(t);
                                    }
                                    commonAdBid = null;
                                }
                                Pair pageBrowserAdBid;
                                try {
                                    pageBrowserAdBid = resolvePageBrowserAdBid(repo, classLoader);
                                } catch (Throwable t) {
                                    String msg = "[PbAdRequestBlockHook] PageBrowserAdBid symbol resolve FAILED: " + t.getMessage();
                                    if (HookLogger.sink != null) {
                                        HookLogger.info(msg);
                                    }
                                    if (HookLogger.sink != null) {
                                        HookLogger.logError(t);
                                    }
                                    pageBrowserAdBid = null;
                                }
                                // With all four null, nothing can be installed and the method
                                // skips without logging a failure.
                                if (pageRequest == null && pageBrowserAddAd == null && commonAdBid == null && pageBrowserAdBid == null) {
                                    if (HookLogger.sink != null) {
                                        HookLogger.info("[PbAdRequestBlockHook] skipped: no resolved install targets");
                                    }
                                    break skip;
                                }
                                // Missing lists become the shared empty list, so the install step
                                // can call isEmpty without null checks.
                                List encodeTargets = pageRequest != null ? (List) pageRequest.second : null;
                                List bidMethods = commonAdBid != null ? commonAdBid.startMethods : null;
                                // Each optional part becomes null when its resolver gave nothing.
                                targets = new PbAdRequestTargets(pageRequest != null ? (Method) pageRequest.first : null,
                                        encodeTargets == null ? noItems : encodeTargets,
                                        pageBrowserAddAd, commonAdBid != null ? commonAdBid.targetClass : null,
                                        bidMethods == null ? noItems : bidMethods,
                                        commonAdBid != null ? commonAdBid.notifyMethod : null,
                                        pageBrowserAdBid != null ? (Class<?>) pageBrowserAdBid.first : null,
                                        pageBrowserAdBid != null ? (Method) pageBrowserAdBid.second : null);
                                break resolve;
                            } catch (Throwable t) {
                                failure = t;
                            }
                        }
                        String msg = CommonUtils.concat("[PbAdRequestBlockHook] symbol resolve FAILED: ", failure.getMessage());
                        if (HookLogger.sink != null) {
                            HookLogger.info(msg);
                        }
                        if (HookLogger.sink != null) {
                            HookLogger.logError(failure);
                        }
                    }
                    targets = null;
                }
                HookOutcome result;
                // When symbols did not resolve, the outcome is SKIPPED with "symbols unavailable".
                if (targets != null) {
                    // The config check and all installs run under one lock, so two concurrent
                    // callers cannot interleave their installs or their counter readings.
                    synchronized (PbAdRequestBlockState.lock) {
                        // The live config is read inside the lock; a disabled feature returns
                        // SKIPPED before any hook is placed.
                        if (!HookConfig.settings.isPostPageAdBlockEnabled) {
                            result = new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2);
                        } else {
                            MainHook hook = HookLogger.module;
                            if (hook == null) {
                                result = new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
                            } else {
                                // The hook counter is read before installing so the status can
                                // tell whether this call added anything.
                                int countBefore = ((HookCounter) PbAdRequestBlockState.counter.getValue()).count();
                                BestScore installedCount = new BestScore();
                                BestScore skippedCount = new BestScore();
                                ArrayList<String> problems = new ArrayList<>();
                                Collection encodeTargets = targets.encodeTargets;
                                Method encodeMethod = targets.encodeMethod;
                                // A null method is passed when the encode method is missing or the
                                // field list is empty, and install then handles it as a missing
                                // target.
                                PbAdRequestBlockState.install(installedCount, problems, skippedCount, "pb.encode",
                                        encodeMethod == null || encodeTargets.isEmpty() ? null : encodeMethod,
                                        new TargetHook(hook, encodeTargets, 9));
                                // addAd is passed as is, possibly null, and install decides what
                                // to record.
                                PbAdRequestBlockState.install(installedCount, problems, skippedCount, "pageBrowser.addAd", targets.addAdMethod, new GatedHook(15, hook));
                                Class<?> bidClass = targets.commonAdBidClass;
                                Method bidHandler = targets.commonAdBidHandler;
                                // The bid hooks need the model class, the notify handler and at
                                // least one start method; otherwise one skip entry is recorded.
                                if (bidClass != null && bidHandler != null && !targets.commonAdBidMethods.isEmpty()) {
                                    // Duplicate start methods are removed first, so each is hooked
                                    // once per call.
                                    for (Method bidMethod : (List<Method>) CollectionUtils.toList(CollectionUtils.distinct(targets.commonAdBidMethods))) {
                                        PbAdRequestBlockState.install(installedCount, problems, skippedCount, "commonAdBid." + bidMethod.getName(), bidMethod,
                                                new MessageDrawHook(hook, bidClass, bidHandler, 5));
                                    }
                                } else {
                                    // A skip adds to both skippedCount and problems, which the
                                    // status check below relies on.
                                    PbAdRequestBlockState.skip(skippedCount, problems, "commonAdBid targets");
                                }
                                Class<?> adBidClass = targets.pageBrowserAdBidClass;
                                if (adBidClass != null) {
                                    PbAdRequestBlockState.install(installedCount, problems, skippedCount, "pageBrowser.adBid", targets.pageBrowserAdBidMethod,
                                            new TargetHook(hook, adBidClass, 10));
                                } else {
                                    PbAdRequestBlockState.skip(skippedCount, problems, "pageBrowser.adBid target");
                                }
                                // The status is chosen as follows. If nothing was installed and
                                // every problem was a skip, the result is SKIPPED. If nothing was
                                // installed and some problem was a failure, it is FAILED. If
                                // something was installed and there were problems, it is PARTIAL.
                                // Otherwise, if the counter is unchanged, it is ALREADY_INSTALLED,
                                // and if not, INSTALLED. Example: 0 installed with 2 skips and 2
                                // problems gives SKIPPED, while 3 installed with 1 problem gives
                                // PARTIAL.
                                InstallStatus status = installedCount.value == 0 && skippedCount.value == problems.size() ? InstallStatus.SKIPPED
                                        : installedCount.value == 0 ? InstallStatus.FAILED
                                        : !problems.isEmpty() ? InstallStatus.PARTIAL
                                        : ((HookCounter) PbAdRequestBlockState.counter.getValue()).count() == countBefore ? InstallStatus.ALREADY_INSTALLED : InstallStatus.INSTALLED;
                                int installed = installedCount.value;
                                List<String> reported = problems.isEmpty() ? null : problems;
                                // The detail joins the problems with semicolons and is null when
                                // there are none.
                                String detail = reported != null ? CollectionUtils.joinToString(reported, "; ", null, null, 62) : null;
                                result = new HookOutcome(status, installed, detail);
                            }
                        }
                    }
                } else {
                    // This default outcome is created outside the lock, since nothing is installed
                    // on this path.
                    result = new HookOutcome(InstallStatus.SKIPPED, 0, "symbols unavailable", 2);
                }
                return result;
            }
        }
    }

    /**
     * Ids 0 and 2 through 30 that have cases here answer a feature check for a package state and
     * settings snapshot, except 0, which applies a view style. Any other id, for example 1, falls
     * to the default check.
     */
    @Override
    public Object combine(Object first, Object second) {
        switch (hookId) {
            case 0: {
                // For id 0 the first argument is a FeedCardType whose ordinal chooses the style
                // action for the view in the second argument.
                FeedCardType target = (FeedCardType) first;
                View view = (View) second;
                // The branch follows the FeedCardType's ordinal. An ordinal outside 0 to 9 throws
                // NoWhenBranchMatchedException.
                switch (target.ordinal()) {
                    case 0:
                        try {
                            View rootView = view.getRootView();
                            // getRootView can return the view itself; the fallback also covers a
                            // null result.
                            View root = rootView == null ? view : rootView;
                            // The tint turns on only when the glass setting is on, glass is active
                            // and a top tab host is found between the view and its root; otherwise
                            // the tint is applied with false.
                            HomeNativeGlassHook.applyTopTabTint(view, HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isGlassActive()
                                    && HomeNativeGlassHook.findTopTabHost(view, root) != null);
                        } catch (Throwable t) {
                            // log the first failure only
                            if (HomeNativeGlassHook.tintFailureLogged.compareAndSet(false, true) && HookLogger.verbose.isEnabled()) {
                                // tintFailureLogged is shared by the top and bottom tab branches,
                                // so one logged failure silences both.
                                CommonUtils.logInfo("[HomeNativeGlassHook] home top tab dynamic tint failed: ", t.getMessage());
                            }
                        }
                        break;
                    case 1:
                        try {
                            HomeNativeGlassHook.applyBottomTabTint(view, HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isGlassActive());
                        } catch (Throwable t) {
                            // Shares the first-failure flag with the top tab branch above.
                            if (HomeNativeGlassHook.tintFailureLogged.compareAndSet(false, true) && HookLogger.verbose.isEnabled()) {
                                CommonUtils.logInfo("[HomeNativeGlassHook] home bottom tab dynamic tint failed: ", t.getMessage());
                            }
                        }
                        break;
                    case 2:
                        // Ordinals 2 to 6, 8 and 9 call their style method without a config check
                        // here and without a catch, so their exceptions reach the caller.
                        HomeNativeGlassHook.styleTopBar(view);
                        break;
                    case 3:
                        HomeNativeGlassHook.styleSearchBox(view);
                        break;
                    case 4:
                        HomeNativeGlassHook.styleTabIndicator(view);
                        break;
                    case 5:
                        HomeNativeGlassHook.styleBottomBar(view, false);
                        break;
                    case 6:
                        HomeNativeGlassHook.styleFloatingPanel(view);
                        break;
                    case 7:
                        // Only this floating panel path checks the glass setting, glass activity
                        // and a home view before styling; ordinal 6 styles unconditionally.
                        if (HookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isGlassActive() && HomeNativeGlassHook.isHomeView(view)) {
                            HomeNativeGlassHook.styleFloatingPanel(view);
                        }
                        break;
                    case 8:
                        HomeNativeGlassHook.styleDialog(view);
                        break;
                    case 9:
                        HomeNativeGlassHook.restoreView(view);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            // This check and the others like it pair a settings flag with a per-hook switch on the
            // package state, and both must be true.
            case 2: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                // The string is the per-hook switch id checked on the package state.
                return hookSettings.isHomeSideBarWebAdBlockEnabled && packageHookState.isHookEnabled("block_ad_home_side_bar_web");
            }
            // Ids 4 and 6 share one check based only on the settings flag; the package state is
            // not consulted.
            case 4:
            case 6: {
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isHomeTabAutoHideEnabled;
            }
            case 8: {
                PackageHookState packageHookState = (PackageHookState) first;
                // Only the package switch is checked; no settings flag applies to this id.
                return packageHookState.isHookEnabled("simplify_home_tabs");
            }
            case 10: {
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isHomeTabRedDotHidden;
            }
            case 12: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isHomeTopBarAdBlockEnabled && packageHookState.isHookEnabled("block_ad_home_top_bar");
            }
            // Allowed only for the package flag checked first and a complete set of the thirteen
            // share symbols that installImageViewerNativeShare needs.
            case 14: {
                PackageHookState packageHookState = (PackageHookState) first;
                // When the package flag is false, the check returns false without reading any
                // symbols.
                if (packageHookState.isTiebaAny) {
                    ConfigStore2 repo = packageHookState.getSymbols();
                    // The array order matches the order in which the installer resolves these
                    // keys, ending with the icon id.
                    Object[] values = new Object[13];
                    values[0] = repo.get(ImageViewerShareSymbols.configClassKey);
                    values[1] = repo.get(ImageViewerShareSymbols.isDialogFieldKey);
                    values[2] = repo.get(ImageViewerShareSymbols.itemFieldKey);
                    values[3] = repo.get(ImageViewerShareSymbols.addOutsideMethodKey);
                    values[4] = repo.get(ImageViewerShareSymbols.getRequestDataMethodKey);
                    values[5] = repo.get(ImageViewerShareSymbols.setRequestDataMethodKey);
                    values[6] = repo.get(ImageViewerShareSymbols.getContextMethodKey);
                    values[7] = repo.get(ImageViewerShareSymbols.itemClassKey);
                    values[8] = repo.get(ImageViewerShareSymbols.itemImageUriFieldKey);
                    values[9] = repo.get(ImageViewerShareSymbols.itemViewClassKey);
                    values[10] = repo.get(ImageViewerShareSymbols.itemNameByResMethodKey);
                    values[11] = repo.get(ImageViewerShareSymbols.itemNameByTextMethodKey);
                    values[12] = repo.get(ImageViewerShareSymbols.iconResIdKey);
                    // every required symbol must be a non-blank string or a non-zero id
                    for (Object value : (List<Object>) ArrayUtils.asList(values)) {
                        if (value instanceof String ? !StringUtils.isBlank((CharSequence) value)
                                : value instanceof Integer && !value.equals(Integer.valueOf(0))) {
                            continue;
                        }
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 17: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return packageHookState.isTieba && hookSettings.isInputMemeBarHidden && packageHookState.isHookEnabled("hide_input_meme_bar");
            }
            case 19: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isBottomTabsCustomEnabled && packageHookState.isHookEnabled("simplify_bottom_tabs");
            }
            case 22: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isMineTabWebAdBlockEnabled && packageHookState.isHookEnabled("block_ad_mine_tab_web");
            }
            case 24: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isDefaultNotifyTabEnabled && packageHookState.isHookEnabled("default_notify_tab");
            }
            // Delegates the check to AutoRefreshHook with both arguments.
            case 30:
                return AutoRefreshHook.isEnabled((PackageHookState) first, (SettingsSnapshot) second);
            case 27: {
                PackageHookState packageHookState = (PackageHookState) first;
                SettingsSnapshot hookSettings = (SettingsSnapshot) second;
                return hookSettings.isPostPageAdBlockEnabled && packageHookState.isHookEnabled("block_ad_post_page");
            }
            // Any id without its own case lands here. Besides the package flag and the per-hook
            // switch, it requires that the bottom enter bar symbols be resolvable from the package
            // state's store.
            default: {
                PackageHookState packageHookState = (PackageHookState) first;
                return packageHookState.isTieba && packageHookState.isHookEnabled("hide_pb_bottom_enter_bar")
                        && PbBottomEnterSymbols.isResolvable(packageHookState.getSymbols());
            }
        }
    }
}
