package unnamed;

/**
 * A request part that writes itself into a FlatBuffers builder and answers its offset.
 */
public interface MessageRef {
    int writeTo(ProtoWriter writer);
}
