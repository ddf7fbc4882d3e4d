package unnamed;

import java.util.List;

/** Opens a group dialog with its rows: kind 0 ad block, 1 free copy, 2 performance (BatchRunner). */
public final class GroupRoute implements ResultSupplier {
    public final SettingsActions actions;
    public final List items;
    public final int kind;

    public GroupRoute(SettingsActions actions, List items, int kind) {
        this.actions = actions;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new BatchRunner(this.actions.groups, this.items, this.kind).invoke();
    }
}
