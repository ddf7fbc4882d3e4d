/*
 * Value holder for five optional symbol names, any of which may be null, with null-tolerant
 * equality and hashing. The no-argument constructor yields an instance with every name null.
 */
package unnamed;

public final class PbCommentInteractionScanSymbols {
    public final String gestureScaleManagerClass;
    public final String gestureScaleDispatchMethod;
    public final String gestureScaleListenerSetterMethod;
    public final String gestureScaleListenerClass;
    public final String gestureScaleListenerOnScaleMethod;

    public PbCommentInteractionScanSymbols(String gestureScaleManagerClass, String gestureScaleDispatchMethod, String gestureScaleListenerSetterMethod, String gestureScaleListenerClass, String gestureScaleListenerOnScaleMethod) {
        super();
        this.gestureScaleManagerClass = gestureScaleManagerClass;
        this.gestureScaleDispatchMethod = gestureScaleDispatchMethod;
        this.gestureScaleListenerSetterMethod = gestureScaleListenerSetterMethod;
        this.gestureScaleListenerClass = gestureScaleListenerClass;
        this.gestureScaleListenerOnScaleMethod = gestureScaleListenerOnScaleMethod;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this != object) {
            if (object instanceof PbCommentInteractionScanSymbols) {
                PbCommentInteractionScanSymbols obj = (PbCommentInteractionScanSymbols) object;
                // Every name goes through ObjectUtils.isEqual, which is used so that nulls may be
                // compared; two instances with all-null names compare equal.
                if ((ObjectUtils.isEqual(((Object) this.gestureScaleManagerClass), ((Object) obj.gestureScaleManagerClass)) == false) || ObjectUtils.isEqual(((Object) this.gestureScaleDispatchMethod), ((Object) obj.gestureScaleDispatchMethod)) == false || ObjectUtils.isEqual(((Object) this.gestureScaleListenerSetterMethod), ((Object) obj.gestureScaleListenerSetterMethod)) == false || ObjectUtils.isEqual(((Object) this.gestureScaleListenerClass), ((Object) obj.gestureScaleListenerClass)) == false || ObjectUtils.isEqual(((Object) this.gestureScaleListenerOnScaleMethod), ((Object) obj.gestureScaleListenerOnScaleMethod)) == false) {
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
        // Holds the last field's contribution, which stays 0 when that name is null.
        int i = 0;
        int managerHash = this.gestureScaleManagerClass == null ? 0 : this.gestureScaleManagerClass.hashCode();
        // Each step multiplies the running hash by 31 and adds the next name's hash, or 0 for
        // null.
        int dispatchHash = (managerHash * 31) + (this.gestureScaleDispatchMethod == null ? 0 : this.gestureScaleDispatchMethod.hashCode());
        int setterHash = (dispatchHash * 31) + (this.gestureScaleListenerSetterMethod == null ? 0 : this.gestureScaleListenerSetterMethod.hashCode());
        int listenerHash = (setterHash * 31) + (this.gestureScaleListenerClass == null ? 0 : this.gestureScaleListenerClass.hashCode());
        String str = this.gestureScaleListenerOnScaleMethod;
        int shifted = listenerHash * 31;
        if (str != null) {
            i = str.hashCode();
        }
        // Example: with only gestureScaleListenerOnScaleMethod set to "a", every earlier term is 0
        // and the result is 97. With all names null, the result is 0.
        return shifted + i;
    }

    @Override
    public final String toString() {
        return "PbCommentInteractionScanSymbols(gestureScaleManagerClass=" + this.gestureScaleManagerClass + ", gestureScaleDispatchMethod=" + this.gestureScaleDispatchMethod + ", gestureScaleListenerSetterMethod=" + this.gestureScaleListenerSetterMethod + ", gestureScaleListenerClass=" + this.gestureScaleListenerClass + ", gestureScaleListenerOnScaleMethod=" + this.gestureScaleListenerOnScaleMethod + ")";
    }

    /**
     * Every name is null, so all instances built this way are equal and hash to 0.
     */
    public PbCommentInteractionScanSymbols() {
        this(null, null, null, null, null);
    }
}
