/*
 * Holds two booleans, isPb and isSubPbReplyHost, so it has only four distinct values. The hash is
 * isPb's Boolean hash times 31 plus the other's. With both true, that is 1231*31 + 1231 = 39392.
 */
package unnamed;

public final class PbActivityType {
    public final boolean isPb;
    public final boolean isSubPbReplyHost;

    public PbActivityType(boolean isPb, boolean isSubPbReplyHost) {
        this.isPb = isPb;
        this.isSubPbReplyHost = isSubPbReplyHost;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PbActivityType)) {
            return false;
        }
        PbActivityType pbActivityType = (PbActivityType) obj;
        return this.isPb == pbActivityType.isPb && this.isSubPbReplyHost == pbActivityType.isSubPbReplyHost;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isSubPbReplyHost) + (Boolean.hashCode(this.isPb) * 31);
    }

    public final String toString() {
        return "PbActivityType(isPb=" + this.isPb + ", isSubPbReplyHost=" + this.isSubPbReplyHost + ")";
    }
}
