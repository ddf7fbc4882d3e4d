/*
 * Value holder for a parser class name and a parser method name, with null-tolerant equality and
 * hashing and a readable form. Instances can be compared and used as keys.
 */
package unnamed;

public final class HomeBottomEasterEggAdScanSymbols {
    public final String parserClass;
    public final String parserMethod;

    public HomeBottomEasterEggAdScanSymbols(String parserClass, String parserMethod) {
        this.parserClass = parserClass;
        this.parserMethod = parserMethod;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeBottomEasterEggAdScanSymbols)) {
            return false;
        }

        HomeBottomEasterEggAdScanSymbols that = (HomeBottomEasterEggAdScanSymbols) o;
        return ObjectUtils.equal(this.parserClass, that.parserClass) &&
                ObjectUtils.equal(this.parserMethod, that.parserMethod);
    }

    @Override
    public final int hashCode() {
        // Starting from 0 gives parserClass's hash times 31 plus parserMethod's hash, with null as
        // 0. This is the same value ForumBottomSheetScanSymbols computes for its two names.
        int result = 0;
        String str = this.parserClass;
        result = result * 31 + (str == null ? 0 : str.hashCode());
        String str2 = this.parserMethod;
        result = result * 31 + (str2 == null ? 0 : str2.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return CommonUtils.concat5("HomeBottomEasterEggAdScanSymbols(parserClass=", this.parserClass, ", parserMethod=", this.parserMethod, ")");
    }
}
