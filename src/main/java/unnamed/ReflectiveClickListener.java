/*
 * On a click, reads a user id from the clicked view through a reflected method and opens that
 * profile.
 */
package unnamed;

import android.view.View;

public final class ReflectiveClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GlobalDirectProfileSymbols globalDirectProfileSymbols = CommentAvatarDirectProfileHooks.profileSymbols;
        // Until the profile symbols are resolved, clicks do nothing.
        if (globalDirectProfileSymbols == null) {
            return;
        }
        Object userId = null;
        try {
            // A non-String result becomes null. A thrown error is wrapped in Failure and then also
            // mapped to null, so openProfile can receive a null id.
            Object result = globalDirectProfileSymbols.clickableHeaderGetUserIdMethod.invoke(view, null);
            if (result instanceof String) {
                userId = (String) result;
            } else {
                userId = null;
            }
        } catch (Throwable th) {
            userId = new Failure(th);
        }
        if (userId instanceof Failure) {
            userId = null;
        }
        CommentAvatarDirectProfileHooks.openProfile(view.getContext(), (String) userId);
    }
}
