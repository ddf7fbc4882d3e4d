/*
 * Five named modes. No data or behaviour is attached to them here.
 */
package unnamed;

public enum ModuleMode {
    SWITCH,
    FORM,
    AUTOMATIC,
    LEGACY,
    MODULE_STATE
}
