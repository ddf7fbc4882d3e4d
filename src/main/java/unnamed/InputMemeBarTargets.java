package unnamed;

import java.lang.reflect.Method;

/**
 * The input box's meme bar switch, enable(Context, InputShowType, boolean), resolved in the host.
 */
public final class InputMemeBarTargets {
    public final Method enableMethod;

    public InputMemeBarTargets(Method enableMethod) {
        this.enableMethod = enableMethod;
    }

    @Override
    public String toString() {
        return "InputMemeBarTargets(enableMethod=" + enableMethod + ")";
    }
}
