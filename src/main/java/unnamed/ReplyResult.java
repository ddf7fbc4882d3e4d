/*
 * Value pair of a reply JSON object and a sign-in failure, with null-safe hashing over both.
 */
package unnamed;

import org.json.JSONObject;

public final class ReplyResult {

    public final SignInFailure2 failure;

    public final JSONObject json;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReplyResult)) return false;
        ReplyResult o = (ReplyResult) other;
        if (!ObjectUtils.equal(json, o.json)) return false;
        if (!ObjectUtils.equal(failure, o.failure)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = json == null ? 0 : json.hashCode();
        result *= 31;
        return result + (failure != null ? failure.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Reply(json=" + json + ", failure=" + failure + ")";
    }

    /**
     * Bits of mask clear the matching argument: bit 1 forces json to null and bit 2 forces failure
     * to null, so mask 3 gives both null and mask 0 keeps both.
     */
    public ReplyResult(JSONObject json, SignInFailure2 failure, int mask) {
        int jsonMask = mask & 1;
        json = jsonMask != 0 ? null : json;
        int failureMask = mask & 2;
        failure = failureMask != 0 ? null : failure;
        this.json = json;
        this.failure = failure;
    }
}
