/*
 * Holds eight immutable scan results: two class names, two nullable constructor counts, one method
 * name and three lists of specs or caller classes. Values are set once through the eight-argument
 * constructor. The nine-argument constructor maps a bit mask onto default values and then
 * delegates to it. Equality, hashing and the string form cover all eight fields in declaration
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BottomEnterBarScanSymbols {
   public final String bottomEnterBarViewClass;
   public final Integer bottomEnterBarConstructorCount;
   /**
    * Raw List stored exactly as the caller passed it. The reference is assigned without copying,
    * so any later change the caller makes to that list shows through this field.
    */
   public final List bottomEnterBarRefreshMethodSpecs;
   public final String enterFrsAnimationTipViewClass;
   public final Integer enterFrsAnimationTipConstructorCount;
   public final List enterFrsAnimationTipCallerClasses;
   public final String hotTopicGuideTotalViewMethod;
   public final List hotTopicGuideRefreshMethodSpecs;

   // each set bit in defaultsMask replaces the matching argument with its default
   public BottomEnterBarScanSymbols(
      String bottomEnterBarViewClass,
      Integer bottomEnterBarConstructorCount,
      List bottomEnterBarRefreshMethodSpecs,
      String enterFrsAnimationTipViewClass,
      Integer enterFrsAnimationTipConstructorCount,
      ArrayList enterFrsAnimationTipCallerClasses,
      String hotTopicGuideTotalViewMethod,
      List hotTopicGuideRefreshMethodSpecs,
      int defaultsMask
   ) {
      // Bits map to parameters in order, 1 for the first up to 128 for the eighth. Strings and
      // counts default to null, and lists default to EmptyList.INSTANCE. For example, a mask of
      // 164 (4 + 32 + 128) replaces all three lists with EmptyList.INSTANCE and keeps the other
      // five arguments, while a mask of 0 passes everything through unchanged.
      this(
         (defaultsMask & 1) != 0 ? null : bottomEnterBarViewClass,
         (defaultsMask & 2) != 0 ? null : bottomEnterBarConstructorCount,
         (defaultsMask & 4) != 0 ? EmptyList.INSTANCE : bottomEnterBarRefreshMethodSpecs,
         (defaultsMask & 8) != 0 ? null : enterFrsAnimationTipViewClass,
         (defaultsMask & 16) != 0 ? null : enterFrsAnimationTipConstructorCount,
         (defaultsMask & 32) != 0 ? EmptyList.INSTANCE : enterFrsAnimationTipCallerClasses,
         (defaultsMask & 64) != 0 ? null : hotTopicGuideTotalViewMethod,
         (defaultsMask & 128) != 0 ? EmptyList.INSTANCE : hotTopicGuideRefreshMethodSpecs
      );
   }

   /**
    * Assigns every argument straight to its field with no validation or copying. It is the only
    * place the final fields are set.
    */
   public BottomEnterBarScanSymbols(
      String bottomEnterBarViewClass,
      Integer bottomEnterBarConstructorCount,
      List bottomEnterBarRefreshMethodSpecs,
      String enterFrsAnimationTipViewClass,
      Integer enterFrsAnimationTipConstructorCount,
      List enterFrsAnimationTipCallerClasses,
      String hotTopicGuideTotalViewMethod,
      List hotTopicGuideRefreshMethodSpecs
   ) {
      this.bottomEnterBarViewClass = bottomEnterBarViewClass;
      this.bottomEnterBarConstructorCount = bottomEnterBarConstructorCount;
      this.bottomEnterBarRefreshMethodSpecs = bottomEnterBarRefreshMethodSpecs;
      this.enterFrsAnimationTipViewClass = enterFrsAnimationTipViewClass;
      this.enterFrsAnimationTipConstructorCount = enterFrsAnimationTipConstructorCount;
      this.enterFrsAnimationTipCallerClasses = enterFrsAnimationTipCallerClasses;
      this.hotTopicGuideTotalViewMethod = hotTopicGuideTotalViewMethod;
      this.hotTopicGuideRefreshMethodSpecs = hotTopicGuideRefreshMethodSpecs;
   }

   @Override
   public final String toString() {
      // The printed label is PbBottomEnterBarScanSymbols rather than the class's simple name, and
      // list fields print through their own toString.
      return "PbBottomEnterBarScanSymbols(bottomEnterBarViewClass="
         + this.bottomEnterBarViewClass
         + ", bottomEnterBarConstructorCount="
         + this.bottomEnterBarConstructorCount
         + ", bottomEnterBarRefreshMethodSpecs="
         + this.bottomEnterBarRefreshMethodSpecs
         + ", enterFrsAnimationTipViewClass="
         + this.enterFrsAnimationTipViewClass
         + ", enterFrsAnimationTipConstructorCount="
         + this.enterFrsAnimationTipConstructorCount
         + ", enterFrsAnimationTipCallerClasses="
         + this.enterFrsAnimationTipCallerClasses
         + ", hotTopicGuideTotalViewMethod="
         + this.hotTopicGuideTotalViewMethod
         + ", hotTopicGuideRefreshMethodSpecs="
         + this.hotTopicGuideRefreshMethodSpecs
         + ")";
   }

   @Override
   public final int hashCode() {
      String viewClass = this.bottomEnterBarViewClass;
      // Uses the usual 31-multiplier chain: each step adds one field's hash, with 0 for a null
      // string or Integer, then multiplies by 31. Because of this, field order changes the result.
      int result = (viewClass == null ? 0 : viewClass.hashCode()) * 31;
      Integer constructorCount = this.bottomEnterBarConstructorCount;
      result = (result + (constructorCount == null ? 0 : constructorCount.hashCode())) * 31;
      // List fields are folded in through CommonUtils.combineListHash, which takes the running
      // value and the multiplier 31, so each list keeps its place in the chain.
      result = CommonUtils.combineListHash(this.bottomEnterBarRefreshMethodSpecs, result, 31);
      String tipViewClass = this.enterFrsAnimationTipViewClass;
      result = (result + (tipViewClass == null ? 0 : tipViewClass.hashCode())) * 31;
      Integer tipConstructorCount = this.enterFrsAnimationTipConstructorCount;
      result = (result + (tipConstructorCount == null ? 0 : tipConstructorCount.hashCode())) * 31;
      result = CommonUtils.combineListHash(this.enterFrsAnimationTipCallerClasses, result, 31);
      String totalViewMethod = this.hotTopicGuideTotalViewMethod;
      result = (result + (totalViewMethod != null ? totalViewMethod.hashCode() : 0)) * 31;
      // The last field is added without a final multiplication and without a null check, so
      // hotTopicGuideRefreshMethodSpecs must be non-null or hashing throws NullPointerException.
      return this.hotTopicGuideRefreshMethodSpecs.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity short-circuits first. Any other type, including null, fails the instanceof test
      // and returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof BottomEnterBarScanSymbols)) {
         return false;
      }
      BottomEnterBarScanSymbols that = (BottomEnterBarScanSymbols)other;
      // Fields are compared in declaration order through ObjectUtils.areEqual, and the first
      // mismatch returns false. The last field's result is returned directly.
      if (!ObjectUtils.areEqual(this.bottomEnterBarViewClass, that.bottomEnterBarViewClass)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.bottomEnterBarConstructorCount, that.bottomEnterBarConstructorCount)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.bottomEnterBarRefreshMethodSpecs, that.bottomEnterBarRefreshMethodSpecs)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.enterFrsAnimationTipViewClass, that.enterFrsAnimationTipViewClass)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.enterFrsAnimationTipConstructorCount, that.enterFrsAnimationTipConstructorCount)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.enterFrsAnimationTipCallerClasses, that.enterFrsAnimationTipCallerClasses)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.hotTopicGuideTotalViewMethod, that.hotTopicGuideTotalViewMethod)) {
         return false;
      } else {
         return ObjectUtils.areEqual(this.hotTopicGuideRefreshMethodSpecs, that.hotTopicGuideRefreshMethodSpecs);
      }
   }
}
