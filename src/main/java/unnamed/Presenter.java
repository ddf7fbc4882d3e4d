/*
 * Immutable group of five resolved reflection targets: two field locators and three resolved
 * methods. It has value equality and a hash built from their descriptor strings.
 */
package unnamed;

public final class Presenter {
    public final FieldLocator field;
    public final ResolvedMethod setter;
    public final FieldLocator adapter;
    public final ResolvedMethod adapterSetter;
    public final ResolvedMethod count;

    public Presenter(FieldLocator memberKey, ResolvedMethod methodKey, FieldLocator memberKey2, ResolvedMethod methodKey2, ResolvedMethod methodKey3) {
        this.field = memberKey;
        this.setter = methodKey;
        this.adapter = memberKey2;
        this.adapterSetter = methodKey2;
        this.count = methodKey3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Presenter)) {
            return false;
        }
        Presenter other = (Presenter) obj;
        // Only field is compared through ObjectUtils. The other four are dereferenced directly, so
        // they must be non-null when equals runs.
        if (!ObjectUtils.areEqual(this.field, other.field) || !this.setter.equals(other.setter) || !this.adapter.equals(other.adapter) || !this.adapterSetter.equals(other.adapterSetter) || !this.count.equals(other.count)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the descriptor strings of field, setter, adapter, adapterSetter and count in that
        // order with factor 31. Every descriptor is dereferenced, so all five members and their
        // descriptors must be non-null here.
        int partial = CommonUtils.combineStringHash(this.adapter.descriptor, CommonUtils.combineStringHash(this.setter.descriptor, this.field.descriptor.hashCode() * 31, 31), 31);
        return this.count.descriptor.hashCode() + CommonUtils.combineStringHash(this.adapterSetter.descriptor, partial, 31);
    }

    public final String toString() {
        return "Presenter(field=" + this.field + ", setter=" + this.setter + ", adapter=" + this.adapter + ", adapterSetter=" + this.adapterSetter + ", count=" + this.count + ")";
    }
}
