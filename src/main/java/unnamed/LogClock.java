package unnamed;

/** The clock of the in-memory log: wall-clock milliseconds. */
public final class LogClock implements ResultSupplier {
    public static final LogClock DEFAULT = new LogClock();

    @Override
    public Object invoke() {
        return System.currentTimeMillis();
    }
}
