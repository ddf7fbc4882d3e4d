/*
 * Xposed hook body that swaps a splash background for a tinted copy built from a bitmap, but only
 * for one hard-coded package while the system is in night mode. Mode 0 runs after the hooked call
 * on an Activity: it finds the one content view painted with the window's background and replaces
 * both that view's drawable and the window's. Every other mode runs before a call that takes a
 * View and a Drawable, and it passes a tinted Drawable in place of the original argument. Failures
 * never stop the hooked call, and the reported flag lets only the first problem be logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import io.github.libxposed.api.XposedInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashBackgroundHooker implements XposedInterface.Hooker {
    public final Bitmap bitmap;
    /**
     * Logging gate: compareAndSet(false, true) succeeds once, so at most one message is written
     * per flag object, whichever branch fails first.
     */
    public final AtomicBoolean reported;
    /**
     * 0 selects the post-call Activity path; any other value selects the argument-rewriting path.
     */
    public final int mode;
    public SplashBackgroundHooker(Bitmap bitmap, AtomicBoolean reported, int mode) {
        this.mode = mode;
        this.bitmap = bitmap;
        this.reported = reported;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch(this.mode) {
            case 0: {
                // The original call runs first and its result is returned on every path, so the
                // activity already has its window and content when inspected. An exception thrown
                // by the call itself propagates, because it is outside the try.
                Object object = chain.proceed();
                try {
                    Object target = chain.getThisObject();
                    Activity activity = null;
                    if (target instanceof Activity) {
                        activity = (Activity) target;
                    }
                    if (activity != null) {
                        // Splash colour only applies to Tieba while the system is in night mode
                        Integer color;
                        switch (activity.getApplicationInfo().packageName) {
                            case "com.baidu.tieba":
                                // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night
                                // bits. The system configuration is read here, not the
                                // activity's own.
                                if ((Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                                    color = -15592942;
                                } else {
                                    color = null;
                                }
                                break;
                            default:
                                color = null;
                                break;
                        }
                        if (color != null) {
                            Window window = activity.getWindow();
                            Drawable decorBackground = window.getDecorView().getBackground();

                            // A content view that is not a ViewGroup throws ClassCastException
                            // here, which the catch below logs.
                            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                            View launchCover  = null;
                            // Without a window background there is nothing to match, so
                            // launchCover stays null and the missing-cover message is logged.
                            if (decorBackground != null) {
                                if (contentView != null) {
                                    launchCover = findBackgroundView(contentView, decorBackground);
                                }

                            }


                            if (launchCover != null) {
                                Drawable layerDrawable = launchCover.getBackground();
                                int coverColor = color;
                                Resources coverResources = activity.getResources();
                                Drawable coverDrawable = UiUtils.tintLayerDrawable(layerDrawable, coverColor, coverResources, bitmap);
                                // The null checks throw into the catch so that a failed tint is
                                // logged. The cover is tinted before the window, and neither is
                                // set until both drawables exist.
                                if (coverDrawable == null) {
                                    throw new IllegalStateException("Required value was null.");
                                } else {
                                    int windowColor = color;
                                    Resources windowResources = activity.getResources();
                                    Drawable windowDrawable = UiUtils.tintLayerDrawable(decorBackground, windowColor, windowResources, bitmap);
                                    if (windowDrawable == null) {
                                        throw new IllegalStateException("Required value was null.");
                                    } else {
                                        launchCover.setBackground(coverDrawable);
                                        window.setBackgroundDrawable(windowDrawable);
                                    }
                                }
                            } else if (reported.compareAndSet(false, true)) {
                                HookLogger.log("[LaunchSplashHook] launch cover missing or ambiguous; instance unchanged");
                            }
                        }
                        return object;
                    }
                } catch (Throwable e) {
                    if (reported.compareAndSet(false, true)) {
                        HookLogger.log("[LaunchSplashHook] instance skipped: " + e.getClass().getName() + ": " + e.getMessage());
                    }
                }
                return object;
            }
            default: {
                // Stays null unless tinting succeeds, which makes the final proceed use the
                // untouched arguments.
                Object[] args = null;
                try {
                    // Argument 0 must be a View and argument 1 a Drawable; anything else leaves
                    // view or background null and the call proceeds unchanged. Fewer than two
                    // arguments throws, gets logged, and also proceeds unchanged.
                    Object target = chain.getArgs().get(0);
                    View view = target instanceof View ? (View) target : null;
                    target = chain.getArgs().get(1);
                    Drawable background = target instanceof Drawable ? (Drawable) target : null;

                    if (view != null && background != null) {
                        Context context = view.getContext();
                        // Splash colour only applies to Tieba while the system is in night mode
                        Integer color;
                        switch (context.getApplicationInfo().packageName) {
                            case "com.baidu.tieba":
                                // Reads the system configuration, not the configuration of the
                                // view's context.
                                if ((Resources.getSystem().getConfiguration().uiMode & 48) == 32) {
                                    color = -15592942;
                                } else {
                                    color = null;
                                }
                                break;
                            default:
                                color = null;
                                break;
                        }
                        if (color != null) {
                            int windowColor = color;
                            Resources resources = context.getResources();
                            Drawable windowDrawable = UiUtils.tintLayerDrawable(background, windowColor, resources, bitmap);
                            if (windowDrawable == null) {
                                throw new IllegalStateException(("Unsupported ColorOS splash background: " + background.getClass().getName()).toString());
                            } else {
                                // The replacement argument array keeps the view and swaps only the
                                // drawable.
                                args = new Object[]{view, windowDrawable};
                            }
                        }
                    }
                } catch (Throwable e) {
                    if (reported.compareAndSet(false, true)) {
                        HookLogger.log("[SystemSplashHook] ColorOS instance skipped: " + e.getClass().getName() + ": " + e.getMessage());
                    }
                }

                // proceed sits outside the try, so the hooked call runs exactly once whether or
                // not tinting failed.
                return args == null ? chain.proceed() : chain.proceed(args);
            }
        }
    }
    /** The one view under root drawn with the window's background (same drawable or state); null if none or several. */
    public static View findBackgroundView(ViewGroup root, Drawable background) {
        // Breadth-first walk from root, root itself included, that visits every descendant until a
        // second match appears.
        View found = null;
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.removeFirst();
            Drawable own = view.getBackground();
            // Matches by identity, or by a shared non-null ConstantState, which covers a separate
            // instance created from the same state. If the window drawable has no constant state,
            // only the identical object matches, since a non-null state never equals null.
            if (own != null && (own == background || (own.getConstantState() != null && own.getConstantState() == background.getConstantState()))) {
                // A second match ends the walk with null at once, so an ambiguous layout is
                // treated the same as a missing cover.
                if (found != null) return null;
                found = view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) queue.addLast(group.getChildAt(i));
            }
        }
        return found;
    }
}
