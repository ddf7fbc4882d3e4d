package unnamed;

/**
 * A result handed back to the main thread, picked by kind. Kind 0 (4-argument form): the
 * collection search's first page (BackgroundTask, MISC). Kind 4: an imported glass background
 * image with its analysis (SwitchRunnable 2, GLASS). The owners of each kind write its case.
 */
public final class DialogRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DialogRunnable(Object first, Object second, Object third, Object fourth) {
        this(first, second, third, fourth, 0);
    }

    public DialogRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                new HookTask(((ImportRequest) this.first).pickerState, (String) this.second, this.third, this.fourth, 4).run();
                return;
            default:
                throw new IllegalStateException("DialogRunnable kind " + this.kind + " has no body");
        }
    }
}
