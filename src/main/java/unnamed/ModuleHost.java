package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Where a reply probe reports: the host object whose reply is being checked and, held weakly, the
 * context its result toast is shown in.
 */
public final class ModuleHost {
    public final Object owner;
    public final WeakReference<Context> contextRef;

    public ModuleHost(Object owner, Context context) {
        this.owner = owner;
        this.contextRef = new WeakReference<>(context);
    }
}
