/*
 * Abstract subclass of ClassLoaderBase2 that adds no state or behavior.
 */
package unnamed;

public abstract class AbstractHookBase extends ClassLoaderBase2 {

    public AbstractHookBase() {
    }
}
