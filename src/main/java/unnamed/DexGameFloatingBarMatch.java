/*
 * Value holding three names: a controller class, its show method and a floating-bar field. equals
 * compares all three, and hashCode mixes them with fixed constants. toString also prints a fixed
 * score of 300 and an evidence list, neither of which is stored in a field.
 */
package unnamed;

public final class DexGameFloatingBarMatch {

    public final String controllerClassName;

    public final String showMethodName;

    public final String floatingBarFieldName;

    /**
     * The first two arguments are null-checked by getClass(), which throws NullPointerException on
     * null; the third is stored as given.
     */
    public DexGameFloatingBarMatch(String str, String str2, String str3) {
        str.getClass();
        str2.getClass();
        this.controllerClassName = str;
        this.showMethodName = str2;
        this.floatingBarFieldName = str3;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof DexGameFloatingBarMatch) {
            DexGameFloatingBarMatch other = (DexGameFloatingBarMatch) object;
            if (ObjectUtils.areEqual(this.controllerClassName, other.controllerClassName)) {
                if (ObjectUtils.areEqual(this.showMethodName, other.showMethodName)) {
                    if (this.floatingBarFieldName.equals(other.floatingBarFieldName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the names in the order class, show method, field through
        // CommonUtils.combineStringHash with multiplier 31. It then adds the hash of the constant
        // 300 and a fixed offset, matching the constant score printed by toString.
        return (Integer.hashCode(300) + CommonUtils.combineStringHash(this.floatingBarFieldName, CommonUtils.combineStringHash(this.showMethodName, this.controllerClassName.hashCode() * 31, 31), 31)) * 31 - 1920171692;
    }

    @Override
    public final String toString() {
        return CommonUtils.finish(CommonUtils.buildStrings("DexGameFloatingBarMatch(controllerClassName=", this.controllerClassName, ", showMethodName=", this.showMethodName, ", floatingBarFieldName="), this.floatingBarFieldName, ", score=300, evidence=TbFloatingBar.bind,UtilHelper.isInstalledPackage)");
    }
}
