package unnamed;

/** Post page reply settings: the like auto-reply text and the reply visibility probe. */
public abstract class ReplySettings {
    public static final IntPreference autoReplyText = new IntPreference("pb_like_auto_reply_text", "", null, 1);
    public static final IntPreference maxProbeCount = new IntPreference("reply_visibility_probe_max_attempts", 10, null, 0);
    public static final IntPreference probeInterval = new IntPreference("reply_visibility_probe_interval_ms", 1000, null, 0);
}
