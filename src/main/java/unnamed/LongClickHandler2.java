/*
 * Long-click listener with three behaviors chosen by kind, which also decides how owner and
 * payload are cast. Kinds 0 and 1 copy text through CopyHookState.copyTextOnce when both free-copy
 * settings are on; kind 0 works on a WebView and skips presses on images. Any other kind looks for
 * a DrawerLayout among the anchor's parents and closes it by reflection, then posts a
 * ContextLoaderTask 80 ms later. If there is no drawer, or it cannot be closed,
 * SettingsLauncher.open runs at once instead.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

public final class LongClickHandler2 implements View.OnLongClickListener {
    /**
     * 0 means WebView copy, 1 means title copy, and anything else means the drawer and settings
     * path.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public LongClickHandler2(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                Object target = this.owner;
                FreeCopyTargets thisLongPressTarget = (FreeCopyTargets) this.payload;
                if (HookConfig.settings.isFreeCopyEnabled && HookConfig.settings.isFreeCopyPostLongPressEnabled) {
                    Integer hitType = null;
                    WebView webView = view instanceof WebView ? (WebView) view : null;
                    // A view that is not a WebView, or one with no hit result, leaves hitType
                    // null, which counts as not an image.
                    if (webView != null) {
                        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                        if (hitTestResult != null) {
                            hitType = hitTestResult.getType();
                        }
                    }

                    // Long presses on images are not handled here
                    if ((hitType == null || hitType.intValue() != WebView.HitTestResult.IMAGE_TYPE)
                            && (hitType == null || hitType.intValue() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                        view.getClass();

                        // Returning copyTextOnce's result means a false result leaves the long
                        // press unconsumed, so default handling can still run.
                        return CopyHookState.copyTextOnce(target, thisLongPressTarget, "webView", view) ? true : false;
                    }
                }

                return false;
            }
            case 1: {
                Object target = this.owner;
                FreeCopyTargets titleLongPressTarget = (FreeCopyTargets) this.payload;
                if (HookConfig.settings.isFreeCopyEnabled && HookConfig.settings.isFreeCopyPostLongPressEnabled) {
                    view.getClass();

                    return CopyHookState.copyTextOnce(target, titleLongPressTarget, "title", view) ? true : false;
                }

                return false;
            }
            default: {
                View anchorView = (View) this.owner;
                ClassLoader capturedHostClassLoader = (ClassLoader) this.payload;
                // Falls back to the anchor's context when the pressed view has none.
                Context context = view.getContext();
                if (context == null) {
                    context = anchorView.getContext();
                }

                Object drawerLayout = null;
                // Walks up from the anchor and checks each View parent's whole class chain by
                // name, so a subclass of DrawerLayout also matches without linking that library.
                // The first match ends both loops.
                search:
                for (ViewParent parent = anchorView.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent instanceof View) {
                        for (Class type = parent.getClass(); type != null; type = type.getSuperclass()) {
                            if (type.getName().equals("androidx.drawerlayout.widget.DrawerLayout")) {
                                drawerLayout = parent;
                                break search;
                            }
                        }
                    }
                }

                if (drawerLayout != null) {
                    Class drawerClass = drawerLayout.getClass();
                    try {
                        // Tries the two-argument closeDrawer with animation off first. If that
                        // fails it tries the one-argument form, and if both fail it opens settings
                        // immediately.
                        drawerClass.getMethod("closeDrawer", Integer.TYPE, Boolean.TYPE).invoke(drawerLayout, Gravity.LEFT, false);
                    } catch (Throwable e) {
                        if (HookLogger.verbose.isEnabled()) {
                            CommonUtils.logInfo("[HomeSideBarSettingsEntryHook] close drawer without animation failed: ", e.getMessage());
                        }

                        try {
                            drawerClass.getMethod("closeDrawer", Integer.TYPE).invoke(drawerLayout, Gravity.LEFT);
                        } catch (Throwable e1) {
                            if (HookLogger.verbose.isEnabled()) {
                                CommonUtils.logInfo("[HomeSideBarSettingsEntryHook] close drawer failed: ", e1.getMessage());
                            }
                            SettingsLauncher.open(context, capturedHostClassLoader);
                            return true;
                        }
                    }
                } else {
                    SettingsLauncher.open(context, capturedHostClassLoader);
                    return true;
                }

                // Only reached after a successful close. Opening is deferred by 80 ms and posted
                // on the anchor view, so the close is handled before the task runs.
                anchorView.postDelayed(new ContextLoaderTask(context, capturedHostClassLoader, 0), 80L);
                return true;
            }
        }
    }
}
