/*
 * Writes one value under a fixed key into a JSONObject, choosing how from the kind given at
 * construction: 1 stores a list as a JSONArray, 2 stores a string, and any other kind stores an
 * Integer. combine returns Unit.INSTANCE on every path that does not throw, and checked JSON
 * exceptions are rethrown undeclared.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFieldWriter implements Combiner {
    public final int kind;
    public final String key;

    public JsonFieldWriter(int i, String str) {
        this.kind = i;
        this.key = str;
    }

    /**
     * True only when the key is not the system UI package and HookConfig.settings has restricted
     * features unlocked; the kind plays no part.
     */
    public final boolean shouldHook() {
        if (!this.key.equals("com.android.systemui")) {
            if (HookConfig.settings.areRestrictedFeaturesUnlocked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        try {
            int i = this.kind;
            Unit unit = Unit.INSTANCE;
            String str = this.key;
            JSONObject jSONObject = (JSONObject) obj;
            switch (i) {
                case 1:
                    List list = (List) obj2;
                    jSONObject.getClass();
                    // A null list leaves the object untouched instead of writing a value.
                    if (list != null) {
                        jSONObject.put(str, new JSONArray(list));
                    }
                    return unit;
                case 2:
                    String str2 = (String) obj2;
                    jSONObject.getClass();
                    jSONObject.put(str, str2);
                    return unit;
                default:
                    Integer num = (Integer) obj2;
                    jSONObject.getClass();
                    jSONObject.put(str, num);
                    return unit;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
