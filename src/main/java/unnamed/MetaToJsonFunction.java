/*
 * Singleton converter that serializes a VideoDisableCache's families map into a JSONObject.
 * Entries are written in sorted key order. Each family becomes an object holding its hierarchy and
 * methods as JSON arrays.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MetaToJsonFunction extends ReflectiveFunction implements Converter {
    public static final MetaToJsonFunction INSTANCE = new MetaToJsonFunction(1, VideoDisableCache.class, "toJson", "toJson$host()Lorg/json/JSONObject;", 0);

    public MetaToJsonFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.Converter
    public final Object convert(Object obj) {
        try {
            VideoDisableCache videoDisableCache = (VideoDisableCache) obj;
            videoDisableCache.getClass();
            JSONObject result = new JSONObject();
            Map entries = videoDisableCache.families;
            entries.getClass();
            // Copying into a TreeMap gives sorted output; the keys are then cast to String, and a
            // null key makes TreeMap throw.
            for (Iterator iterator = new TreeMap<>(entries).entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                VideoDisableFamily value = (VideoDisableFamily) entry.getValue();
                result.put(key, new JSONObject().put("hierarchy", new JSONArray(value.hierarchy)).put("methods", new JSONArray(value.methods)));
            }
            return result;
        } catch (Throwable undeclared) {
            // Any throwable, including a checked JSONException, leaves through the generic rethrow
            // unchanged and unwrapped.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable itself is thrown while no checked
        // exception is declared.
        throw (T) thrown;
    }
}
