/*
 * Single-method interface that maps one object to another.
 */
package unnamed;

public interface Converter {
    Object convert(Object obj);
}
