/*
 * Rebuilds a row of round color swatches each time invoke() runs, reading everything from the
 * shared NamedBucket. It adds a default swatch first, then one swatch per candidate color from
 * state.items, then a "+" view when state.name is non-empty, and it finally shows or hides the
 * hint TextView. count holds the selected color, boxedValue an optional custom default color, and
 * items the candidates. Each clickable view gets a ViewClickListener with its own first argument,
 * wrapping a SwitchRunnable, a ColorPickListener or a TintColorDialog, and each of these receives
 * the same pickListener and addListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主题色选择行：默认色块、动态取色色块，以及可选的 "+" 按钮。
 */
public final class ThemeColorBinder implements ResultSupplier {
    public final LinearLayout container;
    public final NamedBucket state;
    public final Context context;
    public final ThemeColors theme;
    public final float density;
    public final TextView hintView;
    public final PatternHolder pickListener;
    public final SwitchRunnable addListener;

    public ThemeColorBinder(LinearLayout container, NamedBucket state, Context context,
                            ThemeColors theme, float density, TextView hintView,
                            PatternHolder pickListener, SwitchRunnable addListener) {
        this.container = container;
        this.state = state;
        this.context = context;
        this.theme = theme;
        this.density = density;
        this.hintView = hintView;
        this.pickListener = pickListener;
        this.addListener = addListener;
    }

    @Override
    public final Object invoke() {
        int borderColor = theme.dividerColor;
        int selectedBorderColor = theme.accentColor;
        LinearLayout row = container;
        // Clears the row first so that calling invoke() again does not pile up duplicate swatches.
        row.removeAllViews();

        int backgroundColor = state.count;
        // A background value of 0 marks the default choice. Any listed color whose int value
        // equals state.count is drawn as selected.
        boolean isDefaultSelected = backgroundColor == 0;
        Integer customColor = state.boxedValue;

        // 默认色块
        SwitchRunnable action = new SwitchRunnable(state, pickListener, addListener, 3);
        Context ctx = context;
        View defaultSwatch = new View(ctx);
        GradientDrawable defaultBg = new GradientDrawable();
        defaultBg.setShape(GradientDrawable.RECTANGLE);
        // The default swatch shows the custom color when one is set, and theme.accentBackground
        // otherwise.
        defaultBg.setColor(customColor != null ? customColor : theme.accentBackground);
        // The radius of 999 * density is far larger than half the swatch side of 36 * density, so
        // the corners round fully into a circle; the same radius is reused for every view.
        float r2 = density * 999f;
        defaultBg.setCornerRadius(r2);
        // The border is 3 dp when selected and 1 dp otherwise, truncated to pixels and clamped to
        // at least 1; at density 2.0 this gives 6 px or 2 px, and at 0.75 a 1 dp border would
        // truncate to 0 and is raised to 1.
        int w = (int) ((isDefaultSelected ? 3f : 1f) * density);
        defaultBg.setStroke(w < 1 ? 1 : w, isDefaultSelected ? selectedBorderColor : borderColor);
        defaultSwatch.setBackground(defaultBg);
        defaultSwatch.setContentDescription("\u9ed8\u8ba4");
        defaultSwatch.setSelected(isDefaultSelected);
        defaultSwatch.setClickable(true);
        defaultSwatch.setFocusable(true);
        defaultSwatch.setOnClickListener(new ViewClickListener(3, action));
        // Swatch size and right margin are dp values truncated to pixels, and every child,
        // including the last one, gets the same margin.
        int swatchSize = (int) (36f * density);
        LinearLayout.LayoutParams defaultLp = new LinearLayout.LayoutParams(swatchSize, swatchSize);
        int margin = (int) (8f * density);
        defaultLp.rightMargin = margin;
        row.addView(defaultSwatch, defaultLp);

        List<Integer> colorsSource = state.items;
        List<Integer> visibleColors;
        // Filtering happens only when a custom default color exists; otherwise every item in
        // state.items is shown as is.
        if (customColor != null) {
            // 剔除与默认色过于接近的颜色（当前选中的除外）
            List<Integer> filtered = new ArrayList<>();
            Iterator<Integer> it = colorsSource.iterator();
            while (it.hasNext()) {
                int color = it.next();
                // The currently selected color is always kept, even when it is close to the
                // default color.
                if (backgroundColor == color) { filtered.add(color); continue; }
                // Compares only the red, green and blue channels, so alpha is ignored. 1156 is 34
                // squared, so a color stays when its RGB distance from the default is at least 34.
                // For example, against 0x808080, a color with red 0x9A has dr = 26 and is dropped,
                // while red 0xA2 has dr = 34 and is kept.
                int dr = (color >> 16 & 0xFF) - (customColor >> 16 & 0xFF);
                int dg = (color >> 8 & 0xFF) - (customColor >> 8 & 0xFF);
                int db = (color & 0xFF) - (customColor & 0xFF);
                if (dr * dr + dg * dg + db * db >= 1156) filtered.add(color);
            }
            visibleColors = filtered;
        } else {
            visibleColors = colorsSource;
        }

        int index = 0;
        Iterator<Integer> colors = visibleColors.iterator();
        while (colors.hasNext()) {
            int color = colors.next();
            // index is advanced before it is used in the content description, so the swatches are
            // numbered from 1 in their order after filtering.
            int colorIndex = index;
            index++;
            if (colorIndex < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            // Selection needs exact int equality with state.count, alpha included.
            boolean selected = backgroundColor == color;
            // Each swatch gets its own listener that holds its own color value.
            ColorPickListener colorAction = new ColorPickListener(state, color, pickListener, addListener);
            Context ctx2 = context;
            View swatch = new View(ctx2);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(color);
            bg.setCornerRadius(r2);
            int width = (int) ((selected ? 3f : 1f) * density);
            if (width < 1) width = 1;
            bg.setStroke(width, selected ? selectedBorderColor : borderColor);
            swatch.setBackground(bg);
            swatch.setContentDescription("\u52a8\u6001\u53d6\u8272\u8272\u5757 " + index);
            swatch.setClickable(true);
            swatch.setFocusable(true);
            swatch.setOnClickListener(new ViewClickListener(2, colorAction));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            lp.rightMargin = margin;
            row.addView(swatch, lp);
        }

        // The "+" button appears only when state.name is non-empty.
        boolean hasImage = !StringUtils.isEmpty(state.name);
        if (hasImage) {
            TintColorDialog tintAction = new TintColorDialog(context, state, density, pickListener, addListener);
            TextView addButton = new TextView(context);
            addButton.setText("+");
            addButton.setTextSize(24.0f);
            addButton.setTypeface(Typeface.DEFAULT_BOLD);
            addButton.setGravity(Gravity.CENTER);
            addButton.setIncludeFontPadding(false);
            // The "+" text uses the accent color, the same color as a selected swatch border, and
            // its border always uses the plain 1 dp rule.
            addButton.setTextColor(selectedBorderColor);
            addButton.setTag(ThemeColorRole.ACCENT_TEXT);
            GradientDrawable addBg = new GradientDrawable();
            addBg.setShape(GradientDrawable.RECTANGLE);
            addBg.setColor(theme.surfaceColor);
            addBg.setCornerRadius(r2);
            int addWidth = (int) (1f * density);
            addBg.setStroke(addWidth < 1 ? 1 : addWidth, borderColor);
            addButton.setBackground(addBg);
            addButton.setContentDescription("\u6dfb\u52a0\u4e3b\u9898\u989c\u8272");
            addButton.setClickable(true);
            addButton.setFocusable(true);
            addButton.setOnClickListener(new ViewClickListener(1, tintAction));
            LinearLayout.LayoutParams addLp = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            addLp.rightMargin = margin;
            row.addView(addButton, addLp);
        }

        // Only the filtered color swatches count here; the default swatch and the "+" view do not.
        boolean hasVisibleColors = !visibleColors.isEmpty();
        String hintText = StringUtils.isEmpty(state.name)
                ? "\u9009\u62e9\u80cc\u666f\u56fe\u7247\u540e\u53ef\u63d0\u53d6\u989c\u8272"
                : "\u672a\u63d0\u53d6\u5230\u53ef\u9009\u989c\u8272";
        TextView hint = hintView;
        hint.setText(hintText);
        // The hint is shown only when no color swatch is left after filtering. Its text depends on
        // whether state.name is empty.
        hint.setVisibility(hasVisibleColors ? View.GONE : View.VISIBLE);
        // The work is done on the views; the return value is just the shared Unit instance.
        return Unit.INSTANCE;
    }
}
