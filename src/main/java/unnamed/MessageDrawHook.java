package unnamed;

import android.view.View;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hook lambdas by kind. 3 wraps MessageRedDotView.onDraw: while the red-dot switch holds, a badge
 * that shows no number (a plain dot) is not drawn. 5 installs the common ad-bid block on the
 * method it is given and returns the hook handle.
 */
public final class MessageDrawHook implements Converter {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MessageDrawHook(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object convert(Object input) {
        switch (kind) {
            case 3: {
                ResultSupplier enabled = (ResultSupplier) first;
                RedDotMessageTargets targets = (RedDotMessageTargets) second;
                XposedInterface.Chain chain = (XposedInterface.Chain) input;
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View && ((Boolean) enabled.invoke()).booleanValue()) {
                    try {
                        Object number = targets.text.invoke(thisObject);
                        String text = number == null ? null : number.toString();
                        if (text == null || StringUtils.isBlank(text)) {
                            return null;
                        }
                    } catch (Throwable t) {
                        // The badge is drawn as usual when its number cannot be read.
                        HomeTabRedDotHookInstaller.logFailureOnce((AtomicBoolean) third, "message dot unavailable", t);
                    }
                }
                return chain.proceed();
            }
            case 5: {
                Method method = (Method) input;
                return FeatureInstaller.newHookRecord((MainHook) first, "PbAdRequestBlockHook", "commonAdBid." + method.getName(), method)
                        .intercept(new FilterHooker((Class) second, (Method) third, 1));
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
