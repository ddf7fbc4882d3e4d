/*
 * Draws a frosted-glass pill, or two pills when split at leftEdge and rightEdge, over part of a
 * parent layout. The parent's content behind the view is recorded into a RenderNode, and
 * RenderCache blurs and draws it. Version counters decide when to re-record: contentVersion
 * changes on theme, radius or window events, and captureVersion changes after each recording.
 * matrixVersion changes when the capture or the on-screen inverse transform changes. Registration
 * with LiquidGlassLightSensor is kept in step with attach, visibility, focus and alpha, and
 * supplies the light angle. When blur is off, capture fails, or the canvas is not hardware
 * accelerated, the shapes are filled with a solid color instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class LiquidGlassView extends View {
    public static final int DEFAULT_FLAGS = 0;
    public static final int resetFlags = DEFAULT_FLAGS;

    /**
     * Held weakly so the view does not keep the captured layout alive; captureBackdrop stops once
     * it has been collected.
     */
    public final WeakReference parentRef;
    public WeakReference dependentRef;
    public final CaptureCallback captureCallback;
    public final CaptureCallback invalidateCallback;
    public final RenderCache renderCache;
    public RenderCache secondaryCacheUnused;
    public final RenderNode displayList;
    public final Paint fillPaint;
    public final Paint layerPaint;
    public final Paint shadowPaint;
    public final Path leftPath;
    public final Path rightPath;
    public float radius;
    public boolean darkTheme;
    public final BottomTabLiquidGlassConfig settings;
    /**
     * contentVersion is raised to request a new capture, and lastContentVersion records the
     * version last captured; -1 in the last* fields forces the next comparison to fail.
     */
    public long contentVersion;
    public float padding;
    public boolean shapeDirty;
    public int leftEdge;
    public int rightEdge;
    public float offsetX;
    public float offsetY;
    public float angle;
    public float alpha;
    public final boolean enabled;
    /**
     * Set while the parent is drawn into the display list, so onDraw of this same view, reached
     * through that draw, returns at once instead of recursing.
     */
    public boolean capturing;
    /**
     * Once set, canCapture stays false for the life of this instance; no shown code clears it.
     */
    public boolean captureDisabled;
    public int flags;
    public final int[] locationBuf;
    public final Matrix globalMatrix;
    public final Matrix invMatrix;
    public final float[] pointBuf;
    public final float[] matrixValues;
    /**
     * Starts filled with NaN so that any real inverse matrix compares unequal on the first draw.
     */
    public final float[] lastMatrixValues;
    public final Path scratchPath;
    public long captureVersion;
    public long matrixVersion;
    public long reservedVersion;
    public long lastContentVersion;
    public long lastDrawVersion;
    public int lastScreenX;
    public int lastScreenY;
    public int lastWidth;
    public int lastHeight;
    public int lastPadding;
    public float mappedX;
    public float mappedY;
    public long lastCaptureKey;
    public float cachedValue;
    public int lastLevel;
    public int mode;
    /** The overlay copy drawn outside the view (DispatchingCallback): its offset below the view, its height and its redraw stamp. */
    public int contentOffsetY;
    public int glassHeight;
    public long lastStamp;

    public LiquidGlassView(Context context, ViewGroup parent, float initialRadius, boolean darkTheme,
            BottomTabLiquidGlassConfig settings) {
        super(context);
        this.radius = initialRadius;
        this.darkTheme = darkTheme;
        this.settings = settings;
        this.parentRef = new WeakReference(parent);
        this.dependentRef = new WeakReference(null);
        this.renderCache = new RenderCache(6, settings.liquidGlassEnabled);
        this.displayList = RenderNodes.create();
        this.fillPaint = new Paint(1);
        this.layerPaint = new Paint();
        this.shadowPaint = new Paint(1);
        this.leftPath = new Path();
        this.rightPath = new Path();
        // The padding extends the alpha layer's bounds so the shadow is not cut off; a radius of
        // 1.5 gives 30 pixels on each side.
        this.padding = radius * 20f;
        this.shapeDirty = true;
        this.locationBuf = new int[2];
        this.globalMatrix = new Matrix();
        this.invMatrix = new Matrix();
        this.pointBuf = new float[2];
        this.matrixValues = new float[9];
        float[] values = new float[9];
        Arrays.fill(values, Float.NaN);
        lastMatrixValues = values;
        this.scratchPath = new Path();
        this.lastContentVersion = -1L;
        this.lastDrawVersion = -1L;
        this.lastCaptureKey = -1L;
        this.cachedValue = Float.NaN;
        this.lastLevel = -1;
        this.alpha = 1f;
        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(2);
        this.enabled = true;
        // The same instance is handed to renderCache.tryDraw on every blurred draw.
        CaptureCallback captureCb = new CaptureCallback(this, 0);
        this.captureCallback = captureCb;
        this.invalidateCallback = new CaptureCallback(this, 1);
    }

    /**
     * A theme change marks the shape dirty because the shadow color depends on the theme, and
     * bumps the content version because the backdrop is recorded over a theme-dependent base
     * color.
     */
    public final void setTheme(boolean dark) {
        if (darkTheme == dark) return;
        darkTheme = dark;
        shapeDirty = true;
        bumpContentVersion();
        invalidate();
    }

    public final void setDependent(View view) {
        this.dependentRef = new WeakReference(view);
    }

    /**
     * Increments only when the last capture has used the current version, so repeated calls
     * between captures add one step. For example, after a capture with both values at 5, one call
     * gives 6 and a second call leaves it at 6; the view and its dependent are invalidated only on
     * the first call.
     */
    public final void bumpContentVersion() {
        if (!settings.isBlurActive()) return;
        if (contentVersion == lastContentVersion) {
            contentVersion += 1L;
            invalidate();
            View dep = (View) dependentRef.get();
            if (dep != null) {
                dep.invalidate();
            }
        }
    }

    /**
     * Clamps to the range 0 to 1 and returns false when nothing changed. Registration is refreshed
     * only when alpha crosses zero; for example, 0.5 to 0 unregisters, while 0.5 to 0.8 only
     * invalidates.
     */
    public final boolean setAlphaValue(float alpha) {
        float clamped = MathUtils.clamp(alpha, 0f, 1f);
        if (this.alpha == clamped) return false;
        boolean wasPositive = this.alpha > 0f;
        this.alpha = clamped;
        invalidate();
        boolean isPositive = clamped > 0f;
        if (wasPositive != isPositive) {
            refreshRegistration();
        }
        return true;
    }

    public final void setOffsetAndAngle(float offsetX, float offsetY, float angle) {
        if (this.offsetX == offsetX && this.offsetY == offsetY && this.angle == angle) return;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.angle = angle;
        invalidate();
    }

    /**
     * Drops the recorded backdrop and resets the sentinels so the next draw re-records at the new
     * padding. bumpContentVersion then usually leaves contentVersion unchanged, since
     * lastContentVersion is -1, but the mismatch still forces a capture.
     */
    public final void setGlassRadius(float radius) {
        if (this.radius == radius) return;
        this.radius = radius;
        padding = radius * 20f;
        shapeDirty = true;
        displayList.discardDisplayList();
        lastContentVersion = -1L;
        lastCaptureKey = -1L;
        lastDrawVersion = -1L;
        bumpContentVersion();
        invalidate();
    }

    public final boolean canCapture() {
        return renderCache.enabled && !captureDisabled;
    }

    // Records the root parent's content behind this view into the display list; reuses it when nothing changed.
    public final boolean captureBackdrop(int blurPad) {
        // Returns false while a recording is in progress, so the nested draw of this view cannot
        // start a second capture.
        if (!canCapture() || capturing) return false;
        ViewGroup rootParent = (ViewGroup) parentRef.get();
        if (rootParent == null) return false;
        ViewParent parentView = getParent();
        View directParent = parentView instanceof View ? (View) parentView : null;
        if (directParent == null || getWidth() <= 0 || getHeight() <= 0 ||
                rootParent.getWidth() <= 0 || rootParent.getHeight() <= 0) return false;

        // Maps the view's top-left corner, including its vertical translation, through the
        // parent's global transform to get integer screen coordinates used as part of the cache
        // key.
        Matrix matrix = globalMatrix;
        matrix.reset();
        directParent.transformMatrixToGlobal(matrix);
        float dx = (float) getLeft() - (float) directParent.getScrollX();
        float dy = (float) getTop() - (float) directParent.getScrollY();
        matrix.preTranslate(dx, dy + getTranslationY());
        float[] pts = pointBuf;
        pts[0] = 0f;
        pts[1] = 0f;
        matrix.mapPoints(pts);
        int screenX = MathUtils.roundToInt(pts[0]);
        int screenY = MathUtils.roundToInt(pts[1]);

        // The recording is reused only if the version, position, size and padding all match the
        // previous capture.
        if (displayList.hasDisplayList() &&
                lastContentVersion == contentVersion &&
                lastScreenX == screenX &&
                lastScreenY == screenY &&
                lastWidth == getWidth() &&
                lastHeight == getHeight() &&
                lastPadding == blurPad) {
            return true;
        }
        try {
            // The recording area is padded on every side so the blur can sample content beyond the
            // view's edges.
            int recWidth = getWidth() + blurPad * 2;
            int recHeight = getHeight() + blurPad * 2;
            RenderNodes.resize(displayList, recWidth, recHeight);
            RecordingCanvas recordingCanvas = displayList.beginRecording(recWidth, recHeight);
            try {
                capturing = true;
                try {
                    int[] loc = locationBuf;
                    // The backdrop starts from a theme-dependent base color, so transparent areas
                    // of the parent do not blur to nothing.
                    recordingCanvas.drawColor(darkTheme ? -15658735 : -526345);
                    rootParent.getLocationOnScreen(loc);
                    int parentLeft = loc[0];
                    int parentTop = loc[1];
                    // Shifts the canvas so the view's top-left lands at (blurPad, blurPad). For
                    // example, with the parent at (0, 100), the view at (40, 900), padding 52 and
                    // no scroll, the translation is (12, -748).
                    recordingCanvas.translate(
                            (parentLeft + blurPad) - screenX - rootParent.getScrollX(),
                            (parentTop + blurPad) - screenY - rootParent.getScrollY()
                    );
                    rootParent.draw(recordingCanvas);
                } finally {
                    // Cleared in finally so a throwing draw cannot leave onDraw suppressed.
                    capturing = false;
                }
            } finally {
                displayList.endRecording();
            }
            lastContentVersion = contentVersion;
            lastScreenX = screenX;
            lastScreenY = screenY;
            lastWidth = getWidth();
            lastHeight = getHeight();
            lastPadding = blurPad;
            // Advancing captureVersion tells onDraw that the backdrop changed, which raises
            // matrixVersion.
            captureVersion += 1L;
            return true;
        } catch (Exception e) {
            // Any failure disables capture for good. refreshRegistration then unregisters from the
            // light sensor, because canCapture is now false.
            captureDisabled = true;
            displayList.discardDisplayList();
            refreshRegistration();
            HookLogger.log("[LiquidGlass] page capture disabled: " + e.getMessage());
            HookLogger.logThrowable(e);
            return false;
        }
    }

    public final BlurParams buildBlurParams(int height, boolean inverted) {
        int width = getWidth();
        float glassRadius = radius;
        boolean isDark = darkTheme;
        int edgeLeft = leftEdge;
        int edgeRight = rightEdge;
        float oX = offsetX;
        float oY = offsetY;
        float rot = angle;
        // The sensor's light angle is used only when liquid glass is enabled; otherwise a fixed
        // constant angle is passed.
        float lightRot = settings.liquidGlassEnabled ? LiquidGlassLightSensor.lightAngle : -1.5707964f;
        return BlurParamsFactory.create(
                width, height, glassRadius, isDark,
                settings, edgeLeft, edgeRight, oX, oY, lightRot, rot, !inverted, 128
        );
    }

    public final void refreshRegistration() {
        if (!enabled) return;
        // Registration needs every condition at once; if any one fails, the view is unregistered,
        // so calling this from each lifecycle callback keeps the sensor's set current.
        if (settings.liquidGlassEnabled && isAttachedToWindow() && isShown() &&
                getWindowVisibility() == View.VISIBLE && hasWindowFocus() &&
                alpha > 0f && canCapture()) {
            LiquidGlassLightSensor.INSTANCE.registerView(this);
        } else {
            LiquidGlassLightSensor.INSTANCE.unregisterView(this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshRegistration();
        bumpContentVersion();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint;
        // Draws nothing while this view is itself being recorded into the backdrop.
        if (getWidth() <= 0 || getHeight() <= 0 || alpha <= 0f || capturing) return;
        int saveCount;
        // Partial alpha is applied through an offscreen layer so the shadow and fill fade together
        // rather than overlapping at reduced opacity.
        if (alpha < 1f) {
            layerPaint.setAlpha(MathUtils.roundToInt(alpha * 255f));
            saveCount = canvas.saveLayer(-padding, -padding, getWidth() + padding, getHeight() + padding,
                    layerPaint);
        } else {
            saveCount = canvas.save();
        }
        if (shapeDirty) {
            shapeDirty = false;
            paint = shadowPaint;
            leftPath.reset();
            rightPath.reset();
            // The shape splits into two pills only when both edges lie inside the view. For
            // example, with width 300, height 60, leftEdge 200 and rightEdge 240, the left pill
            // spans 0 to 200 and the right pill spans 240 to 300, both with a corner radius of 30.
            boolean split = leftEdge > 0 && rightEdge < getWidth();
            float leftWidth = split ? leftEdge : getWidth();
            float height = getHeight();
            float cornerRadius = Math.min(leftWidth, height) / 2f;
            leftPath.addRoundRect(0f, 0f, leftWidth, height, cornerRadius, cornerRadius, Path.Direction.CW);
            if (split) {
                float r2 = Math.min(getWidth() - rightEdge, getHeight()) / 2f;
                rightPath.addRoundRect(rightEdge, 0f, getWidth(), getHeight(), r2, r2, Path.Direction.CW);
            }
            paint.setShadowLayer(radius * 10f, 0f, ((float) 0) * radius,
                    darkTheme ? 855638016 : 436207616);
        }
        int saved = canvas.save();
        // The shapes are clipped out before the shadow is painted, so only the shadow outside them
        // shows and the translucent glass is not darkened from beneath.
        canvas.clipOutPath(leftPath);
        canvas.clipOutPath(rightPath);
        canvas.drawPath(leftPath, shadowPaint);
        if (!rightPath.isEmpty()) {
            canvas.drawPath(rightPath, shadowPaint);
        }
        canvas.restoreToCount(saved);
        if (settings.isBlurActive()) {
            BlurParams params = buildBlurParams(getHeight(), false);
            int blurPad = (int) (float) Math.ceil(params.outset);
            float stdDev = params.sigma;
            // The padding is the larger of the blur outset and a term that doubles with each blur
            // level. For example, an outset of 12.3 rounds up to 13, a level of 2 gives 4 × 13 =
            // 52, and the padding used is 52.
            int scaledPad = stdDev > 0f ? (1 << BlurLevel.from(stdDev).level) * 13 : 0;
            int totalPad = Math.max(blurPad, scaledPad);
            // Capture requires a hardware-accelerated canvas because the backdrop is a RenderNode
            // recording.
            boolean canCapture = canvas.isHardwareAccelerated() && captureBackdrop(totalPad);
            if (canCapture) {
                Matrix matrix = invMatrix;
                matrix.reset();
                transformMatrixToGlobal(matrix);
                float[] dst = pointBuf;
                dst[0] = 0f;
                dst[1] = 0f;
                matrix.mapPoints(dst);
                mappedX = dst[0];
                mappedY = dst[1];
                // The matrix is inverted in place. If it is singular, the solid fallback is drawn,
                // because screen positions cannot be mapped back into the view.
                if (matrix.invert(matrix)) {
                    float[] values = matrixValues;
                    matrix.getValues(values);
                    // matrixVersion advances only when a new capture exists or the view moved on
                    // screen, so RenderCache can detect when its cached output is stale.
                    if (lastDrawVersion != captureVersion || !Arrays.equals(values, lastMatrixValues)) {
                        System.arraycopy(values, 0, lastMatrixValues, 0, values.length);
                        lastDrawVersion = captureVersion;
                        matrixVersion += 1L;
                    }
                    boolean drawn = renderCache.tryDraw(canvas, getWidth(), getHeight(),
                            params, matrixVersion, captureCallback);
                    // If RenderCache declines to draw, the shapes are filled with the opaque theme
                    // color so the bar is never left empty.
                    if (!drawn) {
                        drawWithThemeColor(this, canvas);
                    }
                } else {
                    drawWithThemeColor(this, canvas);
                }
            } else {
                drawWithThemeColor(this, canvas);
            }
        } else {
            // With blur inactive, the parameters are still built, but only for their color.
            BlurParams fallback = buildBlurParams(getHeight(), false);
            int color = fallback.color;
            drawRoundedFrame(canvas, color);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Fills the shapes with a theme-dependent solid color and is used whenever the blurred path
     * cannot draw.
     */
    public static void drawWithThemeColor(LiquidGlassView view, Canvas canvas) {
        int baseColor = view.darkTheme ? 2368548 : 16777215;
        view.drawRoundedFrame(canvas, baseColor | -16777216);
    }

    public final void drawRoundedFrame(Canvas canvas, int color) {
        Paint fillPaint = this.fillPaint;
        fillPaint.setColor(color);
        // This geometry repeats the path construction in onDraw, so the two must change together
        // or the fill and shadow will not line up.
        boolean split = leftEdge > 0 && rightEdge < getWidth();
        float leftWidth = split ? leftEdge : getWidth();
        float height = getHeight();
        float cornerRadius = Math.min(leftWidth, height) / 2f;
        canvas.drawRoundRect(0f, 0f, leftWidth, height, cornerRadius, cornerRadius, fillPaint);
        if (split) {
            float r2 = Math.min(getWidth() - rightEdge, getHeight()) / 2f;
            canvas.drawRoundRect(rightEdge, 0f, getWidth(), getHeight(), r2, r2, fillPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paths depend on the view's width and height, so they are rebuilt on the next draw.
        shapeDirty = true;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshRegistration();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        refreshRegistration();
        // Regaining focus requests a new capture, since the content behind the view may have
        // changed meanwhile.
        if (hasWindowFocus) {
            bumpContentVersion();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        refreshRegistration();
        if (enabled && visibility == View.VISIBLE) {
            bumpContentVersion();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Releases the recorded backdrop and the blur caches while detached. Resetting
        // lastContentVersion makes the first draw after reattaching record again.
        LiquidGlassLightSensor.INSTANCE.unregisterView(this);
        displayList.discardDisplayList();
        renderCache.release();
        RenderCache secondary = secondaryCacheUnused;
        if (secondary != null) {
            secondary.release();
        }
        lastContentVersion = -1L;
        super.onDetachedFromWindow();
    }
}
