package unnamed;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Hook lambdas by kind. 10 gates setRedDotVisible(boolean): while the red-dot switch holds, a
 * request to show the dot is turned into hide. 15 installs the post-page addAd block on the
 * method it is given and returns the hook handle.
 */
public final class GatedHook implements Converter {
    public final int kind;
    public final Object captured;

    public GatedHook(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object convert(Object input) {
        switch (kind) {
            case 10: {
                ResultSupplier enabled = (ResultSupplier) captured;
                XposedInterface.Chain chain = (XposedInterface.Chain) input;
                List<Object> args = chain.getArgs();
                // Only a TRUE (show) argument is rewritten; hiding calls pass through as they are.
                if (!args.isEmpty() && Boolean.TRUE.equals(args.get(0)) && ((Boolean) enabled.invoke()).booleanValue()) {
                    Object[] rewritten = args.toArray();
                    rewritten[0] = Boolean.FALSE;
                    return chain.proceed(rewritten);
                }
                return chain.proceed();
            }
            case 15: {
                Method method = (Method) input;
                return FeatureInstaller.newHookRecord((MainHook) captured, "PbAdRequestBlockHook", "pageBrowser.addAd", method)
                        .intercept(new HookInterceptor3(14));
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
