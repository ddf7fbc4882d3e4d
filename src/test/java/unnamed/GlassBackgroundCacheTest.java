/*
 * Checks two background-cache rules under Robolectric. BackgroundRequest equality and its cacheKey
 * join the image path, blur path and three integers with "|".
 * BackgroundMetadataReader.READ_METADATA turns a path string into a (time, size)
 * BackgroundFileMetadata, tested on blank, missing, directory and regular-file paths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Background cache decisions: a cached background is keyed by every request field, and a
 * file's identity (time, size) is zero when the path is blank, missing or not a file.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassBackgroundCacheTest {

    @Test
    public void requestKeyCoversEveryField() {
        BackgroundRequest a = new BackgroundRequest("/bg.jpg", "/blur.jpg", 60, 1080, 2400);
        assertEquals(a, new BackgroundRequest("/bg.jpg", "/blur.jpg", 60, 1080, 2400));
        assertEquals("/bg.jpg|/blur.jpg|60|1080|2400", a.cacheKey);
        assertNotEquals(a, new BackgroundRequest("/bg.jpg", "/other.jpg", 60, 1080, 2400));
        // Changing only the 60 to 61 changes the key, so the integer fields count toward it, not
        // just the two paths.
        assertNotEquals(a.cacheKey, new BackgroundRequest("/bg.jpg", "/blur.jpg", 61, 1080, 2400).cacheKey);
    }

    @Test
    public void fileMetadataIsZeroUnlessARegularFile() throws Exception {
        BackgroundFileMetadata none = new BackgroundFileMetadata(0L, 0L);
        assertEquals(none, BackgroundMetadataReader.READ_METADATA.convert("  "));
        assertEquals(none, BackgroundMetadataReader.READ_METADATA.convert("/no/such/file.jpg"));
        // createTempFile reserves a unique name; deleting it and calling mkdir reuses that name
        // for a real directory, giving an existing path that is not a regular file.
        File dir = File.createTempFile("glass", "dir");
        dir.delete();
        dir.mkdir();
        assertEquals(none, BackgroundMetadataReader.READ_METADATA.convert(dir.getPath()));
        File f = new File(dir, "bg.jpg");
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // The expected size of 3 comes from the three bytes written above. The time is read back
        // from the file rather than fixed, so the check holds on any clock.
        assertEquals(new BackgroundFileMetadata(f.lastModified(), 3L), BackgroundMetadataReader.READ_METADATA.convert(f.getPath()));
    }
}
