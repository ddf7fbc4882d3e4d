package unnamed;

import android.view.View;

/**
 * Applied to each search box found under the home root: one that belongs to the personalized
 * page gets search-box glass while that glass is on; otherwise its own background comes back.
 */
public final class SearchBoxGlassConverter implements Converter {
    public final View rootView;
    public final View personalizeRoot;
    public final boolean enabled;

    public SearchBoxGlassConverter(View rootView, View personalizeRoot, boolean enabled) {
        this.rootView = rootView;
        this.personalizeRoot = personalizeRoot;
        this.enabled = enabled;
    }

    @Override
    public Object convert(Object value) {
        View searchBox = (View) value;
        if (enabled && HomeNativeGlassHook.findSearchBoxRoot(searchBox, rootView, personalizeRoot) != null) {
            HomeNativeGlassHook.cardGlassHandler.attach(FeedCardType.SEARCH_BOX, searchBox);
        } else {
            GlassViews.resetBackground(searchBox);
        }
        return Unit.INSTANCE;
    }
}
