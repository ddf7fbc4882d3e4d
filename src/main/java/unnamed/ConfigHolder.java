package unnamed;

import android.content.Context;
import java.util.List;

import org.luckypray.dexkit.DexKitBridge;

/**
 * As a sequence filter: keeps the non-null values. Opens DexKit sessions on the host's apk files (the caller closes them), and gives the host's
 * default build variant.
 */
public final class ConfigHolder implements Converter {
    public static final ConfigHolder sessionOpener = new ConfigHolder();

    /** A new session on the apk paths, or null (logged) when the bridge can't be created. */
    public final DexKitSession open(List paths, ProgressReporter reporter) {
        if (paths == null || paths.isEmpty()) {
            if (reporter != null) {
                reporter.recordStep("dexkit skipped: no apk path");
            }
            return null;
        }
        try {
            String[] apkPaths = new String[paths.size()];
            for (int i = 0; i < apkPaths.length; i++) {
                apkPaths[i] = String.valueOf(paths.get(i));
            }
            DexKitBridge bridge = DexKitBridge.create(apkPaths);
            if (reporter != null) {
                reporter.recordStep("dexkit open: " + apkPaths.length + " apk");
            }
            return new DexKitSession("scan", bridge);
        } catch (Throwable error) {
            if (reporter != null) {
                reporter.recordStep("dexkit open failed: " + error);
            }
            return null;
        }
    }

    /** The host build variant when the build identity has none: none is known, the fallback is used. */
    public static String defaultVariant(Context context, String fallback) {
        return fallback;
    }

    @Override
    public final Object convert(Object value) {
        return value != null;
    }
}
