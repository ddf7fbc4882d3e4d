package unnamed;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * Hook lambdas by kind. 6 wraps the side navigation onBindViewHolder: after the bind, the red-dot
 * toggle that onCreateViewHolder recorded for the holder follows the switch. 9 and 10 install the
 * post-page request blocks (encode, ad bid) on the method they are given and return the handle.
 */
public final class TargetHook implements Converter {
    public final int kind;
    public final Object first;
    public final Object second;

    public TargetHook(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object convert(Object input) {
        switch (kind) {
            case 6: {
                Map wouldHide = (Map) first;
                ResultSupplier enabled = (ResultSupplier) second;
                XposedInterface.Chain chain = (XposedInterface.Chain) input;
                Object result = chain.proceed();
                Object holder = chain.getArgs().isEmpty() ? null : chain.getArgs().get(0);
                ViewAlphaToggle toggle = holder == null ? null : (ViewAlphaToggle) wouldHide.get(holder);
                if (toggle != null) {
                    toggle.setHidden(((Boolean) enabled.invoke()).booleanValue());
                }
                return result;
            }
            case 9: {
                Method method = (Method) input;
                return FeatureInstaller.newHookRecord((MainHook) first, "PbAdRequestBlockHook", "pb.encode", method)
                        .intercept(new HookInterceptor3(15, (Collection) second));
            }
            case 10: {
                Method method = (Method) input;
                return FeatureInstaller.newHookRecord((MainHook) first, "PbAdRequestBlockHook", "pageBrowser.adBid", method)
                        .intercept(new HookInterceptor3(16, second));
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
