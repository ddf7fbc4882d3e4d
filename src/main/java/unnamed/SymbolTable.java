/*
 * Builds, once at class load, a map from each PreferenceItem key to its item. The items come from
 * a fixed list of settings groups followed by the item of every DefaultInitializer entry.
 * lookupName resolves a key to its item's targetName. When no item matches, it returns the key
 * itself if KnownNames lists it, and null otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class SymbolTable {
    public static final LinkedHashMap symbolMap;

    static {
        Iterable groups = CollectionUtils.listOf(new List[]{EnvironmentCheck.items, AdSettings.items, FeedSettings.items,
                TabKeyResolver.items, ThreadSettings.items, PathUtils.items, FreeCopySettings.allSettings, MessageSettings.items,
                ProfileSettings.items, UiSettings.items, PrefsReader.items, CommentFilterSettings.allItems});
        ArrayList items = new ArrayList<>();
        for (Iterable group : (Iterable<Iterable>) groups) {
            CollectionUtils.addAll(items, group);
        }
        EntryList entries = DefaultInitializer.entries;
        ArrayList defaults = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        ArrayIterator iterator = new ArrayIterator(entries);
        while (iterator.hasNext()) {
            defaults.add(((DefaultInitializer) iterator.next()).item);
        }
        // Defaults come after the group items, so on a duplicate key the default's item wins while
        // keeping the key's first insertion position.
        ArrayList all = CollectionUtils.plus(items, defaults);
        int capacity = CollectionUtils2.mapCapacity(CollectionUtils.sizeOrDefault(all, 10));
        // The capacity comes from mapCapacity over the item count, but never goes below 16.
        LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object item : all) {
            map.put(((PreferenceItem) item).key, item);
        }
        symbolMap = map;
    }

    /**
     * For example, a key in the map yields its targetName; a key found only in KnownNames is
     * returned as given; any other key yields null.
     */
    public static final String lookupName(String obfuscated) {
        PreferenceItem item = (PreferenceItem) symbolMap.get(obfuscated);
        if (item != null) {
            return item.targetName;
        }
        if (KnownNames.names.contains(obfuscated)) {
            return obfuscated;
        }
        return null;
    }
}
