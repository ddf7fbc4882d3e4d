/*
 * Value object pairing a class name with a method name. Either may be null, and equality and
 * hashing use both.
 */
package unnamed;

public final class FirstFloorRecommendInsertScanSymbols {
   public final String className;
   public final String methodName;

   public FirstFloorRecommendInsertScanSymbols(String className, String methodName) {
      this.className = className;
      this.methodName = methodName;
   }

   @Override
   public final String toString() {
      // Built with CommonUtils.concat5 from five pieces. The printed label is
      // PbFirstFloorRecommendInsertScanSymbols.
      return CommonUtils.concat5("PbFirstFloorRecommendInsertScanSymbols(className=", this.className, ", methodName=", this.methodName, ")");
   }

   @Override
   public final int hashCode() {
      String className = this.className;
      // Computes the class name hash times 31 plus the method name hash, with each null counting
      // as 0. For example, both fields null gives 0.
      int result = (className == null ? 0 : className.hashCode()) * 31;
      String methodName = this.methodName;
      return result + (methodName != null ? methodName.hashCode() : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FirstFloorRecommendInsertScanSymbols)) {
         return false;
      } else {
         FirstFloorRecommendInsertScanSymbols that = (FirstFloorRecommendInsertScanSymbols)other;
         if (!ObjectUtils.areEqual(this.className, that.className)) {
            return false;
         } else {
            return ObjectUtils.areEqual(this.methodName, that.methodName);
         }
      }
   }
}
