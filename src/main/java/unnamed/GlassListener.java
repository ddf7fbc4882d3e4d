package unnamed;

/**
 * The glass object's listener for glass changes: restyles every glass view.
 */
public final class GlassListener implements ResultSupplier {
    @Override
    public Object invoke() {
        HomeNativeGlassHook.refreshAll();
        return Unit.INSTANCE;
    }
}
