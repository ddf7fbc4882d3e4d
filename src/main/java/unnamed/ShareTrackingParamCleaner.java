package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ShareTrackingParamCleaner {
    /**
     * Built once at class load. Its two tasks are HookTask3 variants 7 and 8.
     */
    public static final HookDefinition hook = HookFactory.create("ShareTrackingParamCleanerHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookTask3(7), null, new HookTask3(8), 16);

    /** The query parameters the share URL builder appends (the fragments its scan rule matches). */
    public static final List<String> TRACKING_KEYS = Arrays.asList("sfc", "client_type", "client_version", "android_url_need_cuid");

    /** The URL without the tracking parameters; its other parameters and fragment stay as they are. */
    public static String clean(String url) {
        int query = url.indexOf('?');
        if (query < 0) {
            return url;
        }
        int hash = url.indexOf('#', query);
        int end = hash < 0 ? url.length() : hash;
        StringBuilder kept = new StringBuilder();
        for (String part : url.substring(query + 1, end).split("&")) {
            int eq = part.indexOf('=');
            if (part.isEmpty() || TRACKING_KEYS.contains(eq < 0 ? part : part.substring(0, eq))) {
                continue;
            }
            kept.append(kept.length() == 0 ? "?" : "&").append(part);
        }
        return url.substring(0, query) + kept + url.substring(end);
    }
}
