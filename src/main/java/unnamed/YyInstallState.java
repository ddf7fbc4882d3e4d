package unnamed;

/**
 * The YY live background block's current install state (HookTask3): published before its hooks go
 * in, dropped once a rollback leaves no hook. Kept here, not on the scan core (BlurFactory).
 */
public final class YyInstallState {
    public static volatile HookState state;
}
