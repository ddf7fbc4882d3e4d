/*
 * Holds an item class, a reflected method, a set of blocked type strings, an array of blocked item
 * classes and a concurrent map from class to FilterDecision. The map is created empty with an
 * initial capacity of 32. Equality, hashing and the string form cover all five fields, so cached
 * decisions take part in comparisons.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RuntimeFilter {
    public final Class<?> itemClass;
    public final Method getTypeMethod;

    public final Set<String> blockedTypes;
    
    public final Class<?>[] blockedItemClasses;

    /**
     * Created by the constructor rather than passed in, so every filter starts with an empty map
     * that can be filled concurrently.
     */
    public final ConcurrentHashMap<Class<?>, FilterDecision> classDecisions;

    public RuntimeFilter(Class<?> itemClass, Method getTypeMethod, Set<String> blockedTypes, Class<?>[] blockedItemClasses) {
        ConcurrentHashMap<Class<?>, FilterDecision> map = new ConcurrentHashMap<>(32);
        this.itemClass = itemClass;
        this.getTypeMethod = getTypeMethod;
        this.blockedTypes = blockedTypes;
        this.blockedItemClasses = blockedItemClasses;
        this.classDecisions = map;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RuntimeFilter)) {
            return false;
        } else {
            RuntimeFilter that = (RuntimeFilter) obj;
            if (!ObjectUtils.areEqual(this.itemClass, that.itemClass)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.getTypeMethod, that.getTypeMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.blockedTypes, that.blockedTypes)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.blockedItemClasses, that.blockedItemClasses)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.classDecisions, that.classDecisions);
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls hashCode directly on four fields, so itemClass, getTypeMethod, blockedTypes and
        // classDecisions must be non-null here; the array goes through Arrays.hashCode, which
        // hashes its elements.
        int result = this.itemClass.hashCode();
        result = result * 31 + this.getTypeMethod.hashCode();
        result = result * 31 + this.blockedTypes.hashCode();
        result = result * 31 + Arrays.hashCode(this.blockedItemClasses);
        result = result * 31 + this.classDecisions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString lists the element classes rather than the array's identity.
        String blockedItemClassesText = Arrays.toString(this.blockedItemClasses);
        return "RuntimeFilter(itemClass=" + this.itemClass + ", getTypeMethod=" + this.getTypeMethod + ", blockedTypes=" + this.blockedTypes + ", blockedItemClasses=" + blockedItemClassesText + ", classDecisions=" + this.classDecisions + ")";
    }
}
