/*
 * Runs the sign-in of one account and keeps that day's progress as JSON in the module's
 * preferences. The constructor derives the preference key from the account's session key; signIn
 * loads today's state and hands it to ForumSignInTask, together with run as the store step, a
 * session check and SignInNotifier.sleep as the delay. load and run read and write the state
 * through readDay and writeDay, which turn the day state, its forums and its report into JSON
 * objects and back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One account's sign-in: keeps the day state in the module's preferences under
 * auto_sign_state_v1_<24 hex of SHA-256(session key)> and runs ForumSignInTask on it.
 */
public final class SignInRunner {
    public final Context context;
    public final LoginAccount account;
    public final String prefKey;
    public final SignInStatus api;

    public SignInRunner(Context context, LoginAccount account) throws Exception {
        this.context = context;
        this.account = account;
        this.api = new SignInStatus(context.getClassLoader(), account);
        // Only a hash of the session key goes into the key name, and it is kept per account: the
        // key is the 19-character prefix plus the first 24 hex digits (12 bytes of the digest), 43
        // characters in all.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(account.sessionKey().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        this.prefKey = "auto_sign_state_v1_".concat(StringUtils.take(24, MathUtils.toHex(hash)));
    }

    public static String today(long now) {
        // Locale.ROOT keeps the digits ASCII; the day follows the default time zone, so a new
        // state starts at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(now));
    }

    /** Today's stored state, or a fresh one when none is stored or it is of another day. */
    public SignInDayState load(long now) {
        String stored = HookConfig.prefs(context).getString(prefKey, null);
        String day = today(now);
        if (stored != null) {
            try {
                // Any parse error, including an unknown failure kind, is caught here and yields a
                // fresh state instead of an exception.
                SignInDayState state = readDay(new JSONObject(stored));
                // A state from another day is dropped, so counters reset each day.
                if (day.equals(state.day)) return state;
            } catch (Throwable e) {
                HookLogger.warn("TBHook-AutoSignIn: stored progress unreadable: " + e.getClass().getSimpleName());
            }
        }
        // Fresh state: today's date, nothing done, zero attempts, no next time, no fingerprint.
        return new SignInDayState(day, false, 0, 0L, null, false, 0);
    }

    /** The store function of ForumSignInTask: true once the state is written. */
    public Boolean run(SignInDayState state) {
        try {
            SharedPreferences.Editor editor = HookConfig.prefs(context).edit();
            // commit writes synchronously and reports success; any exception is turned into false.
            return editor.putString(prefKey, writeDay(state).toString()).commit();
        } catch (Throwable e) {
            return Boolean.FALSE;
        }
    }

    /** Runs today's sign-in while this account stays signed in; null when login was lost. */
    public SignInReport signIn(boolean force) {
        // Checked by the task while it runs: it stays true only while the current login has the
        // same session key as the account this runner was built for.
        ResultSupplier session = () -> {
            LoginAccount now = AutoSignIn.currentAccount(context);
            return now != null && ObjectUtils.areEqual(now.sessionKey(), account.sessionKey());
        };
        ForumSignInTask task = new ForumSignInTask(api,
                new FunctionDispatcher(1, this, SignInRunner.class, "run", "run(Lunnamed/SignInDayState;)Ljava/lang/Boolean;", 0, 0, 1),
                session,
                new FunctionDispatcher(1, SignInNotifier.INSTANCE, SignInNotifier.class, "sleep", "sleep(J)Z", 0, 0, 2));
        // Always starts from the stored state of today, so a rerun continues earlier progress.
        return task.runSignIn(load(System.currentTimeMillis()), force);
    }

    // ---- JSON form of the day state

    public static JSONObject writeFailure(SignInFailure2 f) throws Exception {
        // Returns null for no failure; JSONObject.put with a null value leaves the key out, and
        // readFailure then sees null again.
        if (f == null) return null;
        return new JSONObject().put("kind", f.kind.name()).put("code", f.code).put("message", f.message);
    }

    public static SignInFailure2 readFailure(JSONObject o) {
        if (o == null) return null;
        // ErrorCode.valueOf throws for a missing or unknown kind; load catches this.
        return new SignInFailure2(ErrorCode.valueOf(o.optString("kind")), o.optString("code", null), o.optString("message", null));
    }

    public static JSONObject writeForum(SignInForum f) throws Exception {
        return new JSONObject().put("id", f.id).put("name", f.name).put("displayName", f.displayName).put("level", f.level).put("signed", f.signed);
    }

    public static SignInForum readForum(JSONObject o) {
        // Missing fields read as empty strings, 0 and false.
        return new SignInForum(o.optString("id"), o.optString("name"), o.optString("displayName"), o.optInt("level"), o.optBoolean("signed"));
    }

    public static JSONObject writeDay(SignInDayState s) throws Exception {
        JSONArray forums = new JSONArray();
        for (Object v : s.forums.values()) {
            SignInForumState f = (SignInForumState) v;
            forums.put(new JSONObject().put("forum", writeForum(f.forum)).put("attempts", f.attempts).put("signed", f.signed).put("failure", writeFailure(f.failure)));
        }
        // The forum states are stored as an array; the report is added only when present.
        JSONObject json = new JSONObject().put("day", s.day).put("automaticDone", s.automaticDone).put("fetchAttempts", s.fetchAttempts)
                .put("nextAutomaticAt", s.nextAutomaticAt).put("notifiedFingerprint", s.notifiedFingerprint)
                .put("batchAttempted", s.batchAttempted).put("forums", forums);
        SignInReport r = s.report;
        if (r != null) {
            JSONArray failures = new JSONArray();
            for (Object o : r.failures) {
                SignInFailure f = (SignInFailure) o;
                failures.put(new JSONObject().put("forum", writeForum(f.forum)).put("failure", writeFailure(f.failure)).put("attempts", f.attempts));
            }
            json.put("report", new JSONObject().put("day", r.day).put("finishedAt", r.finishedAt).put("total", r.total).put("signed", r.signed)
                    .put("alreadySigned", r.alreadySigned).put("failures", failures).put("taskFailure", writeFailure(r.taskFailure)));
        }
        return json;
    }

    public static SignInDayState readDay(JSONObject o) {
        SignInDayState s = new SignInDayState(o.optString("day"), o.optBoolean("automaticDone"), o.optInt("fetchAttempts"),
                o.optLong("nextAutomaticAt"), o.optString("notifiedFingerprint", null), o.optBoolean("batchAttempted"), 0);
        JSONArray forums = o.optJSONArray("forums");
        for (int i = 0; forums != null && i < forums.length(); i++) {
            JSONObject f = forums.optJSONObject(i);
            SignInForum forum = readForum(f.optJSONObject("forum"));
            ((Map) s.forums).put(forum.displayName, new SignInForumState(forum, f.optInt("attempts"), f.optBoolean("signed"), readFailure(f.optJSONObject("failure"))));
        }
        JSONObject r = o.optJSONObject("report");
        if (r != null) {
            List failures = new ArrayList();
            JSONArray list = r.optJSONArray("failures");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject f = list.optJSONObject(i);
                failures.add(new SignInFailure(readForum(f.optJSONObject("forum")), readFailure(f.optJSONObject("failure")), f.optInt("attempts")));
            }
            // Rebuilds the report with its failures in stored order.
            s.report = new SignInReport(r.optString("day"), r.optLong("finishedAt"), r.optInt("total"), r.optInt("signed"),
                    r.optInt("alreadySigned"), failures, readFailure(r.optJSONObject("taskFailure")));
        }
        return s;
    }
}
