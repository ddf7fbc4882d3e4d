/*
 * Reads the signed-in account from the host by reflection, shows long toasts on the main thread,
 * and parses stored sign-in progress. Every reflective step swallows its errors and returns null.
 * So a missing class, method or value reaches the caller as null and never as an exception.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

/** Host account, toasts and the stored progress of the auto sign-in. */
public final class AutoSignIn {
    public static final String ACCOUNT_CLASS = "com.baidu.tbadk.core.TbadkCoreApplication";
    /**
     * The handler is built on first use and then shared by every toast. Posting through it lets
     * showToast be called from any thread.
     */
    public static final Lazy mainHandler = new SynchronizedLazy(() -> new Handler(Looper.getMainLooper()));

    private AutoSignIn() {
    }

    /** The signed-in account from the host (TbadkCoreApplication.getCurrentAccountObj()), or null. */
    public static LoginAccount currentAccount(Context context) {
        try {
            Class app = Class.forName(ACCOUNT_CLASS, false, context.getClassLoader());
            Object account = app.getMethod("getCurrentAccountObj").invoke(null);
            if (account == null) return null;
            String uid = call(account, "getID");
            String bduss = call(account, "getBDUSS");
            // An account is returned only with a uid and a non-empty BDUSS. The account name and
            // tbs may still be null.
            if (uid == null || bduss == null || bduss.isEmpty()) return null;
            return new LoginAccount(uid, call(account, "getAccount"), bduss, call(account, "getTbs"));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * getMethod finds only public no-argument methods. The result is the value's toString, or null
     * for a null value or any failure.
     */
    private static String call(Object owner, String name) {
        try {
            Method method = owner.getClass().getMethod(name);
            Object value = method.invoke(owner);
            return value != null ? value.toString() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Uses the application context when there is one, and falls back to the given context
     * otherwise.
     */
    public static void showToast(Context context, String text) {
        ((Handler) mainHandler.getValue()).post(() -> Toast.makeText(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, text, Toast.LENGTH_LONG).show());
    }

    /** Stored progress; lastResult is the day state it holds (its report is the last result). */
    public static SignInState parseSignState(String json) throws org.json.JSONException {
        // Throws JSONException when the text is not a JSON object.
        return new SignInState(SignInRunner.readDay(new org.json.JSONObject(json)));
    }

    public static final class SignInState {
        public final SignInDayState lastResult;

        public SignInState(SignInDayState lastResult) {
            this.lastResult = lastResult;
        }
    }
}
