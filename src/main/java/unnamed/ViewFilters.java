package unnamed;

import android.view.View;

/**
 * View predicates of the glass passes: glassTarget accepts the post page's reply divider (the
 * resolved pbReplyTitleDividerViewId), which glass hides on its pages.
 */
public final class ViewFilters {
    public static final Converter glassTarget = new ViewAction(0);

    private ViewFilters() {
    }

    public static boolean isGlassTarget(View view) {
        RuntimeTargets3 symbols = HomeNativeGlassHook.capsuleSymbols;
        Integer dividerId = symbols != null ? symbols.pbReplyTitleDividerViewId : null;
        return dividerId != null && dividerId.intValue() != 0 && view.getId() == dividerId.intValue();
    }
}
