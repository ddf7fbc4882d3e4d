/*
 * Mutable, unsynchronized holder for one untyped value and one boolean flag.
 */
package unnamed;

public final class StateHolder {

    public Object state;

    public boolean flag;
}
