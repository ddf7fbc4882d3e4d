/*
 * Lists four attach modes; the enum holds no data or behavior.
 */
package unnamed;

public enum AttachMode {
    NONE,
    ON_ATTACH,
    ALSO_WHEN_ALREADY_ATTACHED,
    SEARCH_BOX;

    AttachMode() {}
}
