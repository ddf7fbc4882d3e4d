package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The host's plain-URL clickable span: its class, its onClick(View) methods, the int link type
 * field and the url (firstStringField) and text (secondStringField) fields.
 */
public final class PlainUrlClickableSpanSymbols {
    public final Class spanClass;
    public final List<Method> onClickMethods;
    public final Field typeField;
    public final Field firstStringField;
    public final Field secondStringField;

    public PlainUrlClickableSpanSymbols(Class spanClass, List<Method> onClickMethods, Field typeField, Field urlField, Field textField) {
        this.spanClass = spanClass;
        this.onClickMethods = onClickMethods;
        this.typeField = typeField;
        this.firstStringField = urlField;
        this.secondStringField = textField;
    }

    /**
     * The span must be a ClickableSpan; its onClick must be declared in the span class or a
     * subclass, and the three fields in the span class or a superclass.
     */
    public static boolean matchesSpanStructure(Class spanClass, Method onClick, Field typeField, Field urlField, Field textField) {
        return android.text.style.ClickableSpan.class.isAssignableFrom(spanClass)
                && spanClass.isAssignableFrom(onClick.getDeclaringClass())
                && typeField.getDeclaringClass().isAssignableFrom(spanClass)
                && urlField.getDeclaringClass().isAssignableFrom(spanClass)
                && textField.getDeclaringClass().isAssignableFrom(spanClass);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlainUrlClickableSpanSymbols)) {
            return false;
        }
        PlainUrlClickableSpanSymbols other = (PlainUrlClickableSpanSymbols) obj;
        return spanClass.equals(other.spanClass) && onClickMethods.equals(other.onClickMethods) && typeField.equals(other.typeField)
                && firstStringField.equals(other.firstStringField) && secondStringField.equals(other.secondStringField);
    }

    @Override
    public int hashCode() {
        return (((spanClass.hashCode() * 31 + onClickMethods.hashCode()) * 31 + typeField.hashCode()) * 31
                + firstStringField.hashCode()) * 31 + secondStringField.hashCode();
    }

    @Override
    public String toString() {
        return "PlainUrlClickableSpanSymbols(spanClass=" + spanClass + ", onClickMethods=" + onClickMethods + ", typeField=" + typeField
                + ", urlField=" + firstStringField + ", textField=" + secondStringField + ")";
    }
}
