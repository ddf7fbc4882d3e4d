/*
 * Pairs a reflected method with a reflected field as one comparable value. equals and hashCode use
 * both, so neither may be null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ResponseDecodeSymbols {
    public final Method decodeMethod;
    public final Field resultJsonField;

    public ResponseDecodeSymbols(Method decodeMethod, Field resultJsonField) {
        this.decodeMethod = decodeMethod;
        this.resultJsonField = resultJsonField;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ResponseDecodeSymbols) && this.decodeMethod.equals(((ResponseDecodeSymbols) obj).decodeMethod) && this.resultJsonField.equals(((ResponseDecodeSymbols) obj).resultJsonField);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The method's hash is multiplied by 31 and the field's hash is added.
        return this.resultJsonField.hashCode() + (this.decodeMethod.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ReplyServerResponseLogSymbols(decodeMethod=" + this.decodeMethod + ", resultJsonField=" + this.resultJsonField + ")";
    }
}
