/*
 * Adds no state or behavior of its own: each of its three constructors passes its arguments
 * unchanged to SwitchItem, so it acts as a SwitchItem built the same way.
 */
package unnamed;

/** The name buildSections gives a SwitchItem row (same constructors). */
public final class SettingItem extends SwitchItem {
    public SettingItem(BooleanSetting preference, String actionIcon, String actionContentDescription, ResultSupplier onActionClick) {
        super(preference, actionIcon, actionContentDescription, onActionClick);
    }

    public SettingItem(BooleanSetting preference, ResultSupplier onActionClick, int mask) {
        super(preference, onActionClick, mask);
    }

    public SettingItem(Feature entry) {
        super(entry);
    }
}
