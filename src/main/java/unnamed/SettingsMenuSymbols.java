/*
 * Holds a reflected init method and container field for a settings menu as an immutable pair.
 * Equality and hashing combine both members.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SettingsMenuSymbols {
    public final Method initMethod;
    public final Field containerField;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsMenuSymbols)) return false;
        SettingsMenuSymbols that = (SettingsMenuSymbols)other;
        // Both members are dereferenced here and in hashCode, so neither may be null.
        if (!this.initMethod.equals(that.initMethod)) return false;
        if (!this.containerField.equals(that.containerField)) return false;
        return true;
    }

    public final int hashCode() {
        int result = this.initMethod.hashCode();
        // The hash is 31 times the method's hash plus the field's hash.
        result = result * 31 + this.containerField.hashCode();
        return result;
    }

    public final String toString() {
        return "SettingsMenuSymbols(initMethod=" + this.initMethod + ", containerField=" + this.containerField + ")";
    }

    public SettingsMenuSymbols(Method initMethod, Field containerField) {
        this.initMethod = initMethod;
        this.containerField = containerField;
    }
}
