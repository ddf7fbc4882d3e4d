/*
 * Packs many deferred tasks into one ResultSupplier: switch_field picks the task, and payload and
 * obj carry its two captured arguments, whose types differ per case. Side-effect tasks return
 * Unit. Lookup tasks return the found Method, NavigationHook or MatchCursor, or null after
 * reporting why, and delegating tasks return what their delegate returns. Any throwable, checked
 * ones from reflection and hashing included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SwitchTaskRunner implements ResultSupplier {
    /**
     * Selects the case in invoke; any value without its own case, negative ones included, runs the
     * ListCallback task.
     */
    public final int switch_field;
    public final Object payload;
    public final Object obj;

    public SwitchTaskRunner(Object payload, Object obj, int switch_field) {
        this.switch_field = switch_field;
        this.payload = payload;
        this.obj = obj;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        try {
            // Passed to ReflectUtil.findMethod as the required return type of the looked-up
            // methods.
            Class<Void> voidType = void.class;
            switch (this.switch_field) {
                case 0: {
                    // Starts auto sign-in: payload is the Context, and obj is a weak reference to
                    // the callback handed to SignInTask.
                    Context context = (Context) this.payload;
                    WeakReference callbackRef = (WeakReference) this.obj;
                    try {
                        LoginAccount account = AutoSignIn.currentAccount(context);
                        String key;
                        if (account != null) {
                            key = account.sessionKey();
                        } else {
                            key = null;
                        }
                        // A missing account and a null key both become the empty string, which
                        // stops the run with a toast.
                        String sessionKey = key == null ? "" : key;
                        if (sessionKey.length() == 0) {
                            AutoSignIn.showToast(context, "\u7b7e\u5230\u9700\u8981\u767b\u5f55\u8d34\u5427\uff0c\u8bf7\u5148\u767b\u5f55");
                        } else {
                            SharedPreferences preferences = HookConfig.prefs(context);
                            MessageDigest digest = MessageDigest.getInstance("SHA-256");
                            // The key is hashed as UTF-8, so the same account maps to the same
                            // preference entry on every run.
                            byte[] hash = digest.digest(sessionKey.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                            // Progress is stored per account under a shortened hash of its session key
                            String stored = preferences.getString(
                                    "auto_sign_state_v1_".concat(StringUtils.take(24, MathUtils.toHex(hash))), null);
                            // No stored entry means the task starts with no previous result.
                            Object lastResult = stored != null ? AutoSignIn.parseSignState(stored).lastResult : null;
                            ((Handler) AutoSignIn.mainHandler.getValue())
                                    .post(new SignInTask(callbackRef, account, sessionKey, lastResult, 0));
                        }
                    } catch (Throwable e) {
                        // Failures in reading preferences, hashing or parsing are logged by
                        // exception type only, and the user gets a toast; the case still returns
                        // Unit.
                        HookLogger.warn("TBHook-AutoSignIn: result read failed: ".concat(e.getClass().getSimpleName()));
                        AutoSignIn.showToast(context, "\u7b7e\u5230\u5df2\u505c\u6b62\uff1a\u65e0\u6cd5\u8bfb\u53d6\u6216\u4fdd\u5b58\u8fdb\u5ea6");
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    HostContext hostContext = (HostContext) this.payload;
                    Application application = (Application) this.obj;
                    // Schedules the sign-in hook five seconds later on the main looper.
                    // postDelayed returns false when the message cannot be queued, such as when
                    // the looper is quitting.
                    if (!new Handler(Looper.getMainLooper()).postDelayed(new HookTask2(hostContext, application), 5000L)) {
                        HookLogger.warn("[MainHook] auto sign in schedule failed");
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    SymbolLoadResult loadResult = (SymbolLoadResult) this.payload;
                    ConfigStore2 scanResult = (ConfigStore2) this.obj;
                    // The pendingScan note is logged whatever the logging setting.
                    if (loadResult.pendingScan) {
                        HookLogger.info("[MainHook] > Scan availability skipped: no cached symbols yet");
                    }
                    // Detailed logging prints the description lines and then every hook-point
                    // status; otherwise only version errors are logged, each as a warning.
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        for (String line : BlurFactory.describeLines(scanResult)) {
                            HookLogger.info("[MainHook] > " + line);
                        }
                        Iterable entries = BlurFactory.hookPointStatuses(scanResult);
                        // sizeOrDefault sizes the list from the entries, falling back to 10.
                        ArrayList descriptions = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
                        for (HookPointStatus entry : (Iterable<HookPointStatus>) entries) {
                            descriptions.add(entry.describe());
                        }
                        for (String line : (ArrayList<String>) descriptions) {
                            HookLogger.info("[MainHook] > " + line);
                        }
                    } else {
                        for (String error : (List<String>) scanResult.versionInfo.errors) {
                            CommonUtils.logWarning("[MainHook] scan error: ", error);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    BackgroundLoader bitmapLoader = (BackgroundLoader) this.payload;
                    BackgroundRequest request = (BackgroundRequest) this.obj;
                    // Whatever the loader returns must be a Boolean, or the cast throws.
                    return (Boolean) bitmapLoader.loader.convert(request);
                }
                case 4: {
                    PatternHolder refreshHolder = (PatternHolder) this.payload;
                    ResultSupplier callback = (ResultSupplier) this.obj;
                    Object refresh = refreshHolder.value;
                    // An uninitialized refresh stops the task before the callback runs, so the
                    // callback only ever runs after a refresh.
                    if (refresh == null) {
                        ObjectUtils.throwUninitialized("refresh");
                        throw null;
                    }
                    ((ResultSupplier) refresh).invoke();
                    callback.invoke();
                    return Unit.INSTANCE;
                }
                case 5: {
                    HookInstallEntry entry = (HookInstallEntry) this.payload;
                    ClassLoader classLoader = (ClassLoader) this.obj;
                    return (HookOutcome) entry.install.convert(classLoader);
                }
                case 6: {
                    SerializableFlag flag = (SerializableFlag) this.payload;
                    PatternHolder refreshHolder = (PatternHolder) this.obj;
                    // When the flag is off, refreshStatsContent is neither read nor required.
                    if (flag.enabled) {
                        Object refresh = refreshHolder.value;
                        if (refresh == null) {
                            ObjectUtils.throwUninitialized("refreshStatsContent");
                            throw null;
                        }
                        ((ResultSupplier) refresh).invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    String className = (String) this.payload;
                    ClassLoader classLoader = (ClassLoader) this.obj;
                    // Passing false loads the class without running its static initializers.
                    Class<?> cls = Class.forName(className, false, classLoader);
                    if (View.class.isAssignableFrom(cls)) {
                        // Resolves a void setRedDotVisible(boolean); a class that is not a View is
                        // reported and yields null.
                        return ReflectUtil.findMethod(cls, voidType, "setRedDotVisible", false, new Class[]{boolean.class});
                    }
                    CountedCallback.reportFailure("Red-dot owner is not a View");
                    return null;
                }
                case 8: {
                    ClassLoader classLoader2 = (ClassLoader) this.obj;
                    Class<?> cls2 = Class.forName("com.baidu.tieba.immessagecenter.msgtab.ui.adapter.MsgTabSideNavigationAdapter", false, classLoader2);
                    Class<?> cls3 = Class.forName("androidx.recyclerview.widget.RecyclerView$ViewHolder", false, classLoader2);
                    // Converts 20 dp to whole pixels and clamps the result to at least 1. For
                    // example, density 2.75 gives 55, and density 0.04 gives 0.8, which truncates
                    // to 0 and becomes 1.
                    int i = (int) (((Resources) this.payload).getDisplayMetrics().density * 20.0f);
                    if (i < 1) {
                        i = 1;
                    }
                    Method method3 = cls2.getDeclaredMethod("onCreateViewHolder", ViewGroup.class, Integer.TYPE);
                    // onCreateViewHolder must be an instance method whose return type is a
                    // ViewHolder subtype; otherwise the failure is reported and null returned.
                    if (!Modifier.isStatic(method3.getModifiers()) && cls3.isAssignableFrom(method3.getReturnType())) {
                        method3.setAccessible(true);
                        Method findMethod = ReflectUtil.findMethod(cls2, voidType, "onBindViewHolder", false, cls3, Integer.TYPE);
                        Field field = cls3.getField("itemView");
                        // itemView must be an instance field declared exactly as View; a subtype
                        // does not pass this check.
                        if (!Modifier.isStatic(field.getModifiers()) && ObjectUtils.areEqual(field.getType(), View.class)) {
                            return new NavigationHook(method3, findMethod, new ViewSearchCallback(field, i, 2));
                        }
                        CountedCallback.reportFailure("Invalid navigation itemView");
                        return null;
                    }
                    CountedCallback.reportFailure("Invalid navigation create");
                    return null;
                }
                case 9: {
                    PatternHolder patternHolder = (PatternHolder) this.payload;
                    CharSequence charSequence = (CharSequence) this.obj;
                    Matcher matcher = ((Pattern) patternHolder.value).matcher(charSequence);
                    // find(0) resets the matcher and searches from the start, so the cursor begins
                    // at the first match.
                    if (matcher.find(0)) {
                        return new MatchCursor(matcher, charSequence);
                    }
                    return null;
                }
                case 10: {
                    Context context = (Context) this.payload;
                    ClassLoader classLoader3 = (ClassLoader) this.obj;
                    Unit unitValue = Unit.INSTANCE;
                    // Runs a full scan with the given context and class loader.
                    ConfigStore2 scanResult = BlurFactory.runScan(context, classLoader3, null);
                    VersionInfo versionInfo = scanResult.versionInfo;
                    if (!ObjectUtils.areEqual(versionInfo.environmentStatus, "unsupported")) {
                        HookConfig.prefs(context).edit().putBoolean("pending_post_scan_environment_warning", true).apply();
                    }
                    String str;
                    if (!ObjectUtils.areEqual(versionInfo.versionSupport.scanSupportState, "supported")) {
                        str = "\u5f53\u524d\u8d34\u5427\u7248\u672c\u672a\u9002\u914d\uff0c\u90e8\u5206\u529f\u80fd\u53ef\u80fd\u5f02\u5e38\uff0c\u5efa\u8bae\u5207\u6362\u5230"
                                .concat("22.13.1.1");
                    } else {
                        str = null;
                    }
                    // At most one notice is shown: the unsupported-version text wins, then the
                    // partial-failure text, and otherwise the completion text.
                    if (str != null) {
                        showNotice(context, str);
                    } else if (BlurFactory.hasFailures(scanResult, null)) {
                        showNotice(context, "\u90e8\u5206\u529f\u80fd\u5f02\u5e38\u6216\u8005\u76ee\u524d\u7248\u672c\u4e0d\u5b58\u5728\u8be5\u7c7b\u578b\u5e7f\u544a/\u529f\u80fd\uff0c\u5efa\u8bae\u5207\u6362\u5230\u8d34\u5427"
                                .concat("22.13.1.1"));
                    } else {
                        showNotice(context, "\u624b\u52a8\u626b\u63cf\u5b8c\u6210\uff0c\u91cd\u542f\u8d34\u5427\u751f\u6548");
                    }
                    return unitValue;
                }
                default: {
                    // Hands the captured list to the callback's handler.
                    ListCallback listCallback = (ListCallback) this.payload;
                    ArrayList items = (ArrayList) this.obj;
                    listCallback.handler.convert(items);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Shows a notice as a toast on the main thread (the manual scan runs off it).
    private static void showNotice(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
    }

    // Rethrows checked exceptions from reflection and hashing without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
