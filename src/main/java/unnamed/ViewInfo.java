package unnamed;

import java.util.Arrays;

/**
 * What a card's glass styling depended on: the card's size and child count, the background
 * files (paths, times, sizes), blur, request size, corner radius and overlay strength. An equal
 * ViewInfo means the card can keep its glass.
 */
public final class ViewInfo {
    public final Object[] values;

    public ViewInfo(int width, int height, int childCount, String path, String blurCachePath, long lastModified, long length,
                    long blurLastModified, long blurLength, int blurPercent, int targetWidth, int targetHeight,
                    int cornerRadiusDp, int tintAlphaPercent) {
        this.values = new Object[]{width, height, childCount, path, blurCachePath, lastModified, length, blurLastModified,
                blurLength, blurPercent, targetWidth, targetHeight, cornerRadiusDp, tintAlphaPercent};
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ViewInfo && Arrays.equals(values, ((ViewInfo) obj).values));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
