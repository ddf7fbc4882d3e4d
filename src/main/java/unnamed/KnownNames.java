package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Keys the module keeps in its SharedPreferences besides the preference items. */
public final class KnownNames {
    public static final Set<String> names = new HashSet<>(Arrays.asList(
            "pending_post_scan_environment_warning",
            "home_native_glass_tint_alpha_offset_migrated"));

    private KnownNames() {
    }
}
