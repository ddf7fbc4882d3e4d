package unnamed;

/**
 * Mutable int holder shared with lambdas.
 */
public final class BestScore {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
