package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reader of one FlatBuffers table: base is the table's position in buffer, fields are looked up
 * through its vtable. Slot numbers are vtable offsets (4 = field 0, 6 = field 1, ...).
 */
public final class TableReader {
    public int base;
    public ByteBuffer buffer;
    private int vtableStart;
    private int vtableSize;

    public final void init(int position, ByteBuffer byteBuffer) {
        this.base = position;
        this.buffer = byteBuffer;
        this.vtableStart = position - byteBuffer.getInt(position);
        this.vtableSize = byteBuffer.getShort(this.vtableStart);
    }

    /** Offset of a field from base, 0 when the table does not hold it. */
    public final int fieldOffset(int slot) {
        return slot < vtableSize ? buffer.getShort(vtableStart + slot) : 0;
    }

    /** Follows the reference stored at the absolute position. */
    public final int indirectOffset(int position) {
        return position + buffer.getInt(position);
    }

    public final int vectorLength(int fieldOffset) {
        return buffer.getInt(indirectOffset(base + fieldOffset));
    }

    private int vectorStart(int fieldOffset) {
        return indirectOffset(base + fieldOffset) + 4;
    }

    /** Length of the result vector (field 0); 0 when absent. */
    public final int count() {
        int offset = fieldOffset(4);
        return offset != 0 ? vectorLength(offset) : 0;
    }

    /** Entry i of the result vector (field 0). */
    public final TableReader get(int index) {
        TableReader item = new TableReader();
        item.init(indirectOffset(vectorStart(fieldOffset(4)) + index * 4), buffer);
        return item;
    }

    public final int listLength() {
        return count();
    }

    public final int readInt(int slot, int defaultValue) {
        int offset = fieldOffset(slot);
        return offset != 0 ? buffer.getInt(base + offset) : defaultValue;
    }

    public final Integer readIntOrNull(int slot) {
        int offset = fieldOffset(slot);
        return offset != 0 ? Integer.valueOf(buffer.getInt(base + offset)) : null;
    }

    public final String readString(int slot) {
        int offset = fieldOffset(slot);
        if (offset == 0) {
            return null;
        }
        int start = vectorStart(offset);
        byte[] bytes = new byte[vectorLength(offset)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get(start + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final ArrayList<Integer> readIntVector(int slot) {
        int offset = fieldOffset(slot);
        ArrayList<Integer> values = new ArrayList<>();
        if (offset != 0) {
            int start = vectorStart(offset);
            int length = vectorLength(offset);
            for (int i = 0; i < length; i++) {
                values.add(buffer.getInt(start + i * 4));
            }
        }
        return values;
    }
}
