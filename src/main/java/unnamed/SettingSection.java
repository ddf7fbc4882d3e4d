package unnamed;

import java.util.List;

/** A titled section of the settings menu; items are SwitchItem rows. */
public final class SettingSection {
    public final String name;
    public final List items;

    public SettingSection(String name, List items) {
        this.name = name;
        this.items = items;
    }

    @Override
    public final String toString() {
        return "SettingSection(name=" + name + ", items=" + items + ")";
    }
}
