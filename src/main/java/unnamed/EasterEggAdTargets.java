package unnamed;

import java.lang.reflect.Method;

/**
 * The resolved easter-egg ad parser method.
 */
public final class EasterEggAdTargets {
    public final Method parserMethod;

    public EasterEggAdTargets(Method parserMethod) {
        this.parserMethod = parserMethod;
    }
}
