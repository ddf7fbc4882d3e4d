package unnamed;

/**
 * Wraps the preference item whose key SwitchFunction kind 16 reads.
 */
public final class Wrapper {
    public final PreferenceItem target;

    public Wrapper(PreferenceItem target) {
        this.target = target;
    }
}
