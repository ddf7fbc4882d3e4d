/*
 * Serializes a search request into a table of three fields: the package names as a vector of
 * strings, the nested matcher table, and the kind byte.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * DexKit find request (class or method search): the packages to search in, the matcher, and the
 * request kind. toBytes gives the FlatBuffers request the bridge takes.
 */
public final class MethodSearch extends ClassLoaderBase2 {
    public final int kind;
    public Collection searchPackages;
    public ClassLoaderBase2 matcher;

    public MethodSearch(int kind) {
        this.kind = kind;
    }

    @Override
    public final int writeTo(ProtoWriter writer) {
        // An offset of 0 marks an absent field, which is what is written when searchPackages or
        // matcher is null.
        int packagesOffset = 0;
        if (searchPackages != null) {
            ArrayList<Integer> offsets = new ArrayList<>();
            for (Object name : searchPackages) {
                offsets.add(writer.createString(String.valueOf(name)));
            }
            int[] array = new int[offsets.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = offsets.get(i);
            }
            packagesOffset = writer.createOffsetVector(array);
        }
        // The matcher, like the strings and vector above, is written before startTable, because
        // FlatBuffers needs children built before the table that refers to them.
        int matcherOffset = matcher != null ? matcher.writeTo(writer) : 0;
        writer.startTable(3);
        writer.addOffset(0, packagesOffset);
        writer.addOffset(1, matcherOffset);
        // The kind is cut to one byte and recorded in field slot 2.
        writer.addByte((byte) kind);
        writer.slot(2);
        int offset = writer.endTable();
        writer.finish(offset);
        return offset;
    }

    public final byte[] toBytes() {
        ProtoWriter writer = new ProtoWriter();
        writeTo(writer);
        return writer.toByteArray();
    }
}
