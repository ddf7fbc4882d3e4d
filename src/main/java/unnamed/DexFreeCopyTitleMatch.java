/*
 * Records one match of a class and its members, plus an evidence string, as an immutable value.
 * `equals` compares three string fields null-tolerantly and calls equals directly on the other
 * four. `hashCode` dereferences all seven fields, so hashing needs every field non-null.
 */
package unnamed;

import java.util.List;

public final class DexFreeCopyTitleMatch {
   public final String ownerClassName;
   /**
    * Typed only as a raw `List`. `equals` uses List.equals, so the same specs in a different order
    * are not equal.
    */
   public final List bindMethodSpecs;
   public final String textFieldName;
   public final String pageDataClassName;
   public final String postDataMethodSpec;
   public final List postDataIntNoArgMethodSpecs;
   public final String evidence;

   public DexFreeCopyTitleMatch(String ownerClassName, List bindMethodSpecs, String textFieldName,
         String pageDataClassName, String postDataMethodSpec, List postDataIntNoArgMethodSpecs, String evidence) {
      this.ownerClassName = ownerClassName;
      this.bindMethodSpecs = bindMethodSpecs;
      this.textFieldName = textFieldName;
      this.pageDataClassName = pageDataClassName;
      this.postDataMethodSpec = postDataMethodSpec;
      this.postDataIntNoArgMethodSpecs = postDataIntNoArgMethodSpecs;
      this.evidence = evidence;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DexFreeCopyTitleMatch) {
            DexFreeCopyTitleMatch that = (DexFreeCopyTitleMatch)other;
            if (ObjectUtils.areEqual(this.ownerClassName, that.ownerClassName) && this.bindMethodSpecs.equals(that.bindMethodSpecs) && ObjectUtils.areEqual(this.textFieldName, that.textFieldName) && ObjectUtils.areEqual(this.pageDataClassName, that.pageDataClassName) && this.postDataMethodSpec.equals(that.postDataMethodSpec) && this.postDataIntNoArgMethodSpecs.equals(that.postDataIntNoArgMethodSpecs) && this.evidence.equals(that.evidence)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      // Calls hashCode on every field directly. A null `ownerClassName`, `textFieldName` or
      // `pageDataClassName` passes equals but throws here.
      int hash = this.ownerClassName.hashCode() * 31;
      hash = (hash + this.bindMethodSpecs.hashCode()) * 31;
      hash = (hash + this.textFieldName.hashCode()) * 31;
      hash = (hash + this.pageDataClassName.hashCode()) * 31;
      hash = (hash + this.postDataMethodSpec.hashCode()) * 31;
      hash = (hash + this.postDataIntNoArgMethodSpecs.hashCode()) * 31;
      return hash + this.evidence.hashCode();
   }

   public String toString() {
      return "DexFreeCopyTitleMatch(ownerClassName=" + this.ownerClassName + ", bindMethodSpecs=" + this.bindMethodSpecs + ", textFieldName=" + this.textFieldName + ", pageDataClassName=" + this.pageDataClassName + ", postDataMethodSpec=" + this.postDataMethodSpec + ", postDataIntNoArgMethodSpecs=" + this.postDataIntNoArgMethodSpecs + ", evidence=" + this.evidence + ")";
   }
}
