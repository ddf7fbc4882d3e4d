/*
 * Builds flat tables by hand with ProtoWriter and reads them back with TableReader. It checks that
 * EntryReaders turns a method table and a class table into ResolvedMethod and ClassInfo values,
 * and that a MethodSearch serialized by toBytes can be read field by field. Each table is built
 * bottom-up: strings and vectors first, then the table that points at them, then a root table
 * holding the vector of entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luckypray.dexkit.DexKitBridge;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DexFlatBufferReaderTest {

    /**
     * The writer fills its buffer from the back, so elements are added from last to first and
     * values 7, 9 read back in that order. The arguments are element size 4, the count and
     * alignment 4.
     */
    private static int intVector(ProtoWriter w, int... values) {
        w.startVector(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            w.addInt(values[i]);
        }
        return w.endVector();
    }

    /**
     * The value is written first, and slot then records its position under the given field number,
     * so the two calls must stay in this order.
     */
    private static void intField(ProtoWriter w, int slot, int value) {
        w.addInt(value);
        w.slot(slot);
    }

    /** Root table whose field 0 is the vector of entry tables, as the engine answers. */
    private static TableReader root(ProtoWriter w, int[] entries) {
        int vector = w.createOffsetVector(entries);
        w.startTable(1);
        w.addOffset(0, vector);
        w.finish(w.endTable());
        // Read little-endian; the first int of the finished buffer is the offset of the root
        // table.
        ByteBuffer buffer = ByteBuffer.wrap(w.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        TableReader root = new TableReader();
        root.init(buffer.getInt(0), buffer);
        return root;
    }

    @Test
    public void methodAndClassTablesDecodeWithTheirIds() {
        DexKitBridge bridge = DexKitBridge.create(new String[]{"/data/app/base.apk"});
        ProtoWriter w = new ProtoWriter(16);
        int descriptor = w.createString("Lcom/baidu/tieba/Foo;->bind(Ljava/lang/String;[I)V");
        int params = intVector(w, 7, 9);
        // Seven slots. The assertions read slot 2 as ownerIndex, slot 3 as modifiers, slot 4 as
        // the descriptor and slot 6 as extraData; slots 0, 1 and 5 are not checked.
        w.startTable(7);
        intField(w, 0, 42);
        intField(w, 1, 3);
        intField(w, 2, 5);
        intField(w, 3, 0x11);
        w.addOffset(4, descriptor);
        intField(w, 5, 8);
        w.addOffset(6, params);
        int method = w.endTable();
        TableReader methods = root(w, new int[]{method});

        assertEquals(1, methods.count());
        ResolvedMethod resolved = EntryReaders.readMethod(bridge, methods.get(0));
        assertEquals(5, resolved.ownerIndex);
        assertEquals(0x11, resolved.modifiers);
        assertEquals(Arrays.asList(7, 9), resolved.extraData);
        assertEquals("com.baidu.tieba.Foo", resolved.getClassName());
        assertEquals("bind", resolved.getMethodName());
        assertEquals(Arrays.asList("java.lang.String", "int[]"), resolved.getParameterTypes());
        assertEquals("void", resolved.getReturnType());
        assertEquals("(Ljava/lang/String;[I)V", resolved.getMethodData().toDescriptor());

        ProtoWriter cw = new ProtoWriter(16);
        int classDescriptor = cw.createString("Lcom/baidu/tieba/Foo;");
        int interfaces = intVector(cw, 12);
        int fields = intVector(cw, 20, 21);
        int methodIds = intVector(cw, 42);
        // Nine slots with slot 2 left unset. Slot 3 becomes modifiers, slot 5 superClassId, and
        // slots 6, 7 and 8 the interface, field and method id lists.
        cw.startTable(9);
        intField(cw, 0, 4);
        intField(cw, 1, 3);
        intField(cw, 3, 1);
        cw.addOffset(4, classDescriptor);
        intField(cw, 5, 2);
        cw.addOffset(6, interfaces);
        cw.addOffset(7, fields);
        cw.addOffset(8, methodIds);
        int classTable = cw.endTable();
        TableReader classes = root(cw, new int[]{classTable});
        ClassInfo classInfo = EntryReaders.readClass(bridge, classes.get(0));
        assertEquals("com.baidu.tieba.Foo", classInfo.getName());
        assertEquals(1, classInfo.modifiers);
        assertEquals(Integer.valueOf(2), classInfo.superClassId);
        assertEquals(Arrays.asList(12), classInfo.interfaceIds);
        assertEquals(Arrays.asList(20, 21), classInfo.fieldIds);
        assertEquals(Arrays.asList(42), classInfo.methodIds);
        // Methods and fields are fetched through the bridge by these ids; the stand-in's dex holds none.
        assertEquals(0, classInfo.getMethods().size());
        assertEquals(0, classInfo.getFields().size());
        assertNull(classInfo.getSuperClass());
    }

    @Test
    public void aFindRequestRoundTripsThroughWriterAndReader() {
        MethodSearch search = new MethodSearch(2);
        search.searchPackages = Arrays.asList("com.baidu.tieba");
        ProtoConfigMessage matcher = new ProtoConfigMessage();
        matcher.addLabel("p2p_config");
        search.matcher = matcher;
        ByteBuffer buffer = ByteBuffer.wrap(search.toBytes()).order(ByteOrder.LITTLE_ENDIAN);
        TableReader request = new TableReader();
        request.init(buffer.getInt(0), buffer);
        // fieldOffset takes a vtable offset of 4 + 2 × field, so 8 reads field 2, where the 2
        // passed to MethodSearch is stored as a byte.
        assertEquals(2, buffer.get(request.base + request.fieldOffset(8)));
        assertEquals(1, request.count());
        TableReader matcherTable = new TableReader();
        // Offset 6 is field 1; indirectOffset follows the offset stored there to the matcher
        // table.
        matcherTable.init(request.indirectOffset(request.base + request.fieldOffset(6)), buffer);
        // field 7 of the method matcher holds the using strings
        int strings = matcherTable.fieldOffset(4 + 2 * 7);
        // One string was added through addLabel, and the vector in that field has length 1.
        assertEquals(1, matcherTable.vectorLength(strings));
    }
}
