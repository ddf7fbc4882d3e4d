/*
 * Installs reflective hooks into the host app and gates them on settings, with one instance per
 * numeric kind. invoke takes a package state, a class loader and a settings snapshot, and runs the
 * installer chosen by kind. Each installer reads symbol names from state.getSymbols(), checks each
 * resolved class, field or method against an expected shape, and registers interceptors with
 * FeatureInstaller.newHookRecord(...).intercept(...). Shared static flags and holders in the
 * feature classes stop a second install and are reset after a failed one, so a later call can
 * retry. combine mostly returns a Boolean gate built from the snapshot and per-hook switches. Both
 * methods rethrow any failure unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HookTask3 implements Combiner, HookFilter {
    /**
     * Chooses the branch in both invoke and combine, which map the same number differently: 5
     * installs the dark-mode bridge in invoke but falls to the Yy background gate in combine.
     * Values not listed in a switch go to its default branch, so kind 13 installs the Yy
     * background hooks in invoke and returns isYyBackgroundDisabled in combine.
     */
    public final int kind;

    public HookTask3(int i) {
        this.kind = i;
    }

    /**
     * Returns false for every kind; kind is never read here.
     */
    public boolean isEnabled2() {
        return false;
    }

    /**
     * Runs two independent phases and always returns Unit.INSTANCE. The dark-mode bridge is
     * resolved and hooked only when a module is available. The settings-menu hook is resolved
     * afterwards in every case, even when the first phase failed or was skipped.
     */
    private Object installDarkModeBridgeHook(Object obj, Object obj2, Object obj3) {
        PackageHookState state = (PackageHookState) obj;
        ClassLoader classLoader = (ClassLoader) obj2;
        ConfigStore2 symbols = state.getSymbols();
        MainHook mainHook = HookLogger.module;
        if (mainHook != null) {
            DarkModeBridgeTargets targets = null;
            try {
                // Seven member names come from the symbol store, each labelled for its error
                // message. Any failure in this block, including these lookups, lands in the catch
                // below, which leaves targets null and disables only the bridge.
                String activityClassName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeMoreActivityClass", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeMoreActivityClassKey));
                String controllerFieldName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeControllerField", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeControllerFieldKey));
                String switchGetterName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeSwitchGetterMethod", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeSwitchGetterMethodKey));
                String switchStateFieldName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeSwitchStateField", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeSwitchStateFieldKey));
                String switchSetOnName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeSwitchSetOnMethod", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeSwitchSetOnMethodKey));
                String switchSetOffName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeSwitchSetOffMethod", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeSwitchSetOffMethodKey));
                String switchCallbackName = HomeNativeGlassSymbols.requireNonBlank("homeNativeGlassHostDarkModeSwitchCallbackMethod", (String) symbols.get(HomeNativeGlassSymbols.hostDarkModeSwitchCallbackMethodKey));
                // A null from the loader means the class could not be loaded. It is turned into an
                // exception so the catch logs a resolve failure instead of skipping silently.
                Class activityClass = HookSymbolResolver.loadClassSafely(classLoader, activityClassName);
                if (activityClass == null) {
                    throw new IllegalStateException("class not found: ".concat(activityClassName));
                }
                // The switch widget's class name is fixed in code rather than read from the symbol
                // store, so only the member names can vary.
                Class switchViewClass = HookSymbolResolver.loadClassSafely(classLoader, "com.baidu.adp.widget.BdSwitchView.BdSwitchView");
                if (switchViewClass == null) {
                    throw new IllegalStateException("class not found: com.baidu.adp.widget.BdSwitchView.BdSwitchView");
                }
                // Each lookup accepts exactly one match; none or several count as a mismatch.
                Field controllerField = null;
                // found tells a first match from a second. On a second hit the result is set back
                // to null and the loop stops, so the null check below reports a mismatch. Two
                // instance fields with the controller name therefore count the same as none.
                boolean found = false;
                Iterator iterator = HookSymbolResolver.getInstanceFields(activityClass).iterator();
                while (iterator.hasNext()) {
                    Field candidate = (Field) iterator.next();
                    if (ObjectUtils.areEqual(candidate.getName(), controllerFieldName) && !Modifier.isStatic(candidate.getModifiers())) {
                        if (found) {
                            controllerField = null;
                            break;
                        }
                        found = true;
                        controllerField = candidate;
                    }
                }
                if (controllerField == null) {
                    throw new IllegalStateException(("controller field mismatch: " + activityClassName + "." + controllerFieldName).toString());
                }
                // The getter is searched on the declared type of the controller field, not on the
                // runtime class of the value stored in it.
                Class<?> type = controllerField.getType();
                Method switchGetter = null;
                found = false;
                iterator = HookSymbolResolver.getInstanceMethods(type).iterator();
                while (iterator.hasNext()) {
                    Method candidate = (Method) iterator.next();
                    // A getter qualifies only if its name matches, it is an instance method, it
                    // takes no arguments and its return type is the switch class or a subclass. A
                    // getter that returns a subclass of the switch view passes the
                    // isAssignableFrom test.
                    if (ObjectUtils.areEqual(candidate.getName(), switchGetterName) && !Modifier.isStatic(candidate.getModifiers())
                            && candidate.getParameterTypes().length == 0
                            && switchViewClass.isAssignableFrom(candidate.getReturnType())) {
                        if (found) {
                            switchGetter = null;
                            break;
                        }
                        found = true;
                        switchGetter = candidate;
                    }
                }
                if (switchGetter == null) {
                    throw new IllegalStateException(("switch getter mismatch: " + controllerField.getType().getName() + "." + switchGetterName + "()").toString());
                }
                Field switchStateField = null;
                found = false;
                // The state field must have an enum type. That same type is later required as the
                // exact second parameter of the activity's callback.
                iterator = HookSymbolResolver.getInstanceFields(switchViewClass).iterator();
                while (iterator.hasNext()) {
                    Field candidate = (Field) iterator.next();
                    if (ObjectUtils.areEqual(candidate.getName(), switchStateFieldName) && !Modifier.isStatic(candidate.getModifiers())
                            && candidate.getType().isEnum()) {
                        if (found) {
                            switchStateField = null;
                            break;
                        }
                        found = true;
                        switchStateField = candidate;
                    }
                }
                if (switchStateField == null) {
                    throw new IllegalStateException(("switch state field mismatch: com.baidu.adp.widget.BdSwitchView.BdSwitchView." + switchStateFieldName).toString());
                }
                // getDeclaredMethods sees only methods declared on the switch class itself. A
                // set-on method inherited from a superclass is not found and causes a mismatch.
                Method[] declaredMethods = switchViewClass.getDeclaredMethods();
                Method switchSetOn = null;
                found = false;
                for (Method candidate : declaredMethods) {
                    if (ObjectUtils.areEqual(candidate.getName(), switchSetOnName) && !Modifier.isStatic(candidate.getModifiers())
                            && candidate.getParameterTypes().length == 0
                            && ObjectUtils.areEqual(candidate.getReturnType(), void.class)) {
                        if (found) {
                            switchSetOn = null;
                            break;
                        }
                        found = true;
                        switchSetOn = candidate;
                    }
                }
                if (switchSetOn == null) {
                    throw new IllegalStateException(("switch set on mismatch: com.baidu.adp.widget.BdSwitchView.BdSwitchView." + switchSetOnName + "()").toString());
                }
                // Set-off uses the same shape as set-on: a void instance method with no
                // parameters, found exactly once among the declared methods.
                Method[] declaredMethods2 = switchViewClass.getDeclaredMethods();
                Method switchSetOff = null;
                found = false;
                for (Method candidate : declaredMethods2) {
                    if (ObjectUtils.areEqual(candidate.getName(), switchSetOffName) && !Modifier.isStatic(candidate.getModifiers())
                            && candidate.getParameterTypes().length == 0
                            && ObjectUtils.areEqual(candidate.getReturnType(), void.class)) {
                        if (found) {
                            switchSetOff = null;
                            break;
                        }
                        found = true;
                        switchSetOff = candidate;
                    }
                }
                if (switchSetOff == null) {
                    throw new IllegalStateException(("switch set off mismatch: com.baidu.adp.widget.BdSwitchView.BdSwitchView." + switchSetOffName + "()").toString());
                }
                Method switchCallback = null;
                found = false;
                iterator = HookSymbolResolver.getInstanceMethods(activityClass).iterator();
                while (iterator.hasNext()) {
                    Method candidate = (Method) iterator.next();
                    // The callback needs two parameters. The first must accept what the getter
                    // returns: for example, if the getter returns the switch class, a View
                    // parameter passes. The second must be exactly the enum type of the state
                    // field.
                    Class[] parameterTypes = candidate.getParameterTypes();
                    if (ObjectUtils.areEqual(candidate.getName(), switchCallbackName) && !Modifier.isStatic(candidate.getModifiers())
                            && ObjectUtils.areEqual(candidate.getReturnType(), void.class)
                            && parameterTypes.length == 2
                            && parameterTypes[0].isAssignableFrom(switchGetter.getReturnType())
                            && ObjectUtils.areEqual(parameterTypes[1], switchStateField.getType())) {
                        if (found) {
                            switchCallback = null;
                            break;
                        }
                        found = true;
                        switchCallback = candidate;
                    }
                }
                if (switchCallback == null) {
                    throw new IllegalStateException(("switch callback mismatch: " + activityClassName + "." + switchCallbackName + "(View, SwitchState)").toString());
                }
                // Access is granted once here for all six members, so later reflective calls
                // through DarkModeBridgeTargets do not have to repeat it.
                controllerField.setAccessible(true);
                switchGetter.setAccessible(true);
                switchStateField.setAccessible(true);
                switchSetOn.setAccessible(true);
                switchSetOff.setAccessible(true);
                switchCallback.setAccessible(true);
                targets = new DarkModeBridgeTargets(activityClass, controllerField, switchGetter, switchStateField, switchSetOn, switchSetOff, switchCallback);
            } catch (Throwable th) {
                // A SkipException is reported as skipped and anything else as a resolve failure.
                // Both messages are written only when a log sink exists, and both leave targets
                // null.
                if (th instanceof SkipException) {
                    String message = CommonUtils.concat("[HomeNativeGlassHook] host dark mode switch skipped: ", th.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.info(message);
                    }
                } else {
                    String message = CommonUtils.concat("[HomeNativeGlassHook] host dark mode switch symbol resolve FAILED: ", th.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.info(message);
                    }
                }
                targets = null;
            }
            if (targets != null) {
                // The resolved targets are published, and the remembered controller, dark-mode
                // value and syncing flag are reset. This happens on every successful resolve,
                // before the install guard is checked.
                DarkModeBridgeState.targets = targets;
                DarkModeBridgeState.lastController = null;
                DarkModeBridgeState.lastDarkMode = false;
                DarkModeBridgeState.syncing.set(false);
                AtomicBoolean installing = BridgeGuard.installing;
                // compareAndSet lets only one caller into the install block while the flag is
                // false. The flag goes back to false when onCreate is missing or the install
                // throws, so a later call can try again.
                if (installing.compareAndSet(false, true)) {
                    try {
                        Method onCreate;
                        try {
                            // getDeclaredMethod finds onCreate(Bundle) only if the activity class
                            // declares it itself. An onCreate inherited from a superclass counts
                            // as missing and skips the bridge.
                            onCreate = targets.activityClass.getDeclaredMethod("onCreate", Bundle.class);
                            onCreate.setAccessible(true);
                        } catch (NoSuchMethodException e) {
                            onCreate = null;
                        }
                        if (onCreate == null) {
                            installing.set(false);
                            HookLogger.warn("[SettingsMenuHook] host dark mode bridge skipped: " + targets.activityClass.getName() + ".onCreate(Bundle) missing");
                        } else {
                            // Two hooks are registered in order: onCreate with HookCallbacks kind
                            // 29, then the switch callback with ReturnNullInterceptor kind 0. The
                            // success log is written only after both intercept calls return.
                            FeatureInstaller.newHookRecord(mainHook, "SettingsMenuHook", "installHomeNativeGlassHostDarkModeBridgeHook:onCreateMethod", onCreate).intercept(new HookCallbacks(29));
                            FeatureInstaller.newHookRecord(mainHook, "SettingsMenuHook", "installHomeNativeGlassHostDarkModeBridgeHook:targets.switchCallbackMethod", targets.switchCallbackMethod).intercept(new ReturnNullInterceptor(0));
                            HookLogger.info("[SettingsMenuHook] host dark mode bridge hook INSTALLED: " + targets.activityClass.getName() + ".onCreate/" + targets.switchCallbackMethod.getName());
                        }
                    } catch (Throwable th) {
                        BridgeGuard.installing.set(false);
                        CommonUtils.logWarning("[SettingsMenuHook] host dark mode bridge install failed: ", th.getMessage());
                    }
                }
            }
        }
        // The symbols are read again for the settings-menu phase, which runs whatever happened to
        // the bridge above.
        ConfigStore2 symbols2 = state.getSymbols();
        SettingsMenuSymbols settingsMenuTargets;
        try {
            // Any resolve failure is logged (when a sink exists) and leaves settingsMenuTargets
            // null, which skips the hook.
            settingsMenuTargets = SettingsMenuResolver.resolve(symbols2, classLoader);
        } catch (Throwable th2) {
            String message = CommonUtils.concat("[SettingsMenuHook] target restoration failed: ", th2.getMessage());
            if (HookLogger.sink != null) {
                HookLogger.info(message);
            }
            settingsMenuTargets = null;
        }
        if (settingsMenuTargets != null) {
            // Wraps a reference to SettingsObserver.observeSettingsController, a method taking one
            // Object and returning void. The wrapper is handed to the init-method interceptor
            // together with the targets and the class loader.
            TaskFunction observer = new TaskFunction(1, SettingsObserver.instance, SettingsObserver.class, "observeSettingsController", "observeSettingsController(Ljava/lang/Object;)V", 0, 0, 0);
            MainHook mainHook2 = HookLogger.module;
            if (mainHook2 != null) {
                Method method4 = settingsMenuTargets.initMethod;
                try {
                    // MultiCaseHook kind 8 intercepts the resolved init method. On failure the
                    // catch logs the declaring class, the method name and the message, then logs
                    // the full throwable.
                    FeatureInstaller.newHookRecord(mainHook2, "SettingsMenuHook", "hook:method", method4).intercept(new MultiCaseHook(observer, settingsMenuTargets, classLoader, 8));
                    HookLogger.info("[SettingsMenuHook] hook INSTALLED: " + method4.getDeclaringClass().getName() + "." + method4.getName());
                } catch (Throwable th3) {
                    String className = method4.getDeclaringClass().getName();
                    String methodName = method4.getName();
                    String message = th3.getMessage();
                    HookLogger.info(CommonUtils.buildStrings("[SettingsMenuHook] FAILED (", className, ".", methodName, "): ").append(message).toString());
                    HookLogger.error(th3);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds two target lists and installs them once per process. The lists are methods forced to
     * a constant return and methods resolved by StrategyAdResolver. A resolve failure, or two
     * empty lists, leaves strategyAdSymbols null and nothing is installed. The method always
     * returns Unit.INSTANCE.
     */
    private Object installStrategyAdHook(Object obj, Object obj2, Object obj3) {
        PackageHookState state = (PackageHookState) obj;
        ClassLoader classLoader = (ClassLoader) obj2;
        ConfigStore2 symbols = state.getSymbols();
        StrategyAdSymbols strategyAdSymbols = null;
        try {
            ArrayList arrayList = new ArrayList<>(4);
            // The splash helper is scanned with Boolean.TRUE as its value. A null result, meaning
            // no method, just leaves it out of the list.
            ConstantReturnMethodSymbols splashHelper = StrategyAdResolver.scanConstantReturnMethod(classLoader, (String) symbols.get(StrategyAdResolver.splashHelperClassKey), (String) symbols.get(StrategyAdResolver.splashHelperMethodKey), Boolean.TRUE, "splash helper");
            if (splashHelper != null) {
                arrayList.add(splashHelper);
            }
            // The two comma-separated name lists are merged, trimmed, stripped of empty entries
            // and de-duplicated in first-seen order. For example, "a, b" and "b,,c" split into a,
            // b, b, "", c, trim to the same values, drop the empty entry and end as [a, b, c].
            ArrayList nameLists = ArrayUtils.arrayListOf(new String[]{(String) symbols.get(StrategyAdResolver.closeAdListKey), (String) symbols.get(StrategyAdResolver.closeAdScanKey)});
            ArrayList arrayList2 = new ArrayList<>();
            for (String str : (ArrayList<String>) nameLists) {
                CollectionUtils.addAll(arrayList2, StringUtils.split(str, new char[]{','}, 0, 6));
            }
            // sizeOrDefault supplies the initial capacity; 10 is the fallback when the source size
            // is not known.
            ArrayList arrayList3 = new ArrayList<>(CollectionUtils.sizeOrDefault(arrayList2, 10));
            for (String str : (ArrayList<String>) arrayList2) {
                arrayList3.add(StringUtils.trim(str).toString());
            }
            ArrayList arrayList4 = new ArrayList<>();
            for (Object obj4 : arrayList3) {
                if (((String) obj4).length() > 0) {
                    arrayList4.add(obj4);
                }
            }
            List mutableList = CollectionUtils.toList(CollectionUtils.distinct(arrayList4));
            CharSequence closeAdClassName = (CharSequence) symbols.get(StrategyAdResolver.closeAdSearchKey);
            // Scanning needs a non-blank CloseAdData class name and at least one method name.
            // Otherwise a debug line is logged and only the splash helper and symbol methods
            // remain.
            if (closeAdClassName != null && !StringUtils.isBlank(closeAdClassName) && !mutableList.isEmpty()) {
                for (String methodName : (List<String>) mutableList) {
                    // Each name is scanned on the same class with value 1 and the CloseAdData
                    // label. Names that return null are dropped without failing the others.
                    ConstantReturnMethodSymbols closeAdMethod = StrategyAdResolver.scanConstantReturnMethod(classLoader, (String) symbols.get(StrategyAdResolver.closeAdSearchKey), methodName, 1, "CloseAdData");
                    if (closeAdMethod != null) {
                        arrayList.add(closeAdMethod);
                    }
                }
            } else if (HookLogger.sink != null) {
                HookLogger.debug("[StrategyAdHook] CloseAdData skipped: methods not resolved by scan");
            }
            List symbolMethods = StrategyAdResolver.resolve(symbols, classLoader);
            // Only when both lists are empty is the feature skipped with a log line. Either list
            // alone is enough to build StrategyAdSymbols.
            if (arrayList.isEmpty() && symbolMethods.isEmpty()) {
                if (HookLogger.sink != null) {
                    HookLogger.info("[StrategyAdHook] skipped: no resolved symbol targets");
                }
            } else {
                strategyAdSymbols = new StrategyAdSymbols(arrayList, symbolMethods);
            }
        } catch (Throwable th) {
            String message = CommonUtils.concat("[StrategyAdHook] symbol resolve FAILED: ", th.getMessage());
            if (HookLogger.sink != null) {
                HookLogger.info(message);
            }
            if (HookLogger.sink != null) {
                HookLogger.error(th);
            }
        }
        if (strategyAdSymbols != null) {
            // symbolInstalled is checked and set under the singleton's lock before any hook is
            // installed, so a concurrent or repeated call returns early. The flag is cleared again
            // if installation throws.
            StrategyAdResolver lock = StrategyAdResolver.INSTANCE;
            synchronized (lock) {
                if (StrategyAdResolver.symbolInstalled) {
                    return Unit.INSTANCE;
                }
                StrategyAdResolver.symbolInstalled = true;
            }
            try {
                ArrayList constantReturnMethods = strategyAdSymbols.constantReturnMethods;
                // Targets are de-duplicated by Method, keeping the first entry's value. If the
                // splash helper and a CloseAdData scan resolve the same method, it is hooked once,
                // with the splash helper's TRUE.
                HashSet hashSet = new HashSet<>();
                ArrayList distinct = new ArrayList<>();
                for (Object item : constantReturnMethods) {
                    if (hashSet.add(((ConstantReturnMethodSymbols) item).method)) {
                        distinct.add(item);
                    }
                }
                for (ConstantReturnMethodSymbols symbol : (ArrayList<ConstantReturnMethodSymbols>) distinct) {
                    Method method = symbol.method;
                    StrategyAdResolver.installConstantReturnHook(symbol.value, method);
                }
                // The symbol-resolved methods are installed after all constant-return hooks. A
                // throw from either step clears symbolInstalled, even if some hooks were already
                // registered.
                StrategyAdResolver.installSymbolHooks(strategyAdSymbols.zgaMethods);
                HookLogger.info("[StrategyAdHook] symbol-dependent hooks dispatched");
            } catch (Throwable th) {
                synchronized (lock) {
                    StrategyAdResolver.symbolInstalled = false;
                }
                CommonUtils.logError("[StrategyAdHook] symbol hook install FAILED: ", th.getMessage(), th);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves two preload methods only when the disable-switch lookup returns an empty result;
     * otherwise list stays null and nothing is hooked. Any resolve failure is reported through
     * ProgressReporter instead of being thrown. The method always returns Unit.INSTANCE.
     */
    private Object installSwanPreloadHook(Object obj, Object obj2, Object obj3) {
        PackageHookState state = (PackageHookState) obj;
        ClassLoader classLoader = (ClassLoader) obj2;
        ConfigStore2 symbols = state.getSymbols();
        boolean empty = SwanPreloadFeature.disableSwitch.resolve(symbols).isEmpty();
        List list = null;
        if (empty) {
            try {
                Method[] methods = new Method[2];
                Object dispatchClassName = symbols.get(SwanPreloadFeature.dispatchKey);
                // getClass() on a missing value throws NullPointerException, which the catch
                // reports as a scan failure before the cast and lookup run.
                dispatchClassName.getClass();
                methods[0] = VideoDisableScanner.findPreloadMethod(classLoader, (String) dispatchClassName, false);
                Object scheduleClassName = symbols.get(SwanPreloadFeature.scheduleKey);
                scheduleClassName.getClass();
                methods[1] = VideoDisableScanner.findPreloadMethod(classLoader, (String) scheduleClassName, true);
                List listOf = CollectionUtils.listOf(methods);
                // Both methods must be declared by the same class. A mismatch throws "Check
                // failed." and is reported like any other scan failure, leaving list null.
                if (!ObjectUtils.areEqual(((Method) listOf.get(0)).getDeclaringClass(), ((Method) listOf.get(1)).getDeclaringClass())) {
                    throw new IllegalStateException("Check failed.");
                }
                list = listOf;
            } catch (Throwable th) {
                // A recoverable failure is logged only when a reflect cache exists and allows a
                // probe for this key. Other failures go to the cache's pending-failure list when
                // it has one, or are logged as a scan exception.
                String stackTraceString = ObjectUtils.stackTraceString(th);
                if (ProgressReporter.isRecoverable("SwanPreload.Restore", th)) {
                    ReflectCache reflectCache = ReflectCacheHolder.get();
                    if (reflectCache != null && reflectCache.shouldProbe("SwanPreload.Restore")) {
                        ProgressReporter.log(null, CommonUtils.concat(stackTraceString, "SwanPreload.Restore recoverable probe skipped: "));
                    }
                } else {
                    ReflectCache reflectCache = ReflectCacheHolder.get();
                    if (reflectCache != null) {
                        ArrayList pendingFailures = reflectCache.pendingFailures;
                        if (pendingFailures != null) {
                            ProgressReporter.logFailure(null, "SwanPreload.Restore", pendingFailures, stackTraceString);
                        } else {
                            ProgressReporter.log(null, "SwanPreload.Restore scan exception: ".concat(stackTraceString));
                        }
                    } else {
                        ProgressReporter.log(null, "SwanPreload.Restore scan exception: ".concat(stackTraceString));
                    }
                }
            }
        }
        MainHook mainHook = HookLogger.module;
        if (list != null && mainHook != null) {
            // The provider is invoked once here as the install gate, and the same object is handed
            // to each CallbackHooker kind 21.
            AppState lazyProvider = new AppState(19);
            if ((Boolean) lazyProvider.invoke()) {
                for (Method method : (List<Method>) list) {
                    FeatureInstaller.newHookRecord(mainHook, "SwanPreloadHook", "producer", method).intercept(new CallbackHooker(21, lazyProvider));
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns a HookOutcome. Before Android 12 (SDK 31) it is SKIPPED, and without a module it is
     * FAILED. After the main build() hook is installed, the OEM background hook is optional and
     * changes only the message or the PARTIAL status. Failures before that point are rethrown
     * through rethrow.
     */
    private Object installSystemSplashHook(Object obj, Object obj2, Object obj3) {
        try {
            InstallStatus installed = InstallStatus.INSTALLED;
            ClassLoader classLoader = (ClassLoader) obj2;
            if (Build.VERSION.SDK_INT < 31) {
                return new HookOutcome(InstallStatus.SKIPPED, 0, "System SplashScreen requires Android 12", 2);
            }
            XposedModule module = HookLogger.module;
            if (module == null) {
                return new HookOutcome(InstallStatus.FAILED, 0, "Module unavailable", 2);
            }
            // Class.forName with initialize set to false loads the platform splash classes without
            // running their static initializers.
            Class<?> cls = Class.forName("android.window.SplashScreenView$Builder", false, classLoader);
            Class<?> cls2 = Class.forName("android.window.SplashScreenView", false, classLoader);
            Method findMethod = ReflectUtilsSplash.findMethod(cls, "build", cls2);
            // The context and overlay fields are looked up by both type and name. The background
            // setter is looked up with a single int parameter.
            Field findField = ReflectUtilsSplash.findField(cls, Context.class, "mContext");
            Field findField2 = ReflectUtilsSplash.findField(cls, Drawable.class, "mOverlayDrawable");
            // A final overlay field is rejected through Checks.throwIllegalState with the "not
            // writable" message, before any hook is registered.
            if (Modifier.isFinal(findField2.getModifiers())) {
                Checks.throwIllegalState("Splash overlay is not writable");
                return null;
            }
            Method findMethod2 = ReflectUtilsSplash.findMethod(cls, "setBackgroundColor", cls, int.class);
            SplashTargets splashTargets = new SplashTargets(findMethod, findField, findField2, findMethod2);
            // The module APK as the module location gives it (none: no image).
            ModuleLocation location = (ModuleLocation) HookLogger.module.moduleLocation.getValue();
            // Uses the first APK path of the module location, or null when there is no location or
            // the path list is empty.
            String str = location == null ? null : (String) CollectionUtils.firstOrNull(location.apkPaths);
            Bitmap decodeBitmap = BlurLoader.decodeBitmap(str);
            // A fresh flag is created for each install and shared with MultiCaseHook kind 9,
            // together with the targets and the decoded bitmap.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            FeatureInstaller.newHookRecord(module, "SystemSplashHook", "build", findMethod).intercept(new MultiCaseHook(splashTargets, atomicBoolean, decodeBitmap, 9));
            HookLogger.info("[SystemSplashHook] system splash hook INSTALLED");
            HookOutcome hookOutcome;
            try {
                Class<?> cls3 = null;
                Method method = null;
                try {
                    // When this OEM class cannot be loaded, the exception is swallowed and the
                    // method stays null. The outcome is then INSTALLED with a SKIPPED note for the
                    // background.
                    cls3 = Class.forName("com.android.wm.shell.startingsurface.OplusShellStartingWindowManager", false, classLoader);
                } catch (ClassNotFoundException unused) {
                    // Not a ColorOS build.
                }
                if (cls3 != null) {
                    // The background method must be an instance method returning void with
                    // parameters (SplashScreenView, Drawable). getDeclaredMethod throws if it does
                    // not exist, and that throw leads to PARTIAL.
                    method = cls3.getDeclaredMethod("setContentViewBackground", Class.forName("android.window.SplashScreenView", false, classLoader), Drawable.class);
                    if (Modifier.isStatic(method.getModifiers()) || !ObjectUtils.areEqual(method.getReturnType(), void.class)) {
                        throw new IllegalStateException("Invalid ColorOS splash background method");
                    }
                    method.setAccessible(true);
                }
                if (method == null) {
                    hookOutcome = new HookOutcome(installed, 0, "ColorOS background: SKIPPED (OEM class absent)", 2);
                } else {
                    AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
                    // The OEM hook gets its own fresh flag and reuses the same bitmap, through
                    // SplashBackgroundHooker kind 1.
                    FeatureInstaller.newHookRecord(module, "SystemSplashHook", "colorOsBackground", method).intercept(new SplashBackgroundHooker(decodeBitmap, atomicBoolean2, 1));
                    HookLogger.info("[SystemSplashHook] ColorOS background hook INSTALLED");
                    hookOutcome = new HookOutcome(installed, 0, "ColorOS background: INSTALLED", 2);
                }
            } catch (Throwable th) {
                // Any failure here keeps the main splash hook but reports PARTIAL. The message has
                // the form "<prefix>java.lang.NoSuchMethodException: <message>".
                hookOutcome = new HookOutcome(InstallStatus.PARTIAL, 0, CommonUtils.concat4("ColorOS background: ", th.getClass().getName(), ": ", th.getMessage()), 2);
            }
            return hookOutcome;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * All work runs under the HostLogHook singleton's lock. rollbackLog holds one entry per hooked
     * log method, and pendingResult is set only after all three entries exist. Together they tell
     * a finished install, a half-finished one and a fresh start apart.
     */
    private Object installTiebaHostLogHook(Object obj, Object obj2, Object obj3) {
        ClassLoader classLoader = (ClassLoader) obj2;
        synchronized (HostLogHook.INSTANCE) {
            // A non-null pendingResult means a complete install. The result is ALREADY_INSTALLED,
            // with the number of rollbackLog entries as its count.
            if (HostLogHook.pendingResult != null) {
                return new HookOutcome(InstallStatus.ALREADY_INSTALLED, HostLogHook.rollbackLog.size(), null, 4);
            }
            CacheMap b = HostLogHook.rollbackLog;
            // Entries without a pendingResult come from an attempt that stopped partway, so they
            // are rolled back first. A rollback outcome with a non-zero count is returned as is; a
            // zero count lets installation continue on a clean log.
            if (b.size() != 0) {
                HookOutcome retry = HostLogHook.rollback("retrying incomplete host log installation");
                if (retry.count != 0) {
                    return retry;
                }
            }
            if (HookLogger.module == null) {
                return new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
            }
            // A fresh object shared by the three installers and then stored as pendingResult once
            // all three are in place.
            Object obj4 = new Object();
            HookOutcome hookOutcome;
            try {
                Class findClass;
                try {
                    findClass = Class.forName("com.baidu.tieba.log.TbLogManager", false, classLoader);
                } catch (ClassNotFoundException e) {
                    findClass = null;
                }
                if (findClass == null) {
                    throw new IllegalArgumentException("class missing: com.baidu.tieba.log.TbLogManager");
                }
                Class findClass2;
                try {
                    findClass2 = Class.forName("com.baidu.tieba.log.TbLogManager$Level", false, classLoader);
                } catch (ClassNotFoundException e) {
                    findClass2 = null;
                }
                if (findClass2 == null) {
                    throw new IllegalArgumentException("class missing: com.baidu.tieba.log.TbLogManager$Level");
                }
                // The level parameter type must be an enum. A plain class of that name is rejected
                // before any method lookup.
                if (!findClass2.isEnum()) {
                    throw new IllegalArgumentException("invalid level type: ".concat(findClass2.getName()));
                }
                // Three declared static methods are needed: log(String, Level, String, String,
                // String), logI(String, String, String) and logE(String, String, String). A failed
                // lookup goes to the catch, which rolls back.
                Method method = HostLogHook.getDeclaredStaticMethod(findClass, "log", String.class, findClass2, String.class, String.class, String.class);
                Method method2 = HostLogHook.getDeclaredStaticMethod(findClass, "logI", String.class, String.class, String.class);
                Method method3 = HostLogHook.getDeclaredStaticMethod(findClass, "logE", String.class, String.class, String.class);
                // getOrPut stores a new LogHookInstaller, with kinds 0, 1 and 2, only when no
                // entry exists for that method. The entry is what a later rollback works from.
                b.getOrPut(method, new LogHookInstaller(method, obj4, 0));
                b.getOrPut(method2, new LogHookInstaller(method2, obj4, 1));
                b.getOrPut(method3, new LogHookInstaller(method3, obj4, 2));
                // Set last, so any throw above leaves pendingResult null and the catch rolls back
                // whatever entries were added.
                HostLogHook.pendingResult = obj4;
                HookLogger.info("[TiebaHostLogHook] hooks INSTALLED: " + findClass.getName() + ".log/logI/logE");
                hookOutcome = new HookOutcome(InstallStatus.INSTALLED, b.size(), null, 4);
            } catch (Throwable th) {
                String message = th.getMessage();
                if (message == null) {
                    // A throwable without a message is described by its simple class name, for
                    // example "NullPointerException".
                    message = th.getClass().getSimpleName();
                }
                hookOutcome = HostLogHook.rollback(message);
                HookLogger.info("[TiebaHostLogHook] install FAILED: ".concat(message));
            }
            return hookOutcome;
        }
    }

    /**
     * installed makes the install happen once, and active is set to true just before the first
     * hook is registered. Every failure before the sendMessage hook clears both flags so a later
     * call can retry. The method always returns Unit.INSTANCE.
     */
    private Object installUpgradePopWindowBlockHook(Object obj, Object obj2, Object obj3) {
        ClassLoader classLoader = (ClassLoader) obj2;
        AtomicBoolean installed = UpgradePopWindowBlockHook.installed;
        if (!installed.compareAndSet(false, true)) {
            HookLogger.debug("[UpgradePopWindowBlockHook] already installed, skip");
            return Unit.INSTANCE;
        }
        MainHook mainHook = HookLogger.module;
        if (mainHook == null) {
            installed.set(false);
            UpgradePopWindowBlockHook.active.set(false);
            return Unit.INSTANCE;
        }
        Method declaredMethod;
        try {
            Class<?> cls = classLoader.loadClass("com.baidu.tieba.UpdateDialog");
            Class<?> cls2 = classLoader.loadClass("com.baidu.tieba.setting.more.AboutActivity");
            Class<?> cls3 = classLoader.loadClass("com.baidu.adp.framework.message.Message");
            Class<?> cls4 = classLoader.loadClass("com.baidu.adp.framework.message.CustomMessage");
            Class<?> cls5 = classLoader.loadClass("com.baidu.tbadk.core.atomData.UpdateDialogConfig");
            // The dialog class must be an Activity, and the custom message class must be a
            // subclass of the message class. Otherwise the generic catch logs the mismatch and
            // clears both flags.
            if (!Activity.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("com.baidu.tieba.UpdateDialog is not an Activity");
            }
            if (!cls3.isAssignableFrom(cls4)) {
                throw new IllegalArgumentException("com.baidu.adp.framework.message.CustomMessage is not a com.baidu.adp.framework.message.Message");
            }
            // onCreate and getData must be declared on their own classes. sendMessage and
            // getIntent are looked up with getMethod, so they may be public methods inherited from
            // a superclass.
            declaredMethod = cls.getDeclaredMethod("onCreate", Bundle.class);
            Method method = cls2.getMethod("sendMessage", cls3);
            Method declaredMethod2 = cls4.getDeclaredMethod("getData");
            Method method2 = cls5.getMethod("getIntent");
            // getIntent must return Intent or a subclass, because the interceptor receives it as
            // the method that yields the dialog's intent.
            if (!Intent.class.isAssignableFrom(method2.getReturnType())) {
                throw new IllegalArgumentException("com.baidu.tbadk.core.atomData.UpdateDialogConfig.getIntent return type mismatch");
            }
            declaredMethod.setAccessible(true);
            method.setAccessible(true);
            declaredMethod2.setAccessible(true);
            method2.setAccessible(true);
            UpgradePopWindowBlockHook.active.set(true);
            // HookCallbackImpl gets the about-activity class, the custom-message and config
            // classes, and the getData and getIntent methods. This is the first hook; onCreate is
            // hooked only after it succeeds.
            FeatureInstaller.newHookRecord(mainHook, "UpgradePopWindowBlockHook", "hook:sendMessageMethod", method).intercept(new HookCallbackImpl(cls2, cls4, cls5, declaredMethod2, method2));
        } catch (ClassNotFoundException e) {
            UpgradePopWindowBlockHook.installed.set(false);
            UpgradePopWindowBlockHook.active.set(false);
            HookLogger.info("[UpgradePopWindowBlockHook] class NOT FOUND: " + e.getMessage());
            return Unit.INSTANCE;
        } catch (Throwable th) {
            UpgradePopWindowBlockHook.installed.set(false);
            UpgradePopWindowBlockHook.active.set(false);
            CommonUtils.logError("[UpgradePopWindowBlockHook] FAILED: ", th.getMessage(), th);
            return Unit.INSTANCE;
        }
        try {
            // ReturnNullInterceptor kind 29 intercepts the dialog's onCreate.
            FeatureInstaller.newHookRecord(mainHook, "UpgradePopWindowBlockHook", "hook:onCreateMethod", declaredMethod).intercept(new ReturnNullInterceptor(29));
            HookLogger.info("[UpgradePopWindowBlockHook] hooks INSTALLED: automatic UpdateDialog -> finish, manual check -> allow");
        } catch (Throwable th) {
            // The sendMessage hook is already in place, so the installed flag stays set.
            UpgradePopWindowBlockHook.active.set(false);
            CommonUtils.logError("[UpgradePopWindowBlockHook] FAILED: ", th.getMessage(), th);
        }
        return Unit.INSTANCE;
    }

    /**
     * Works in three stages. First it resolves video methods per family from the symbol cache.
     * Then it checks the setting, the module and RollbackChecker.isEnabled under the
     * RollbackChecker lock. Last it builds a map from each method to one forced ReturnKind and
     * swaps it in for any earlier install, with rollback on failure. Returns a HookOutcome, or a
     * rollback result on conflicting kinds.
     */
    private Object installVideoComponentsBlockHook(Object obj, Object obj2, Object obj3) {
        PackageHookState state = (PackageHookState) obj;
        ClassLoader classLoader = (ClassLoader) obj2;
        RollbackChecker blockHook = RollbackChecker.INSTANCE;
        ConfigStore2 symbols = state.getSymbols();
        VideoDisableCache videoDisableCache = (VideoDisableCache) symbols.get(VideoDisableKeys.cacheKey);
        String str = (String) symbols.get(VideoDisableKeys.pcdnKey);
        // The cache's family map is keyed by family name; the key check below relies on this.
        Map families = videoDisableCache.families;
        // The family definitions come from the symbol cache too.
        List videoFamilies = VideoFamily.of((List) symbols.get(VideoDisableKeys.familiesKey));
        VideoDisableSymbols videoDisableSymbols;
        // Resolution needs every family to match the cache, the cache keys to equal the family
        // names exactly, and a non-blank pcdn class name. For example, families A and B with cache
        // keys {A} fail the key check, leaving videoDisableSymbols null.
        if (videoDisableCache.allFamiliesMatch(videoFamilies)) {
            Set keys = families.keySet();
            List entries = videoFamilies;
            ArrayList familyNames = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
            Iterator familyIterator = entries.iterator();
            while (familyIterator.hasNext()) {
                familyNames.add(((VideoFamily) familyIterator.next()).name());
            }
            if (ObjectUtils.areEqual(keys, CollectionUtils.toSet(familyNames)) && str != null && !StringUtils.isBlank(str)) {
                try {
                    List entries2 = videoFamilies;
                    // The map capacity has a floor of 16 and keeps the families' iteration order.
                    int capacity = CollectionUtils2.mapCapacity(CollectionUtils.sizeOrDefault(entries2, 10));
                    LinkedHashMap familyMethods = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    Iterator iterator = entries2.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        VideoFamily family = (VideoFamily) next;
                        // The key-equality check above means every family name is present in the
                        // cache map when getValue looks it up.
                        familyMethods.put(next, VideoDisableScanner.resolveOverrides(classLoader, family, (VideoDisableFamily) CollectionUtils2.getValue(family.name(), families)));
                    }
                    // The pcdn start method is resolved after all families. A throw from it
                    // discards the family results as well.
                    Method pcdnStartMethod = VideoDisableScanner.findPcdnStartMethod(classLoader, str);
                    videoDisableSymbols = new VideoDisableSymbols(familyMethods, pcdnStartMethod);
                } catch (Throwable th) {
                    // Failures are reported like the other restore scans: a recoverable one only
                    // when a probe is allowed, others through the pending-failure list or as a
                    // scan exception. Either way videoDisableSymbols becomes null.
                    String stackTraceString = ObjectUtils.stackTraceString(th);
                    if (ProgressReporter.isRecoverable("VideoDisable.Restore", th)) {
                        ReflectCache reflectCache = ReflectCacheHolder.get();
                        if (reflectCache != null && reflectCache.shouldProbe("VideoDisable.Restore")) {
                            ProgressReporter.log(null, CommonUtils.concat(stackTraceString, "VideoDisable.Restore recoverable probe skipped: "));
                        }
                    } else {
                        ReflectCache reflectCache = ReflectCacheHolder.get();
                        if (reflectCache != null) {
                            ArrayList pendingFailures = reflectCache.pendingFailures;
                            if (pendingFailures != null) {
                                ProgressReporter.logFailure(null, "VideoDisable.Restore", pendingFailures, stackTraceString);
                            } else {
                                ProgressReporter.log(null, "VideoDisable.Restore scan exception: ".concat(stackTraceString));
                            }
                        } else {
                            ProgressReporter.log(null, "VideoDisable.Restore scan exception: ".concat(stackTraceString));
                        }
                    }
                    videoDisableSymbols = null;
                }
            } else {
                videoDisableSymbols = null;
            }
        } else {
            videoDisableSymbols = null;
        }
        HookOutcome outcome;
        // The global setting is checked before the module and the lock; when it is off, nothing is
        // rolled back or installed.
        if (!HookConfig.settings.isVideoPreloadDisabled) {
            outcome = new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2);
        } else {
            MainHook mainHook = HookLogger.module;
            if (mainHook == null) {
                outcome = new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
            } else {
                // Wraps a reference to RollbackChecker.isEnabled. It is invoked here under the
                // lock as a gate and also passed to each installed interceptor.
                AnimationStepTask isEnabled = new AnimationStepTask(0, blockHook, RollbackChecker.class, "isEnabled", "isEnabled()Z", 0, 0, 6);
                synchronized (blockHook) {
                    if (!(Boolean) isEnabled.invoke()) {
                        outcome = new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2);
                    } else {
                        // Collects every family whose method list is missing or empty. With no
                        // symbols at all, every family counts as missing.
                        ArrayList missing = new ArrayList<>();
                        Iterator familyIterator = videoFamilies.iterator();
                        while (familyIterator.hasNext()) {
                            Object next = familyIterator.next();
                            VideoFamily family = (VideoFamily) next;
                            Collection methods = videoDisableSymbols != null ? (List) videoDisableSymbols.targets.get(family) : null;
                            if (methods == null || methods.isEmpty()) {
                                missing.add(next);
                            }
                        }
                        if (videoDisableSymbols != null && missing.isEmpty()) {
                            // Every target method maps to exactly one forced result.
                            LinkedHashMap results = new LinkedHashMap<>();
                            Iterator resultIterator = videoFamilies.iterator();
                            while (resultIterator.hasNext()) {
                                VideoFamily family = (VideoFamily) resultIterator.next();
                                Iterator iterator = ((List) CollectionUtils2.getValue(family, videoDisableSymbols.targets)).iterator();
                                while (iterator.hasNext()) {
                                    Method method = (Method) iterator.next();
                                    // putIfAbsent keeps the first kind for a method. The same
                                    // method in two families is accepted when both give the same
                                    // kind. If family A forces VOID and family B another kind on
                                    // the same method, the whole call returns a rollback result
                                    // before anything is installed.
                                    ReturnKind previous = (ReturnKind) results.putIfAbsent(method, family.returnKind);
                                    if (previous != null && previous != family.returnKind) {
                                        return RollbackChecker.buildRollbackResult("conflicting video results for " + method);
                                    }
                                }
                            }
                            // The pcdn start method is optional; filterNotNull drops it when
                            // absent. When present it is forced to VOID under the same conflict
                            // rule.
                            Iterator pcdnIterator = ArrayUtils.filterNotNull(videoDisableSymbols.pcdnStart).iterator();
                            while (pcdnIterator.hasNext()) {
                                Method method = (Method) pcdnIterator.next();
                                ReturnKind voidResult = ReturnKind.VOID;
                                ReturnKind previous = (ReturnKind) results.putIfAbsent(method, voidResult);
                                if (previous != null && previous != voidResult) {
                                    return RollbackChecker.buildRollbackResult("conflicting video results for " + method);
                                }
                            }
                            HookManager current = RollbackChecker.rollbackSource;
                            // An install that finished with the exact same method-to-kind map is
                            // reported as ALREADY_INSTALLED instead of being reinstalled. Map
                            // equality compares both the methods and their kinds.
                            if (current != null && current.pending && current.requested.equals(results)) {
                                outcome = new HookOutcome(InstallStatus.ALREADY_INSTALLED, current.installed.size(), null, 4);
                            } else {
                                ArrayList rollbackErrors = null;
                                if (current != null) {
                                    // The earlier install is rolled back first. rollbackSource is
                                    // cleared only when that rollback reports no errors.
                                    rollbackErrors = current.rollback();
                                    if (rollbackErrors.isEmpty()) {
                                        RollbackChecker.rollbackSource = null;
                                    }
                                }
                                // If the old hooks could not all be removed, nothing new is
                                // installed. The result is ROLLBACK_FAILED, counting the hooks
                                // still installed and joining the errors with "; ".
                                if (rollbackErrors != null && !rollbackErrors.isEmpty()) {
                                    outcome = new HookOutcome(InstallStatus.ROLLBACK_FAILED, current.installed.size(), CollectionUtils.joinToString(rollbackErrors, "; ", null, null, 62));
                                } else {
                                    HookManager hookState = new HookManager(results);
                                    // The new manager is published before the first hook, so the
                                    // partial progress recorded in installed can still be found
                                    // and rolled back if this call is cut short.
                                    RollbackChecker.rollbackSource = hookState;
                                    for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
                                        Method key = (Method) entry.getKey();
                                        ReturnKind value = (ReturnKind) entry.getValue();
                                        try {
                                            key.setAccessible(true);
                                            HookBuilderImpl hook = FeatureInstaller.newHookRecord(mainHook, "VideoComponentsBlockHook", "block", key);
                                            // Each handle returned by intercept is stored under
                                            // its method. MultiCaseHook kind 10 receives the
                                            // manager, the isEnabled wrapper and the forced kind.
                                            hookState.installed.put(key, hook.intercept(new MultiCaseHook(hookState, isEnabled, value, 10)));
                                        } catch (Throwable th) {
                                            // One failing method undoes all hooks this attempt
                                            // installed. rollbackSource is cleared only if every
                                            // one came off. The status is ROLLED_BACK, or
                                            // ROLLBACK_FAILED when errors remain. The message has
                                            // the form "<method> install: IllegalStateException:
                                            // <message>; <error>; ...".
                                            ArrayList errors = hookState.rollback();
                                            if (hookState.installed.isEmpty()) {
                                                RollbackChecker.rollbackSource = null;
                                            }
                                            InstallStatus result = errors.isEmpty() ? InstallStatus.ROLLED_BACK : InstallStatus.ROLLBACK_FAILED;
                                            int size = hookState.installed.size();
                                            String simpleName = th.getClass().getSimpleName();
                                            String message = th.getMessage();
                                            String suffix = errors.isEmpty() ? "" : "; " + CollectionUtils.joinToString(errors, "; ", null, null, 62);
                                            return new HookOutcome(result, size, key + " install: " + simpleName + ": " + message + suffix);
                                        }
                                    }
                                    // pending becomes true only after every method is hooked, and
                                    // the ALREADY_INSTALLED check above requires it.
                                    hookState.pending = true;
                                    outcome = new HookOutcome(InstallStatus.INSTALLED, hookState.installed.size(), null, 4);
                                }
                            }
                        } else {
                            // Reports either the unavailable group or the missing families, joined
                            // into one message.
                            outcome = RollbackChecker.buildRollbackResult(videoDisableSymbols == null ? "complete video group unavailable"
                                    : "missing " + CollectionUtils.joinToString(missing, null, null, null, 63));
                        }
                    }
                }
            }
        }
        return outcome;
    }

    /**
     * Runs the installer for kind. Most branches return Unit.INSTANCE or a HookOutcome; kind 18
     * returns null on success. Any throwable escaping a branch is rethrown unchanged through
     * rethrow.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        try {
            switch (this.kind) {
                case 1: {
                    PackageHookState state = (PackageHookState) obj;
                    ClassLoader classLoader = (ClassLoader) obj2;
                    // A null result from the resolver skips the probe without any further log
                    // here.
                    ReplyProbeTargets targets = ReplyVisibilityProbeSymbols.resolve(state.getSymbols(), classLoader);
                    if (targets != null) {
                        ReplyVisibilityProbeHook probeHook = ReplyVisibilityProbeHook.INSTANCE;
                        MainHook mainHook = HookLogger.module;
                        if (mainHook != null) {
                            // installed is claimed under the singleton's lock, and reported and
                            // seen are reset at the same time, so each new install starts with an
                            // empty seen set.
                            synchronized (probeHook) {
                                if (ReplyVisibilityProbeHook.installed) {
                                    return Unit.INSTANCE;
                                }
                                ReplyVisibilityProbeHook.installed = true;
                                ReplyVisibilityProbeHook.reported = false;
                                ReplyVisibilityProbeHook.seen.clear();
                            }
                            try {
                                // Both decode methods are hooked with ReplyProbeInterceptor, kind
                                // 0 for the reply decode and kind 1 for the agree-decode logic.
                                FeatureInstaller.newHookRecord(mainHook, "ReplyVisibilityProbeHook", "hook:targets.replyDecodeMethod", targets.replyDecodeMethod).intercept(new ReplyProbeInterceptor(targets, 0));
                                FeatureInstaller.newHookRecord(mainHook, "ReplyVisibilityProbeHook", "hook:targets.agreeDecodeLogicMethod", targets.agreeDecodeLogicMethod).intercept(new ReplyProbeInterceptor(targets, 1));
                                HookLogger.info("[ReplyVisibilityProbeHook] hook INSTALLED: "
                                        + targets.replyDecodeMethod.getDeclaringClass().getName() + "." + targets.replyDecodeMethod.getName() + " / "
                                        + targets.agreeDecodeLogicMethod.getDeclaringClass().getName() + "." + targets.agreeDecodeLogicMethod.getName());
                            } catch (Throwable th) {
                                // A failure undoes the claim and the reset under the same lock, so
                                // the next call can retry from a clean state. A hook registered
                                // before the failure is not removed here.
                                synchronized (probeHook) {
                                    ReplyVisibilityProbeHook.installed = false;
                                    ReplyVisibilityProbeHook.reported = false;
                                    ReplyVisibilityProbeHook.seen.clear();
                                }
                                CommonUtils.logError("[ReplyVisibilityProbeHook] install FAILED: ", th.getMessage(), th);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    PackageHookState state = (PackageHookState) obj;
                    ClassLoader classLoader = (ClassLoader) obj2;
                    MethodTriple targets = SearchBoxTextAdSymbols.resolve(state.getSymbols(), classLoader);
                    if (targets != null) {
                        SearchBoxTextAdHook searchBoxHook = SearchBoxTextAdHook.INSTANCE;
                        synchronized (searchBoxHook) {
                            // installing stops a second caller while the first is still
                            // registering hooks, and installed stops any caller after success.
                            // Both are checked and installing is set under the same lock.
                            if (SearchBoxTextAdHook.installed || SearchBoxTextAdHook.installing) {
                                return Unit.INSTANCE;
                            }
                            SearchBoxTextAdHook.installing = true;
                        }
                        MainHook mainHook = HookLogger.module;
                        if (mainHook == null) {
                            // Without a module the claim is released through finishInstall(false)
                            // and nothing is hooked.
                            searchBoxHook.finishInstall(false);
                        } else {
                            // hooked becomes true only after both intercept calls succeed and is
                            // passed to finishInstall. A failure of the second hook after the
                            // first succeeded still reports false.
                            boolean hooked = false;
                            try {
                                FeatureInstaller.newHookRecord(mainHook, "SearchBoxTextAdHook", "installHomeSearchBoxMarker:targets.ownerInitMethod", targets.ownerInitMethod).intercept(new CallbackHooker(19, targets));
                                FeatureInstaller.newHookRecord(mainHook, "SearchBoxTextAdHook", "hook:targets.setHintMethod", targets.setHintMethod).intercept(new ReturnNullInterceptor(26));
                                hooked = true;
                                HookLogger.info("[SearchBoxTextAdHook] hook INSTALLED: "
                                        + targets.setHintMethod.getDeclaringClass().getName() + "." + targets.setHintMethod.getName()
                                        + " owner=" + targets.ownerInitMethod.getDeclaringClass().getName() + "."
                                        + targets.ownerInitMethod.getName());
                            } catch (Throwable th) {
                                // If logging the failure itself throws, finishInstall still runs
                                // before that throwable propagates. Otherwise the call after the
                                // try settles the installing flag.
                                try {
                                    HookLogger.info("[SearchBoxTextAdHook] hook FAILED: " + th.getMessage());
                                    HookLogger.error(th);
                                } catch (Throwable th2) {
                                    searchBoxHook.finishInstall(hooked);
                                    throw th2;
                                }
                            }
                            searchBoxHook.finishInstall(hooked);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5:
                    return installDarkModeBridgeHook(obj, obj2, obj3);
                case 8: {
                    PackageHookState state = (PackageHookState) obj;
                    ClassLoader classLoader = (ClassLoader) obj2;
                    ConfigStore2 symbols = state.getSymbols();
                    BuildUrlMethodHolder shareTargets = null;
                    try {
                        String builderClassName = (String) symbols.get(ImageViewerShareSymbols.builderClassKey);
                        // A blank builder class name is normalized to null, so blank and absent
                        // both produce the same "missing" skip message.
                        if (builderClassName != null && StringUtils.isBlank(builderClassName)) {
                            builderClassName = null;
                        }
                        if (builderClassName == null) {
                            if (HookLogger.sink != null) {
                                HookLogger.info("[ShareTrackingParamCleanerHook] skipped: missing shareTrackBuilderClass");
                            }
                        } else {
                            String methodName = (String) symbols.get(ImageViewerShareSymbols.buildUrlMethodKey);
                            if (methodName != null && StringUtils.isBlank(methodName)) {
                                methodName = null;
                            }
                            if (methodName == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.info("[ShareTrackingParamCleanerHook] skipped: missing shareTrackBuildUrlMethod");
                                }
                            } else {
                                Class builderClass = HookSymbolResolver.loadClassSafely(classLoader, builderClassName);
                                if (builderClass == null) {
                                    String message = "[ShareTrackingParamCleanerHook] skipped: class not found: ".concat(builderClassName);
                                    if (HookLogger.sink != null) {
                                        HookLogger.info(message);
                                    }
                                } else {
                                    // Exactly one static String(String, String, String, boolean) method must match.
                                    Method[] declaredMethods = builderClass.getDeclaredMethods();
                                    Method method = null;
                                    boolean found = false;
                                    for (Method candidate : declaredMethods) {
                                        if (ObjectUtils.areEqual(candidate.getName(), methodName)
                                                && Modifier.isStatic(candidate.getModifiers())
                                                && ObjectUtils.areEqual(candidate.getReturnType(), String.class)
                                                && candidate.getParameterTypes().length == 4
                                                && ObjectUtils.areEqual(candidate.getParameterTypes()[0], String.class)
                                                && ObjectUtils.areEqual(candidate.getParameterTypes()[1], String.class)
                                                && ObjectUtils.areEqual(candidate.getParameterTypes()[2], String.class)
                                                && ObjectUtils.areEqual(candidate.getParameterTypes()[3], boolean.class)) {
                                            if (found) {
                                                method = null;
                                                break;
                                            }
                                            found = true;
                                            method = candidate;
                                        }
                                    }
                                    if (method == null) {
                                        String message = "[ShareTrackingParamCleanerHook] skipped: method mismatch: "
                                                + builderClassName + "." + methodName + "(String,String,String,boolean)";
                                        if (HookLogger.sink != null) {
                                            HookLogger.info(message);
                                        }
                                    } else {
                                        method.setAccessible(true);
                                        shareTargets = new BuildUrlMethodHolder(method);
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        String message = CommonUtils.concat("[ShareTrackingParamCleanerHook] symbol resolve FAILED: ", th.getMessage());
                        if (HookLogger.sink != null) {
                            HookLogger.info(message);
                        }
                        if (HookLogger.sink != null) {
                            HookLogger.error(th);
                        }
                    }
                    // The hook is installed only when resolution produced a holder and a module is
                    // available. ReturnNullInterceptor kind 27 intercepts the build method.
                    if (shareTargets != null) {
                        MainHook mainHook = HookLogger.module;
                        if (mainHook != null) {
                            Method targetMethod = shareTargets.buildUrlMethod;
                            try {
                                FeatureInstaller.newHookRecord(mainHook, "ShareTrackingParamCleanerHook", "hook:targetMethod", targetMethod).intercept(new ReturnNullInterceptor(27));
                                HookLogger.info("[ShareTrackingParamCleanerHook] hook INSTALLED: "
                                        + targetMethod.getDeclaringClass().getName() + "." + targetMethod.getName()
                                        + "(String,String,String,boolean)");
                            } catch (Throwable th) {
                                CommonUtils.logError("[ShareTrackingParamCleanerHook] FAILED: ", th.getMessage(), th);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10:
                    return installStrategyAdHook(obj, obj2, obj3);
                case 12: {
                    ClassLoader classLoader = (ClassLoader) obj2;
                    SettingsSnapshot settings = (SettingsSnapshot) obj3;
                    // staticInstalled is claimed under the resolver's lock before any hook. A
                    // throw releases it under the same lock so a later call can retry.
                    StrategyAdResolver lock = StrategyAdResolver.INSTANCE;
                    boolean blockAdStrategy = settings.isStrategyAdBlockEnabled;
                    synchronized (lock) {
                        if (StrategyAdResolver.staticInstalled) {
                            return Unit.INSTANCE;
                        }
                        StrategyAdResolver.staticInstalled = true;
                    }
                    try {
                        // The optional static hooks are installed only when the strategy-ad block
                        // setting is on. The required static hooks are installed afterwards in
                        // every case.
                        if (blockAdStrategy) {
                            StrategyAdResolver.installOptionalStaticHooks(classLoader, ((PackageHookState) obj).getSymbols());
                        }
                        StrategyAdResolver.installStaticHooks(classLoader, ((PackageHookState) obj).getSymbols());
                        HookLogger.info("[StrategyAdHook] static hooks dispatched");
                    } catch (Throwable th) {
                        synchronized (lock) {
                            StrategyAdResolver.staticInstalled = false;
                        }
                        CommonUtils.logError("[StrategyAdHook] static hook install FAILED: ", th.getMessage(), th);
                    }
                    return Unit.INSTANCE;
                }
                case 15:
                    return installSwanPreloadHook(obj, obj2, obj3);
                case 17:
                    return installSystemSplashHook(obj, obj2, obj3);
                case 18: {
                    ClassLoader classLoader = (ClassLoader) obj2;
                    // Like the system splash installer, this returns SKIPPED below SDK 31 and
                    // FAILED without a module. On success it returns null rather than a
                    // HookOutcome.
                    if (Build.VERSION.SDK_INT < 31) {
                        return new HookOutcome(InstallStatus.SKIPPED, 0, "System SplashScreen requires Android 12", 2);
                    }
                    XposedModule module = HookLogger.module;
                    if (module == null) {
                        return new HookOutcome(InstallStatus.FAILED, 0, "Module unavailable", 2);
                    }
                    // Loaded without static initialization. The class must be an Activity that
                    // declares its own onCreate(Bundle), an instance method returning void;
                    // otherwise Checks.throwIllegalState is called.
                    Class<?> mainTabClass = Class.forName("com.baidu.tieba.tblauncher.MainTabActivity", false, classLoader);
                    if (Activity.class.isAssignableFrom(mainTabClass)) {
                        Method onCreate = mainTabClass.getDeclaredMethod("onCreate", Bundle.class);
                        if (!Modifier.isStatic(onCreate.getModifiers()) && ObjectUtils.areEqual(onCreate.getReturnType(), void.class)) {
                            onCreate.setAccessible(true);
                            // The module APK as the module location gives it (none: no image).
                            ModuleLocation location = (ModuleLocation) HookLogger.module.moduleLocation.getValue();
                            String str = location == null ? null : (String) CollectionUtils.firstOrNull(location.apkPaths);
                            // The bitmap comes from the first module APK path, or from null when
                            // there is none, as in the system splash installer.
                            // SplashBackgroundHooker kind 0 gets it together with a fresh flag.
                            Bitmap decodeBitmap = BlurLoader.decodeBitmap(str);
                            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                            FeatureInstaller.newHookRecord(module, "LaunchSplashHook", "onCreate", onCreate).intercept(new SplashBackgroundHooker(decodeBitmap, atomicBoolean, 0));
                            HookLogger.info("[LaunchSplashHook] launch window hook INSTALLED");
                        } else {
                            Checks.throwIllegalState("Invalid launch onCreate");
                        }
                    } else {
                        Checks.throwIllegalState("Launch target is not an Activity");
                    }
                    return null;
                }
                case 20:
                    return installTiebaHostLogHook(obj, obj2, obj3);
                case 21:
                    return installUpgradePopWindowBlockHook(obj, obj2, obj3);
                case 23:
                    return installVideoComponentsBlockHook(obj, obj2, obj3);
                default: {
                    PackageHookState state = (PackageHookState) obj;
                    ClassLoader classLoader = (ClassLoader) obj2;
                    BlurFactory yyLock = BlurFactory.yyLock;
                    ConfigStore2 symbols = state.getSymbols();
                    // Needs a role list with the same length as the known roles and the same set
                    // of names, plus a non-blank readiness name. For example, a stored list [A, A,
                    // B] against roles A, B, C has the right length, but its set {A, B} differs,
                    // so backgroundSymbols becomes null.
                    List list = (List) symbols.get(YyBackgroundHook.targetsFlag);
                    String readinessName = (String) symbols.get(YyBackgroundHook.readinessKey);
                    BackgroundSymbols backgroundSymbols;
                    if (list != null) {
                        List roles = YyBackgroundMethod.entries;
                        if (list.size() == roles.size()) {
                            Set roleSet = CollectionUtils.toSet(list);
                            ArrayList roleNames = new ArrayList<>(CollectionUtils.sizeOrDefault(roles, 10));
                            Iterator roleIterator = roles.iterator();
                            while (roleIterator.hasNext()) {
                                roleNames.add(((YyBackgroundMethod) roleIterator.next()).name());
                            }
                            if (roleSet.equals(CollectionUtils.toSet(roleNames)) && readinessName != null && !StringUtils.isBlank(readinessName)) {
                                try {
                                    List roles2 = YyBackgroundMethod.entries;
                                    int capacity = CollectionUtils2.mapCapacity(CollectionUtils.sizeOrDefault(roles2, 10));
                                    // Each role maps to the member found for it by
                                    // UiUtils.findTargetMethod, in role order, in a map with a
                                    // capacity floor of 16. A failure for any role discards them
                                    // all.
                                    LinkedHashMap members = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                                    Iterator iterator = roles2.iterator();
                                    while (iterator.hasNext()) {
                                        Object role = iterator.next();
                                        members.put(role, UiUtils.findTargetMethod(classLoader, (YyBackgroundMethod) role));
                                    }
                                    Method readiness = UiUtils.findNamedMethod(classLoader, readinessName);
                                    backgroundSymbols = new BackgroundSymbols(members, readiness);
                                } catch (Throwable th) {
                                    // Failures are reported like the other restore scans and leave
                                    // backgroundSymbols null.
                                    String stackTraceString = ObjectUtils.stackTraceString(th);
                                    if (ProgressReporter.isRecoverable("YyBackground.Restore", th)) {
                                        ReflectCache reflectCache = ReflectCacheHolder.get();
                                        if (reflectCache != null && reflectCache.shouldProbe("YyBackground.Restore")) {
                                            ProgressReporter.log(null, CommonUtils.concat(stackTraceString, "YyBackground.Restore recoverable probe skipped: "));
                                        }
                                    } else {
                                        ReflectCache reflectCache = ReflectCacheHolder.get();
                                        if (reflectCache != null) {
                                            ArrayList pendingFailures = reflectCache.pendingFailures;
                                            if (pendingFailures != null) {
                                                ProgressReporter.logFailure(null, "YyBackground.Restore", pendingFailures, stackTraceString);
                                            } else {
                                                ProgressReporter.log(null, "YyBackground.Restore scan exception: ".concat(stackTraceString));
                                            }
                                        } else {
                                            ProgressReporter.log(null, "YyBackground.Restore scan exception: ".concat(stackTraceString));
                                        }
                                    }
                                    backgroundSymbols = null;
                                }
                            } else {
                                backgroundSymbols = null;
                            }
                        } else {
                            backgroundSymbols = null;
                        }
                    } else {
                        backgroundSymbols = null;
                    }
                    MainHook module2 = HookLogger.module;
                    HookOutcome outcome;
                    if (module2 == null) {
                        outcome = new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
                    } else {
                        AppState lazyProvider = new AppState(21);
                        synchronized (yyLock) {
                            // The config gate is invoked under yyLock, so the check and any
                            // rollback or install below cannot interleave with another call
                            // holding the same lock.
                            if (!(Boolean) lazyProvider.invoke()) {
                                outcome = new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2);
                            } else {
                                HookState hookState = YyInstallState.state;
                                // An install that finished with equal symbols is reported as
                                // ALREADY_INSTALLED, with its hook count.
                                if (backgroundSymbols != null && hookState != null && hookState.installed && hookState.symbols.equals(backgroundSymbols)) {
                                    outcome = new HookOutcome(InstallStatus.ALREADY_INSTALLED, hookState.hooks.size(), null, 4);
                                } else {
                                    // The previous state, if any, is rolled back before anything
                                    // new is installed. A missing state counts as a rollback with
                                    // no errors.
                                    Collection rollbackErrors = hookState != null ? hookState.rollback() : null;
                                    if (rollbackErrors == null) {
                                        rollbackErrors = EmptyList.INSTANCE;
                                    }
                                    // With rollback errors, the old state stays in
                                    // YyInstallState.state and nothing new is installed, so old and
                                    // new hooks never overlap.
                                    if (!rollbackErrors.isEmpty()) {
                                        outcome = new HookOutcome(InstallStatus.ROLLBACK_FAILED, hookState.hooks.size(), CollectionUtils.joinToString(rollbackErrors, null, null, null, 63));
                                    } else {
                                        YyInstallState.state = null;
                                        // A new install needs a member for every role. Otherwise
                                        // the old state has already been cleared and the result is
                                        // SKIPPED.
                                        if (backgroundSymbols != null && ObjectUtils.areEqual(backgroundSymbols.members.keySet(), CollectionUtils.toSet(YyBackgroundMethod.entries))) {
                                            HookState hookState2 = new HookState(backgroundSymbols);
                                            YyInstallState.state = hookState2;
                                            // The callback-result and callback-event methods are
                                            // looked up once and passed to each role interceptor
                                            // below. getClass() throws if either entry is null.
                                            Object obj6 = CollectionUtils2.getValue(YyBackgroundMethod.CALLBACK_RESULT, backgroundSymbols.members);
                                            obj6.getClass();
                                            Method method = (Method) obj6;
                                            Object obj7 = CollectionUtils2.getValue(YyBackgroundMethod.CALLBACK_EVENT, backgroundSymbols.members);
                                            obj7.getClass();
                                            Method method2 = (Method) obj7;
                                            try {
                                                Method method3 = backgroundSymbols.readiness;
                                                // Hooks go in a fixed order: readiness with
                                                // HookInterceptor kind 0, the constructor with kind
                                                // 1, then the four listed roles. Each handle is
                                                // stored in hooks as soon as it is created, so the
                                                // rollback below can remove exactly what was
                                                // installed.
                                                hookState2.hooks.put(method3,
                                                        FeatureInstaller.newHookRecord(module2, "YyBackgroundHook", "constructorReady", method3)
                                                                .intercept(new HookInterceptor(hookState2, lazyProvider, 0)));
                                                LinkedHashMap methods = backgroundSymbols.members;
                                                Object constructorEntry = CollectionUtils2.getValue(YyBackgroundMethod.CONSTRUCTOR, methods);
                                                constructorEntry.getClass();
                                                Constructor constructor = (Constructor) constructorEntry;
                                                Object constructorEntry2 = CollectionUtils2.getValue(YyBackgroundMethod.CONSTRUCTOR, backgroundSymbols.members);
                                                constructorEntry2.getClass();
                                                hookState2.hooks.put(constructor,
                                                        FeatureInstaller.newHookRecord(module2, "YyBackgroundHook", "constructor", (Constructor) constructorEntry2)
                                                                .intercept(new HookInterceptor(hookState2, lazyProvider, 1)));
                                                // Only these four roles get HookCallbackImpl
                                                // interceptors. The two callback roles are not
                                                // hooked themselves; they are only passed as
                                                // methods.
                                                for (YyBackgroundMethod yyBackgroundMethod : (List<YyBackgroundMethod>) CollectionUtils.listOf(new YyBackgroundMethod[]{YyBackgroundMethod.PRELOAD,
                                                        YyBackgroundMethod.SUBPLUGINS, YyBackgroundMethod.INSERT_SUPPORT, YyBackgroundMethod.PRELOAD_CALLBACK})) {
                                                    Object obj8 = CollectionUtils2.getValue(yyBackgroundMethod, backgroundSymbols.members);
                                                    obj8.getClass();
                                                    Method method4 = (Method) obj8;
                                                    hookState2.hooks.put(method4,
                                                            FeatureInstaller.newHookRecord(module2, "YyBackgroundHook", yyBackgroundMethod.name(), method4)
                                                                    .intercept(new HookCallbackImpl(hookState2, lazyProvider, yyBackgroundMethod, method, method2)));
                                                }
                                            } catch (Throwable th) {
                                                // A failure rolls back this attempt, and the state
                                                // is cleared only if every hook came off. The
                                                // message joins the throwable's message and the
                                                // rollback errors, for example "boom; " when there
                                                // were no errors.
                                                ArrayList rollback = hookState2.rollback();
                                                if (hookState2.hooks.isEmpty()) {
                                                    YyInstallState.state = null;
                                                }
                                                InstallStatus result = rollback.isEmpty() ? InstallStatus.ROLLED_BACK : InstallStatus.ROLLBACK_FAILED;
                                                int size = hookState2.hooks.size();
                                                String message = th.getMessage() + "; " + CollectionUtils.joinToString(rollback, null, null, null, 63);
                                                return new HookOutcome(result, size, message);
                                            }
                                            // installed is set only after every hook succeeded,
                                            // and the ALREADY_INSTALLED check above requires it.
                                            hookState2.installed = true;
                                            outcome = new HookOutcome(InstallStatus.INSTALLED, hookState2.hooks.size(), null, 4);
                                        } else {
                                            outcome = new HookOutcome(InstallStatus.SKIPPED, 0, "complete YY background group unavailable", 2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return outcome;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * For most kinds this is a gate that returns a Boolean from the settings snapshot. Some kinds
     * also require the per-hook switch. Kinds 6 and 16 perform an action instead and return Unit.INSTANCE.
     */
    @Override
    public Object combine(Object obj, Object obj2) {
        // Gate kinds finish by returning a Boolean, either directly or through flag at the end.
        // Action kinds return Unit.INSTANCE. Failures are rethrown unchanged through rethrow.
        try {
            Unit unit = Unit.INSTANCE;
            boolean result = false;
            boolean flag;
            switch (this.kind) {
                case 0: {
                    PackageHookState state = (PackageHookState) obj;
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    // Reply verification additionally requires state.isTieba, on top of the setting
                    // and the per-hook switch.
                    return state.isTieba && s.isReplyVisibilityProbeEnabled && state.isHookEnabled("verify_reply_after_post") ? true : result;
                }
                case 3: {
                    PackageHookState state = (PackageHookState) obj;
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    // The setting and the per-hook switch must both be on. Either one being off
                    // returns result, which is still false at this point.
                    return s.isSearchBoxTextAdBlockEnabled && state.isHookEnabled("block_ad_search_box_text") ? true : result;
                }
                case 6: {
                    Activity activity = (Activity) obj;
                    ClassLoader classLoader = (ClassLoader) obj2;
                    // Applies the status-bar change to the given activity; the class loader
                    // argument is not used.
                    StatusBarUtils.applyTo(activity);
                    return unit;
                }
                case 7: {
                    PackageHookState state = (PackageHookState) obj;
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    return s.isCleanShareTrackingParamsEnabled && state.isHookEnabled("clean_share_tracking_params") ? true : result;
                }
                case 9: {
                    PackageHookState state = (PackageHookState) obj;
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    return s.isStrategyAdBlockEnabled && state.isHookEnabled("block_ad_strategy") ? true : result;
                }
                case 11: {
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    // These single-flag gates break out of the switch and return the snapshot
                    // field through flag, with no per-hook switch.
                    flag = s.isStrategyAdBlockEnabled;
                    break;
                }
                case 14: {
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    flag = s.isSwanPreloadDisabled;
                    break;
                }
                case 16: {
                    JSONObject object = (JSONObject) obj;
                    Collection collection = (List) obj2;
                    // An empty collection leaves the JSON object untouched. A non-empty one is
                    // stored as an array under that key, replacing any earlier value for it.
                    if (!collection.isEmpty()) {
                        object.put("homeNativeGlassDynamicBackgroundColorIds", new JSONArray(collection));
                    }
                    return unit;
                }
                case 19: {
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    flag = s.isDetailedLoggingEnabled;
                    break;
                }
                case 22: {
                    PackageHookState state = (PackageHookState) obj;
                    SettingsSnapshot settings = (SettingsSnapshot) obj2;
                    if (settings.isVideoPreloadDisabled) {
                        // Only the four process names listed here enable the gate, compared
                        // exactly. A process of the same package with any other suffix returns
                        // false even when the setting is on.
                        String processName = state.packageName;
                        if (processName.equals("com.baidu.tieba") || processName.equals("com.baidu.tieba:remote")
                                || processName.equals("com.baidu.tieba:media") || processName.equals("com.baidu.tieba:nadmedia")) {
                            result = true;
                        }
                    }
                    return result;
                }
                default: {
                    SettingsSnapshot s = (SettingsSnapshot) obj2;
                    flag = s.isYyBackgroundDisabled;
                    break;
                }
            }
            return flag;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws IllegalStateException with obj.toString() as its message; a null obj throws
     * NullPointerException from the toString call instead.
     */
    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    /**
     * Builds the message by appending str, the number and obj in that order. For example ("index
     * ", 3, " out of range") gives "index 3 out of range", and a null obj is appended as "null".
     */
    public static void throwIllegalArgument(String str, int i, Object obj) {
        String message = new StringBuilder(str).append(i).append(obj).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The cast to T is not checked at run time, so any Throwable, checked or not, is thrown
     * unchanged without wrapping. The RuntimeException return type lets callers write throw
     * rethrow(t) where the compiler needs a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
