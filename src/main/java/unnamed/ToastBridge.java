/*
 * Exposes one method to WebView JavaScript and forwards it to the main thread, because
 * JavaScript-interface calls arrive on a background thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public final class ToastBridge {
    public final Context context;
    public final Handler mainHandler;

    public ToastBridge(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public final void showDisabledToast() {
        mainHandler.post(new HookTask2(1, this));
    }
}
