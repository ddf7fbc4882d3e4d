package unnamed;

import android.app.Activity;

import io.github.libxposed.api.XposedInterface;

/**
 * Hooker of the reply visibility probe. Kind 0 follows the reply response decode and starts a
 * probe for the decoded response; kind 1 follows the agree response decode logic and confirms the
 * probes still waiting. Both only act while verify_reply_after_post is on; the host call always runs.
 */
public final class ReplyProbeInterceptor implements XposedInterface.Hooker {
    public final ReplyProbeTargets targets;
    public final int kind;

    public ReplyProbeInterceptor(ReplyProbeTargets targets, int kind) {
        this.targets = targets;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        if (!HookConfig.settings.isReplyVisibilityProbeEnabled) {
            return result;
        }
        Object response = chain.getThisObject();
        if (response == null) {
            return result;
        }
        try {
            if (kind == 0) {
                Activity activity = ActivityTracker.getCurrentActivity();
                // Without a current activity the result toast goes through the application.
                ModuleHost host = new ModuleHost(response, activity != null ? activity : HookConfig.context);
                ScanState2 state = new ScanState2("reply", 0, response, response, targets.agreeDecodeLogicMethod);
                // Arms the timeout, then makes the first check.
                HookDispatcher7.runScan(host, state, 1, false);
                HookDispatcher7.runScan(host, state, 0, true);
            } else {
                for (Object key : HookDispatcher7.pending.keySet()) {
                    ReplyVisibilityProbeHook.seen.add(key);
                }
            }
        } catch (Throwable t) {
            HookLogger.warn("[ReplyVisibilityProbeHook] probe FAILED: " + t.getMessage());
        }
        return result;
    }
}
