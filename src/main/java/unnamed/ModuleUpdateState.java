/*
 * Tracks whether a module APK bundled in a zip archive differs from a local copy, and whether a
 * module's JSON config turns off manager use. readConfig reads at most 64 KiB of a stream through
 * readLimited, parses it as JSON and sets one of the two useManager flags. checkModuleChanged
 * looks up assets/npatch/modules/<moduleName>.apk in the archive and sets needsUpdate unless its
 * CRC matches the lazily computed expectedCrc and its size matches apkFile.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public final class ModuleUpdateState {
    public final File apkFile;
    public final SynchronizedLazy expectedCrc;
    public final String moduleName;
    public boolean needsUpdate;
    public final File cacheFile;
    public boolean useManagerDisabled;
    public boolean useManagerEnabled;

    public ModuleUpdateState(File apkFile, File cacheFile, String moduleName) {
        this.moduleName = moduleName;
        this.apkFile = apkFile;
        this.cacheFile = cacheFile;
        // expectedCrc is computed on its first getValue call; checkModuleChanged returns without
        // changing anything when that value is null.
        this.expectedCrc = new SynchronizedLazy(new TaskRunner(1, this));
    }

    public final void parseUseManager(JSONObject json) {
        // Only an explicit Boolean false under "useManager" sets useManagerDisabled; a null
        // object, a missing key or any other value sets useManagerEnabled. Neither flag is ever
        // cleared.
        if (ObjectUtils.areEqual(json != null ? json.opt("useManager") : null, Boolean.FALSE)) {
            this.useManagerDisabled = true;
        } else {
            this.useManagerEnabled = true;
        }
    }

    public final void readConfig(InputStream inputStream) {
        // Calling getClass() makes a null stream throw NullPointerException before anything is
        // read.
        inputStream.getClass();
        Object result;
        try {
            // A read error or a JSON parse error becomes a Failure, which is passed on as null, so
            // a broken config is handled like one without useManager set to false.
            result = new JSONObject(readLimited(inputStream, 65536).text);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        parseUseManager((JSONObject) (result instanceof Failure ? null : result));
    }

    public final void checkModuleChanged(ZipFile zipFile) {
        Long crc = (Long) this.expectedCrc.getValue();
        if (crc == null) {
            return;
        }
        long expected = crc.longValue();
        ZipEntry entry = zipFile.getEntry(new StringBuilder("assets/npatch/modules/").append(this.moduleName).append(".apk").toString());
        // The module counts as unchanged only when the entry exists, is not a directory, has the
        // expected CRC and has the same byte length as a non-null apkFile.
        if (entry != null && !entry.isDirectory() && entry.getCrc() == expected) {
            File apkFile = this.apkFile;
            if (apkFile != null && entry.getSize() == apkFile.length()) {
                return;
            }
        }
        this.needsUpdate = true;
    }
    /** At most limit bytes of the stream as UTF-8 text; truncated when more was there. */
    public static LimitedText readLimited(InputStream inputStream, int limit) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        boolean truncated = false;
        while ((read = inputStream.read(buffer)) != -1) {
            // room is the number of bytes left under the limit. For example, with limit 65536 and
            // 61440 bytes already stored, a read of 8192 writes only 4096 bytes, marks the text as
            // truncated and stops without reading further.
            int room = limit - out.size();
            if (read > room) {
                out.write(buffer, 0, room);
                truncated = true;
                break;
            }
            out.write(buffer, 0, read);
        }
        // The bytes are decoded once at the end, so a multibyte UTF-8 character that spans two
        // buffer reads stays intact.
        return new LimitedText(new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8), truncated);
    }

    public static final class LimitedText {
        public final String text;
        public final boolean truncated;

        public LimitedText(String text, boolean truncated) {
            this.text = text;
            this.truncated = truncated;
        }
    }
}
