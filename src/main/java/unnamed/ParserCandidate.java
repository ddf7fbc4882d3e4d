/*
 * Pairs a reflected Method with an integer score; equality and hashing cover both, so the same
 * method with two scores gives two distinct candidates.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ParserCandidate {
    public final Method method;
    public final int score;

    public ParserCandidate(Method method, int score) {
        this.method = method;
        this.score = score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParserCandidate)) {
            return false;
        }
        return this.method.equals(((ParserCandidate) obj).method) && this.score == ((ParserCandidate) obj).score;
    }

    @Override
    public final int hashCode() {
        // The method's hash times 31 plus the score.
        return Integer.hashCode(this.score) + (this.method.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ParserCandidate(method=" + this.method + ", score=" + this.score + ")";
    }
}
