package unnamed;

/**
 * Hook entry table, currently a single override built from AppState(3).
 */
public abstract class HookTable {
    public static final UbsAbTestBooleanOverride[] HOOKS =
            new UbsAbTestBooleanOverride[]{new UbsAbTestBooleanOverride(new AppState(3))};
}
