package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J120: the floating tab bar is built on a tab host, laid over its tab row on the first frame, and torn down once when the host detaches. */
@RunWith(RobolectricTestRunner.class)
public class Glass2FloatingBarTest {
    private final SettingsSnapshot saved = HookConfig.settings;

    @After
    public void restoreSettings() {
        HookConfig.settings = saved;
    }

    @Test
    public void barIsBuiltOnceAndTornDownOnceOnDetach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("glass2", 0);
        prefs.edit().putBoolean("enable_floating_bottom_bar", true).commit();
        HookConfig.settings = HookConfig.load(prefs);
        FrameLayout host = new FrameLayout(activity);
        LinearLayout row = new LinearLayout(activity);
        row.addView(new TextView(activity));
        row.addView(new TextView(activity));
        host.addView(row);
        activity.setContentView(host);

        ScrollHelper.prepare(host);
        ViewTransitionState state = (ViewTransitionState) ScrollHelper.states.get(host);
        assertTrue(state.attached);
        assertSame(row, state.tabGroup);
        // glass and highlight behind the row, the touch overlay on top
        assertSame(state.glassView, host.getChildAt(0));
        assertSame(state.sharedElement, host.getChildAt(1));
        assertSame(state.selectOverlay, host.getChildAt(3));
        ScrollHelper.prepare(host);
        assertEquals(4, host.getChildCount());

        // first frame after layout: tabs read, selection taken, glass 12dp in from each side
        row.getChildAt(1).setSelected(true);
        host.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 1080, 200);
        assertTrue(state.updateListener.onPreDraw());
        assertEquals(2, state.tabViews.size());
        assertEquals(1, state.selectedTab);
        assertFalse(state.firstLayout);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(1080 - Math.round(12f * density) * 2, state.glassView.getLayoutParams().width);
        assertEquals(200 - Math.round(4f * density) * 2, state.glassView.getLayoutParams().height);

        AttachStateListener listener = new AttachStateListener(0);
        listener.onViewDetachedFromWindow(host);
        assertNull(ScrollHelper.states.get(host));
        assertTrue(state.released);
        assertFalse(state.attached);
        assertNull(state.glassView.getParent());
        assertNull(state.startListener);
        assertEquals(1, host.getChildCount());
        listener.onViewDetachedFromWindow(host);
        assertSame(row, host.getChildAt(0));
    }

    @Test
    public void switchedOffBarIsNotBuilt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HookConfig.settings = HookConfig.load(activity.getSharedPreferences("glass2off", 0));
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        ScrollHelper.prepare(host);
        assertNull(ScrollHelper.states.get(host));
        assertEquals(0, host.getChildCount());
    }
}
