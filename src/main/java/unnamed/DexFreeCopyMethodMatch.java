/*
 * Immutable value that records the signature of a method found by searching: owner class, method
 * name, return type and parameter type names, plus a list of further method specs. Two instances
 * are equal when all five fields are equal, so the object can serve as a map key or be compared
 * against a stored match.
 */
package unnamed;

import java.util.List;

public final class DexFreeCopyMethodMatch {
    public final String ownerClassName;
    public final String methodName;
    public final String returnTypeName;
    public final List parameterTypeNames;
    public final List postDataIntNoArgMethodSpecs;

    public DexFreeCopyMethodMatch(String ownerClassName, String methodName, String returnTypeName, List parameterTypeNames, List postDataIntNoArgMethodSpecs) {
        // The first four arguments are checked for null by calling getClass, which throws
        // NullPointerException at once; the fifth list is not checked here.
        ownerClassName.getClass();
        methodName.getClass();
        returnTypeName.getClass();
        parameterTypeNames.getClass();
        this.ownerClassName = ownerClassName;
        this.methodName = methodName;
        this.returnTypeName = returnTypeName;
        this.parameterTypeNames = parameterTypeNames;
        this.postDataIntNoArgMethodSpecs = postDataIntNoArgMethodSpecs;
    }

    public DexFreeCopyMethodMatch(String ownerClassName, String methodName, String returnTypeName, List parameterTypeNames) {
        // With this form of the constructor, the spec list is the shared EmptyList, so equality
        // depends only on the first four fields.
        this(ownerClassName, methodName, returnTypeName, parameterTypeNames, EmptyList.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof DexFreeCopyMethodMatch)) {
            return false;
        }
        if(!ObjectUtils.equal(this.ownerClassName, ((DexFreeCopyMethodMatch)other).ownerClassName)) {
            return false;
        }
        if(!ObjectUtils.equal(this.methodName, ((DexFreeCopyMethodMatch)other).methodName)) {
            return false;
        }
        if(!ObjectUtils.equal(this.returnTypeName, ((DexFreeCopyMethodMatch)other).returnTypeName)) {
            return false;
        }
        if(!ObjectUtils.equal(this.parameterTypeNames, ((DexFreeCopyMethodMatch)other).parameterTypeNames)) {
            return false;
        }
        // The fields are compared in declaration order, and the method stops at the first
        // difference.
        return ObjectUtils.equal(this.postDataIntNoArgMethodSpecs, ((DexFreeCopyMethodMatch)other).postDataIntNoArgMethodSpecs);
    }

    @Override
    public int hashCode() {
        // Folds owner, method name, return type and parameter list in that order through
        // CommonUtils helpers with multiplier 31, then adds the hash of the spec list.
        return this.postDataIntNoArgMethodSpecs.hashCode() + CommonUtils.combineListHash(this.parameterTypeNames, CommonUtils.combineStringHash(this.returnTypeName, CommonUtils.combineStringHash(this.methodName, this.ownerClassName.hashCode() * 0x1F, 0x1F), 0x1F), 0x1F);
    }

    @Override
    public String toString() {
        return "DexFreeCopyMethodMatch(ownerClassName=" + this.ownerClassName + ", methodName=" + this.methodName + ", returnTypeName=" + this.returnTypeName + ", parameterTypeNames=" + this.parameterTypeNames + ", postDataIntNoArgMethodSpecs=" + this.postDataIntNoArgMethodSpecs + ")";
    }
}
