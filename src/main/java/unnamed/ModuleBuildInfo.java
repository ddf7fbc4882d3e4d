/*
 * Fieldless value that prints fixed build numbers. Any two instances are equal, and hashCode
 * returns one constant built from the same numbers, which keeps it consistent with equals.
 */
package unnamed;

public final class ModuleBuildInfo {
    @Override
    public final String toString() {
        return "ModuleBuildInfo(versionName=26102801, versionCode=49, minSupportedSettingsVersionCode=20, debug=false)";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleBuildInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false) + CommonUtils.combineIntHash(20, CommonUtils.combineIntHash(49, 1404166294, 31), 31);
    }
}
