/*
 * Immutable value pairing a LinkedHashMap of members with one reflective Method; equals and
 * hashCode both cover the two fields, so instances match when their maps hold equal entries and
 * their methods are equal.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public final class BackgroundSymbols {
    public final LinkedHashMap members;
    public final Method readiness;

    public BackgroundSymbols(LinkedHashMap linkedHashMap, Method method) {
        this.members = linkedHashMap;
        this.readiness = method;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BackgroundSymbols) && this.members.equals(((BackgroundSymbols) obj).members) && this.readiness.equals(((BackgroundSymbols) obj).readiness);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, because equals and hashCode call methods on each of them.
        return this.readiness.hashCode() + (this.members.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "YyBackgroundSymbols(members=" + this.members + ", readiness=" + this.readiness + ')';
    }
}
