package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decodes glass background images (the picked image at its target size and its blurred copy) and
 * keeps the decoded bitmaps, least recently used first out, within a byte budget. An entry is
 * re-checked against its files once it is maxAgeMs old (clock); unchanged files keep it.
 */
public final class BackgroundDecoder {
    /** Decoded bitmaps kept in memory at most, in bytes. */
    public static final long MAX_BYTES = 48L * 1024 * 1024;

    public final LinkedHashMap cache = new LinkedHashMap(8, 0.75F, true);
    public final ResultSupplier clock = CurrentTimeMillisFunction.INSTANCE;
    public final long maxAgeMs = 5000L;
    public long cachedBytes;

    public CachedBackgroundBitmap lookup(BackgroundRequest request) {
        synchronized (cache) {
            return (CachedBackgroundBitmap) cache.get(request.cacheKey);
        }
    }

    /**
     * The request's bitmaps: the cached entry when both files are unchanged, else a fresh decode
     * (changed = true). Returns null without decoding when isCurrent says the request was
     * replaced meanwhile.
     */
    public BackgroundLoadResult load(BackgroundRequest request, String key, ResultSupplier isCurrent) {
        BackgroundFileMetadata image = (BackgroundFileMetadata) BackgroundMetadataReader.READ_METADATA.convert(request.path);
        BackgroundFileMetadata blur = (BackgroundFileMetadata) BackgroundMetadataReader.READ_METADATA.convert(request.blurCachePath);
        long now = ((Number) clock.invoke()).longValue();
        CachedBackgroundBitmap cached = lookup(request);
        if (cached != null && cached.lastModified == image.lastModified && cached.length == image.length
                && cached.blurCacheLastModified == blur.lastModified && cached.blurCacheLength == blur.length) {
            cached.metadataCheckedAt = now;
            return new BackgroundLoadResult(cached, false);
        }
        if (!((Boolean) isCurrent.invoke()).booleanValue()) {
            return null;
        }
        CachedBackgroundBitmap entry = (CachedBackgroundBitmap) DecodeBackgroundBitmapFunction.DECODE_BACKGROUND_BITMAP.invoke(request, image, blur);
        entry.metadataCheckedAt = now;
        put(key, entry);
        return new BackgroundLoadResult(entry, true);
    }

    private void put(String key, CachedBackgroundBitmap entry) {
        synchronized (cache) {
            CachedBackgroundBitmap old = (CachedBackgroundBitmap) cache.put(key, entry);
            if (old != null) {
                cachedBytes -= old.memoryBytes;
            }
            cachedBytes += entry.memoryBytes;
            Iterator it = cache.entrySet().iterator();
            while (cachedBytes > MAX_BYTES && it.hasNext()) {
                CachedBackgroundBitmap eldest = (CachedBackgroundBitmap) ((Map.Entry) it.next()).getValue();
                if (eldest == entry) {
                    continue;
                }
                cachedBytes -= eldest.memoryBytes;
                it.remove();
            }
        }
    }

    /**
     * Decodes the file sub-sampled by the largest power of two that keeps it at least as large
     * as the target; throws when the file cannot be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, int targetWidth, int targetHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(path, bounds);
        int sample = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0 && targetWidth > 0 && targetHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= targetWidth && bounds.outHeight / (sample * 2) >= targetHeight) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode background image: " + path);
        }
        return bitmap;
    }

    /** BitmapFactory.decodeFile through a plain stream: null when the file can't be read or decoded. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static long bitmapBytes(Bitmap bitmap) {
        return bitmap == null ? 0L : bitmap.getAllocationByteCount();
    }
}
