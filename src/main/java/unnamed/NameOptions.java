package unnamed;

/**
 * How a settings row is shown for the current host: whether its feature is supported, needs a
 * symbol scan first, works only in part (warning), and an extra line for its description.
 */
public final class NameOptions {
    public final boolean supported;
    public final boolean needsScan;
    public final boolean warning;
    public final String suffix;

    public NameOptions(boolean supported, boolean needsScan, boolean warning, String suffix) {
        this.supported = supported;
        this.needsScan = needsScan;
        this.warning = warning;
        this.suffix = suffix;
    }

    @Override
    public final String toString() {
        return "NameOptions(supported=" + supported + ", needsScan=" + needsScan + ", warning=" + warning + ", suffix=" + suffix + ")";
    }
}
