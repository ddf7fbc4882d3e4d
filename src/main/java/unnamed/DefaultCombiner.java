package unnamed;

/** The always-true predicate of definitions built with the default combiner. */
public final class DefaultCombiner implements Combiner {
    public final int kind;

    public DefaultCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public Object combine(Object state, Object settings) {
        return Boolean.TRUE;
    }
}
