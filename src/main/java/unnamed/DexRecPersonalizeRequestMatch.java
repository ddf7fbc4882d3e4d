/*
 * Records one method found for the personalize request: its owner class, its name and its
 * parameter types, with a fixed evidence label that only toString shows.
 */
package unnamed;

import java.util.List;

public final class DexRecPersonalizeRequestMatch {
    public final String ownerClassName;
    public final String ownerMethodName;
    public final List paramTypes;

    public DexRecPersonalizeRequestMatch(String ownerClassName, String ownerMethodName, List paramTypes) {
        // Each getClass call works as a null check and throws NullPointerException right away, so
        // the three fields are never null.
        ownerClassName.getClass();
        ownerMethodName.getClass();
        paramTypes.getClass();
        this.ownerClassName = ownerClassName;
        this.ownerMethodName = ownerMethodName;
        // The list is kept by reference, so a later change to it changes both equals and hashCode.
        this.paramTypes = paramTypes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DexRecPersonalizeRequestMatch)) {
            return false;
        }
        DexRecPersonalizeRequestMatch dexRecPersonalizeRequestMatch = (DexRecPersonalizeRequestMatch) obj;
        return ObjectUtils.areEqual(ownerClassName, dexRecPersonalizeRequestMatch.ownerClassName) && ObjectUtils.areEqual(ownerMethodName, dexRecPersonalizeRequestMatch.ownerMethodName) && ObjectUtils.areEqual(paramTypes, dexRecPersonalizeRequestMatch.paramTypes);
    }

    @Override
    public int hashCode() {
        // Owner class first, then method name, then parameter types, each step times 31; the
        // evidence is not a field, so it adds only a constant.
        int partial = CommonUtils.combineStringHash(ownerMethodName, ownerClassName.hashCode() * 31, 31);
        // The constant folds in the hash of the fixed evidence component
        return (paramTypes.hashCode() + partial) * 31 - 2117816636;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("DexRecPersonalizeRequestMatch(ownerClassName=");
        sb2.append(ownerClassName);
        sb2.append(", ownerMethodName=");
        sb2.append(ownerMethodName);
        sb2.append(", paramTypes=");
        sb2.append(paramTypes);
        sb2.append(", evidence=homeNetStart)");
        return sb2.toString();
    }
}
