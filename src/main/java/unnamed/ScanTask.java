/*
 * Runnable that reruns a scan through HookDispatcher7, choosing the arguments by mode. Every mode
 * first checks that HookDispatcher7 is not cancelled and that the reply-visibility probe setting
 * is on. Both are read when run() executes, not when the task is created, so a task queued earlier
 * does nothing once either check fails.
 */
package unnamed;

public final class ScanTask implements Runnable {
    public final int mode;
    public final ModuleHost target;
    public final ScanState2 state;

    public ScanTask(ModuleHost model, ScanState2 scanData, int i) {
        this.mode = i;
        this.target = model;
        this.state = scanData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                if (!HookDispatcher7.cancelled) {
                    HookConfig featureConfig = HookConfig.INSTANCE;
                    if (HookConfig.settings.isReplyVisibilityProbeEnabled) {
                        HookDispatcher7 hookDispatcher7 = HookDispatcher7.INSTANCE;
                        // Retry with the attempt counter increased by one
                        ScanState2 retry = new ScanState2(this.state.type, this.state.attempt + 1, this.state.key, this.state.owner, this.state.member);
                        HookDispatcher7.runScan(this.target, retry, 0, true);
                    }
                }
                return;
            case 1:
                if (!HookDispatcher7.cancelled) {
                    HookConfig featureConfig = HookConfig.INSTANCE;
                    if (HookConfig.settings.isReplyVisibilityProbeEnabled) {
                        HookDispatcher7 hookDispatcher7 = HookDispatcher7.INSTANCE;
                        // Same arguments as mode 0 (0 and true), but with the stored state
                        // unchanged.
                        HookDispatcher7.runScan(this.target, this.state, 0, true);
                    }
                }
                return;
            default:
                // Any mode other than 0 or 1 lands here and passes 1 and false instead of 0 and
                // true.
                if (!HookDispatcher7.cancelled) {
                    if (HookConfig.settings.isReplyVisibilityProbeEnabled) {
                        HookDispatcher7 hookDispatcher72 = HookDispatcher7.INSTANCE;
                        HookDispatcher7.runScan(this.target, this.state, 1, false);
                    }
                }
                return;
        }
    }
}
