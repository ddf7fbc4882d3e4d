/*
 * An immutable record of reflection handles: a list of bind methods, a container field, a text
 * field and a post-data method. The last three may be null. equals uses null-tolerant comparison,
 * and hashCode counts a null as 0. bindMethods, however, is dereferenced directly in hashCode, so
 * it must not be null. The no-argument constructor builds the empty form.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class FreeCopyTitleSymbols {
    public final List bindMethods;
    public final Field containerField;
    public final Method postDataMethod;
    public final Field textField;

    public FreeCopyTitleSymbols(List bindMethods, Field containerField, Field textField, Method postDataMethod) {
        this.bindMethods = bindMethods;
        this.containerField = containerField;
        this.textField = textField;
        this.postDataMethod = postDataMethod;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeCopyTitleSymbols)) {
            return false;
        }
        FreeCopyTitleSymbols freeCopyTitleSymbols = (FreeCopyTitleSymbols) obj;
        // All four members go through ObjectUtils.areEqual, so two instances whose fields are both
        // null still count as equal.
        if (!ObjectUtils.areEqual(this.bindMethods, freeCopyTitleSymbols.bindMethods) || !ObjectUtils.areEqual(this.containerField, freeCopyTitleSymbols.containerField) || !ObjectUtils.areEqual(this.textField, freeCopyTitleSymbols.textField) || !ObjectUtils.areEqual(this.postDataMethod, freeCopyTitleSymbols.postDataMethod)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashCode = this.bindMethods.hashCode() * 31;
        Field field = this.containerField;
        int iHashCode2 = (iHashCode + (field == null ? 0 : field.hashCode())) * 31;
        Field textField = this.textField;
        int iHashCode3 = (iHashCode2 + (textField == null ? 0 : textField.hashCode())) * 31;
        Method method = this.postDataMethod;
        return iHashCode3 + (method != null ? method.hashCode() : 0);
    }

    public final String toString() {
        // The printed label is FreeCopyTitleResolvedSymbols, not the class name, so search logs
        // for that label.
        return "FreeCopyTitleResolvedSymbols(bindMethods=" + this.bindMethods + ", containerField=" + this.containerField + ", textField=" + this.textField + ", postDataMethod=" + this.postDataMethod + ")";
    }

    public FreeCopyTitleSymbols() {
        // An empty list with null fields and a null method, which represents that no symbol was
        // resolved.
        this(EmptyList.INSTANCE, null, null, null);
    }
}
