package unnamed;

import java.util.Locale;

/**
 * Tells feed ad cards by their template key. The host's key names are not in the first commit;
 * a key counts as a feed ad when one of its words (split on anything but letters and digits) is
 * "ad" or "advert", and as a strategy ad when one is "strategy".
 */
public final class CardAdFilter {
    public static boolean matches(String key, boolean feedAdEnabled, boolean strategyAdEnabled) {
        return feedAdEnabled && hasWord(key, "ad", "advert") || strategyAdEnabled && hasWord(key, "strategy");
    }

    /** Whether key has one of the words (case ignored). */
    public static boolean hasWord(String key, String... words) {
        if (key == null) {
            return false;
        }
        for (String part : key.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            for (String word : words) {
                if (part.equals(word)) {
                    return true;
                }
            }
        }
        return false;
    }
}
