/*
 * Holds seven nullable symbol strings and turns those that are set into KeyValueEntry pairs. Each
 * pair is keyed by its field's name, in declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pb auto-reply symbols as stored in the cache JSON (ToJsonFunction writes them back).
 */
public final class KeyValueSource {
    public final String sendMethodSpec;
    public final String writeModelField;
    public final String writeDataField;
    public final String uploadMethod;
    public final String callbackMethodSpec;
    public final String transientMethod;
    public final String transientParamsClass;

    public KeyValueSource(String sendMethodSpec, String writeModelField, String writeDataField, String uploadMethod,
            String callbackMethodSpec, String transientMethod, String transientParamsClass) {
        this.sendMethodSpec = sendMethodSpec;
        this.writeModelField = writeModelField;
        this.writeDataField = writeDataField;
        this.uploadMethod = uploadMethod;
        this.callbackMethodSpec = callbackMethodSpec;
        this.transientMethod = transientMethod;
        this.transientParamsClass = transientParamsClass;
    }

    /** The symbols that are set, as JSON key/value entries. */
    public final List entries() {
        // keys and values are parallel arrays matched by index, so a new field must go into both
        // at the same position.
        String[] keys = {"sendMethodSpec", "writeModelField", "writeDataField", "uploadMethod", "callbackMethodSpec",
                "transientMethod", "transientParamsClass"};
        String[] values = {sendMethodSpec, writeModelField, writeDataField, uploadMethod, callbackMethodSpec,
                transientMethod, transientParamsClass};
        // A fresh list is built on each call.
        ArrayList entries = new ArrayList();
        for (int i = 0; i < keys.length; i++) {
            // Only null is skipped, and an empty string is kept. For example, with only
            // sendMethodSpec and uploadMethod set, the list holds those two entries in that order.
            if (values[i] != null) {
                entries.add(new KeyValueEntry(keys[i], values[i]));
            }
        }
        return entries;
    }
}
