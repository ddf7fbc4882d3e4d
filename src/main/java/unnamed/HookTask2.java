/*
 * Runs one small deferred UI or startup action chosen by an integer tag, for posting to a thread
 * or handler. Each kind casts `payload` to the type it needs, so the tag and payload type must
 * match or `run` throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public final class HookTask2 implements Runnable {
   public final int kind;
   public final Object payload;

   /**
    * The context argument is not stored; this constructor only fixes kind 0 with the application
    * as payload.
    */
   public HookTask2(HostContext context, Application app) {
      super();
      this.kind = 0;
      this.payload = app;
   }

   public HookTask2(int kind, Object payload) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   // kind: 0 auto sign-in at startup, 1 warning toast, 2 re-select the selected child,
   // 3 first-frame wait timeout, otherwise focus the field and show the keyboard
   public final void run() {
      Object payload = this.payload;
      switch (this.kind) {
         case 0:
            Application app = (Application) payload;
            try {
               SignInNotifier notifier = SignInNotifier.INSTANCE;
               SignInNotifier.autoSignIn(app, false);
            } catch (Throwable e) {
               HookLogger.error("[MainHook] startup task FAILED: auto sign in, " + e.getMessage());
               HookLogger.logThrowable(e);
            }
            return;
         case 1:
            ToastBridge toast = (ToastBridge) payload;
            // Shows a short fixed-text toast through the bridge's context.
            Toast.makeText(toast.context, "\u542f\u7528\u6a21\u5757\u65f6\u7981\u6b62\u8054\u7cfb\u5b98\u65b9\u5ba2\u670d", Toast.LENGTH_SHORT).show();
            return;
         case 2:
            TouchSelectOverlay overlay = (TouchSelectOverlay) payload;
            // Does nothing while the user is touching the overlay. Otherwise it finds the first
            // selected child and passes its index to `selectTab` with false.
            if (!overlay.touching) {
               ViewGroup group = overlay.contentGroup;
               int index = 0;
               int total = group.getChildCount();

               while(true) {
                  if (index >= total) {
                     break;
                  }

                  View child = group.getChildAt(index);
                  if (child != null && child.isSelected()) {
                     overlay.selector.selectTab(index, false);
                     break;
                  }

                  ++index;
               }
            }

            return;
         case 3:
            MineTabWebBlockWaiter waiter = (MineTabWebBlockWaiter) payload;
            // Cancels the wait before logging, and the log line is written only when verbose
            // logging is enabled.
            waiter.cancel();
            if (HookLogger.verbose.isEnabled()) {
               HookLogger.debug("[MineTabWebBlockHook] first frame wait timed out");
            }
            return;
         default:
            EditText edit = (EditText) payload;
            edit.requestFocus();
            // "input_method" is the input method service name. The instanceof check leaves
            // `manager` null rather than throwing when the service is missing.
            Object service = edit.getContext().getSystemService("input_method");
            InputMethodManager manager = service instanceof InputMethodManager ? (InputMethodManager) service : null;
            if (manager != null) {
               manager.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }

            return;
      }
   }
}
