package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Primitive classes by their Java name ("int", "boolean", ...), which no class loader can load.
 */
public final class PrimitiveTypes {
    public static final Map BY_NAME = new HashMap();

    static {
        Class[] types = {Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Float.TYPE, Double.TYPE, Void.TYPE};
        for (Class type : types) {
            BY_NAME.put(type.getName(), type);
        }
    }

    private PrimitiveTypes() {
    }
}
