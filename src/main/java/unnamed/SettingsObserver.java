package unnamed;

/**
 * Observer of the host settings page: each controller seen at the settings menu init (and at the
 * long-press) goes to the dark-mode bridge's pending hook. The work is the function reference
 * TaskFunction variant 0, which HookTask3 binds to observeSettingsController.
 */
public final class SettingsObserver {
    public static final SettingsObserver instance = new SettingsObserver();

    private SettingsObserver() {
    }

    public final void observeSettingsController(Object controller) {
        new TaskFunction(1, this, SettingsObserver.class, "observeSettingsController", "observeSettingsController(Ljava/lang/Object;)V", 0, 0, 0)
                .convert(controller);
    }
}
