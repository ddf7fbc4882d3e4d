/*
 * Converter that copies a KeyValueSource's entries into a new JSONObject, casting each key and
 * each value to String; one shared instance is created when the class loads.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class ToJsonFunction extends ReflectiveFunction implements Converter {
    public static final ToJsonFunction toJsonRef;

    @Override
    public final Object convert(Object value) {
        try {
            KeyValueSource source = (KeyValueSource) value;
            JSONObject object = new JSONObject();
            // JSONObject.put replaces an existing key, so when keys repeat, the last entry wins.
            for (KeyValueEntry entry : (List<KeyValueEntry>) source.entries()) {
                object.put((String) entry.key, (String) entry.value);
            }
            return object;
        } catch (Throwable thrown) {
            // Cast or JSON failures propagate unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static {
        ToJsonFunction toJsonFunction = new ToJsonFunction(1, KeyValueSource.class, "toJson", "toJson$host()Lorg/json/JSONObject;", 0);
        toJsonRef = toJsonFunction;
    }

    public ToJsonFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
