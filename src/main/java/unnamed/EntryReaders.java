package unnamed;

import org.luckypray.dexkit.DexKitBridge;

/**
 * Decodes the DexKit result tables. Method: id, dexId, classId, accessFlags, descriptor,
 * returnType, parameterTypes. Class: id, dexId, sourceFile, accessFlags, descriptor, superClass,
 * interfaces, fields, methods. Field: id, dexId, classId, accessFlags, descriptor, typeId.
 */
public final class EntryReaders {
    private EntryReaders() {
    }

    public static ResolvedMethod readMethod(DexKitBridge bridge, TableReader table) {
        return new ResolvedMethod(bridge, table.readInt(4, 0), table.readInt(6, 0), table.readInt(8, 0),
                table.readInt(10, 0), table.readString(12), table.readInt(14, 0), table.readIntVector(16));
    }

    public static ClassInfo readClass(DexKitBridge bridge, TableReader table) {
        return new ClassInfo(bridge, table.readInt(4, 0), table.readInt(6, 0), table.readInt(10, 0),
                table.readString(12), table.readIntOrNull(14), table.readIntVector(16),
                table.readIntVector(18), table.readIntVector(20));
    }

    /** A null table (an absent nested field) gives null. */
    public static FieldLocator readField(DexKitBridge bridge, TableReader table) {
        if (table == null) {
            return null;
        }
        return new FieldLocator(bridge, table.readInt(4, 0), table.readInt(6, 0), table.readInt(8, 0),
                table.readInt(10, 0), table.readString(12), table.readInt(14, 0));
    }
}
