/*
 * Holds seven symbol names as strings: one data class, three method names and three structure
 * field names. Any of them may be null, and the no-argument constructor creates an all-null
 * instance. Equality and hashing are null-safe over all seven fields in declaration order, so an
 * instance can serve as a value or a map key.
 */
package unnamed;

public final class MainTabBottomScanSymbols {
    public final String dataClass;
    public final String addMethod;
    public final String getListMethod;
    public final String delegateGetStructureMethod;
    public final String structureTypeField;
    public final String structureDynamicIconField;
    public final String structureFragmentField;

    /**
     * Creates an all-null instance, which equals any other all-null instance and hashes to 0.
     */
    public MainTabBottomScanSymbols() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Arguments map to fields in declaration order, with no checks on any of them.
     */
    public MainTabBottomScanSymbols(String dataClass, String addMethod, String getListMethod, String delegateGetStructureMethod, String structureTypeField, String structureDynamicIconField, String structureFragmentField) {
        this.dataClass = dataClass;
        this.addMethod = addMethod;
        this.getListMethod = getListMethod;
        this.delegateGetStructureMethod = delegateGetStructureMethod;
        this.structureTypeField = structureTypeField;
        this.structureDynamicIconField = structureDynamicIconField;
        this.structureFragmentField = structureFragmentField;
    }

    /**
     * equals and hashCode read the same seven fields, so equal instances always hash alike in a
     * HashMap or HashSet.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainTabBottomScanSymbols)) {
            return false;
        }

        MainTabBottomScanSymbols symbols = (MainTabBottomScanSymbols) other;

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ObjectUtils.areEqual(this.dataClass, symbols.dataClass)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.addMethod, symbols.addMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.getListMethod, symbols.getListMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.delegateGetStructureMethod, symbols.delegateGetStructureMethod)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.structureTypeField, symbols.structureTypeField)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.structureDynamicIconField, symbols.structureDynamicIconField)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.structureFragmentField, symbols.structureFragmentField)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        
        // Starting from 0 with null counted as 0, the last field ends up unmultiplied. Only
        // structureFragmentField = a gives 97, and only structureDynamicIconField = a gives 97 *
        // 31 = 3007.
        result = (result * 31) + (this.dataClass == null ? 0 : this.dataClass.hashCode());
        result = (result * 31) + (this.addMethod == null ? 0 : this.addMethod.hashCode());
        result = (result * 31) + (this.getListMethod == null ? 0 : this.getListMethod.hashCode());
        result = (result * 31) + (this.delegateGetStructureMethod == null ? 0 : this.delegateGetStructureMethod.hashCode());
        result = (result * 31) + (this.structureTypeField == null ? 0 : this.structureTypeField.hashCode());
        result = (result * 31) + (this.structureDynamicIconField == null ? 0 : this.structureDynamicIconField.hashCode());
        result = (result * 31) + (this.structureFragmentField == null ? 0 : this.structureFragmentField.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "MainTabBottomScanSymbols(dataClass=" + this.dataClass + 
               ", addMethod=" + this.addMethod + 
               ", getListMethod=" + this.getListMethod + 
               ", delegateGetStructureMethod=" + this.delegateGetStructureMethod + 
               ", structureTypeField=" + this.structureTypeField + 
               ", structureDynamicIconField=" + this.structureDynamicIconField + 
               ", structureFragmentField=" + this.structureFragmentField + 
               ")";
    }
}
