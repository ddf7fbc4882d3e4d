package unnamed;

/**
 * Click on a dynamic colour swatch in the glass style dialog (ViewClickListener kind 2): the
 * swatch's colour becomes the selected background colour, then the dialog refreshes and the next
 * step runs, as the default swatch does with colour 0 (SwitchRunnable kind 3).
 */
public final class ColorPickListener implements ResultSupplier {
    public final NamedBucket state;
    public final int color;
    public final PatternHolder pickListener;
    public final SwitchRunnable addListener;

    public ColorPickListener(NamedBucket state, int color, PatternHolder pickListener, SwitchRunnable addListener) {
        this.state = state;
        this.color = color;
        this.pickListener = pickListener;
        this.addListener = addListener;
    }

    @Override
    public Object invoke() {
        state.count = color;
        Object refresh = pickListener.value;
        if (refresh == null) {
            ObjectUtils.throwUninitialized("refresh");
            throw null;
        }
        ((ResultSupplier) refresh).invoke();
        addListener.invoke();
        return Unit.INSTANCE;
    }
}
