/*
 * Gathers values by SymbolKey while hooks run, then builds a ConfigStore2. Its map holds every key
 * from the hook lists of HookRegistries.all, each paired with its stored value or else the key's
 * defaultValue. Callers set the public status, timing, name and source fields directly. build
 * copies them into the VersionInfo, so it should come after all setValue calls and field writes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ConfigBuilder {
    public final LinkedHashMap values = new LinkedHashMap();
    public String status = "unknown";
    public List details;
    public String reason;
    public long elapsedMillis;
    public int timeoutSeconds;
    public int retryLimit;
    public Long timestamp;
    public String name;
    public String source;

    public ConfigBuilder() {
        List list = EmptyList.INSTANCE;
        this.details = list;
        this.reason = "unsupported";
        this.timeoutSeconds = 60;
        this.retryLimit = 86;
    }

    public final void setValue(SymbolKey symbolKey, Object obj) {
        this.values.put(symbolKey, obj);
    }

    public final void put(SymbolKey symbolKey, Object obj) {
        setValue(symbolKey, obj);
    }

    public final ConfigStore2 build() {
        ArrayList arrayList = new ArrayList();
        Iterator it = HookRegistries.all.iterator();
        while (it.hasNext()) {
            // Keys from every registry are appended in registry order; a key listed twice becomes
            // one map entry at its first position.
            CollectionUtils.addAll(arrayList, ((HookRegistry2) it.next()).hooks);
        }
        int capacity = CollectionUtils2.mapCapacity(CollectionUtils.sizeOrDefault(arrayList, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SymbolKey symbolKey = (SymbolKey) it2.next();
            LinkedHashMap linkedHashMap2 = this.values;
            // containsKey is used rather than a null check on get, so a key stored with null keeps
            // null instead of falling back to defaultValue.
            linkedHashMap.put(symbolKey, linkedHashMap2.containsKey(symbolKey) ? linkedHashMap2.get(symbolKey) : symbolKey.defaultValue);
        }
        VersionInfo versionInfo = new VersionInfo(new ScanAvailabilityMeta(this.status, this.timestamp, this.name, this.source), this.details, this.reason, this.elapsedMillis, this.timeoutSeconds, this.retryLimit);
        return new ConfigStore2(linkedHashMap, versionInfo);
    }
}
