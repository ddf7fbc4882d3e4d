package unnamed;

/** Opens the dialog of a menu row: kind 0 the tab customization, 1 the comment level filter. */
public final class SettingsRoute implements ResultSupplier {
    public final SettingsActions actions;
    public final int kind;

    public SettingsRoute(SettingsActions actions, int kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return this.actions.groups.onTabCustomization.convert(this.actions.tabItems());
        }
        return this.actions.groups.onCommentLevelFilter.convert(this.actions.commentFilterItems());
    }
}
