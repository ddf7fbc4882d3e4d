/*
 * Value holder for a class name and a method name, either of which may be null, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class AutoLoadMoreConfigSymbols {
    public final String configClass;
    public final String configMethod;

    public AutoLoadMoreConfigSymbols(String configClass, String configMethod) {
        this.configClass = configClass;
        this.configMethod = configMethod;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoLoadMoreConfigSymbols)) {
            return false;
        }
        AutoLoadMoreConfigSymbols autoLoadMoreConfigSymbols = (AutoLoadMoreConfigSymbols) obj;
        if (!ObjectUtils.areEqual(this.configClass, autoLoadMoreConfigSymbols.configClass)) {
            return false;
        }
        return ObjectUtils.areEqual(this.configMethod, autoLoadMoreConfigSymbols.configMethod);
    }

    public final int hashCode() {
        // The hash folds two fields with factor 31, and a null field counts as 0. For configClass
        // "A" and a null configMethod, the hash is 65 * 31 + 0 = 2015. Two instances whose fields
        // are both null hash to 0.
        int hashCode;
        int i = 0;
        String str = this.configClass;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        String method = this.configMethod;
        if (method != null) {
            i = method.hashCode();
        }
        return i2 + i;
    }

    public final String toString() {
        return CommonUtils.concat5("AutoLoadMoreConfigScanSymbols(configClass=", this.configClass, ", configMethod=", this.configMethod, ")");
    }
}
