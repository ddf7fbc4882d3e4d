/*
 * An immutable pair of an APK path list and an optional native library directory. The directory
 * may be null and hashes as 0, but apkPaths is dereferenced in equals and hashCode, so it must be
 * non-null. The constructor takes the directory first, while toString prints the paths first.
 */
package unnamed;

import java.util.List;

public final class ModuleLocation {
    public final List apkPaths;
    public final String nativeLibraryDir;

    public ModuleLocation(String nativeLibraryDir, List apkPaths) {
        this.apkPaths = apkPaths;
        this.nativeLibraryDir = nativeLibraryDir;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleLocation)) {
            return false;
        }
        ModuleLocation moduleLocation = (ModuleLocation) obj;
        return this.apkPaths.equals(moduleLocation.apkPaths) && ObjectUtils.areEqual(this.nativeLibraryDir, moduleLocation.nativeLibraryDir);
    }

    public final int hashCode() {
        int iHashCode = this.apkPaths.hashCode() * 31;
        String str = this.nativeLibraryDir;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "ModuleLocation(apkPaths=" + this.apkPaths + ", nativeLibraryDir=" + this.nativeLibraryDir + ")";
    }
}
