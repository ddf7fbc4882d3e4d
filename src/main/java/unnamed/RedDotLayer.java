package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The two places a red-dot drawable can sit on a view, each with the SkinManager setter that puts
 * it there. The skin variant of a setter takes one more int (the skin type).
 */
public enum RedDotLayer {
    BACKGROUND("setBackgroundResource", View.class),
    IMAGE("setImageResource", ImageView.class);

    public static final RedDotLayer[] entries = values();

    public final String setterName;
    public final Class viewType;

    RedDotLayer(String setterName, Class viewType) {
        this.setterName = setterName;
        this.viewType = viewType;
    }
}
