/*
 * Value type for one filtered user. Equality, hash and text form all cover the three fields, so
 * two entries with the same ids but different nicknames are distinct.
 */
package unnamed;

/**
 * One entry of the post user filter list: the user's id, profile id and nickname.
 */
public final class ProfileConfig {
    public final String userId;
    public final String profileId;
    public final String nickname;

    public ProfileConfig(String userId, String profileId, String nickname) {
        this.userId = userId;
        this.profileId = profileId;
        this.nickname = nickname;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileConfig)) {
            return false;
        }
        ProfileConfig other = (ProfileConfig) obj;
        // All three fields must be non-null: a null one throws NullPointerException here and in
        // hashCode.
        return userId.equals(other.userId) && profileId.equals(other.profileId) && nickname.equals(other.nickname);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31, in the same order equals compares them.
        return (userId.hashCode() * 31 + profileId.hashCode()) * 31 + nickname.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileConfig(userId=" + userId + ", profileId=" + profileId + ", nickname=" + nickname + ")";
    }
}
