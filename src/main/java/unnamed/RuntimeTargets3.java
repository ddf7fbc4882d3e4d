/*
 * Holds the names, view ids and method targets that runtime lookups use, and gives the whole
 * bundle value semantics. Instances come from the constructor or from fromStore, which reads raw
 * values from a ConfigStore2 and turns them into these fields through the text and id helpers.
 * Blank strings and zero ids become null, and the set and list are never null. equals, hashCode
 * and toString walk the fields in one shared order, so instances can serve as map keys and be
 * compared after each scan.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * Immutable value of runtime lookup targets: class, field and method names and view ids. Two
 * instances are equal only when every field matches.
 */
public final class RuntimeTargets3 {

    public final String homeTabItemTypeField;

    public final String homeTabItemCodeField;

    /**
     * fromStore puts the same fixed class name here every time. Only a direct constructor call can
     * give it another value.
     */
    public final String searchBoxClass;

    public final String homeSearchBoxOwnerClass;

    public final String homeSearchBoxInitMethod;

    public final String homeSearchBoxGetterMethod;

    /**
     * The view ids are nullable. Null is a distinct value in equals and adds 0 to the hash.
     */
    public final Integer subPbNextPageMoreViewId;

    /**
     * Like the field above, fromStore fills this through id(), so a missing key, a non-Number
     * value or an intValue of 0 all give null.
     */
    public final Integer pbReplyTitleDividerViewId;

    /**
     * Unlike the other fields, this set and the list below are dereferenced directly in equals and
     * hashCode, so they must not be null.
     */
    public final Set dynamicBackgroundColorIds;

    /**
     * A raw list. fromStore fills it with TabSelectedTarget objects in the order the store's spec
     * list gives them, and that order counts in equals and hashCode.
     */
    public final ArrayList topChromeTabSelectedMethods;

    /**
     * fromStore sets this only when both the method name and the parameter type are non-blank. If
     * either is missing, it is null.
     */
    public final SetNextPageTarget subPbSetNextPageTarget;

    /**
     * This field and the ones below come from text() in fromStore, so each holds a non-blank
     * string or null.
     */
    public final String sortSwitchBackgroundPaintField;

    public final String sortSwitchSlideDrawMethod;

    public final String sortSwitchSlidePathField;

    public final String enterForumCapsuleControllerClass;

    public final String enterForumCapsuleInitMethod;

    public final String enterForumCapsuleRefreshMethod;

    public final String enterForumCapsuleViewField;

    public final String enterForumCapsuleTitleField;

    public final String pbCommonLayoutPreloaderGetOrDefaultMethod;

    /**
     * Parameters follow field order. equals, hashCode and toString use the same order, so a new
     * field must be added to all three.
     */
    public RuntimeTargets3(final String homeTabItemTypeField, final String homeTabItemCodeField, final String searchBoxClass, final String homeSearchBoxOwnerClass, final String homeSearchBoxInitMethod, final String homeSearchBoxGetterMethod, final Integer subPbNextPageMoreViewId, final Integer pbReplyTitleDividerViewId, final Set dynamicBackgroundColorIds, final ArrayList topChromeTabSelectedMethods, final SetNextPageTarget subPbSetNextPageTarget, final String sortSwitchBackgroundPaintField, final String sortSwitchSlideDrawMethod, final String sortSwitchSlidePathField, final String enterForumCapsuleControllerClass, final String enterForumCapsuleInitMethod, final String enterForumCapsuleRefreshMethod, final String enterForumCapsuleViewField, final String enterForumCapsuleTitleField, final String pbCommonLayoutPreloaderGetOrDefaultMethod) {
        // Each argument is assigned as given, with no copying or checks. The set and list stay
        // shared with the caller, so changing them later changes this instance's equals and
        // hashCode.
        this.homeTabItemTypeField = homeTabItemTypeField;
        this.homeTabItemCodeField = homeTabItemCodeField;
        this.searchBoxClass = searchBoxClass;
        this.homeSearchBoxOwnerClass = homeSearchBoxOwnerClass;
        this.homeSearchBoxInitMethod = homeSearchBoxInitMethod;
        this.homeSearchBoxGetterMethod = homeSearchBoxGetterMethod;
        this.subPbNextPageMoreViewId = subPbNextPageMoreViewId;
        this.pbReplyTitleDividerViewId = pbReplyTitleDividerViewId;
        this.dynamicBackgroundColorIds = dynamicBackgroundColorIds;
        this.topChromeTabSelectedMethods = topChromeTabSelectedMethods;
        this.subPbSetNextPageTarget = subPbSetNextPageTarget;
        this.sortSwitchBackgroundPaintField = sortSwitchBackgroundPaintField;
        this.sortSwitchSlideDrawMethod = sortSwitchSlideDrawMethod;
        this.sortSwitchSlidePathField = sortSwitchSlidePathField;
        this.enterForumCapsuleControllerClass = enterForumCapsuleControllerClass;
        this.enterForumCapsuleInitMethod = enterForumCapsuleInitMethod;
        this.enterForumCapsuleRefreshMethod = enterForumCapsuleRefreshMethod;
        this.enterForumCapsuleViewField = enterForumCapsuleViewField;
        this.enterForumCapsuleTitleField = enterForumCapsuleTitleField;
        this.pbCommonLayoutPreloaderGetOrDefaultMethod = pbCommonLayoutPreloaderGetOrDefaultMethod;
    }

    /**
     * Compares field by field. Nullable fields go through ObjectUtils.equal, and the set and list
     * use their own equals. The first mismatch falls through to false.
     */
    @Override
    public final boolean equals(final Object o) {
        // The identity shortcut skips all twenty comparisons when an instance is compared with
        // itself, which is common in map lookups.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to the last return without
        // touching any field. The class is final, so no subclass can be equal to it.
        if (o instanceof RuntimeTargets3) {
            final RuntimeTargets3 runtimeTargets = (RuntimeTargets3)o;
            if (ObjectUtils.areEqual(this.homeTabItemTypeField, runtimeTargets.homeTabItemTypeField)) {
                if (ObjectUtils.areEqual(this.homeTabItemCodeField, runtimeTargets.homeTabItemCodeField)) {
                    if (ObjectUtils.areEqual(this.searchBoxClass, runtimeTargets.searchBoxClass)) {
                        if (ObjectUtils.areEqual(this.homeSearchBoxOwnerClass, runtimeTargets.homeSearchBoxOwnerClass)) {
                            if (ObjectUtils.areEqual(this.homeSearchBoxInitMethod, runtimeTargets.homeSearchBoxInitMethod)) {
                                if (ObjectUtils.areEqual(this.homeSearchBoxGetterMethod, runtimeTargets.homeSearchBoxGetterMethod)) {
                                    if (ObjectUtils.areEqual(this.subPbNextPageMoreViewId, runtimeTargets.subPbNextPageMoreViewId)) {
                                        if (ObjectUtils.areEqual(this.pbReplyTitleDividerViewId, runtimeTargets.pbReplyTitleDividerViewId)) {
                                            // The set is dereferenced on this side and so must not
                                            // be null. Two sets are equal when they hold the same
                                            // elements, whatever their insertion order.
                                            if (this.dynamicBackgroundColorIds.equals(runtimeTargets.dynamicBackgroundColorIds)) {
                                                // List equality is order-sensitive, so the same
                                                // methods in a different order make the instances
                                                // unequal. The set above ignores order.
                                                if (this.topChromeTabSelectedMethods.equals(runtimeTargets.topChromeTabSelectedMethods)) {
                                                    if (ObjectUtils.areEqual(this.subPbSetNextPageTarget, runtimeTargets.subPbSetNextPageTarget)) {
                                                        if (ObjectUtils.areEqual(this.sortSwitchBackgroundPaintField, runtimeTargets.sortSwitchBackgroundPaintField)) {
                                                            if (ObjectUtils.areEqual(this.sortSwitchSlideDrawMethod, runtimeTargets.sortSwitchSlideDrawMethod)) {
                                                                if (ObjectUtils.areEqual(this.sortSwitchSlidePathField, runtimeTargets.sortSwitchSlidePathField)) {
                                                                    if (ObjectUtils.areEqual(this.enterForumCapsuleControllerClass, runtimeTargets.enterForumCapsuleControllerClass)) {
                                                                        if (ObjectUtils.areEqual(this.enterForumCapsuleInitMethod, runtimeTargets.enterForumCapsuleInitMethod)) {
                                                                            if (ObjectUtils.areEqual(this.enterForumCapsuleRefreshMethod, runtimeTargets.enterForumCapsuleRefreshMethod)) {
                                                                                if (ObjectUtils.areEqual(this.enterForumCapsuleViewField, runtimeTargets.enterForumCapsuleViewField)) {
                                                                                    if (ObjectUtils.areEqual(this.enterForumCapsuleTitleField, runtimeTargets.enterForumCapsuleTitleField)) {
                                                                                        if (ObjectUtils.areEqual(this.pbCommonLayoutPreloaderGetOrDefaultMethod, runtimeTargets.pbCommonLayoutPreloaderGetOrDefaultMethod)) {
                                                                                            return true;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the other object is a RuntimeTargets3 but some field differs. The
            // nested ifs stop at the first mismatch, so later fields are never compared.
            return false;
        }
        // Reached for null and for any object that is not a RuntimeTargets3.
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is read into a local once and tested for null before it is hashed, which
        // matches the null handling in equals.
        final String homeTabItemTypeField = this.homeTabItemTypeField;
        final int hashCode = homeTabItemTypeField == null ? 0 : homeTabItemTypeField.hashCode();
        final String homeTabItemCodeField = this.homeTabItemCodeField;
        final int hashCode2 = homeTabItemCodeField == null ? 0 : homeTabItemCodeField.hashCode();
        final String searchBoxClass = this.searchBoxClass;
        final int hashCode3 = searchBoxClass == null ? 0 : searchBoxClass.hashCode();
        final String homeSearchBoxOwnerClass = this.homeSearchBoxOwnerClass;
        final int hashCode4 = homeSearchBoxOwnerClass == null ? 0 : homeSearchBoxOwnerClass.hashCode();
        final String homeSearchBoxInitMethod = this.homeSearchBoxInitMethod;
        final int hashCode5 = homeSearchBoxInitMethod == null ? 0 : homeSearchBoxInitMethod.hashCode();
        final String homeSearchBoxGetterMethod = this.homeSearchBoxGetterMethod;
        final int hashCode6 = homeSearchBoxGetterMethod == null ? 0 : homeSearchBoxGetterMethod.hashCode();
        final Integer subPbNextPageMoreViewId = this.subPbNextPageMoreViewId;
        final int hashCode7 = subPbNextPageMoreViewId == null ? 0 : subPbNextPageMoreViewId.hashCode();
        final Integer pbReplyTitleDividerViewId = this.pbReplyTitleDividerViewId;
        final int hashCode8 = pbReplyTitleDividerViewId == null ? 0 : pbReplyTitleDividerViewId.hashCode();
        // The set and list are hashed directly with no null guard. A set's hash ignores element
        // order and a list's does not, which matches how equals treats them, so equal instances
        // get equal hashes.
        final int hashCode9 = this.dynamicBackgroundColorIds.hashCode();
        final int hashCode10 = this.topChromeTabSelectedMethods.hashCode();
        final SetNextPageTarget subPbSetNextPageTarget = this.subPbSetNextPageTarget;
        final int hashCode11 = subPbSetNextPageTarget == null ? 0 : subPbSetNextPageTarget.hashCode();
        final String sortSwitchBackgroundPaintField = this.sortSwitchBackgroundPaintField;
        final int hashCode12 = sortSwitchBackgroundPaintField == null ? 0 : sortSwitchBackgroundPaintField.hashCode();
        final String sortSwitchSlideDrawMethod = this.sortSwitchSlideDrawMethod;
        final int hashCode13 = sortSwitchSlideDrawMethod == null ? 0 : sortSwitchSlideDrawMethod.hashCode();
        final String sortSwitchSlidePathField = this.sortSwitchSlidePathField;
        final int hashCode14 = sortSwitchSlidePathField == null ? 0 : sortSwitchSlidePathField.hashCode();
        final String enterForumCapsuleControllerClass = this.enterForumCapsuleControllerClass;
        final int hashCode15 = enterForumCapsuleControllerClass == null ? 0 : enterForumCapsuleControllerClass.hashCode();
        final String enterForumCapsuleInitMethod = this.enterForumCapsuleInitMethod;
        final int hashCode16 = enterForumCapsuleInitMethod == null ? 0 : enterForumCapsuleInitMethod.hashCode();
        final String enterForumCapsuleRefreshMethod = this.enterForumCapsuleRefreshMethod;
        final int hashCode17 = enterForumCapsuleRefreshMethod == null ? 0 : enterForumCapsuleRefreshMethod.hashCode();
        final String enterForumCapsuleViewField = this.enterForumCapsuleViewField;
        final int hashCode18 = enterForumCapsuleViewField == null ? 0 : enterForumCapsuleViewField.hashCode();
        final String enterForumCapsuleTitleField = this.enterForumCapsuleTitleField;
        final int hashCode19 = enterForumCapsuleTitleField == null ? 0 : enterForumCapsuleTitleField.hashCode();
        final String pbCommonLayoutPreloaderGetOrDefaultMethod = this.pbCommonLayoutPreloaderGetOrDefaultMethod;
        // The last field follows the same null-to-0 rule as the others, written as an if/else in
        // place of a conditional expression.
        int hashCode20;
        if (pbCommonLayoutPreloaderGetOrDefaultMethod == null) {
            hashCode20 = 0;
        }
        else {
            hashCode20 = pbCommonLayoutPreloaderGetOrDefaultMethod.hashCode();
        }
        // A base-31 polynomial over the fields in declaration order, with null fields counted as
        // 0. Example: field hashes 1 then 2 give 1*31 + 2 = 33 before the next step. Overflow
        // wraps, as int arithmetic does.
        return ((((((((((((((((((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 + hashCode10) * 31 + hashCode11) * 31 + hashCode12) * 31 + hashCode13) * 31 + hashCode14) * 31 + hashCode15) * 31 + hashCode16) * 31 + hashCode17) * 31 + hashCode18) * 31 + hashCode19) * 31 + hashCode20;
    }

    /**
     * The text starts with "RuntimeTargets(" and not the full class name, so searches through
     * logged output should look for that prefix.
     */
    @Override
    public final String toString() {
        // Fields print in declaration order, and null fields print as "null".
        final StringBuilder sb = new StringBuilder("RuntimeTargets(homeTabItemTypeField=");
        sb.append(this.homeTabItemTypeField);
        sb.append(", homeTabItemCodeField=");
        sb.append(this.homeTabItemCodeField);
        sb.append(", searchBoxClass=");
        sb.append(this.searchBoxClass);
        sb.append(", homeSearchBoxOwnerClass=");
        sb.append(this.homeSearchBoxOwnerClass);
        sb.append(", homeSearchBoxInitMethod=");
        sb.append(this.homeSearchBoxInitMethod);
        sb.append(", homeSearchBoxGetterMethod=");
        sb.append(this.homeSearchBoxGetterMethod);
        sb.append(", subPbNextPageMoreViewId=");
        sb.append(this.subPbNextPageMoreViewId);
        sb.append(", pbReplyTitleDividerViewId=");
        sb.append(this.pbReplyTitleDividerViewId);
        sb.append(", dynamicBackgroundColorIds=");
        // The set and list print through their own toString. A LinkedHashSet built by fromStore
        // from [5, 7] prints as [5, 7], in first-seen order.
        sb.append(this.dynamicBackgroundColorIds);
        sb.append(", topChromeTabSelectedMethods=");
        sb.append(this.topChromeTabSelectedMethods);
        sb.append(", subPbSetNextPageTarget=");
        sb.append(this.subPbSetNextPageTarget);
        sb.append(", sortSwitchBackgroundPaintField=");
        sb.append(this.sortSwitchBackgroundPaintField);
        sb.append(", sortSwitchSlideDrawMethod=");
        sb.append(this.sortSwitchSlideDrawMethod);
        sb.append(", sortSwitchSlidePathField=");
        sb.append(this.sortSwitchSlidePathField);
        sb.append(", enterForumCapsuleControllerClass=");
        sb.append(this.enterForumCapsuleControllerClass);
        sb.append(", enterForumCapsuleInitMethod=");
        sb.append(this.enterForumCapsuleInitMethod);
        sb.append(", enterForumCapsuleRefreshMethod=");
        sb.append(this.enterForumCapsuleRefreshMethod);
        sb.append(", enterForumCapsuleViewField=");
        sb.append(this.enterForumCapsuleViewField);
        sb.append(", enterForumCapsuleTitleField=");
        sb.append(this.enterForumCapsuleTitleField);
        sb.append(", pbCommonLayoutPreloaderGetOrDefaultMethod=");
        sb.append(this.pbCommonLayoutPreloaderGetOrDefaultMethod);
        // The closing parenthesis ends the field list. Values are appended unescaped, so a string
        // that holds ", " or ")" is not set apart in the output.
        sb.append(")");
        return sb.toString();
    }

    /**
     * The targets as the symbol store holds them (the NativeGlass group's keys). Specs
     * "Class#method" become TabSelectedTargets; blank strings and ids of 0 count as absent. The
     * home tab item and search box owner members come from no scan and stay null.
     */
    public static RuntimeTargets3 fromStore(ConfigStore2 store) {
        // The list starts empty, so a missing key or a value that is not a List leaves it empty
        // and never null, which equals and hashCode need.
        ArrayList tabTargets = new ArrayList();
        Object specs = store.get(HomeNativeGlassSymbols.topChromeTabSelectedMethodSpecsKey);
        // Each element is cast to String, so the stored list must hold only strings.
        if (specs instanceof java.util.List) {
            for (Object item : (java.util.List) specs) {
                String spec = (String) item;
                // The split is at the first '#'. "A#b" gives class "A" and method "b", and "A#b#c"
                // gives class "A" and method "b#c". A spec with no '#' (index -1), a leading '#'
                // (index 0) or a trailing '#' (index length-1) fails the bounds test and is
                // skipped, so both parts are always non-empty.
                int hash = spec.indexOf('#');
                if (hash > 0 && hash < spec.length() - 1) {
                    tabTargets.add(new TabSelectedTarget(spec.substring(0, hash), spec.substring(hash + 1)));
                }
            }
        }
        // The method name and the parameter type are read separately. They become a target only as
        // a pair, so a blank or non-String value for either one drops the whole target.
        String setNextMethod = text(store.get(HomeNativeGlassSymbols.subPbSetNextPageMethodKey));
        String setNextType = text(store.get(HomeNativeGlassSymbols.subPbSetNextPageParamTypeKey));
        Object colorIds = store.get(HomeNativeGlassSymbols.dynamicBackgroundColorIdsKey);
        // A LinkedHashSet keeps the first-seen order and drops repeats. The list [5, 0, 5, 7]
        // becomes {5, 7}: the 0 is skipped and the second 5 is a duplicate.
        java.util.LinkedHashSet ids = new java.util.LinkedHashSet();
        if (colorIds instanceof java.util.List) {
            for (Object id : (java.util.List) colorIds) {
                // Only Number elements count, and they are narrowed with intValue, so 2.9 becomes
                // 2. A value whose intValue is 0 is dropped, as the single ids are in id().
                if (id instanceof Number && ((Number) id).intValue() != 0) {
                    ids.add(((Number) id).intValue());
                }
            }
        }
        // The arguments are positional and must match the constructor's field order. The search
        // box class is the only argument that is not read from the store. The two view ids go
        // through id(), and the string targets go through text().
        return new RuntimeTargets3(null, null, "com.baidu.tbadk.widget.TbSearchBoxView", null, null, null,
                id(store.get(HomeNativeGlassSymbols.subPbNextPageMoreViewKey)), id(store.get(HomeNativeGlassSymbols.pbReplyTitleDividerViewKey)),
                ids, tabTargets,
                setNextMethod != null && setNextType != null ? new SetNextPageTarget(setNextMethod, setNextType) : null,
                text(store.get(HomeNativeGlassSymbols.sortSwitchBackgroundPaintFieldKey)),
                text(store.get(HomeNativeGlassSymbols.sortSwitchSlideDrawMethodKey)),
                text(store.get(HomeNativeGlassSymbols.sortSwitchSlidePathFieldKey)),
                text(store.get(HomeNativeGlassSymbols.enterForumCapsuleControllerClassKey)),
                text(store.get(HomeNativeGlassSymbols.enterForumCapsuleInitMethodKey)),
                text(store.get(HomeNativeGlassSymbols.enterForumCapsuleRefreshMethodKey)),
                text(store.get(HomeNativeGlassSymbols.enterForumCapsuleViewFieldKey)),
                text(store.get(HomeNativeGlassSymbols.enterForumCapsuleTitleFieldKey)),
                text(store.get(HomeNativeGlassSymbols.commonLayoutPreloaderGetOrDefaultMethodKey)));
    }

    /**
     * A non-blank String comes back unchanged, surrounding spaces included, so "  x " stays "  x
     * ". An all-whitespace string, an empty string, null and any non-String all give null. The
     * trim is used only for the blank test.
     */
    private static String text(Object value) {
        return value instanceof String && !((String) value).trim().isEmpty() ? (String) value : null;
    }

    /**
     * A Number whose intValue is not 0 comes back boxed and narrowed, so 3.7 gives 3. A zero, null
     * or non-Number value gives null, which makes a missing id and an id of 0 the same to callers.
     */
    private static Integer id(Object value) {
        return value instanceof Number && ((Number) value).intValue() != 0 ? ((Number) value).intValue() : null;
    }
}
