package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Status of one setting's hook points after a scan: "full", "partial" or "disabled", with the
 * required points that are missing and the optional ones left unresolved.
 */
public final class HookEntry {
    public final String state;
    public final List missing;
    public final List unknown;

    public HookEntry(String state, List missing, List unknown) {
        this.state = state;
        this.missing = missing == null ? Collections.emptyList() : missing;
        this.unknown = unknown == null ? Collections.emptyList() : unknown;
    }

    /** Bit 2 of mask leaves missing empty, bit 4 leaves unknown empty. */
    public HookEntry(String state, List missing, List unknown, int mask) {
        this(state, (mask & 2) != 0 ? null : missing, (mask & 4) != 0 ? null : unknown);
    }

    /** A setting stays usable unless its required points are missing. */
    public boolean isEnabled() {
        return !"disabled".equals(state);
    }

    @Override
    public String toString() {
        return "HookEntry(state=" + state + ", missing=" + missing + ", unknown=" + unknown + ")";
    }
}
