/*
 * Value holder pairing an item class with a template object, with equality and hash over both
 * fields.
 */
package unnamed;

public final class FollowedTemplateContext {
   public final Class itemClass;
   public final Object template;

   public FollowedTemplateContext(Class itemClass, Object template) {
      this.itemClass = itemClass;
      this.template = template;
   }

   /**
    * Both fields are compared with ObjectUtils.areEqual, and hashCode counts a null field as 0, so
    * null fields are allowed. Instances with equal fields act as the same map key.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof FollowedTemplateContext)) {
         return false;
      }

      FollowedTemplateContext item0 = (FollowedTemplateContext)other;
      if (!ObjectUtils.areEqual(itemClass, item0.itemClass)) {
         return false;
      }

      if (!ObjectUtils.areEqual(template, item0.template)) {
         return false;
      }

      return true;
   }

   public int hashCode() {
      // Computed as 31 * hash(itemClass) + hash(template), with nulls counting as 0.
      int result = itemClass == null ? 0 : itemClass.hashCode();
      result = 31 * result + (template == null ? 0 : template.hashCode());
      return result;
   }

   public String toString() {
      return "FollowedTemplateContext(itemClass=" + itemClass + ", template=" + template + ")";
   }
}
