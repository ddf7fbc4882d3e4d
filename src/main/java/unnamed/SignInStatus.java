/*
 * Sends the sign-in requests with the host's own net class, looked up by name through the host's
 * class loader, to the host's configured server address plus a path. postWithFlags adds the form
 * fields and optional account fields, posts, and wraps the answer as JSON or as a failure.
 * fetchSnapshot uses it to read the followed forums, the batch sign-in values and any server
 * notice.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The sign-in requests, sent through the host's own net class (NetWork: url constructor,
 * addPostData, postNetData) so they carry the host's session; answers are read as JSON.
 */
public final class SignInStatus {
    public static final String NET_CLASS = "com.baidu.tbadk.core.util.NetWork";
    public static final String CONFIG_CLASS = "com.baidu.tbadk.TbConfig";

    public final ClassLoader loader;
    public final LoginAccount account;

    public SignInStatus(ClassLoader loader, LoginAccount account) {
        this.loader = loader;
        this.account = account;
    }

    public String getUid() {
        return account != null ? account.uid : null;
    }

    public ReplyResult post(String path, Map fields) {
        return postWithFlags(path, fields, false, false);
    }

    /** withTbs adds the account's tbs, withUid its uid. */
    public ReplyResult postWithFlags(String path, Map fields, boolean withTbs, boolean withUid) {
        try {
            // Both classes are loaded without running their static initializers.
            Class net = Class.forName(NET_CLASS, false, loader);
            String server = String.valueOf(Class.forName(CONFIG_CLASS, false, loader).getField("SERVER_ADDRESS").get(null));
            Object request = net.getConstructor(String.class).newInstance(server + path);
            java.lang.reflect.Method add = net.getMethod("addPostData", String.class, String.class);
            for (Object entry : fields.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // "null".
                add.invoke(request, String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
            if (withTbs && account.tbs != null) add.invoke(request, "tbs", account.tbs);
            // The uid is added whenever asked.
            if (withUid) add.invoke(request, "uid", account.uid);
            Object body = net.getMethod("postNetData").invoke(request);
            // A null or blank answer counts as no response.
            if (body == null || body.toString().trim().isEmpty()) {
                return new ReplyResult(null, new SignInFailure2(ErrorCode.NO_RESPONSE, null, 6), 0);
            }
            return new ReplyResult(new JSONObject(body.toString()), null, 0);
        } catch (Throwable e) {
            return new ReplyResult(null, new SignInFailure2(ErrorCode.NO_RESPONSE, null, e.getClass().getSimpleName()), 0);
        }
    }

    /** The followed forums with today's state and the batch (one-key) sign-in limits. */
    public SignInSnapshotResult fetchSnapshot() {
        // Sends no fields of its own, only the account's tbs and uid.
        ReplyResult result = postWithFlags("c/f/forum/getforumlist", new java.util.LinkedHashMap(), true, true);
        JSONObject json = result.json;
        // Without JSON the request's own failure is passed on.
        if (json == null) return new SignInSnapshotResult(null, result.failure, 0);
        // The first error found in the answer; it is used only when the forum list is missing and
        // is otherwise dropped.
        SignInFailure2 failure = (SignInFailure2) CollectionUtils.firstOrNull(ForumSignInTask.collectFailures(json));
        JSONArray list = json.optJSONArray("forum_info");
        if (list == null) {
            return new SignInSnapshotResult(null, failure != null ? failure : new SignInFailure2(ErrorCode.NO_RESPONSE, null, 6), 0);
        }
        ArrayList forums = new ArrayList();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not objects are skipped.
            if (item == null) continue;
            String name = ForumSignInTask.readString(item, "forum_name");
            // The forum name fills both name and displayName; a forum counts as signed only when
            // is_sign_in reads "1".
            forums.add(new SignInForum(ForumSignInTask.readString(item, "forum_id"), name, name,
                    item.optInt("user_level", item.optInt("level_id")), "1".equals(ForumSignInTask.readString(item, "is_sign_in"))));
        }
        JSONObject notice = json.optJSONObject("notice");
        // A non-empty notice object becomes a SERVER_NOTICE with its text, carried in the snapshot
        // while the result itself holds no failure.
        SignInFailure2 noticeFailure = notice != null && notice.length() > 0
                ? new SignInFailure2(ErrorCode.SERVER_NOTICE, null, notice.optString("text")) : null;
        // Missing values default to 0, 50, 7 and 0; batch use and the all-level flag are on only
        // when their value is exactly 1.
        SignInSnapshot snapshot = new SignInSnapshot(forums, json.optInt("can_use", 0) == 1, json.optInt("num_notice", 50),
                json.optInt("level", 7), json.optInt("all_level", 0) == 1, noticeFailure);
        return new SignInSnapshotResult(snapshot, null, 0);
    }
}
