/*
 * Serializes a DexKit list matcher node into a FlatBuffers builder. The MessageRef items and the
 * optional child are written first, then their offsets go into a three-field table together with
 * the kind byte.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * DexKit list matcher node: kind 0 holds child matchers, 1 wrapped labels, 2 a single value.
 */
public final class ListNode extends ClassLoaderBase2 {
    public final int kind;
    public List items;
    public ValueNode child;

    public ListNode(int kind) {
        this.kind = kind;
    }

    @Override
    public final int writeTo(ProtoWriter writer) {
        int itemsOffset = 0;
        if (items != null) {
            ArrayList<Integer> offsets = new ArrayList<>();
            // Items that are not MessageRef are skipped, so the offset vector can be shorter than
            // items.
            for (Object item : items) {
                if (item instanceof MessageRef) {
                    offsets.add(((MessageRef) item).writeTo(writer));
                }
            }
            int[] array = new int[offsets.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = offsets.get(i);
            }
            itemsOffset = writer.createOffsetVector(array);
        }
        // The child is written before startTable because a table can only refer to objects already
        // written. 0 stands for no child, as itemsOffset does for null items.
        int childOffset = child != null ? child.writeTo(writer) : 0;
        writer.startTable(3);
        writer.addOffset(1, itemsOffset);
        writer.addOffset(2, childOffset);
        writer.addByte((byte) kind);
        writer.slot(0);
        int offset = writer.endTable();
        writer.finish(offset);
        return offset;
    }
}
