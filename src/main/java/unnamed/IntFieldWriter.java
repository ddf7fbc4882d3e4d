package unnamed;

public final class IntFieldWriter extends AbstractHookBase implements MessageRef {
    public final int value;

    public IntFieldWriter(int value){ super(); this.value = value; }

    // Writes a one-slot table; the int is only stored when it is not 0
    @Override
    public final int writeTo(ProtoWriter writer){
        writer.startTable(1);
        int value = this.value;
        if(value != 0){
            // Aligns the buffer for a 4-byte int. The offset is decremented before the put, so
            // data is written toward lower indexes.
            writer.prep(4, 0);
            writer.buffer.putInt(writer.offset -= 4, value);
            writer.slot(0);
        }
        int offset = writer.endTable();
        // Makes this table the buffer root. The same offset is returned to the caller.
        writer.finish(offset);
        return offset;
    }
}
