package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Main-thread delivery of a loaded background (posted by BackgroundTask kind 6): every waiting
 * view that is still alive gets its callback, then a changed image makes the glass reapply.
 */
public final class BackgroundApplyTask implements Runnable {
    public final PatternHolder pendingHolder;
    public final BackgroundLoader loader;
    public final BackgroundRequest request;
    public final BackgroundLoadResult loaded;
    public final ArrayList targets;
    public final int kind;

    public BackgroundApplyTask(PatternHolder pendingHolder, BackgroundLoader loader, BackgroundRequest request, BackgroundLoadResult loaded, ArrayList targets, int kind) {
        this.pendingHolder = pendingHolder;
        this.loader = loader;
        this.request = request;
        this.loaded = loaded;
        this.targets = targets;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : targets) {
            TargetRef ref = (TargetRef) item;
            View view = (View) ref.viewRef.get();
            if (view == null) {
                continue;
            }
            try {
                ref.callback.convert(view);
            } catch (Throwable e) {
                loader.errorHandler.convert(e);
            }
        }
        if (loaded.changed) {
            loader.onLoaded.invoke();
        }
    }
}
