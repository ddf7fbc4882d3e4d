package unnamed;

/**
 * A required symbol value was null or blank ("missing " + its name).
 */
public final class MissingValueException extends RuntimeException {
    public MissingValueException(String message) {
        super(message);
    }
}
