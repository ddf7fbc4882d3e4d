/*
 * Keeps a DexKitBridge for subclasses and packs two ints into one long key.
 */
package unnamed;

import org.luckypray.dexkit.DexKitBridge;

public abstract class BridgeTask {
    public final DexKitBridge bridge;

    /**
     * The two int arguments are accepted but not stored.
     */
    public BridgeTask(DexKitBridge dexKitBridge, int i, int i2) {
        dexKitBridge.getClass();
        this.bridge = dexKitBridge;
    }

    public static long packIds(int i, int i2) {
        // The first value fills the high 32 bits and the second the low 32, e.g. packIds(1, 2) is
        // 0x100000002. The second int is sign-extended, so packIds(1, -1) gives -1.
        return ((long) i << 32) | i2;
    }
}
