package unnamed;

import java.lang.reflect.Modifier;

/**
 * Mappers over DexKit results for the free-copy scans, by kind.
 */
public final class CacheConfig implements Converter {
    public final int kind;

    public CacheConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object input) {
        switch (this.kind) {
            case 6:
                return input;
            case 7: {
                // An instance PostData method with no parameters returning int, as its signature.
                ResolvedMethod method = (ResolvedMethod) input;
                boolean match = !Modifier.isStatic(method.modifiers) && method.getParameterTypes().isEmpty()
                        && "int".equals(method.getReturnType()) && "com.baidu.tieba.tbadkcore.data.PostData".equals(method.getClassName());
                return match ? FreeCopyDexFinder.methodSignature(method) : null;
            }
            case 21:
                // A field that the method reads (usingType 1).
                return Boolean.valueOf(((UsingFieldData) input).usingType == 1);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
