/*
 * Reflection wrapper over two Field objects: it reads a List from one and a Long from the other on
 * a given instance.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.List;

public final class FieldReader {

    public final Field listField;

    public final Field longField;

    public FieldReader(Field listField, Field longField) {
        this.listField = listField;
        this.longField = longField;
    }

    public final List readList(Object obj) throws IllegalAccessException {
        Object object = this.listField.get(obj);
        // A value of another type reads as null instead of causing a ClassCastException.
        return object instanceof List ? (List) object : null;
    }

    public final Long readLong(Object obj) throws IllegalAccessException {
        Object object = this.longField.get(obj);
        Number number = null;
        if (object instanceof Number) {
            number = (Number) object;
        }
        // Any Number is widened, so an Integer 5 becomes Long 5; a value that is not a number
        // gives null.
        return number != null ? number.longValue() : null;
    }
}
