package unnamed;

import android.content.Context;

/** An action on a context, by kind: 3 signs in again now (the report dialog's button). */
public final class ContextAction implements ResultSupplier {
    public final Context context;
    public final int kind;

    public ContextAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            SignInNotifier.autoSignIn(context, true);
        }
        return Unit.INSTANCE;
    }
}
