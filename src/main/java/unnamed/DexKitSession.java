/*
 * Holds a DexKitBridge and closes it when the session closes, so a session can be used in
 * try-with-resources.
 */
package unnamed;

import org.luckypray.dexkit.DexKitBridge;

public final class DexKitSession implements AutoCloseable {
    public final DexKitBridge bridge;

    public DexKitSession(String str, DexKitBridge dexKitBridge) {
        super();
        this.bridge = dexKitBridge;
    }

    public final DexKitBridge getBridge() { return this.bridge; }

    public final DexKitBridge bridge() { return this.bridge; }

    public final void close() { this.bridge.close(); }
}
