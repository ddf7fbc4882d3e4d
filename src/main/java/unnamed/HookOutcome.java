package unnamed;

/**
 * What one feature install produced: its status, the number of hook handles and a message.
 */
public final class HookOutcome {
    public final InstallStatus status;
    public final int count;
    public final String message;

    public HookOutcome(InstallStatus status, int count, String message) {
        this.status = status;
        this.count = count;
        this.message = message;
    }

    /** Bit 2 of mask leaves count at 0, bit 4 leaves message null. */
    public HookOutcome(InstallStatus status, int count, String message, int mask) {
        this(status, (mask & 2) != 0 ? 0 : count, (mask & 4) != 0 ? null : message);
    }

    @Override
    public String toString() {
        return "HookOutcome(status=" + status + ", count=" + count + ", message=" + message + ")";
    }
}
