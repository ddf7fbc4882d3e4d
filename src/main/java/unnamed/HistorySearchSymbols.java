/*
 * Holds reflected handles for one activity: its class, three lifecycle methods, a list-update
 * method, adapter and list fields, a navigation-bar field, and seven no-argument getter methods.
 * Every value is set once in the constructor and exposed as a public final field. equals, hashCode
 * and toString cover all sixteen members in declaration order. Only the four methods after the
 * class are checked for null, in hashCode, so every other member must be non-null for equals and
 * hashCode to work.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class HistorySearchSymbols {
    public final Class activityClass;

    /**
     * onCreateMethod through activityListUpdateMethod may be null. hashCode maps a null among
     * these four to 0, and equals compares them through ObjectUtils.equal instead of calling
     * equals on them.
     */
    public final Method onCreateMethod;

    public final Method onResumeMethod;

    public final Method onDestroyMethod;

    public final Method activityListUpdateMethod;

    /**
     * From here to the end, equals and hashCode dereference each member directly, so a null in any
     * of them makes those methods throw.
     */
    public final Field adapterField;

    public final Method adapterSetListMethod;

    public final Field listField;

    public final Field activityNavBarField;

    public final Method threadNameMethod;

    public final Method forumNameMethod;

    public final Method userNameMethod;

    public final Method descriptionMethod;

    public final Method threadIdMethod;

    public final Method postIdMethod;

    public final Method liveIdMethod;

    /**
     * Stores every argument as given without validation, so a forbidden null shows up only later,
     * when equals or hashCode runs.
     */
    public HistorySearchSymbols(Class activityClass, Method onCreateMethod, Method onResumeMethod,
                                Method onDestroyMethod, Method activityListUpdateMethod,
                                Field adapterField, Method adapterSetListMethod, Field listField,
                                Field activityNavBarField, Method threadNameMethod, Method forumNameMethod, Method userNameMethod,
                                Method descriptionMethod, Method threadIdMethod, Method postIdMethod,
                                Method liveIdMethod) {
        this.activityClass = activityClass;
        this.onCreateMethod = onCreateMethod;
        this.onResumeMethod = onResumeMethod;
        this.onDestroyMethod = onDestroyMethod;
        this.activityListUpdateMethod = activityListUpdateMethod;
        this.adapterField = adapterField;
        this.adapterSetListMethod = adapterSetListMethod;
        this.listField = listField;
        this.activityNavBarField = activityNavBarField;
        this.threadNameMethod = threadNameMethod;
        this.forumNameMethod = forumNameMethod;
        this.userNameMethod = userNameMethod;
        this.descriptionMethod = descriptionMethod;
        this.threadIdMethod = threadIdMethod;
        this.postIdMethod = postIdMethod;
        this.liveIdMethod = liveIdMethod;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits first. Any non-instance, including null, is unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof HistorySearchSymbols)) {
            return false;
        }

        HistorySearchSymbols o = (HistorySearchSymbols) other;
        // activityClass is compared first and directly, so a null class throws before any other
        // member is checked.
        if (!this.activityClass.equals(o.activityClass)) {
            return false;
        } else if (!ObjectUtils.equal(this.onCreateMethod, o.onCreateMethod)) {
            return false;
        } else if (!ObjectUtils.equal(this.onResumeMethod, o.onResumeMethod)) {
            return false;
        } else if (!ObjectUtils.equal(this.onDestroyMethod, o.onDestroyMethod)) {
            return false;
        } else if (!ObjectUtils.equal(this.activityListUpdateMethod, o.activityListUpdateMethod)) {
            return false;
        } else if (!this.adapterField.equals(o.adapterField)) {
            return false;
        } else if (!this.adapterSetListMethod.equals(o.adapterSetListMethod)) {
            return false;
        } else if (!this.listField.equals(o.listField)) {
            return false;
        } else if (!this.activityNavBarField.equals(o.activityNavBarField)) {
            return false;
        } else if (!this.threadNameMethod.equals(o.threadNameMethod)) {
            return false;
        } else if (!this.forumNameMethod.equals(o.forumNameMethod)) {
            return false;
        } else if (!this.userNameMethod.equals(o.userNameMethod)) {
            return false;
        } else if (!this.descriptionMethod.equals(o.descriptionMethod)) {
            return false;
        } else if (!this.threadIdMethod.equals(o.threadIdMethod)) {
            return false;
        } else if (!this.postIdMethod.equals(o.postIdMethod)) {
            return false;
        } else return this.liveIdMethod.equals(o.liveIdMethod);

    }

    @Override
    public final int hashCode() {
        // Hashing starts from the class hash. Each nullable method adds its hash, or 0, and then
        // the running value is multiplied by 31.
        int hash = this.activityClass.hashCode();
        int part = this.onCreateMethod == null ? 0 : this.onCreateMethod.hashCode();
        // Worked example: a class hash of 1 and a null onCreateMethod give (1*31+0)*31 = 961. An
        // onResumeMethod hash of 2 then gives (961+2)*31 = 29853. Overflow wraps silently, as int
        // arithmetic always does.
        hash = (hash * 31 + part) * 31;
        part = this.onResumeMethod == null ? 0 : this.onResumeMethod.hashCode();
        hash = (hash + part) * 31;
        part = this.onDestroyMethod == null ? 0 : this.onDestroyMethod.hashCode();
        hash = (hash + part) * 31;
        part = this.activityListUpdateMethod == null ? 0 : this.activityListUpdateMethod.hashCode();
        hash = (hash + part) * 31;
        // The running hash and multiplier 31 are handed to CommonUtils helpers, and each result
        // becomes the new running value. combineFieldHash is used for Field members and
        // combineHash for Method members.
        hash = CommonUtils.combineFieldHash(this.adapterField, hash, 31);
        hash = CommonUtils.combineHash(this.adapterSetListMethod, hash, 31);
        hash = CommonUtils.combineFieldHash(this.listField, hash, 31);
        hash = CommonUtils.combineFieldHash(this.activityNavBarField, hash, 31);
        hash = CommonUtils.combineHash(this.threadNameMethod, hash, 31);
        hash = CommonUtils.combineHash(this.forumNameMethod, hash, 31);
        hash = CommonUtils.combineHash(this.userNameMethod, hash, 31);
        hash = CommonUtils.combineHash(this.descriptionMethod, hash, 31);
        hash = CommonUtils.combineHash(this.threadIdMethod, hash, 31);
        hash = CommonUtils.combineHash(this.postIdMethod, hash, 31);
        // The last member is added without a further multiply. It is dereferenced directly, so
        // liveIdMethod must be non-null.
        hash += this.liveIdMethod.hashCode();
        return hash;
    }


    @Override
    public final String toString() {
        // String concatenation prints null members as "null", so toString works even when the
        // nullable methods are absent.
        return "HistorySearchSymbols(activityClass=" + activityClass
                + ", onCreateMethod=" + onCreateMethod
                + ", onResumeMethod=" + onResumeMethod
                + ", onDestroyMethod=" + onDestroyMethod
                + ", activityListUpdateMethod=" + activityListUpdateMethod
                + ", adapterField=" + adapterField
                + ", adapterSetListMethod=" + adapterSetListMethod
                + ", listField=" + listField
                + ", activityNavBarField=" + activityNavBarField
                + ", threadNameMethod=" + threadNameMethod
                + ", forumNameMethod=" + forumNameMethod
                + ", userNameMethod=" + userNameMethod
                + ", descriptionMethod=" + descriptionMethod
                + ", threadIdMethod=" + threadIdMethod
                + ", postIdMethod=" + postIdMethod
                + ", liveIdMethod=" + liveIdMethod + ")";
    }
}
