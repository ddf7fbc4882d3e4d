package unnamed;

import android.os.Handler;
import android.widget.Button;

/**
 * One tick of a confirm button's countdown: lowers the remaining seconds, shows them on the
 * button, and enables the button at zero. Kind 0 is the 5 s unlock warning
 * (formatConfirmTimer), kind 1 the 10 s confirm (formatConfirmCountdown).
 */
public final class CountdownTask implements Runnable {
    public final BestScore remaining;
    public final Button button;
    public final Handler handler;
    public final int kind;

    public CountdownTask(BestScore remaining, Button button, Handler handler, int kind) {
        this.remaining = remaining;
        this.button = button;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BestScore remaining = this.remaining;
        remaining.value = remaining.value - 1;
        if (remaining.value > 0) {
            this.button.setText(this.kind == 0
                    ? PrivacySettingTexts.formatConfirmTimer(remaining.value)
                    : PrivacySettingTexts.formatConfirmCountdown(remaining.value));
            this.handler.postDelayed(this, 1000L);
            return;
        }
        // At zero the plain label returns and the button can be pressed.
        this.button.setText("确认");
        UiUtils.setButtonEnabled(this.button, true);
    }
}
