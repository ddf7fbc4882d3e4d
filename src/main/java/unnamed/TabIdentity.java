/*
 * Value key for a main tab, built from the target tab, an int type, an optional dynamic-icon flag
 * and an optional fragment class name.
 */
package unnamed;

public final class TabIdentity {
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TabIdentity) {
                TabIdentity tabIdentity = (TabIdentity) other;
                // targetTab is compared by reference and type numerically; the two nullable fields
                // go through ObjectUtils.areEqual.
                if (targetTab == tabIdentity.targetTab && type == tabIdentity.type && ObjectUtils.areEqual(hasDynamicIcon, tabIdentity.hasDynamicIcon) && ObjectUtils.areEqual(fragmentClassName, tabIdentity.fragmentClassName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public TabIdentity(MainTab targetTab, int type, Boolean hasDynamicIcon, String fragmentClassName) {
        this.targetTab = targetTab;
        this.type = type;
        this.hasDynamicIcon = hasDynamicIcon;
        this.fragmentClassName = fragmentClassName;
    }

    public final int type;
    public final Boolean hasDynamicIcon;
    public final String fragmentClassName;
    public final MainTab targetTab;

    @Override
    public final int hashCode() {
        // hashCode dereferences targetTab, so it needs a non-null targetTab; the nullable fields
        // hash to 0 when null.
        int targetTabHash = targetTab.hashCode();
        int targetTabCombined = CommonUtils.combineIntHash(type, targetTabHash * 31, 31);
        int hasDynamicIconHash = hasDynamicIcon == null ? 0 : hasDynamicIcon.hashCode();
        int combined = (targetTabCombined + hasDynamicIconHash) * 31;
        int fragmentClassNameHash = fragmentClassName != null ? fragmentClassName.hashCode() : 0;
        return combined + fragmentClassNameHash;
    }

    @Override
    public final String toString() {
        return "TabIdentity(targetTab=" + targetTab + ", type=" + type + ", hasDynamicIcon=" + hasDynamicIcon + ", fragmentClassName=" + fragmentClassName + ")";
    }
}
