/*
 * Converts the second argument through the stored converter and puts the result under the fixed
 * key of the first argument, a JSONObject. The object is mutated in place, and the Unit marker is
 * returned instead of a new object.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPutAction implements Combiner {
    public final String key;
    public final Converter valueConverter;

    public JsonPutAction(String key, Converter valueConverter) {
        this.key = key;
        this.valueConverter = valueConverter;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        try {
            Object objV;
            JSONObject jSONObject = (JSONObject) obj;
            objV = valueConverter.convert(obj2);
            jSONObject.put(this.key, objV);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure propagates with its original type, including a ClassCastException when
            // the first argument is not a JSONObject.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
