package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The splash image of the system splash hooks (HookTask3), read from the module's own APK.
 * The first image entry whose name holds "splash" (assets or res) is decoded; null when the APK
 * has none or cannot be read (the module ships assets/splash.png, from src/main/resources).
 */
public final class BlurLoader {
    private BlurLoader() {
    }

    public static Bitmap decodeBitmap(String apkPath) {
        if (apkPath == null || apkPath.isEmpty()) {
            return null;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName().toLowerCase(java.util.Locale.ROOT);
                if (!entry.isDirectory() && name.contains("splash")
                        && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".webp"))) {
                    InputStream in = zip.getInputStream(entry);
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            HookLogger.log("[SystemSplashHook] splash image unreadable: " + e.getMessage());
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
