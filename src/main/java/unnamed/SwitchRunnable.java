package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Action that dispatches on kind. What first, second and third hold depends on kind.
 */
public final class SwitchRunnable implements Action {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        Object result = null;
        switch(kind) {
            case 0: {
                HostContext hostContext = (HostContext)this.first;
                Application application = (Application)this.second;
                ClassLoader classLoader = (ClassLoader)this.third;
                boolean firstStart = false;
                // The started flag is flipped under hostContext's monitor, so only the first run
                // logs startup, even with concurrent calls.
                synchronized(hostContext) {
                    if(!hostContext.started) {
                        hostContext.started = true;
                        firstStart = true;
                    }
                }
                if(firstStart) {
                    // Any Throwable here is logged by its class name only, and startup continues.
                    try {
                        RuntimeInfo runtimeInfo = MathUtils.loadInfo(application);
                        MathUtils.log(("[TitanRuntime] startup: " + MathUtils.forLoader(classLoader).describe() + ", " + runtimeInfo.describe()));
                    }
                    catch(Throwable error) {
                        MathUtils.log(("[TitanRuntime] startup: unavailable, error=" + error.getClass().getSimpleName()));
                    }
                }
                return z60.a;
            }
            case 1: {
                // Attaches to second before detaching from third.
                ObjectUtils.attach(((BooleanFlag)this.first), ((Holder)this.second));
                ObjectUtils.detach(((BooleanFlag)this.first), ((Holder)this.third));
                return z60.a;
            }
            case 2: {
                Context context = (Context)this.first;
                Uri uri = (Uri)this.second;
                ImportRequest importRequest = (ImportRequest)this.third;
                Object imported;
                // A failure is wrapped in b10 as a value, and ResultUtil.failureOf pulls it out
                // for logging.
                try {
                    imported = ReflectUtil.importImage(context, uri, importRequest.settings);
                }
                catch(Throwable error) {
                    imported = new b10(error);
                }
                Throwable importError = ResultUtil.failureOf(imported);
                if(importError != null) {
                    Logger2 logger = Logger2.INSTANCE;
                    LogUtil.logError("[SettingsMenuHook] import home native image failed: ", importError.getMessage());
                }
                // A failed or blank import skips analysis, but the dialog is still posted with a
                // null path and a null result.
                String path = imported instanceof b10 ? null : ((String)imported);
                if(path != null && !StringUtils.isBlank(path)) {
                    Object analyzed;
                    try {
                        analyzed = ViewUtils.analyzeImage(path, importRequest.settings);
                    }
                    catch(Throwable error) {
                        analyzed = new b10(error);
                    }
                    Throwable analyzeError = ResultUtil.failureOf(analyzed);
                    if(analyzeError != null) {
                        Logger2 logger = Logger2.INSTANCE;
                        LogUtil.logError("[SettingsMenuHook] analyze home native image failed: ", analyzeError.getMessage());
                    }
                    if(!(analyzed instanceof b10)) {
                        result = analyzed;
                    }
                    // result stays null when analysis failed.
                    result = (GlassImageAnalysis)result;
                }
                // The outcome is always handed to the main looper, on success or failure.
                new Handler(Looper.getMainLooper()).post(new DialogRunnable(importRequest, path, context, result, 4));
                return z60.a;
            }
            case 3: {
                NamedBucket bucket = (NamedBucket)this.first;
                Holder refreshHolder = (Holder)this.second;
                SwitchRunnable next = (SwitchRunnable)this.third;
                // The count is reset before refresh runs.
                bucket.count = 0;
                Object refresh = refreshHolder.value;
                // With no refresh action, this throws, and neither refresh nor next runs.
                if(refresh == null) {
                    ObjectUtils.requireNotNull("refresh");
                    throw null;
                }
                ((Action)refresh).run();
                next.run();
                return z60.a;
            }
            case 4: {
                WeakReference viewReference = (WeakReference)this.first;
                ComponentRegistry registry = (ComponentRegistry)this.second;
                CardType cardType = (CardType)this.third;
                // The view is held weakly. If it has been collected, binding is silently skipped.
                View view = (View)viewReference.get();
                if(view != null) {
                    ((CardViewBinder)registry.binder).bind(cardType, view);
                }
                return z60.a;
            }
            case 5: {
                Resources resources = (Resources)this.first;
                String name = (String)this.second;
                int identifier = resources.getIdentifier(name, "drawable", ((String)this.third));
                // The id is checked against both its entry name and its type, so a lookup that
                // resolves to another name or type counts as missing and null is returned.
                if(identifier != 0 && ObjectUtils.equal(resources.getResourceEntryName(identifier), name) && ObjectUtils.equal(resources.getResourceTypeName(identifier), "drawable")) {
                    result = identifier;
                }
                else {
                    CountedCallback.warn("missing or renamed drawable");
                }
                return result;
            }
            default: {
                // A null dialog skips the dismissal, but the loader task is still posted.
                Dialog dialog = (AlertDialog)((Holder)this.first).value;
                if(dialog != null) {
                    dialog.dismiss();
                }
                new Handler(Looper.getMainLooper()).post(new ContextLoaderTask(((Context)this.second), ((ClassLoader)this.third), 1));
                return z60.a;
            }
        }
    }
}
