package unnamed;

import java.lang.reflect.Field;

/**
 * The host's static fields that hold the collection request's server address and path.
 */
public final class NetworkFieldRefs {
    public final Field serverField;
    public final Field pathField;

    public NetworkFieldRefs(Field serverField, Field pathField) {
        this.serverField = serverField;
        this.pathField = pathField;
    }
}
