package unnamed;

/**
 * Counts the hook records registered with FeatureInstaller, so an install can tell whether it
 * added any.
 */
public final class HookCounter {
    public final int count() {
        return FeatureInstaller.hookRegistry.size();
    }
}
