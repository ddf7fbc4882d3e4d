package unnamed;

/**
 * One entry of a DexKit list matcher (e.g. a parameter): its type matcher under label.
 */
public final class ItemWrapper extends ClassLoaderBase2 {
    public ValueNode label;

    @Override
    public final int writeTo(ProtoWriter writer) {
        int labelOffset = label != null ? label.writeTo(writer) : 0;
        writer.startTable(1);
        writer.addOffset(0, labelOffset);
        int offset = writer.endTable();
        writer.finish(offset);
        return offset;
    }
}
