/*
 * Value pair of a class name and a method name. equals tolerates null fields through
 * ObjectUtils.areEqual, but hashCode dereferences both, so a null field fails there.
 */
package unnamed;

public final class TabSelectedTarget {
    public final String className;
    public final String methodName;

    public TabSelectedTarget(String str, String str2) {
        this.className = str;
        this.methodName = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabSelectedTarget)) {
            return false;
        }
        TabSelectedTarget other = (TabSelectedTarget) obj;
        if (!ObjectUtils.areEqual(this.className, other.className)) {
            return false;
        }
        return ObjectUtils.areEqual(this.methodName, other.methodName);
    }

    @Override
    public final int hashCode() {
        // Example: ("a", "b") hashes to 97*31 + 98 = 3105.
        return this.methodName.hashCode() + (this.className.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.concat5("HomeTopChromeTabSelectedTarget(className=", this.className, ", methodName=", this.methodName, ")");
    }
}
