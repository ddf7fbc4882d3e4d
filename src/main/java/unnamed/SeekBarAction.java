package unnamed;

import android.widget.SeekBar;

/** Moves a slider to a value picked elsewhere (kind 7: the tint strength from the preview). */
public final class SeekBarAction implements Converter {
    public final int kind;
    public final SeekBar seekBar;

    public SeekBarAction(int kind, SeekBar seekBar) {
        this.kind = kind;
        this.seekBar = seekBar;
    }

    @Override
    public final Object convert(Object value) {
        this.seekBar.setProgress(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
