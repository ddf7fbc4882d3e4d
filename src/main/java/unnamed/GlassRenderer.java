package unnamed;

import android.app.Application;

/**
 * Process-wide glass rendering set-up once glass is installed: the status bar over glass pages is
 * made transparent (StatusBarUtils).
 */
public final class GlassRenderer {
    public static final GlassRenderer INSTANCE = new GlassRenderer();

    private GlassRenderer() {
    }

    public void attach(Application application) {
        StatusBarUtils.INSTANCE.register(application);
    }
}
