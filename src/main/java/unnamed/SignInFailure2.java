/*
 * Describes a sign-in failure by an ErrorCode kind, an optional code string and a message. code
 * may be null because equals and hashCode handle it. kind and message are dereferenced in
 * hashCode, so they must be set.
 */
package unnamed;

public final class SignInFailure2 {
    public final ErrorCode kind;
    public final String code;
    public final String message;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SignInFailure2)) return false;
        SignInFailure2 that = (SignInFailure2)other;
        if (this.kind != that.kind) return false;
        if (!ObjectUtils.areEqual(this.code, that.code)) return false;
        if (!ObjectUtils.areEqual(this.message, that.message)) return false;
        return true;
    }

    public final int hashCode() {
        int result = this.kind.hashCode();
        result = result * 31 + (this.code != null ? this.code.hashCode() : 0);
        result = result * 31 + this.message.hashCode();
        return result;
    }

    public final String toString() {
        // The printed label is SignInFailure, which differs from the class name.
        return CommonUtils.finish(new StringBuilder("SignInFailure(kind=").append(this.kind).append(", code=").append(this.code).append(", message="), this.message, ")");
    }

    public SignInFailure2(ErrorCode kind, String code, String message) {
        this.kind = kind;
        this.code = code;
        this.message = message;
    }

    // Bit 4 of defaults set means the message falls back to ""
    public SignInFailure2(ErrorCode kind, String message, int defaults) {
        // This path always leaves code null. Defaults of 4 or 5 store an empty message whatever
        // was passed in, while defaults of 0 keep the given message.
        this(kind, null, (defaults & 4) != 0 ? "" : message);
    }
}
