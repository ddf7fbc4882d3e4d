/*
 * Redraws the post user filter's dialog from each state event: the status text and its color,
 * whether adding is possible, the count line, and one newly built row per saved user. Row handlers
 * call back into the PostUserFilter. A tap reloads the saved list, saves it without that user's id
 * and sets REMOVED once the save succeeds. A long press is handed to ClickActionHandler kind 5
 * with the row's user.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the post user filter's state into its dialog: the status line, the add button, the
 * count line and one row per saved user (a tap on a row removes that user, a long press opens
 * its profile).
 */
public final class PostFilterUiCallback implements StateListener {
    public final TextView addButton;
    public final TextView status;
    public final ThemeColors theme;
    public final EditText input;
    public final TextView manage;
    public final LinearLayout list;
    public final Context context;
    public final float density;
    public final PostUserFilter filter;

    public PostFilterUiCallback(TextView addButton, TextView status, ThemeColors theme, EditText input, TextView manage,
                                LinearLayout list, Context context, float density, PostUserFilter filter) {
        this.addButton = addButton;
        this.status = status;
        this.theme = theme;
        this.input = input;
        this.manage = manage;
        this.list = list;
        this.context = context;
        this.density = density;
        this.filter = filter;
    }

    /**
     * Maps each status to its message. A status with no case, such as IDLE, yields an empty line.
     */
    public static String statusText(QueryStatus status) {
        switch (status) {
            case QUERYING: return "\u6b63\u5728\u67e5\u8be2\u7528\u6237\u2026";
            case ADDED: return "\u5df2\u6dfb\u52a0";
            case REMOVED: return "\u5df2\u79fb\u9664";
            case INVALID_ID: return "ID \u65e0\u6548";
            case DUPLICATE: return "\u8be5\u7528\u6237\u5df2\u5728\u5217\u8868\u4e2d";
            case FAILED: return "\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
            case INVALID_RESPONSE: return "\u672a\u627e\u5230\u8be5\u7528\u6237";
            case TIMEOUT: return "\u67e5\u8be2\u8d85\u65f6";
            case CANCELLED: return "\u5df2\u53d6\u6d88";
            case UNAVAILABLE: return "\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u67e5\u8be2";
            case SAVE_FAILED: return "\u4fdd\u5b58\u5931\u8d25";
            case PROFILE_FAILED: return "\u65e0\u6cd5\u6253\u5f00\u8d44\u6599\u9875";
            default: return "";
        }
    }

    @Override
    public void onStateChanged(QueryStateEvent event) {
        status.setText(statusText(event.status));
        // Success and progress states, IDLE included, use the secondary text color; every other
        // status is drawn in the error color.
        status.setTextColor(event.status == QueryStatus.ADDED || event.status == QueryStatus.REMOVED || event.status == QueryStatus.IDLE
                || event.status == QueryStatus.QUERYING ? theme.secondaryText : theme.errorColor);
        addButton.setEnabled(event.supported);
        addButton.setAlpha(event.supported ? 1.0f : 0.4f);
        // The input is cleared only after a successful add, so an invalid or duplicate id stays in
        // the field for editing.
        if (event.status == QueryStatus.ADDED) input.setText("");
        manage.setText("\u5df2\u5c4f\u853d\u7528\u6237\uff08" + event.users.size() + "\uff09");
        // Rows are rebuilt from scratch on every event, so the list matches event.users with no
        // leftover rows.
        list.removeAllViews();
        for (ProfileConfig user : event.users) {
            TextView row = SettingsDialogUi.createTextView(context, user.nickname + "  #" + user.userId + "#", 14.0f, theme.textColor);
            int pad = (int) (10.0f * density);
            row.setPadding(0, pad, 0, pad);
            row.setContentDescription("\u79fb\u9664 " + user.nickname);
            row.setOnClickListener(v -> {
                // Removal starts from a fresh load rather than event.users, so entries saved since
                // this row was drawn are kept. Every entry with this userId is dropped, and a
                // failed save sets no status here.
                List<ProfileConfig> current = filter.loadIds();
                ArrayList<ProfileConfig> kept = new ArrayList<>();
                for (ProfileConfig item : current) {
                    if (!item.userId.equals(user.userId)) kept.add(item);
                }
                if (filter.saveIds(kept)) filter.setState(QueryStatus.REMOVED);
            });
            // A long press opens the user's profile page (ClickActionHandler's profile action).
            row.setOnLongClickListener(v -> {
                new ClickActionHandler(filter, context, user, 5).onClick(v);
                // Returning true consumes the long press, so the row's click (removal) does not
                // also fire.
                return true;
            });
            list.addView(row);
        }
    }
}
