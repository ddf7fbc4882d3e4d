package unnamed;

import android.view.View;

/**
 * Highlights the line under a search input while the input has focus: full opacity when focused,
 * dimmed otherwise (kind 0 underline 0.64, kind 1 divider 0.72).
 */
public final class FocusHighlighter implements View.OnFocusChangeListener {
    public final View line;
    public final int kind;

    public FocusHighlighter(View line, int kind) {
        this.line = line;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.line.animate().cancel();
        this.line.animate().alpha(hasFocus ? 1.0f : (this.kind == 0 ? 0.64f : 0.72f)).setDuration(160L).start();
    }
}
