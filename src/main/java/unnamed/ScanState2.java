package unnamed;

/**
 * One pending reply probe: its type, the attempt number (0 first), the key it is pending under,
 * the host object it checks and the member whose answer it waits for.
 */
public final class ScanState2 {
    public final String type;
    public final int attempt;
    public final Object key;
    public final Object owner;
    public final Object member;

    public ScanState2(String type, int attempt, Object key, Object owner, Object member) {
        this.type = type;
        this.attempt = attempt;
        this.key = key;
        this.owner = owner;
        this.member = member;
    }

    @Override
    public String toString() {
        return "ReplyProbeState(type=" + type + ", attempt=" + attempt + ", key=" + key + ")";
    }
}
