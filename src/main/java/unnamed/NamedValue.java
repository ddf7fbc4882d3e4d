/*
 * Serializes a string match as a table holding the value string in field 0 and the match kind in
 * field 1.
 */
package unnamed;

/**
 * DexKit string matcher: the value and its match kind (1 contains ... 5 equals).
 */
public final class NamedValue extends ClassLoaderBase2 {
    public final int kind;
    public final String value;

    public NamedValue(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final int writeTo(ProtoWriter writer) {
        int valueOffset = writer.createString(value);
        writer.startTable(3);
        writer.addOffset(0, valueOffset);
        // Stored zero-based: kind 1 is written as 0 and kind 5 as 4.
        writer.addByte((byte) (kind - 1));
        writer.slot(1);
        int offset = writer.endTable();
        writer.finish(offset);
        return offset;
    }
}
