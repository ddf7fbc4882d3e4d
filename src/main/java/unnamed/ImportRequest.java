package unnamed;

/**
 * A background image import started from the glass dialog: the mode it is for (`settings`: true =
 * dark) and the picker state waiting for the result.
 */
public final class ImportRequest {
    public final Boolean settings;
    public final BackgroundPickerState pickerState;

    public ImportRequest(Boolean settings, BackgroundPickerState pickerState) {
        this.settings = settings;
        this.pickerState = pickerState;
    }
}
