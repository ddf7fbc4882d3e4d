/*
 * Plain mutable pair of an int index and a MessageRef target, with no behaviour.
 */
package unnamed;

public final class TypedIntHolder {
    public int index;
    public MessageRef target;
}
