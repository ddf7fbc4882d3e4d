/*
 * Value object holding two method lists. Equality and hashing follow the list contents, and both
 * lists must be non-null because equals and hashCode dereference them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StrategyAdSymbols {

    public final List zgaMethods;

    public final ArrayList constantReturnMethods;

    /**
     * The parameters come in the reverse order of the field declarations. The lists are stored as
     * given, so later changes to them alter this object's equality and hash.
     */
    public StrategyAdSymbols(ArrayList constantReturnMethods, List zgaMethods) {
        this.constantReturnMethods = constantReturnMethods;
        this.zgaMethods = zgaMethods;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return ((o instanceof StrategyAdSymbols) && this.constantReturnMethods.equals(((StrategyAdSymbols) o).constantReturnMethods) && this.zgaMethods.equals(((StrategyAdSymbols) o).zgaMethods));
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With list hashes h1 for constantReturnMethods and h2 for zgaMethods, the result is h1 *
        // 31 + h2.
        return this.zgaMethods.hashCode() + (this.constantReturnMethods.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StrategyAdSymbols(constantReturnMethods=" + constantReturnMethods + ", zgaMethods=" + zgaMethods + ")";
    }
}
