/*
 * ScrollView that caps its measured height at maxHeight and at any size the parent offers, by
 * rewriting the height spec before the normal measure.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

public final class MaxHeightScrollView extends ScrollView {
    public final int maxHeight;

    public MaxHeightScrollView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height = maxHeight;
        // The parent gives no bound then, so only maxHeight applies.
        if (mode != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, size);
        }
        // AT_MOST lets content shorter than the cap stay short; e.g. maxHeight 600 under EXACTLY
        // 400 measures with AT_MOST 400. max(1, …) keeps the bound positive when maxHeight is 0 or
        // less.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(1, height), MeasureSpec.AT_MOST));
    }
}
