/*
 * Immutable pair of reflected draw and text methods, with value equality, hashing and a readable
 * string form.
 */
package unnamed;

import java.lang.reflect.Method;

public final class RedDotMessageTargets {
    public final Method draw;
    public final Method text;

    public RedDotMessageTargets(Method drawMethod, Method textMethod) {
        this.draw = drawMethod;
        this.text = textMethod;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RedDotMessageTargets) {
                RedDotMessageTargets other = (RedDotMessageTargets) obj;
                // Equality compares both methods by equals, so neither field may be null.
                if (this.draw.equals(other.draw) && this.text.equals(other.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is draw*31 + text, which stays consistent with equals.
        return ((this.draw.hashCode() * 31) + this.text.hashCode());
    }

    @Override
    public String toString() {
        return "RedDotMessageTargets(draw=" + this.draw + ", text=" + this.text + ")";
    }
}
