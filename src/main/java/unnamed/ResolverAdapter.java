package unnamed;

import org.json.JSONObject;

/**
 * Reads a custom symbol from the cache JSON: the value under key, turned into the symbol by the
 * resolver; a missing or null value gives null.
 */
public final class ResolverAdapter implements Converter {
    public final Converter resolver;
    public final String key;
    public final int kind;

    public ResolverAdapter(Converter resolver, String key, int kind) {
        this.resolver = resolver;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        JSONObject json = (JSONObject) obj;
        if (json.isNull(key)) {
            return null;
        }
        return resolver.convert(json.opt(key));
    }
}
