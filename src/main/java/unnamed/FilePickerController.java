package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The glass dialog's background image picker: opens the system document picker from the host
 * activity, takes its result in the host's onActivityResult (shouldBlock, through SwitchHooker
 * kinds 27/28) and imports the picked image off the main thread (SwitchRunnable kind 2).
 */
public final class FilePickerController {
    public static final int REQUEST_CODE = 0x6E67;
    public static final AtomicBoolean pickerReady = new AtomicBoolean(false);
    public static volatile BackgroundPickerState pending;
    public static final Lazy executor = new SynchronizedLazy(new AppState(8));

    private FilePickerController() {
    }

    /** Opens the picker for the dialog's background (dark = the dark mode's style). */
    public static void refresh(Context context, NamedBucket bucket, TextView titleView, boolean dark, PickerCallback listener, PickerState state) {
        Activity activity = ScrollHelper.findActivity(context);
        if (activity == null) {
            Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u56fe\u7247\u9009\u62e9", Toast.LENGTH_SHORT).show();
            return;
        }
        pending = new BackgroundPickerState(bucket, titleView, listener, state, dark);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        pickerReady.set(true);
        try {
            GlassBackgroundPickerHook.hookActivity(activity);
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Throwable e) {
            pickerReady.set(false);
            pending = null;
            Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u56fe\u7247\u9009\u62e9", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True (the host never sees it) for the picker's own result: a picked image starts the import,
     * anything else ends the run.
     */
    public static boolean shouldBlock(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
        BackgroundPickerState state = pending;
        if (requestCode == null || requestCode.intValue() != REQUEST_CODE || state == null || !pickerReady.compareAndSet(true, false)) {
            return false;
        }
        Uri uri = data != null ? data.getData() : null;
        if (activity == null || resultCode == null || resultCode.intValue() != Activity.RESULT_OK || uri == null) {
            pending = null;
            return true;
        }
        state.loader.loading = true;
        ImportRequest request = new ImportRequest(state.dark, state);
        ((ExecutorService) executor.getValue())
                .execute(new DeferredImport(activity.getApplicationContext(), uri, request));
        return true;
    }

    /** Forgets a picker run for the bucket (cleared or dialog closed). */
    public static void reset(NamedBucket bucket) {
        BackgroundPickerState state = pending;
        if (state != null && (bucket == null || state.bucket == bucket)) {
            state.loader.cancel();
            pending = null;
            pickerReady.set(false);
        }
    }

    /** Runs the import (SwitchRunnable kind 2) on the executor. */
    static final class DeferredImport implements Runnable {
        final Context context;
        final Uri uri;
        final ImportRequest request;

        DeferredImport(Context context, Uri uri, ImportRequest request) {
            this.context = context;
            this.uri = uri;
            this.request = request;
        }

        @Override
        public void run() {
            new SwitchRunnable(context, uri, request, 2).invoke();
        }
    }
}
