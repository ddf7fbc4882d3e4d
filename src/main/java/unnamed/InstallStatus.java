/*
 * Seven outcome constants without fields or behaviour; their ordinals follow the order listed.
 */
package unnamed;

public enum InstallStatus {
    INSTALLED,
    ALREADY_INSTALLED,
    PARTIAL,
    SKIPPED,
    FAILED,
    ROLLED_BACK,
    ROLLBACK_FAILED;

    InstallStatus() {
    }
}
