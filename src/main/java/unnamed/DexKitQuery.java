/*
 * Runs one query against a DexKitBridge when invoked and turns the reply into Java values. The
 * mode fixed at construction picks both the bridge call and how its reply is decoded. Modes 0 to 3
 * decode a flatbuffer vector of method entries through EntryReaders.readMethod, and mode 4 boxes
 * an int array into a list. Mode 5 decodes field entries with a use kind into UsingFieldData, and
 * any other mode turns a string array into a list. Every branch holds the bridge's read lock only
 * around the validity check and the call, then parses the returned data after releasing it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.luckypray.dexkit.DexKitBridge;

public final class DexKitQuery extends Results implements ResultSupplier {
   /**
    * Selects the branch in invoke; any value outside 0 to 5 falls through to the string-list
    * branch.
    */
   public final int mode;
   public final DexKitBridge bridge;
   /**
    * groupId and itemId are combined by BridgeTask.packIds into the single long id passed to every
    * bridge call.
    */
   public final int groupId;
   public final int itemId;

   public DexKitQuery(DexKitBridge bridge, BridgeTask task, int groupId, int itemId, int mode) {
      super(0);
      this.mode = mode;
      this.bridge = bridge;
      this.groupId = groupId;
      this.itemId = itemId;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            // The zero check and the bridge call both happen while the read lock is held, so they
            // cannot be separated. A zero value is reported as an invalid bridge with
            // IllegalStateException, and the bridge call is not made.
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();
            byte[] data;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               data = DexKitBridge.a(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            // The reply is a little-endian flatbuffer. The int at the buffer's position is the
            // root table's offset from that position, so for a freshly wrapped array a leading 12
            // puts the root at byte 12.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            TableReader root = new TableReader();
            // The byte order must be set before the first getInt, because a wrapped buffer
            // defaults to big-endian and would misread every offset.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            root.init(buffer.position() + rootOffset, buffer);
            AbstractCollection results = new ResultList();
            // The root's count bounds the loop, and each entry is decoded by
            // EntryReaders.readMethod in turn. Results therefore keep the reply's order, and an
            // empty vector gives an empty ResultList.
            int size = root.count();

            for (int i = 0; i < size; ++i) {
               TableReader item = root.get(i);
               results.add(EntryReaders.readMethod(dexKit, item));
            }

            return results;
         }
         // Same steps as mode 0; only the bridge call differs.
         case 1: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();

            byte[] data;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               data = DexKitBridge.b(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            ByteBuffer buffer = ByteBuffer.wrap(data);
            TableReader root = new TableReader();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            root.init(buffer.position() + rootOffset, buffer);
            AbstractCollection results = new ResultList();
            int count = root.count();

            for (int j = 0; j < count; ++j) {
               TableReader item = root.get(j);
               results.add(EntryReaders.readMethod(dexKit, item));
            }

            return results;
         }
         // Same steps as mode 0 with a different bridge call.
         case 2: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();

            byte[] data;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               data = DexKitBridge.d(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            ByteBuffer buffer = ByteBuffer.wrap(data);
            TableReader root = new TableReader();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            root.init(buffer.position() + rootOffset, buffer);
            AbstractCollection results = new ResultList();
            int count = root.count();

            for (int k = 0; k < count; ++k) {
               TableReader item = root.get(k);
               results.add(EntryReaders.readMethod(dexKit, item));
            }

            return results;
         }
         // Same steps as mode 0 with a different bridge call.
         case 3: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();

            byte[] data;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               data = DexKitBridge.f(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            ByteBuffer buffer = ByteBuffer.wrap(data);
            TableReader root = new TableReader();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = buffer.getInt(buffer.position());
            root.init(buffer.position() + rootOffset, buffer);
            AbstractCollection results = new ResultList();
            int count = root.count();

            for (int l = 0; l < count; ++l) {
               TableReader item = root.get(l);
               results.add(EntryReaders.readMethod(dexKit, item));
            }

            return results;
         }
         case 4: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();

            int[] values;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               values = DexKitBridge.h(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            List list;
            // Chosen by size: no values returns the shared EmptyList, and one value gives a
            // single-item list from CollectionUtils.listOf. More values give an ArrayList of boxed
            // Integers in array order.
            switch (values.length) {
               case 0:
                  list = EmptyList.INSTANCE;
                  return list;
               case 1:
                  return CollectionUtils.listOf(values[0]);
               default:
                  list = new ArrayList(values.length);

                  for (int value : values) {
                     list.add(value);
                  }

                  return list;
            }
         }
         case 5: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();

            byte[] data;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               data = DexKitBridge.i(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            ByteBuffer buffer = ByteBuffer.wrap(data);
            HookFactory.getInstance();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Locate the root table and its vtable
            int rootOffset = buffer.getInt(buffer.position());
            int tablePos = buffer.position() + rootOffset;
            // A table's first int is the signed distance back to its vtable, so the vtable sits at
            // tablePos minus that value. The vtable's first short is its own size in bytes.
            int vtablePos = tablePos - buffer.getInt(tablePos);
            short vtableSize = buffer.getShort(vtablePos);
            ArrayList usingFields = new ArrayList();
            short listField;
            // Byte 4 of the vtable is the slot of the table's first field. A vtable of only 4
            // bytes has no such slot, so the field counts as absent, count stays 0 and an empty
            // list is returned.
            if (4 < vtableSize) {
               listField = buffer.getShort(vtablePos + 4);
            } else {
               listField = 0;
            }

            // Length of the entry vector
            int count;
            if (listField != 0) {
               int vectorRef = listField + tablePos;
               // The field holds an offset, relative to its own position, to the vector, and the
               // vector's first int is its length.
               count = buffer.getInt(buffer.getInt(vectorRef) + vectorRef);
            } else {
               count = 0;
            }

            for (int index = 0; index < count; ++index) {
               TableReader entry = new TableReader();
               short entryField;
               if (4 < vtableSize) {
                  // The same root slot is read again on each pass to reach the vector.
                  entryField = buffer.getShort(vtablePos + 4);
               } else {
                  entryField = 0;
               }

               TableReader fieldTable = null;
               if (entryField != 0) {
                  int vectorRef = entryField + tablePos;
                  // Elements start 4 bytes after the vector's length int and take 4 bytes each, so
                  // index 2 is read at vectorStart + 4 + 8. Each element is an offset from its own
                  // position to the entry table.
                  int elementPos = index * 4 + (buffer.getInt(vectorRef) + vectorRef + 4);
                  entry.init(buffer.getInt(elementPos) + elementPos, buffer);
               } else {
                  entry = null;
               }

               TableReader fieldReader = new TableReader();
               // Entry slot 4 points to a nested field table. When that slot is absent, fieldTable
               // stays null and readField receives null.
               int fieldOffset = entry.fieldOffset(4);
               if (fieldOffset != 0) {
                  int fieldPos = entry.indirectOffset(fieldOffset + entry.base);
                  fieldReader.init(fieldPos, entry.buffer);
                  fieldTable = fieldReader;
               }

               FieldLocator field = EntryReaders.readField(dexKit, fieldTable);
               // Entry slot 6 is a single byte giving the kind of use; an absent slot reads as 0.
               int typeOffset = entry.fieldOffset(6);
               byte rawType;
               if (typeOffset != 0) {
                  rawType = entry.buffer.get(typeOffset + entry.base);
               } else {
                  rawType = 0;
               }

               int usingType;
               // Only raw values 1 and 2 are accepted and kept unchanged. Anything else, including
               // an absent slot read as 0, throws IllegalArgumentException with the raw value in
               // the message.
               if (rawType == 1) {
                  usingType = 1;
               } else {
                  usingType = 2;
                  if (rawType != 2) {
                     int rereadOffset = entry.fieldOffset(6);
                     throw new IllegalArgumentException("Unknown using type: "
                           + (rereadOffset != 0 ? (int) entry.buffer.get(rereadOffset + entry.base) : 0));
                  }
               }

               usingFields.add(new UsingFieldData(field, usingType));
            }

            return usingFields;
         }
         default: {
            DexKitBridge dexKit = this.bridge;
            long ids = BridgeTask.packIds(this.groupId, this.itemId);
            ReentrantReadWriteLock.ReadLock lock = dexKit.b.readLock();
            lock.lock();

            String[] names;
            try {
               if (dexKit.a == 0L) {
                  throw new IllegalStateException("DexKitBridge is not valid");
               }

               // Reached by every mode other than 0 to 5; the returned string array is converted
               // to a list by ArrayUtils.toList.
               names = DexKitBridge.j(dexKit.a, ids);
            } finally {
               lock.unlock();
            }

            return ArrayUtils.toList(names);
         }
      }
   }

}
