package unnamed;

import java.util.Map;

/**
 * Turns the symbol state of a setting key into the row's presentation. The map holds, per key of
 * a symbol-backed feature, the state of its hook points (HookEntry.state): "full", "partial",
 * "disabled" (points missing: scan first or not supported), "unsupported" (host version). A key
 * without a state does not depend on symbols.
 */
public final class ConfigResolver {
    private ConfigResolver() {
    }

    public static NameOptions resolve(String key, Map<String, String> states) {
        String state = states != null ? states.get(key) : null;
        if (state == null || state.equals("full")) {
            return new NameOptions(true, false, false, null);
        }
        if (state.equals("partial")) {
            return new NameOptions(true, false, true, "部分功能点未找到，可能无法完全生效");
        }
        if (state.equals("unsupported")) {
            return new NameOptions(false, false, false, null);
        }
        return new NameOptions(false, true, false, null);
    }
}
