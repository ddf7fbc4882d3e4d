package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad SDK runtime channel whose start method the ad SDK init block skips (performance group):
 * the class and no-argument method that start it. The first commit names no channel; the channels
 * are the "Class#method" names of the cached performanceRuntimeMethods list, each its own name.
 */
public final class AdChannel {
    /** The channels known without the symbol cache: none (the static fallback list has no runtime point). */
    public static final EntryList ENTRIES = new EntryList(new Object[0]);

    public final String className;
    public final String methodName;

    AdChannel(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    /** The channels of a cached list of "Class#method" names (a null list, or a malformed name, gives none). */
    public static EntryList of(List specs) {
        ArrayList<AdChannel> channels = new ArrayList<>();
        for (Object spec : specs != null ? specs : EmptyList.INSTANCE) {
            int hash = spec instanceof String ? ((String) spec).indexOf('#') : -1;
            if (hash > 0 && hash < ((String) spec).length() - 1) {
                channels.add(new AdChannel(((String) spec).substring(0, hash), ((String) spec).substring(hash + 1)));
            }
        }
        return new EntryList(channels.toArray());
    }

    public String name() {
        return className + "#" + methodName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdChannel && name().equals(((AdChannel) other).name());
    }

    @Override
    public int hashCode() {
        return name().hashCode();
    }

    @Override
    public String toString() {
        return name();
    }
}
