package unnamed;

import java.util.List;
import java.util.Map;

public final class RemoteControls {
    /**
     * Levels 0, 1 and 2 have defaults: level 0 has both flags false, levels 1 and 2 set only the
     * first. There are no rules.
     */
    public static final RemoteControls DEFAULT = new RemoteControls(CollectionUtils2.mapOf(new Pair[]{new Pair(0, new EnvironmentLevelControls(false, false)), new Pair(1, new EnvironmentLevelControls(true, false)), new Pair(2, new EnvironmentLevelControls(true, false))}), EmptyList.INSTANCE);
    public final Map<Integer, EnvironmentLevelControls> environmentLevels;
    public final List<RemoteConfigRule> rules;

    public RemoteControls(Map<Integer, EnvironmentLevelControls> map, List<RemoteConfigRule> list) {
        // rules must be non-null, or this throws NullPointerException; map is not checked.
        list.getClass();
        this.environmentLevels = map;
        this.rules = list;
    }

    /**
     * Falls back to DEFAULT's entry, then to all-false controls, so it never returns null.
     */
    public final EnvironmentLevelControls getLevelControls(int i) {
        EnvironmentLevelControls environmentLevelControls = this.environmentLevels.get(Integer.valueOf(i));
        if (environmentLevelControls == null) {
            environmentLevelControls = DEFAULT.environmentLevels.get(Integer.valueOf(i));
            if (environmentLevelControls == null) {
                environmentLevelControls = new EnvironmentLevelControls(false, false);
            }
        }
        return environmentLevelControls;
    }

    @Override
    public final String toString() {
        return "RemoteControls(environmentLevels=" + this.environmentLevels + ", rules=" + this.rules + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares.
        return this.rules.hashCode() + (this.environmentLevels.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RemoteControls) && this.environmentLevels.equals(((RemoteControls) obj).environmentLevels) && ObjectUtils.areEqual(this.rules, ((RemoteControls) obj).rules);
        }
        return true;
    }
}
