/*
 * Serializable wrapper around a Throwable whose equality, hash and text all defer to that
 * throwable.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object other) {
        // A null cause throws here; Throwable does not override equals, so plain exceptions match
        // only when they are the same instance.
        return (other instanceof Failure) && this.cause.equals(((Failure) other).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.cause + ")";
    }
}
