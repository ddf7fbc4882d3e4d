/*
 * Wraps a reflective three-argument function whose invoke decodes a background image and an
 * optional blurred copy into a CachedBackgroundBitmap. The main image is decoded scaled to the
 * request's target size, and the blur file is decoded at its stored size. Either decode that
 * fails, or whose file metadata reports zero length, yields a null bitmap instead of an exception.
 * The result carries the request fields, both files' metadata and an estimated memory cost.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class DecodeBackgroundBitmapFunction extends ReflectiveFunction implements HookFilter {
    public static final DecodeBackgroundBitmapFunction DECODE_BACKGROUND_BITMAP = new DecodeBackgroundBitmapFunction(3, MathUtils.class, "decodeBackgroundBitmap", "decodeBackgroundBitmap(Lcom/forbidad4tieba/hook/feature/ui/nativeglass/BackgroundRequest;Lcom/forbidad4tieba/hook/feature/ui/nativeglass/BackgroundFileMetadata;Lcom/forbidad4tieba/hook/feature/ui/nativeglass/BackgroundFileMetadata;)Lcom/forbidad4tieba/hook/feature/ui/nativeglass/CachedBackgroundBitmap;", 1);

    public DecodeBackgroundBitmapFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object requestArg, Object metadataArg, Object blurMetadataArg) {
        BackgroundRequest backgroundRequest = (BackgroundRequest) requestArg;
        BackgroundFileMetadata backgroundFileMetadata = (BackgroundFileMetadata) metadataArg;
        BackgroundFileMetadata blurFileMetadata = (BackgroundFileMetadata) blurMetadataArg;
        // Calling getClass on each argument throws NullPointerException at once when any argument
        // is null, before any decoding starts.
        backgroundRequest.getClass();
        backgroundFileMetadata.getClass();
        blurFileMetadata.getClass();
        Bitmap bitmap = null;
        Bitmap scaledBitmap;
        // A non-positive length is treated as a missing file, so no decode is attempted and the
        // scaled bitmap stays null.
        if (backgroundFileMetadata.length > 0) {
            Object decoded;
            try {
                decoded = BackgroundDecoder.decodeScaledBitmap(backgroundRequest.path, backgroundRequest.targetWidth, backgroundRequest.targetHeight);
            } catch (Throwable failure) {
                decoded = new Failure(failure);
            }
            // A caught failure is turned into null, so a bad image file gives a cache entry
            // without a bitmap rather than an error.
            scaledBitmap = (Bitmap) (decoded instanceof Failure ? null : decoded);
        } else {
            scaledBitmap = null;
        }
        if (blurFileMetadata.length > 0) {
            Object decoded;
            try {
                String blurCachePath = backgroundRequest.blurCachePath;
                // A null blur path throws here; the outer catch turns that into a null blur
                // bitmap.
                blurCachePath.getClass();
                String trimmedPath = StringUtils.trim(blurCachePath).toString();
                // A path that is empty after trimming means no blur file is configured, so
                // decoding is skipped.
                if (trimmedPath.length() == 0) {
                    decoded = null;
                } else {
                    // Failures while decoding the blurred file are treated as a missing bitmap
                    Object decodedFile;
                    try {
                        decodedFile = BitmapFactory.decodeFile(trimmedPath);
                    } catch (Throwable failure) {
                        decodedFile = new Failure(failure);
                    }
                    decoded = decodedFile instanceof Failure ? null : decodedFile;
                }
            } catch (Throwable failure) {
                // Catches failures from the null check and the trim, which the inner catch around
                // decodeFile does not cover.
                decoded = new Failure(failure);
            }
            if (decoded instanceof Failure) {
                decoded = null;
            }
            bitmap = (Bitmap) decoded;
        }
        Bitmap blurBitmap = bitmap;
        // The byte total counts a bitmap shared by both slots only once; for example, a
        // 4,000,000-byte scaled bitmap and a separate 1,000,000-byte blur bitmap give 5,000,000.
        return new CachedBackgroundBitmap(backgroundRequest.cacheKey, backgroundRequest.path, backgroundFileMetadata.lastModified, backgroundFileMetadata.length, backgroundRequest.blurCachePath, blurFileMetadata.lastModified, blurFileMetadata.length, backgroundRequest.blurPercent, backgroundRequest.targetWidth, backgroundRequest.targetHeight, scaledBitmap, blurBitmap, BackgroundDecoder.bitmapBytes(scaledBitmap) + (blurBitmap == scaledBitmap ? 0L : BackgroundDecoder.bitmapBytes(blurBitmap)));
    }
}
