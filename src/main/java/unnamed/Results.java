package unnamed;

/**
 * Base of function objects (keeps their arity) and the reading of a caught outcome: an outcome is
 * a Failure when the call threw, else the value itself.
 */
public abstract class Results {
    public final int arity;

    public Results(int arity) {
        this.arity = arity;
    }

    // The Throwable held by a Failure outcome, else null.
    public static Throwable exceptionOrNull(Object outcome) {
        if (outcome instanceof Failure) {
            return ((Failure) outcome).cause;
        }
        return null;
    }
}
