package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Actions of the hidden-feature rows. Kind 0 shows the auto sign-in result (SwitchTaskRunner 0);
 * kind 1 saves the detailed log: a snapshot of the log buffer is stored off the main thread
 * (ScheduledInit) and the outcome comes back as a toast (Physics 0).
 */
public final class SettingsCallback implements ResultSupplier {
    public final Context context;
    public final int kind;

    public SettingsCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        if (this.kind == 0) {
            new SwitchTaskRunner(context, new WeakReference(context), 0).invoke();
            return Unit.INSTANCE;
        }
        // One save at a time; ScheduledInit clears the flag when it is done.
        if (!SessionSupport.initializing.compareAndSet(false, true)) {
            Toast.makeText(context, "正在保存日志", Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        long now = System.currentTimeMillis();
        ScheduledInit task = new ScheduledInit(RankingConfig.snapshot(), now, context, "tbhook_log_" + now + ".txt", new Physics(0, context));
        new Thread(new SettingsCallbackTask(task), "tbhook-log-save").start();
        return Unit.INSTANCE;
    }

    /** Runs the save on its own thread. */
    static final class SettingsCallbackTask implements Runnable {
        final ResultSupplier task;

        SettingsCallbackTask(ResultSupplier task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.invoke();
        }
    }
}
