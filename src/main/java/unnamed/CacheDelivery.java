/*
 * An immutable pair of a field locator and a resolved update method. Two instances are equal when
 * both parts are equal, and the hash combines the descriptors of the two parts.
 */
package unnamed;

public final class CacheDelivery {
    public final FieldLocator list;
    public final ResolvedMethod update;

    public CacheDelivery(FieldLocator properties, ResolvedMethod updateMethod) {
        this.list = properties;
        this.update = updateMethod;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return (o instanceof CacheDelivery) && list.equals(((CacheDelivery) o).list)
                    && update.equals(((CacheDelivery) o).update);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is list descriptor hash * 31 + update descriptor hash, so swapping the two
        // parts changes the result.
        return update.descriptor.hashCode() + (list.descriptor.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CacheDelivery(list=" + list + ", update=" + update + ")";
    }
}
