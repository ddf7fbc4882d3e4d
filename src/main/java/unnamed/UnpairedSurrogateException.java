package unnamed;

/**
 * Extends IllegalArgumentException, so handlers for that type also catch this one.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * Creates {@code UnpairedSurrogateException} with given
     * information.
     *
     * @param index    the index of the unpaired surrogate.
     * @param endIndex the end index of the given {@code String}
     */
    public UnpairedSurrogateException(int index, int endIndex) {
        // The message keeps both indexes, so the failing position is shown against the string's
        // end.
        super("Unpaired surrogate at index " + index + " of " + endIndex);
    }
}
