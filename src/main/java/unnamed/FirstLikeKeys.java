package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the first-like popup: one cached ToastSpec (JSON object with responseClass and
 * toastMethod).
 */
public final class FirstLikeKeys extends HookRegistry2 {
    public static final FirstLikeKeys INSTANCE = new FirstLikeKeys("FirstLike");
    public static final SymbolKey toastTargetKey = INSTANCE.hookWithCallback("firstLikeToastSpec", null, new Codec(0), new Codec(1));

    public FirstLikeKeys(String name) {
        super(name);
    }

    /**
     * Kind 0 reads a ToastSpec from its JSON object, kind 1 writes one.
     */
    public static final class Codec implements Converter {
        public final int kind;

        public Codec(int kind) {
            this.kind = kind;
        }

        @Override
        public Object convert(Object value) {
            try {
                if (kind == 0) {
                    if (!(value instanceof JSONObject)) {
                        return null;
                    }
                    JSONObject json = (JSONObject) value;
                    String responseClass = json.optString("responseClass", null);
                    String toastMethod = json.optString("toastMethod", null);
                    return responseClass == null || toastMethod == null ? null : new ToastSpec(responseClass, toastMethod);
                }
                ToastSpec spec = (ToastSpec) value;
                return spec == null ? JSONObject.NULL : new JSONObject().put("responseClass", spec.responseClass).put("toastMethod", spec.toastMethod);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        // The popup block has no setting of its own.
        return Collections.emptyMap();
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        ToastSpec spec = (ToastSpec) symbols.get(toastTargetKey);
        return spec == null || FirstLikeTargets.resolve(classLoader, spec) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        ToastSpec spec = (ToastSpec) symbols.get(toastTargetKey);
        ArrayList list = new ArrayList(1);
        list.add(new HookPointStatus("FirstLikePopupBlockHook", spec == null ? "MISSING" : "OK", String.valueOf(spec),
                spec == null ? Collections.singletonList("firstLikeToastSpec") : Collections.emptyList()));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // The code holds no scan for these names; the key keeps the value a cache provides.
    }
}
