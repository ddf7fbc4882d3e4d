/*
 * Immutable value holding two boolean switches, a warning-dialog flag and a hidden-feature lock
 * flag, that is equal to another only when both flags match.
 */
package unnamed;

public final class EnvironmentLevelControls {

  public final boolean showWarningDialog;
  public final boolean lockHiddenFeatures;

  public EnvironmentLevelControls(boolean showWarningDialog, boolean lockHiddenFeatures) {
    this.showWarningDialog = showWarningDialog;
    this.lockHiddenFeatures = lockHiddenFeatures;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof EnvironmentLevelControls == false) return false;
    EnvironmentLevelControls o = (EnvironmentLevelControls) other;
    if (this.showWarningDialog != o.showWarningDialog) return false;
    if (this.lockHiddenFeatures != o.lockHiddenFeatures) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Combines the flags as 31 times the first hash plus the second; Boolean.hashCode gives 1231
    // for true and 1237 for false, so (true, false) hashes to 1231*31+1237 = 39398.
    int h = Boolean.hashCode(this.showWarningDialog);
    h = h * 31 + Boolean.hashCode(this.lockHiddenFeatures);
    return h;
  }

  @Override
  public final String toString() {
    return "EnvironmentLevelControls(showWarningDialog=" + this.showWarningDialog
        + ", lockHiddenFeatures=" + this.lockHiddenFeatures + ")";
  }
}
