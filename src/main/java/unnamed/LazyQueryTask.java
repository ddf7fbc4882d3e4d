package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.luckypray.dexkit.DexKitBridge;

/**
 * Deferred lookup of entries related to source. mode picks the relation, and index is packed with
 * every id before querying the bridge.
 */
public final class LazyQueryTask extends Results implements ResultSupplier {
    public final int mode;
    public final BridgeTask source;
    public final DexKitBridge bridge;
    public final int index;

    /**
     * This constructor fixes mode 3, the superclass lookup, for a class entry source.
     */
    public LazyQueryTask(ClassInfo classEntry, DexKitBridge dexKitBridge, int i) {
        super(0);
        this.mode = 3;
        this.source = classEntry;
        this.bridge = dexKitBridge;
        this.index = i;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        int i = this.mode;
        int i2 = 0;
        Object result = null;
        switch (i) {
            case 0:
                DexKitBridge dexKitBridge = this.bridge;
                ArrayList methodIds = ((ClassInfo) this.source).methodIds;
                int i3 = this.index;
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(methodIds, 10));
                // Each method id is combined with index through packIds, and all ids go to e in a
                // single call.
                for (Number number : (ArrayList<Number>) methodIds) {
                    arrayList.add(Long.valueOf(BridgeTask.packIds(i3, number.intValue())));
                }
                long[] ids = CollectionUtils.toLongArray(arrayList);
                dexKitBridge.getClass();
                // The read lock is released in finally even if e throws. A zero value in a is
                // rejected before e runs.
                ReentrantReadWriteLock.ReadLock readLock = dexKitBridge.b.readLock();
                readLock.lock();
                byte[] methodBytes;
                try {
                    long token = dexKitBridge.a;
                    if (token == 0) {
                        throw new IllegalStateException("DexKitBridge is not valid");
                    }
                    methodBytes = DexKitBridge.e(token, ids);
                } finally {
                    readLock.unlock();
                }
                ByteBuffer wrap = ByteBuffer.wrap(methodBytes);
                wrap.getClass();
                TableReader table = new TableReader();
                wrap.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = wrap.getInt(wrap.position());
                table.init(wrap.position() + rootOffset, wrap);
                AbstractCollection collection = new ResultList();
                int offset = table.fieldOffset(4);
                // An absent slot 4 (offset 0) gives an empty list, not an error.
                int count = offset != 0 ? table.vectorLength(offset) : 0;
                for (; i2 < count; i2++) {
                    TableReader item = table.get(i2);
                    item.getClass();
                    collection.add(EntryReaders.readMethod(dexKitBridge, item));
                }
                return collection;
            case 1:
                DexKitBridge dexKitBridge2 = this.bridge;
                ArrayList interfaceIds = ((ClassInfo) this.source).interfaceIds;
                int i6 = this.index;
                ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(interfaceIds, 10));
                for (Number number2 : (ArrayList<Number>) interfaceIds) {
                    arrayList2.add(Long.valueOf(BridgeTask.packIds(i6, number2.intValue())));
                }
                return dexKitBridge2.o(CollectionUtils.toLongArray(arrayList2));
            case 2:
                DexKitBridge dexKitBridge3 = this.bridge;
                ArrayList fieldIds = ((ClassInfo) this.source).fieldIds;
                int i8 = this.index;
                ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(fieldIds, 10));
                for (Number number3 : (ArrayList<Number>) fieldIds) {
                    arrayList3.add(Long.valueOf(BridgeTask.packIds(i8, number3.intValue())));
                }
                long[] ids3 = CollectionUtils.toLongArray(arrayList3);
                dexKitBridge3.getClass();
                ReentrantReadWriteLock.ReadLock readLock3 = dexKitBridge3.b.readLock();
                readLock3.lock();
                byte[] fieldBytes;
                try {
                    long token3 = dexKitBridge3.a;
                    if (token3 == 0) {
                        throw new IllegalStateException("DexKitBridge is not valid");
                    }
                    fieldBytes = DexKitBridge.g(token3, ids3);
                } finally {
                    readLock3.unlock();
                }
                ByteBuffer wrap3 = ByteBuffer.wrap(fieldBytes);
                wrap3.getClass();
                TableReader table3 = new TableReader();
                wrap3.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset3 = wrap3.getInt(wrap3.position());
                table3.init(wrap3.position() + rootOffset3, wrap3);
                AbstractCollection collection3 = new FieldEntryList();
                // Field results are read through listLength and listTableAt, not through slot 4 as
                // for methods.
                int count3 = table3.listLength();
                for (; i2 < count3; i2++) {
                    TableReader item3 = table3.get(i2);
                    item3.getClass();
                    collection3.add(EntryReaders.readField(dexKitBridge3, item3));
                }
                return collection3;
            case 3:
                Number superClassId = ((ClassInfo) this.source).superClassId;
                // A class with no superclass id, or a lookup that returns nothing, yields null;
                // otherwise the first entry found.
                if (superClassId != null) {
                    TypedList classEntries = this.bridge.o(new long[]{BridgeTask.packIds(this.index, superClassId.intValue())});
                    if (!classEntries.isEmpty()) {
                        result = classEntries.first();
                    }
                    result = (ClassInfo) result;
                }
                return result;
            default:
                DexKitBridge dexKitBridge4 = this.bridge;
                // This branch casts source to ResolvedMethod, so any mode other than 0 to 3 needs a
                // method source. It yields the declaring class, or null when o finds none.
                ResolvedMethod methodEntry = (ResolvedMethod) this.source;
                TypedList declaringClasses = dexKitBridge4.o(new long[]{BridgeTask.packIds(this.index, methodEntry.ownerIndex)});
                return (ClassInfo) (!declaringClasses.isEmpty() ? declaringClasses.first() : result);
        }
    }

    /**
     * Modes 0 to 3 cast source to ClassInfo, so the source must match the mode chosen here.
     */
    public LazyQueryTask(DexKitBridge dexKitBridge, BridgeTask bridgeTask, int i, int i2) {
        super(0);
        this.mode = i2;
        this.bridge = dexKitBridge;
        this.source = bridgeTask;
        this.index = i;
    }

}
