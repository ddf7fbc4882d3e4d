/*
 * Value pairing a reflected method or constructor with a purpose string, compared and hashed on
 * both.
 */
package unnamed;

import java.lang.reflect.Executable;

public final class HookSite {

    public final Executable member;

    public final String purpose;

    /**
     * Both values must be non-null, because equals and hashCode call methods on them.
     */
    public HookSite(Executable executable, String purpose) {
        this.member = executable;
        this.purpose = purpose;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HookSite)) {
            return false;
        } else {
            HookSite other = (HookSite) obj;
            return this.member.equals(other.member) && this.purpose.equals(other.purpose);
        }
    }

    @Override
    public final int hashCode() {
        int hc = this.member.hashCode();
        return hc * 31 + this.purpose.hashCode();
    }

    @Override
    public final String toString() {
        // The printed form is labelled Site rather than HookSite.
        return "Site(member=" + this.member + ", purpose=" + this.purpose + ')';
    }
}
