/*
 * Immutable pair of a method name and a parameter type name, compared by value. equals and
 * hashCode dereference the fields directly, so neither field may be null when comparing or
 * hashing.
 */
package unnamed;

public final class SetNextPageTarget {
    public final String methodName;
    public final String parameterTypeName;

    public SetNextPageTarget(String str, String str2) {
        this.methodName = str;
        this.parameterTypeName = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SetNextPageTarget)) {
                return false;
            }
            SetNextPageTarget other = (SetNextPageTarget) obj;
            if (!this.methodName.equals(other.methodName) || !this.parameterTypeName.equals(other.parameterTypeName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: names "a" and "b" hash to 98 + 97*31 = 3105.
        return this.parameterTypeName.hashCode() + (this.methodName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.concat5("HomeSubPbSetNextPageTarget(methodName=", this.methodName, ", parameterTypeName=", this.parameterTypeName, ")");
    }
}
