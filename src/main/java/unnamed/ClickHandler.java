/*
 * Click listener that forwards its captured context, settings, title view, listener and picker
 * state to FilePickerController.refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final NamedBucket settings;
    public final TextView titleView;
    public final TaskRunner flagSupplier;
    public final PickerCallback listener;
    public final PickerState state;

    @Override
    public final void onClick(View view) {
        // The flag is read from flagSupplier on each click, not at construction. The result must
        // be a Boolean, or the cast or unboxing fails.
        FilePickerController.refresh(this.context, this.settings, this.titleView, ((Boolean) this.flagSupplier.invoke()).booleanValue(), this.listener, this.state);
    }

    public ClickHandler(Context context, NamedBucket settings, TextView titleView, TaskRunner flagSupplier, PickerCallback listener, PickerState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.settings = settings;
        this.titleView = titleView;
        this.flagSupplier = flagSupplier;
        this.listener = listener;
        this.state = state;
    }
}
