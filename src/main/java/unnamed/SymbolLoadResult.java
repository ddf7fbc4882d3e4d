/*
 * Value pairing a ConfigStore2 of symbols with a flag for whether a scan is still pending,
 * compared and hashed on both.
 */
package unnamed;

public final class SymbolLoadResult {

    public final ConfigStore2 symbols;

    public final boolean pendingScan;

    public SymbolLoadResult(ConfigStore2 symbols, boolean pendingScan) {
        this.symbols = symbols;
        this.pendingScan = pendingScan;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SymbolLoadResult)) {
            return false;
        } else {
            SymbolLoadResult other = (SymbolLoadResult) obj;
            return !this.symbols.equals(other.symbols) ? false : this.pendingScan == other.pendingScan;
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.symbols.hashCode();
        // Combines the two with multiplier 31; Boolean.hashCode gives 1231 for true and 1237 for
        // false.
        return hash * 31 + Boolean.hashCode(this.pendingScan);
    }

    @Override
    public final String toString() {
        return "SymbolLoadResult(symbols=" + this.symbols + ", pendingScan=" + this.pendingScan + ')';
    }
}
