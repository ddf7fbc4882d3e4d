/*
 * Static holder for a volatile, shared FunctionDispatcher and a default VisitStore.
 */
package unnamed;

public abstract class HookHolder {
    public static volatile FunctionDispatcher current;
    public static final VisitStore defaultHolder = new VisitStore();
}
