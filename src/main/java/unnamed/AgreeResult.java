/*
 * Immutable pair of a result code and a message whose equality, hash and text form all depend on
 * both fields, so two instances with the same code and message behave as the same value in sets
 * and maps.
 */
package unnamed;

public final class AgreeResult {
    public final String code;
    public final String message;

    public AgreeResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof AgreeResult)) {
                return false;
            } else {
                AgreeResult other = (AgreeResult) object;
                // Code is compared first; the message decides only once the codes match.
                if (!ObjectUtils.areEqual(this.code, other.code)) {
                    return false;
                } else {
                    return ObjectUtils.areEqual(this.message, other.message);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0, so pairs holding nulls still hash alike; e.g. code null and
        // message "x" give 0 * 31 + 120 = 120.
        int result = this.code == null ? 0 : this.code.hashCode();
        return result * 31
                + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public final String toString() {
        return CommonUtils.concat5(
                "AgreeResult(code=",
                this.code,
                ", message=",
                this.message,
                ")"
        );
    }
}
