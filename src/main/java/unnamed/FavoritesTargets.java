package unnamed;

import java.lang.reflect.Method;

/** The collection page's edit-mode getter; while it answers true no search dialog opens. */
public final class FavoritesTargets {
    public final Method editModeMember;

    public FavoritesTargets(Method editModeMember) {
        this.editModeMember = editModeMember;
    }
}
