/*
 * Immutable value for one followed forum, built from a fetched forum list or a stored day state.
 * Equality and hashing cover all five fields, so a stored copy matches a fetched one only when
 * every field agrees.
 */
package unnamed;

/** A followed forum in the sign-in list: id, name sent as kw, shown name, level, signed today. */
public final class SignInForum {
    public final String id;
    public final String name;
    public final String displayName;
    /**
     * Filled from user_level, else level_id, else 0 when fetched.
     */
    public final int level;
    public final boolean signed;

    public SignInForum(String id, String name, String displayName, int level, boolean signed) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.level = level;
        this.signed = signed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SignInForum)) return false;
        SignInForum forum = (SignInForum) other;
        // Calls equals on this instance's strings, so a null id, name or displayName throws
        // NullPointerException instead of returning false.
        return id.equals(forum.id) && name.equals(forum.name) && displayName.equals(forum.displayName)
                && level == forum.level && signed == forum.signed;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals with the usual multiplier of 31, which keeps equal
        // forums at equal hashes.
        return (((id.hashCode() * 31 + name.hashCode()) * 31 + displayName.hashCode()) * 31 + level) * 31 + Boolean.hashCode(signed);
    }

    @Override
    public String toString() {
        return "SignInForum(id=" + id + ", name=" + name + ", displayName=" + displayName + ", level=" + level + ", signed=" + signed + ")";
    }
}
