package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.util.List;

/**
 * Reads a hooked call's receiver and arguments.
 */
public final class ChainArgs {
    private ChainArgs() {
    }

    // The argument at index, or null when the call has fewer.
    public static Object arg(XposedInterface.Chain chain, int index) {
        List args = chain.getArgs();
        return index >= 0 && index < args.size() ? args.get(index) : null;
    }

    public static Object firstArg(XposedInterface.Chain chain) {
        return arg(chain, 0);
    }

    public static Object receiver(XposedInterface.Chain chain) {
        return chain.getThisObject();
    }

    // Another name the callers use for CommonUtils.concat (written out so that ChainArgs needs no logger).
    public static String concat(String first, Object second) {
        return first + second;
    }
}
