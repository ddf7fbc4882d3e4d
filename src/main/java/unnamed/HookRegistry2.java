/*
 * Abstract base for a named hook set. Its helper methods each append a SymbolKey, pairing the
 * target id with a specific converter and combiner, to an ordered list. Primary, fallback and
 * mapping data start as shared empty instances and are exposed through overridable getters.
 * Subclasses supply resolution from a ConfigStore2, class-loader matching and the step that
 * applies the hooks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class HookRegistry2 {
    public final String name;
    public final ArrayList hooks;
    public final EmptyList callbacksList;
    public final EmptyList fallbackCallbacks;
    public final EmptyEntryMap mapping;

    public HookRegistry2(String name) {
        this.name = name;
        this.hooks = new ArrayList<>();
        this.callbacksList = EmptyList.INSTANCE;
        // The fallback list is the same empty instance as the primary list; the non-final getters
        // return these defaults unless a subclass overrides them.
        this.fallbackCallbacks = this.callbacksList;
        this.mapping = EmptyEntryMap.INSTANCE;
    }

    /**
     * Each call appends in order and returns the new key; a repeated key is kept as a second
     * entry, not replaced.
     */
    public final SymbolKey addHook(String key, Object callback, Converter converter, Combiner combiner) {
        SymbolKey hook = new SymbolKey(key, callback, converter, combiner);
        this.hooks.add(hook);
        return hook;
    }

    public Map getMapping() {
        return this.mapping;
    }

    public List getPrimaryList() {
        return this.callbacksList;
    }

    public List getFallbackList() {
        return this.fallbackCallbacks;
    }

    public final SymbolKey hookWithCallback(String targetId, Object callback, Converter resolver, Converter callback2) {
        // The same target id keys both the resolver wrapper and the JSON writer, so a resolved
        // value is stored under the id it was resolved for.
        return addHook(targetId, callback, new ResolverAdapter(resolver, targetId, 13), new JsonPutAction(targetId, callback2));
    }

    public final SymbolKey hookName(String targetId) {
        // hookName and hookCall differ only in the mode numbers given to the query and writer (7
        // and 3 versus 6 and 2); neither carries a callback object.
        return addHook(targetId, null, new DexKitQueryFunction(7, targetId), new JsonFieldWriter(3, targetId));
    }

    public final SymbolKey hookCall(String targetId) {
        return addHook(targetId, null, new DexKitQueryFunction(6, targetId), new JsonFieldWriter(2, targetId));
    }

    public final SymbolKey hookFlag(String flagId, boolean defaultValue) {
        // The default value goes into the extractor, and the JSON writer uses mode 1 under the
        // flag id.
        return addHook(flagId, null, new StringListExtractor(flagId, defaultValue), new JsonFieldWriter(1, flagId));
    }

    public abstract Map resolveMap(ConfigStore2 configStore);

    public abstract boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader);

    public abstract List resolveList(ConfigStore2 configStore);

    public abstract void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder);
}
