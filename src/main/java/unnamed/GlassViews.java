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
    public static ArrayList collectViews(View view) {
        ArrayList out = new ArrayList();
        if (!(view instanceof ViewGroup)) {
            return out;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            out.add(child);
            if (child instanceof ViewGroup) {
                out.addAll(collectViews(child));
            }
        }
        return out;
    }

    /** Background tint removed (the host's own colours show again). */
    public static void resetTint(View view) {
        if (view.getBackgroundTintList() != null) {
            view.setBackgroundTintList(null);
        }
    }

    public static void clearViewTint(View view) {
        resetTint(view);
    }

    /** The outline follows the background again and no longer clips. */
    public static void resetOutline(View view) {
        view.setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(false);
    }

    /** Saves and removes the view's own background so the glass behind shows. */
    public static void stripBackground(View view) {
        ViewUtils.clearBackground(view);
    }

    /** Removes foreground and shadow. */
    public static void stripDecorations(View view) {
        clearForeground(view);
        clearShadow(view);
    }

    public static void clearForeground(View view) {
        if (view.getForeground() == null) {
            return;
        }
        Map saved = HomeNativeGlassHook.originalForegrounds;
        synchronized (saved) {
            if (!saved.containsKey(view)) {
                saved.put(view, view.getForeground());
            }
        }
        view.setForeground(null);
    }

    public static void clearShadow(View view) {
        view.setStateListAnimator(null);
        view.setElevation(0.0F);
        view.setTranslationZ(0.0F);
    }

    /** Puts back the padding glass added to (HomeNativeGlassHook.originalPaddings). */
    public static void clearPadding(View view) {
        Map saved = HomeNativeGlassHook.originalPaddings;
        Padding padding;
        synchronized (saved) {
            padding = (Padding) saved.remove(view);
        }
        if (padding != null) {
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }

    /** Selects the background's level (the host's level-list tab backgrounds). */
    public static void applyTintLevel(View view, int level) {
        android.graphics.drawable.Drawable background = view.getBackground();
        if (background != null) {
            background.setLevel(level);
        }
    }

    /** Asks a recycler-like list to redraw its item decorations. */
    public static void resetRecyclerDecor(View view) {
        try {
            view.getClass().getMethod("invalidateItemDecorations").invoke(view);
        } catch (Throwable ignored) {
        }
    }

    public static void clearLayer(View view) {
        if (view.getLayerType() != View.LAYER_TYPE_NONE) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /** No over-scroll glow over the glass. */
    public static void clearGlow(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void clearCache(View view) {
        view.setDrawingCacheEnabled(false);
    }

    public static View findViewById(View view, int id) {
        return id != 0 ? view.findViewById(id) : null;
    }

    /** Sets a background colour from inside the background-colour hook (under its re-entry guard). */
    public static void applyColor(View view, Integer color) {
        if (color != null) {
            HomeNativeGlassHook.runWithReentryGuard(view, color.intValue());
        }
    }
}
