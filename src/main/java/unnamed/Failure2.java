package unnamed;

/** A detailed-log save that failed, with its reason. */
public final class Failure2 {
    public final String message;

    public Failure2(String message) {
        this.message = message;
    }
}
