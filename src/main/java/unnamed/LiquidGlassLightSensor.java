package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A single shared listener. All state is static, so one sensor registration serves every tracked
 * view.
 */
public final class LiquidGlassLightSensor implements SensorEventListener {
    public static final LiquidGlassLightSensor INSTANCE;
    public static final LinkedHashSet views;

    public static SensorManager sensorManager;
    /**
     * Sticky: once set, no code shown here clears it, so registerView stays a no-op from then on.
     */
    public static boolean sensorUnavailable;
    public static final float[] rotationMatrix;
    public static float smoothX;
    public static float smoothY;
    public static boolean hasSmoothedValue;

    // Current light angle, snapped to ANGLE_STEP buckets
    public static float lightAngle;

    /**
     * Low-pass weight. Each event moves the smoothed value 15% toward the new reading, for example
     * 0 then reading 1 gives 0.15, then 0.2775.
     */
    private static final float SMOOTHING = 0.15f;
    /**
     * A squared threshold, so tilts with magnitude at or below 0.1 count as flat.
     */
    private static final float DEAD_ZONE_SQ = 0.01f;
    /**
     * π / 60 ≈ 0.05236 radians.
     */
    private static final float ANGLE_STEP = 0.05235988f; // 3 degrees

    static {
        LiquidGlassLightSensor sensor = new LiquidGlassLightSensor();
        INSTANCE = sensor;

        views = new LinkedHashSet<>();
        rotationMatrix = new float[9];
        // Default angle: -PI/2
        lightAngle = (float)(3.141592653589793 * -0.5);
    }

    public final void registerView(View view){
        if(sensorUnavailable) return;

        // Track the view; nothing more to do if it was already tracked
        if(!views.add(view)) return;

        // Register sensor only when the first LiquidGlass view is attached
        if(sensorManager != null) return;
        
        try {
            Object service = view.getContext().getApplicationContext().getSystemService("sensor");
            SensorManager manager = service instanceof SensorManager? (SensorManager) service : null;
            
            // Prefer the game rotation vector, fall back to the rotation vector
            Sensor sensor = null;
            if(manager != null){
                sensor = manager.getDefaultSensor(15);
                if(sensor == null) sensor = manager.getDefaultSensor(11);
            }

            // On any failure the views are dropped, so a later unregisterView finds nothing to
            // remove.
            if(manager == null || sensor == null || !manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)){
                sensorUnavailable = true;
                views.clear();
                HookLogger.info("[LiquidGlass] rotation sensor unavailable; using the fixed light angle");
                return;
            }

            // Clearing this makes the first event after registration seed the smoothing instead of
            // blending with stale values.
            hasSmoothedValue = false;
            sensorManager = manager;
        } catch (RuntimeException e) {
            sensorUnavailable = true;
            views.clear();
            HookLogger.info("[LiquidGlass] rotation sensor unavailable: " + e.getMessage());
            
            return;
        }
    }

    public final void unregisterView(View view){
        // Unregister sensor when the last LiquidGlass view is removed
        if(!views.remove(view) || !views.isEmpty()) return;

        SensorManager manager = sensorManager;
        if(manager != null) manager.unregisterListener(this);
        
        sensorManager = null;
        hasSmoothedValue = false;

        // Reset to the default light angle
        lightAngle = (float)(-0.5 * 3.141592653589793);
    }

    public final void onAccuracyChanged(Sensor sensor, int i){}

    public final void onSensorChanged(SensorEvent sensorEvent){
        // Events that arrive after the last view was removed are ignored.
        if(views.isEmpty()) return;

        // Rotation vector -> rotation matrix
        float[] matrix = rotationMatrix;
        SensorManager.getRotationMatrixFromVector(matrix, sensorEvent.values);
        
        // Negated x/y components of the matrix's third row
        float normX = -matrix[6];
        float normY = -matrix[7];

        float smoothX, smoothY;
        
        if(!hasSmoothedValue){
            LiquidGlassLightSensor.smoothX = normX;
            LiquidGlassLightSensor.smoothY = normY;
            hasSmoothedValue = true;
        }
        else {
            LiquidGlassLightSensor.smoothX += (normX - LiquidGlassLightSensor.smoothX) * SMOOTHING;
            LiquidGlassLightSensor.smoothY += (normY - LiquidGlassLightSensor.smoothY) * SMOOTHING;
        }

        smoothX = LiquidGlassLightSensor.smoothX;
        smoothY = LiquidGlassLightSensor.smoothY;

        // The exact float comparison below holds because every stored angle comes from the same
        // snap expression or the same default.
        float lightAngle;
        // Worked example: an atan2 of 0.5 rad divided by the step is 9.55, which rounds to 10,
        // giving an angle of 10 × 0.05236 = 0.5236.
        if(smoothX * smoothX + smoothY * smoothY > DEAD_ZONE_SQ){
            // Snap the angle to 3-degree buckets so views refresh only on meaningful changes
            lightAngle = MathUtils.roundToInt((float)Math.atan2(smoothY, smoothX) / ANGLE_STEP) * ANGLE_STEP;
        } else {
            // Near-flat: fall back to the default angle
            lightAngle = (float)(3.141592653589793 * -0.5);
        }

        // Dispatch invalidate only when the bucketized light angle changes
        if(LiquidGlassLightSensor.lightAngle == lightAngle) return;

        // Invalidation runs only when the snapped angle actually changes.
        LiquidGlassLightSensor.lightAngle = lightAngle;
        
        Iterator iterator = views.iterator();
        while(iterator.hasNext()){
            ((View) iterator.next()).postInvalidateOnAnimation();
        }
    }
}
