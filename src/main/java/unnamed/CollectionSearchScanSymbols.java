/*
 * Holds seventeen nullable strings naming presenter, model, fragment, activity, navigation-bar and
 * adapter members, with value semantics. Three of the method names each have a companion spec
 * string. The no-argument constructor leaves every slot null, while the full constructor fills all
 * slots in declaration order. The constructor, equals, hashCode and toString all walk the same
 * seventeen fields in the same order. Adding a field means updating all four together, or equal
 * instances could hash or print differently.
 */
package unnamed;

public final class CollectionSearchScanSymbols {
    public final String presenterField;
    public final String presenterListSetterMethod;
    /**
     * Paired with presenterListSetterMethod above it. The two are compared and hashed as separate
     * slots, so equal names with different spec strings count as different symbols.
     */
    public final String presenterListSetterMethodSpec;
    public final String presenterAdapterField;
    public final String modelField;
    public final String modelListGetterMethod;
    public final String modelListGetterMethodSpec;
    public final String modelParseMethod;
    /**
     * Same pairing as the other spec slots: it belongs to modelParseMethod but is compared and
     * hashed on its own.
     */
    public final String modelParseMethodSpec;
    public final String modelListField;
    public final String fragmentDisplayListField;
    public final String activityNavControllerField;
    public final String navBarField;
    public final String adapterShowFooterMethod;
    public final String adapterLoadingMethod;
    public final String adapterHasMoreMethod;
    public final String editModeMethod;

    /**
     * Stores each argument as given, with no null check or validation. Every parameter is a
     * String, so a swapped pair of arguments compiles without error and silently mislabels two
     * slots.
     */
    public CollectionSearchScanSymbols(String presenterField, String presenterListSetterMethod, String presenterListSetterMethodSpec, String presenterAdapterField, String modelField, String modelListGetterMethod, String modelListGetterMethodSpec, String modelParseMethod, String modelParseMethodSpec, String modelListField, String fragmentDisplayListField, String activityNavControllerField, String navBarField, String adapterShowFooterMethod, String adapterLoadingMethod, String adapterHasMoreMethod, String editModeMethod) {
        this.presenterField = presenterField;
        this.presenterListSetterMethod = presenterListSetterMethod;
        this.presenterListSetterMethodSpec = presenterListSetterMethodSpec;
        this.presenterAdapterField = presenterAdapterField;
        this.modelField = modelField;
        this.modelListGetterMethod = modelListGetterMethod;
        this.modelListGetterMethodSpec = modelListGetterMethodSpec;
        this.modelParseMethod = modelParseMethod;
        this.modelParseMethodSpec = modelParseMethodSpec;
        this.modelListField = modelListField;
        this.fragmentDisplayListField = fragmentDisplayListField;
        this.activityNavControllerField = activityNavControllerField;
        this.navBarField = navBarField;
        this.adapterShowFooterMethod = adapterShowFooterMethod;
        this.adapterLoadingMethod = adapterLoadingMethod;
        this.adapterHasMoreMethod = adapterHasMoreMethod;
        this.editModeMethod = editModeMethod;
    }

    @Override
    public final boolean equals(Object other) {
        // An object of another type, including null, fails the instanceof test and returns false.
        if (this == other) return true;
        if (!(other instanceof CollectionSearchScanSymbols)) return false;
        CollectionSearchScanSymbols symbols = (CollectionSearchScanSymbols) other;
        // Each pair, including null slots, is passed directly to ObjectUtils.areEqual in
        // declaration order, and evaluation stops at the first pair that differs.
        return ObjectUtils.areEqual(this.presenterField, symbols.presenterField)
                && ObjectUtils.areEqual(this.presenterListSetterMethod, symbols.presenterListSetterMethod)
                && ObjectUtils.areEqual(this.presenterListSetterMethodSpec, symbols.presenterListSetterMethodSpec)
                && ObjectUtils.areEqual(this.presenterAdapterField, symbols.presenterAdapterField)
                && ObjectUtils.areEqual(this.modelField, symbols.modelField)
                && ObjectUtils.areEqual(this.modelListGetterMethod, symbols.modelListGetterMethod)
                && ObjectUtils.areEqual(this.modelListGetterMethodSpec, symbols.modelListGetterMethodSpec)
                && ObjectUtils.areEqual(this.modelParseMethod, symbols.modelParseMethod)
                && ObjectUtils.areEqual(this.modelParseMethodSpec, symbols.modelParseMethodSpec)
                && ObjectUtils.areEqual(this.modelListField, symbols.modelListField)
                && ObjectUtils.areEqual(this.fragmentDisplayListField, symbols.fragmentDisplayListField)
                && ObjectUtils.areEqual(this.activityNavControllerField, symbols.activityNavControllerField)
                && ObjectUtils.areEqual(this.navBarField, symbols.navBarField)
                && ObjectUtils.areEqual(this.adapterShowFooterMethod, symbols.adapterShowFooterMethod)
                && ObjectUtils.areEqual(this.adapterLoadingMethod, symbols.adapterLoadingMethod)
                && ObjectUtils.areEqual(this.adapterHasMoreMethod, symbols.adapterHasMoreMethod)
                && ObjectUtils.areEqual(this.editModeMethod, symbols.editModeMethod);
    }

    @Override
    public final int hashCode() {
        // A null slot contributes 0, so the all-null instance hashes to 0, since each step is 0 *
        // 31 + 0. With only presenterField set to a string whose hash is h, the remaining sixteen
        // steps give h times 31 to the sixteenth power, wrapping in int arithmetic.
        int result = (this.presenterField == null) ? 0 : this.presenterField.hashCode();
        result = result * 31 + ((this.presenterListSetterMethod == null) ? 0 : this.presenterListSetterMethod.hashCode());
        result = result * 31 + ((this.presenterListSetterMethodSpec == null) ? 0 : this.presenterListSetterMethodSpec.hashCode());
        result = result * 31 + ((this.presenterAdapterField == null) ? 0 : this.presenterAdapterField.hashCode());
        result = result * 31 + ((this.modelField == null) ? 0 : this.modelField.hashCode());
        result = result * 31 + ((this.modelListGetterMethod == null) ? 0 : this.modelListGetterMethod.hashCode());
        result = result * 31 + ((this.modelListGetterMethodSpec == null) ? 0 : this.modelListGetterMethodSpec.hashCode());
        result = result * 31 + ((this.modelParseMethod == null) ? 0 : this.modelParseMethod.hashCode());
        result = result * 31 + ((this.modelParseMethodSpec == null) ? 0 : this.modelParseMethodSpec.hashCode());
        result = result * 31 + ((this.modelListField == null) ? 0 : this.modelListField.hashCode());
        result = result * 31 + ((this.fragmentDisplayListField == null) ? 0 : this.fragmentDisplayListField.hashCode());
        result = result * 31 + ((this.activityNavControllerField == null) ? 0 : this.activityNavControllerField.hashCode());
        result = result * 31 + ((this.navBarField == null) ? 0 : this.navBarField.hashCode());
        result = result * 31 + ((this.adapterShowFooterMethod == null) ? 0 : this.adapterShowFooterMethod.hashCode());
        result = result * 31 + ((this.adapterLoadingMethod == null) ? 0 : this.adapterLoadingMethod.hashCode());
        result = result * 31 + ((this.adapterHasMoreMethod == null) ? 0 : this.adapterHasMoreMethod.hashCode());
        result = result * 31 + ((this.editModeMethod == null) ? 0 : this.editModeMethod.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Each helper call is passed value, label, value, label in turn, continuing from where the
        // previous call stopped. A new field must be inserted with its label into this chain at
        // the matching position, or labels and values shift out of step.
        StringBuilder sb = CommonUtils.buildStrings("CollectionSearchScanSymbols(presenterField=", this.presenterField, ", presenterListSetterMethod=", this.presenterListSetterMethod, ", presenterListSetterMethodSpec=");
        CommonUtils.appendStrings(sb, this.presenterListSetterMethodSpec, ", presenterAdapterField=", this.presenterAdapterField, ", modelField=");
        CommonUtils.appendStrings(sb, this.modelField, ", modelListGetterMethod=", this.modelListGetterMethod, ", modelListGetterMethodSpec=");
        CommonUtils.appendStrings(sb, this.modelListGetterMethodSpec, ", modelParseMethod=", this.modelParseMethod, ", modelParseMethodSpec=");
        CommonUtils.appendStrings(sb, this.modelParseMethodSpec, ", modelListField=", this.modelListField, ", fragmentDisplayListField=");
        CommonUtils.appendStrings(sb, this.fragmentDisplayListField, ", activityNavControllerField=", this.activityNavControllerField, ", navBarField=");
        CommonUtils.appendStrings(sb, this.navBarField, ", adapterShowFooterMethod=", this.adapterShowFooterMethod, ", adapterLoadingMethod=");
        CommonUtils.appendStrings(sb, this.adapterLoadingMethod, ", adapterHasMoreMethod=", this.adapterHasMoreMethod, ", editModeMethod=");
        // The final call adds the last field's value and the closing parenthesis.
        return CommonUtils.finish(sb, this.editModeMethod, ")");
    }

    /**
     * Delegates with seventeen nulls, giving the empty instance whose hashCode is 0.
     */
    public CollectionSearchScanSymbols() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
