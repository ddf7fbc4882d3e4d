/*
 * Immutable holder for a reflected target class, its list of start methods and one notify method,
 * with value equality, hashing and toString over all three.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CommonAdBidTargets {
    public final Class targetClass;
    public final ArrayList startMethods;
    public final Method notifyMethod;

    public CommonAdBidTargets(Class targetClass, ArrayList startMethods, Method notifyMethod) {
        super();
        this.targetClass = targetClass;
        this.startMethods = startMethods;
        this.notifyMethod = notifyMethod;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this != object) {
            if (object instanceof CommonAdBidTargets) {
                CommonAdBidTargets obj = (CommonAdBidTargets) object;
                // Each field of this instance is dereferenced, so a null field here throws
                // NullPointerException.
                if ((this.targetClass.equals(obj.targetClass) == false) || (this.startMethods.equals(obj.startMethods) == false) || (this.notifyMethod.equals(obj.notifyMethod) == false)) {
                    result = false;
                }
            } else {
                return false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int i = this.targetClass.hashCode() * 31;
        // Standard 31-based combination, (targetHash*31 + listHash)*31 + notifyHash. The ArrayList
        // hash and equals depend on element order, so the same methods listed in another order
        // give a different hash and do not compare equal.
        int methodHash = (this.startMethods.hashCode() + i) * 31 + this.notifyMethod.hashCode();
        return methodHash;
    }

    @Override
    public final String toString() {
        return "CommonAdBidTargets(targetClass=" + ((Object) this.targetClass) + ", startMethods=" + ((Object) this.startMethods) + ", notifyMethod=" + ((Object) this.notifyMethod) + ")";
    }
}
