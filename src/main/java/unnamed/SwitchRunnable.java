/*
 * A single ResultSupplier whose action is chosen by kind, with up to three untyped operands. Each
 * branch casts first, second and third to the types it expects, so the creator must pass objects
 * that match the kind. The branches log runtime info once per host, chain callbacks, import and
 * analyze an image and then post the result to the main thread, bind a card view, look up a
 * drawable id, or dismiss a dialog and post a loader task.
 */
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
 * Most branches return Unit; kind 5 returns a drawable id or null.
 */
public final class SwitchRunnable implements ResultSupplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind is the last constructor argument, even though invoke checks it before reading the
     * operands.
     */
    public SwitchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object result = null;
        switch(kind) {
            case 0: {
                HostContext hostContext = (HostContext)this.first;
                Application application = (Application)this.second;
                ClassLoader classLoader = (ClassLoader)this.third;
                boolean firstStart = false;
                // The flag is tested and set under the host's monitor, so even with concurrent
                // callers only one invocation per host logs the startup line.
                synchronized(hostContext) {
                    if(!hostContext.started) {
                        hostContext.started = true;
                        firstStart = true;
                    }
                }
                if(firstStart) {
                    // Any failure while loading or describing runtime info is turned into a single
                    // log line with the exception's simple class name, so startup itself
                    // continues.
                    try {
                        RuntimeInfo runtimeInfo = RuntimeInfo.load(application);
                        HookLogger.log(("[TitanRuntime] startup: " + RuntimeInfo.forLoader(classLoader).describe() + ", " + runtimeInfo.describe()));
                    }
                    catch(Throwable error) {
                        HookLogger.log(("[TitanRuntime] startup: unavailable, error=" + error.getClass().getSimpleName()));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Marks the change and runs second, then runs third.
                ModeFunction.markChangedAndRun(((SerializableFlag)this.first), ((PatternHolder)this.second));
                ModeFunction.runHolder(((SerializableFlag)this.first), ((PatternHolder)this.third));
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = (Context)this.first;
                Uri uri = (Uri)this.second;
                ImportRequest importRequest = (ImportRequest)this.third;
                Object imported;
                // A failure is wrapped in Failure as a value, and ResultUtil.failureOf pulls it out
                // for logging.
                try {
                    imported = ViewUtils.importImage(context, uri, importRequest.settings);
                }
                catch(Throwable error) {
                    imported = new Failure(error);
                }
                Throwable importError = Results.exceptionOrNull(imported);
                if(importError != null) {
                    HookLogger logger = HookLogger.INSTANCE;
                    HookLogger.warning("[SettingsMenuHook] import home native image failed: ", importError.getMessage());
                }
                // The path is null when the import failed; a blank path also skips the analysis.
                String path = imported instanceof Failure ? null : ((String)imported);
                if(path != null && !StringUtils.isBlank(path)) {
                    Object analyzed;
                    try {
                        analyzed = ViewUtils.analyzeImage(path, importRequest.settings);
                    }
                    catch(Throwable error) {
                        analyzed = new Failure(error);
                    }
                    Throwable analyzeError = Results.exceptionOrNull(analyzed);
                    if(analyzeError != null) {
                        HookLogger.warning("[SettingsMenuHook] analyze home native image failed: ", analyzeError.getMessage());
                    }
                    // A failed analysis leaves the result null, so the cast on the next line
                    // passes null through.
                    if(!(analyzed instanceof Failure)) {
                        result = analyzed;
                    }
                    result = (GlassImageAnalysis)result;
                }
                // The dialog task is posted to the main looper even after a failure, and then
                // receives a null path or a null analysis.
                new Handler(Looper.getMainLooper()).post(new DialogRunnable(importRequest, path, context, result, 4));
                return Unit.INSTANCE;
            }
            case 3: {
                NamedBucket bucket = (NamedBucket)this.first;
                PatternHolder refreshHolder = (PatternHolder)this.second;
                SwitchRunnable next = (SwitchRunnable)this.third;
                // The counter is reset before the refresh callback runs, so that callback sees a
                // count of zero.
                bucket.count = 0;
                Object refresh = refreshHolder.value;
                // A refresh holder that was never filled raises the uninitialized error instead of
                // invoking anything.
                if(refresh == null) {
                    ObjectUtils.throwUninitialized("refresh");
                    throw null;
                }
                ((ResultSupplier)refresh).invoke();
                // The chained supplier runs only after the refresh has returned normally.
                next.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                WeakReference viewReference = (WeakReference)this.first;
                ViewStateHelper registry = (ViewStateHelper)this.second;
                FeedCardType cardType = (FeedCardType)this.third;
                // The view is held weakly; if it has been collected, nothing is bound.
                View view = (View)viewReference.get();
                if(view != null) {
                    ((CardLambda)registry.builderClass).bind(cardType, view);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Resources resources = (Resources)this.first;
                String name = (String)this.second;
                // The third operand is the package to search. getIdentifier returns 0 when no
                // drawable of that name exists.
                int identifier = resources.getIdentifier(name, "drawable", ((String)this.third));
                // The id is accepted only if it maps back to the same entry name and to the
                // drawable type; any other outcome logs a warning and returns null.
                if(identifier != 0 && ObjectUtils.equal(resources.getResourceEntryName(identifier), name) && ObjectUtils.equal(resources.getResourceTypeName(identifier), "drawable")) {
                    result = identifier;
                }
                else {
                    CountedCallback.warn("missing or renamed drawable");
                }
                return result;
            }
            default: {
                // The holder may still be empty; dismissal is skipped then, but the loader task is
                // posted anyway.
                Dialog dialog = (AlertDialog)((PatternHolder)this.first).value;
                if(dialog != null) {
                    dialog.dismiss();
                }
                new Handler(Looper.getMainLooper()).post(new ContextLoaderTask(((Context)this.second), ((ClassLoader)this.third), 1));
                return Unit.INSTANCE;
            }
        }
    }
}
