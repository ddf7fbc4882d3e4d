/*
 * Value holding four names: two setData methods, a data item class and its type getter. Any of
 * them may be null, since hashCode maps a null to 0. equals compares all four through
 * ObjectUtils.areEqual.
 */
package unnamed;

public final class TypeAdapterDataFilterScanSymbols {

    public final String typeAdapterSetDataMethod;

    public final String recyclerViewTypeAdapterSetDataMethod;

    public final String dataItemClass;

    public final String dataGetTypeMethod;

    public TypeAdapterDataFilterScanSymbols(String typeAdapterSetDataMethod, String recyclerViewTypeAdapterSetDataMethod, String dataItemClass, String dataGetTypeMethod) {
        this.typeAdapterSetDataMethod = typeAdapterSetDataMethod;
        this.recyclerViewTypeAdapterSetDataMethod = recyclerViewTypeAdapterSetDataMethod;
        this.dataItemClass = dataItemClass;
        this.dataGetTypeMethod = dataGetTypeMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TypeAdapterDataFilterScanSymbols)) {
            return false;
        }

        TypeAdapterDataFilterScanSymbols symbols = (TypeAdapterDataFilterScanSymbols) obj;
        if (ObjectUtils.areEqual(this.typeAdapterSetDataMethod, symbols.typeAdapterSetDataMethod)) {
            if (ObjectUtils.areEqual(this.recyclerViewTypeAdapterSetDataMethod, symbols.recyclerViewTypeAdapterSetDataMethod)) {
                if (ObjectUtils.areEqual(this.dataItemClass, symbols.dataItemClass)) {
                    if (ObjectUtils.areEqual(this.dataGetTypeMethod, symbols.dataGetTypeMethod)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields left to right with multiplier 31. With all four null the result is
        // 0; with only dataGetTypeMethod set it is that string's hash.
        String str = this.typeAdapterSetDataMethod;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.recyclerViewTypeAdapterSetDataMethod;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.dataItemClass;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.dataGetTypeMethod;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendFour(CommonUtils.buildStrings("TypeAdapterDataFilterScanSymbols(typeAdapterSetDataMethod=", this.typeAdapterSetDataMethod, ", recyclerViewTypeAdapterSetDataMethod=", this.recyclerViewTypeAdapterSetDataMethod, ", dataItemClass="), this.dataItemClass, ", dataGetTypeMethod=", this.dataGetTypeMethod, ")");
    }
}
