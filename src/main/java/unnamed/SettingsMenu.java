package unnamed;

/** Clear action of the history search input: shows the unfiltered history again. */
public final class SettingsMenu implements ResultSupplier {
    public final android.app.Activity activity;
    public final int kind;

    public SettingsMenu(android.app.Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        HistorySearchHook.clearFilter(this.activity);
        return Unit.INSTANCE;
    }
}
