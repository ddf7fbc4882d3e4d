package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One-argument callbacks picked by kind (Kotlin lambdas of several screens). Kind 0 reports the
 * outcome of a detailed-log save as a toast (target: Context); kind 1 the comment level slider's
 * title (target: TextView) ... see each case. Owners of other kinds add their case here.
 */
public final class Physics implements Converter {
    public final int kind;
    public final Object target;

    public Physics(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object convert(Object value) {
        switch (this.kind) {
            case 0: {
                // Outcome of ScheduledInit: StartedResult on success, Failure2 otherwise.
                Context context = (Context) this.target;
                String message = value instanceof StartedResult
                        ? "日志已保存：" + ((StartedResult) value).name
                        : "日志保存失败：" + (value instanceof Failure2 ? ((Failure2) value).message : String.valueOf(value));
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            case 2: {
                // Comment level slider moved: the title follows the progress.
                TextView title = (TextView) this.target;
                title.setText("最低吧等级限制：" + ((Number) value).intValue() + " 级");
                return Unit.INSTANCE;
            }
            case 3: {
                // Comment level slider released: the level is written at once.
                SharedPreferences preferences = (SharedPreferences) this.target;
                preferences.edit().putInt(CommentFilterSettings.minimumLevel.key, ((Number) value).intValue()).apply();
                return Unit.INSTANCE;
            }
            case 13: {
                // Mine tab web page reached (AD): wait for its first drawn frame.
                MineTabWebBlockWaiter waiter = (MineTabWebBlockWaiter) this.target;
                android.webkit.WebView web = (android.webkit.WebView) value;
                web.postVisualStateCallback(0L, new WebViewStateCallback(waiter, web));
                return Unit.INSTANCE;
            }
            case 9: {
                // Card glass (ViewAttachHandler): drops a posted glass run from the weakly held view.
                android.view.View view = (android.view.View) ((java.lang.ref.WeakReference) this.target).get();
                return view != null && view.removeCallbacks((Runnable) value);
            }
            default:
                throw new IllegalStateException("Physics kind " + this.kind + " has no body");
        }
    }
}
