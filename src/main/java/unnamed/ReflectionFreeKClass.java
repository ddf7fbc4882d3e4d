/*
 * Describes a Java class by wrapping its Class object as a ClassDescriptor, with a toString that
 * notes Kotlin reflection is not available. Equality and hashing go through
 * CollectionUtils2.toObjectClass instead of the raw field. A static initializer numbers 23
 * function interface types by their list position and builds a map from those pairs. The positions
 * run from ResultSupplier at 0 to Arity22Function at 22.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReflectionFreeKClass implements ClassDescriptor {
    static {
        // Maps each function type to its position in this list
        Iterable iterable = CollectionUtils.listOf(new Class[]{ResultSupplier.class, Converter.class, Combiner.class, HookFilter.class, FilterListener4.class, Arity5Function.class, Arity6Function.class, Arity7Function.class, Arity8Function.class, Arity9Function.class, Arity10Function.class, Arity11Function.class, Arity12Function.class, Arity13Function.class, Arity14Function.class, Arity15Function.class, Arity16Function.class, Arity17Function.class, Arity18Function.class, Arity19Function.class, Arity20Function.class, Arity21Function.class, Arity22Function.class});
        int index = 0;
        // Presizes the list through CollectionUtils.sizeOrDefault, with 10 as the fallback size.
        ArrayList collection = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator iterator_ = iterable.iterator();
        while (iterator_.hasNext()) {
            Object item = iterator_.next();
            int index_ = index;
            index = index + 1;
            // index_ turns negative only if the counter overflows past Integer.MAX_VALUE.
            // throwIndexOverflow reports that case, and the following throw null is reached only
            // if it returns.
            if (index_ < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            // Each class is paired with its zero-based position, so Converter gets 1 and Combiner
            // gets 2.
            collection.add(new Pair((Class)item, Integer.valueOf(index_)));
        }
        CollectionUtils2.toMap(collection);
    }
    public final Class javaClass;

    public final boolean equals(Object other) {
        return other instanceof ReflectionFreeKClass && CollectionUtils2.toObjectClass(this).equals(CollectionUtils2.toObjectClass((ReflectionFreeKClass)other));
    }

    public final int hashCode() {
        return CollectionUtils2.toObjectClass(this).hashCode();
    }

    public final String toString() {
        return this.javaClass + " (Kotlin reflection is not available)";
    }

    public ReflectionFreeKClass(Class javaClass) {
        this.javaClass = javaClass;
    }
}
