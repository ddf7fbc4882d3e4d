/*
 * Lists four availability states: unknown, available, partial and disabled.
 */
package unnamed;

public enum AvailabilityState
{
  UNKNOWN,  AVAILABLE,  PARTIAL,  DISABLED,  ;
}
