package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Activity lambdas by kind. Kind 6: the history search dialog's search action, applying the
 * typed query to the page's list. Owners of other kinds add their case here (kind 4 is the
 * sign-in report's action, MISC).
 */
public final class ActivityCallback implements Converter {
    public final int kind;
    public final Context context;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.context = activity;
    }

    public ActivityCallback(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object convert(Object value) {
        switch (kind) {
            case 6:
                HistorySearchHook.applyFilter((Activity) context, StringUtils.trim(String.valueOf(value)).toString(), false);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActivityCallback kind " + kind + " has no body");
        }
    }
}
