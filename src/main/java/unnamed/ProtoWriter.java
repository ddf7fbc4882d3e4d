package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * FlatBuffers builder for the DexKit query requests. The buffer is filled from the end towards
 * index 0; offset is the free space left in front of the written data.
 */
public final class ProtoWriter {
    public ByteBuffer buffer;
    public int offset;
    private int minAlign = 1;
    private int[] vtable = new int[16];
    private int vtableInUse;
    private boolean nested;
    private int objectStart;
    private int vectorNumElems;

    public ProtoWriter(int initialSize) {
        if (initialSize <= 0) {
            initialSize = 1;
        }
        this.buffer = ByteBuffer.allocate(initialSize).order(ByteOrder.LITTLE_ENDIAN);
        this.offset = initialSize;
    }

    public ProtoWriter() {
        this(1024);
    }

    /** Bytes written so far, counted from the end of the buffer. */
    public int position() {
        return buffer.capacity() - offset;
    }

    private void grow() {
        int oldCapacity = buffer.capacity();
        int newCapacity = oldCapacity << 1;
        ByteBuffer grown = ByteBuffer.allocate(newCapacity).order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(0);
        grown.position(newCapacity - oldCapacity);
        grown.put(buffer);
        grown.position(0);
        buffer = grown;
        offset += newCapacity - oldCapacity;
    }

    /** Aligns for an element of size bytes after additionalBytes more are written. */
    public void prep(int size, int additionalBytes) {
        if (size > minAlign) {
            minAlign = size;
        }
        int alignSize = (~(buffer.capacity() - offset + additionalBytes) + 1) & (size - 1);
        while (offset < alignSize + size + additionalBytes) {
            grow();
        }
        for (int i = 0; i < alignSize; i++) {
            buffer.put(--offset, (byte) 0);
        }
    }

    public void addByte(byte value) {
        prep(1, 0);
        buffer.put(--offset, value);
    }

    public void addShort(short value) {
        prep(2, 0);
        buffer.putShort(offset -= 2, value);
    }

    public void addInt(int value) {
        prep(4, 0);
        buffer.putInt(offset -= 4, value);
    }

    /** Adds a reference to an object written earlier (an offset from position()). */
    public void addOffset(int target) {
        prep(4, 0);
        int relative = position() - target + 4;
        buffer.putInt(offset -= 4, relative);
    }

    /** Adds a reference field in slot; 0 means absent and writes nothing. */
    public void addOffset(int slot, int target) {
        if (target != 0) {
            addOffset(target);
            slot(slot);
        }
    }

    public void addField(int slot, int target) {
        addOffset(slot, target);
    }

    /** Records that the value just written belongs to field slot of the open table. */
    public void slot(int slot) {
        vtable[slot] = position();
    }

    public int createString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        addByte((byte) 0);
        startVector(1, bytes.length, 1);
        offset -= bytes.length;
        buffer.position(offset);
        buffer.put(bytes);
        buffer.position(0);
        return endVector();
    }

    public void startVector(int elementSize, int count, int alignment) {
        vectorNumElems = count;
        prep(4, elementSize * count);
        prep(alignment, elementSize * count);
        nested = true;
    }

    public int endVector() {
        nested = false;
        addInt(vectorNumElems);
        return position();
    }

    public int createOffsetVector(int[] offsets) {
        startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            addOffset(offsets[i]);
        }
        return endVector();
    }

    public void startTable(int fieldCount) {
        if (vtable.length < fieldCount) {
            vtable = new int[fieldCount];
        }
        Arrays.fill(vtable, 0, fieldCount, 0);
        vtableInUse = fieldCount;
        nested = true;
        objectStart = position();
    }

    public void startObject(int fieldCount) {
        startTable(fieldCount);
    }

    public int endObject() {
        return endTable();
    }

    public int endTable() {
        addInt(0);
        int tablePosition = position();
        int last = vtableInUse - 1;
        while (last >= 0 && vtable[last] == 0) {
            last--;
        }
        int trimmed = last + 1;
        for (; last >= 0; last--) {
            addShort((short) (vtable[last] != 0 ? tablePosition - vtable[last] : 0));
        }
        addShort((short) (tablePosition - objectStart));
        addShort((short) ((trimmed + 2) * 2));
        // The table's first int points back to the vtable written just before it.
        buffer.putInt(buffer.capacity() - tablePosition, position() - tablePosition);
        vtableInUse = 0;
        nested = false;
        return tablePosition;
    }

    /** Writes the root reference. Called again by an outer object, the last call is the root. */
    public void finish(int root) {
        prep(minAlign, 4);
        addOffset(root);
    }

    /** The finished buffer, from the root reference to the end. */
    public byte[] toByteArray() {
        byte[] out = new byte[buffer.capacity() - offset];
        buffer.position(offset);
        buffer.get(out);
        buffer.position(0);
        return out;
    }
}
