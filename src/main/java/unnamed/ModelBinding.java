/*
 * Value grouping two FieldLocators and a ResolvedMethod getter, with equality over all three.
 */
package unnamed;

public final class ModelBinding {

    public final FieldLocator field;

    public final ResolvedMethod getter;

    public final FieldLocator list;

    /**
     * The argument order differs from the field order: the first locator becomes field and the
     * second becomes list. Only the first is null-checked.
     */
    public ModelBinding(FieldLocator fieldLocator, FieldLocator list, ResolvedMethod memberInfo) {
        FieldLocator type = fieldLocator;

        type.getClass();

        this.field = type;
        this.getter = memberInfo;
        this.list = list;
    }

    @Override
    public final boolean equals(Object obj) {
        Object name = obj;

        if (this == name) {
            return true;
        }
        if (name instanceof ModelBinding) {
            ModelBinding other = (ModelBinding) name;
            if (ObjectUtils.areEqual(this.field, other.field) && this.getter.equals(other.getter) && this.list.equals(other.list)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Adds list's descriptor hash to a multiplier-31 combination of the getter's method name
        // and field's descriptor hash. It reads these parts rather than calling hashCode on the
        // locators.
        return this.list.descriptor.hashCode() + CommonUtils.combineStringHash(this.getter.getMethodName(), this.field.descriptor.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Model(field=" + this.field + ", getter=" + this.getter + ", list=" + this.list + ')';
    }
}
