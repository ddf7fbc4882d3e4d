package unnamed;

import org.json.JSONObject;

/**
 * Reads the pb auto-reply symbols from their cache JSON.
 */
public final class JsonSymbolReader {
    /** The string under key; null when missing, JSON null or empty. */
    public static String readString(JSONObject json, String key) {
        if (json.isNull(key)) {
            return null;
        }
        String value = json.optString(key);
        return value.isEmpty() ? null : value;
    }
}
