/*
 * Bundles the reflective fields and methods used to filter post cards into one value object.
 * Equality, hashing and text output cover all seven members. `equals` and `hashCode` call methods
 * on the first three members directly, so those three must be non-null. The last four may be null:
 * they are compared null-tolerantly, and a null one adds 0 to the hash.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CustomPostCardFilterSymbols {
   public final Field dataListField;
   public final Method templateKeyMethod;
   public final Method templatePayloadMethod;
   public final Field headParamsField;
   public final Method recommendNestedDataMethod;
   public final Field recommendNestedDataListField;
   public final Method schemaGetter;

   public CustomPostCardFilterSymbols(Field dataListField, Method templateKeyMethod, Method templatePayloadMethod,
         Field headParamsField, Method recommendNestedDataMethod, Field recommendNestedDataListField,
         Method schemaGetter) {
      this.dataListField = dataListField;
      this.templateKeyMethod = templateKeyMethod;
      this.templatePayloadMethod = templatePayloadMethod;
      this.headParamsField = headParamsField;
      this.recommendNestedDataMethod = recommendNestedDataMethod;
      this.recommendNestedDataListField = recommendNestedDataListField;
      this.schemaGetter = schemaGetter;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CustomPostCardFilterSymbols) {
            CustomPostCardFilterSymbols that = (CustomPostCardFilterSymbols)other;
            // Reflection handles compare by declaring class, name and signature, so handles looked
            // up separately for the same member are equal.
            if (this.dataListField.equals(that.dataListField) && this.templateKeyMethod.equals(that.templateKeyMethod) && this.templatePayloadMethod.equals(that.templatePayloadMethod) && ObjectUtils.areEqual(this.headParamsField, that.headParamsField) && ObjectUtils.areEqual(this.recommendNestedDataMethod, that.recommendNestedDataMethod) && ObjectUtils.areEqual(this.recommendNestedDataListField, that.recommendNestedDataListField) && ObjectUtils.areEqual(this.schemaGetter, that.schemaGetter)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      // Each step adds the running hash and multiplies by 31. Each of the seven members therefore
      // lands in its own position of the polynomial.
      int hash = this.dataListField.hashCode() * 31;
      hash = (hash + this.templateKeyMethod.hashCode()) * 31;
      hash = (hash + this.templatePayloadMethod.hashCode()) * 31;
      Field field = this.headParamsField;
      int part;
      if (field != null) {
         part = field.hashCode();
      } else {
         part = 0;
      }

      hash = (hash + part) * 31;
      Method method = this.recommendNestedDataMethod;
      if (method != null) {
         part = method.hashCode();
      } else {
         part = 0;
      }

      hash = (hash + part) * 31;
      field = this.recommendNestedDataListField;
      if (field != null) {
         part = field.hashCode();
      } else {
         part = 0;
      }

      hash = (hash + part) * 31;
      method = this.schemaGetter;
      // The last member is added without a final multiply, so a null `schemaGetter` leaves the
      // hash at the multiplied total of the first six.
      part = 0;
      if (method != null) {
         part = method.hashCode();
      }

      return hash + part;
   }

   public String toString() {
      return "CustomPostCardFilterSymbols(dataListField=" + this.dataListField + ", templateKeyMethod=" + this.templateKeyMethod + ", templatePayloadMethod=" + this.templatePayloadMethod + ", headParamsField=" + this.headParamsField + ", recommendNestedDataMethod=" + this.recommendNestedDataMethod + ", recommendNestedDataListField=" + this.recommendNestedDataListField + ", schemaGetter=" + this.schemaGetter + ")";
   }
}
