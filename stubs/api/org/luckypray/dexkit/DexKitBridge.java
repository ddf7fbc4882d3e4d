/*
 * Stand-in for DexKit's DexKitBridge (org.luckypray.dexkit), in the minified form that the module calls
 * (fields a and b, static a..j, methods k, l, m, o). The served DexKit jar has another API and its
 * native dex engine can't load here, so this stand-in holds no dex: every query answers as the engine
 * answers when the dex holds no match, with valid, empty results in the FlatBuffers layout that the
 * module's readers decode.
 */
package org.luckypray.dexkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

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

    /** Finds classes: none match. */
    public <T> ArrayList<T> k(Object query) {
        checkValid();
        return new ArrayList<>();
    }

    /** Finds methods: none match. */
    public <T> ArrayList<T> l(Object query) {
        checkValid();
        return new ArrayList<>();
    }

    /** The class of a name, or null when the dex holds none. */
    public <T> T m(String className) {
        checkValid();
        return null;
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
