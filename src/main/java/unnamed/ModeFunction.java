package unnamed;

/**
 * Runs the action in argument. Modes 0 and 2 mark target changed first (markChangedAndRun); mode 1
 * and any other value only run it (runHolder).
 */
public final class ModeFunction implements Converter {
    public final int mode;
    public final SerializableFlag target;
    public final PatternHolder argument;

    public ModeFunction(SerializableFlag target, PatternHolder argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object convert(Object obj) {
        switch (this.mode) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                PatternHolder argument = this.argument;
                SerializableFlag target = this.target;
                ((Integer) obj).intValue();
                markChangedAndRun(target, argument);
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                PatternHolder argument = this.argument;
                SerializableFlag target = this.target;
                ((Integer) obj).intValue();
                runHolder(target, argument);
                return unit;
            }
            case 2: {
                Unit unit = Unit.INSTANCE;
                PatternHolder argument = this.argument;
                SerializableFlag target = this.target;
                ((Integer) obj).intValue();
                markChangedAndRun(target, argument);
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                PatternHolder argument = this.argument;
                SerializableFlag target = this.target;
                ((Integer) obj).intValue();
                runHolder(target, argument);
                return unit;
            }
        }
    }

    /** Marks the dialog state changed, then runs the action in the holder (a refresh or a save). */
    public static void markChangedAndRun(SerializableFlag changed, PatternHolder action) {
        changed.enabled = true;
        Object supplier = action.value;
        if (supplier != null) {
            ((ResultSupplier) supplier).invoke();
        }
    }

    /** Runs the action in the holder without marking a change. */
    public static void runHolder(SerializableFlag changed, PatternHolder action) {
        Object supplier = action.value;
        if (supplier != null) {
            ((ResultSupplier) supplier).invoke();
        }
    }
}
