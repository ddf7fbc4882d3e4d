package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The action icons the floating reply bar draws itself when the host's bar has no item views
 * (ReplyIconView): comment, like and share, in that order. The finder names the constant whose
 * icon is emphasised.
 */
public enum ReplyIconStyle {
    COMMENT,
    LIKE,
    SHARE;

    public static final List<ReplyIconStyle> items = Arrays.asList(values());
}
