/*
 * Declares one hook point, the default-notify feature, and reports its readiness from two symbols
 * in the config store. applyHooks finds the locate-to-tab method by scanning the view model with
 * resolveMsgTabSymbol and writes its name through the ConfigBuilder. resolveMap marks the feature
 * full only when both symbols are non-blank; otherwise it marks it disabled and lists the missing
 * names. resolveList builds a status line naming the method, and this class never writes the tab
 * id key.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Message tab feature for the default-notify hook. It depends on two symbols, the locate-to-tab
 * method name and the notify tab's id.
 */
public final class MessageTabHook extends HookRegistry2 {
    /**
     * Both keys below are created through this instance, so it must exist first, which the textual
     * order of the static initializers guarantees.
     */
    public static final MessageTabHook MESSAGE_TAB = new MessageTabHook("MessageTab");
    public static final SymbolKey LOCATE_TO_TAB_METHOD = MESSAGE_TAB.hookCall("msgTabLocateToTabMethod");
    /** The notify (通知) tab's id as decimal text, which the locate method takes; no scan rule of the code finds it. */
    public static final SymbolKey NOTIFY_TAB_ID = MESSAGE_TAB.hookCall("msgTabNotifyTabId");
    /**
     * Fallback list holding one owner for the default_notify_tab feature key that resolveMap
     * fills.
     */
    public static final List DEFAULT_HOOKS = CollectionUtils.listOf(new PointOwner("MsgTabDefaultNotifyHook", CollectionUtils.listOf("default_notify_tab"), false));

    public MessageTabHook(String str) {
        super(str);
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList = new ArrayList(1);
        CharSequence charSequence = (CharSequence) configStore.get(LOCATE_TO_TAB_METHOD);
        if (charSequence == null || StringUtils.isBlank(charSequence)) {
            arrayList.add("msgTabLocateToTabMethod");
        }
        CharSequence tabId = (CharSequence) configStore.get(NOTIFY_TAB_ID);
        if (tabId == null || StringUtils.isBlank(tabId)) {
            arrayList.add("msgTabNotifyTabId");
        }
        // Example: method present but id blank gives a "disabled" entry listing only
        // msgTabNotifyTabId; both present give a "full" entry with no list.
        linkedHashMap.put("default_notify_tab", arrayList.isEmpty() ? new HookEntry("full", null, null, 6) : new HookEntry("disabled", arrayList, null, 4));
        return linkedHashMap;
    }

    @Override
    public final List getFallbackList() {
        return DEFAULT_HOOKS;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        // Accepts every class loader.
        return true;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        ArrayList list = CommonUtils.newEmptyList(configStore);
        // The stored value is concatenated as is, so if the store returns null the line shows
        // "null" as the method name; the status comes from UiUtils.resolveStatus for the method
        // key.
        list.add(HookPointStatus.of("MsgTabDefaultNotifyHook", "com.baidu.tieba.immessagecenter.msgtab.ui.vm.MsgCenterContainerViewModel." + configStore.get(LOCATE_TO_TAB_METHOD) + "(long,String)", "MISSING", CollectionUtils.listOf(UiUtils.resolveStatus(configStore, LOCATE_TO_TAB_METHOD))));
        return CollectionUtils.toList(list);
    }

    @Override
    public final void applyHooks(WindowHelper glassHelper, ConfigBuilder symbolWriter) {
        // The casts show what each helper field carries here: toastCtor the reporter, errorSink
        // the error list, ctor the Context and showMethod the class loader.
        ProgressReporter progressReporter = (ProgressReporter) glassHelper.toastCtor;
        String lookupResult = null;
        ArrayList arrayList = (ArrayList) glassHelper.errorSink;
        try {
            lookupResult = resolveMsgTabSymbol((Context) glassHelper.ctor, (ClassLoader) glassHelper.showMethod, progressReporter);
        } catch (Throwable th) {
            // A missing view model class or any other throwable is logged against the hook and
            // leaves the result null.
            ProgressReporter.logFailure(progressReporter, "MsgTabDefaultNotifyHook", arrayList, ProgressReporter.describeError(th));
        }
        String str = lookupResult;
        // Called even after a failure, passing null as the method name.
        symbolWriter.setValue(LOCATE_TO_TAB_METHOD, str);
    }

    /**
     * The rule: the view model's only instance method taking (long, String), the one the report
     * line names. Null (logged) when there is none or more than one.
     */
    public static String resolveMsgTabSymbol(Context context, ClassLoader classLoader, ProgressReporter reporter) throws ClassNotFoundException {
        // Loads without initializing, so the view model's static initializers do not run.
        Class<?> viewModel = Class.forName("com.baidu.tieba.immessagecenter.msgtab.ui.vm.MsgCenterContainerViewModel", false, classLoader);
        ArrayList candidates = new ArrayList();
        for (java.lang.reflect.Method method : viewModel.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Static methods and every other parameter shape are skipped; only declared methods
            // are scanned, so inherited ones are not seen.
            if (!java.lang.reflect.Modifier.isStatic(method.getModifiers()) && types.length == 2
                    && types[0] == long.class && types[1] == String.class) {
                candidates.add(method);
            }
        }
        java.lang.reflect.Method method = (java.lang.reflect.Method) ProgressReporter.pickUnique(reporter, "MsgTabDefaultNotifyHook", candidates);
        return method != null ? method.getName() : null;
    }
}
