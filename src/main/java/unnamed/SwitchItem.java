/*
 * Wraps a BooleanSetting together with an optional action icon, content description and click
 * supplier, and caches the setting's SwitchPresentation in info at construction. The two extra
 * constructors fill in defaults from a bit mask. The entry-based constructor builds an item with
 * no icon, description or handler.
 */
package unnamed;

public class SwitchItem {

    public final BooleanSetting preference;

    public final String actionIcon;

    public final String actionContentDescription;

    public final ResultSupplier onActionClick;

    public final SwitchPresentation info;

    public SwitchItem(
            BooleanSetting preference,
            String actionIcon,
            String actionContentDescription,
            ResultSupplier onActionClick
    ) {
        this.preference = preference;
        this.actionIcon = actionIcon;
        this.actionContentDescription = actionContentDescription;
        this.onActionClick = onActionClick;
        // Construction fails when the setting has no valueSource, so info is never null once the
        // constructor returns.
        SwitchPresentation info = preference.valueSource;
        if (info == null) {
            Checks.throwIllegalState("Required value was null.");
            throw null;
        }
        this.info = info;
    }

    /**
     * Reads the setting's defaultValue and unboxes it to boolean.
     */
    public final boolean isChecked() {
        return (boolean) preference.defaultValue;
    }

    /**
     * info is left out of equality, hashing and toString; only the four constructor arguments
     * count.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchItem)) {
            return false;
        }
        SwitchItem other = (SwitchItem) o;
        if (!ObjectUtils.areEqual(preference, other.preference)) {
            return false;
        }
        if (!ObjectUtils.areEqual(actionIcon, other.actionIcon)) {
            return false;
        }
        if (!ObjectUtils.areEqual(actionContentDescription, other.actionContentDescription)) {
            return false;
        }
        if (!ObjectUtils.areEqual(onActionClick, other.onActionClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // preference is hashed directly; each of the other three fields counts as 0 when null.
        int result = preference.hashCode() * 31;
        String actionIcon = this.actionIcon;
        result = (result + (actionIcon == null ? 0 : actionIcon.hashCode())) * 31;
        String actionContentDescription = this.actionContentDescription;
        result = (result + (actionContentDescription == null ? 0 : actionContentDescription.hashCode())) * 31;
        ResultSupplier onActionClick = this.onActionClick;
        return result + (onActionClick != null ? onActionClick.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SwitchItem(preference=" + preference + ", actionIcon=" + actionIcon + ", actionContentDescription="
                + actionContentDescription + ", onActionClick=" + onActionClick + ")";
    }

    // Bits of mask select which arguments fall back to their defaults.
    public SwitchItem(BooleanSetting preference, ResultSupplier onActionClick, int mask) {
        // Bit 2 replaces the default icon string with null, and bit 8 drops onActionClick; the
        // content description is always null. For example, mask 0 keeps both the icon and the
        // handler, while mask 14 clears both.
        this(preference, (mask & 2) != 0 ? null : "\u2630", null, (mask & 8) != 0 ? null : onActionClick);
    }

    /**
     * Passes mask 14, which has bits 2 and 8 set, so the item ends up with no icon, no description
     * and no click handler.
     */
    public SwitchItem(Feature entry) {
        this(entry.preference, null, 14);
    }

}
