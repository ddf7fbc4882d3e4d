/*
 * Two return shapes: a boolean false result, or no value.
 */
package unnamed;

public enum ReturnKind {
   BOOLEAN_FALSE,
   VOID;
}
