/*
 * Immutable pair of an encode method and a contract method. Equality compares both methods, and
 * hashing combines their descriptors.
 */
package unnamed;

public final class EncodeContractModel {
   public final ResolvedMethod encode;
   public final ResolvedMethod contract;

   public EncodeContractModel(ResolvedMethod encode, ResolvedMethod contract) {
      this.encode = encode;
      this.contract = contract;
   }

   public boolean equals(Object other) {
      if(this != other) {
         boolean same;
         label31: {
            if(other instanceof EncodeContractModel) {
               EncodeContractModel model = (EncodeContractModel)other;
               // hashCode reads only each method's descriptor, so equal ResolvedMethod values must
               // also have equal descriptors for hashing to stay consistent with this check.
               if(this.encode.equals(model.encode) && this.contract.equals(model.contract)) {
                  same = true;
                  break label31;
               }
            }

            same = false;
         }

         if(!same) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      // Uses the usual 31-multiplier combination, so swapping the two methods changes the hash.
      return this.encode.descriptor.hashCode() * 31 + this.contract.descriptor.hashCode();
   }

   public String toString() {
      return "Model(encode=" + this.encode + ", contract=" + this.contract + ")";
   }
}
