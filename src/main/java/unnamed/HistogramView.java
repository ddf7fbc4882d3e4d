/*
 * A custom view that draws a bar histogram of the model's bins, with a line over it showing each
 * bin's below ratio, and lets touches select a bar. onDraw lays everything out again on each pass:
 * a rounded background, an inset plot area, axes, a midline, count labels, optional min/max
 * labels, one bar per bin scaled to the largest count, and then the line. onTouchEvent turns the
 * touch x into a bar index using the barCount saved by the last onDraw, so selection only works
 * after a draw that produced bars. The selected bin's range, count and below figures are written
 * as a header above the plot.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class HistogramView extends View {
    /**
     * Supplies the bins and the optional min/max values. It is read on every draw and never
     * changed here.
     */
    public final HistogramModel model;
    public final Paint backgroundPaint;
    public final Paint axisPaint;
    public final Paint gridPaint;
    public final Paint barPaint;
    public final Paint selectedBarPaint;
    public final Paint linePaint;
    public final Paint tickLabelPaint;
    public final Paint valueLabelPaint;
    public final RectF boundsRect;
    public final RectF plotRect;
    public final RectF barRect;
    public final Path linePath;
    /**
     * Index of the selected bin, or -1 for none. It is reset when it points past the end of a
     * shorter bin list.
     */
    public int selectedIndex;
    /**
     * Number of bars laid out by the last onDraw. It stays zero until a draw with bins has
     * happened, and while it is zero touches select nothing.
     */
    public int barCount;

    public HistogramView(Context context, HistogramModel model) {
        super(context);
        this.model = model;
        ThemeColors theme = UiUtils.createAdaptiveTheme(context);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(theme.chartBackground);
        backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = backgroundPaint;
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, the same flag the background paint names.
        Paint axisPaint = new Paint(1);
        axisPaint.setColor(theme.chartAxis);
        axisPaint.setStrokeWidth(1.0f);
        axisPaint.setStyle(Paint.Style.STROKE);
        this.axisPaint = axisPaint;
        Paint gridPaint = new Paint(1);
        gridPaint.setColor(theme.chartGrid);
        gridPaint.setStrokeWidth(1.0f);
        gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint = gridPaint;
        Paint barPaint = new Paint(1);
        barPaint.setColor(theme.chartBar);
        barPaint.setStyle(Paint.Style.FILL);
        this.barPaint = barPaint;
        Paint selectedBarPaint = new Paint(1);
        selectedBarPaint.setColor(theme.chartBarSelected);
        selectedBarPaint.setStyle(Paint.Style.FILL);
        this.selectedBarPaint = selectedBarPaint;
        Paint linePaint = new Paint(1);
        linePaint.setColor(theme.accentColor);
        linePaint.setStrokeWidth(2.2f);
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint = linePaint;
        Paint tickLabelPaint = new Paint(1);
        tickLabelPaint.setColor(theme.secondaryText);
        // Text sizes are given in dp and multiplied by the screen density and the user's font
        // scale. For example, 10.5 at density 2 and font scale 1.0 gives 21 px.
        tickLabelPaint.setTextSize((10.5f * context.getResources().getDisplayMetrics().density) * context.getResources().getConfiguration().fontScale);
        this.tickLabelPaint = tickLabelPaint;
        Paint valueLabelPaint = new Paint(1);
        valueLabelPaint.setColor(theme.accentColor);
        valueLabelPaint.setTextSize((11.0f * context.getResources().getDisplayMetrics().density) * context.getResources().getConfiguration().fontScale);
        valueLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        valueLabelPaint.setTextAlign(Paint.Align.CENTER);
        this.valueLabelPaint = valueLabelPaint;
        this.boundsRect = new RectF();
        this.plotRect = new RectF();
        this.barRect = new RectF();
        this.linePath = new Path();
        this.selectedIndex = -1;
        // Makes the view clickable so it receives touch events.
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        this.boundsRect.set(0.0f, 0.0f, getWidth(), getHeight());
        canvas.drawRoundRect(this.boundsRect, 10.0f * density, 10.0f * density, this.backgroundPaint);
        // Plot margins in dp: 38 on the left for the count labels, 34 on top for the header, 10 on
        // the right and 28 at the bottom for the range labels. A 300x200 px view at density 1
        // gives a plot from x 38 to 290 and y 34 to 172.
        this.plotRect.set(38.0f * density, 34.0f * density, getWidth() - (10.0f * density), getHeight() - (28.0f * density));
        // If the view is too small for a plot, only the background is drawn.
        if (!(this.plotRect.width() <= 0.0f)) {
            if (!(this.plotRect.height() <= 0.0f)) {
                canvas.drawLine(this.plotRect.left, this.plotRect.top, this.plotRect.left, this.plotRect.bottom, this.axisPaint);
                canvas.drawLine(this.plotRect.left, this.plotRect.bottom, this.plotRect.right, this.plotRect.bottom, this.axisPaint);
                List<HistogramBin> list = this.model.bins;
                // Cleared first, so a draw that lays out no bars leaves touch selection disabled.
                this.barCount = 0;
                if (!list.isEmpty()) {
                    if (this.selectedIndex >= list.size()) {
                        this.selectedIndex = -1;
                    }
                    Iterator<HistogramBin> countIterator = list.iterator();
                    if (!countIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // The list is known to be non-empty here, so the exception branch above is not
                    // reached. This loop finds the largest bin count.
                    int maxCount = countIterator.next().count;
                    while (countIterator.hasNext()) {
                        int count = countIterator.next().count;
                        if (maxCount < count) {
                            maxCount = count;
                        }
                    }
                    // Raised to at least 1 so that bins whose counts are all zero do not cause a
                    // division by zero in the bar heights.
                    int maxBinCount = Math.max(1, maxCount);
                    // The header is drawn only when a bin is found for selectedIndex.
                    HistogramBin selectedBin = (HistogramBin) CollectionUtils.getOrNull(list, this.selectedIndex);
                    if (selectedBin != null) {
                        String rangeStartText = formatDouble(selectedBin.rangeStart);
                        String rangeEndText = formatDouble(selectedBin.rangeEnd);
                        int binCount = selectedBin.count;
                        int belowCount = selectedBin.belowCount;
                        // belowRatio passes through clampToUnit and is shown as a percentage to
                        // one decimal place. For example, 0.4567 is shown as "45.7%".
                        Object[] percentArgs = {Double.valueOf(MathUtils.clampToUnit(selectedBin.belowRatio) * 100.0d)};
                        canvas.drawText("区间 " + rangeStartText + "-" + rangeEndText + "，数量 " + binCount + "，低于该值 " + belowCount + " 条/" + String.format(Locale.US, "%.1f%%", Arrays.copyOf(percentArgs, percentArgs.length)), getWidth() / 2.0f, 20.0f * density, this.valueLabelPaint);
                    }
                    // A grid line runs at half height. The left labels are the maximum, half of it
                    // in integer division (7 gives 3), and 0.
                    float midY = this.plotRect.top + (this.plotRect.height() / 2.0f);
                    canvas.drawLine(this.plotRect.left, midY, this.plotRect.right, midY, this.gridPaint);
                    this.tickLabelPaint.setTextAlign(Paint.Align.RIGHT);
                    float labelX = this.plotRect.left - (6.0f * density);
                    // The 4 dp offset lowers each label's baseline so the text sits on its line.
                    canvas.drawText(String.valueOf(maxBinCount), labelX, this.plotRect.top + (4.0f * density), this.tickLabelPaint);
                    canvas.drawText(String.valueOf(maxBinCount / 2), labelX, midY + (4.0f * density), this.tickLabelPaint);
                    canvas.drawText("0", labelX, this.plotRect.bottom, this.tickLabelPaint);
                    // Range labels under the axis appear only when both the minimum and maximum
                    // are present.
                    Double minValue = this.model.minValue;
                    if (minValue != null) {
                        final double minDouble = minValue.doubleValue();
                        Double maxValue = this.model.maxValue;
                        if (maxValue != null) {
                            double maxDouble = maxValue.doubleValue();
                            float rangeLabelY = this.plotRect.bottom + (16.0f * density);
                            this.tickLabelPaint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(formatDouble(minDouble), this.plotRect.left, rangeLabelY, this.tickLabelPaint);
                            this.tickLabelPaint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(formatDouble(maxDouble), this.plotRect.right, rangeLabelY, this.tickLabelPaint);
                        }
                    }
                    // The gap between bars shrinks from 2 dp to 1 dp when there are more than 32
                    // bins.
                    float gap = (list.size() > 32 ? 1.0f : 2.0f) * density;
                    // The plot width minus all the gaps, shared evenly. For example, width 252, 10
                    // bins and gap 2 give (252-18)/10 = 23.4 px. The width is never below 1 px.
                    float rawBarWidth = (this.plotRect.width() - ((list.size() - 1) * gap)) / list.size();
                    float barWidth = rawBarWidth < 1.0f ? 1.0f : rawBarWidth;
                    this.barCount = 0;
                    Iterator barIterator = list.iterator();
                    int index = 0;
                    while (barIterator.hasNext()) {
                        Object item = barIterator.next();
                        int nextIndex = index + 1;
                        // Guards against the running index overflowing past Integer.MAX_VALUE.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        HistogramBin bin = (HistogramBin) item;
                        float barLeft = (index * (barWidth + gap)) + this.plotRect.left;
                        float plotBottom = this.plotRect.bottom;
                        float plotHeight = this.plotRect.height();
                        // Height is proportional to count over maxBinCount, so the largest bin
                        // reaches the top of the plot and a zero count draws a flat bar.
                        float barTop = plotBottom - (((float) bin.count / maxBinCount) * plotHeight);
                        float barBottom = this.plotRect.bottom;
                        this.barRect.set(barLeft, barTop, barLeft + barWidth, barBottom);
                        this.barCount++;
                        canvas.drawRoundRect(this.barRect, density * 2.0f, density * 2.0f, index == this.selectedIndex ? this.selectedBarPaint : this.barPaint);
                        index = nextIndex;
                    }
                    // The line is drawn only when every bin got a bar in this pass.
                    if (!list.isEmpty() && this.barCount == list.size()) {
                        this.linePath.reset();
                        Iterator pointIterator = list.iterator();
                        int pointIndex = 0;
                        while (pointIterator.hasNext()) {
                            Object item = pointIterator.next();
                            int nextPointIndex = pointIndex + 1;
                            if (pointIndex < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            HistogramBin bin = (HistogramBin) item;
                            float barLeft = this.plotRect.left + (pointIndex * (barWidth + gap));
                            // The x position is the bar's horizontal centre, so each point sits
                            // over its bar.
                            float pointX = 0.5f * (barLeft + barWidth + barLeft);
                            // A clamped ratio of 0 maps to the plot bottom and 1 to the plot top.
                            float pointY = this.plotRect.bottom - (this.plotRect.height() * ((float) MathUtils.clampToUnit(bin.belowRatio)));
                            if (pointIndex == 0) {
                                this.linePath.moveTo(pointX, pointY);
                            } else {
                                this.linePath.lineTo(pointX, pointY);
                            }
                            pointIndex = nextPointIndex;
                        }
                        canvas.drawPath(this.linePath, this.linePaint);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Formats with four decimals in the US locale, then trims trailing zeros and then a trailing
     * dot. For example, 2.5 becomes "2.5000" and then "2.5", and 3 becomes "3.0000", "3." and then
     * "3". An empty result becomes "0".
     */
    public static String formatDouble(double d) {
        String format = String.format(Locale.US, "%.4f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
        String withoutZeros = StringUtils.trimEnd(format, '0');
        String trimmed = StringUtils.trimEnd(withoutZeros, '.');
        return trimmed.length() == 0 ? "0" : trimmed;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Dragging across bars moves the selection. Every event is consumed either way.
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_MOVE) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // A touch above or below the plot, left or right of it, or before any bars exist gives
            // -1. Inside the plot, the x fraction is capped just below 1 so the right edge maps to
            // the last bar. For example, a plot 252 wide with 10 bars and an x offset of 130 gives
            // 0.516*10, which is bar 5.
            int touchedIndex = (y < this.plotRect.top || y > this.plotRect.bottom || this.barCount == 0) ? -1 : (x < this.plotRect.left || x > this.plotRect.right) ? -1 : MathUtils.clampInt((int) (MathUtils.clampFloat((x - this.plotRect.left) / this.plotRect.width(), 0.0f, 0.999999f) * this.barCount), 0, this.barCount - 1);
            // The selection and redraw change only when a valid new index is hit. Touches off the
            // plot keep the current selection.
            if (touchedIndex >= 0 && this.selectedIndex != touchedIndex) {
                this.selectedIndex = touchedIndex;
                invalidate();
            }
            // Action value 1 is ACTION_UP, so lifting the finger counts as a click.
            if (motionEvent.getActionMasked() == 1) {
                super.performClick();
            }
            return true;
        }
        // Events of other kinds are also reported as handled.
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
