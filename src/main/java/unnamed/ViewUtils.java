package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View helpers of the glass styling, and the small map helpers its callers share.
 */
public final class ViewUtils {
    /** Version identity of the module, set by MainHook before any settings UI is shown. */
    public static volatile ModuleBuildInfo buildIdentity;

    private ViewUtils() {
    }

    /** Saves the view's own background once (GlassViews) and removes it, so the glass behind shows. */
    public static void clearBackground(View view) {
        GlassViews.saveBackground(view);
        if (view.getBackground() != null) {
            view.setBackground(null);
        }
    }

    /** Clears the background and the foreground of a view that is being collapsed. */
    public static void resetView(View view) {
        clearBackground(view);
        if (view.getForeground() != null) {
            Map saved = HomeNativeGlassHook.originalForegrounds;
            synchronized (saved) {
                if (!saved.containsKey(view)) {
                    saved.put(view, view.getForeground());
                }
            }
            view.setForeground(null);
        }
    }

    /** Sets the tint colour as the view's background (called under the re-entry guard, so the hook on setBackgroundColor lets it through). */
    public static void applyState(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void refreshLayout(View view) {
        view.requestLayout();
    }

    public static void refreshDrawing(View view) {
        view.invalidate();
    }

    public static void invalidateView(View view) {
        view.invalidate();
    }

    public static void refresh(View view) {
        view.invalidate();
    }

    public static ArrayIterator iterate(Object[] items) {
        return new ArrayIterator(items);
    }

    /** The background request of a style at a target size, or null when the style has no image. */
    public static BackgroundRequest buildBackgroundRequest(NativeGlassStyle style, int targetWidth, int targetHeight) {
        if (style == null || style.name.trim().isEmpty()) {
            return null;
        }
        return new BackgroundRequest(style.name, style.blurCacheImagePath, style.cardBlurPercent, targetWidth, targetHeight);
    }

    /**
     * Keeps the bottom height px of the view clear (its bottom padding; the reply page's content
     * above the bar under it), reapplied only when it differs so that a layout pass asks for no
     * next one.
     */
    public static void setLayoutHeight(View view, int height) {
        if (view.getPaddingBottom() != height) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), height);
        }
    }

    /**
     * The index of the visible child whose horizontal span holds x, else of the visible child
     * nearest to x, or -1 when no child is visible.
     */
    public static int indexOfChildAtX(ViewGroup group, float x) {
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == null || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float left = child.getLeft() + child.getTranslationX();
            float right = left + child.getWidth();
            if (x >= left && x < right) {
                return i;
            }
            float distance = x < left ? left - x : x - right;
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    /** A copy of the params of the same class when it has a copy constructor, else plain margin/size params. */
    public static ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams params) {
        try {
            Constructor<? extends ViewGroup.LayoutParams> copy = params.getClass().getConstructor(params.getClass());
            return copy.newInstance(params);
        } catch (Throwable ignored) {
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return new ViewGroup.LayoutParams(params);
    }

    public static Pair pair(int first, int second) {
        return new Pair(first, second);
    }

    /** The screen size scaled down (aspect kept) so its longer side is at most 1920 px. */
    public static Pair clampedSize(int width, int height) {
        int longer = Math.max(width, height);
        if (longer <= 1920) {
            return new Pair(width, height);
        }
        float scale = 1920.0F / longer;
        return new Pair(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    /**
     * Copies a picked image into the module's glass folder (files/home_native_glass) and returns
     * its path; one file per mode, replaced by the next import.
     */
    public static String importImage(android.content.Context context, android.net.Uri uri, Boolean dark) throws java.io.IOException {
        java.io.File folder = new java.io.File(context.getFilesDir(), "home_native_glass");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new java.io.IOException("cannot create " + folder);
        }
        java.io.File target = new java.io.File(folder, Boolean.TRUE.equals(dark) ? "background_dark.img" : "background_light.img");
        java.io.File temp = new java.io.File(folder, target.getName() + ".tmp");
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(temp)) {
            if (in == null) {
                throw new java.io.IOException("cannot open " + uri);
            }
            StreamUtils.copy(in, out, 8192);
        }
        if (!temp.renameTo(target)) {
            throw new java.io.IOException("cannot replace " + target);
        }
        return target.getAbsolutePath();
    }

    /**
     * The colours of an imported image: up to 6 distinct vivid colours by frequency (the first
     * one is the default tint), and an overlay strength that keeps text readable - white, more
     * for darker images, in light mode; black, more for brighter images, in dark mode.
     */
    public static GlassImageAnalysis analyzeImage(String path, Boolean dark) {
        android.graphics.Bitmap bitmap = BackgroundDecoder.decodeScaledBitmap(path, 64, 64);
        java.util.HashMap<Integer, int[]> buckets = new java.util.HashMap<>();
        double lumaSum = 0.0;
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 64);
        int samples = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int color = bitmap.getPixel(x, y);
                int r = android.graphics.Color.red(color);
                int g = android.graphics.Color.green(color);
                int b = android.graphics.Color.blue(color);
                lumaSum += (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
                samples++;
                int key = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
                int[] acc = buckets.get(key);
                if (acc == null) {
                    acc = new int[4];
                    buckets.put(key, acc);
                }
                acc[0]++;
                acc[1] += r;
                acc[2] += g;
                acc[3] += b;
            }
        }
        java.util.ArrayList<int[]> ranked = new java.util.ArrayList<>(buckets.values());
        ranked.sort((a, c) -> Integer.compare(c[0], a[0]));
        java.util.ArrayList<Integer> palette = new java.util.ArrayList<>();
        float[] hsv = new float[3];
        for (int[] acc : ranked) {
            int color = android.graphics.Color.rgb(acc[1] / acc[0], acc[2] / acc[0], acc[3] / acc[0]);
            android.graphics.Color.colorToHSV(color, hsv);
            if (hsv[1] < 0.2F || hsv[2] < 0.15F || hsv[2] > 0.95F) {
                continue;
            }
            boolean distinct = true;
            for (int kept : palette) {
                int dr = android.graphics.Color.red(kept) - android.graphics.Color.red(color);
                int dg = android.graphics.Color.green(kept) - android.graphics.Color.green(color);
                int db = android.graphics.Color.blue(kept) - android.graphics.Color.blue(color);
                if (dr * dr + dg * dg + db * db < 1156) {
                    distinct = false;
                    break;
                }
            }
            if (distinct) {
                palette.add(color);
                if (palette.size() == 6) {
                    break;
                }
            }
        }
        bitmap.recycle();
        double luma = samples > 0 ? lumaSum / samples : 0.5;
        int strength = Boolean.TRUE.equals(dark) ? -(int) Math.round(60.0 * luma) : (int) Math.round(60.0 * (1.0 - luma));
        return new GlassImageAnalysis(palette, palette.isEmpty() ? null : palette.get(0), strength);
    }

    /** Hash map capacity that holds n entries without rehashing. */
    public static int mapCapacity(int n) {
        return CollectionUtils2.mapCapacity(n);
    }

    public static LinkedHashMap linkedMapOf(Pair[] pairs) {
        return CollectionUtils2.linkedMapOf(pairs);
    }

    public static LinkedHashMap toMap(Iterable pairs) {
        return (LinkedHashMap) CollectionUtils2.toMap(pairs);
    }
}
