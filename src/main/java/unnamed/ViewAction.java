package unnamed;

import android.view.View;

/**
 * View lambdas of the glass passes: kind 0 is the glassTarget filter (Boolean); kind 22 posts
 * the hide step (HomeViewTask kind 22) on the view.
 */
public final class ViewAction implements Converter {
    public final int kind;

    public ViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        View view = (View) value;
        if (kind == 0) {
            return ViewFilters.isGlassTarget(view);
        }
        view.post(new HomeViewTask(view, 22));
        return Unit.INSTANCE;
    }
}
