/*
 * Wraps a single list of tab-selected method specs as a value. Equality and hashing delegate to
 * the list itself, so two wrappers around lists with equal elements in the same order are equal.
 */
package unnamed;

import java.util.List;

public final class HomeNativeGlassTopChromeSymbols {
    public final List tabSelectedMethodSpecs;

    public HomeNativeGlassTopChromeSymbols(List tabSelectedMethodSpecs) {
        // Throws NullPointerException on a null list. This is what lets hashCode call the list
        // without a null check.
        tabSelectedMethodSpecs.getClass();
        this.tabSelectedMethodSpecs = tabSelectedMethodSpecs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeNativeGlassTopChromeSymbols)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.tabSelectedMethodSpecs, ((HomeNativeGlassTopChromeSymbols) obj).tabSelectedMethodSpecs)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.tabSelectedMethodSpecs.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HomeNativeGlassTopChromeSymbols(tabSelectedMethodSpecs=");
        sb.append(this.tabSelectedMethodSpecs);
        sb.append(")");
        return sb.toString();
    }
}
