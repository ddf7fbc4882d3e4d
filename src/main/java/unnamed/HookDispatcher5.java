/*
 * Installs method hooks into the host app, one feature per kind value, and answers the enable
 * check or candidate match that belongs with each feature. Each installer reads symbol names from
 * the state's ConfigStore2, resolves them by reflection against the host ClassLoader, and
 * registers an interceptor through FeatureInstaller.newHookRecord on the module held in
 * HookLogger.module. Install-once guards (AtomicBooleans, signature sets, handle registries) live
 * in static state shared across calls, and several installers release their guard after a failed
 * install so a later call can retry. Resolution problems end an installer quietly with a log line,
 * written only when HookLogger.sink is set, while hook failures go to CommonUtils.reportFailure or
 * a warning.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One class serves as both HookFilter and Combiner, and kind picks the behaviour. invoke installs
 * a feature from (PackageHookState, ClassLoader, SettingsSnapshot), checks all three for null
 * first, and returns Unit.INSTANCE or an InstallResult. apply answers a yes/no question for a
 * kind, either over (state, settings) or over (Method, ProgressReporter) when matching candidates in the
 * host's dex. The two switches cover different kinds, and an unlisted kind falls to the default
 * branch of whichever method is called.
 */
public final class HookDispatcher5 implements HookFilter, Combiner {
    /**
     * Selects the case in both invoke and combine. It is set once in the constructor, so an
     * instance always does the same job, and the same number can mean different things in the two
     * switches.
     */
    public final int kind;

    public HookDispatcher5(int kind) {
        this.kind = kind;
    }

    /**
     * Hooks the URL-loading methods on WebView and on whichever of the named subclasses the host
     * loader can supply. It does nothing when no module is attached. It always returns
     * Unit.INSTANCE, and failures are reported instead of thrown.
     */
    private final Object invoke$installFollowedTabHooks(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        // Every installer starts with this null check on all three arguments. A null, or an
        // argument of the wrong type (through the casts above), throws before any symbol is read.
        // This installer does not use the settings snapshot beyond that check.
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        // Without a module there is nothing to register hooks with, so the method returns
        // Unit.INSTANCE straight away and logs nothing.
        MainHook module = HookLogger.module;
        if (module != null) {
            try {
                // A LinkedHashSet keeps insertion order and drops duplicates. WebView is therefore
                // always scanned first, and a listed name that resolves to an already-added class
                // is not scanned twice.
                AbstractCollection webViewClasses = new LinkedHashSet<>();
                webViewClasses.add(WebView.class);
                String[] classNames = HookDispatchers.webViewClassNames;
                // The fixed bound of 4 requires webViewClassNames to have at least four entries. A
                // shorter array throws ArrayIndexOutOfBoundsException, which the outer catch
                // reports as a failure before any hook is installed.
                for (int index = 0; index < 4; index++) {
                    String className = classNames[index];
                    Class webViewClass = null;
                    try {
                        // Passing false as the initialize argument loads the class without running
                        // its static initialiser, so probing for an optional subclass has no side
                        // effects in the host.
                        webViewClass = Class.forName(className, false, loader);
                    } catch (ClassNotFoundException e) {
                        // optional WebView implementation not present in this host
                    }
                    if (webViewClass != null) {
                        webViewClasses.add(webViewClass);
                    }
                }
                AbstractCollection urlMethods = new LinkedHashSet<>();
                Iterator classIterator = webViewClasses.iterator();
                while (classIterator.hasNext()) {
                    Class webViewClass = (Class) classIterator.next();
                    // Each of the three URL entry points is collected only when findMethod returns
                    // it. A class that lacks an overload contributes the others. The set removes a
                    // Method that two classes return identically.
                    Method loadUrl = ObjectUtils.findMethod(webViewClass, "loadUrl", String.class);
                    if (loadUrl != null) {
                        urlMethods.add(loadUrl);
                    }
                    Method loadUrlWithHeaders = ObjectUtils.findMethod(webViewClass, "loadUrl", String.class, Map.class);
                    if (loadUrlWithHeaders != null) {
                        urlMethods.add(loadUrlWithHeaders);
                    }
                    Method postUrl = ObjectUtils.findMethod(webViewClass, "postUrl", String.class, byte[].class);
                    if (postUrl != null) {
                        urlMethods.add(postUrl);
                    }
                }
                Iterator methodIterator = urlMethods.iterator();
                int hooked = 0;
                while (methodIterator.hasNext()) {
                    Method method = (Method) methodIterator.next();
                    boolean isTarget;
                    // Only instance methods named loadUrl or postUrl whose first parameter is
                    // String count as targets. A method with no parameters is rejected before
                    // parameterTypes[0] is read, so that index can never be out of range.
                    if (!Modifier.isStatic(method.getModifiers())
                            && (ObjectUtils.areEqual(method.getName(), "loadUrl")
                            || ObjectUtils.areEqual(method.getName(), "postUrl"))) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length != 0) {
                            isTarget = ObjectUtils.areEqual(parameterTypes[0], String.class);
                        } else {
                            isTarget = false;
                        }
                    } else {
                        isTarget = false;
                    }
                    if (isTarget) {
                        // methodKey turns the method into a signature string. The shared
                        // followedTabHookedSignatures set accepts a key only once, so repeated
                        // calls to this installer never hook the same method twice.
                        String key = ObjectUtils.methodKey(method);
                        if (HookDispatchers.followedTabHookedSignatures.add(key)) {
                            // Every accepted URL method gets the same HookDispatcher2 interceptor,
                            // built with kind 1.
                            FeatureInstaller.newHookRecord(module, "FollowedTabWebHook", "hook:method", method)
                                    .intercept(new HookDispatcher2(1));
                            hooked++;
                        }
                    }
                }
                // hooked counts only hooks added in this call. A second call after a complete
                // install therefore finds every key already present and logs the 'no url hook
                // target found' warning, even though the earlier hooks are still active.
                if (hooked > 0) {
                    HookLogger.logInfo("[FollowedTabWebHook] hooks INSTALLED: " + hooked);
                } else {
                    HookLogger.logWarning("[FollowedTabWebHook] no url hook target found");
                }
            } catch (Throwable e) {
                // A throw from a lookup or from intercept ends the loop early. Hooks registered
                // before the throw stay installed and their keys stay in the set, so a retry hooks
                // only the remaining methods.
                CommonUtils.reportFailure("[FollowedTabWebHook] FAILED: ", e.getMessage(), e);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves four methods on the bottom-sheet view class named in the symbol store:
     * initScroll(int, boolean, Function0), getSmoothInit(), setup(int, int, int, boolean) and
     * getMaxScroll(). Each is matched exactly by name, return type and parameters and must match
     * exactly once. Only when all four are found does it call ForumTopShiftInstaller.install. Any
     * missing piece logs a skip line and leaves symbols null, so the method returns Unit.INSTANCE
     * without installing.
     */
    private final Object invoke$installForumNativeTopShiftHook(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        ConfigStore2 symbolStore = state.getSymbols();
        ForumTopShiftSymbols symbols = null;
        // The labelled block lets each failed check break out with symbols still null. The install
        // step after the block therefore runs only on the single path where every lookup
        // succeeded.
        resolve: {
            try {
                String viewClassName = (String) symbolStore.get(ForumShiftKeys.viewClassKey);
                // isBlank also rejects empty or whitespace-only names, which could never match a
                // class, so they are logged as missing rather than sent on to the loader.
                if (viewClassName == null || StringUtils.isBlank(viewClassName)) {
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo("[ForumNativeTopShiftBlockHook] skipped: missing forumBottomSheetViewClass");
                    }
                    break resolve;
                }
                String initScrollName = (String) symbolStore.get(ForumShiftKeys.initScrollKey);
                if (initScrollName == null || StringUtils.isBlank(initScrollName)) {
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo("[ForumNativeTopShiftBlockHook] skipped: missing forumBottomSheetInitScrollMethod");
                    }
                    break resolve;
                }
                // loadClassSafely returns null instead of throwing for an unknown name, and that
                // null is handled as an ordinary skip.
                Class viewClass = HookSymbolResolver.loadClassSafely(loader, viewClassName);
                if (viewClass == null) {
                    String message = "[ForumNativeTopShiftBlockHook] skipped: class not found: ".concat(viewClassName);
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }

                // each lookup must match exactly one method; ambiguity counts as a mismatch
                Method initScrollMethod = null;
                boolean initScrollFound = false;
                // Only declared methods of the view class are searched, so an inherited initScroll
                // is not found. The third parameter is compared by class name rather than by Class
                // identity, so a Function0 loaded by the host's loader still matches.
                for (Method candidate : viewClass.getDeclaredMethods()) {
                    if (!ObjectUtils.areEqual(candidate.getName(), initScrollName)
                            || !ObjectUtils.areEqual(candidate.getReturnType(), void.class)
                            || candidate.getParameterTypes().length != 3
                            || !ObjectUtils.areEqual(candidate.getParameterTypes()[0], int.class)
                            || !ObjectUtils.areEqual(candidate.getParameterTypes()[1], boolean.class)
                            || !candidate.getParameterTypes()[2].getName().equals("kotlin.jvm.functions.Function0")) {
                        continue;
                    }
                    // A second match clears the result and stops the loop. One match leaves that
                    // method in initScrollMethod. Two matches leave null, and the mismatch branch
                    // below logs a skip instead of choosing either one.
                    if (initScrollFound) {
                        initScrollMethod = null;
                        break;
                    }
                    initScrollFound = true;
                    initScrollMethod = candidate;
                }
                if (initScrollMethod == null) {
                    String message = "[ForumNativeTopShiftBlockHook] skipped: method mismatch: " + viewClassName + "."
                            + initScrollName + "(Int, Boolean, Function0)";
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }

                Method smoothInitMethod = null;
                boolean smoothInitFound = false;
                // getSmoothInit follows the same exactly-one rule: declared, named getSmoothInit,
                // returning int, with no parameters.
                for (Method candidate : viewClass.getDeclaredMethods()) {
                    if (!ObjectUtils.areEqual(candidate.getName(), "getSmoothInit")
                            || !ObjectUtils.areEqual(candidate.getReturnType(), int.class)) {
                        continue;
                    }
                    if (candidate.getParameterTypes().length != 0) {
                        continue;
                    }
                    if (smoothInitFound) {
                        smoothInitMethod = null;
                        break;
                    }
                    smoothInitFound = true;
                    smoothInitMethod = candidate;
                }
                if (smoothInitMethod == null) {
                    String message = "[ForumNativeTopShiftBlockHook] skipped: method mismatch: " + viewClassName
                            + ".getSmoothInit()";
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }

                Method setupMethod = null;
                boolean setupFound = false;
                for (Method candidate : viewClass.getDeclaredMethods()) {
                    // Arrays.equals compares the whole parameter list in order, so setup must take
                    // exactly (int, int, int, boolean). Extra, missing or reordered parameters do
                    // not match.
                    if (!ObjectUtils.areEqual(candidate.getName(), "setup")
                            || !ObjectUtils.areEqual(candidate.getReturnType(), void.class)
                            || !Arrays.equals(candidate.getParameterTypes(),
                                    new Class[]{int.class, int.class, int.class, boolean.class})) {
                        continue;
                    }
                    if (setupFound) {
                        setupMethod = null;
                        break;
                    }
                    setupMethod = candidate;
                    setupFound = true;
                }
                if (setupMethod == null) {
                    String message = "[ForumNativeTopShiftBlockHook] skipped: method mismatch: " + viewClassName
                            + ".setup(Int, Int, Int, Boolean)";
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }

                // The getMaxScroll candidates come from HookSymbolResolver.getInstanceMethods
                // instead of getDeclaredMethods, so which methods count toward the exactly-one
                // rule depends on what that helper returns.
                Iterator iterator = HookSymbolResolver.getInstanceMethods(viewClass).iterator();
                Method maxScrollMethod = null;
                boolean maxScrollFound = false;
                while (iterator.hasNext()) {
                    Method candidate = (Method) iterator.next();
                    if (!ObjectUtils.areEqual(candidate.getName(), "getMaxScroll")
                            || !ObjectUtils.areEqual(candidate.getReturnType(), int.class)) {
                        continue;
                    }
                    if (candidate.getParameterTypes().length != 0) {
                        continue;
                    }
                    if (maxScrollFound) {
                        maxScrollMethod = null;
                        break;
                    }
                    maxScrollMethod = candidate;
                    maxScrollFound = true;
                }
                if (maxScrollMethod == null) {
                    String message = "[ForumNativeTopShiftBlockHook] skipped: method mismatch: " + viewClassName
                            + ".getMaxScroll()";
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }
                // Accessibility is changed only after all four methods are found, so a partial
                // match leaves every method untouched.
                initScrollMethod.setAccessible(true);
                smoothInitMethod.setAccessible(true);
                setupMethod.setAccessible(true);
                maxScrollMethod.setAccessible(true);
                symbols = new ForumTopShiftSymbols(initScrollMethod, smoothInitMethod, setupMethod, maxScrollMethod);
            } catch (Throwable e) {
                String message = CommonUtils.concat("[ForumNativeTopShiftBlockHook] symbol resolve FAILED: ", e.getMessage());
                if (HookLogger.sink != null) {
                    HookLogger.logInfo(message);
                }
                if (HookLogger.sink != null) {
                    HookLogger.logException(e);
                }
            }
        }
        if (symbols != null) {
            MainHook module = HookLogger.module;
            if (module != null) {
                Method initScrollMethod = symbols.initScrollMethod;
                try {
                    // install returns false when it reports the hook as already present. The debug
                    // line then names the existing hook by the methodKey of initScrollMethod.
                    if (!ForumTopShiftInstaller.install(module, symbols)) {
                        HookLogger.logDebug("[ForumNativeTopShiftBlockHook] already installed: "
                                .concat(ObjectUtils.methodKey(initScrollMethod)));
                    } else {
                        HookLogger.logInfo("[ForumNativeTopShiftBlockHook] hook INSTALLED: "
                                + initScrollMethod.getDeclaringClass().getName() + ".{" + symbols.setupMethod.getName()
                                + "(Int, Int, Int, Boolean)," + initScrollMethod.getName()
                                + "(Int, Boolean, Function0)} -> native mode=3 / " + symbols.maxScrollGetterMethod.getName()
                                + "() terminal state");
                    }
                } catch (Throwable e) {
                    CommonUtils.reportFailure("[ForumNativeTopShiftBlockHook] FAILED: ", e.getMessage(), e);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves the targets for each forum page ad group and installs them under
     * HookStateUtil.INSTANCE, returning an InstallResult. A resolution failure or an all-null
     * target set gives SKIPPED instead of an exception.
     */
    private final Object invoke$installForumPageAdHook(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        ConfigStore2 symbolStore = state.getSymbols();
        // This one shared empty list stands in below for any missing method list.
        EmptyList emptyList = EmptyList.INSTANCE;
        // noDetail stays null and is passed as the detail when no failures were collected, so a
        // clean install carries no detail text.
        String noDetail = null;
        ForumPageAdTargets targets;
        try {
            // Seven target groups are resolved in turn, each from stored names. A throw from any
            // single resolver jumps to the catch and drops every group, including those already
            // resolved.
            Pair responseTargets = ForumAdKeys.resolveResponseTargets(symbolStore, loader);
            Pair bottomTargets = ForumAdKeys.resolveBottomTargets(symbolStore, loader);
            Method gameBarMapper = ForumAdKeys.resolveGameBarMapper(loader,
                    (String) symbolStore.get(ForumAdKeys.gameBarMapperClassKey),
                    (String) symbolStore.get(ForumAdKeys.gameBarMapperMethodKey), null, "bottom game bar mapper");
            Pair gameTargets = ForumAdKeys.resolveGameTargets(symbolStore, loader);
            Method rainMethod = ForumAdKeys.resolveRainMethod(symbolStore, loader);
            Pair dialogTargets = ForumAdKeys.resolveDialogTargets(symbolStore, loader);
            Method floatingMethod = ForumAdKeys.resolveFloatingMethod(symbolStore, loader);
            // One non-null group is enough to build the targets. dialogTargets is tested through
            // its first element rather than as a pair, so its resolver is expected to return a
            // pair object every time.
            if (responseTargets != null || bottomTargets != null || gameBarMapper != null || gameTargets != null
                    || rainMethod != null || dialogTargets.first != null || floatingMethod != null) {
                List responseMethods;
                List bottomMethods;
                // Absent response or bottom method lists become EmptyList, so the install
                // steps can iterate without null checks.
                targets = new ForumPageAdTargets(responseTargets != null ? (Method) responseTargets.first : null,
                        (responseMethods = responseTargets != null ? (List) responseTargets.second : null) == null
                                ? emptyList : responseMethods,
                        bottomTargets != null ? (Method) bottomTargets.first : null,
                        (bottomMethods = bottomTargets != null ? (List) bottomTargets.second : null) == null
                                ? emptyList : bottomMethods,
                        gameBarMapper,
                        gameTargets != null ? (Method) gameTargets.first : null,
                        gameTargets != null ? (Method) gameTargets.second : null,
                        rainMethod,
                        (Method) dialogTargets.first, (Field) dialogTargets.second, floatingMethod);
            } else {
                if (HookLogger.sink != null) {
                    HookLogger.logInfo("[ForumPageAdBlockHook] skipped: no resolved install targets");
                }
                targets = null;
            }
        } catch (Throwable e) {
            String message = CommonUtils.concat("[ForumPageAdBlockHook] symbol resolve FAILED: ", e.getMessage());
            if (HookLogger.sink != null) {
                HookLogger.logInfo(message);
            }
            if (HookLogger.sink != null) {
                HookLogger.logException(e);
            }
            targets = null;
        }
        HookOutcome result;
        if (targets != null) {
            // The install runs while holding the HookStateUtil.INSTANCE monitor. Another call that
            // uses the same lock cannot interleave between the before and after handle counts that
            // decide ALREADY_INSTALLED.
            synchronized (HookStateUtil.INSTANCE) {
                // The live HookConfig.settings object is checked here, not the snapshot passed to
                // invoke, so a setting changed since the snapshot still takes effect.
                if (!HookConfig.settings.isForumPageAdBlockEnabled) {
                    result = new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2);
                } else if (HookLogger.module == null) {
                    result = new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
                } else {
                    // Size of the shared handle registry before installing. An unchanged size
                    // afterwards means no new handle was added.
                    int handlesBefore = HookStateUtil.getLazyValue().size();
                    BestScore installed = new BestScore();
                    BestScore unavailable = new BestScore();
                    ArrayList failures = new ArrayList<>();
                    // Each countMissing call runs one ForumAdInstallStep under the given group
                    // name. The step's number chooses the group (6 response, 0 bottom, 1 game and
                    // so on), and the two BestScore counters and the failures list gather what the
                    // status decision below reads.
                    HookStateUtil.countMissing(unavailable, failures, installed, "response", new ForumAdInstallStep(targets, 6));
                    HookStateUtil.countMissing(unavailable, failures, installed, "bottom", new ForumAdInstallStep(targets, 0));
                    HookStateUtil.countMissing(unavailable, failures, installed, "game", new ForumAdInstallStep(targets, 1));
                    HookStateUtil.countMissing(unavailable, failures, installed, "rain", new ForumAdInstallStep(targets, 2));
                    HookStateUtil.countMissing(unavailable, failures, installed, "dialog", new ForumAdInstallStep(targets, 3));
                    HookStateUtil.countMissing(unavailable, failures, installed, "floating", new ForumAdInstallStep(targets, 4));
                    HookStateUtil.countMissing(unavailable, failures, installed, "biz", new ForumAdInstallStep(targets, 5));
                    // The checks run in order. No installs, with the unavailable count equal to
                    // the number of failure entries, gives SKIPPED. No installs otherwise gives
                    // FAILED, any failure gives PARTIAL, an unchanged registry size gives
                    // ALREADY_INSTALLED, and anything else gives INSTALLED. Example: installed 3
                    // with no failures and the registry going from 10 to 13 gives INSTALLED; with
                    // the size staying at 10 it gives ALREADY_INSTALLED.
                    InstallStatus status = installed.value == 0 && unavailable.value == failures.size() ? InstallStatus.SKIPPED
                            : installed.value == 0 ? InstallStatus.FAILED
                            : !failures.isEmpty() ? InstallStatus.PARTIAL
                            : HookStateUtil.getLazyValue().size() == handlesBefore ? InstallStatus.ALREADY_INSTALLED
                            : InstallStatus.INSTALLED;
                    int installedCount = installed.value;
                    // An empty failure list is replaced with null so the detail becomes noDetail
                    // rather than an empty joined string.
                    if (failures.isEmpty()) {
                        failures = null;
                    }
                    // Failure messages are joined with "; " into a single detail string for the
                    // outcome.
                    String detail = failures != null ? CollectionUtils.joinToString(failures, "; ", null, null, 62) : noDetail;
                    result = new HookOutcome(status, installedCount, detail);
                }
            }
        } else {
            // The no-targets outcome uses the same four-argument HookOutcome form as the other
            // skip results.
            result = new HookOutcome(InstallStatus.SKIPPED, 0, "resolved targets unavailable", 2);
        }
        return result;
    }

    /**
     * Installs the free-copy chain in dependency order: clipboard writes, then metadata checks,
     * then the PostData copy hook, then three long-press hooks. Each later stage runs only if the
     * stages it depends on worked. It always ends with a single summary log line and
     * Unit.INSTANCE, except when targets are null or the guard is already taken, in which case it
     * logs nothing.
     */
    private final Object invoke$installFreeCopyHooks(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        ConfigStore2 symbolStore = state.getSymbols();
        // A null result from resolveTargets skips everything and leaves clipboardInstalled
        // unclaimed, so a later call can try again.
        FreeCopyTargets targets = FreeCopySymbols.resolveTargets(symbolStore, loader);
        // compareAndSet is evaluated only when targets exist. Once it succeeds, this branch stays
        // closed to every later call, even if every hook below fails, because this method never
        // resets the flag.
        if (targets != null && CopyHookState.clipboardInstalled.compareAndSet(false, true)) {
            List clipboardMethods = targets.clipboardWriteMethods;
            MainHook module = HookLogger.module;
            boolean clipboardOk;
            if (module == null) {
                clipboardOk = false;
            } else {
                int hooked = 0;
                // Each clipboard method is hooked on its own. A failure logs a warning naming
                // class and method, and the loop moves on to the next method.
                for (Method method : (List<Method>) clipboardMethods) {
                    try {
                        FeatureInstaller.newHookRecord(module, "FreeCopyHook.Native", "hookClipboardWrites:method", method)
                                .intercept(new ClipboardWriteCallback(method, 2));
                        hooked++;
                    } catch (Throwable e) {
                        String className = method.getDeclaringClass().getName();
                        String methodName = method.getName();
                        String message = e.getMessage();
                        HookLogger.logWarning(CommonUtils.builderOf("[FreeCopyHook] clipboard hook failed: ", className, ".",
                                methodName, ": ").append(message).toString());
                    }
                }
                // One successful hook is enough. For example, 2 of 3 clipboard methods hooked
                // still gives clipboardOk true.
                clipboardOk = hooked > 0;
            }
            // Both triples are checked, and both checks always run. metadataOk is true if either
            // returns true. Example: Post false and SubPostList true gives 0 + 1 = 1, which is
            // greater than 0, so true.
            int metadataCount = CopyHookState.checkMetadata(targets.postMethodA, targets.postMethodB,
                    targets.postMethodC, "Post") ? 1 : 0;
            boolean metadataOk;
            if ((CopyHookState.checkMetadata(targets.subPostMethodA, targets.subPostMethodB, targets.subPostMethodC,
                    "SubPostList") ? metadataCount + 1 : metadataCount) > 0) {
                metadataOk = true;
            } else {
                metadataOk = false;
            }
            boolean copyOk;
            // The copy hook needs both earlier stages. If either failed, copyOk stays false, which
            // also turns off every long-press hook through longPressEnabled.
            if (clipboardOk && metadataOk) {
                MainHook hookModule = HookLogger.module;
                if (hookModule != null) {
                    try {
                        FeatureInstaller.newHookRecord(hookModule, "FreeCopyHook.Native", "hookPostDataCopy:symbols.copyMethod",
                                targets.copyMethod).intercept(new CallbackHooker(8, targets));
                        copyOk = true;
                    } catch (Throwable e) {
                        CommonUtils.reportFailure("[FreeCopyHook] PostData copy hook FAILED: ", e.getMessage(), e);
                        copyOk = false;
                    }
                } else {
                    copyOk = false;
                }
            } else {
                copyOk = false;
            }
            // Long-press hooks also need the live long-press setting (not the snapshot) and a
            // resolved floorMethod, even though floorMethod is not passed to any hook below.
            boolean longPressEnabled = copyOk && HookConfig.settings.isFreeCopyPostLongPressEnabled && targets.floorMethod != null;

            int bodyHooked = 0;
            if (longPressEnabled && targets.longPressBodyClass != null) {
                MainHook hookModule = HookLogger.module;
                Class bodyClass;
                // longPressBodyClass is checked again inside the condition so that the local
                // bodyClass handed to the interceptor is known to be non-null.
                if (hookModule != null && (bodyClass = targets.longPressBodyClass) != null) {
                    for (Method method : targets.longPressBodyMethods) {
                        try {
                            Class[] parameterTypes = method.getParameterTypes();
                            // indexes of reference-typed arguments after the first one
                            ArrayList argIndexes = new ArrayList<>();
                            for (int index = 0; index < parameterTypes.length; index++) {
                                // Example: parameters (Context, int, String, View) give indexes
                                // [2, 3]. Index 0 is always left out, and primitives such as the
                                // int at index 1 are dropped.
                                if (index > 0 && !parameterTypes[index].isPrimitive()) {
                                    argIndexes.add(index);
                                }
                            }
                            int[] argIndexArray = CollectionUtils.toIntArray(argIndexes);
                            FeatureInstaller.newHookRecord(hookModule, "FreeCopyHook.Native", "hookPostBodyLongPress:method", method)
                                    .intercept(new MultiCaseHook(argIndexArray, bodyClass, targets, 3));
                            bodyHooked++;
                        } catch (Throwable e) {
                            String className = method.getDeclaringClass().getName();
                            String methodName = method.getName();
                            String message = e.getMessage();
                            HookLogger.logWarning(CommonUtils.builderOf("[FreeCopyHook] long press hook failed: ", className,
                                    ".", methodName, ": ").append(message).toString());
                        }
                    }
                }
            }

            int titleHooked = 0;
            if (longPressEnabled) {
                MainHook hookModule = HookLogger.module;
                Field titleFieldA;
                Field titleFieldB;
                Method titleMethod;
                // All three title members must be resolved and at least one title method must
                // exist. Otherwise titleHooked stays 0 and nothing is logged for this stage apart
                // from the summary.
                if (hookModule != null && (titleFieldA = targets.titleFieldA) != null
                        && (titleFieldB = targets.titleFieldB) != null && (titleMethod = targets.titleMethod) != null
                        && !targets.titleLongPressMethods.isEmpty()) {
                    for (Method method : targets.titleLongPressMethods) {
                        try {
                            FeatureInstaller.newHookRecord(hookModule, "FreeCopyHook.Native", "hookPostTitleLongPress:method", method)
                                    .intercept(new TitleLongPressCallback(titleFieldA, titleFieldB, titleMethod, targets, 2));
                            titleHooked++;
                        } catch (Throwable e) {
                            String className = method.getDeclaringClass().getName();
                            String methodName = method.getName();
                            String message = e.getMessage();
                            HookLogger.logWarning(CommonUtils.builderOf("[FreeCopyHook] title long press hook failed: ",
                                    className, ".", methodName, ": ").append(message).toString());
                        }
                    }
                }
            }

            boolean webViewOk = false;
            if (longPressEnabled) {
                Method bindMethod = targets.webViewBindMethod;
                Method lookupMethod = targets.webViewLookupMethod;
                Method resolveMethod = targets.webViewResolveMethod;
                Method textMethod = targets.webViewTextMethod;
                Method copyMethod = targets.webViewCopyMethod;
                // The WebView long-press hook needs all five methods. If any one is null the hook
                // is skipped silently and webViewOk stays false.
                if (bindMethod != null && lookupMethod != null && resolveMethod != null && textMethod != null
                        && copyMethod != null) {
                    MainHook hookModule = HookLogger.module;
                    if (hookModule != null) {
                        try {
                            FeatureInstaller.newHookRecord(hookModule, "FreeCopyHook.Native", "hookPostWebViewLongPress:bindMethod",
                                    bindMethod).intercept(new WebViewLongPressCallback(textMethod, copyMethod, targets,
                                    lookupMethod, resolveMethod));
                            webViewOk = true;
                        } catch (Throwable e) {
                            String className = bindMethod.getDeclaringClass().getName();
                            String methodName = bindMethod.getName();
                            String message = e.getMessage();
                            HookLogger.logWarning(CommonUtils.builderOf("[FreeCopyHook] WebView long press hook failed: ",
                                    className, ".", methodName, ": ").append(message).toString());
                        }
                    }
                }
            }

            // floor reports only whether floorMethod resolved. This is independent of whether any
            // long-press hook was installed.
            boolean floorAvailable = targets.floorMethod != null;
            StringBuilder builder = new StringBuilder("[FreeCopyHook] native install: clipboard=");
            builder.append(clipboardOk);
            builder.append(", metadata=");
            builder.append(metadataOk);
            builder.append(", floor=");
            // The helper arguments alternate value and label in output order. A full install
            // therefore reads like "clipboard=true, metadata=true, floor=true, copy=true,
            // longPress={body=2,title=1,webView=true}".
            CommonUtils.appendBooleans(builder, floorAvailable, ", copy=", copyOk, ", longPress={body=");
            CommonUtils.appendIntsAndStrings(builder, bodyHooked, ",title=", titleHooked, ",webView=");
            HookLogger.logInfo(builder.append(webViewOk).append("}").toString());
        }
        return Unit.INSTANCE;
    }

    /**
     * Finds the popup menu class, its text field and its content-view method from three stored
     * names. It checks the menu's shape against two host widget classes, then hooks the
     * content-view method with a CallbackHooker of kind 7. The popupInstalled guard is released
     * when the module is missing or the hook throws, so only a successful hook keeps it set.
     */
    private final Object invoke$installFreeCopyPopupHook(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        ConfigStore2 symbolStore = state.getSymbols();
        FreeCopyPopupSymbols popupSymbols = null;
        resolve: {
            try {
                String menuClassName = (String) symbolStore.get(FreeCopySymbols.popupMenuClassKey);
                if (menuClassName == null || StringUtils.isBlank(menuClassName)) {
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo("[FreeCopyHook] popup skipped: missing freeCopyPopupMenuClass");
                    }
                    break resolve;
                }
                String contentViewMethodName = (String) symbolStore.get(FreeCopySymbols.popupContentViewMethodKey);
                if (contentViewMethodName == null || StringUtils.isBlank(contentViewMethodName)) {
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo("[FreeCopyHook] popup skipped: missing freeCopyPopupContentViewMethod");
                    }
                    break resolve;
                }
                String textFieldName = (String) symbolStore.get(FreeCopySymbols.popupTextFieldKey);
                if (textFieldName == null || StringUtils.isBlank(textFieldName)) {
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo("[FreeCopyHook] popup skipped: missing freeCopyPopupTextField");
                    }
                    break resolve;
                }
                Class menuClass = HookSymbolResolver.loadClassSafely(loader, menuClassName);
                if (menuClass == null) {
                    String message = "[FreeCopyHook] popup skipped: class not found: ".concat(menuClassName);
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }
                // If either host widget class is missing, resolution ends without any log line,
                // unlike the other skips in this block.
                Class roundLayoutClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tbadk.core.dialog.RoundLinearLayout");
                if (roundLayoutClass == null) {
                    break resolve;
                }
                Class textViewClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tbadk.core.elementsMaven.view.EMTextView");
                if (textViewClass == null) {
                    break resolve;
                }
                // the popup menu must hold a RoundLinearLayout container
                boolean hasContainerField = false;
                for (Field field : menuClass.getDeclaredFields()) {
                    // isAssignableFrom accepts a field typed as the layout class or any subclass,
                    // so one such field anywhere in the menu satisfies the shape check.
                    if (roundLayoutClass.isAssignableFrom(field.getType())) {
                        hasContainerField = true;
                        break;
                    }
                }
                if (!hasContainerField) {
                    String message = "[FreeCopyHook] popup skipped: " + menuClassName + " structure mismatch";
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }

                Field textField = null;
                boolean textFieldFound = false;
                for (Field candidate : menuClass.getDeclaredFields()) {
                    // && binds tighter than ||, so a candidate is skipped when it is static, when
                    // its name differs, or when its type is neither the host text view class nor
                    // an android TextView.
                    if (Modifier.isStatic(candidate.getModifiers())
                            || !ObjectUtils.areEqual(candidate.getName(), textFieldName)
                            || !textViewClass.isAssignableFrom(candidate.getType())
                            && !TextView.class.isAssignableFrom(candidate.getType())) {
                        continue;
                    }
                    // As with the other lookups, a second matching field clears the result, so
                    // duplicates count as a mismatch.
                    if (textFieldFound) {
                        textField = null;
                        break;
                    }
                    textFieldFound = true;
                    textField = candidate;
                }
                if (textField == null) {
                    String message = "[FreeCopyHook] popup skipped: text field mismatch: " + textFieldName;
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }

                Method contentViewMethod = null;
                boolean contentViewFound = false;
                for (Method candidate : menuClass.getDeclaredMethods()) {
                    if (Modifier.isStatic(candidate.getModifiers())
                            || !ObjectUtils.areEqual(candidate.getName(), contentViewMethodName)) {
                        continue;
                    }
                    // The content-view method must take no arguments and return View or a
                    // subclass. A method of the right name but another shape is passed over, not
                    // rejected.
                    if (candidate.getParameterTypes().length != 0
                            || !View.class.isAssignableFrom(candidate.getReturnType())) {
                        continue;
                    }
                    if (contentViewFound) {
                        contentViewMethod = null;
                        break;
                    }
                    contentViewFound = true;
                    contentViewMethod = candidate;
                }
                if (contentViewMethod == null) {
                    String message = "[FreeCopyHook] popup skipped: content view method mismatch: " + contentViewMethodName;
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }
                // Accessibility is set only after both members are found, so a failed resolution
                // leaves them unchanged.
                textField.setAccessible(true);
                contentViewMethod.setAccessible(true);
                popupSymbols = new FreeCopyPopupSymbols(menuClass, contentViewMethod, textField);
            } catch (Throwable e) {
                String message = CommonUtils.concat("[FreeCopyHook] popup symbol resolve FAILED: ", e.getMessage());
                if (HookLogger.sink != null) {
                    HookLogger.logInfo(message);
                }
                if (HookLogger.sink != null) {
                    HookLogger.logException(e);
                }
            }
        }
        // Breaking out of this block after a successful hook skips the reset below. Every other
        // path that claimed the guard falls through to that reset.
        install: {
            if (popupSymbols != null && CopyHookState.popupInstalled.compareAndSet(false, true)) {
                MainHook module = HookLogger.module;
                if (module != null) {
                    try {
                        FeatureInstaller.newHookRecord(module, "FreeCopyHook.CommentInjection",
                                "hookPopupMenuText:popupSymbols.contentViewMethod", popupSymbols.contentViewMethod)
                                .intercept(new CallbackHooker(7, popupSymbols));
                        HookLogger.logInfo("[FreeCopyHook] hook INSTALLED: popup menu text "
                                + popupSymbols.menuClass.getName() + "." + popupSymbols.contentViewMethod.getName());
                        break install;
                    } catch (Throwable e) {
                        CommonUtils.reportFailure("[FreeCopyHook] hook popup menu text FAILED: ", e.getMessage(), e);
                    }
                }
                // Reached when the module is null or intercept threw. Clearing the flag lets a
                // later call try the popup hook again.
                CopyHookState.popupInstalled.set(false);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Collects the same WebView classes and URL methods as the followed-tab installer, but chooses
     * targets with HelpCenterFooterState.isUrlHookTarget. It records them in that state's own
     * signature set and hooks them with HookDispatcher2 kind 5 rather than 1. The two features
     * therefore track and hook the same methods independently.
     */
    private final Object invoke$installHelpCenterFooterHooks(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        MainHook module = HookLogger.module;
        if (module != null) {
            try {
                AbstractCollection webViewClasses = new LinkedHashSet<>();
                webViewClasses.add(WebView.class);
                String[] classNames = HookDispatchers.webViewClassNames;
                int hooked = 0;
                // The fixed bound of 4 has the same requirement as before: webViewClassNames must
                // have at least four entries.
                for (int index = 0; index < 4; index++) {
                    String className = classNames[index];
                    Class webViewClass = null;
                    try {
                        webViewClass = Class.forName(className, false, loader);
                    } catch (ClassNotFoundException e) {
                        // optional WebView implementation not present in this host
                    }
                    if (webViewClass != null) {
                        webViewClasses.add(webViewClass);
                    }
                }
                AbstractCollection urlMethods = new LinkedHashSet<>();
                Iterator classIterator = webViewClasses.iterator();
                while (classIterator.hasNext()) {
                    Class webViewClass = (Class) classIterator.next();
                    Method loadUrl = ObjectUtils.findMethod(webViewClass, "loadUrl", String.class);
                    if (loadUrl != null) {
                        urlMethods.add(loadUrl);
                    }
                    Method loadUrlWithHeaders = ObjectUtils.findMethod(webViewClass, "loadUrl", String.class, Map.class);
                    if (loadUrlWithHeaders != null) {
                        urlMethods.add(loadUrlWithHeaders);
                    }
                    Method postUrl = ObjectUtils.findMethod(webViewClass, "postUrl", String.class, byte[].class);
                    if (postUrl != null) {
                        urlMethods.add(postUrl);
                    }
                }
                Iterator methodIterator = urlMethods.iterator();
                while (methodIterator.hasNext()) {
                    Method method = (Method) methodIterator.next();
                    if (HelpCenterFooterState.isUrlHookTarget(method)) {
                        String key = ObjectUtils.methodKey(method);
                        // Only keys not yet in this feature's set are hooked, so repeated calls
                        // add no duplicates, and hooked counts only the new ones.
                        if (HelpCenterFooterState.hookedSignatures.add(key)) {
                            FeatureInstaller.newHookRecord(module, "HelpCenterFooterBlockHook", "hook:method", method)
                                    .intercept(new HookDispatcher2(5));
                            hooked++;
                        }
                    }
                }
                if (hooked > 0) {
                    HookLogger.logInfo("[HelpCenterFooterBlockHook] hooks INSTALLED: " + hooked);
                } else {
                    HookLogger.logWarning("[HelpCenterFooterBlockHook] no WebView url hook target found");
                }
            } catch (Throwable e) {
                CommonUtils.reportFailure("[HelpCenterFooterBlockHook] FAILED: ", e.getMessage(), e);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Looks up a parser method from stored class and method names. There must be exactly one
     * instance method of that name returning void and taking a single JSONObject, and it is hooked
     * with HookDispatcher2 kind 10. Install state is a plain boolean guarded by the
     * EasterEggHookState.INSTANCE monitor: it is claimed before hooking and cleared if the hook
     * throws.
     */
    private final Object invoke$installHomeBottomEasterEggHook(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        ConfigStore2 symbolStore = state.getSymbols();
        // The class name is read outside the try block. The method name check and all reflection
        // come after, and only the reflection is covered by the catch.
        String parserClassName = (String) symbolStore.get(EasterEggAdKeys.parserClassKey);
        EasterEggAdTargets targets = null;
        resolve: {
            if (parserClassName == null || StringUtils.isBlank(parserClassName)) {
                if (HookLogger.sink != null) {
                    HookLogger.logInfo("[HomeBottomEasterEggAdHook] skipped: parser class missing");
                }
                break resolve;
            }
            String parserMethodName = (String) symbolStore.get(EasterEggAdKeys.parserMethodKey);
            if (parserMethodName == null || StringUtils.isBlank(parserMethodName)) {
                if (HookLogger.sink != null) {
                    HookLogger.logInfo("[HomeBottomEasterEggAdHook] skipped: parser method missing");
                }
                break resolve;
            }
            try {
                Class parserClass = HookSymbolResolver.loadClassSafely(loader, parserClassName);
                if (parserClass == null) {
                    String message = "[HomeBottomEasterEggAdHook] parser class NOT FOUND: ".concat(parserClassName);
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }
                ArrayList matches = new ArrayList<>();
                for (Method method : parserClass.getDeclaredMethods()) {
                    if (ObjectUtils.areEqual(method.getName(), parserMethodName) && !Modifier.isStatic(method.getModifiers())
                            && ObjectUtils.areEqual(method.getReturnType(), void.class)
                            && Arrays.equals(method.getParameterTypes(), new Class[]{JSONObject.class})) {
                        matches.add(method);
                    }
                }
                // Both zero and several matches are rejected and logged with the count. For
                // example, matches=0 when the name exists only with other parameter types.
                if (matches.size() != 1) {
                    String message = "[HomeBottomEasterEggAdHook] parser restore rejected: " + parserClassName + "#"
                            + parserMethodName + " matches=" + matches.size();
                    if (HookLogger.sink != null) {
                        HookLogger.logInfo(message);
                    }
                    break resolve;
                }
                ((Method) CollectionUtils.first(matches)).setAccessible(true);
                // The one match is made accessible, then read again from the same list to build
                // the targets.
                Method parserMethod = (Method) CollectionUtils.first(matches);
                targets = new EasterEggAdTargets(parserMethod);
            } catch (Throwable e) {
                String message = CommonUtils.concat("[HomeBottomEasterEggAdHook] parser restore FAILED: ", e.getMessage());
                if (HookLogger.sink != null) {
                    HookLogger.logInfo(message);
                }
                if (HookLogger.sink != null) {
                    HookLogger.logException(e);
                }
            }
        }
        install: {
            if (targets != null) {
                EasterEggHookState lock = EasterEggHookState.INSTANCE;
                // The live config flag is checked before the module, and a disabled config logs a
                // skip even when no module is attached.
                if (!HookConfig.settings.isHomeBottomEasterEggAdBlockEnabled) {
                    HookLogger.logInfo("[HomeBottomEasterEggAdHook] skipped: config disabled");
                } else {
                    MainHook module = HookLogger.module;
                    if (module != null) {
                        // The flag is claimed under the lock but the hook is made outside it, so
                        // the lock is held only briefly. A concurrent caller sees installed as
                        // true and leaves without hooking.
                        synchronized (lock) {
                            if (EasterEggHookState.installed) {
                                break install;
                            }
                            EasterEggHookState.installed = true;
                        }
                        try {
                            FeatureInstaller.newHookRecord(module, "HomeBottomEasterEggAdHook", "hook:targets.parserMethod",
                                    targets.parserMethod).intercept(new HookDispatcher2(10));
                            HookLogger.logInfo("[HomeBottomEasterEggAdHook] hook INSTALLED: "
                                    + targets.parserMethod.getDeclaringClass().getName() + "." + targets.parserMethod.getName());
                        } catch (Throwable e) {
                            // The flag is cleared under the same lock so that a later call can
                            // retry after a failed intercept.
                            synchronized (lock) {
                                EasterEggHookState.installed = false;
                            }
                            CommonUtils.reportFailure("[HomeBottomEasterEggAdHook] install FAILED: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Hooks the ViewGroup constructor of each of two controller classes with HookDispatcher2 kind
     * 14. The installed flag is claimed first and released if the module is missing or if neither
     * constructor could be hooked. A single successful class is enough to keep it.
     */
    private final Object invoke$installHomeFeedPromptBarHook(Object stateArg, Object loaderArg, Object settingsArg) {
        PackageHookState state = (PackageHookState) stateArg;
        ClassLoader loader = (ClassLoader) loaderArg;
        CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) settingsArg);
        AtomicBoolean installed = HomeFeedPromptBarState.installed;
        if (!installed.compareAndSet(false, true)) {
            HookLogger.logDebug("[HomeFeedPromptBarBlockHook] already installed, skip");
        } else {
            MainHook module = HookLogger.module;
            if (module == null) {
                installed.set(false);
            } else {
                String[] controllerClassNames = HomeFeedPromptBarState.controllerClassNames;
                int hookedCount = 0;
                // The fixed bound of 2 requires controllerClassNames to have at least two entries.
                for (int index = 0; index < 2; index++) {
                    String className = controllerClassNames[index];
                    int hooked;
                    try {
                        // Each class is handled on its own. A missing class or constructor is
                        // logged at info level and counts as 0, and the loop continues with the
                        // next name.
                        Class controllerClass = loader.loadClass(className);
                        Constructor constructor = controllerClass.getDeclaredConstructor(ViewGroup.class);
                        constructor.setAccessible(true);
                        FeatureInstaller.newHookRecord(module, "HomeFeedPromptBarBlockHook", "hookController:constructor",
                                constructor).intercept(new HookDispatcher2(14));
                        HookLogger.logInfo("[HomeFeedPromptBarBlockHook] hook INSTALLED: " + controllerClass.getName()
                                + ".<init>(ViewGroup) -> collapse container");
                        hooked = 1;
                    } catch (ClassNotFoundException e) {
                        HookLogger.logInfo("[HomeFeedPromptBarBlockHook] class NOT FOUND: " + className);
                        hooked = 0;
                    } catch (NoSuchMethodException e) {
                        HookLogger.logInfo("[HomeFeedPromptBarBlockHook] constructor NOT FOUND: " + className
                                + ".<init>(ViewGroup)");
                        hooked = 0;
                    } catch (Throwable e) {
                        HookLogger.logInfo("[HomeFeedPromptBarBlockHook] FAILED on " + className + ": " + e.getMessage());
                        HookLogger.logException(e);
                        hooked = 0;
                    }
                    // hookedCount is the number of controllers hooked in this call, between 0 and
                    // 2.
                    hookedCount += hooked;
                }
                if (hookedCount == 0) {
                    HomeFeedPromptBarState.installed.set(false);
                    HookLogger.logInfo("[HomeFeedPromptBarBlockHook] no controller hooked");
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The calls in a scanned method body to methods of ownerClass that take otherClass as a
     * parameter (kind 2) or return it (kind 1).
     */
    static List findCalls(ResolvedMethod methodData, String ownerClass, String otherClass, int kind) {
        // Only a kind of exactly 2 tests whether otherClass is among the parameter types. Any
        // other value compares the return type. An empty invoke list gives an empty result, and
        // callers compare the size with 1.
        ArrayList calls = new ArrayList<>();
        for (Object item : methodData.getInvokes()) {
            ResolvedMethod call = (ResolvedMethod) item;
            MethodDescriptor descriptor = call.getMethodData();
            if (ObjectUtils.areEqual(descriptor.className, ownerClass)
                    && (kind == 2 ? descriptor.parameterTypes.contains(otherClass) : ObjectUtils.areEqual(descriptor.returnType, otherClass))) {
                calls.add(call);
            }
        }
        return calls;
    }

    public static void fail(Object value) {
        // This always throws. A null value fails at toString with NullPointerException before the
        // IllegalArgumentException is built.
        throw new IllegalArgumentException(value.toString());
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        // These locals belong to single cases: case 6 fills feedInfoSymbols, case 3 counts into
        // hookedCount, and the default case reads hookedCount.
        FeedInfoSymbols feedInfoSymbols = null;
        String noDetail = null;
        int hookedCount = 0;
        switch (kind) {
            // Feed ad hook. It resolves the template key method, the adapter's setList method, an
            // optional extra list method and, when custom filtering is on, the custom post
            // targets. It then hooks the list methods with MultiCaseHook kind 1 and records each
            // handle in FeedAdHookState.registry.
            case 3:
                {
                    PackageHookState state = (PackageHookState) first;
                    ClassLoader loader = (ClassLoader) second;
                    SettingsSnapshot settings = (SettingsSnapshot) third;
                    CommonUtils.checkNotNulls(state, loader, settings);
                    ConfigStore2 symbolStore = state.getSymbols();
                    // Custom filtering needs both the snapshot flag and the per-hook switch. When
                    // it is off, the custom resolver is not called at all.
                    boolean customFilterEnabled = settings.isCustomPostFilterEnabled && state.isHookEnabled("enable_custom_post_filter");
                    FeedAdTargets targets = null;
                    resolve: {
                        try {
                            String templateKeyMethodName = (String) symbolStore.get(FeedAdKeys.feedTemplateKeyMethodKey);
                            if (templateKeyMethodName == null || StringUtils.isBlank(templateKeyMethodName)) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedAdHook] skipped: feedTemplateKeyMethod missing");
                                }
                                break resolve;
                            }
                            // A null result covers both an unavailable and an ambiguous template
                            // interface, and either one ends resolution.
                            Method templateMethod = FeedAdKeys.resolveTemplateMethod(loader, templateKeyMethodName);
                            if (templateMethod == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedAdHook] skipped: template interface unavailable or ambiguous");
                                }
                                break resolve;
                            }
                            Class adapterClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tieba.feed.list.TemplateAdapter");
                            if (adapterClass == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedAdHook] class NOT FOUND: com.baidu.tieba.feed.list.TemplateAdapter");
                                }
                                break resolve;
                            }
                            Method setListMethod = FeedAdKeys.findListMethod(adapterClass, "setList");
                            if (setListMethod == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedAdHook] method NOT FOUND: com.baidu.tieba.feed.list.TemplateAdapter.setList(List)");
                                }
                                break resolve;
                            }
                            // The extra list method may be null. It is filtered out before
                            // hooking, so its absence never blocks the feed hook.
                            Method extraListMethod = FeedAdKeys.resolveExtraListMethod(symbolStore, loader);
                            CustomPostCardFilterSymbols customTargets;
                            if (customFilterEnabled) {
                                Object outcome;
                                // Any throw from the custom resolver is wrapped as a Failure,
                                // logged, and then turned into null. A broken custom filter
                                // therefore never discards the ad targets.
                                try {
                                    outcome = FeedAdKeys.resolveCustomPostTargets(loader, symbolStore, templateMethod);
                                } catch (Throwable e) {
                                    outcome = new Failure(e);
                                }
                                Throwable failure = Results.exceptionOrNull(outcome);
                                if (failure != null) {
                                    String message = "[CustomPostCardBlockHook] targets invalid: " + failure.getMessage();
                                    if (HookLogger.sink != null) {
                                        HookLogger.logInfo(message);
                                    }
                                }
                                if (outcome instanceof Failure) {
                                    outcome = null;
                                }
                                // This also logs when the resolver returned null without throwing,
                                // so every unavailable-custom case leaves one skip line.
                                if ((CustomPostCardFilterSymbols) outcome == null && HookLogger.sink != null) {
                                    HookLogger.logInfo("[CustomPostCardBlockHook] skipped: custom targets unavailable; ad targets retained");
                                }
                                customTargets = (CustomPostCardFilterSymbols) outcome;
                            } else {
                                customTargets = null;
                            }
                            targets = new FeedAdTargets(setListMethod, extraListMethod, templateMethod, customTargets);
                        } catch (Throwable e) {
                            String message = CommonUtils.concat("[FeedAdHook] symbol resolve FAILED: ", e.getMessage());
                            if (HookLogger.sink != null) {
                                HookLogger.logInfo(message);
                            }
                            if (HookLogger.sink != null) {
                                HookLogger.logException(e);
                            }
                        }
                    }
                    HookOutcome result;
                    if (targets != null) {
                        // Install is skipped only when there are no custom targets and feed ad
                        // blocking is off, meaning both ad flags are false or the block_ad_feed
                        // switch is off. Example: custom targets null, isAdBlockEnabled true and
                        // the switch on means the install goes ahead.
                        if (targets.customPostTargets == null
                                && (!settings.isAdBlockEnabled && !settings.isFeedAdBlockEnabled || !state.isHookEnabled("block_ad_feed"))) {
                            result = new HookOutcome(InstallStatus.SKIPPED, 0, "custom post filter targets unavailable", 2);
                        } else {
                            Method templateKeyMethod = targets.templateKeyMethod;
                            CustomPostCardFilterSymbols customTargets = targets.customPostTargets;
                            MainHook module = HookLogger.module;
                            if (module == null) {
                                result = new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
                            } else {
                                // filterNotNull drops a missing extra method. toSet drops a
                                // duplicate when both lookups returned the same Method, so each
                                // method is hooked at most once per call.
                                List methods = CollectionUtils.toList(CollectionUtils.toSet(
                                        ArrayUtils.filterNotNull(new Method[]{targets.setListMethod, targets.extraListMethod})));
                                // Handle count before this call, compared at the end to tell a
                                // fresh install from ALREADY_INSTALLED.
                                int handlesBefore = ((CacheMap) FeedAdHookState.registry.getValue()).size();
                                ArrayList failures = new ArrayList<>();
                                for (Method method : (List<Method>) methods) {
                                    try {
                                        CacheMap registry = (CacheMap) FeedAdHookState.registry.getValue();
                                        // The check, the hook and the put all happen under the
                                        // registry's monitor. A method already present is skipped,
                                        // and continue releases the monitor when it leaves the
                                        // block.
                                        synchronized (registry) {
                                            if (registry.entries.get(method) != null) {
                                                continue;
                                            }
                                            XposedInterface.HookHandle handle = FeatureInstaller.newHookRecord(module, "FeedAdHook",
                                                    "hookTemplateAdapterSetList:method", method)
                                                    .intercept(new MultiCaseHook(templateKeyMethod, customTargets, method, 1));
                                            registry.entries.put(method, handle);
                                        }
                                    } catch (Throwable e) {
                                        // A failure records "class.method: message" and the loop
                                        // moves on to the next method.
                                        failures.add(CommonUtils.concat5(method.getDeclaringClass().getName(), ".", method.getName(),
                                                ": ", e.getMessage()));
                                    }
                                }
                                CacheMap registry = (CacheMap) FeedAdHookState.registry.getValue();
                                // hookedCount counts every listed method present in the registry
                                // after the loop, including ones hooked by earlier calls. It can
                                // therefore be positive with status ALREADY_INSTALLED. Going past
                                // Integer.MAX_VALUE throws through throwCountOverflow.
                                if (!methods.isEmpty()) {
                                    for (Method method : (List<Method>) methods) {
                                        boolean containsKey;
                                        synchronized (registry) {
                                            containsKey = registry.entries.containsKey(method);
                                        }
                                        if (containsKey && ++hookedCount < 0) {
                                            CollectionUtils.throwCountOverflow();
                                            throw null;
                                        }
                                    }
                                }
                                // Example: both methods already registered before this call gives
                                // hookedCount 2, no failures and an unchanged size, so
                                // ALREADY_INSTALLED. One new hook and one failure gives PARTIAL.
                                InstallStatus status = hookedCount == 0 ? InstallStatus.FAILED
                                        : !failures.isEmpty() ? InstallStatus.PARTIAL
                                        : ((CacheMap) FeedAdHookState.registry.getValue()).size() == handlesBefore
                                                ? InstallStatus.ALREADY_INSTALLED : InstallStatus.INSTALLED;
                                if (failures.isEmpty()) {
                                    failures = null;
                                }
                                String detail = failures != null ? CollectionUtils.joinToString(failures, "; ", null, null, 62) : noDetail;
                                result = new HookOutcome(status, hookedCount, detail);
                            }
                        }
                    } else {
                        result = new HookOutcome(InstallStatus.SKIPPED, 0, "feed list targets unavailable", 2);
                    }
                    return result;
                }
            // Feed info log hook. It finds the card view's bind method from a stored name and spec
            // and hooks it with HookDispatcher2 kind 0. The template key is optional and only
            // resets the shared logged-key state.
            case 6:
                {
                    PackageHookState state = (PackageHookState) first;
                    ClassLoader loader = (ClassLoader) second;
                    CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) third);
                    ConfigStore2 symbolStore = state.getSymbols();
                    resolve: {
                        try {
                            String bindMethodName = (String) symbolStore.get(FeedAdKeys.feedCardBindMethodKey);
                            if (bindMethodName == null || StringUtils.isBlank(bindMethodName)) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedInfoLogHook] skipped: feedCardBindMethod missing");
                                }
                                break resolve;
                            }
                            String bindMethodSpec = (String) symbolStore.get(FeedAdKeys.feedCardBindMethodSpecKey);
                            if (bindMethodSpec == null || StringUtils.isBlank(bindMethodSpec)) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedInfoLogHook] skipped: feedCardBindMethodSpec missing");
                                }
                                break resolve;
                            }
                            Class cardClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tieba.feed.card.FeedCardView");
                            if (cardClass == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo("[FeedInfoLogHook] skipped: class not found: com.baidu.tieba.feed.card.FeedCardView");
                                }
                                break resolve;
                            }
                            // The method is located from the stored spec string and name together,
                            // and a null result is logged with the spec.
                            Method bindMethod = SymbolLookup.findMethodBySpec(cardClass, bindMethodSpec, bindMethodName);
                            if (bindMethod == null) {
                                String message = "[FeedInfoLogHook] skipped: method not found: com.baidu.tieba.feed.card.FeedCardView."
                                        .concat(bindMethodSpec);
                                if (HookLogger.sink != null) {
                                    HookLogger.logInfo(message);
                                }
                                break resolve;
                            }
                            bindMethod.setAccessible(true);
                            String templateKeyName = (String) symbolStore.get(FeedAdKeys.feedTemplateKeyMethodKey);
                            // A blank template key becomes null, so comparing it with
                            // activeTemplateKey treats blank and missing as the same.
                            String templateKey = templateKeyName == null || StringUtils.isBlank(templateKeyName) ? null : templateKeyName;
                            feedInfoSymbols = new FeedInfoSymbols(bindMethod, templateKey);
                        } catch (Throwable e) {
                            String message = CommonUtils.concat("[FeedInfoLogHook] symbol resolve FAILED: ", e.getMessage());
                            if (HookLogger.sink != null) {
                                HookLogger.logInfo(message);
                            }
                            if (HookLogger.sink != null) {
                                HookLogger.logException(e);
                            }
                        }
                    }
                    if (feedInfoSymbols != null) {
                        String templateKey = feedInfoSymbols.templateKey;
                        // a different template key invalidates what was already logged
                        if (!ObjectUtils.areEqual(FeedInfoLogState.activeTemplateKey, templateKey)) {
                            // The logged keys are cleared before the new key is stored, so entries
                            // from the previous key never carry over.
                            FeedInfoLogState.loggedKeys.clear();
                            FeedInfoLogState.activeTemplateKey = templateKey;
                        }
                        MainHook module = HookLogger.module;
                        if (module != null) {
                            // This intercept is not inside a try, so a throw here propagates out
                            // of invoke to the caller.
                            FeatureInstaller.newHookRecord(module, "FeedInfoLogHook", "hook:symbols.bindMethod",
                                    feedInfoSymbols.bindMethod).intercept(new HookDispatcher2(0));
                            HookLogger.logInfo("[FeedInfoLogHook] hook INSTALLED: "
                                    + feedInfoSymbols.bindMethod.getDeclaringClass().getName() + "."
                                    + feedInfoSymbols.bindMethod.getName());
                        }
                    }
                    return Unit.INSTANCE;
                }
            // First-like popup hook. It resolves targets from a ToastSpec kept in the symbol store
            // and hooks parseToastMethod once.
            case 8:
                {
                    PackageHookState state = (PackageHookState) first;
                    ClassLoader loader = (ClassLoader) second;
                    CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) third);
                    ConfigStore2 symbolStore = state.getSymbols();
                    FirstLikeTargets targets = FirstLikeTargets.resolve(loader,
                            (ToastSpec) symbolStore.get(FirstLikeKeys.toastTargetKey));
                    if (targets != null) {
                        MainHook module = HookLogger.module;
                        // The module is checked before compareAndSet, so a missing module never
                        // claims the flag. A failed intercept clears it again in the catch.
                        if (module != null && FirstLikeHookState.installed.compareAndSet(false, true)) {
                            try {
                                FeatureInstaller.newHookRecord(module, "FirstLikePopupBlockHook", "hook:targets.parseToastMethod",
                                        targets.parseToastMethod).intercept(new CallbackHooker(4, targets));
                                HookLogger.logInfo("[FirstLikePopupBlockHook] hook INSTALLED: " + targets.parseToastMethod);
                            } catch (Throwable e) {
                                FirstLikeHookState.installed.set(false);
                                CommonUtils.reportFailure("[FirstLikePopupBlockHook] install failed: ", e.getMessage(), e);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                return invoke$installFollowedTabHooks(first, second, third);
            case 12:
                return invoke$installForumNativeTopShiftHook(first, second, third);
            case 14:
                return invoke$installForumPageAdHook(first, second, third);
            case 16:
                return invoke$installFreeCopyHooks(first, second, third);
            case 18:
                return invoke$installFreeCopyPopupHook(first, second, third);
            case 20:
                return invoke$installHelpCenterFooterHooks(first, second, third);
            // History search hook. It stores the targets, installs the lifecycle hooks, and adds
            // the list update hook only when that method was resolved.
            case 23:
                {
                    PackageHookState state = (PackageHookState) first;
                    ClassLoader loader = (ClassLoader) second;
                    CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) third);
                    ConfigStore2 symbolStore = state.getSymbols();
                    HistorySearchSymbols targets = HistorySearchKeys.resolveTargets(symbolStore, loader);
                    if (targets != null) {
                        MainHook module = HookLogger.module;
                        if (module != null) {
                            // config is assigned before any hook is installed and stays assigned
                            // even if the installation below throws.
                            HistorySearchHook.config = targets;
                            try {
                                HistorySearchHook.installLifecycleHooks(module, targets);
                                Method listUpdateMethod = targets.activityListUpdateMethod;
                                if (listUpdateMethod != null) {
                                    FeatureInstaller.newHookRecord(module, "HistorySearchHook", "installListUpdateHooks:method",
                                            listUpdateMethod).intercept(new HookDispatcher2(8));
                                }
                                HookLogger.logInfo("[HistorySearchHook] hook INSTALLED");
                            } catch (Throwable e) {
                                CommonUtils.reportFailure("[HistorySearchHook] FAILED: ", e.getMessage(), e);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                return invoke$installHomeBottomEasterEggHook(first, second, third);
            case 26:
                return invoke$installHomeFeedPromptBarHook(first, second, third);
            default:
                {
                    // Every kind not listed above runs the home glass installer. That installer
                    // returns an InstallResult, whereas most other cases return
                    // Unit.INSTANCE.
                    InstallStatus skipped = InstallStatus.SKIPPED;
                    // The default case is the home glass installer. It returns a HookOutcome on
                    // every path, unlike the Unit.INSTANCE returns of most other cases.
                    PackageHookState state = (PackageHookState) first;
                    ClassLoader loader = (ClassLoader) second;
                    CommonUtils.checkNotNulls(state, loader, (SettingsSnapshot) third);
                    ConfigStore2 symbolStore = state.getSymbols();
                    HookOutcome result;
                    // Both the live enable flag and a chosen glass style are required. Otherwise
                    // the result is SKIPPED with "glass background disabled".
                    if (HookConfig.settings.isHomeNativeGlassEnabled) {
                        if (HookConfig.settings.hasNativeGlassStyle()) {
                            // A missing module returns before the install flag is claimed, so a
                            // later call with a module can still install.
                            if (HookLogger.module == null) {
                                return new HookOutcome(skipped, 0, "module unavailable", 2);
                            }
                            String bindMethodName = (String) symbolStore.get(FeedAdKeys.feedCardBindMethodKey);
                            // Blank names are normalised to null, so the readiness test below
                            // needs only null checks.
                            if (bindMethodName == null || StringUtils.isBlank(bindMethodName)) {
                                bindMethodName = null;
                            }
                            String bindMethodSpec = (String) symbolStore.get(FeedAdKeys.feedCardBindMethodSpecKey);
                            if (bindMethodSpec == null || StringUtils.isBlank(bindMethodSpec)) {
                                bindMethodSpec = null;
                            }
                            List pageClasses = (List) symbolStore.get(HomeNativeGlassSymbols.personalizePageClassesKey);
                            // A null page-class list counts as empty, which makes
                            // hasPersonalizePage false.
                            boolean hasPersonalizePage = (pageClasses == null ? EmptyList.INSTANCE : pageClasses)
                                    .contains("com.baidu.tieba.homepage.personalize.PersonalizePageView");
                            AtomicBoolean installed = HomeNativeGlassHook.installed;
                            // A second call reports the earlier outcome instead of installing
                            // again: ALREADY_INSTALLED when activeHandles was published, otherwise
                            // ROLLBACK_FAILED with the count of handles still registered.
                            if (!installed.compareAndSet(false, true)) {
                                GlassInstallState installState = HomeNativeGlassHook.installState;
                                return new HookOutcome(installState.activeHandles != null ? InstallStatus.ALREADY_INSTALLED
                                        : InstallStatus.ROLLBACK_FAILED, installState.registry.handleCount(),
                                        installState.activeHandles == null ? "inactive handles retained after failed rollback"
                                                : noDetail);
                            }
                            try {
                                HomeNativeGlassHook.renderState.update(true, false);
                                Class recyclerViewClass = null;
                                try {
                                    // RecyclerView is looked up without initialising it, and null
                                    // is stored when it is absent.
                                    recyclerViewClass = Class.forName("androidx.recyclerview.widget.RecyclerView", false, loader);
                                } catch (ClassNotFoundException e) {
                                    // RecyclerView is optional
                                }
                                HomeNativeGlassHook.recyclerViewClass = recyclerViewClass;
                                HomeNativeGlassHook.capsuleSymbols = RuntimeTargets3.fromStore(symbolStore);
                                // Feed hooks need the bind method name, its spec and the
                                // personalize page class. Missing any one skips the page and card
                                // hooks.
                                boolean feedReady = bindMethodName != null && bindMethodSpec != null && hasPersonalizePage;
                                if (!feedReady && HookLogger.verbose.isEnabled()) {
                                    HookLogger.logDebug("[HomeNativeGlassHook] home feed glass SKIP: pageClass=" + hasPersonalizePage
                                            + ", feedCardBind=" + (bindMethodName != null) + ", feedCardBindSpec="
                                            + (bindMethodSpec != null));
                                }
                                // Page and card hooks depend on feedReady. Common views and the
                                // comment, dialog, panel and sheet groups are hooked regardless.
                                int pages = feedReady ? HomeNativeGlassHook.hookHomePages(loader) : 0;
                                int commonViews = HomeNativeGlassHook.hookCommonViews(loader);
                                int cards;
                                if (feedReady) {
                                    cards = HomeNativeGlassHook.hookRecommendCards(loader, bindMethodName, bindMethodSpec);
                                } else {
                                    // The extra info line fires only when the page class is
                                    // present but a bind symbol is missing.
                                    if (hasPersonalizePage && (bindMethodName == null || bindMethodSpec == null)) {
                                        HookLogger.logInfo("[HomeNativeGlassHook] recommend card SKIP: feedCardBindMethodSpec not resolved");
                                    }
                                    cards = 0;
                                }
                                // Card child and background hooks run only after at least one card
                                // hook succeeded.
                                int cardChildren = cards > 0 ? HomeNativeGlassHook.hookCardChildren(loader) : 0;
                                int cardBackgrounds = cards > 0 ? HomeNativeGlassHook.hookCardBackgrounds(loader) : 0;
                                int pbComments = HomeNativeGlassHook.hookPbCommentList(loader) + HomeNativeGlassHook.hookPbCommentItems(loader)
                                        + HomeNativeGlassHook.hookPbCommentHeaders(loader) + HomeNativeGlassHook.hookPbReplyBars(loader)
                                        + HomeNativeGlassHook.hookPbFloorViews(loader) + HomeNativeGlassHook.hookPbSubComments(loader)
                                        + HomeNativeGlassHook.hookPbBottomBars(loader) + HomeNativeGlassHook.hookPbTitleBars(loader)
                                        + HomeNativeGlassHook.hookPbContentViews(loader) + HomeNativeGlassHook.hookPbToolbars(loader)
                                        + HomeNativeGlassHook.hookPbMoreViews(loader);
                                int dialogs = HomeNativeGlassHook.hookDialogs(loader);
                                int panels = HomeNativeGlassHook.hookPanels(loader);
                                int sheets = HomeNativeGlassHook.hookSheets(loader);
                                // Feed extras need feedReady and the live enable flag. Headers are
                                // also skipped while dynamic tab tint is enabled.
                                boolean feedExtras = feedReady && HookConfig.settings.isHomeNativeGlassEnabled;
                                int feedTabs = feedExtras ? HomeNativeGlassHook.hookFeedTabs(loader) : 0;
                                int feedHeaders = feedExtras && !HookConfig.settings.isHomeTabDynamicTintEnabled
                                        ? HomeNativeGlassHook.hookFeedHeaders(loader) : 0;
                                int feedDecorations = feedExtras ? HomeNativeGlassHook.hookFeedDecorations() : 0;
                                int feedFooters = feedExtras ? HomeNativeGlassHook.hookFeedFooters(loader) : 0;
                                HomeNativeGlassInstallReport summary = new HomeNativeGlassInstallReport(pages, cards, cardChildren, cardBackgrounds,
                                        pbComments, dialogs, panels, sheets, commonViews, feedTabs, feedHeaders, feedDecorations,
                                        feedFooters, bindMethodName);
                                // && binds tighter than ||, so success means (pages and cards both
                                // non-zero) or any comment-area hook. Example: pages 2, cards 0,
                                // pbComments 0 leads to rollback; pages 0, cards 0, pbComments 5
                                // counts as success.
                                if (pages != 0 && cards != 0 || pbComments != 0) {
                                    Context context = HookConfig.context;
                                    Application application;
                                    // Only an Application context gets the renderer and theme
                                    // callbacks. Any other context skips this part but still
                                    // registers the listener below.
                                    if (context instanceof Application) {
                                        application = (Application) context;
                                    } else {
                                        application = null;
                                    }
                                    if (application != null) {
                                        GlassRenderer.INSTANCE.attach(application);
                                        GlassThemeCallbacks themeCallbacks = HomeNativeGlassHook.themeCallbacks;
                                        // themeCallbacks.application also marks the callbacks as
                                        // registered, so repeated runs register them only once.
                                        if (themeCallbacks.application == null) {
                                            application.registerComponentCallbacks(themeCallbacks);
                                            themeCallbacks.application = application;
                                        }
                                    }
                                    GlassListener listener = HomeNativeGlassHook.listener;
                                    CopyOnWriteArrayList listeners = GlassListeners.listeners;
                                    // The listener is added only if absent, so the shared listener
                                    // list never holds it twice.
                                    if (!listeners.contains(listener)) {
                                        listeners.add(listener);
                                    }
                                    HomeNativeGlassHook.refreshAll();
                                    HookLogger.logInfo(summary.summary());
                                    GlassInstallState installState = HomeNativeGlassHook.installState;
                                    // Publishing pendingHandles as activeHandles is what a later
                                    // call checks in order to report ALREADY_INSTALLED.
                                    installState.activeHandles = installState.pendingHandles;
                                    // The status is INSTALLED when installState counted no
                                    // failures and PARTIAL otherwise. The count is the registry's
                                    // handle count.
                                    result = new HookOutcome(installState.failureCount == 0 ? InstallStatus.INSTALLED
                                            : InstallStatus.PARTIAL, installState.registry.handleCount(), null, 4);
                                } else {
                                    // Rollback produces the outcome. The flag stays claimed only
                                    // if handles remain afterwards, so a clean rollback lets a
                                    // later call retry.
                                    result = HomeNativeGlassHook.installState.rollback("[HomeNativeGlassHook] no hooks installed: pages="
                                            + pages + " cards=" + cards + " pbComments=" + pbComments);
                                    installed.set(result.count != 0);
                                }
                            } catch (Throwable e) {
                                // The catch undoes the listener and theme-callback registration
                                // before rolling back the hooks, leaving no callback that points
                                // at removed hooks.
                                GlassListener listener = HomeNativeGlassHook.listener;
                                GlassListeners.listeners.remove(listener);
                                GlassThemeCallbacks themeCallbacks = HomeNativeGlassHook.themeCallbacks;
                                Application application = themeCallbacks.application;
                                if (application != null) {
                                    application.unregisterComponentCallbacks(themeCallbacks);
                                }
                                themeCallbacks.application = null;
                                themeCallbacks.clear();
                                result = HomeNativeGlassHook.installState.rollback(e.getClass().getSimpleName() + ": " + e.getMessage());
                                // hookedCount is still 0 in this case, so the flag ends up equal
                                // to result.count != 0: it stays set only if the rollback left
                                // handles behind.
                                HomeNativeGlassHook.installed.set(result.count != 0 ? true : hookedCount != 0);
                                HookLogger.logException(e);
                            }
                            return result;
                        }
                    }
                    result = new HookOutcome(skipped, 0, "glass background disabled", 2);
                    return result;
                }
        }
    }

    @Override
    public Object combine(Object first, Object second) {
        int kind = this.kind;
        // matched starts as true and is set to false only at the end of the three candidate
        // matchers, so a return of matched means the candidate passed.
        boolean matched = true;
        switch (kind) {
            // Kinds 0 and 1 accept everything, so their features have no extra gate.
            case 0:
                {
                    return Boolean.TRUE;
                }
            case 1:
                {
                    return Boolean.TRUE;
                }
            case 2:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // This is false only when feed ad blocking is off (both ad flags false or
                    // block_ad_feed off) and custom post filtering is off too. Example: both ad
                    // flags false with the custom filter on and enabled gives true.
                    return (!settings.isAdBlockEnabled && !settings.isFeedAdBlockEnabled || !state.isHookEnabled("block_ad_feed"))
                            && (!settings.isCustomPostFilterEnabled || !state.isHookEnabled("enable_custom_post_filter"))
                            ? false : matched;
                }
            // Matcher for a card-binding method. The body must call getTag, setTag and
            // setOnLongClickListener. It must make exactly one call to its own class that takes
            // its first parameter's type. That parameter's class must have a toString using a
            // string that starts with "CardData(".
            case 4:
                {
                    Method method = (Method) first;
                    ProgressReporter bridge = (ProgressReporter) second;
                    ResolvedMethod methodData = DexQueries.resolveMethod(method, bridge);
                    if (methodData != null) {
                        ArrayList invokes = methodData.getInvokes();
                        // Only the invoked method names are kept, and the set containment check
                        // ignores order and repeats.
                        ArrayList invokedNames = new ArrayList<>(CollectionUtils.sizeOrDefault(invokes, 10));
                        for (ResolvedMethod invoked : (ArrayList<ResolvedMethod>) invokes) {
                            invokedNames.add(invoked.getDescriptor().name);
                        }
                        if (CollectionUtils.toSet(invokedNames).containsAll(
                                CollectionUtils.listOf(new String[]{"getTag", "setTag", "setOnLongClickListener"}))) {
                            String declaringName = method.getDeclaringClass().getName();
                            Class[] parameterTypes = method.getParameterTypes();
                            if (findCalls(methodData, declaringName,
                                    ((Class) ArrayUtils.first(parameterTypes)).getName(), 2).size() == 1) {
                                Class[] argumentTypes = method.getParameterTypes();
                                // The first parameter's class is scanned through the bridge for
                                // its methods. An empty result fails the match.
                                List classMethods = DexQueries.methodsOf(bridge,
                                        ((Class) ArrayUtils.first(argumentTypes)).getName());
                                if (!classMethods.isEmpty()) {
                                    candidates: for (ResolvedMethod candidate : (List<ResolvedMethod>) classMethods) {
                                        if (ObjectUtils.areEqual(candidate.getDescriptor().name, "toString")) {
                                            List strings = candidate.getUsingStrings();
                                            if (strings == null || strings.isEmpty()) {
                                                continue;
                                            }
                                            Iterator iterator = strings.iterator();
                                            // The strings of each toString are scanned until one
                                            // starts with "CardData(". Running out moves on to the
                                            // next toString candidate rather than failing at once.
                                            do {
                                                if (!iterator.hasNext()) {
                                                    continue candidates;
                                                }
                                            } while (!StringUtils.startsWithCase((String) iterator.next(), "CardData(", false));
                                            return matched;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached by any unmet condition: an unresolved method, missing calls, a wrong
                    // call count, or no matching toString.
                    matched = false;
                    return matched;
                }
            case 5:
                {
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // Kind 5 depends only on the detailed-logging flag in the snapshot and ignores
                    // the first argument.
                    return settings.isDetailedLoggingEnabled;
                }
            // Matcher for a list loader. The candidate must use the fixed string literal below,
            // call notifyItemRangeInserted, and call getHeaderViewsCount on the host list view
            // class.
            case 7:
                {
                    Method method = (Method) first;
                    ProgressReporter bridge = (ProgressReporter) second;
                    ResolvedMethod methodData = DexQueries.resolveMethod(method, bridge);
                    if (methodData != null && methodData.getUsingStrings()
                            .contains("\u52a0\u8f7d\u66f4\u591a\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u8c03\u7528\u903b\u8f91\uff01")) {
                        ArrayList invokes = methodData.getInvokes();
                        if (invokes != null && !invokes.isEmpty()) {
                            Iterator iterator = invokes.iterator();
                            // The loop returns false as soon as the invoke list runs out without a
                            // notifyItemRangeInserted call.
                            do {
                                if (!iterator.hasNext()) {
                                    return false;
                                }
                            } while (!ObjectUtils.areEqual(((ResolvedMethod) iterator.next()).getMethodData().methodName,
                                    "notifyItemRangeInserted"));
                            // The header count call is checked only after the insert call was
                            // found.
                            if (ProgressReporter.invokesMethod(methodData, "com.baidu.adp.widget.ListView.BdRecyclerView",
                                    "getHeaderViewsCount")) {
                                return matched;
                            }
                        }
                    }
                    matched = false;
                    return matched;
                }
            case 9:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // The followed-tab gate needs custom home tabs on, the simplify_home_tabs
                    // switch on, and the followed tab enabled.
                    return !settings.isHomeTopTabsCustomEnabled || !state.isHookEnabled("simplify_home_tabs")
                            || !settings.isHomeTopTabFollowedEnabled ? false : matched;
                }
            case 11:
                {
                    PackageHookState state = (PackageHookState) first;
                    // Kind 11 depends only on the per-hook switch, with no settings flag.
                    return state.isHookEnabled("disable_forum_native_top_shift");
                }
            case 13:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // The forum page ad gate needs the host flag, the snapshot setting and the
                    // block_ad_forum_page switch.
                    return !state.isTieba || !settings.isForumPageAdBlockEnabled || !state.isHookEnabled("block_ad_forum_page")
                            ? false : matched;
                }
            case 15:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // The host flag and isFreeCopyEnabled are required, plus at least one of three
                    // sub-features with both its setting and its switch on. Example: body off,
                    // long press on with its switch on, comment dialog off gives true.
                    return !state.isTieba || !settings.isFreeCopyEnabled
                            || (!settings.isFreeCopyPostBodyEnabled || !state.isHookEnabled("free_copy_post_body"))
                            && (!settings.isFreeCopyPostLongPressEnabled || !state.isHookEnabled("free_copy_post_long_press"))
                            && (!settings.isFreeCopyCommentDialogEnabled || !state.isHookEnabled("free_copy_comment_dialog"))
                            ? false : matched;
                }
            case 17:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // Comment injection needs the host flag, free copy on, injection on and the
                    // free_copy_comment_injection switch.
                    return !state.isTieba || !settings.isFreeCopyEnabled || !settings.isFreeCopyCommentInjectionEnabled
                            || !state.isHookEnabled("free_copy_comment_injection") ? false : matched;
                }
            // Matcher for the popup builder. The candidate must call setOnClickListener taking
            // View.OnClickListener and make exactly one call on its own class that returns the
            // host RoundLinearLayout type, the same class the popup installer requires as a field
            // type.
            case 19:
                {
                    Method method = (Method) first;
                    ProgressReporter bridge = (ProgressReporter) second;
                    ResolvedMethod methodData = DexQueries.resolveMethod(method, bridge);
                    if (methodData != null) {
                        ArrayList invokes = methodData.getInvokes();
                        if (invokes != null && !invokes.isEmpty()) {
                            Iterator iterator = invokes.iterator();
                            ResolvedMethod invoked;
                            // The loop stops at the first invoke matching both name and parameter
                            // list, and returns false if none does.
                            do {
                                if (!iterator.hasNext()) {
                                    return false;
                                }
                                invoked = (ResolvedMethod) iterator.next();
                            } while (!ObjectUtils.areEqual(invoked.getDescriptor().name, "setOnClickListener")
                                    || !ObjectUtils.areEqual(invoked.getDescriptor().paramTypes,
                                            CollectionUtils.listOf("android.view.View$OnClickListener")));
                            if (findCalls(methodData, method.getDeclaringClass().getName(),
                                    "com.baidu.tbadk.core.dialog.RoundLinearLayout", 1).size() == 1) {
                                return matched;
                            }
                        }
                    }
                    matched = false;
                    return matched;
                }
            case 22:
                {
                    PackageHookState state = (PackageHookState) first;
                    // The history search gate needs the host flag and the required symbols in the
                    // store, not a settings flag.
                    return !state.isTieba || !HistorySearchKeys.INSTANCE.hasSymbols(state.getSymbols()) ? false : matched;
                }
            case 24:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // The easter egg gate needs the host flag, the snapshot setting and the
                    // block_ad_home_bottom_easter_egg switch.
                    return !state.isTieba || !settings.isHomeBottomEasterEggAdBlockEnabled
                            || !state.isHookEnabled("block_ad_home_bottom_easter_egg") ? false : matched;
                }
            case 27:
                {
                    PackageHookState state = (PackageHookState) first;
                    SettingsSnapshot settings = (SettingsSnapshot) second;
                    // The glass gate matches the checks at the start of the default install case,
                    // plus the enable_home_native_glass switch.
                    return !settings.isHomeNativeGlassEnabled || !settings.hasNativeGlassStyle()
                            || !state.isHookEnabled("enable_home_native_glass") ? false : matched;
                }
            default:
                {
                    // Here the first argument is a stage label and the second the Throwable, and
                    // the result is Unit.INSTANCE rather than a Boolean.
                    String stage = (String) first;
                    Throwable error = (Throwable) second;
                    // only the first glass failure is reported
                    if (HomeNativeGlassHook.failureLogged.compareAndSet(false, true)) {
                        // The flag is claimed even when verbose logging is off, so a first failure
                        // while logging is off also silences every later one.
                        if (HookLogger.verbose.isEnabled()) {
                            HookLogger.logDebug("[HomeNativeGlassHook] " + stage + ": " + error.getMessage());
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
