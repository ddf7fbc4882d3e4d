/*
 * Keeps one process-wide concurrent key set, backed by ConcurrentHashMap, that every caller
 * shares.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentKeyRegistry {
    public static final ConcurrentHashMap.KeySetView registeredKeys = ConcurrentHashMap.newKeySet();
}
