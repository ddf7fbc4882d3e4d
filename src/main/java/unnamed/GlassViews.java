package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Saves a view's own background, foreground and text colours the first time glass changes them
 * (HomeNativeGlassHook.original* maps) and puts them back.
 */
public final class GlassViews {
    private GlassViews() {
    }

    /** A translucent wash of the tint colour (alpha 24) as the view's background. */
    public static void applyTintBackground(View view, int color) {
        saveBackground(view);
        view.setBackground(new ColorDrawable(ColorMath.withAlpha(color, 24)));
    }

    public static void saveBackground(View view) {
        Map saved = HomeNativeGlassHook.originalBackgrounds;
        synchronized (saved) {
            if (!saved.containsKey(view)) {
                saved.put(view, view.getBackground());
            }
        }
    }

    public static void resetBackground(View view) {
        Map saved = HomeNativeGlassHook.originalBackgrounds;
        synchronized (saved) {
            if (saved.containsKey(view)) {
                view.setBackground((android.graphics.drawable.Drawable) saved.remove(view));
            }
        }
    }

    public static void resetForeground(View view) {
        Map saved = HomeNativeGlassHook.originalForegrounds;
        synchronized (saved) {
            if (saved.containsKey(view)) {
                view.setForeground((android.graphics.drawable.Drawable) saved.remove(view));
            }
        }
    }

    /** Restores every TextView at or below the view whose colours were saved. */
    public static void resetTextColors(View view) {
        Map saved = HomeNativeGlassHook.originalTextColors;
        if (view instanceof TextView) {
            synchronized (saved) {
                if (saved.containsKey(view)) {
                    ((TextView) view).setTextColor((ColorStateList) saved.remove(view));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                resetTextColors(group.getChildAt(i));
            }
        }
    }

    /** Every view below the group, depth first in child order (the first one is its first child). */
    public static ArrayList collectViews(ViewGroup group) {
        ArrayList out = new ArrayList();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            out.add(child);
            if (child instanceof ViewGroup) {
                out.addAll(collectViews((ViewGroup) child));
            }
        }
        return out;
    }
}
