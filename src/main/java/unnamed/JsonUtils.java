/*
 * Returns the value for a key only when it is a non-blank String; a null object, a missing key,
 * any non-string value or a blank string gives null.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonUtils {
    public static final String optNonBlankString(JSONObject obj, String key) {
        Object opt;
        String value;
        if (obj != null) {
            opt = obj.opt(key);
        } else {
            opt = null;
        }
        if (opt instanceof String) {
            value = (String) opt;
        } else {
            value = null;
        }
        if (value != null && !StringUtils.isBlank(value)) {
            return value;
        }
        return null;
    }
}
