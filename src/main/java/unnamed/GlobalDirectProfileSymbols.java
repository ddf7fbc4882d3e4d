/*
 * Holds sixteen reflected members as an immutable value: methods, constructors, classes and a list
 * of methods, all passed in whole through the constructor. Equality and hashing cover every field.
 * Only businessCardWebConfigClass and currentAccountMethod are compared with a null-safe check and
 * hashed as 0 when null. The other fourteen are dereferenced directly in equals, so a null among
 * them throws a NullPointerException once the comparison reaches it.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

public final class GlobalDirectProfileSymbols {
    public final Method applicationGetInstMethod;
    public final Class businessCardWebConfigClass;
    public final Method clickableHeaderGetUserIdMethod;
    public final Method clickableHeaderSetDataMethod;
    public final Method currentAccountMethod;
    public final Constructor customMessageConstructor;
    public final Method messageManagerGetInstanceMethod;
    public final Method messageManagerSendMethod;
    public final Class personInfoConfigClass;
    public final Method personInfoGetContextMethod;
    public final Method personInfoGetIntentMethod;
    public final Constructor personPolymericConfigConstructor;
    public final Method personPolymericCreateNormalConfigMethod;
    public final Method personPolymericGetIntentMethod;
    public final Method personPolymericSetUriMethod;
    /**
     * Compared with List.equals, so two instances are equal only if their lists hold the same
     * methods in the same order.
     */
    public final List urlManagerDealOneLinkMethods;

    /**
     * Argument positions follow the assignments below, not the field declaration order, and the
     * list comes last.
     */
    public GlobalDirectProfileSymbols(Method method, Method method2, Constructor constructor, Class cls, Method method3, Method method4, Class cls2, Constructor constructor2, Method method5, Method method6, Method method7, Method method8, Method method9, Method method10, Method method11, List list) {
        this.clickableHeaderSetDataMethod = method;
        this.clickableHeaderGetUserIdMethod = method2;
        this.customMessageConstructor = constructor;
        this.personInfoConfigClass = cls;
        this.personInfoGetContextMethod = method3;
        this.personInfoGetIntentMethod = method4;
        this.businessCardWebConfigClass = cls2;
        this.personPolymericConfigConstructor = constructor2;
        this.personPolymericCreateNormalConfigMethod = method5;
        this.personPolymericGetIntentMethod = method6;
        this.personPolymericSetUriMethod = method7;
        this.currentAccountMethod = method8;
        this.applicationGetInstMethod = method9;
        this.messageManagerGetInstanceMethod = method10;
        this.messageManagerSendMethod = method11;
        this.urlManagerDealOneLinkMethods = list;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once, and an object of another type is never equal.
        if (this != obj) {
            if (obj instanceof GlobalDirectProfileSymbols) {
                GlobalDirectProfileSymbols other = (GlobalDirectProfileSymbols) obj;
                // The conditions are checked left to right in constructor order and stop at the
                // first false one, so a null field never reached does no harm.
                if (this.clickableHeaderSetDataMethod.equals(other.clickableHeaderSetDataMethod) && this.clickableHeaderGetUserIdMethod.equals(other.clickableHeaderGetUserIdMethod) && this.customMessageConstructor.equals(other.customMessageConstructor) && this.personInfoConfigClass.equals(other.personInfoConfigClass) && this.personInfoGetContextMethod.equals(other.personInfoGetContextMethod) && this.personInfoGetIntentMethod.equals(other.personInfoGetIntentMethod) && ObjectUtils.equal(this.businessCardWebConfigClass, other.businessCardWebConfigClass) && this.personPolymericConfigConstructor.equals(other.personPolymericConfigConstructor) && this.personPolymericCreateNormalConfigMethod.equals(other.personPolymericCreateNormalConfigMethod) && this.personPolymericGetIntentMethod.equals(other.personPolymericGetIntentMethod) && this.personPolymericSetUriMethod.equals(other.personPolymericSetUriMethod) && ObjectUtils.equal(this.currentAccountMethod, other.currentAccountMethod) && this.applicationGetInstMethod.equals(other.applicationGetInstMethod) && this.messageManagerGetInstanceMethod.equals(other.messageManagerGetInstanceMethod) && this.messageManagerSendMethod.equals(other.messageManagerSendMethod) && this.urlManagerDealOneLinkMethods.equals(other.urlManagerDealOneLinkMethods)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a running value in constructor order. Each combineHash call gets
        // the field, the running value so far and 31, and direct hashCode calls are added with a
        // multiply by 31 between steps.
        int hash = this.clickableHeaderSetDataMethod.hashCode() * 31;
        int combine = (this.customMessageConstructor.hashCode() + CommonUtils.combineHash(this.clickableHeaderGetUserIdMethod, hash, 31)) * 31;
        int combine2 = CommonUtils.combineHash(this.personInfoGetIntentMethod, CommonUtils.combineHash(this.personInfoGetContextMethod, (this.personInfoConfigClass.hashCode() + combine) * 31, 31), 31);
        // This field may be null and then adds 0 to the running value.
        Class cls = this.businessCardWebConfigClass;
        int combine3 = CommonUtils.combineHash(this.personPolymericSetUriMethod, CommonUtils.combineHash(this.personPolymericGetIntentMethod, CommonUtils.combineHash(this.personPolymericCreateNormalConfigMethod, (this.personPolymericConfigConstructor.hashCode() + ((combine2 + (cls == null ? 0 : cls.hashCode())) * 31)) * 31, 31), 31), 31);
        Method method = this.currentAccountMethod;
        // The second nullable field also adds 0 when null before the next multiply by 31.
        int combine4 = (combine3 + (method == null ? 0 : method.hashCode())) * 31;
        // The list hash is added last, so reordering the list changes the result.
        return this.urlManagerDealOneLinkMethods.hashCode() + CommonUtils.combineHash(this.messageManagerSendMethod, CommonUtils.combineHash(this.messageManagerGetInstanceMethod, CommonUtils.combineHash(this.applicationGetInstMethod, combine4, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Writes every field with its label in constructor order. Each appendMethods call appends
        // two values with the labels around them, and direct appends show null fields as the text
        // null.
        StringBuilder sb = new StringBuilder("GlobalDirectProfileSymbols(clickableHeaderSetDataMethod=");
        sb.append(this.clickableHeaderSetDataMethod);
        sb.append(", clickableHeaderGetUserIdMethod=");
        sb.append(this.clickableHeaderGetUserIdMethod);
        sb.append(", customMessageConstructor=");
        sb.append(this.customMessageConstructor);
        sb.append(", personInfoConfigClass=");
        sb.append(this.personInfoConfigClass);
        sb.append(", personInfoGetContextMethod=");
        CommonUtils.appendMethods(sb, this.personInfoGetContextMethod, ", personInfoGetIntentMethod=", this.personInfoGetIntentMethod, ", businessCardWebConfigClass=");
        sb.append(this.businessCardWebConfigClass);
        sb.append(", personPolymericConfigConstructor=");
        sb.append(this.personPolymericConfigConstructor);
        sb.append(", personPolymericCreateNormalConfigMethod=");
        CommonUtils.appendMethods(sb, this.personPolymericCreateNormalConfigMethod, ", personPolymericGetIntentMethod=", this.personPolymericGetIntentMethod, ", personPolymericSetUriMethod=");
        CommonUtils.appendMethods(sb, this.personPolymericSetUriMethod, ", currentAccountMethod=", this.currentAccountMethod, ", applicationGetInstMethod=");
        CommonUtils.appendMethods(sb, this.applicationGetInstMethod, ", messageManagerGetInstanceMethod=", this.messageManagerGetInstanceMethod, ", messageManagerSendMethod=");
        sb.append(this.messageManagerSendMethod);
        sb.append(", urlManagerDealOneLinkMethods=");
        sb.append(this.urlManagerDealOneLinkMethods);
        // Closes the text form after the list, which is printed through its own toString.
        sb.append(")");
        return sb.toString();
    }
}
