package unnamed;

/**
 * Glass mode lambda: kind 1 answers whether the host shows its dark mode now.
 */
public final class ModeLambda implements ResultSupplier {
    public final int kind;

    public ModeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return GlassSettingsSource.isHostDark();
    }
}
