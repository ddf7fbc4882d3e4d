package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.core.tabHost.FragmentTabHost;
import com.baidu.tbadk.core.tabHost.FragmentTabWidget;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * From the start: with the floating bar and its liquid glass on, the plan hooks the
 * host's bottom tab container; a tab host the host builds gets the glass bar once attached, laid
 * over its tab row on the first frame, with the glass joined to the light sensor; after the host
 * resets its tab bar background the bar is rebuilt, or, once the bar is switched off, handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassFloatingBarTest {

    @Test
    public void barIsBuiltFromTheStartAndHandedBackWhenSwitchedOff() throws Exception {
        PbHost host = new PbHost();
        SensorManager sensors = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        LiquidGlassLightSensor.sensorUnavailable = false;
        SettingsSnapshot settings = host.settings("enable_floating_bottom_bar", true);
        assertEquals(InstallStatus.INSTALLED, host.install(HookKind.POST_ATTACH, host.symbols(), settings).get("BottomTabLiquidGlassHook").status);

        // the host builds its tab host, fills the tab row and shows it
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).create();
        Activity activity = shown.get();
        FragmentTabHost tabHost = new FragmentTabHost(activity);
        host.framework.call(FragmentTabHost.class.getConstructor(Context.class), tabHost, activity);
        FragmentTabWidget row = new FragmentTabWidget(activity);
        row.addView(new TextView(activity));
        row.addView(new TextView(activity));
        tabHost.addView(row);
        activity.setContentView(tabHost);
        shown.start().resume().visible().windowFocusChanged(true);
        // the system shows the app's window (Robolectric leaves it hidden)
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ViewTransitionState state = (ViewTransitionState) ScrollHelper.states.get(tabHost);
        assertTrue(state.attached);
        assertSame(row, state.tabGroup);
        // glass and highlight behind the row, the touch overlay on top
        assertSame(state.glassView, tabHost.getChildAt(0));
        assertSame(state.sharedElement, tabHost.getChildAt(1));
        assertSame(state.selectOverlay, tabHost.getChildAt(3));
        assertTrue(LiquidGlassLightSensor.views.contains(state.glassView));

        // first frame after layout: tabs read, selection taken, glass 12dp in from each side
        row.getChildAt(1).setSelected(true);
        tabHost.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabHost.layout(0, 0, 1080, 200);
        assertTrue(state.updateListener.onPreDraw());
        assertEquals(2, state.tabViews.size());
        assertEquals(1, state.selectedTab);
        assertFalse(state.firstLayout);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(1080 - Math.round(12f * density) * 2, state.glassView.getLayoutParams().width);
        assertEquals(200 - Math.round(4f * density) * 2, state.glassView.getLayoutParams().height);

        // the host repaints its tab bar: the live bar takes the paint off again on its next frame
        Method reset = FragmentTabHost.class.getMethod("setTabWidgetBackgroundColor", int.class);
        host.framework.call(reset, tabHost, Color.WHITE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertSame(state, ScrollHelper.states.get(tabHost));
        assertNull(row.getBackground());

        // switched off: the next repaint tears the bar down
        host.settings("enable_floating_bottom_bar", false);
        host.framework.call(reset, tabHost, Color.WHITE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ScrollHelper.states.get(tabHost));
        assertTrue(state.released);
        assertNull(state.glassView.getParent());
        assertFalse(LiquidGlassLightSensor.views.contains(state.glassView));
        assertEquals(1, tabHost.getChildCount());
        assertSame(row, tabHost.getChildAt(0));
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void barWithoutLiquidGlassIsNotPlanned() throws Exception {
        PbHost host = new PbHost();
        SettingsSnapshot settings = host.settings("enable_floating_bottom_bar", true, LiquidGlassConfigLoader.liquidGlassEnabledKey, false);
        assertFalse(host.install(HookKind.POST_ATTACH, host.symbols(), settings).containsKey("BottomTabLiquidGlassHook"));
    }
}
