/*
 * Non-interactive overlay view that draws the highlight for the selected bottom tab. When renderer
 * is null, it clips to a pill-shaped rounded rectangle, fills it with a translucent overlay in the
 * tab's color and draws through clipDrawer. With liquid glass on, it builds blur parameters and
 * hands drawing to the RenderCache, but only on hardware-accelerated canvases. The setters for
 * tabs, selected index and theme each refresh the tint from the selected child's text color and
 * then invalidate. Registration with the shared light sensor follows attachment, visibility and
 * focus, and is dropped on detach, when the renderer's resources are also released.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Draws the highlight behind the selected bottom tab.
 */
public final class TabHighlightView extends View {
    /**
     * Weak references, so this overlay does not keep the owner view or the tab container alive.
     */
    public final WeakReference<LiquidGlassView> ownerRef;
    public final WeakReference<ViewGroup> parentRef;
    public final BottomTabLiquidGlassConfig settings;
    /**
     * Null when liquid glass is disabled. That null selects the flat overlay path in onDraw and
     * skips the renderer-initialized check in sensor registration.
     */
    public final RenderCache renderer;
    public final Paint tintPaint;
    public final Paint overlayPaint;
    public final Path clipPath;
    public final Matrix matrix;
    public final Matrix inverseMatrix;
    public final float[] point;
    /**
     * This final field stays false until the constructor's last steps, so callbacks that arrive
     * earlier skip updateSensorRegistration.
     */
    public final boolean ready;
    public final DispatchingCallback clipDrawer;
    public float cornerRadius;
    public boolean darkTheme;
    public List<TabEntry> tabs;
    /**
     * -1 means no selection, and onDraw then draws nothing.
     */
    public int selectedIndex;
    public float scale;
    public float progress;
    public float offset;
    /**
     * Incremented once per glass frame and passed to cache.draw.
     */
    public long frameCount;

    public TabHighlightView(
            Context context,
            LiquidGlassView owner,
            ViewGroup parent,
            float cornerRadius,
            boolean darkTheme,
            BottomTabLiquidGlassConfig settings
    ) {
        super(context);

        this.cornerRadius = cornerRadius;
        this.darkTheme = darkTheme;
        this.settings = settings;
        this.ownerRef = new WeakReference<>(owner);
        this.parentRef = new WeakReference<>(parent);
        this.renderer = settings.liquidGlassEnabled ? new RenderCache(5, false) : null;
        this.tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.matrix = new Matrix();
        this.inverseMatrix = new Matrix();
        this.point = new float[2];
        this.selectedIndex = -1;
        this.tabs = EmptyList.INSTANCE;
        this.scale = 1f;

        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        if (settings.liquidGlassEnabled) {
            owner.setDependent(this);
        }

        this.ready = true;
        this.clipDrawer = new DispatchingCallback(0, this);
    }

    public final void drawWithAlpha(Canvas canvas, View view, boolean multiplyAlpha) {
        // Converts view alpha to 0..255. For example, 0.5 gives 127, and values outside 0..1 are
        // clamped.
        int clampedAlpha = MathUtils.clamp((int) (view.getAlpha() * 255f), 0, 255);
        int checkpoint;
        // With multiplyAlpha, the layer uses tintPaint, which carries both the alpha and the
        // SRC_IN color filter, so the view is drawn recolored. Otherwise a layer is created only
        // when alpha is below 1, and a plain save is used at full opacity.
        if (multiplyAlpha) {
            tintPaint.setAlpha(clampedAlpha);
            checkpoint = canvas.saveLayer(null, tintPaint);
        } else {
            checkpoint = view.getAlpha() < 1f
                    ? canvas.saveLayerAlpha(null, clampedAlpha)
                    : canvas.save();
        }
        view.draw(canvas);
        canvas.restoreToCount(checkpoint);
    }

    public final void updateSelectedTint() {
        ViewGroup parent = parentRef.get();
        if (parent == null) {
            return;
        }

        Integer selectedChildIndex = null;
        // The selected tab is found from the children's isSelected state, not from selectedIndex.
        // The child index is then used to index tabs, so tabs must follow child order.
        for (Integer childIndex : MathUtils.until(0, parent.getChildCount())) {
            if (parent.getChildAt(childIndex).isSelected()) {
                selectedChildIndex = childIndex;
                break;
            }
        }
        if (selectedChildIndex == null) {
            return;
        }

        TabEntry tab = (TabEntry) CollectionUtils.getOrNull(tabs, selectedChildIndex);
        if (tab == null) {
            return;
        }

        int tabColor = tab.view.getCurrentTextColor();
        tintPaint.setColorFilter(new BlendModeColorFilter(tabColor, BlendMode.SRC_IN));
        // Keeps the RGB and sets alpha to 0x26 (38 of 255). For example, 0xFF3388FF becomes
        // 0x263388FF.
        overlayPaint.setColor((tabColor & 0x00FFFFFF) | 0x26000000);
    }

    public final void updateSensorRegistration() {
        if (!ready) {
            return;
        }

        // The light sensor is tracked only while the view is visible, focused and attached, with
        // glass on, progress above zero and the renderer initialized. Any other combination
        // unregisters the view.
        boolean shouldTrack = progress > 0f
                && settings.liquidGlassEnabled
                && isAttachedToWindow()
                && isShown()
                && getWindowVisibility() == VISIBLE
                && hasWindowFocus()
                && !(renderer != null && !renderer.initialized);
        if (shouldTrack) {
            LiquidGlassLightSensor.INSTANCE.registerView(this);
        } else {
            LiquidGlassLightSensor.INSTANCE.unregisterView(this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSensorRegistration();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregisters first and then releases the renderer, so the sensor can no longer reach a
        // view whose renderer has been freed.
        LiquidGlassLightSensor.INSTANCE.unregisterView(this);
        if (renderer != null) {
            renderer.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0 || selectedIndex < 0) {
            return;
        }

        matrix.reset();
        // The matrix maps local coordinates to global ones, and the center point is mapped into
        // global space. The matrix is then inverted in place, and a non-invertible matrix, such as
        // one with zero scale, skips drawing.
        transformMatrixToGlobal(matrix);
        point[0] = getWidth() / 2f;
        point[1] = getHeight() / 2f;
        matrix.mapPoints(point);
        if (!matrix.invert(matrix)) {
            return;
        }

        DispatchingCallback localCallback = clipDrawer;
        RenderCache cache = renderer;
        if (cache == null) {
            // Half the shorter side gives a pill shape. For example, a 200x60 view gets a radius
            // of 30.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.reset();
            clipPath.addRoundRect(
                    0f,
                    0f,
                    getWidth(),
                    getHeight(),
                    radius,
                    radius,
                    Path.Direction.CW
            );

            int checkpoint = canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawPaint(overlayPaint);
            localCallback.drawLayer(canvas, 0f, 1, point);
            canvas.restoreToCount(checkpoint);
            return;
        }

        // The glass path needs hardware acceleration. On a software canvas nothing is drawn.
        if (!canvas.isHardwareAccelerated()) {
            return;
        }

        BlurParams params = BlurParamsFactory.create(
                getWidth(),
                getHeight(),
                cornerRadius,
                darkTheme,
                settings,
                0,
                0,
                progress,
                0f,
                LiquidGlassLightSensor.lightAngle,
                0f,
                false,
                6752
        );
        frameCount++;
        cache.draw(
                canvas,
                getWidth(),
                getHeight(),
                params,
                frameCount,
                localCallback
        );
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSensorRegistration();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateSensorRegistration();
        if (hasWindowFocus) {
            invalidate();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateSensorRegistration();
    }

    public final void setArtwork(List<TabEntry> newTabs) {
        // Compares ids with != and views by reference, entry by entry. The same entries in the
        // same order skip the tint refresh and invalidation.
        boolean unchanged = newTabs.size() == tabs.size();
        if (unchanged) {
            for (int index : CollectionUtils.indices(newTabs)) {
                TabEntry newTab = newTabs.get(index);
                TabEntry currentTab = tabs.get(index);
                if (newTab.id != currentTab.id || newTab.view != currentTab.view) {
                    unchanged = false;
                    break;
                }
            }
            if (unchanged) {
                return;
            }
        }

        tabs = newTabs;
        updateSelectedTint();
        invalidate();
    }

    public final void setSelectedTabIndex(int index) {
        // Repeating the current index does nothing, which avoids a redundant tint lookup and
        // redraw.
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        updateSelectedTint();
        invalidate();
    }

    public final void setTheme(boolean darkTheme) {
        if (this.darkTheme == darkTheme) {
            return;
        }
        this.darkTheme = darkTheme;
        updateSelectedTint();
        invalidate();
    }
}
