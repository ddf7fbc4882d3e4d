package unnamed;

/**
 * A pick in the glass dialog's background row (kind 1): marks the dialog changed and refreshes
 * the preview (first), then saves (second) — SwitchRunnable kind 1's order.
 */
public final class TagClickListener implements ResultSupplier, Converter {
    public final SerializableFlag changed;
    public final PatternHolder first;
    public final PatternHolder second;
    public final int kind;

    public TagClickListener(SerializableFlag changed, PatternHolder first, PatternHolder second, int kind) {
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ModeFunction.markChangedAndRun(changed, first);
        ModeFunction.runHolder(changed, second);
        return Unit.INSTANCE;
    }

    @Override
    public Object convert(Object ignored) {
        return invoke();
    }
}
