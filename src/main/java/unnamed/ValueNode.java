/*
 * One node of a singly linked chain. Each node holds an optional NamedValue and an optional next
 * node and is written through ProtoWriter. writeTo recurses down the chain first, then opens a
 * 12-slot object for this node in which only slot 1 (first) and slot 3 (next) carry real offsets.
 */
package unnamed;

public final class ValueNode extends ClassLoaderBase2 {
    public NamedValue first;
    public ValueNode next;

    /**
     * Sets node.next to a new node whose first value is a NamedValue of kind 5, unlinking any node
     * that was there before.
     */
    public static void appendNext(ValueNode node, String value) {
        value.getClass();
        ValueNode nextNode = new ValueNode();
        nextNode.first = new NamedValue(5, value);
        node.next = nextNode;
    }

    @Override
    public final int writeTo(ProtoWriter protoWriter) {
        int firstOffset;
        NamedValue namedValue = this.first;
        int nextOffset = 0;
        if (namedValue != null) {
            // Both children are written before startObject, so their offsets already exist when
            // this node's slots are filled.
            firstOffset = namedValue.writeTo(protoWriter);
        } else {
            firstOffset = 0;
        }
        ValueNode valueNode = this.next;
        if (valueNode != null) {
            nextOffset = valueNode.writeTo(protoWriter);
        }
        protoWriter.startObject(12);
        // The slots are filled from 11 down to 0. A missing child leaves 0 in its slot, just like
        // the unused slots.
        protoWriter.addOffset(11, 0);
        protoWriter.addOffset(10, 0);
        protoWriter.addOffset(9, 0);
        protoWriter.addOffset(8, 0);
        protoWriter.addOffset(7, 0);
        protoWriter.addOffset(6, 0);
        protoWriter.addOffset(5, 0);
        protoWriter.addOffset(4, 0);
        protoWriter.addOffset(3, nextOffset);
        protoWriter.addOffset(2, 0);
        protoWriter.addOffset(1, firstOffset);
        protoWriter.addOffset(0, 0);
        int offset = protoWriter.endObject();
        protoWriter.finish(offset);
        return offset;
    }

    public final void setFirst(int kind, String value) {
        value.getClass();
        if (kind == 0) {
            // Kind 0 is rejected, because throw null raises a NullPointerException.
            throw null;
        }
        first = new NamedValue(kind, value);
    }

    public final void setValue(int kind, String value) {
        // Same as setFirst; setKey below likewise just calls appendNext.
        setFirst(kind, value);
    }

    public static void setKey(ValueNode node, String value) {
        appendNext(node, value);
    }
}
