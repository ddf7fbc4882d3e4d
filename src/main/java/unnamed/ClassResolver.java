/*
 * Resolves a class name to a Class on the given loader, accepting primitive names and any number
 * of trailing "[]" pairs. invoke strips the suffixes and looks the base up in
 * PrimitiveTypes.BY_NAME before falling back to loadClass. It then wraps the result once for each
 * stripped pair.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ClassResolver extends Results implements ResultSupplier {
    public final ClassLoader loader;
    public final String className;

    public ClassResolver(ClassLoader classLoader, String str) {
        super(0);
        this.className = str;
        this.loader = classLoader;
    }

    @Override
    public final Object invoke() {
        try {
            int indices = 0;
            String str = this.className;
            // Strip array suffixes and count the dimensions.
            while (StringUtils.endsWithCase(str, "[]", false)) {
                str = str.substring(0, str.length() - 2);
                indices++;
            }
            Class cls = (Class) PrimitiveTypes.BY_NAME.get(str);
            if (cls == null) {
                cls = this.loader.loadClass(str);
            }
            // Each pass builds a zero-length array only to obtain the next array class; for
            // example "int[][]" strips two suffixes, looks up int, then yields int[] and int[][].
            for (int i = 0; i < indices; i++) {
                cls = Array.newInstance(cls, 0).getClass();
            }
            return cls;
        } catch (Throwable thrown) {
            // Loader failures propagate unchanged rather than wrapped in a RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
