package unnamed;

import android.view.ViewGroup;

/**
 * Glass for a laid-out group (HomeViewTask kind 0): the group and its children get group glass.
 */
public final class LayoutHook {
    private LayoutHook() {
    }

    public static void apply(ViewGroup group) {
        HomeNativeGlassHook.applyGroupGlass(group, false);
    }
}
