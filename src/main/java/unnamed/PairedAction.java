package unnamed;

/**
 * A glass dialog slider let go (kind 0 tint strength, kind 1 blur strength): marks the dialog
 * changed and refreshes the preview (refresh), then saves (save). The blur slider's new value
 * changes the mode's key, so the refresh also rebuilds the blurred preview.
 */
public final class PairedAction implements Converter {
    public final SerializableFlag changed;
    public final PatternHolder refresh;
    public final PatternHolder save;
    public final int kind;

    public PairedAction(SerializableFlag changed, PatternHolder refresh, PatternHolder save, int kind) {
        this.changed = changed;
        this.refresh = refresh;
        this.save = save;
        this.kind = kind;
    }

    @Override
    public Object convert(Object progress) {
        ModeFunction.markChangedAndRun(changed, refresh);
        ModeFunction.runHolder(changed, save);
        return Unit.INSTANCE;
    }
}
