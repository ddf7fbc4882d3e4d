package unnamed;

import java.util.List;

/**
 * Passes the item list to one settings action: mode 0 ad block, 1 free copy, anything else
 * performance optimization. Always returns the single Unit.
 */
public final class BatchRunner implements ResultSupplier {
    public final SettingsMenuGroupActions actions;
    public final List items;
    public final int mode;

    public BatchRunner(SettingsMenuGroupActions settingsMenuGroupActions, List list, int mode) {
        this.mode = mode;
        this.actions = settingsMenuGroupActions;
        this.items = list;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        int mode = this.mode;
        Unit unitValue = Unit.INSTANCE;
        List list = this.items;
        SettingsMenuGroupActions settingsMenuGroupActions = this.actions;
        switch (mode) {
            case 0:
                settingsMenuGroupActions.onAdBlock.convert(list);
                return unitValue;
            case 1:
                settingsMenuGroupActions.onFreeCopy.convert(list);
                return unitValue;
            default:
                settingsMenuGroupActions.onPerformanceOptimization.convert(list);
                return unitValue;
        }
    }
}
