/*
 * Serializes one byte flag into a one-slot table through ProtoWriter and returns the finished
 * table's offset.
 */
package unnamed;

public final class ByteFlagRecord
extends AbstractHookBase
implements MessageRef {
    public final byte flag;

    public ByteFlagRecord(byte by) {
        this.flag = by;
    }

    @Override
    public final int writeTo(ProtoWriter protoWriter) {
        protoWriter.startTable(1);
        byte by = this.flag;
        // A zero flag is the default and is not written
        if (by != 0) {
            // Adds the byte, then binds it to slot 0 of the table opened above.
            protoWriter.addByte(by);
            protoWriter.slot(0);
        }
        int n2 = protoWriter.endTable();
        protoWriter.finish(n2);
        return n2;
    }
}
