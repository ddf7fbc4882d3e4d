/*
 * Three scan scope constants with no fields; their declared order fixes the ordinals.
 */
package unnamed;

public enum ScanScope {
    MODULE,
    TIEBA,
    DIAGNOSTIC;

    ScanScope() {
    }
}
