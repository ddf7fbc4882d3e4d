/*
 * Function object that turns an Iterable argument into its iterator, exposed as the ITERATOR
 * singleton built with the metadata of Iterable.iterator().
 */
package unnamed;

public final class IteratorFunction extends ReflectiveFunction implements Converter {

    public static final IteratorFunction ITERATOR;

    @Override
    public final Object convert(Object rawArg) {
        // A non-Iterable argument fails with ClassCastException, and null fails with
        // NullPointerException.
        Iterable source = (Iterable) rawArg;
        return source.iterator();
    }

    static {
        ITERATOR = new IteratorFunction(
                /* arity */ 1,
                /* owner */ Iterable.class,
                /* name */ "iterator",
                /* descriptor */ "iterator()Ljava/util/Iterator;",
                /* flags */ 0);
    }

    public IteratorFunction(
            int arity,
            Class owner,
            String name,
            String descriptor,
            int flags) {
        super(arity, owner, name, descriptor, flags);
    }
}
