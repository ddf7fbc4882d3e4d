/*
 * Callback that shows a slider value as text: convert adds the fixed offset to the incoming
 * number, formats the sum through formatter, sets the result on the TextView and returns Unit;
 * e.g. offset 1 and value 4 display formatter's text for 5.
 */
package unnamed;

import android.widget.TextView;

public final class SliderTextUpdater extends ReflectiveFunction implements Converter {
    public final TextView textView;
    public final Converter formatter;
    public final int offset;

    public SliderTextUpdater(TextView textView, Converter formatter, int offset) {
        super(1, ClassLoaderBase2.class, "update", "slider$update(Landroid/widget/TextView;Lkotlin/jvm/functions/Function1;II)V", 0);
        this.textView = textView;
        this.formatter = formatter;
        this.offset = offset;
    }

    @Override
    public final Object convert(Object p1) {
        Integer value = ((Number) p1).intValue() + offset;
        CharSequence label = (CharSequence) formatter.convert(value);
        textView.setText(label);
        return Unit.INSTANCE;
    }
}
