/*
 * Value holding five reflective Method handles under fixed roles, any of which may be null. equals
 * and hashCode treat a null handle as a normal value, so two holders with the same found and
 * missing methods are equal. toString prints all five in constructor order.
 */
package unnamed;

import java.lang.reflect.Method;

public final class CollectionPageTargets {
    public final Method supportManager;
    public final Method childManager;
    public final Method fragments;
    public final Method isAdded;
    public final Method activity;

    /**
     * No handle is checked here; callers must test each one for null before invoking it.
     */
    public CollectionPageTargets(Method supportManager, Method childManager, Method fragments, Method isAdded, Method activity) {
        this.supportManager = supportManager;
        this.childManager = childManager;
        this.fragments = fragments;
        this.isAdded = isAdded;
        this.activity = activity;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CollectionPageTargets(supportManager=");
        builder.append(this.supportManager);
        builder.append(", childManager=");
        builder.append(this.childManager);
        builder.append(", fragments=");
        // The middle fields and their labels go to CommonUtils.appendMethods, leaving the final
        // append to add the activity value and the closing parenthesis.
        CommonUtils.appendMethods(builder, this.fragments, ", isAdded=", this.isAdded, ", activity=");
        return builder.append(this.activity).append(")").toString();
    }

    @Override
    public final int hashCode() {
        Method method = this.supportManager;
        // A null handle contributes 0 before each multiply by 31. For example, all five null gives
        // 0 at every step, so the hash is 0.
        int hash1 = (method != null ? method.hashCode() : 0) * 31;
        Method method2 = this.childManager;
        int hash2 = (hash1 + (method2 != null ? method2.hashCode() : 0)) * 31;
        Method method3 = this.fragments;
        int hash3 = (hash2 + (method3 != null ? method3.hashCode() : 0)) * 31;
        Method method4 = this.isAdded;
        int hash4 = (hash3 + (method4 != null ? method4.hashCode() : 0)) * 31;
        Method method5 = this.activity;
        return hash4 + (method5 != null ? method5.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Every field is compared null-safely, so a field that is null in both objects counts
            // as equal.
            return (obj instanceof CollectionPageTargets) && ObjectUtils.areEqual(this.supportManager, ((CollectionPageTargets) obj).supportManager) && ObjectUtils.areEqual(this.childManager, ((CollectionPageTargets) obj).childManager) && ObjectUtils.areEqual(this.fragments, ((CollectionPageTargets) obj).fragments) && ObjectUtils.areEqual(this.isAdded, ((CollectionPageTargets) obj).isAdded) && ObjectUtils.areEqual(this.activity, ((CollectionPageTargets) obj).activity);
        }
        return true;
    }
}
