/*
 * Immutable pair of a resolved browser helper class and its list of launcher methods, compared and
 * hashed by both.
 */
package unnamed;

import java.util.ArrayList;

public final class UrlBrowserHelperSymbols {

    /**
     * The browser helper class.
     */
    public final Class preferredClass;

    /**
     * Methods that start the web activity.
     */
    public final ArrayList launcherMethods;

    public UrlBrowserHelperSymbols(Class preferredClass, ArrayList launcherMethods) {
        this.preferredClass = preferredClass;
        this.launcherMethods = launcherMethods;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlBrowserHelperSymbols)) return false;
        UrlBrowserHelperSymbols o = (UrlBrowserHelperSymbols) other;
        // Both fields are dereferenced here and in hashCode, so both must be non-null; ArrayList
        // equality is order-sensitive, so the same methods in another order compare unequal.
        if (!preferredClass.equals(o.preferredClass)) return false;
        return launcherMethods.equals(o.launcherMethods);
    }

    @Override
    public final int hashCode() {
        return (preferredClass.hashCode() * 31) + launcherMethods.hashCode();
    }

    @Override
    public final String toString() {
        // Prints under the name PlainUrlBrowserHelperSymbols, with its own field labels.
        return new StringBuilder()
                .append("PlainUrlBrowserHelperSymbols(browserHelperClass=").append(preferredClass).append(", startWebActivityMethods=").append(launcherMethods).append(")")
                .toString();
    }
}
