package unnamed;

import java.util.List;

/**
 * The home top chrome's tab-selected methods, as "Class#method" specs.
 */
public final class TopChromeResult {
    public final List<String> tabSelectedMethodSpecs;

    public TopChromeResult(List tabSelectedMethodSpecs) {
        this.tabSelectedMethodSpecs = tabSelectedMethodSpecs;
    }
}
