/*
 * Identifies one placed hook by feature name, hooked member and hook name. Equality and hash cover
 * all three, so the same member hooked under another name or feature gets a separate key.
 */
package unnamed;

import java.lang.reflect.Executable;

/** Registry key of one placed hook: feature, hooked member and hook name. */
public final class HookKey {
    public final String featureName;
    public final Executable member;
    public final String key;

    public HookKey(String featureName, Executable member, String key) {
        this.featureName = featureName;
        this.member = member;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HookKey)) {
            return false;
        }
        HookKey that = (HookKey) other;
        // All three fields must be non-null, since each is dereferenced here and in hashCode.
        return featureName.equals(that.featureName) && member.equals(that.member) && key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return (featureName.hashCode() * 31 + member.hashCode()) * 31 + key.hashCode();
    }

    @Override
    public String toString() {
        return "HookKey(featureName=" + featureName + ", member=" + member + ", key=" + key + ")";
    }
}
