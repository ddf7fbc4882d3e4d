/*
 * An immutable value that pairs a reflected field with a value, compared on both parts so it can
 * act as a set element or map key.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldValuePair {
    public final Field field;
    public final Object value;

    public FieldValuePair(Object value, Field field) {
        this.field = field;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode call through to both members, so neither may be null.
        if (this != obj) {
            return (obj instanceof FieldValuePair) && this.field.equals(((FieldValuePair) obj).field) && this.value.equals(((FieldValuePair) obj).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.field.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Field field = this.field;
        Object value = this.value;
        return "PbAdRequestFieldPatchSymbols(field=" + field + ", value=" + value + ")";
    }
}
