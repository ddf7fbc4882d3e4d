/*
 * On a long press, runs the stored action on the stored item and then opens SettingsLauncher. It
 * uses the anchor view's context when that is non-null, otherwise the fallback context, together
 * with the given class loader.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final TaskFunction action;
    public final Object item;
    public final View anchorView;
    public final Context fallbackContext;
    public final ClassLoader classLoader;

    public LongClickHandler(TaskFunction action, Object item, View anchorView, Context fallbackContext, ClassLoader classLoader) {
        this.action = action;
        this.item = item;
        this.anchorView = anchorView;
        this.fallbackContext = fallbackContext;
        this.classLoader = classLoader;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The action runs before the settings open, and its return value is ignored.
        this.action.convert(this.item);
        Context context = this.anchorView.getContext();
        if (context == null) {
            context = this.fallbackContext;
        }
        Context targetContext = context;
        ClassLoader classLoader = this.classLoader;
        SettingsLauncher.open(targetContext, classLoader);
        // Returning true marks the long click as consumed.
        return true;
    }
}
