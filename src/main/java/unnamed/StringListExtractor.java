/*
 * Converter that reads the JSON array stored under a fixed key of a JSONObject and returns its
 * items as a List of strings, or null. asList chooses between a plain item-by-item copy and a copy
 * that trims every item and drops the empty ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringListExtractor implements Converter {
    public final String key;
    public final boolean asList;

    public StringListExtractor(String key, boolean asList) {
        this.key = key;
        this.asList = asList;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    @Override
    public final Object convert(Object input) {
        try {
            List<String> list = null;
            // An input that is not a JSONObject fails this cast, and the catch rethrows it. A
            // missing key or a non-array value makes optJSONArray return null, so convert returns
            // null.
            JSONObject object = (JSONObject) input;
            JSONArray array = object.optJSONArray(this.key);
            if (array != null) {
                int index = 0;
                if (this.asList) {
                    int length = array.length();
                    list = new ArrayList<>(length);
                    while (index < length) {
                        // The asList path keeps items untrimmed, and an empty array yields an
                        // empty list rather than null.
                        list.add(array.getString(index));
                        index += 1;
                    }
                } else {
                    int length = array.length();
                    List<String> collection = new ArrayList<>(length);
                    while (index < length) {
                        // Items are read with optString, trimmed, and dropped when empty. If
                        // nothing remains the result is null, so ["a", ""] gives ["a"] and [""]
                        // gives null.
                        String item = array.optString(index);
                        collection.add(StringUtils.trim(item).toString());
                        index += 1;
                    }
                    List<String> nonEmpty = new ArrayList<>();
                    for (String str : collection) {
                        if (str.length() > 0) {
                            nonEmpty.add(str);
                        }
                    }
                    list = !nonEmpty.isEmpty() ? nonEmpty : null;
                }
            }
            return list;
        } catch (Throwable thrown) {
            // Any failure, including the cast and JSON reads, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
}
