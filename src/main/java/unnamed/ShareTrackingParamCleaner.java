/*
 * Removes tracking query parameters from shared links; the hook is built once when the class
 * loads.
 */
package unnamed;

public abstract class ShareTrackingParamCleaner {
    public static final HookDefinition hook = HookFactory.create("ShareTrackingParamCleanerHook", HookKind.SYMBOL, ProcessRole.MAIN, new HookTask3(7), null, new HookTask3(8), 16);

    /** The URL without the tracking parameters (QueryKeyWhitelist.KEYS); its other parameters and fragment stay as they are. */
    public static String clean(String url) {
        int query = url.indexOf('?');
        if (query < 0) {
            return url;
        }
        // The search for '#' starts after '?', so a '#' in the path is ignored and the fragment is
        // kept as it was.
        int hash = url.indexOf('#', query);
        int end = hash < 0 ? url.length() : hash;
        StringBuilder kept = new StringBuilder();
        for (String part : url.substring(query + 1, end).split("&")) {
            int eq = part.indexOf('=');
            if (part.isEmpty() || QueryKeyWhitelist.KEYS.contains(eq < 0 ? part : part.substring(0, eq))) {
                continue;
            }
            kept.append(kept.length() == 0 ? "?" : "&").append(part);
        }
        return url.substring(0, query) + kept + url.substring(end);
    }
}
