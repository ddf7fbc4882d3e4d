/*
 * Stand-in for DexKit's DexKitBridge (org.luckypray.dexkit), in the minified form that the module calls
 * (fields a and b, static a..j, methods k, l, m, o), typed with the module's own result classes. The served DexKit jar has another API and its
 * native dex engine can't load here, so this stand-in holds no dex: every query answers as the engine
 * answers when the dex holds no match, with valid, empty results in the FlatBuffers layout that the
 * module's readers decode.
 */
package org.luckypray.dexkit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.ClassInfo;
import unnamed.EntryReaders;
import unnamed.MethodSearch;
import unnamed.ResolvedMethod;
import unnamed.TableReader;
import unnamed.TypedList;

public final class DexKitBridge implements AutoCloseable {

    /** Native token; 0 once closed ("DexKitBridge is not valid"). */
    public volatile long a;
    /** Held for reading around every native call, for writing by close. */
    public final ReentrantReadWriteLock b = new ReentrantReadWriteLock();
    private final List<String> apkPaths;

    private DexKitBridge(List<String> apkPaths) {
        this.apkPaths = apkPaths;
        this.a = 1L;
    }

    /** Opens a bridge on the given apk files. */
    public static DexKitBridge create(String[] apkPaths) {
        return new DexKitBridge(new ArrayList<>(Arrays.asList(apkPaths)));
    }

    /** The apk files that the bridge was opened on. */
    public List<String> getApkPaths() {
        return apkPaths;
    }

    /**
     * A FlatBuffers buffer whose root table has no fields: every vector in it reads as empty.
     * Layout: root offset 8; vtable at 4 (size 4, table size 4); table at 8 (vtable 4 bytes back).
     */
    private static byte[] emptyTable() {
        return new byte[]{8, 0, 0, 0, 4, 0, 4, 0, 4, 0, 0, 0};
    }

    /** Readers of a field. */
    public static byte[] a(long token, long id) {
        return emptyTable();
    }

    /** Writers of a field. */
    public static byte[] b(long token, long id) {
        return emptyTable();
    }

    /** Find-method query, a serialized request. */
    public static byte[] c(long token, byte[] request) {
        return emptyTable();
    }

    /** Callers of a method. */
    public static byte[] d(long token, long id) {
        return emptyTable();
    }

    /** Methods by ids. */
    public static byte[] e(long token, long[] ids) {
        return emptyTable();
    }

    /** Methods a method invokes. */
    public static byte[] f(long token, long id) {
        return emptyTable();
    }

    /** Fields by ids. */
    public static byte[] g(long token, long[] ids) {
        return emptyTable();
    }

    /** Opcodes of a method. */
    public static int[] h(long token, long id) {
        return new int[0];
    }

    /** Fields a method uses. */
    public static byte[] i(long token, long id) {
        return emptyTable();
    }

    /** Strings a method uses. */
    public static String[] j(long token, long id) {
        return new String[0];
    }

    /** Decodes a result buffer: the entries of the root table's vector (field 0). */
    private ArrayList<TableReader> entries(byte[] result) {
        ByteBuffer buffer = ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN);
        TableReader root = new TableReader();
        root.init(buffer.getInt(0), buffer);
        ArrayList<TableReader> entries = new ArrayList<>();
        for (int i = 0; i < root.count(); i++) {
            entries.add(root.get(i));
        }
        return entries;
    }

    /** Finds classes: the request is serialized as for the engine; no class matches. */
    public ArrayList<ClassInfo> k(MethodSearch query) {
        checkValid();
        ArrayList<ClassInfo> classes = new ArrayList<>();
        for (TableReader entry : entries(c(a, query.toBytes()))) {
            classes.add(EntryReaders.readClass(this, entry));
        }
        return classes;
    }

    /** Finds methods: the request is serialized as for the engine; no method matches. */
    public ArrayList<ResolvedMethod> l(MethodSearch query) {
        checkValid();
        ArrayList<ResolvedMethod> methods = new ArrayList<>();
        for (TableReader entry : entries(c(a, query.toBytes()))) {
            methods.add(EntryReaders.readMethod(this, entry));
        }
        return methods;
    }

    /** The class of a name, or null when the dex holds none (as here). */
    public ClassInfo m(String className) {
        checkValid();
        ArrayList<TableReader> found = entries(emptyTable());
        return found.isEmpty() ? null : EntryReaders.readClass(this, found.get(0));
    }

    /** Classes by packed ids: none of them is in the dex, so a valid empty list. */
    public TypedList o(long[] ids) {
        checkValid();
        TypedList classes = new TypedList();
        for (TableReader entry : entries(emptyTable())) {
            classes.add(EntryReaders.readClass(this, entry));
        }
        return classes;
    }

    private void checkValid() {
        if (a == 0L) {
            throw new IllegalStateException("DexKitBridge is not valid");
        }
    }

    @Override
    public void close() {
        ReentrantReadWriteLock.WriteLock lock = b.writeLock();
        lock.lock();
        try {
            a = 0L;
        } finally {
            lock.unlock();
        }
    }
}
