/*
 * Immutable pair of a peer uid and a message id, with value equality on both fields.
 */
package unnamed;

public final class ReadBoundary {
    public final long peerUid;
    public final long msgId;

    public ReadBoundary(long peerUid, long msgId) {
        this.peerUid = peerUid;
        this.msgId = msgId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReadBoundary)) return false;
        ReadBoundary that = (ReadBoundary) o;
        if (this.peerUid != that.peerUid) return false;
        return this.msgId == that.msgId;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(peerUid) + hash(msgId). For example, peerUid 1 and msgId 2 give 31
        // + 2 = 33.
        return Long.hashCode(this.msgId) + (Long.hashCode(this.peerUid) * 31);
    }

    @Override
    public final String toString() {
        return "ReadBoundary(peerUid=" + this.peerUid + ", msgId=" + this.msgId + ")";
    }
}
