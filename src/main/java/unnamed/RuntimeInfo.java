package unnamed;

import android.content.Context;

/**
 * What the startup log says about the host's Titan hotfix runtime: whether its classes are on
 * the app class loader, and whether the app holds patch files.
 */
public final class RuntimeInfo {
    public final String label;
    public final boolean present;

    public RuntimeInfo(String label, boolean present) {
        this.label = label;
        this.present = present;
    }

    /** Titan's interceptor interface on the given loader. */
    public static RuntimeInfo forLoader(ClassLoader classLoader) {
        boolean present;
        try {
            Class.forName("com.baidu.titan.sdk.runtime.Interceptable", false, classLoader);
            present = true;
        } catch (Throwable e) {
            present = false;
        }
        return new RuntimeInfo("interceptable", present);
    }

    /** Titan patch folder of the app (app_titan under the data dir). */
    public static RuntimeInfo load(Context context) {
        String[] files = new java.io.File(context.getApplicationInfo().dataDir, "app_titan").list();
        boolean present = files != null && files.length > 0;
        return new RuntimeInfo("patches", present);
    }

    public final String describe() {
        return this.label + "=" + (this.present ? "yes" : "no");
    }
}
