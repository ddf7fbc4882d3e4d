/*
 * Throws the standard unchecked exceptions with a caller's message, and passes whitespace and
 * equality checks on to Character and ObjectUtils.
 */
package unnamed;

/**
 * Failed checks and requirements.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Never returns normally; callers use it where a failed check must stop the current call.
     */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    public static boolean areEqual(Object first, Object second) {
        return ObjectUtils.areEqual(first, second);
    }
}
