/*
 * Represents one class reported by a DexKitBridge query. The constructor arguments hold raw data:
 * modifiers, descriptor, and numeric ids of the superclass, interfaces, fields and methods. The
 * name and the resolved superclass, interfaces, methods and fields come from five SynchronizedLazy
 * holders, and the getters and toString read those holders. Each holder wraps its own loader, and
 * every loader except the name loader captures the bridge and this class's id. Equality and
 * hashing use only the descriptor, so instances built by separate queries still match.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.luckypray.dexkit.DexKitBridge;

public final class ClassInfo extends BridgeTask {
    public final int modifiers;
    public final String descriptor;
    public final Integer superClassId;
    public final ArrayList interfaceIds;
    public final ArrayList fieldIds;
    public final ArrayList methodIds;
    public final SynchronizedLazy nameLazy;
    public final SynchronizedLazy superClassLazy;
    public final SynchronizedLazy interfacesLazy;
    public final SynchronizedLazy methodsLazy;
    public final SynchronizedLazy fieldsLazy;

    public ClassInfo(DexKitBridge dexKitBridge, int dexId, int id, int modifiers, String descriptor, Integer superClassId, ArrayList interfaceIds, ArrayList fieldIds, ArrayList methodIds) {
        super(dexKitBridge, dexId, id);
        this.modifiers = modifiers;
        this.descriptor = descriptor;
        this.superClassId = superClassId;
        this.interfaceIds = interfaceIds;
        this.fieldIds = fieldIds;
        this.methodIds = methodIds;
        // The name loader takes only this object, unlike the other four loaders, which also
        // receive the bridge and the id.
        ClassInfoSupplier nameSupplier = new ClassInfoSupplier(0, this);
        this.nameLazy = new SynchronizedLazy(nameSupplier);
        LazyQueryTask superClassLoader = new LazyQueryTask(this, dexKitBridge, id);
        this.superClassLazy = new SynchronizedLazy(superClassLoader);
        // Loader kinds 1, 0 and 2 select interfaces, methods and fields. Each lazy owns a separate
        // loader.
        LazyQueryTask interfacesLoader = new LazyQueryTask(dexKitBridge, this, id, 1);
        this.interfacesLazy = new SynchronizedLazy(interfacesLoader);
        LazyQueryTask methodsLoader = new LazyQueryTask(dexKitBridge, this, id, 0);
        this.methodsLazy = new SynchronizedLazy(methodsLoader);
        LazyQueryTask fieldsLoader = new LazyQueryTask(dexKitBridge, this, id, 2);
        this.fieldsLazy = new SynchronizedLazy(fieldsLoader);
    }

    public final ResultList getMethods() {
        return (ResultList) this.methodsLazy.getValue();
    }

    public final FieldEntryList getFields() {
        return (FieldEntryList) this.fieldsLazy.getValue();
    }

    /**
     * Short aliases of the get-prefixed accessors, returning the same holder values.
     */
    public final ResultList methods() {
        return getMethods();
    }

    public final String name() {
        return getName();
    }

    public final ClassInfo superClass() {
        return getSuperClass();
    }

    public final String getName() {
        return ((NameHolder) this.nameLazy.getValue()).name;
    }

    /**
     * The result can be null, and toString checks for that and leaves out the extends clause.
     */
    public final ClassInfo getSuperClass() {
        return (ClassInfo) this.superClassLazy.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassInfo)) {
            return false;
        }
        // Only the descriptor counts, so modifiers and the id lists are ignored, matching
        // hashCode.
        return ObjectUtils.equal(this.descriptor, ((ClassInfo) obj).descriptor);
    }

    @Override
    public final int hashCode() {
        return this.descriptor.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int modifiers = this.modifiers;
        // A modifiers value of 0 adds nothing; otherwise Modifier.toString renders it, e.g. 17
        // (public plus final) becomes "public final " with the trailing space.
        if (modifiers > 0) {
            sb.append(Modifier.toString(modifiers) + " ");
        }
        sb.append("class " + getName());
        ClassInfo superClass = getSuperClass();
        if (superClass != null) {
            sb.append(" extends ");
            sb.append(superClass.getName());
        }
        // The raw interfaceIds list is checked first, so the interfaces holder is read only when
        // at least one interface exists; the names are then joined with ", " through
        // NameFormatter.NAME.
        if (this.interfaceIds.size() > 0) {
            sb.append(" implements ");
            sb.append(CollectionUtils.joinToString((TypedList) this.interfacesLazy.getValue(), ", ", null, NameFormatter.NAME, 30));
        }
        return sb.toString();
    }
}
