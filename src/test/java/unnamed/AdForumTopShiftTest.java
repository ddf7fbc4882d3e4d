package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forum page's bottom sheet no longer shifts the native top area by itself: its setup
 * runs in native mode 3 and its init scroll goes to the terminal position without animation (the
 * sheet view is obfuscated in the host: the cache names it, here a class of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdForumTopShiftTest {
    public static class SheetView extends FrameLayout {
        public int mode;
        public int scrolledTo = -1;
        public boolean animated;

        public SheetView(Context context) {
            super(context);
        }

        public void setup(int mode, int peek, int max, boolean fling) {
            this.mode = mode;
        }

        public void initScroll(int offset, boolean animate, Function0<Object> done) {
            scrolledTo = offset;
            animated = animate;
        }

        public int getSmoothInit() {
            return 0;
        }

        public int getMaxScroll() {
            return 480;
        }
    }

    /** A sheet of another build: no getMaxScroll. */
    public static final class OldSheetView extends FrameLayout {
        public OldSheetView(Context context) {
            super(context);
        }

        public void setup(int mode, int peek, int max, boolean fling) {
        }

        public void initScroll(int offset, boolean animate, Function0<Object> done) {
        }

        public int getSmoothInit() {
            return 0;
        }
    }

    private final AdHost host = new AdHost();

    @Test
    public void theSheetOpensAtItsTerminalPositionInNativeMode() throws Exception {
        ConfigStore2 symbols = host.symbols(ForumShiftKeys.viewClassKey, SheetView.class.getName(), ForumShiftKeys.initScrollKey, "initScroll");
        Map<String, HookOutcome> outcomes = host.install(HookKind.SYMBOL, symbols, host.settings("disable_forum_native_top_shift", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("ForumNativeTopShiftBlockHook").status);
        assertEquals(2, outcomes.get("ForumNativeTopShiftBlockHook").count);

        SheetView sheet = new SheetView(RuntimeEnvironment.getApplication());
        host.framework.call(SheetView.class.getMethod("setup", int.class, int.class, int.class, boolean.class), sheet, 1, 0, 0, true);
        assertEquals(3, sheet.mode);
        Method initScroll = SheetView.class.getMethod("initScroll", int.class, boolean.class, Function0.class);
        host.framework.call(initScroll, sheet, 0, true, null);
        assertEquals(480, sheet.scrolledTo);
        assertFalse(sheet.animated);

        // Without the init-scroll symbol the switch is unavailable: not planned.
        assertFalse(host.install(HookKind.SYMBOL, host.symbols(ForumShiftKeys.viewClassKey, SheetView.class.getName()),
                host.settings("disable_forum_native_top_shift", true)).containsKey("ForumNativeTopShiftBlockHook"));
        // A sheet whose methods don't match: nothing is hooked.
        AdHost fresh = new AdHost();
        HookOutcome old = fresh.install(HookKind.SYMBOL, fresh.symbols(ForumShiftKeys.viewClassKey, OldSheetView.class.getName(),
                ForumShiftKeys.initScrollKey, "initScroll"), fresh.settings("disable_forum_native_top_shift", true)).get("ForumNativeTopShiftBlockHook");
        assertEquals(InstallStatus.SKIPPED, old.status);
        assertEquals(0, fresh.framework.hookCount(OldSheetView.class.getMethod("initScroll", int.class, boolean.class, Function0.class)));
    }
}
