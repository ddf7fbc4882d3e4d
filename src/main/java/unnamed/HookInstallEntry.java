/*
 * Pairs a string id with the converter that installs it, compared and hashed by both.
 */
package unnamed;

public final class HookInstallEntry {
    public final String id;
    public final Converter install;

    public HookInstallEntry(String id, Converter install) {
        super();
        this.id = id;
        this.install = install;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this != object) {
            if (object instanceof HookInstallEntry) {
                HookInstallEntry obj = (HookInstallEntry) object;
                // Both fields of this instance are dereferenced, so they must be non-null.
                if ((this.id.equals(obj.id) == false) || (this.install.equals(obj.install) == false)) {
                    result = false;
                }
            } else {
                return false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Example: an id hash h and a converter hash c give 31*h + c.
        int hc = this.id.hashCode() * 31 + this.install.hashCode();
        return hc;
    }

    @Override
    public final String toString() {
        return "HookInstallEntry(id=" + this.id + ", install=" + this.install + ")";
    }
}
