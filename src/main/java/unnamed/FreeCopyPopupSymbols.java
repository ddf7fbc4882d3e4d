/*
 * Bundles three reflection handles resolved together: a menu class, a method that yields its
 * content view, and a text field. The constructor accepts nulls. equals and hashCode, however,
 * dereference every field, so comparison and hashing need all three set.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class FreeCopyPopupSymbols {
    public final Class menuClass;
    public final Method contentViewMethod;
    public final Field textField;

    public FreeCopyPopupSymbols(Class menuClass, Method contentViewMethod, Field textField) {
        this.menuClass = menuClass;
        this.contentViewMethod = contentViewMethod;
        this.textField = textField;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FreeCopyPopupSymbols) {
                FreeCopyPopupSymbols that = (FreeCopyPopupSymbols) other;
                // Class, Method and Field equality are used as the platform defines them. For
                // example, two Method objects match when they have the same declaring class, name,
                // parameter types and return type.
                return this.menuClass.equals(that.menuClass)
                        && this.contentViewMethod.equals(that.contentViewMethod)
                        && this.textField.equals(that.textField);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.textField.hashCode()
                + CommonUtils.combineHash(this.contentViewMethod, this.menuClass.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FreeCopyPopupSymbols(menuClass=");
        sb.append(this.menuClass);
        sb.append(", contentViewMethod=");
        sb.append(this.contentViewMethod);
        sb.append(", textField=");
        sb.append(this.textField);
        sb.append(")");
        return sb.toString();
    }
}
