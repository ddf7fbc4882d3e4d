package unnamed;

/**
 * Kind 0: the install converter of a plan entry; it calls the installer with the captured state,
 * the class loader and the captured settings. Kind 1: wraps an installer whose result is Unit or
 * an outcome, and hands the outcome on.
 */
public final class FilterAdapter implements HookFilter, Converter {
    public final int kind;
    public final Object target;

    public FilterAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object convert(Object loader) {
        Object[] captured = (Object[]) target;
        return ((HookFilter) captured[0]).invoke(captured[1], loader, captured[2]);
    }

    @Override
    public Object invoke(Object state, Object loader, Object settings) {
        Object result = ((HookFilter) target).invoke(state, loader, settings);
        return result instanceof HookOutcome ? result : null;
    }
}
