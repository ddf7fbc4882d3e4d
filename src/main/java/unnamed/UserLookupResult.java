package unnamed;

import org.json.JSONObject;

/** Result of a user lookup: FoundUser, UserLookupEmpty (failed) or InvalidLookupResponse. */
public abstract class UserLookupResult {

    /**
     * From the host's user-info answer for a queried id: the user's id (profile id) and shown
     * name make a FoundUser; an answer without them is invalid; no answer is a failure.
     */
    public static UserLookupResult of(String uid, String response) {
        if (response == null || StringUtils.isBlank(response)) return UserLookupEmpty.INSTANCE;
        try {
            JSONObject json = new JSONObject(response);
            JSONObject user = json.optJSONObject("user");
            if (user == null) user = json;
            String profileId = PrefsReader.normalizeId(user.optString("id"));
            String name = user.optString("name_show");
            if (StringUtils.isBlank(name)) name = user.optString("name");
            if (profileId == null || StringUtils.isBlank(name)) return InvalidLookupResponse.INSTANCE;
            return new FoundUser(new ProfileConfig(uid, profileId, StringUtils.trim(name).toString()));
        } catch (Throwable e) {
            return InvalidLookupResponse.INSTANCE;
        }
    }
}
