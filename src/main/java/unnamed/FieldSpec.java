/*
 * Pairs a field name with a Converter that does the matching. Two specs are equal, and hash alike,
 * only when both the name and the matcher are equal.
 */
package unnamed;

public final class FieldSpec {

   public final Converter matcher;


   public final String name;

   public FieldSpec(String name, Converter matcher) {
      this.name = name;
      this.matcher = matcher;
   }

   @Override
   public final String toString() {
      return "FieldSpec(name=" + this.name + ", matches=" + this.matcher + ")";
   }

   @Override
   public final int hashCode() {
      // The name is weighted by 31 and the matcher hash is added, e.g. name hash 2 and matcher
      // hash 5 give 67. A null name or matcher throws NullPointerException here and in equals.
      int hash = this.name.hashCode() * 31;
      hash += this.matcher.hashCode();
      return hash;
   }

   @Override
    public final boolean equals(Object other) {
       if (this != other) {
           if (!(other instanceof FieldSpec)) {
               return false;
           } else {
               FieldSpec spec = (FieldSpec) other;
               if (!this.name.equals(spec.name)) {
                   return false;
               } else if (!this.matcher.equals(spec.matcher)) {
                   return false;
               }
           }
       }
       return true;
   }
}
