package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Click listener by kind. Kind 1 is the comment shortcut icon: it flips the level filter for the
 * open post pages, unless the shortcut has been disabled.
 */
public final class ClickAction implements View.OnClickListener {
    public final ShortcutState state;
    public final ImageView icon;
    public final int kind;

    public ClickAction(ShortcutState state, ImageView icon, int kind) {
        this.state = state;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (state.disabled || SharedHolder.handler != state) {
            return;
        }
        try {
            state.toggle();
        } catch (Throwable t) {
            state.disabled = true;
            HookLogger.warn("[CommentShortcut] toggle FAILED: " + t.getMessage());
        }
    }
}
