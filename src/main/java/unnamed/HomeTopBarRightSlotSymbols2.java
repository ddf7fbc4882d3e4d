/*
 * Holds the reflection handles found for a host class: the class itself, a list of state methods,
 * and four Method objects for the search icon, game icon, top-bar tip and red-dot views. The
 * constructor keeps the given references. equals, hashCode and toString each cover all six fields,
 * so two instances match as keys only when every handle is equal.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class HomeTopBarRightSlotSymbols2 {
    public final Class slotClass;
    public final ArrayList stateMethods;
    public final Method searchIconViewMethod;
    public final Method gameIconViewMethod;
    public final Method topBarTipMethod;
    public final Method redDotViewMethod;

    public HomeTopBarRightSlotSymbols2(Class slotClass, ArrayList stateMethods, Method searchIconViewMethod, Method gameIconViewMethod, Method topBarTipMethod, Method redDotViewMethod) {
        this.slotClass = slotClass;
        this.stateMethods = stateMethods;
        this.searchIconViewMethod = searchIconViewMethod;
        this.gameIconViewMethod = gameIconViewMethod;
        this.topBarTipMethod = topBarTipMethod;
        this.redDotViewMethod = redDotViewMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeTopBarRightSlotSymbols2) {
                HomeTopBarRightSlotSymbols2 other = (HomeTopBarRightSlotSymbols2) obj;
                // Every field is dereferenced without a null check, so all six must be non-null
                // for equals to work, and the same holds for hashCode.
                if (!this.slotClass.equals(other.slotClass) || !this.stateMethods.equals(other.stateMethods) || !this.searchIconViewMethod.equals(other.searchIconViewMethod) || !this.gameIconViewMethod.equals(other.gameIconViewMethod) || !this.topBarTipMethod.equals(other.topBarTipMethod) || !this.redDotViewMethod.equals(other.redDotViewMethod)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, starting from slotClass times 31 plus
        // stateMethods and adding redDotViewMethod last, with 31 passed as the multiplier at each
        // combineHash step.
        return this.redDotViewMethod.hashCode() + CommonUtils.combineHash(this.topBarTipMethod, CommonUtils.combineHash(this.gameIconViewMethod, CommonUtils.combineHash(this.searchIconViewMethod, (this.stateMethods.hashCode() + (this.slotClass.hashCode() * 31)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeTopBarRightSlotSymbols(slotClass=");
        sb.append(this.slotClass);
        sb.append(", stateMethods=");
        sb.append(this.stateMethods);
        sb.append(", searchIconViewMethod=");
        // The helper receives the search icon method, the next label and the game icon method, so
        // the text resumes with the top-bar tip label.
        CommonUtils.appendMethods(sb, this.searchIconViewMethod, ", gameIconViewMethod=", this.gameIconViewMethod, ", topBarTipMethod=");
        sb.append(this.topBarTipMethod);
        sb.append(", redDotViewMethod=");
        sb.append(this.redDotViewMethod);
        sb.append(")");
        return sb.toString();
    }
}
