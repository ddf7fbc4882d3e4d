/*
 * Exposes MatchCursor.next as a one-argument Converter: convert casts its input to a MatchCursor
 * and returns the next match result, so input of any other type throws ClassCastException.
 */
package unnamed;

public final class MatchNextFunction extends ReflectiveFunction implements Converter {
    public static final MatchNextFunction INSTANCE = new MatchNextFunction(1, MatchCursor.class, "next",
            "next()Lkotlin/text/MatchResult;", 0);

    public MatchNextFunction(int arity, Class owner, String name, String descriptor, int flags) {
        super(arity, owner, name, descriptor, flags);
    }

    @Override
    public final Object convert(Object p1) {
        MatchCursor cursor = (MatchCursor) p1;
        cursor.getClass();
        return cursor.next();
    }
}
