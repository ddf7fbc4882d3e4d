/*
 * Wraps a search EditText in a FrameLayout with a "×" TextView pinned to its end. The input's end
 * padding reserves the button's width, ClearVisibility toggles the button as the text changes, and
 * ClearClick empties the input before calling the caller's ResultSupplier.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A search input with a clear button at its end, shown while the input holds text. */
public final class InputViews {
    private InputViews() {
    }

    public static FrameLayout withClearButton(Context context, EditText input, String initial, int verticalPadding, ResultSupplier onClear) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout row = new FrameLayout(context);
        int buttonSize = (int) (36.0f * density);
        // The right padding equals the button size, so text stops short of the button; 36 dp is
        // 108 px at density 3.0.
        input.setPadding(input.getPaddingLeft(), verticalPadding, buttonSize, verticalPadding);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        row.addView(input, new FrameLayout.LayoutParams(-1, -2));
        TextView clear = new TextView(context);
        clear.setText("×");
        clear.setTextSize(18.0f);
        clear.setGravity(Gravity.CENTER);
        clear.setContentDescription("清除");
        clear.setTextColor(input.getCurrentHintTextColor());
        // The watcher fires only on later changes, so the starting visibility comes from initial,
        // where null or "" hides the button.
        clear.setVisibility(initial == null || initial.length() == 0 ? View.GONE : View.VISIBLE);
        clear.setOnClickListener(new ClearClick(input, onClear));
        input.addTextChangedListener(new ClearVisibility(clear));
        row.addView(clear, new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.END | Gravity.CENTER_VERTICAL));
        return row;
    }

    /** Empties the input and runs the clear action. */
    static final class ClearClick implements View.OnClickListener {
        final EditText input;
        final ResultSupplier onClear;

        ClearClick(EditText input, ResultSupplier onClear) {
            this.input = input;
            this.onClear = onClear;
        }

        @Override
        public void onClick(View view) {
            // Emptying the text fires afterTextChanged, which hides the button before onClear
            // runs.
            input.setText("");
            onClear.invoke();
        }
    }

    /** Shows the clear button only while there is text. */
    static final class ClearVisibility implements TextWatcher {
        final View clear;

        ClearVisibility(View clear) {
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null or zero-length Editable hides the button.
            clear.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
