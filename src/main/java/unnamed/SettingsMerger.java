package unnamed;

/**
 * Kind 9: the rollback step of FeatureInstaller.hookRegistry; it unhooks one registered hook.
 */
public final class SettingsMerger implements Converter {
    public final int kind;

    public SettingsMerger(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        ((HookRecord) value).handle.unhook();
        return Unit.INSTANCE;
    }
}
