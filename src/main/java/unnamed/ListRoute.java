package unnamed;

import java.util.List;

/** Opens the custom feed filter dialog ("首页推荐自定义屏蔽") with its category rows. */
public final class ListRoute implements ResultSupplier {
    public final SettingsActions actions;
    public final List items;
    public final int kind;

    public ListRoute(SettingsActions actions, List items, int kind) {
        this.actions = actions;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.actions.groups.onCustomPostFilter.convert(this.items);
    }
}
