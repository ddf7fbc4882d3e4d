/*
 * Pairs a field locator with the resolved method it leads to. Equality uses both objects' own
 * `equals`, while the hash uses their descriptor fields.
 */
package unnamed;

public final class Forwarder {
   public final FieldLocator field;
   public final ResolvedMethod target;

   public Forwarder(FieldLocator field, ResolvedMethod target) {
      this.field = field;
      this.target = target;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Forwarder) {
            Forwarder that = (Forwarder)other;
            if (this.field.equals(that.field) && this.target.equals(that.target)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      // Hashes the descriptor fields rather than the objects themselves. Equal Forwarders hash
      // alike only if equal locators and methods share descriptors.
      int hash = this.field.descriptor.hashCode() * 31;
      return hash + this.target.descriptor.hashCode();
   }

   public String toString() {
      return "Forwarder(field=" + this.field + ", target=" + this.target + ")";
   }
}
