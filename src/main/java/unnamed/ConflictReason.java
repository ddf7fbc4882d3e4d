/*
 * Enumerates the two reasons a conflict can be reported.
 */
package unnamed;

public enum ConflictReason {
   CONFLICTING_IDENTITY,
   NO_AVAILABLE_SELECTION;
}
