/*
 * Shared Converter that returns Boolean true exactly when its input is a String, so null gives
 * false.
 */
package unnamed;

public final class IsStringPredicate implements Converter {
    public static final IsStringPredicate instance = new IsStringPredicate();

    @Override
    public final Object convert(Object line) {
        return line instanceof String;
    }
}
