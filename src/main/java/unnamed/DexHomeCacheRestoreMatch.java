/*
 * Immutable result holding one method name. Equality and hashing depend only on that name.
 * toString adds a fixed evidence label that every instance shares.
 */
package unnamed;

public final class DexHomeCacheRestoreMatch {
    public final String ownerMethodName;

    public DexHomeCacheRestoreMatch(String string) {
        // Throws NullPointerException for a null name, so hashCode can dereference it without a
        // check.
        string.getClass();
        this.ownerMethodName = string;
    }

    @Override
    public final String toString() {
        String string = this.ownerMethodName;
        return CommonUtils.concat3("DexHomeCacheRestoreMatch(ownerMethodName=", string, ", evidence=coldStartDelayScheduleRef)");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DexHomeCacheRestoreMatch)) {
            return false;
        }
        DexHomeCacheRestoreMatch other = (DexHomeCacheRestoreMatch) object;
        return ObjectUtils.areEqual(this.ownerMethodName, other.ownerMethodName);
    }

    @Override
    public final int hashCode() {
        // The constant added after the multiply is the same for every instance, so it never
        // changes which names collide.
        return this.ownerMethodName.hashCode() * 31 + 1666489591;
    }
}
