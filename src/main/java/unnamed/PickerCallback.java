package unnamed;

/**
 * Told when the glass dialog's background image changed (picked, imported or cleared): the
 * preview is marked dirty, the background row redraws and the dialog refreshes its preview.
 */
public final class PickerCallback {
    public final ResultSupplier rowRefresh;
    public final SerializableFlag previewDirty;
    public final PatternHolder setupHolder;
    public final PatternHolder tintHolder;

    public PickerCallback(ResultSupplier rowRefresh, SerializableFlag previewDirty, PatternHolder setupHolder, PatternHolder tintHolder) {
        this.rowRefresh = rowRefresh;
        this.previewDirty = previewDirty;
        this.setupHolder = setupHolder;
        this.tintHolder = tintHolder;
    }

    public void onPicked() {
        previewDirty.enabled = true;
        rowRefresh.invoke();
        Object setup = setupHolder.value;
        if (setup instanceof ResultSupplier) {
            ((ResultSupplier) setup).invoke();
        }
    }

    /** An analysed import: the palette and tint are in the bucket already; refresh like a pick. */
    public void apply(GlassImageAnalysis analysis) {
        onPicked();
    }
}
