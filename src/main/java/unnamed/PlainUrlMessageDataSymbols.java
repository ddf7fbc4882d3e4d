/*
 * Bundles three reflected Field handles for a message's type, URL and text and gives them value
 * equality.
 */
package unnamed;

import java.lang.reflect.Field;

public final class PlainUrlMessageDataSymbols {
    public final Field typeField;
    public final Field urlField;
    public final Field textField;

    public PlainUrlMessageDataSymbols(Field typeField, Field urlField, Field textField) {
        this.typeField = typeField;
        this.urlField = urlField;
        this.textField = textField;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PlainUrlMessageDataSymbols) {
            PlainUrlMessageDataSymbols other = (PlainUrlMessageDataSymbols) o;
            return typeField.equals(other.typeField) && urlField.equals(other.urlField)
                    && textField.equals(other.textField);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = typeField.hashCode() * 31;
        int combined = CommonUtils.combineHash(urlField, result, 31);
        return textField.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "PlainUrlMessageDataSymbols(typeField=" + typeField + ", urlField=" + urlField + ", textField=" + textField + ")";
    }
}
