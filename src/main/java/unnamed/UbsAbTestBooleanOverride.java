/*
 * Carries a supplier next to the fixed pair AbTestKey.COOKIE_REPEATED and true. The pair appears
 * in the hash and string form but is not stored in a field.
 */
package unnamed;

public final class UbsAbTestBooleanOverride {
    public final ResultSupplier enabled;

    public UbsAbTestBooleanOverride(ResultSupplier enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UbsAbTestBooleanOverride)) {
            return false;
        }
        // Compares by identity, not equals: two wrappers around distinct but equal suppliers are
        // unequal.
        if (this.enabled == ((UbsAbTestBooleanOverride) obj).enabled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The fixed key and true are folded in as a constant, so the hash varies only with
        // enabled, which must be non-null.
        return this.enabled.hashCode() + CommonUtils.combineBooleanHash(true, AbTestKey.COOKIE_REPEATED.hashCode() * 31, 31);
    }

    public final String toString() {
        return "UbsAbTestBooleanOverride(target=" + AbTestKey.COOKIE_REPEATED + ", value=true, enabled=" + this.enabled + ")";
    }
}
