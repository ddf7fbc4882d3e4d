/*
 * Pairs two reflectively resolved methods, a tab-wrapper getter and a current-tab-type getter, as
 * one value. The constructor does not check for null, but equals and hashCode dereference both
 * methods, so they need both to be set.
 */
package unnamed;

import java.lang.reflect.Method;

public final class HostMethods {
    public final Method getTabWrapperMethod;
    public final Method getCurrentTabTypeMethod;

    public HostMethods(Method getTabWrapperMethod, Method getCurrentTabTypeMethod) {
        this.getTabWrapperMethod = getTabWrapperMethod;
        this.getCurrentTabTypeMethod = getCurrentTabTypeMethod;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HostMethods) {
                HostMethods that = (HostMethods) other;
                return this.getTabWrapperMethod.equals(that.getTabWrapperMethod)
                        && this.getCurrentTabTypeMethod.equals(that.getCurrentTabTypeMethod);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This equals the usual fold: the wrapper's hash times 31, plus the tab-type hash.
        return this.getCurrentTabTypeMethod.hashCode()
                + (this.getTabWrapperMethod.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HostMethods(getTabWrapper=");
        sb.append(this.getTabWrapperMethod);
        sb.append(", getCurrentTabType=");
        sb.append(this.getCurrentTabTypeMethod);
        sb.append(")");
        return sb.toString();
    }
}
