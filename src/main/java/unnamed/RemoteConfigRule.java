/*
 * Value type for one remote rule. Equality and hash cover both key and value, so two rules with
 * the same key but different values stay distinct in sets and maps.
 */
package unnamed;

/** One rule of the remote controls: a key and the value it sets. */
public final class RemoteConfigRule {
    public final String key;
    public final Object value;

    public RemoteConfigRule(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteConfigRule)) return false;
        RemoteConfigRule o = (RemoteConfigRule) other;
        return key.equals(o.key) && ObjectUtils.areEqual(value, o.value);
    }

    @Override
    public final int hashCode() {
        // A null value adds 0, so the rule ("a", null) hashes to "a".hashCode() * 31.
        return key.hashCode() * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "RemoteConfigRule(key=" + key + ", value=" + value + ")";
    }
}
