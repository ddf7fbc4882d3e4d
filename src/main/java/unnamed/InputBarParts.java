package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The sub-comment page's input bar: the root it sits in, the text input and the capsule around
 * it (null when the input has none).
 */
public final class InputBarParts {
    public final ViewGroup root;
    public final View input;
    public final View capsule;

    public InputBarParts(ViewGroup root, View input, View capsule) {
        this.root = root;
        this.input = input;
        this.capsule = capsule;
    }
}
