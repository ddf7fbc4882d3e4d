/*
 * Xposed hooker whose behaviour is fixed by the kind given at construction. Kind 0 runs the
 * original call, then hands the hooked instance to the converter. Kind 1 does the same but skips
 * the converter while ReentryFlags.inProgress holds TRUE. Any other kind hands the whole chain to
 * the converter and returns whatever it returns.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

public final class ChainInterceptor implements XposedInterface.Hooker {
    public final int kind;
    public final Converter callback;

    public ChainInterceptor(Converter converter, int kind) {
        this.kind = kind;
        this.callback = converter;
    }

    private Object proceedThenConvert(XposedInterface.Chain c, Converter cb) {
        c.getClass();
        // The original result is captured first and returned unchanged; the converter's return
        // value is discarded.
        Object proceed = c.proceed();
        cb.convert(c.getThisObject());
        return proceed;
    }

    private Object proceedThenConvertUnlessBusy(XposedInterface.Chain c, Converter cb) {
        c.getClass();
        Object proceed = c.proceed();
        // A null or FALSE flag lets the conversion run; only TRUE suppresses it.
        if (!ObjectUtils.areEqual(ReentryFlags.inProgress.get(), Boolean.TRUE)) {
            cb.convert(c.getThisObject());
        }
        return proceed;
    }

    private Object convertChain(XposedInterface.Chain c, Converter cb) {
        c.getClass();
        // The converter decides whether and how to proceed, and its return value becomes the
        // hooked call's result.
        return cb.convert(c);
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        switch (this.kind) {
            case 0:
                return proceedThenConvert(chain, this.callback);
            case 1:
                return proceedThenConvertUnlessBusy(chain, this.callback);
            default:
                return convertChain(chain, this.callback);
        }
    }
}
